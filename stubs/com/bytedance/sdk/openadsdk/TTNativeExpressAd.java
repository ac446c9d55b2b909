/* Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): a plain replacement so the project's code runs; not the real SDK. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * An express (template) ad: render() gives its view. Feed, banner and draw ads show once the view
 * is placed and stay until destroy(); an interstitial shows on showInteractionExpressAd and is
 * dismissed 3000 ms later. A tap on the view is a click; its dislike mark calls the dislike callback.
 */
public class TTNativeExpressAd {
    private static final String DISLIKE = "不感兴趣";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdSlot adSlot;
    private final boolean interstitial;
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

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
        view.setOnClickListener(v -> listener.onAdClicked(v, getInteractionType()));
        TextView mark = new TextView(context);
        mark.setText(DISLIKE);
        mark.setTextColor(Color.BLACK);
        mark.setBackgroundColor(Color.WHITE);
        mark.setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, getFilterWords().get(0).getName());
            }
        });
        view.addView(mark, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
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

    /** The one dislike reason the stand-in offers. */
    public List<FilterWord> getFilterWords() {
        return Collections.singletonList(new FilterWord(DISLIKE));
    }

    /** The stand-in's mark serves only the dislike callback, so the dialog is never shown. */
    public void setDislikeDialog(TTDislikeDialog dialog) {
    }

    /** Tapping the view's dislike mark calls callback.onSelected with the first reason. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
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
