/* Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): a plain replacement so the project's code runs; not the real SDK. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = TTAdNative.adView(context);
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return TTAdNative.INTERACTION_TYPE;
    }

    /** Once the splash view has been placed, it shows, and its time is over 3000 ms later. */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        handler.post(() -> {
            if (view.getParent() == null) {
                return;
            }
            view.setOnClickListener(v -> listener.onAdClicked(v, getInteractionType()));
            listener.onAdShow(view, getInteractionType());
            handler.postDelayed(listener::onAdTimeOver, 3000);
        });
    }

    /** No ad here downloads an app, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
