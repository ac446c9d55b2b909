/* Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): a plain replacement so the project's code runs; not the real SDK. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * An express (template) ad: render() gives its view. Feed, banner and draw ads show once the view
 * is placed and stay until destroy(); an interstitial shows on showInteractionExpressAd and is
 * dismissed 3000 ms later.
 */
public class TTNativeExpressAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdSlot adSlot;
    private final boolean interstitial;
    private final View view;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, AdSlot adSlot, boolean interstitial) {
        this.adSlot = adSlot;
        this.interstitial = interstitial;
        view = TTAdNative.adView(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(adSlot.expressWidth * density),
                Math.round(adSlot.expressHeight * density)));
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return TTAdNative.INTERACTION_TYPE;
    }

    /** No ad here downloads an app, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** The stand-in offers no dislike reasons. */
    public List<FilterWord> getFilterWords() {
        return new ArrayList<>();
    }

    /** The stand-in never offers a dislike choice, so the dialog is never shown. */
    public void setDislikeDialog(TTDislikeDialog dialog) {
    }

    /** The stand-in never offers a dislike choice, so the callback is never called. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        handler.post(() -> {
            listener.onRenderSuccess(view, adSlot.expressWidth, adSlot.expressHeight);
            if (!interstitial && listener != null && view.getParent() != null) {
                listener.onAdShow(view, getInteractionType());
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        TTAdNative.addToWindow(activity, view);
        listener.onAdShow(view, getInteractionType());
        handler.postDelayed(() -> {
            TTAdNative.remove(view);
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        }, 3000);
    }

    /** Stops pending callbacks and takes the view off the screen. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        TTAdNative.remove(view);
    }
}
