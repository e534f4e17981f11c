// Stand-in for the CSJ (Pangle) SDK dislike dialog com.bytedance.sdk.openadsdk.TTAdDislike (callback only).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
