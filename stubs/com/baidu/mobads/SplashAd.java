/* Stand-in for the BaiDu ad SDK (com.baidu.mobads): a plain replacement so the project's code runs; not the real SDK. */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** Building it requests the ad and shows it in the container; it dismisses 3000 ms after it shows. */
public class SplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, ViewGroup container, SplashLpCloseListener listener,
                    String adPlaceId, boolean canClick) {
        handler.post(() -> {
            if (adPlaceId == null || !adPlaceId.matches("[0-9]+")) {
                listener.onAdFailed("no fill for " + adPlaceId);
                return;
            }
            View view = new View(context);
            view.setBackgroundColor(0xFF43A047);
            if (canClick) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
            container.addView(view, new ViewGroup.LayoutParams(-1, -1));
            listener.onAdPresent();
            handler.postDelayed(listener::onAdDismissed, 3000);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
