/* Stand-in for the Tencent ad SDK (com.qq.e): a plain replacement so the project's code runs; not the real SDK. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandIn;

import java.util.Map;

/** A full-width blank banner; it stays until destroy(), which takes it out of its parent. */
public class UnifiedBannerView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setBackgroundColor(StandIn.COLOR);
        setOnClickListener(v -> listener.onADClicked());
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * activity.getResources().getDisplayMetrics().density)));
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        handler.post(() -> {
            if (!StandIn.fills(posId)) {
                listener.onNoAD(StandIn.noFill(posId));
                return;
            }
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public Map<String, Object> getExt() {
        return StandIn.ext(posId);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        StandIn.remove(this);
    }
}
