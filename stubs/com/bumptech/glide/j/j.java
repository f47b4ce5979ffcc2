package com.bumptech.glide.j;

/**
 * Stand-in for Glide's shrunk Preconditions: a(arg) returns arg, or throws if it is null.
 */
public final class j {

    public static <T> T a(T arg) {
        if (arg == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return arg;
    }
}
