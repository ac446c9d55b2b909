/*
 * Exposes the static calls the game's JS code makes to load and manage ads, and the call that
 * sends results back to JS. The init methods store the hosting activity, record the device ICCID
 * and package name in AdOrderData, start each ad network and then ask the server for the current
 * ad orders. Load methods hand an ad class to ControlSDK, while native-ad calls go through
 * NativeAdManager keys. Splash and reward-video screens are left through jump on the activity
 * stored by their own init method.
 */
package org.cocos2dx.javascript.mySDK;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qq.e.comm.managers.GDTADManager;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MainRewardVideoActivity;
import org.cocos2dx.javascript.MainSplashActivity;
import org.cocos2dx.javascript.baidu.BaiDuSDKinterface;
import org.cocos2dx.javascript.baidu.CpuAdActivity;
import org.cocos2dx.javascript.baidu.CpuVideoActivity;
import org.cocos2dx.javascript.mySDK.Data.AdOrderData;
import org.cocos2dx.javascript.mySDK.Tool.PhoneInfoUtils;
import org.cocos2dx.javascript.mySDK.constant.AdClass;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;
import org.cocos2dx.javascript.tencent.TencentSDkinterface;
import org.cocos2dx.javascript.toutiao.TTAdManagerHolder;
import org.cocos2dx.javascript.toutiao.TouTiaoSDkinterface;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Static entry points called from the game's JS side. Each activity field is set by its own init
 * method and must be set before the methods that use it. init sets showContext, initForSplash sets
 * splashActivity, and initForRewardVideo sets rewardVideoActivity.
 */
public class InterFaceSDK {
    /**
     * Replaced on every init or initForSplash call, each time built from that call's activity.
     */
    public static PhoneInfoUtils myPhone;

    private static MainSplashActivity splashActivity;
    private static MainRewardVideoActivity rewardVideoActivity;
    private static AppActivity showContext;

    public InterFaceSDK () {

    }

    /**初始化*/
    public static void init(Context context) {
        Log.i("InterFaceSDK", "init.....");
        // The context must be an AppActivity; it is kept for posting JS callbacks and starting the
        // news screens.
        showContext = (AppActivity)context;
        AdParentContainer.getInstance().initAdParentContainer(context);
        myPhone = new PhoneInfoUtils(showContext);
        // Device id and app mark must be stored before the server request below, because every ad
        // report in ControlSDK.uploadAdHandle reads them from AdOrderData.
        AdOrderData.getInstance().setEquipId(myPhone.getIccid());
        AdOrderData.getInstance().setAppMark(showContext.getPackageName());
        //------------------------------app描述数据--END-------------------------------

        //各广告平台初始化
        TTAdManagerHolder.init(context);    //头条
        GDTADManager.getInstance().initWith(context, "YOUR_GDT_APP_ID");    //腾讯
        TouTiaoSDkinterface.init(context);
        TencentSDkinterface.init(context);
        BaiDuSDKinterface.init(context);

        //首先请求服务器拿到最新广告数据
        NetMessage.getInstance().requetServerAllAdOrder(false);
    }


    /**初始化启示屏*/
    public static void initForSplash(Context context) {
        // The splash path repeats the device and network setup without building the ad containers,
        // uses each network's splash init, and passes true rather than false to the server
        // request.
        splashActivity = (MainSplashActivity)context;
        myPhone = new PhoneInfoUtils(splashActivity);
        AdOrderData.getInstance().setEquipId(myPhone.getIccid());
        AdOrderData.getInstance().setAppMark(splashActivity.getPackageName());
        //------------------------------app描述数据--END-------------------------------

        //各广告平台初始化
        TTAdManagerHolder.init(context);    //头条
        GDTADManager.getInstance().initWith(context, "YOUR_GDT_APP_ID");    //腾讯
        TouTiaoSDkinterface.initSplash(context);
        TencentSDkinterface.initSplash(context);
        BaiDuSDKinterface.initSplash(context);

        //首先请求服务器拿到最新广告数据
        NetMessage.getInstance().requetServerAllAdOrder(true);
    }

    /**初始化激励视频*/
    public static void initForRewardVideo(Context context) {
        // Only stores the activity and prepares each network's reward-video side; no device data
        // is stored and no server request is made here.
        rewardVideoActivity = (MainRewardVideoActivity) context;
        TouTiaoSDkinterface.initRewardVideo(context);
        TencentSDkinterface.initRewardVideo(context);
        BaiDuSDKinterface.initRewardVideo(context);
    }

