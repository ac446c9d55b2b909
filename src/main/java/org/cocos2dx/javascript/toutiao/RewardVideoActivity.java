/*
 * Loads and plays a Toutiao rewarded video and reports its life cycle to the game and to
 * ControlSDK. createAd stores the order through AdBaseClass, builds the loader from the
 * application context and calls loadAd, which requests the video. When the ad object arrives its
 * listeners are attached, and once the video is cached it is shown on the UI thread. Show, click,
 * reward and close events go to the game through InterFaceSDK or to ControlSDK. Errors, close and
 * completion end in destroyAd, which drops both references and tells TouTiaoSDkinterface the
 * rewarded video is gone.
 */
package org.cocos2dx.javascript.toutiao;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.mySDK.BaseClass.AdBaseClass;
import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.InterFaceSDK;
import org.cocos2dx.javascript.mySDK.constant.AdHandle;
import org.cocos2dx.javascript.mySDK.constant.ServerInterFace;
import org.cocos2dx.javascript.mySDK.constant.ToJsAdHandle;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

public class RewardVideoActivity extends AdBaseClass {
    private static final String TAG = "RewardVideoActivity";

    /**
     * Created in createAd from showContext's application context and cleared by destroyAd.
     */
    private TTAdNative mTTAdNative;
    private boolean mHasShowDownloadActive = false;
    /**
     * Holds the ad from onRewardVideoAdLoad until onRewardVideoCached shows it or destroyAd drops
     * it. Null means no video is waiting to be shown.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Limits the requestAdSuccess upload to the first onAdShow of this object; nothing resets it.
     */
    private boolean showSuccess = false;
    public RewardVideoActivity(int adTimeOut) {
        super(adTimeOut);
    }

    /**
     * Only calls destroyAd; it is used after close and after the video completes.
     */
    private void jump() {
        destroyAd();

    }

    /**
     * Requests one rewarded video with reward name "翻倍", amount 3, a 500 by 500 accepted size and
     * orientation 1, using the mTTAdNative that createAd set beforehand.
     */
    private void loadAd() {

        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADInfo.adId)

                .setSupportDeepLink(true)
                .setRewardName("翻倍") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setExpressViewAcceptedSize(500,500)
                .setUserID("user123")//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(1) //期望视频的播放方向
                .build();
        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // A load error is logged, reported to ControlSDK as a failed show and then torn
                // down; the game gets no handle from this path.
                Log.i(TAG, "onError: " + code);
                Log.i(TAG, "onErrorMessage: " + message);
                ControlSDK.getInstance().showAdFail(ADInfo);
                destroyAd();

            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {

                ((Activity)showContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Showing the ad and clearing the reference together means the video plays
                        // once per load. If destroyAd has already cleared it, for example after an
                        // error, nothing is shown. The cast requires showContext to be an
                        // Activity.
                        if (mttRewardVideoAd != null) {
                            mttRewardVideoAd.showRewardVideoAd((Activity)showContext); mttRewardVideoAd = null;
                        }
                    }
                });

            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {


                Log.e(TAG, "onRewardVideoAdLoad");

                Log.e(TAG, "onRewardVideoAdLoad0000");

                // The ad is stored for onRewardVideoCached, which shows it; both of its listeners
                // are attached here.
                mttRewardVideoAd = ad;
                Log.e(TAG, "onRewardVideoAdLoad11111");

                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "onAdShow"
                        );

                        // removeAdTime runs first, then the one-time success upload. VideoShow
                        // then goes to the game on every show.
                        removeAdTime();
                        if(!showSuccess){
                            showSuccess=true;
                            ControlSDK.getInstance().uploadAdHandle(AdHandle.requestAdSuccess,ADInfo);
                        }
                        InterFaceSDK.bringToGameHandle(ToJsAdHandle.VideoShow,ServerInterFace.RewardVideoJsInterface,ADInfo);
                    }
                    @Override
                    public void onAdVideoBarClick() {

                        Log.e(TAG, "onAdVideoBarClick");
                        // Clicks on the video bar are only uploaded to ControlSDK as AdClick.
                        ControlSDK.getInstance().uploadAdHandle(AdHandle.AdClick,ADInfo);
                    }
                    @Override
                    public void onAdClose() {
                        // destroyAd runs before the game is told VideoClose, and jump then calls
                        // it again. By that point both references are null, so only the base
                        // teardown and destroyRewardVideo repeat.
                        destroyAd();
                        Log.e(TAG, "onAdClose");
                        InterFaceSDK.bringToGameHandle(ToJsAdHandle.VideoClose,ServerInterFace.RewardVideoJsInterface,ADInfo);
                        jump();
                    }
                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "onVideoComplete");
                        // Completion only tears down through jump; the reward itself is reported
                        // from onRewardVerify.
                        jump();
                    }
                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "onVideoError");
                        // A playback error tears down without notifying the game or ControlSDK.
                        destroyAd();
                    }
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Runs when the SDK reports reward verification; the game receives 102 here
                        // only when the reward is verified.
                        if (rewardVerify) {
                            // The AdVideoComplete upload to ControlSDK comes before the game
                            // notification, and rewardAmount and rewardName are not used.
                            ControlSDK.getInstance().uploadAdHandle(AdHandle.AdVideoComplete,ADInfo);
                            InterFaceSDK.bringToGameHandle(ToJsAdHandle.VideoComplete,ServerInterFace.RewardVideoJsInterface,ADInfo);
                        }
                        Log.e(TAG, "onRewardVerify");
                    }

                    // A skip sends nothing to the game or to ControlSDK.
                    @Override
                    public void onSkippedVideo() {

                    }

                });
                Log.e(TAG, "onRewardVideoAdLoad22222");
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // onIdle resets the flag, so a later onDownloadActive sets it again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(TAG, "onDownloadActive==totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(TAG, "onDownloadPaused===totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(TAG, "onDownloadFailed==totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        // A finished download is uploaded as AdDownload; the other download events
                        // are only logged.
                        ControlSDK.getInstance().uploadAdHandle(AdHandle.AdDownload,ADInfo);
                        Log.e(TAG, "onDownloadFinished==totalBytes="+totalBytes+",fileName="+fileName+",appName="+appName);


                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.e(TAG, "onInstalled==,fileName="+fileName+",appName="+appName);
                    }
                });

            }

        });
    }

    public void createAd(Context context, ResponseAdOder adOder) {
        super.createAd(context, adOder);
        // Permission is requested before the loader is created, and loadAd runs last because it
        // uses mTTAdNative.
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(showContext);
        mTTAdNative = ttAdManager.createAdNative(showContext.getApplicationContext());
        loadAd();
    }

    public void destroyAd() {
        super.destroyAd();
        if(mTTAdNative!=null){
            mTTAdNative = null;

        }
        // The ad object is only dereferenced here, not destroyed, and an onRewardVideoCached that
        // arrives afterwards shows nothing.
        if(mttRewardVideoAd!=null){
            mttRewardVideoAd = null;
        }
        // TouTiaoSDkinterface is told the rewarded video is gone on every call, including the
        // second call that comes from onAdClose.
        TouTiaoSDkinterface.destroyRewardVideo();
    }


}
