package com.bumptech.glide.h;

import com.bumptech.glide.d.b.i;

/**
 * Stand-in for Glide's shrunk RequestOptions: disk-cache strategy, placeholder and the size the
 * image is scaled to.
 */
public class g {

    public int placeholder;
    public int width;
    public int height;

    /** The disk-cache strategy; the stand-in has only i.d, which it always follows. */
    public g b(i strategy) {
        return this;
    }

    /** The placeholder drawable's resource id. */
    public g h(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    /** The width in pixels. */
    public g f(int width) {
        this.width = width;
        return this;
    }

    /** The height in pixels. */
    public g e(int height) {
        this.height = height;
        return this;
    }
}
