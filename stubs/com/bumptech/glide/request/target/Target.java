package com.bumptech.glide.request.target;

/** Stand-in for Glide's Target (see com.bumptech.glide.Glide): where a loaded resource goes. */
public interface Target<R> {
    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    void onResourceReady(R resource);

    void onLoadFailed(android.graphics.drawable.Drawable errorDrawable);
}
