package com.bumptech.glide.load.model;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Stand-in for Glide's ModelLoader: buildLoadData(model) builds the fetcher for one model.
 */
public interface ModelLoader<Model, Data> {
    /**
     * Glide's version also takes a size and options, and returns LoadData.
     */
    DataFetcher<Data> buildLoadData(Model model);
}
