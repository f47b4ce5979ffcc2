package com.bumptech.glide.d.c;

/**
 * Stand-in for Glide's shrunk ModelLoaderFactory, registered in the registry k: a() builds a loader.
 */
public interface o<Model, Data> {
    n<Model, Data> a();
}
