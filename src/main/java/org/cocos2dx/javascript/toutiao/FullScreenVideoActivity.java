/*
 * Ad object rather than a screen. loadAD picks the top full-screen video order, binds it through
 * createAd, asks the SDK for the video, and shows it over the stored Activity once the file is
 * cached. A load error tears the ad down and reports the failure to ControlSDK. The interaction
 * listener reports the first show and every bar click, and closing the video tears it down.
 */
package org.cocos2dx.javascript.toutiao;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.cocos2dx.javascript.mySDK.BaseClass.AdBaseClass;
import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.Data.AdOrderData;
import org.cocos2dx.javascript.mySDK.constant.AdClass;
import org.cocos2dx.javascript.mySDK.constant.AdHandle;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

/**
 * 全屏视频广告. loadAD loads the video of the current full-screen order (class 106) and shows it
 * once it is cached. Not an Android Activity: the video is shown over the given Activity.
 */
public class FullScreenVideoActivity extends AdBaseClass {
    private static final String TAG = "FullScreenVideoActivity";

    private TTAdNative mTTAdNative;
    private TTFullScreenVideoAd mttFullVideoAd;
    //成功展示的时候上传一次
    private boolean showSuccess = false;

    /**
     * Passes 0 to AdBaseClass where BannerView passes its adTimeOut.
     */
    public FullScreenVideoActivity() {
        super(0);
    }

    /**
     * context must be an Activity. With no current class-106 order nothing is loaded.
     */
    public void loadAD(Context context) {
        ResponseAdOder order = AdOrderData.getInstance().getPriorityAdInfo(AdClass.FullScreenVideoAD);
        if (order == null) {
            return;
        }
        // showContext and ADInfo are read only after createAd has run, so the SDK calls must
        // follow it.
        createAd(context, order);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(showContext);
        TTAdManagerHolder.get().requestPermissionIfNecessary(showContext);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADInfo.adId)
                .setSupportDeepLink(true)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "onError: " + code + ", " + message);
                // Tears the ad down before reporting the failure, in the same order
                // BannerView.showFail uses.
                destroyAd();
                ControlSDK.getInstance().showAdFail(ADInfo);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Kept until onFullScreenVideoCached shows it.
                mttFullVideoAd = ad;
                // The listener is bound here, before the cached callback shows the video, so the
                // first onAdShow reaches it.
                bindAdListener(ad);
            }

            //视频缓存到本地后再播放
            @Override
            public void onFullScreenVideoCached() {
                // Cleared after showing, so a repeated cache callback cannot show it twice.
                if (mttFullVideoAd != null) {
                    // The context given to loadAD must be an Activity, or this cast throws
                    // ClassCastException.
                    mttFullVideoAd.showFullScreenVideoAd((Activity) showContext);
                    mttFullVideoAd = null;
                }
            }
        });
    }

    private void bindAdListener(TTFullScreenVideoAd ad) {
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                removeAdTime();
                // Every show calls removeAdTime; the success report goes out only once per
                // instance.
                if (!showSuccess) {
                    showSuccess = true;
                    ControlSDK.getInstance().uploadAdHandle(AdHandle.requestAdSuccess, ADInfo);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                ControlSDK.getInstance().uploadAdHandle(AdHandle.AdClick, ADInfo);
            }

            @Override
            public void onAdClose() {
                // Closing ends this ad's lifetime; no report is sent on close.
                destroyAd();
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "onVideoComplete");
            }
        });
    }

    /**
     * Clears the loader and any video not yet shown, so a late cache callback finds null and shows
     * nothing.
     */
    public void destroyAd() {
        super.destroyAd();
        mTTAdNative = null;
        mttFullVideoAd = null;
    }
}
