package com.bumptech.glide.d.c;

import com.bumptech.glide.d.a.d_2;

/**
 * Stand-in for Glide's shrunk ModelLoader: a(model) builds the fetcher for one model.
 */
public interface n<Model, Data> {
    d_2<Data> a(Model model);
}
