package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Stand-in for Glide's RequestOptions: disk-cache strategy, placeholder and the size the
 * image is scaled to.
 */
public class RequestOptions {

    public int placeholder;
    public int width;
    public int height;

    /** The disk-cache strategy; the stand-in keeps fetched remote data whatever it is. */
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /** The placeholder drawable's resource id. */
    public RequestOptions placeholder(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    /** The width and height in pixels. */
    public RequestOptions override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
