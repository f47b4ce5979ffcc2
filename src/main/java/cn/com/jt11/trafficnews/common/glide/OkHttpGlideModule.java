package cn.com.jt11.trafficnews.common.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 使用 OkHttp 加载网络图片的 Glide 模块
 */
@Deprecated
public class OkHttpGlideModule implements GlideModule
{
    @Override
    public void registerComponents(Context context, Glide glide, Registry glideRegistry)
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Both builder settings use 20 seconds; the client built below backs every GlideUrl to
        // InputStream load through OkHttpUrlLoader.Factory.
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);

        glideRegistry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(
                builder.build()));
    }

    /**
     * Left empty: nothing on the builder is changed.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder)
    {

    }

}
