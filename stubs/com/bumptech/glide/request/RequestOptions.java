package com.bumptech.glide.request;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Stand-in for Glide's RequestOptions (see com.bumptech.glide.Glide). */
public class RequestOptions {
    DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    Priority priority = Priority.NORMAL;
    int overrideWidth = -1;
    int overrideHeight = -1;
    int placeholderId;
    int errorId;
    int fallbackId;
    boolean skipMemoryCache;

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    public RequestOptions priority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public RequestOptions override(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public RequestOptions placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        this.errorId = resourceId;
        return this;
    }

    public RequestOptions fallback(int resourceId) {
        this.fallbackId = resourceId;
        return this;
    }

    public RequestOptions skipMemoryCache(boolean skip) {
        this.skipMemoryCache = skip;
        return this;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public Priority getPriority() {
        return priority;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public int getErrorId() {
        return errorId;
    }

    public int getFallbackId() {
        return fallbackId;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public RequestOptions copy() {
        RequestOptions o = new RequestOptions();
        o.apply(this);
        return o;
    }

    public RequestOptions apply(RequestOptions other) {
        diskCacheStrategy = other.diskCacheStrategy;
        priority = other.priority;
        overrideWidth = other.overrideWidth;
        overrideHeight = other.overrideHeight;
        placeholderId = other.placeholderId;
        errorId = other.errorId;
        fallbackId = other.fallbackId;
        skipMemoryCache = other.skipMemoryCache;
        return this;
    }
}
