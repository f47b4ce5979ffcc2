package com.bumptech.glide.load.model;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for Glide's GlideUrl: an http(s) image address and its request headers (none).
 */
public class GlideUrl {

    private final String url;

    public GlideUrl(String url) {
        this.url = url;
    }

    /** The address. */
    public String toStringUrl() {
        return url;
    }

    /** The request headers. */
    public Map<String, String> getHeaders() {
        // Always empty, while Glide's default headers carry a User-Agent.
        return Collections.emptyMap();
    }
}
