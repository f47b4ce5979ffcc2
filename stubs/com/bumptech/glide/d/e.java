package com.bumptech.glide.d;

import java.io.IOException;

/**
 * Stand-in for Glide's shrunk HttpException: an HTTP answer that carries no image.
 */
public final class e extends IOException {

    public e(String message, int statusCode) {
        super(message + " (HTTP status " + statusCode + ")");
    }
}
