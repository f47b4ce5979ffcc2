package com.bumptech.glide.load.engine;

/**
 * Stand-in for Glide's DiskCacheStrategy, with the one strategy the code names. Whatever the
 * strategy, the stand-in keeps fetched remote data in its disk cache.
 */
public final class DiskCacheStrategy {

    /**
     * Glide also defines ALL, NONE, DATA and AUTOMATIC.
     */
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
