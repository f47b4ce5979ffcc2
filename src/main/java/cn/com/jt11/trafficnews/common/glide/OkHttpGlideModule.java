package cn.com.jt11.trafficnews.common.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.d.c.g;
import com.bumptech.glide.e_2;
import com.bumptech.glide.k;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 使用 OkHttp 加载网络图片的 Glide 模块
 */
@Deprecated
public class OkHttpGlideModule implements com.bumptech.glide.f.c_2
{
    @Override
    public void a(Context context, com.bumptech.glide.d_2 glide, k glideRegistry)
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Both builder settings use 20 seconds; the client built below backs every g to
        // InputStream load through OkHttpUrlLoader.Factory.
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);

        glideRegistry.c(g.class, InputStream.class, new OkHttpUrlLoader.Factory(
                builder.build()));
    }

    /**
     * Left empty: nothing on the builder is changed.
     */
    @Override
    public void a(@NonNull Context context, @NonNull e_2 builder)
    {

    }

}
