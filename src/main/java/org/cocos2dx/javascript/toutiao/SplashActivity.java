/*
 * Loads one splash ad from the Bytedance ad SDK into the host activity's container view and
 * reports each outcome to ControlSDK. createAd runs the inherited setup, finds the container,
 * builds the SDK loader and starts the request. On error or timeout the failure is reported and
 * the ad is torn down. On skip or on countdown end it is torn down and the app moves on to the
 * main activity. destroyAd drops the loader and clears the static splash reference in
 * TouTiaoSDkinterface, so the next showSplash starts from a new instance.
 */
package org.cocos2dx.javascript.toutiao;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import org.cocos2d.xiatian.R;
import org.cocos2dx.javascript.mySDK.BaseClass.AdBaseClass;
import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.InterFaceSDK;
import org.cocos2dx.javascript.mySDK.constant.AdHandle;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;


public class SplashActivity  extends AdBaseClass {
    /**
     * Keeps requestAdSuccess to one report per instance, even if onAdShow fires more than once.
     */
    private boolean showSuccess=false;
    private static final String TAG = "SplashActivity";
    /**
     * Passed to loadSplashAd as the SDK load timeout; onTimeout fires if no ad arrives within it.
     */
    private static final int AD_TIME_OUT = 5000;
    private RelativeLayout mSplashContainer;
    private TTAdNative mTTAdNative;

    /**
     * The value is handed to the base class; TouTiaoSDkinterface always passes 0.
     */
    public SplashActivity(int adTimeOut){
        super( adTimeOut);
    }

    /**
     * The context must be an Activity whose layout holds R.id.adsRl, or the cast fails or the
     * container is null. showContext is inherited, so super.createAd is called before it is read;
     * myApplication has already initialized TTAdManagerHolder at startup.
     */
    public void createAd(Context context, ResponseAdOder adOder){
        super.createAd(context,adOder);
        mSplashContainer = ((Activity) showContext).findViewById(R.id.adsRl);
        mTTAdNative   = TTAdManagerHolder.get().createAdNative(showContext);
        loadSplashAd();

    }

    /**
     * Views are not removed here; each callback that tears down calls removeAllViews itself before
     * this.
     */
    public void destroyAd(){
        super.destroyAd();
        if(mTTAdNative!=null){
            mTTAdNative=null;
        }
        Log.d(TAG,"destroyAd11111");
        // Clears TouTiaoSDkinterface's static splash reference so this finished instance is not
        // kept.
        TouTiaoSDkinterface. destroySplash();
        Log.d(TAG,"destroyAd22222");

    }


    /**
     * The slot takes its code id from the inherited ADInfo, allows deep links and asks for
     * 1080x1920 images.
     */
    private void loadSplashAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADInfo.getAdId() )
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                // Clears any partly added view, reports the failure to ControlSDK, then releases
                // the loader.
                mSplashContainer.removeAllViews();
                Log.d(TAG,String.valueOf(message));
                ControlSDK.getInstance().showAdFail(ADInfo);
                destroyAd();
            }

            @Override
            public void onTimeout() {

                // A timeout follows the same path as an error: clear, report failure, release.
                mSplashContainer.removeAllViews();
                ControlSDK.getInstance().showAdFail(ADInfo);
                destroyAd();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {

                Log.d(TAG,"开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                // The SDK supplies the splash as a ready View; it replaces whatever the container
                // held.
                View view = ad.getSplashView();
                if (view != null && mSplashContainer != null ) {
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                } else {

                    // Without a view or container there is nothing to show, so the ad is released
                    // at once.
                    destroyAd();
                }

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // Each click is reported; unlike the show event, it is not deduplicated.
                        ControlSDK.getInstance().uploadAdHandle(AdHandle.AdClick,ADInfo);
                        Log.d(TAG,"onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // The inherited ad timer is cleared once the ad is actually visible.
                        removeAdTime();
                        Log.d(TAG,"onAdShow");
                        if(!showSuccess){
                            showSuccess=true;
                            ControlSDK.getInstance().uploadAdHandle(AdHandle.requestAdSuccess,ADInfo);
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        // Skip and countdown end share one teardown: clear the container, release
                        // the ad, then switch to the main activity.
                        mSplashContainer.removeAllViews();
                        destroyAd();
                        InterFaceSDK.goToMainActivity();
                        Log.d(TAG,"onAdSkip");
                    }

                    @Override
                    public void onAdTimeOver() {
                        // Same teardown as onAdSkip, for when the splash countdown runs out by
                        // itself.
                        mSplashContainer.removeAllViews();
                        destroyAd();
                        InterFaceSDK.goToMainActivity();
                        Log.d(TAG,"onAdTimeOver");
                    }
                });
                // interaction type 4: the ad downloads an app
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean active = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                            if (!active) {
                                active = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                                     String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            // Only a finished download is reported to ControlSDK; the other
                            // download callbacks send nothing.
                            ControlSDK.getInstance().uploadAdHandle(AdHandle.AdDownload,ADInfo);
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }



}
