package com.bumptech.glide;

/**
 * Stand-in for Glide's shrunk Priority, with the one priority the stand-in loads at.
 */
public enum j_2 {
    NORMAL
}
