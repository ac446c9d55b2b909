/* Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): a plain replacement so the project's code runs; not the real SDK. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
