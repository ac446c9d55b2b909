/*
 * Loads a unified interstitial for the ad order and shows it as soon as onADReceive reports it
 * ready. For a video ad it first registers itself as media listener. Exposure sends VideoShow to
 * the game, uploads success once and shows a CountDownMask; closing sends VideoClose. loadAd
 * creates the ad, applies video options and starts the load, so createAd must supply the context
 * and order first. destroyAd destroys the SDK object and clears the instance held by
 * TencentSDkinterface.
 */
package org.cocos2dx.javascript.tencent;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

import org.cocos2dx.javascript.mySDK.BaseClass.AdBaseClass;
import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.InterFaceSDK;
import org.cocos2dx.javascript.mySDK.Tool.CountDownMask;
import org.cocos2dx.javascript.mySDK.constant.AdHandle;
import org.cocos2dx.javascript.mySDK.constant.ServerInterFace;
import org.cocos2dx.javascript.mySDK.constant.ToJsAdHandle;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

public class UnifiedInterstitialADActivity extends AdBaseClass implements UnifiedInterstitialADListener , UnifiedInterstitialMediaListener {

	private static final String TAG = UnifiedInterstitialADActivity.class.getSimpleName();

	private UnifiedInterstitialAD iad;
	//成功展示的时候上传一次
	private boolean showSuccess = false;
	public UnifiedInterstitialADActivity(int adTimeOut) {
		super(adTimeOut);
	}
	//创建广告
	@Override
	public void createAd(Context showContext, ResponseAdOder adOder) {
		super.createAd(showContext, adOder);
		loadAd();
	}
	//摧毁广告
	@Override
	public void destroyAd() {
		super.destroyAd();
		if (iad != null) {
			iad.destroy();
			iad = null ;
		}
		TencentSDkinterface.destroyInterstitial();
	}

	private String getPosID() {
		return ADInfo.adId;
	}

	/**
	 * 加载广告
	 */
	public void loadAd(){
		// getIAD replaces any earlier ad on this instance, so calling loadAd again reloads
		// cleanly.
		iad = this.getIAD(showContext);
		// Options are applied after creation and before loadAD, so they take effect for this
		// request.
		this.setVideoOption();
		iad.loadAD();
		
	}
	/**
	 *  如果选择支持视频的模版样式，请使用{@link com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener}
	 *  @return {@link UnifiedInterstitialAD}
	 */
	private UnifiedInterstitialAD getIAD(Context mcontext) {
		String posId = this.getPosID();
		// Any existing ad is closed and destroyed before the new one is built, keeping at most one
		// SDK ad per instance.
		if(iad != null){
			iad.close();
			iad.destroy();
			iad = null;
		}
		// The cast throws if the context passed to createAd is not an Activity.
		iad = new UnifiedInterstitialAD((Activity) mcontext, posId, this);
		return iad;
	}
	/**
	 *  设置广告的视频选项与播放策略
	 */
	private void setVideoOption() {
        VideoOption videoOption = new VideoOption.Builder().build();
        iad.setVideoOption(videoOption);
        // The literal 2 matches what getVideoPlayPolicy returns for policy 2, or for policy 0 when
        // wifi is off.
        iad.setVideoPlayPolicy(2);
    }
	// policy 为 0 时按是否连着 wifi 决定，1 与 2 原样返回，其余返回 0
	public static int getVideoPlayPolicy(int policy, Context context) {
		int VideoPolicy = 0;
        if(policy ==1) {
            VideoPolicy = 1;
        }else if(policy ==0) {
            // Only policy 0 needs the context. For example, policy 0 with wifi connected returns
            // 1, and with wifi off returns 2.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null result, such as on a device without wifi, is treated as not connected.
            NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if(info!=null && info.isConnected()) {
                VideoPolicy = 1;
            }else {
                VideoPolicy = 2;
            }
        }else if(policy ==2) {
            VideoPolicy = 2;
        }
        return VideoPolicy;
    }
	@Override
	public void onADClicked() {
		// A click also sends VideoShow to the game, the same event onADExposure sends.
		InterFaceSDK.bringToGameHandle(ToJsAdHandle.VideoShow , ServerInterFace.InteractionJsInterface, ADInfo);
		ControlSDK.getInstance().uploadAdHandle(AdHandle.AdClick,ADInfo);
		Log.i(TAG, "onADClicked : " + (iad.getExt() != null ? iad.getExt().get("clickUrl") : ""));
	}

