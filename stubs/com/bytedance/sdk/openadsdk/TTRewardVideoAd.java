/* Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): a plain replacement so the project's code runs; not the real SDK. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdSlot adSlot;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** No ad here downloads an app, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** Shows over the activity's window; 3000 ms later the reward is verified, the video completes and it closes. */
    public void showRewardVideoAd(Activity activity) {
        View view = TTAdNative.adView(activity);
        TTAdNative.addToWindow(activity, view);
        view.setOnClickListener(v -> listener.onAdVideoBarClick());
        listener.onAdShow();
        handler.postDelayed(() -> {
            listener.onRewardVerify(true, adSlot.rewardAmount, adSlot.rewardName);
            listener.onVideoComplete();
            TTAdNative.remove(view);
            listener.onAdClose();
        }, 3000);
    }
}
