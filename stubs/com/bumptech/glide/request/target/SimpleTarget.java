package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Stand-in for Glide's SimpleTarget, the base of every target: load started (with the
 * placeholder), resource ready, load failed.
 */
public abstract class SimpleTarget<Z> {

    public void onLoadStarted(Drawable placeholder) {
    }

    public abstract void onResourceReady(Z resource, Transition<? super Z> transition);

    public void onLoadFailed(Drawable errorDrawable) {
    }
}
