// Stand-in for the CSJ (Pangle) SDK's image material com.bytedance.sdk.openadsdk.TTImage: a picture's URL.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;

    TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
