/*
 * Creates a banner for the ad order, adds it to the shared banner container from
 * AdParentContainer, and reports exposure, clicks and load failure through ControlSDK. createAd
 * needs an Activity context, since the banner view is built from one. Closing and load failure
 * both run destroyAd, which destroys the view and clears the banner held by TencentSDkinterface.
 */
package org.cocos2dx.javascript.tencent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

import org.cocos2dx.javascript.mySDK.AdParentContainer;
import org.cocos2dx.javascript.mySDK.BaseClass.AdBaseClass;
import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.constant.AdHandle;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

public class UnifiedBannerActivity extends AdBaseClass implements UnifiedBannerADListener {

	private static final String TAG = UnifiedBannerActivity.class.getSimpleName();


	UnifiedBannerView bv;

	String posId;
	//成功展示的时候上传一次
	private boolean showSuccess = false;

	public UnifiedBannerActivity(int adTimeOut) {
		super(adTimeOut);
	}
	//创建广告
	@Override
	public void createAd(Context showContext, ResponseAdOder adOder) {
		super.createAd(showContext, adOder);
		getBanner();
	}
	//摧毁广告
	@Override
	public void destroyAd() {
		super.destroyAd();
		if (bv != null) {
			bv.destroy();
			bv = null ;
		}
		TencentSDkinterface.destroyBanner();
	}

	public void getBanner() {
		// Covers a second call on the same instance: the old view is destroyed before its
		// reference is replaced below.
		if (bv != null) {
			bv.destroy();
		}
		// Read from the order stored by super.createAd, so getBanner must not run before createAd.
		this.posId = ADInfo.adId;

		// 创建Banner广告
		bv = new UnifiedBannerView(((Activity)showContext), posId , this);
		// 设置广告轮播时间，单位为s
		bv.setRefresh(30);
		//加载广告
		bv.loadAD();
		//添加到容器
		AdParentContainer.getInstance().getmBannerContainer().addView(bv);
	}

	/**
	 *  广告加载成功
	 */
	@Override
	public void onADReceive() {
		Log.i(TAG, "onADReceive");
	}

	@Override
	public void onADClicked() {
		ControlSDK.getInstance().uploadAdHandle(AdHandle.AdClick, ADInfo);
		// Logs an empty string when the view has no ext map.
		Log.i(TAG, "onADClicked : " + (bv.getExt() != null ? bv.getExt().get("clickUrl") : ""));
	}

	/**
	 *  转场动画播放完毕
	 */
	@Override
	public void onADCloseOverlay() {
		Log.i(TAG, "onADCloseOverlay");
	}

	@Override
	public void onADClosed() {
		// Closing ends this instance; the next showBannerTop builds a new one.
		destroyAd();
		Log.i(TAG, "onADClosed");
	}
// 广告曝光
	@Override
	public void onADExposure() {
		// Runs on every exposure, before the one-time success upload.
		removeAdTime();
		if(!showSuccess){
			showSuccess = true;
			ControlSDK.getInstance().uploadAdHandle(AdHandle.requestAdSuccess, ADInfo);
		}
		Log.i(TAG, "onADExposure");
		
	}

	@Override
	public void onADLeftApplication() {
		Log.i(TAG, "onADLeftApplication");
	}

	@Override
	public void onADOpenOverlay() {
		Log.i(TAG, "onADOpenOverlay");
	}

	@Override
	public void onNoAD(AdError adError) {
		// Teardown runs before the failure is reported to ControlSDK.
		destroyAd();
		String msg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
				adError.getErrorCode(), adError.getErrorMsg());
		ControlSDK.getInstance().showAdFail(ADInfo);
	}

}
