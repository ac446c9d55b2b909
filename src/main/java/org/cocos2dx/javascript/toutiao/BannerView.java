/*
 * Loads one express banner from the ad SDK for the given order, renders it, and puts the rendered
 * view in the shared banner container. createAd builds a slot sized from game units. The load
 * listener renders the first ad, and the interaction listener reports shows and clicks to
 * ControlSDK. Any load or render failure goes through showFail, which tears the banner down before
 * reporting. destroyAd is also the cleanup path callers use from outside.
 */
package org.cocos2dx.javascript.toutiao;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.mySDK.AdParentContainer;
import org.cocos2dx.javascript.mySDK.BaseClass.AdBaseClass;
import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.Tool.GamePointToSdk;
import org.cocos2dx.javascript.mySDK.Tool.SdkSize;
import org.cocos2dx.javascript.mySDK.constant.AdHandle;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

/**
 * banner广告---模板渲染. The rendered view replaces whatever is in AdParentContainer's banner
 * container and stays there until destroyAd.
 */
public class BannerView extends AdBaseClass {
    private static final String TAG = "BannerView";

    /**
     * Set in createAd and cleared in destroyAd, so the loader lives only as long as this banner.
     */
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    //成功展示的时候上传一次
    private boolean showSuccess = false;

    public BannerView(int adTimeOut) {
        super(adTimeOut);
    }

    /**
     * showContext and ADInfo are read only after super.createAd has run, so that call must stay
     * first.
     */
    public void createAd(Context context, ResponseAdOder adOder) {
        super.createAd(context, adOder);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(showContext);
        TTAdManagerHolder.get().requestPermissionIfNecessary(showContext);
        // Full game width, 720 x 108 game points (20:3), given to the AdSlot in dp.
        SdkSize size = GamePointToSdk.getInstance(showContext).sizeToSdk(720, 108);
        // For example, on a screen 1080 pixels wide at density 3 the scale is 1080 / 720 / 3 =
        // 0.5, so the slot accepts 360 x 54 dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADInfo.adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(size.getWidth(), size.getHeight())
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "onError: " + code + ", " + message);
                showFail();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A missing or empty list is handled the same way as a load error.
                if (ads == null || ads.size() == 0) {
                    showFail();
                    return;
                }
                // Only the first ad is used, which matches the slot's ad count of 1.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * destroyAd runs first, so TouTiaoSDkinterface drops this banner before showAdFail may start
     * the next one.
     */
    private void showFail() {
        destroyAd();
        ControlSDK.getInstance().showAdFail(ADInfo);
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                ControlSDK.getInstance().uploadAdHandle(AdHandle.AdClick, ADInfo);
            }

            @Override
            public void onAdShow(View view, int type) {
                // removeAdTime runs on every show. The requestAdSuccess report is sent only on
                // this instance's first show, guarded by showSuccess.
                removeAdTime();
                if (!showSuccess) {
                    showSuccess = true;
                    ControlSDK.getInstance().uploadAdHandle(AdHandle.requestAdSuccess, ADInfo);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.i(TAG, "render fail: " + code + ", " + msg);
                showFail();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing the container first means at most one banner view sits in it at a time.
                RelativeLayout container = AdParentContainer.getInstance().getmBannerContainer();
                container.removeAllViews();
                container.addView(view);
            }
        });
    }

    /**
     * mTTAd is destroyed at most once because it is nulled right after. super.destroyAd and
     * TouTiaoSDkinterface.destroyBanner run on every call.
     */
    public void destroyAd() {
        super.destroyAd();
        mTTAdNative = null;
        // Also takes the banner view off the screen.
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
        TouTiaoSDkinterface.destroyBanner();
    }
}
