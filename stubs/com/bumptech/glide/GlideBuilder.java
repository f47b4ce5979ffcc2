package com.bumptech.glide;

/**
 * Stand-in for Glide's GlideBuilder, handed to deprecated-style modules; the stand-in
 * has no settings for them to change.
 */
public final class GlideBuilder {
}
