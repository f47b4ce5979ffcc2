package com.bumptech.glide;

/**
 * Stand-in for Glide's Priority, with the one priority the stand-in loads at.
 */
public enum Priority {
    /**
     * Glide also has IMMEDIATE, HIGH and LOW.
     */
    NORMAL
}
