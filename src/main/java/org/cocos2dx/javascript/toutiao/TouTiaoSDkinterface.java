/*
 * Static entry point that keeps the activities used to show Toutiao ads and the current ad object
 * of each type. The init methods must run before the matching show methods, which pass the stored
 * Activity on to each ad's createAd. The destroy methods only null a reference;
 * SplashActivity.destroyAd calls destroySplash itself when its ad ends.
 */
package org.cocos2dx.javascript.toutiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.cocos2dx.javascript.mySDK.NativeAdManager;
import org.cocos2dx.javascript.mySDK.Tool.GamePointToSdk;
import org.cocos2dx.javascript.mySDK.Tool.SdkPoint;
import org.cocos2dx.javascript.mySDK.Tool.SdkSize;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

public class TouTiaoSDkinterface {
    /**
     * Host for interstitial, banner, reward video and native ads; set by init.
     */
    static private Activity showContext;
    /**
     * Host for the splash only, set by initSplash and separate from showContext.
     */
    static private Activity SplashContext;
    /**
     * Set by initRewardVideo but not read here; showRewardVideo uses showContext.
     */
    static private Activity rewardVideoContext;
    static private SplashActivity splash;
    static private BannerView bannerView;
    static private InteractionExpressActivity Interaction;
    static private  RewardVideoActivity rewardVideo;

    public static void init(Context context){
       showContext = (Activity)context;

    }
    public static void initRewardVideo(Context context){
        rewardVideoContext = (Activity)context;
    }

    public static void initSplash(Context context){
        SplashContext = (Activity)context;
    }

    public static void showDebug(){

   }
   public static void showSplash(ResponseAdOder adOder){
       // Every call builds a new SplashActivity, replacing the stored reference.
       splash = new SplashActivity(0);
       splash.createAd(SplashContext,adOder);
   }
    public static void showInterstitial(ResponseAdOder adOder){
        Interaction = new InteractionExpressActivity(0);
        Interaction.createAd(showContext,adOder);
    }
    public static void showBannerTop(ResponseAdOder adOder){
        Log.i("showBannerTop","toutiao showBannerTop0000");
        // Destroys the previous banner first so that only one is on screen at a time.
        if (bannerView != null) {
            bannerView.destroyAd();
        }
        bannerView = new BannerView(0);
        bannerView.createAd(showContext,adOder);

    }
    public static void showBannerBom(){


     }

    public static void showRewardVideo(ResponseAdOder adOder){
        rewardVideo = new RewardVideoActivity(0);
        rewardVideo.createAd(showContext,adOder);
    }

    public static void showDrawNativeVodeo(){
        // Opens a separate activity rather than building an ad object here.
        Intent intent = new Intent(showContext, DrawNativeExpressVideoActivity.class);
        showContext.startActivity(intent);
    }

    public static void showFullScreenVideo(){

            // The instance is not stored, so no destroy method exists for it.
            FullScreenVideoActivity fullScreenVideo = new FullScreenVideoActivity();
            fullScreenVideo.loadAD(showContext);


    }

    public static void showNativeExpress(ResponseAdOder adOder){
        SdkPoint position = NativeAdManager.getInstance().getPoint();
        SdkSize size  = NativeAdManager.getInstance().getSize();
        // Converts the game-space position and size held by NativeAdManager into SDK screen units
        // before the ad is placed.
        SdkPoint panP = GamePointToSdk.getInstance(showContext).pointToSdk(position.getPisX(),position.getPisY());
        SdkSize panSize = GamePointToSdk.getInstance(showContext).sizeToSdk(size.getWidth(),size.getHeight());


        NativeExpressActivity nativeExpress = new  NativeExpressActivity(0);
        // The ad is registered with NativeAdManager before it is initialized, so the manager holds
        // it from the start.
        NativeAdManager.getInstance().addOneAd(nativeExpress);
        nativeExpress.initNativeAd(showContext,adOder,panSize.getWidth(),panSize.getHeight(),
                panP.getPisX(),panP.getPisY());


    }
    public static void destroyNativeExpress(){
    }


    public static void destroySplash(){
        splash = null;
    }

    public static void destroyBanner(){
       bannerView = null;
    }
    public static void destroyRewardVideo(){
        rewardVideo = null;
    }
    public static void destroyInterstitial(){
        Interaction= null;
    }
}
