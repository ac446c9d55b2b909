/*
 * Loads, shows and tears down one Tencent native express ad inside the container held by the base
 * class. loadNativeAd builds a NativeExpressAD from ADInfo's adId and sizeAd and asks for one ad.
 * The SDK then answers through this object's listener methods and, for video ads, through
 * mediaListener. onADLoaded swaps in the new view and either renders it at once or, when
 * preloading, leaves that to onVideoCached. Closing, no ad, render failure and video errors all
 * end in destroyAd.
 */
package org.cocos2dx.javascript.tencent;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.cocos2dx.javascript.mySDK.BaseClass.NativeBaseClass;
import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.constant.AdHandle;

/**
 * Tencent native express ad slot. canShow turns false in destroyAd until loadNativeAd runs again,
 * so late SDK callbacks add nothing to the container.
 */
public class NativeExpressDemoActivity extends NativeBaseClass implements
        NativeExpressAD.NativeExpressADListener {

    private static final String TAG = "NativeExpressDemo";

    /**
     * This loader is replaced on every loadNativeAd call.
     */
    private NativeExpressAD nativeExpressAD;
    /**
     * Holds the view that is shown or waiting for its video cache. onADLoaded replaces it, and
     * destroyAd destroys it and clears it to null.
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * When true, a video ad is added to the container in onVideoCached rather than in onADLoaded.
     * loadNativeAd resets it to false.
     */
    private boolean isPreloadVideo;
    private boolean canShow = true;

    public NativeExpressDemoActivity(int adTimeOut)
    {
        super(adTimeOut);
    }

    /**
     * Never reset, so requestAdSuccess is reported at most once per object, even across later
     * loadNativeAd calls.
     */
    private boolean showSuccess = false;

    @Override
    public void destroyAd() {
        // Runs the base teardown first, then blocks further display. A second call finds the view
        // null and skips the destroy.
        super.destroyAd();
        canShow = false;
        System.out.println("destroyAd tencent");
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
    }

    @Override
    public void loadNativeAd() {
        // Re-arms display after an earlier destroyAd, so callbacks for this request may add views
        // again.
        canShow = true;
        isPreloadVideo = false;
        nativeExpressAD = new NativeExpressAD(showContext, getMyADSize(), getPosId(), this); // 这里的Context必须为Activity
        int videoPlayPolicy = getVideoPlayPolicy(1, showContext);
        nativeExpressAD.setVideoPlayPolicy(videoPlayPolicy);
        // Requests a single ad; onADLoaded uses only the first element of the list it gets back.
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        ControlSDK.getInstance().uploadAdHandle(AdHandle.AdClick,ADInfo);
        Log.i(TAG, "onADClicked" + nativeExpressADView.ext.get("clickUrl"));
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADCloseOverlay");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed");
        // The container is cleared and hidden only when it has children. destroyAd then also stops
        // late callbacks from showing anything.
        if (mExpressContainer != null && mExpressContainer.getChildCount() > 0) {
            mExpressContainer.removeAllViews();
            mExpressContainer.setVisibility(View.GONE);
        }

        destroyAd();
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure");
        removeAdTime();
        Log.i(TAG, "onADExposure" );
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        // Any earlier view is detached before the canShow check, so the old view never sits in the
        // container next to the new one.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            mExpressContainer.removeView(nativeExpressADView);
        }

        if(!NativeExpressDemoActivity.this.canShow){
            return;
        }
        // An empty list would throw IndexOutOfBoundsException here.
        nativeExpressADView = adList.get(0);
        Log.i(TAG, "onADLoaded, video info: " + getAdInfo(nativeExpressADView));
        // Pattern type 2 is the one getAdInfo also reads a VideoPlayer for. Only that type gets
        // mediaListener and optional preloading. Any other type clears isPreloadVideo, so its view
        // is rendered now.
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
            nativeExpressADView.setMediaListener(mediaListener);
            if (isPreloadVideo) {
                nativeExpressADView.preloadVideo();
            }
        } else {
            isPreloadVideo = false;
        }

        // For example, a type-2 ad with isPreloadVideo true skips this block and waits for
        // onVideoCached; any other ad is added and rendered immediately.
        if (!isPreloadVideo) {
            mExpressContainer.addView(nativeExpressADView);
            nativeExpressADView.render();
        }
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onNoAD(AdError error) {
        // A failure arriving after destroyAd sends no fail report, but teardown still runs either
        // way.
        if (NativeExpressDemoActivity.this.canShow) {
            ControlSDK.getInstance().showAdFail(ADInfo);
        }

        destroyAd();
        Log.i(TAG,
                String.format("onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        // A render failure is reported as requestAdFail, while onNoAD goes through showAdFail
        // instead.
        ControlSDK.getInstance().uploadAdHandle(AdHandle.requestAdFail,ADInfo);
        destroyAd();
        Log.i(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        // removeAdTime runs on every render success and on exposure, whichever comes first; the
        // success report is sent only once.
        removeAdTime();
        Log.i(TAG, "onRenderSuccess");
        if(!showSuccess){
            showSuccess = true;
            ControlSDK.getInstance().uploadAdHandle(AdHandle.requestAdSuccess,ADInfo);
        }
    }


    private ADSize getMyADSize(){
        int width = this.sizeAd.getWidth();
        int height = this.sizeAd.getHeight();

        return new ADSize(width, height);
    }
    /**
     * The adId of ADInfo serves as the position id, so ADInfo must be set before loadNativeAd.
     */
    private String getPosId(){

        return this.ADInfo.adId;
    }


    /**
     * 由自动播放策略换算视频播放策略：
     * 0 时只在连着 WiFi 时返回 1，否则返回 2；1、2 原样返回；其余返回 0。
     */
    public static int getVideoPlayPolicy(int videoPolicy, Context context) {
        // Case 0 keeps this starting value of 1 when WiFi is connected, because that branch
        // overwrites it only otherwise.
        int policy = 1;
        switch (videoPolicy) {
            case 1:
                policy = 1;
                break;
            case 0:
                // getNetworkInfo returns null on devices without WiFi, and that counts as not
                // connected.
                NetworkInfo info = ((ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (null == info || !info.isConnected()) {
                    policy = 2;
                }
                break;
            case 2:
                policy = 2;
                break;
            default:
                policy = 0;
                break;
        }
        return policy;
    }

    /**
     * Returns a one-line summary for logging, or null when no data is bound. eCPM and video
     * duration are logged but left out of the returned text.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",").append("desc:")
                    .append(adData.getDesc()).append(",").append("patternType:")
                    .append(adData.getAdPatternType());
            if (adData.getAdPatternType() == 2) {
                infoBuilder.append(", video info: ");
                // A null player makes getVideoInfo return null, which StringBuilder appends as the
                // text "null".
                AdData.VideoPlayer videoPlayer = adData.getProperty(AdData.VideoPlayer.class);
                infoBuilder.append(getVideoInfo(videoPlayer));
            }
            Log.d(TAG, "eCPM = " + adData.getECPM() + " , eCPMLevel = " + adData.getECPMLevel()
                    + " , videoDuration = " + adData.getVideoDuration());
            return infoBuilder.toString();
        }
        return null;
    }

    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "{" + "state:" + videoPlayer.getVideoState() + ",duration:" + videoPlayer.getDuration() + ",position:"
                    + videoPlayer.getCurrentPosition() + "}";
        }
        return null;
    }

    /**
     * These callbacks only log, except onVideoError, which tears the ad down, and onVideoCached,
     * which shows a preloaded ad.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            AdData.VideoPlayer videoPlayer = nativeExpressADView.getBoundData()
                    .getProperty(AdData.VideoPlayer.class);
            Log.i(TAG, "onVideoInit: " + getVideoInfo(videoPlayer));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoLoading");
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError error) {
            // A video error ends the ad without sending any fail report to ControlSDK.
            destroyAd();
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            AdData.VideoPlayer videoPlayer = nativeExpressADView.getBoundData()
                    .getProperty(AdData.VideoPlayer.class);
            Log.i(TAG, "onVideoStart: " + getVideoInfo(videoPlayer));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            AdData.VideoPlayer videoPlayer = nativeExpressADView.getBoundData()
                    .getProperty(AdData.VideoPlayer.class);
            Log.i(TAG, "onVideoPause: " + getVideoInfo(videoPlayer));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            AdData.VideoPlayer videoPlayer = nativeExpressADView.getBoundData()
                    .getProperty(AdData.VideoPlayer.class);
            Log.i(TAG, "onVideoComplete: " + getVideoInfo(videoPlayer));
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            // Caching that finishes after destroyAd is ignored.
            if(!NativeExpressDemoActivity.this.canShow){
                return;
            }
            Log.i(TAG, "onVideoCached");
            // 使用已保存的广告视图，而不是回调传入的视图
            if (isPreloadVideo && NativeExpressDemoActivity.this.nativeExpressADView != null) {
                // The container is emptied first so the preloaded view is its only child.
                if (mExpressContainer.getChildCount() > 0) {
                    mExpressContainer.removeAllViews();
                }
                mExpressContainer.addView(NativeExpressDemoActivity.this.nativeExpressADView);
                NativeExpressDemoActivity.this.nativeExpressADView.render();
            }
        }
    };
}
