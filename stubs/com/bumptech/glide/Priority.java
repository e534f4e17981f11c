package com.bumptech.glide;

/** Stand-in for Glide's Priority (see Glide). */
public enum Priority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
