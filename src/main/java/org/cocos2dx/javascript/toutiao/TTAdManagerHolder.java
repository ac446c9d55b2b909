package org.cocos2dx.javascript.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Inits the TouTiao SDK once per process and hands out its TTAdManager. myApplication calls init at
 * process start; the later calls from InterFaceSDK do nothing.
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    /**
     * null until init has run.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, "YOUR_TT_APP_ID");
            sInit = true;
        }
    }
}
