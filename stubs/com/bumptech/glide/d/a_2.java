package com.bumptech.glide.d;

/**
 * Stand-in for Glide's shrunk DataSource: where a fetcher's data comes from.
 */
public enum a_2 {
    LOCAL,
    REMOTE
}
