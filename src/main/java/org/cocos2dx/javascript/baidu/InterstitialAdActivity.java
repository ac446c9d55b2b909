/*
 * Loads and shows a mobads game interstitial for one ad order and relays its events to the game
 * and to ControlSDK. createAd runs the base setup and then createInterstitialAd. That method shows
 * an ad that is already ready, or builds a new InterstitialAd with this object as listener, and
 * onAdReady then calls showAd. Show events (also sent on click) and close events go to the game
 * through InterFaceSDK. Clicks and the first present are uploaded, and failures go to showAdFail.
 * destroyAd frees the ad and clears BaiDuSDKinterface's static slot.
 */
package org.cocos2dx.javascript.baidu;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

import org.cocos2dx.javascript.mySDK.AdParentContainer;
import org.cocos2dx.javascript.mySDK.BaseClass.AdBaseClass;
import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.InterFaceSDK;
import org.cocos2dx.javascript.mySDK.constant.AdHandle;
import org.cocos2dx.javascript.mySDK.constant.ServerInterFace;
import org.cocos2dx.javascript.mySDK.constant.ToJsAdHandle;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

/**
 * 插屏广告的展示与事件处理
 */

public class InterstitialAdActivity extends AdBaseClass implements
        InterstitialAdListener {
    private InterstitialAd mInterAd;
    /**
     * Never set to true in this class, so loadAd and showAd always take the plain interstitial
     * branch.
     */
    private boolean isAdForVideo = false;
    private RelativeLayout adsParent;
    private boolean showSuccess = false;

    public InterstitialAdActivity(int adTimeOut) {
        super(adTimeOut);
    }

    @Override
    public void createAd(Context context,ResponseAdOder addOrder){
        super.createAd(context, addOrder);
        createInterstitialAd();
    }

    /**
     * 创建插屏广告
     */
    public void createInterstitialAd() {
        // BaiDuSDKinterface builds a new instance for each show, so mInterAd is null on a first
        // call; the ready branch applies only when this method runs again on the same object.
        if (mInterAd != null && mInterAd.isAdReady()) {
            Log.i("createInterstitialAd", "show...");
            showAd();
        } else {
            // ADInfo is inherited and supplies the placement id for this order.
            String adId = ADInfo.adId;
            mInterAd = new InterstitialAd(showContext, AdSize.InterstitialGame, adId);
            mInterAd.setListener(this);
            mInterAd.loadAd();
            Log.i("createInterstitialAd", "loading...");
        }
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        if (isAdForVideo) {
            mInterAd.loadAdForVideoApp(600, 500);
        } else {
            mInterAd.loadAd();
        }
    }

    /**
     * 显示广告
     */
    private void showAd() {
        // 广告可用的时候展示
        Log.i("showAdshowAd", "showAd");
        if (isAdForVideo) {
            adsParent = AdParentContainer.getInstance().getmSplashContainer();
            mInterAd.showAdInParentForVideoApp((Activity) showContext, adsParent);
        } else {
            // 展示插屏广告
            Log.i("showAdshowAd", "showAd111");
            mInterAd.showAd((Activity) showContext);
        }
    }

    @Override
    public void onAdClick(InterstitialAd ad) {
        InterFaceSDK.bringToGameHandle(ToJsAdHandle.VideoShow,ServerInterFace.InteractionJsInterface,ADInfo);
        ControlSDK.getInstance().uploadAdHandle(AdHandle.AdClick,ADInfo);
        Log.i("InterstitialAdListener", "onAdClick");
    }

    @Override
    public void onAdDismissed() {
        // 广告被关闭
        InterFaceSDK.bringToGameHandle(ToJsAdHandle.VideoClose,ServerInterFace.InteractionJsInterface,ADInfo);
        // Releases the ad but keeps both the reference and the static slot; destroyAd clears both.
        mInterAd.destroy();
        Log.i("InterstitialAdListener", "onAdDismissed");
    }

    @Override
    public void onAdFailed(String reason) {
        // removeAdTime is called on failure and on present, before anything is reported.
        removeAdTime();
        ControlSDK.getInstance().showAdFail(ADInfo);
        Log.i("IntersdListener11", "onAdFailed");
        Log.e("IntersdListener33", "onError: " + reason);
        // 广告加载失败
    }

    @Override
    public void onAdPresent() {
        removeAdTime();
        InterFaceSDK.bringToGameHandle(ToJsAdHandle.VideoShow,ServerInterFace.InteractionJsInterface,ADInfo);
        // 广告展示成功
        if (!showSuccess) {
            showSuccess = true;
            ControlSDK.getInstance().uploadAdHandle(AdHandle.requestAdSuccess,ADInfo);
        }
        Log.i("InterstitialAdListener", "onAdPresent");
    }

    /**
     * Showing here means the load started in createInterstitialAd leads straight to display
     * without a second call.
     */
    @Override
    public void onAdReady() {
        Log.i("InterstitialAdListener", "onAdReady");
        // 广告已经准备好，开始展示广告
        showAd();
    }

    /**
     * 销毁广告，释放资源
     */
    @Override
	public void destroyAd() {
        if (mInterAd != null) {
            mInterAd.destroy();
            mInterAd = null;
        }
        BaiDuSDKinterface.destroyInterstitial();
	}
}
