package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Stand-in for Glide's LibraryGlideModule, named in the manifest's meta-data.
 */
public abstract class LibraryGlideModule {

    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
