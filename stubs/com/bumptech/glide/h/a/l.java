package com.bumptech.glide.h.a;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.h.b.f;

/**
 * Stand-in for Glide's shrunk SimpleTarget, the base of every target: c = load started (with
 * the placeholder), a(resource, transition) = ready, a(drawable) = failed.
 */
public abstract class l<Z> {

    public void c(Drawable placeholder) {
    }

    public abstract void a(Z resource, f<? super Z> transition);

    public void a(Drawable errorDrawable) {
    }
}
