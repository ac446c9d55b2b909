/* Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): a plain replacement so the project's code runs; not the real SDK. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in needs no permissions, so it asks for none. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
