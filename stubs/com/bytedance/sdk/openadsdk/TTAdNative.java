/* Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): a plain replacement so the project's code runs; not the real SDK. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.List;

/** Loads ads. Every load answers on the main looper: a digits-only code id fills, any other gets onError. */
public class TTAdNative {
    /** Never 4: no ad here downloads an app. */
    static final int INTERACTION_TYPE = 2;
    private static final int NO_AD = 20001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is ignored and onTimeout is never called, whereas the real SDK calls onTimeout
     * when a splash load runs past that many milliseconds; fill also comes from the code id alone,
     * not from a network request.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        handler.post(() -> {
            if (adSlot.fills()) {
                listener.onSplashAdLoad(new TTSplashAd(context));
            } else {
                listener.onError(NO_AD, noAd(adSlot));
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (adSlot.fills()) {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
                // onRewardVideoCached follows the load at once here, while the real SDK calls it
                // only after the video has been downloaded to the device.
                listener.onRewardVideoCached();
            } else {
                listener.onError(NO_AD, noAd(adSlot));
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        handler.post(() -> {
            if (adSlot.fills()) {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            } else {
                listener.onError(NO_AD, noAd(adSlot));
            }
        });
    }

    /** Interstitial: rendered, then shown by showInteractionExpressAd. */
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, true);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, false);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, false);
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, false);
    }

    private void loadExpress(AdSlot adSlot, NativeExpressAdListener listener, boolean interstitial) {
        handler.post(() -> {
            if (adSlot.fills()) {
                listener.onNativeExpressAdLoad(Collections.singletonList(
                        new TTNativeExpressAd(context, adSlot, interstitial)));
            } else {
                listener.onError(NO_AD, noAd(adSlot));
            }
        });
    }

    private static String noAd(AdSlot adSlot) {
        return "no ad for code id " + adSlot.codeId;
    }

    static FrameLayout adView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(0xFFE53935);
        return view;
    }

    /** Puts the view over the whole window of the activity. */
    static void addToWindow(Activity activity, View view) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    static void remove(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
