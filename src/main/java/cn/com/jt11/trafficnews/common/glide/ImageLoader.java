package cn.com.jt11.trafficnews.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.com.jt11.trafficnews.common.utils.ContextUtils;

import com.bumptech.glide.d.b.i;
import com.bumptech.glide.h.a.e;
import com.bumptech.glide.h.a.l;
import com.bumptech.glide.h.b.f;
import com.bumptech.glide.h.g;

/**
 * @ 功能描述：图片加载类
 */
public class ImageLoader
{

    /**
     * 图片加载
     *
     * @param url       图片地址
     * @param imageView 显示图片的imageView对象
     */
    public static void loadImage(String url, ImageView imageView)
    {
        // The request is started from the ImageView's own context and ends by targeting that same
        // view.
        com.bumptech.glide.d_2.c(imageView.getContext()).b(url).a(imageView);
    }

    /**
     * 图片加载
     *
     * @param url       图片地址
     * @param placeHold 占位图
     * @param imageView 显示图片的imageView对象
     */
    public static void loadImageWithPlaceholder(String url, int placeHold, ImageView imageView)
    {
        g options = new g()
                .b(i.d)
                .h(placeHold);

        // Same chain as loadImage, plus the options holding placeHold and the c_2.a() value built
        // without a radius.
        com.bumptech.glide.d_2.c(imageView.getContext()).b(url).a(options).a(com.bumptech.glide.d.d.c.c_2.a()).a(imageView);
    }

    /**
     * 图片加载
     *
     * @param url       图片地址
     * @param imageView 显示图片的imageView对象
     */
    public static void loadImageWithOptions(String url, ImageView imageView, int width, int height)
    {
        g options = new g()
                .f(width)
                .e(height);

        com.bumptech.glide.d_2.c(imageView.getContext()).b(url).a(options).a(imageView);
    }

    /**
     * 图片加载
     *
     * @param url       图片地址
     * @param imageView 显示图片的imageView对象
     */
    public static void loadImageWithTransition(String url, int radius, ImageView imageView)
    {
        // radius is passed straight to c_2.a; no range check is made here.
        com.bumptech.glide.d_2.c(imageView.getContext()).b(url).a(com.bumptech.glide.d.d.c.c_2.a(radius)).a(imageView);
    }


    /**
     * 加载图片获取图片对象
     *
     * @param imgPath 图片地址
     */
    public static void loadBitmap(String imgPath, BitmapCallback callback)
    {
        // Not tied to any view: the context comes from ContextUtils, and the result reaches the
        // caller only through callback.
        com.bumptech.glide.d_2.c(ContextUtils.getContext()).j().b(imgPath).a(new l<Bitmap>()
        {
            @Override
            public void a(@NonNull Bitmap resource, @Nullable f<? super Bitmap> transition)
            {
                callback.onSuccess(resource);
            }

            @Override
            public void a(@Nullable Drawable errorDrawable)
            {
                super.a(errorDrawable);
                // Failure is reported after the parent handler runs; no Bitmap is passed.
                callback.onFailure();
            }
        });
    }

    /**
     * 图片加载
     *
     * @param url       图片地址
     * @param imageView 显示图片的imageView对象
     * @param hideView  加载结束后隐藏的View
     * @param placeHold 占位图
     */
    public static void loadImageAndHideView(String url, ImageView imageView, View hideView, int placeHold)
    {
        g options = new g().h(placeHold);
        // hideView is hidden whether the image arrives or fails, so it never stays visible after
        // either outcome.
        com.bumptech.glide.d_2.c(imageView.getContext()).b(url).a(options).a(new e(imageView)
        {
            @Override
            public void a(@NonNull Drawable resource, @Nullable f<? super Drawable> transition)
            {
                // Calling the parent first lets it place the drawable into imageView before
                // hideView goes away.
                super.a(resource, transition);
                hideView.setVisibility(View.GONE);
            }

            @Override
            public void a(@Nullable Drawable errorDrawable)
            {
                super.a(errorDrawable);
                hideView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 加载图片回调
     */
    public interface BitmapCallback
    {
        /**
         * loadBitmap calls onSuccess with the loaded Bitmap, or onFailure from its error handler.
         */
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }


    public static void clearImage(Context context, View view)
    {
        com.bumptech.glide.d_2.c(context).a(view);
    }

    public static void clearMemoryCache(Context context)
    {
        com.bumptech.glide.d_2.b(context).h();//清除内存缓存
    }

    public static void clearDiskCache(Context context)
    {
        com.bumptech.glide.d_2.b(context).g();//清除硬盘缓存
    }
}
