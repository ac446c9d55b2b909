/* Stand-in for the BaiDu ad SDK (com.baidu.mobads): a plain replacement so the project's code runs; not the real SDK. */
package com.baidu.mobads;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

public class CpuAdView extends View {
    public CpuAdView(Context context, String appsid, int channelId) {
        super(context);
        setBackgroundColor(0xFF43A047);
    }

    /** Handles no key. */
    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onDestroy() {
    }
}
