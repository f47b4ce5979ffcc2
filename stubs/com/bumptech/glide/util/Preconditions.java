package com.bumptech.glide.util;

/**
 * Stand-in for Glide's Preconditions: checkNotNull(arg) returns arg, or throws if it is null.
 */
public final class Preconditions {

    public static <T> T checkNotNull(T arg) {
        if (arg == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return arg;
    }
}
