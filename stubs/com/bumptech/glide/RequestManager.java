package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for Glide's RequestManager: load(model) starts a Drawable request, asBitmap() a Bitmap
 * request, clear(view) clears what a view shows.
 */
public class RequestManager {

    private final Glide glide;

    RequestManager(Glide glide) {
        this.glide = glide;
    }

    public RequestBuilder<Drawable> load(String model) {
        return new RequestBuilder<>(glide, Drawable.class).load(model);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(glide, Bitmap.class);
    }

    public void clear(View view) {
        // Cancels no load in flight, unlike Glide's clear, which cancels the view's request.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }
}
