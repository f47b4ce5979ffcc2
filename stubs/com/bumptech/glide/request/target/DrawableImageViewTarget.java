package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

/**
 * Stand-in for Glide's DrawableImageViewTarget: shows the placeholder, the loaded
 * drawable (through the transition, if any) or the error drawable in its ImageView.
 */
public class DrawableImageViewTarget extends SimpleTarget<Drawable> {

    private final ImageView view;

    public DrawableImageViewTarget(ImageView view) {
        this.view = view;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // Unlike Glide, which sets the drawable itself if the transition returns false, here the
        // transition alone acts.
        if (transition == null) {
            view.setImageDrawable(resource);
        } else {
            transition.transition(resource, view);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        view.setImageDrawable(errorDrawable);
    }
}