    /**加载启动页广告*/
    public static void loadSplashAD() {
        ControlSDK.getInstance().getAdFromSDK(AdClass.SplashAD);
    }

    /**加载banner广告*/
    public static void loadBannerAD() {
        // Each load call only starts a request; failures reach JS later through bringToGameHandle.
        ControlSDK.getInstance().getAdFromSDK(AdClass.BannerAD);
    }

    /**加载插屏广告*/
    public static void loadInterstitialAD() {
        System.out.println("loadInterstitialAD展示插屏");
        ControlSDK.getInstance().getAdFromSDK(AdClass.InterstitialAD);
    }

    /**加载激励视频广告*/
    public static void loadRewardVideoAD() {
        ControlSDK.getInstance().getAdFromSDK(AdClass.RewardVideoAD);
        System.out.println("loadRewardVideoAD展示激励视频");
    }

    /**加载全屏视频广告*/
    public static void loadFullScreenVideoAD() {
        ControlSDK.getInstance().getAdFromSDK(AdClass.FullScreenVideoAD);
    }

    /**加载穿山甲Draw视频广告*/
    public static void loadDrawVideoAD() {
        // Bypasses ControlSDK, so no priority lookup, server report or fallback happens for draw
        // video.
        TouTiaoSDkinterface.showDrawNativeVodeo();
    }

    /**加载feed广告*/
    public static String loadNativeAD(int width, int height, int pointX, int pointY) {
        System.out.println("loadNativeAD: ");
        // The key is bumped before the request, so an ad added through addOneAd lands under the
        // key returned to JS. Position and size sit in shared fields and describe only the latest
        // request. Example: the first call returns "1001", since the counter starts at 1000.
        NativeAdManager.getInstance().addKey();
        NativeAdManager.getInstance().setPoint(pointX, pointY);
        NativeAdManager.getInstance().setSize(width, height);
        ControlSDK.getInstance().getAdFromSDK(AdClass.NativeAD);
        return NativeAdManager.getInstance().getLastKey() + "";
    }

    /**设置feed广告的位置*/
    public static void setNativeAdPosition(String key, int pointX, int pointY) {
        NativeAdManager.getInstance().setOneAdPosition(key, pointX, pointY);
    }

    /**关闭某个Native广告*/
    public static void closeNativeAD(String key) {
        NativeAdManager.getInstance().closeOneAd(key);
    }

    /**隐藏某个Native广告*/
    public static void hideNativeAD(String key) {
        System.out.println("hideNativeAD: " + key);
        NativeAdManager.getInstance().hideOneAd(key);
    }

    /**显示某个Native广告*/
    public static void showNativeAD(String key) {
        NativeAdManager.getInstance().showOneAd(key);
    }

    public static void showNews() {
        // A new CpuAdActivity object is built directly here and given showContext to load its
        // content.
        CpuAdActivity cpuAdActivity = new CpuAdActivity();
        cpuAdActivity.loadCpuAd(showContext);

    }

    public static void showNewsVideo() {
        // Needs showContext from init, as does showNews.
        Intent intent = new Intent(showContext, CpuVideoActivity.class);
        intent.putExtra("webAccountId", true);
        showContext.startActivity(intent);
    }

    /**
     * Sends "code#channel#adId" to a JS function. For example, code 102, channel 101 and ad id
     * 2041002530179702 produce cc.onVideoADResp("102#101#2041002530179702"), and a null order
     * produces "104##". The call is posted to the GL thread where Cocos runs its JS engine, and it
     * needs showContext from init.
     */
    public static void bringToGameHandle(int code, String jsFuncName, ResponseAdOder responseAdOder) {
        String putResult = code + "##";
        if(responseAdOder != null) {
            int adType = responseAdOder.getAdCannalId();
            String adPosition = responseAdOder.getAdId();
            putResult = code + "#" + adType + "#" + adPosition;
        }
        final String finishResult = putResult;
        showContext.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(jsFuncName+ "(\""+ finishResult+"\")");
            }
        });
    }


    public static void goToMainActivity() {
        // Needs initForSplash to have stored splashActivity; ControlSDK calls this when no splash
        // ad could be shown.
        splashActivity.jump();
    }

    /**
     * Requires initForRewardVideo to have run; otherwise rewardVideoActivity is null.
     */
    public static void closeRewardVideoToMainActivity() {
        rewardVideoActivity.jump();
    }
}
