package cn.com.jt11.trafficnews.common.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.d.c.g;
import com.bumptech.glide.k;

import java.io.InputStream;

public final class OkHttpGlideRegistry extends com.bumptech.glide.f.d_2
{

    @Override
    public void a(@NonNull Context context, @NonNull com.bumptech.glide.d_2 glide, @NonNull k registry)
    {
        // Uses the no-argument factory, unlike OkHttpGlideModule, which passes a client with
        // 20-second settings.
        registry.c(g.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
