/* Stand-in for the BaiDu ad SDK (com.baidu.mobads): a plain replacement so the project's code runs; not the real SDK. */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/** Shown as a full view over its parent; it dismisses 3000 ms after it shows. */
public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private boolean ready;
    private View view;

    public InterstitialAd(Context context, AdSize size, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fill depends only on the place id being all digits and no request is made, unlike the real
     * SDK, which fetches an ad over the network.
     */
    public void loadAd() {
        handler.post(() -> {
            if (adPlaceId == null || !adPlaceId.matches("[0-9]+")) {
                listener.onAdFailed("no fill for " + adPlaceId);
                return;
            }
            ready = true;
            listener.onAdReady();
        });
    }

    /**
     * Width and height are ignored here, while the real SDK takes them as the size of the ad.
     */
    public void loadAdForVideoApp(int width, int height) {
        loadAd();
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        show(activity, (ViewGroup) activity.getWindow().getDecorView());
    }

    public void showAdInParentForVideoApp(Activity activity, RelativeLayout parent) {
        show(activity, parent);
    }

    private void show(Activity activity, ViewGroup parent) {
        ready = false;
        handler.post(() -> {
            view = new View(activity);
            view.setBackgroundColor(0xFF43A047);
            view.setOnClickListener(v -> listener.onAdClick(this));
            parent.addView(view, new ViewGroup.LayoutParams(-1, -1));
            listener.onAdPresent();
            handler.postDelayed(() -> {
                removeView();
                listener.onAdDismissed();
            }, 3000);
        });
    }

    private void removeView() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeView();
        ready = false;
    }
}
