/* Stand-in for the Tencent ad SDK (com.qq.e): a plain replacement so the project's code runs; not the real SDK. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandIn;

import java.util.Map;

/** Shown as a full-window view (never a video); it closes 3000 ms after it shows. */
public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private View view;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void loadAD() {
        handler.post(() -> {
            if (!StandIn.fills(posId)) {
                listener.onNoAD(StandIn.noFill(posId));
                return;
            }
            listener.onADReceive();
        });
    }

    public int getAdPatternType() {
        return 1;
    }

    public int getECPM() {
        return 0;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExt() {
        return StandIn.ext(posId);
    }

    public void show() {
        view = StandIn.showFullWindow(activity);
        view.setOnClickListener(v -> listener.onADClicked());
        listener.onADOpened();
        listener.onADExposure();
        handler.postDelayed(() -> {
            close();
            listener.onADClosed();
        }, 3000);
    }

    public void showAsPopupWindow() {
        show();
    }

    /** Removes the view and cancels the pending close, without onADClosed. */
    public void close() {
        handler.removeCallbacksAndMessages(null);
        StandIn.remove(view);
        view = null;
    }

    public void destroy() {
        close();
    }
}
