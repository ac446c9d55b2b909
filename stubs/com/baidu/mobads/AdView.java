/* Stand-in for the BaiDu ad SDK (com.baidu.mobads): a plain replacement so the project's code runs; not the real SDK. */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/** A banner: onAdReady(this), then onAdShow once the listener has put it in a container. */
public class AdView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        setBackgroundColor(0xFF43A047);
        setOnClickListener(v -> listener.onAdClick(new JSONObject()));
        handler.post(() -> {
            if (adPlaceId == null || !adPlaceId.matches("[0-9]+")) {
                listener.onAdFailed("no fill for " + adPlaceId);
                return;
            }
            listener.onAdReady(this);
            handler.post(() -> {
                if (getParent() != null) {
                    listener.onAdShow(new JSONObject());
                }
            });
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
