package com.bumptech.glide.f;

import android.content.Context;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.k;

/**
 * Stand-in for Glide's shrunk (deprecated-style) GlideModule, named in the manifest's meta-data.
 */
public interface c_2 {
    void a(Context context, e_2 builder);

    void a(Context context, d_2 glide, k registry);
}
