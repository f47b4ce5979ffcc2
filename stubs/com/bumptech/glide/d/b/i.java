package com.bumptech.glide.d.b;

/**
 * Stand-in for Glide's shrunk DiskCacheStrategy. The stand-in has the one strategy d: fetched
 * remote data is kept in the disk cache.
 */
public final class i {

    public static final i d = new i();

    private i() {
    }
}
