package com.bumptech.glide.load.resource.drawable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

/**
 * Stand-in for Glide's DrawableTransitionOptions: a cross-fade from what the view shows
 * (or nothing) into the loaded drawable, lasting the given milliseconds.
 */
public final class DrawableTransitionOptions implements Transition<Drawable> {

    private final int duration;

    private DrawableTransitionOptions(int duration) {
        this.duration = duration;
    }

    public static DrawableTransitionOptions withCrossFade() {
        return withCrossFade(300);
    }

    public static DrawableTransitionOptions withCrossFade(int duration) {
        return new DrawableTransitionOptions(duration);
    }

    @Override
    public void transition(Drawable resource, ImageView view) {
        // Fades in even images from the memory cache, which Glide shows without a transition.
        Drawable previous = view.getDrawable();
        TransitionDrawable fade = new TransitionDrawable(new Drawable[]{
                previous == null ? new ColorDrawable(Color.TRANSPARENT) : previous, resource});
        // Glide's cross-fade leaves this off by default.
        fade.setCrossFadeEnabled(true);
        view.setImageDrawable(fade);
        fade.startTransition(duration);
    }
}
