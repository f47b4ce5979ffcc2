package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for Glide's shrunk RequestManager: b(model) starts a Drawable request, j() a Bitmap
 * request, a(view) clears what a view shows.
 */
public class m {

    private final d_2 glide;

    m(d_2 glide) {
        this.glide = glide;
    }

    public i<Drawable> b(String model) {
        return new i<>(glide, Drawable.class).b(model);
    }

    public i<Bitmap> j() {
        return new i<>(glide, Bitmap.class);
    }

    public void a(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }
}
