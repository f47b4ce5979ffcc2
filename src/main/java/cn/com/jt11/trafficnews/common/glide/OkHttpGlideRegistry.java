/*
 * A library Glide module that, when Glide initialises, replaces the registered
 * GlideUrl-to-InputStream loader with OkHttpUrlLoader.Factory, built through its no-argument
 * constructor.
 */
package cn.com.jt11.trafficnews.common.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;

public final class OkHttpGlideRegistry extends LibraryGlideModule
{

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry)
    {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
