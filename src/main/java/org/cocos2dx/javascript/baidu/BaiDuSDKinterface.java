/*
 * Routes ad orders to ad objects of each kind. The init methods store the activity that each kind
 * is shown in. showSplash, showInterstitial and showBannerTop each build a fresh ad object with
 * timeout 0 and pass it the matching stored context. The matching init call must come before each
 * show call, since createAd receives whatever context is stored, which is null if none was set.
 */
package org.cocos2dx.javascript.baidu;

import android.app.Activity;
import android.content.Context;

import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

/**
 * Static holders for each activity context and for the single live ad of each kind. Every show
 * call replaces the previous ad (a held banner is destroyed first), and destroy* only drops the
 * reference.
 */
public class BaiDuSDKinterface {
    private static RSplashActivity splash;
    private static InterstitialAdActivity interstitial;
    private static BannerListActivity banner;
    private static Activity rewardVideoContext;
    private static Activity showContext;
    private static Activity splashContext;
    /*
	 *百度官方模块
	 */
    public static void init(Context context) {
        // The cast throws ClassCastException if context is not an Activity; the same holds for the
        // other two init methods.
        showContext = (Activity) context;
    }

    public static void initRewardVideo(Context context) {
        rewardVideoContext = (Activity) context;
    }

    public static void initSplash(Context context) {
        splashContext = (Activity) context;
    }

    public static void destroySplash() {
        splash = null;
    }

    public static void destroyInterstitial() {
        interstitial = null;
    }

    public static void destroyBanner() {
        banner = null;
    }

    public static void showSplash(ResponseAdOder addOrder) {
        splash = new RSplashActivity(0);
        splash.createAd(splashContext, addOrder);
    }

    public static void showInterstitial(ResponseAdOder addOrder) {
        interstitial = new InterstitialAdActivity(0);
        // Interstitials and banners share showContext, so both appear in the activity last passed
        // to init.
        interstitial.createAd(showContext, addOrder);
    }

    public static void showRewardVideo() {

    }

    public static void showBannerTop(ResponseAdOder addOrder) {
        if (banner != null) {
            banner.destroyAd();
        }
        banner = new BannerListActivity(0);
        banner.createAd(showContext, addOrder);
    }

    public static void showBannerBom() {

    }

    public static void showVideoPatch() {

    }

    public static void showNativeExpress() {

    }
}
