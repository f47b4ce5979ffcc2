package com.bumptech.glide.f;

import android.content.Context;

import com.bumptech.glide.k;

/**
 * Stand-in for Glide's shrunk LibraryGlideModule, named in the manifest's meta-data.
 */
public abstract class d_2 {

    public void a(Context context, com.bumptech.glide.d_2 glide, k registry) {
    }
}
