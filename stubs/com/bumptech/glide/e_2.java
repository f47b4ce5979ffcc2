package com.bumptech.glide;

/**
 * Stand-in for Glide's shrunk GlideBuilder, handed to deprecated-style modules; the stand-in
 * has no settings for them to change.
 */
public final class e_2 {
}
