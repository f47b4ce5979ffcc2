package com.bumptech.glide.load.model;

/**
 * Stand-in for Glide's ModelLoaderFactory, registered in the Registry: build() builds a loader.
 */
public interface ModelLoaderFactory<Model, Data> {
    /**
     * Glide's version takes a MultiModelLoaderFactory and also has teardown().
     */
    ModelLoader<Model, Data> build();
}
