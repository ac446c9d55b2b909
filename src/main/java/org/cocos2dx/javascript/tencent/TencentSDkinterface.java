/*
 * Static entry points through which the app creates Tencent ad objects for an ad order. init and
 * initSplash store the Activity contexts that later show calls pass to createAd, so they must run
 * first. Reward video, banner, interstitial and native ads use the context from init; splash uses
 * the one from initSplash. The destroy methods are called from each ad's destroyAd.
 */
package org.cocos2dx.javascript.tencent;

import android.app.Activity;
import android.content.Context;

import org.cocos2dx.javascript.mySDK.NativeAdManager;
import org.cocos2dx.javascript.mySDK.Tool.GamePointToSdk;
import org.cocos2dx.javascript.mySDK.Tool.SdkPoint;
import org.cocos2dx.javascript.mySDK.Tool.SdkSize;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

/**
 * Static holder keeping at most one instance per ad type. Each show call replaces the held
 * instance (a held banner is destroyed first), and each ad's destroyAd clears it again.
 */
public class TencentSDkinterface {


	/**
	 * Used only by showSplash.
	 */
	private static Activity SplashContext;
	//广告创建的活动
	private static Activity showContext;
	//奖励视频上下文
	private static Activity rewardVideoContext;
	//插屏广告
	private static UnifiedInterstitialADActivity interstitialAD;
	//开屏广告
	private static SplashActivity splash;

	//广点通Banner广告
	private static UnifiedBannerActivity Banner;
	//奖励视频
	private static RewardVideoActivity rewardVideo;
	//初始化
	public static void init(Context mcontext) {
		// The cast fails for a non-Activity context; every show method except showSplash depends
		// on this value.
		showContext = (Activity) mcontext;
	}

	/////////////////////////奖励视频///////////////////////////////
	public static void initRewardVideo(Context mcontext){
		rewardVideoContext = (Activity) mcontext;
	}

	/**
	 * An earlier reward instance is overwritten without calling its destroyAd, unlike the banner
	 * path.
	 */
	public static void showRewardVideo(ResponseAdOder adOder){
		rewardVideo = new RewardVideoActivity(0);
		rewardVideo.createAd(showContext,adOder);
	}
	public static void  destroyRewardVideo(){
		rewardVideo = null;
	}

	///////////////////////Banner////////////////////////////////////////////
	public static void showBannerTop(ResponseAdOder adOder) {
		// Destroying the old banner also runs destroyBanner, which nulls the field before the new
		// banner is assigned.
		if (Banner != null) {
			Banner.destroyAd();
		}
		Banner = new UnifiedBannerActivity(0);
		Banner.createAd(showContext, adOder);
	}

	//摧毁Top广告
	public static void destroyBanner() {
		 Banner = null ;
	}

	public static void showBannerBom() {

	}


	///////////////////////插屏广告////////////////////////////////////////////
	public static void showInterstitial(ResponseAdOder adOder) {
		interstitialAD = new UnifiedInterstitialADActivity(0);
		interstitialAD.createAd(showContext, adOder);
	}
	//摧毁Interstitial广告
	public static void destroyInterstitial() {
           interstitialAD = null;
	}

	///////////////////////开屏广告///////////////////////////////
	public static void initSplash(Context mcontext) {
		SplashContext = (Activity) mcontext;
	}

	public static void showSplash(ResponseAdOder adOder){
		splash = new SplashActivity(0);
		splash.createAd(SplashContext,adOder);
	}

	public static void destroySplash() {
		splash = null;
	}


	//////////////////////原生广告////////////////////////////
	public static void showNativeExpress(ResponseAdOder adOder) {

		// Position and size are stored by NativeAdManager in game coordinates and converted by
		// GamePointToSdk before use.
		SdkPoint point = NativeAdManager.getInstance().getPoint();
		SdkSize size = NativeAdManager.getInstance().getSize();

		SdkPoint newPoint = GamePointToSdk.getInstance(showContext).pointToSdk(point.getPisX(),point.getPisY());

		SdkSize newSize = GamePointToSdk.getInstance(showContext).sizeToSdk(size.getWidth(),size.getHeight());

		NativeExpressDemoActivity nativeExpress = new NativeExpressDemoActivity(0);
		// The native ad is kept by NativeAdManager rather than in a static field here, and it is
		// added before initNativeAd runs.
		NativeAdManager.getInstance().addOneAd(nativeExpress);
		nativeExpress.initNativeAd(showContext, adOder, newSize.getWidth(),
				newSize.getHeight(), newPoint.getPisX(), newPoint.getPisY());
	}
	public static void destroyNativeExpress() {
	}
}
