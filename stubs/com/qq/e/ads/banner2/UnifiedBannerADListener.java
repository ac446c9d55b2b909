/* Stand-in for the Tencent ad SDK (com.qq.e): a plain replacement so the project's code runs; not the real SDK. */
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onADReceive();

    void onADClicked();

    void onADCloseOverlay();

    void onADClosed();

    void onADExposure();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onNoAD(AdError error);
}
