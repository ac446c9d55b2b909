/* Stand-in for the Tencent ad SDK (com.qq.e): a plain replacement so the project's code runs; not the real SDK. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.pi.AdData;

import java.util.Map;

/** A blank view of the ad's size; it stays until destroy(), which takes it out of its parent. */
public class NativeExpressADView extends View {
    public final Map<String, Object> ext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NativeExpressAD.NativeExpressADListener listener;
    private final AdData data = new AdData();

    NativeExpressADView(Context context, ADSize size, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        ext = StandIn.ext(posId);
        setBackgroundColor(StandIn.COLOR);
        setOnClickListener(v -> listener.onADClicked(this));
        setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
    }

    public AdData getBoundData() {
        return data;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void preloadVideo() {
    }

    public void render() {
        handler.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        StandIn.remove(this);
    }
}
