/*
 * Fetches a splash ad into the activity's adsRl container and shows it at once, reporting display,
 * clicks and failure through ControlSDK. createAd needs an Activity context, since both the
 * container lookup and the SplashAD use one. The ad ends either by dismissal, which empties the
 * container and moves on to the main activity, or by a load failure, which empties it and reports
 * the failure. Both paths finish in destroyAd, which clears the instance held by
 * TencentSDkinterface.
 */
package org.cocos2dx.javascript.tencent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.cocos2d.xiatian.R;
import org.cocos2dx.javascript.mySDK.BaseClass.AdBaseClass;
import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.InterFaceSDK;
import org.cocos2dx.javascript.mySDK.constant.AdHandle;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

public class SplashActivity extends AdBaseClass implements SplashADListener {
    private RelativeLayout mSplashContainer;
    private SplashAD splashAD;

    /**
     * Keeps the requestAdSuccess upload to once per instance.
     */
    private boolean showSuccess = false;

    public SplashActivity(int adTimeOut) {
        super(adTimeOut);
    }


    /**
     * The SDK fetch timeout is fixed at 5000 ms here.
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, String posId, SplashADListener adListener, int fetchDelay) {
        splashAD = new SplashAD(activity, adContainer, posId, adListener, 5000);
        // Fetch and display happen in one call, so there is no separate show step after
        // onADLoaded.
        splashAD.fetchAndShowIn(adContainer);
    }

    //摧毁广告
    @Override
    public void destroyAd() {
        super.destroyAd();
        if (splashAD != null) {
            splashAD = null;
        }
        TencentSDkinterface.destroySplash();
    }

    private String getPosId() {
        return ADInfo.adId;
    }

    @Override
    public void createAd(Context showContext, ResponseAdOder adOder) {
        super.createAd(showContext, adOder);
        // The cast throws if the context is not an Activity. The layout must contain adsRl, or the
        // container is null when the dismiss and failure paths call removeAllViews.
        mSplashContainer = ((Activity) this.showContext).findViewById(R.id.adsRl);
        fetchSplashAD((Activity) this.showContext, mSplashContainer, null, "YOUR_GDT_APP_ID", getPosId(), this, 0);

    }

    /**
     * 广告点击
     */
    @Override
    public void onADClicked() {
        ControlSDK.getInstance().uploadAdHandle(AdHandle.AdClick, ADInfo);
        // Logs an empty string when the ad has no ext map.
        Log.i("AD_DEMO", "SplashADClicked clickUrl: " + (this.splashAD.getExt() != null ? this.splashAD.getExt().get("clickUrl") : ""));
    }
    /**
     * 广告关闭
     */
    @Override
    public void onADDismissed() {
        // The container is emptied before navigating on, so no splash view stays in it.
        mSplashContainer.removeAllViews();
        InterFaceSDK.goToMainActivity();
        destroyAd();
        Log.i("AD_DEMO", "SplashADDismissed");

    }

    /**
     * 广告曝光
     */
    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    /**
     * Nothing to do on load, because fetchAndShowIn already displays the ad.
     */
    @Override
    public void onADLoaded(long i) {

    }
    /**
     * 广告展示
     */
    @Override
    public void onADPresent() {
        // Runs on every presentation, before the one-time success upload.
        removeAdTime();
        if(!showSuccess){
            showSuccess = true;
            ControlSDK.getInstance().uploadAdHandle(AdHandle.requestAdSuccess, ADInfo);
        }
        Log.i("AD_DEMO", "SplashADPresent");
    }
    /**
     * 倒计时回调
     *
     * @param l 剩余时间，单位为ms
     */
    @Override
    public void onADTick(long l) {
        Log.i("AD_DEMO", "SplashADTick " + l + "ms");
    }

    /**
     * 加载广告失败
     *
     * @param adError 广告错误信息
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.i(
                "AD_DEMO44444",
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
                        adError.getErrorCode(),
                        adError.getErrorMsg()));
        // On failure the game is not sent to the main activity here; only the failure is reported
        // through ControlSDK.
        mSplashContainer.removeAllViews();
        ControlSDK.getInstance().showAdFail(ADInfo);
        destroyAd();
    }
}
