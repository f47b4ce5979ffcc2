package com.bumptech.glide.load;

import java.io.IOException;

/**
 * Stand-in for Glide's HttpException: an HTTP answer that carries no image.
 */
public final class HttpException extends IOException {

    public HttpException(String message, int statusCode) {
        // The status code survives only in the message, while Glide's keeps it for
        // getStatusCode().
        super(message + " (HTTP status " + statusCode + ")");
    }
}
