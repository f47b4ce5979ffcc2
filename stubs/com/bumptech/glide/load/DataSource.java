package com.bumptech.glide.load;

/**
 * Stand-in for Glide's DataSource: where a fetcher's data comes from.
 */
public enum DataSource {
    /**
     * Glide also has DATA_DISK_CACHE, RESOURCE_DISK_CACHE and MEMORY_CACHE.
     */
    LOCAL,
    REMOTE
}
