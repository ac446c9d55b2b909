/* Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): a plain replacement so the project's code runs; not the real SDK. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTFullScreenVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();
    }

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows over the activity's window; the video completes and closes 3000 ms later. */
    public void showFullScreenVideoAd(Activity activity) {
        View view = TTAdNative.adView(activity);
        TTAdNative.addToWindow(activity, view);
        view.setOnClickListener(v -> listener.onAdVideoBarClick());
        listener.onAdShow();
        handler.postDelayed(() -> {
            listener.onVideoComplete();
            TTAdNative.remove(view);
            listener.onAdClose();
        }, 3000);
    }
}
