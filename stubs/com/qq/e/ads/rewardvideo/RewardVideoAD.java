/* Stand-in for the Tencent ad SDK (com.qq.e): a plain replacement so the project's code runs; not the real SDK. */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.qq.e.comm.StandIn;

/** Shown as a full-window view; 3000 ms after it shows it rewards, completes and closes. */
public class RewardVideoAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (!StandIn.fills(posId)) {
                listener.onError(StandIn.noFill(posId));
                return;
            }
            // On the SystemClock.elapsedRealtime() clock, 30 minutes ahead.
            expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000L;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public boolean hasShown() {
        return shown;
    }

    public int getECPM() {
        return 0;
    }

    public String getECPMLevel() {
        return "";
    }

    public void showAD() {
        shown = true;
        View view = StandIn.showFullWindow((Activity) context);
        view.setOnClickListener(v -> listener.onADClick());
        listener.onADShow();
        listener.onADExpose();
        handler.postDelayed(() -> {
            listener.onReward();
            listener.onVideoComplete();
            StandIn.remove(view);
            listener.onADClose();
        }, 3000);
    }
}
