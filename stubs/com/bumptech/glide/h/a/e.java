package com.bumptech.glide.h.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.h.b.f;

/**
 * Stand-in for Glide's shrunk DrawableImageViewTarget: shows the placeholder, the loaded
 * drawable (through the transition, if any) or the error drawable in its ImageView.
 */
public class e extends l<Drawable> {

    private final ImageView view;

    public e(ImageView view) {
        this.view = view;
    }

    @Override
    public void c(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    @Override
    public void a(Drawable resource, f<? super Drawable> transition) {
        if (transition == null) {
            view.setImageDrawable(resource);
        } else {
            transition.a(resource, view);
        }
    }

    @Override
    public void a(Drawable errorDrawable) {
        view.setImageDrawable(errorDrawable);
    }
}
