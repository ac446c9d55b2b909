/*
 * Loads one reward video for the ad order passed to createAd and plays it as soon as it loads.
 * Listener events go to the game through InterFaceSDK and to reporting through ControlSDK.
 * createAd hands the context and order to the base class first, then builds the RewardVideoAD and
 * requests it. onADLoad calls showRewardVideoAD, which plays only a loaded, unshown, unexpired ad.
 * Closing, finishing playback and an error each end in destroyAd, which drops the ad and clears
 * the instance held by TencentSDkinterface.
 */
package org.cocos2dx.javascript.tencent;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Date;
import java.util.Locale;

import org.cocos2dx.javascript.mySDK.BaseClass.AdBaseClass;
import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.InterFaceSDK;
import org.cocos2dx.javascript.mySDK.constant.AdHandle;
import org.cocos2dx.javascript.mySDK.constant.ServerInterFace;
import org.cocos2dx.javascript.mySDK.constant.ToJsAdHandle;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

public class RewardVideoActivity extends AdBaseClass implements RewardVideoADListener {

    private RewardVideoAD rewardVideoAD;

    private boolean adLoaded;//广告是否加载成功
    private boolean videoCached;//视频素材是否下载完成
    private static final String TAG = RewardVideoActivity.class.getSimpleName();

    /**
     * Limits the requestAdSuccess upload to once per instance, however often onADShow fires.
     */
    private boolean showSuccess = false;

    public RewardVideoActivity(int adTimeOut) {
        super(adTimeOut);
    }

    /**
     * Teardown alias used by the close and video-complete callbacks.
     */
    private void jump() {
        destroyAd();
    }

    /**
     * The placement id is read from the order stored by super.createAd, so it is only meaningful
     * after createAd has run.
     */
    private String getPosID() {
        return ADInfo.adId;
    }

    //创建广告
    @Override
    public void createAd(Context showContext, ResponseAdOder adOder) {
        // Must come first: the base call receives the context and order that initRewardVideoAD
        // reads back through showContext and ADInfo.
        super.createAd(showContext, adOder);
        initRewardVideoAD();

    }
    //摧毁广告
    @Override
    public void destroyAd() {
        super.destroyAd();
        if (rewardVideoAD != null) {
            rewardVideoAD = null;
        }
        // Clears the static reference, so the next showRewardVideo starts from a fresh instance.
        TencentSDkinterface.destroyRewardVideo();
    }
    /**
     * 创建广告
     */
    public void initRewardVideoAD() {
        // 1. 初始化激励视频广告
        rewardVideoAD = new RewardVideoAD(showContext, getPosID(), this);

        // 2. 拉取广告
        rewardVideoAD.loadAD();
    }

    /**
     * Reports the click only; the game layer gets no event for it.
     */
    @Override
    public void onADClick() {
        ControlSDK.getInstance().uploadAdHandle(AdHandle.AdClick, ADInfo);
    }

    /**
     * 广告关闭
     */
    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose111");
        // Tells the game the video closed before tearing the ad down.
        InterFaceSDK.bringToGameHandle(ToJsAdHandle.VideoClose, ServerInterFace.RewardVideoJsInterface, ADInfo);
        destroyAd();
        jump();
    }

    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    /**
     * 广告加载成功，可在此回调后进行广告展示
     */
    @Override
    public void onADLoad() {
        adLoaded = true;
        // The expire timestamp is on the elapsedRealtime clock, so wall-clock expiry is now plus
        // the remaining time. For example, expiry 500000 with elapsed 200000 gives now + 300 s.
        String msg = "load ad success ! " + "expireTime = " + new Date(System.currentTimeMillis() +
                rewardVideoAD.getExpireTimestamp() - SystemClock.elapsedRealtime());
        Log.d(TAG, "eCPM = " + rewardVideoAD.getECPM() + " , eCPMLevel = " + rewardVideoAD.getECPMLevel());
        // Plays right away on load; adLoaded, set above, is what lets showRewardVideoAD pass its
        // first check.
        showRewardVideoAD();//展示视频
    }

    @Override
    public void onADShow() {
        // Runs on every show, before the one-time success upload.
        removeAdTime();
        if (!showSuccess) {
            showSuccess = true;
            ControlSDK.getInstance().uploadAdHandle(AdHandle.requestAdSuccess, ADInfo);
        }
        InterFaceSDK.bringToGameHandle(ToJsAdHandle.VideoShow, ServerInterFace.RewardVideoJsInterface, ADInfo);
        Log.i(TAG, "onADShow");
    }

    /**
     * 视频素材缓存成功
     */
    @Override
    public void onVideoCached() {
        videoCached = true;
        Log.i(TAG, "onVideoCached");
    }


    /**
     * 视频播完了
     */
    @Override
    public void onVideoComplete() {

        Log.i(TAG, "onVideoComplete11");
        // Playback end only tears down; the reward itself is reported from onReward.
        jump();
    }

    /**
     * 广告错误的回调
     */
    @Override
    public void onError(AdError adError) {
        // Teardown runs before the failure report, so the holder slot is already empty when
        // ControlSDK handles it.
        destroyAd();
        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        ControlSDK.getInstance().showAdFail(ADInfo);
    }

    /**
     * 展示广告：需在onADLoad回调过后调用
     */
    public void showRewardVideoAD() {
        // 未加载成功、已展示过或已过期的广告不展示
        if (!adLoaded || rewardVideoAD == null) {
            // Returns without reporting anything, so a call before load or after teardown does
            // nothing.
            return;
        }
        if (rewardVideoAD.hasShown()) {
            return;
        }
        long delta = 1000;//给广告过期时间加个buffer，单位为ms
        // Plays only while at least one second of validity remains. With expiry 60000, a call at
        // 59500 is skipped and a call at 58000 plays. A skipped ad is neither shown nor reported.
        if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
            rewardVideoAD.showAD();
        }
    }

    @Override
    public void onReward() {
        // Only this callback sends VideoComplete to the game and AdVideoComplete to reporting;
        // onVideoComplete does neither.
        InterFaceSDK.bringToGameHandle(ToJsAdHandle.VideoComplete, ServerInterFace.RewardVideoJsInterface, ADInfo);
        ControlSDK.getInstance().uploadAdHandle(AdHandle.AdVideoComplete, ADInfo);
        Log.i(TAG, "onReward");
    }
}
