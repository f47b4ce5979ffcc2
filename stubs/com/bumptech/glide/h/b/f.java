package com.bumptech.glide.h.b;

import android.widget.ImageView;

/**
 * Stand-in for Glide's shrunk Transition: a(resource, view) shows a loaded resource in a view.
 */
public interface f<R> {
    void a(R resource, ImageView view);
}