	@Override
	public void onADClosed() {
		// Closing only notifies the game; destroyAd is not called, so the holder keeps this
		// instance until the next showInterstitial replaces it.
		InterFaceSDK.bringToGameHandle(ToJsAdHandle.VideoClose , ServerInterFace.InteractionJsInterface, ADInfo);
		Log.i(TAG, "onADClosed");
	}
	//广告展示的时候，把对应的信息传上来
	@Override
	public void onADExposure() {
		// Runs on every exposure; the success upload below happens once.
		removeAdTime();
		InterFaceSDK.bringToGameHandle(ToJsAdHandle.VideoShow , ServerInterFace.InteractionJsInterface, ADInfo);
		if(!showSuccess){
			showSuccess = true;
			ControlSDK.getInstance().uploadAdHandle(AdHandle.requestAdSuccess, ADInfo);
		}
		// The countdown mask uses the context given to createAd and is shown on every exposure.
		CountDownMask.getInstance(showContext).Show();
		Log.i(TAG, "onADExposure");

	}

	@Override
	public void onADLeftApplication() {
		Log.i(TAG, "onADLeftApplication");
	}

	@Override
	public void onADOpened() {
		Log.i(TAG, "onADOpened");
	}

	@Override
	public void onADReceive() {
		Log.i("onADReceive", "onADReceive");
		if (iad.getAdPatternType() == 2) {
			// 视频广告时设置视频相关的的监听
            iad.setMediaListener(this);
        }
		// Shows immediately on receive, so the ad is never held for later display.
		this.showAD();
		Log.d(TAG, "eCPM = " + iad.getECPM() + " , eCPMLevel = " + iad.getECPMLevel());

	}

	@Override
	public void onNoAD(AdError adError) {
		// Load failure reports to ControlSDK without calling destroyAd, so the holder's reference
		// stays until it is replaced.
		removeAdTime();
		ControlSDK.getInstance().showAdFail(ADInfo);
		String msg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
				adError.getErrorCode(), adError.getErrorMsg());

	}

	/**
	 *  显示广告
	 */
	private void showAD(){
		// The null check makes a show after destroyAd a no-op.
		if (iad != null) {
            iad.show();
        }
		System.out.println("显示插屏遮罩。。。");
	}
	/**
	 * 以弹窗形式展示插屏广告
	 */
	private void showAsPopup() {
		if (iad != null) {
			iad.showAsPopupWindow();
		}
	}
	/**
	 *  关闭广告
	 */
	private void close(){
		if(iad != null){
			iad.close();
		}
	}

    /**
     * Media callbacks only log. They arrive only after onADReceive has registered this object for
     * a video ad.
     */
    @Override
    public void onVideoCached() {
        Log.i(TAG, "onVideoCached");
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete"); // 视频播放完毕回调
    }

    @Override
    public void onVideoError(AdError adError) { // 视频播放失败回调
        // Video errors are only logged; they reach neither ControlSDK nor the game.
        Log.i(TAG, "onVideoError, code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg());
    }

    @Override
    public void onVideoInit() {
        Log.i(TAG, "onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        Log.i(TAG, "onVideoLoading");
    }

    @Override
    public void onVideoPageClose() {
        Log.i(TAG, "onVideoPageClose");

    }

    @Override
    public void onVideoPageOpen() {
        Log.i(TAG, "onVideoPageOpen");

    }

    @Override
    public void onVideoPause() {
        Log.i(TAG, "onVideoPause");
    }

    @Override
    public void onVideoReady(long duration) { // 视频初始化完成回调
        Log.i(TAG, "onVideoReady, duration = " + duration);
    }

    @Override
    public void onVideoStart() {
        Log.i(TAG, "onVideoStart");
    }
}
