/*
 * Wraps Glide so a caller can load an image URL into an ImageView in one call, with an optional
 * placeholder, disk-cache mode, fixed decode size or cross-fade. It can also fetch a decoded
 * Bitmap through BitmapCallback, or hide a companion view once loading ends. Each method builds a
 * new request, and the view-bound ones take their Glide context from the ImageView. The three
 * clear methods cancel a view's request or drop Glide's memory or disk cache.
 */
package cn.com.jt11.trafficnews.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.com.jt11.trafficnews.common.utils.ContextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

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
        // The request is bound to the ImageView's context, and loading into the view replaces any
        // earlier request Glide had on that view.
        Glide.with(imageView.getContext()).load(url).into(imageView);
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
        // RESOURCE keeps only the decoded, transformed result on disk, not the original download;
        // the placeholder shows until the image arrives.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeHold);

        // Same chain as loadImage, plus the options holding placeHold and a cross-fade of the
        // default length.
        Glide.with(imageView.getContext()).load(url).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * 图片加载
     *
     * @param url       图片地址
     * @param imageView 显示图片的imageView对象
     */
    public static void loadImageWithOptions(String url, ImageView imageView, int width, int height)
    {
        // override makes Glide decode to exactly width by height pixels instead of the ImageView's
        // measured size.
        RequestOptions options = new RequestOptions()
                .override(width, height);

        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * 图片加载
     *
     * @param url       图片地址
     * @param imageView 显示图片的imageView对象
     */
    public static void loadImageWithTransition(String url, int duration, ImageView imageView)
    {
        // duration is passed straight to withCrossFade; no range check is made here.
        Glide.with(imageView.getContext()).load(url).transition(DrawableTransitionOptions.withCrossFade(duration)).into(imageView);
    }


    /**
     * 加载图片获取图片对象
     *
     * @param imgPath 图片地址
     */
    public static void loadBitmap(String imgPath, BitmapCallback callback)
    {
        // The app-wide context from ContextUtils is used because no view is involved. A
        // SimpleTarget given no size loads the bitmap at its original dimensions.
        Glide.with(ContextUtils.getContext()).asBitmap().load(imgPath).into(new SimpleTarget<Bitmap>()
        {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
            {
                callback.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable)
            {
                // The superclass handling runs first, then the caller hears of the failure;
                // success and failure each reach exactly one callback method.
                super.onLoadFailed(errorDrawable);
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
        RequestOptions options = new RequestOptions().placeholder(placeHold);
        // Subclassing DrawableImageViewTarget keeps the normal placeholder and image display
        // through the super calls, while adding the hiding step.
        Glide.with(imageView.getContext()).load(url).apply(options).into(new DrawableImageViewTarget(imageView)
        {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition)
            {
                super.onResourceReady(resource, transition);
                // hideView is hidden on success and on failure alike, so it never stays visible
                // after loading ends.
                hideView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable)
            {
                super.onLoadFailed(errorDrawable);
                hideView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 加载图片回调
     */
    public interface BitmapCallback
    {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }


    public static void clearImage(Context context, View view)
    {
        // Cancels any pending load for the view and frees the resource it was showing.
        Glide.with(context).clear(view);
    }

    public static void clearMemoryCache(Context context)
    {
        // Glide requires this call on the main thread.
        Glide.get(context).clearMemory();//清除内存缓存
    }

    public static void clearDiskCache(Context context)
    {
        // Glide requires this call on a background thread.
        Glide.get(context).clearDiskCache();//清除硬盘缓存
    }
}
