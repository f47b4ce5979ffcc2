package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

/**
 * Stand-in for Glide's (deprecated-style) GlideModule, named in the manifest's meta-data.
 */
public interface GlideModule {
    void applyOptions(Context context, GlideBuilder builder);

    void registerComponents(Context context, Glide glide, Registry registry);
}
