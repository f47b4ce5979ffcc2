package com.bumptech.glide.d.d.c;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.h.b.f;

/**
 * Stand-in for Glide's shrunk DrawableTransitionOptions: a cross-fade from what the view shows
 * (or nothing) into the loaded drawable, lasting the given milliseconds.
 */
public final class c_2 implements f<Drawable> {

    private final int duration;

    private c_2(int duration) {
        this.duration = duration;
    }

    public static c_2 a() {
        return a(300);
    }

    public static c_2 a(int duration) {
        return new c_2(duration);
    }

    @Override
    public void a(Drawable resource, ImageView view) {
        Drawable previous = view.getDrawable();
        TransitionDrawable fade = new TransitionDrawable(new Drawable[]{
                previous == null ? new ColorDrawable(Color.TRANSPARENT) : previous, resource});
        fade.setCrossFadeEnabled(true);
        view.setImageDrawable(fade);
        fade.startTransition(duration);
    }
}
