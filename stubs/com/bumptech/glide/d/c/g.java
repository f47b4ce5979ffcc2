package com.bumptech.glide.d.c;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for Glide's shrunk GlideUrl: an http(s) image address and its request headers (none).
 */
public class g {

    private final String url;

    public g(String url) {
        this.url = url;
    }

    /** The address. */
    public String b() {
        return url;
    }

    /** The request headers. */
    public Map<String, String> c() {
        return Collections.emptyMap();
    }
}
