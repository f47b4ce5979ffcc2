package com.bumptech.glide.request.transition;

import android.widget.ImageView;

/**
 * Stand-in for Glide's Transition: transition(resource, view) shows a loaded resource in a view.
 */
public interface Transition<R> {
    /**
     * Glide's returns boolean, takes ViewAdapter.
     */
    void transition(R resource, ImageView view);
}
