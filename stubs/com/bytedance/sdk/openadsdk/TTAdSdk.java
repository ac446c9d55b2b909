/* Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): a plain replacement so the project's code runs; not the real SDK. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** SDK entry: init once, then getAdManager(). */
public class TTAdSdk {
    private static TTAdManager adManager;

    public static void init(Context context, String appId) {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
    }

    /** null until init has run. */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
