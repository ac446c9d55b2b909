/* Stand-in for the BaiDu ad SDK (com.baidu.mobads): a plain replacement so the project's code runs; not the real SDK. */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CpuInfoManager {
    public interface UrlListener {
        void onUrl(String url);
    }

    /** Answers on the main looper with a page address on this machine. */
    public static void getCpuInfoUrl(Context context, String appsid, int channelId, UrlListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onUrl("http://localhost/cpu/" + appsid + "/" + channelId));
    }
}
