/*
 * Loads and shows a template-rendered interstitial from the Toutiao ad SDK, and reports its life
 * cycle to the game and to ControlSDK. createAd stores the order through AdBaseClass and then
 * calls loadAd. loadAd builds the native loader, picks a height from the order's size string and
 * requests one ad. The first ad returned gets its listeners bound and is rendered, and a
 * successful render shows it on showContext. Show, click, close and download events go to the game
 * through InterFaceSDK or are uploaded through ControlSDK. Load errors, render failures and
 * dismissal all end in destroyAd.
 */
package org.cocos2dx.javascript.toutiao;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.mySDK.BaseClass.AdBaseClass;
import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.InterFaceSDK;
import org.cocos2dx.javascript.mySDK.Tool.GamePointToSdk;
import org.cocos2dx.javascript.mySDK.Tool.SdkSize;
import org.cocos2dx.javascript.mySDK.constant.AdHandle;
import org.cocos2dx.javascript.mySDK.constant.ServerInterFace;
import org.cocos2dx.javascript.mySDK.constant.ToJsAdHandle;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

/**
 * 这个页面演示插全屏广告---模板渲染
 */
public class InteractionExpressActivity extends AdBaseClass {


    /**
     * Built by initTTSDKConfig on every loadAd and dropped by destroyAd, so a new request has to
     * go through loadAd again.
     */
    private TTAdNative mTTAdNative;

    /**
     * First ad of the latest successful load. destroyAd destroys it but keeps the reference, so
     * onAdDismiss can still call destroy on it after destroyAd.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * Taken just before render and used only to log how long a failed render took.
     */
    private long startTime = 0;

    /**
     * Set on the first onDownloadActive and never cleared here, so the downloading toast appears
     * at most once per object.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Limits the requestAdSuccess upload to the first onAdShow of this object; nothing resets it.
     */
    private boolean showSuccess = false;
    private TTAdDislike mTTAdDislike;


    public InteractionExpressActivity(int adTimeOut) {
        super(adTimeOut);
    }



    /**
     * 设置广告的交互监听
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // A click is passed to the game with the VideoShow handle and uploaded to
                // ControlSDK as AdClick.
                InterFaceSDK.bringToGameHandle(ToJsAdHandle.VideoShow,ServerInterFace.InteractionJsInterface,ADInfo);
                ControlSDK.getInstance().uploadAdHandle(AdHandle.AdClick,ADInfo);
            }

            @Override
            public void onAdDismiss() {
                // destroyAd runs first, so the base class, the loader and TouTiaoSDkinterface are
                // torn down before the game hears VideoClose. mTTAd is then destroyed a second
                // time because destroyAd keeps the reference.
                destroyAd();
                InterFaceSDK.bringToGameHandle(ToJsAdHandle.VideoClose,ServerInterFace.InteractionJsInterface,ADInfo);
                mTTAd.destroy();
            }

            @Override
            public void onAdShow(View view, int type) {
                // removeAdTime runs as soon as the ad is visible, before any reporting, and
                // VideoShow goes to the game on every show.
                removeAdTime();
                InterFaceSDK.bringToGameHandle(ToJsAdHandle.VideoShow,ServerInterFace.InteractionJsInterface,ADInfo);
                if(!showSuccess){
                    showSuccess=true;
                    ControlSDK.getInstance().uploadAdHandle(AdHandle.requestAdSuccess,ADInfo);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A failed render tears the ad down but sends nothing to the game or ControlSDK;
                // only the log below records it.
                destroyAd();
                // Logs the milliseconds since render() was called in onNativeExpressAdLoad.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render width:" + width+" height"+height);
                // The ad is shown only after rendering succeeds. The cast requires showContext to
                // be an Activity, otherwise it throws ClassCastException.
                mTTAd.showInteractionExpressAd((Activity) showContext);
            }
        });
        // 仅下载类广告（交互类型 4）需要下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                TToast.show(showContext, "点击开始下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag limits this toast to the first onDownloadActive call.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    TToast.show(showContext, "下载中，点击暂停", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(showContext, "下载暂停，点击继续", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(showContext, "下载失败，点击重新下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                TToast.show(showContext, "安装完成，点击图片打开", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // A finished download is the only download event uploaded to ControlSDK; the other
                // download events only show toasts.
                ControlSDK.getInstance().uploadAdHandle(AdHandle.AdDownload,ADInfo);
                TToast.show(showContext, "点击安装", Toast.LENGTH_LONG);
            }
        });
    }


    /**
     * 初始化头条SDK配置
     */
    private void initTTSDKConfig() {
        // Runs on every loadAd, so each load gets a fresh loader after destroyAd has cleared the
        // old one.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(showContext);
        TTAdManagerHolder.get().requestPermissionIfNecessary(showContext);
    }


    /**
     * 拉取插全屏广告--模板渲染
     *
     * @param codeId 广告位id
     * @param width
     * @param height
     */
    private void loadExpressAd(String codeId, int width, int height) {
        // Requests a single ad at the width and height that loadAd has already converted;
        // onNativeExpressAdLoad uses only the list's first element.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();

        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // On a load error the ad is torn down before ControlSDK is told the show failed;
                // the game gets no handle from this path.
                destroyAd();
                ControlSDK.getInstance().showAdFail(ADInfo);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list returns without calling destroyAd and without reporting a
                // failure.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // startTime is taken just before render so that onRenderFail can log the render
                // duration.
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    /**
     * super.createAd runs before loadAd, which reads ADInfo and showContext.
     */
    public void createAd(Context context, ResponseAdOder adOder) {
        super.createAd(context, adOder);
        loadAd();
    }

    public void destroyAd() {
        super.destroyAd();
        if (mTTAdNative != null) {
            mTTAdNative = null;
        }


        // mTTAd is destroyed but not set to null, so a later destroyAd or onAdDismiss calls
        // destroy on it again.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        // TouTiaoSDkinterface is told the interstitial is gone on every call.
        TouTiaoSDkinterface.destroyInterstitial();
    }


    public void loadAd() {
        // Prints the order's channel, class and ad ids, and then its size, to standard output
        // before loading.
        System.out.println("头条插屏");

        System.out.println(ADInfo.getAdCannalId());

        System.out.println(ADInfo.getAdClassId());

        System.out.println(ADInfo.getAdId());
        initTTSDKConfig();
        System.out.println("头条插屏111");
        int height = 0;

        System.out.println("头条插屏尺寸"+ADInfo.getAdSize());

        // The size string picks the requested height in game units. An exact "2:3" gives 900,
        // "3:2" gives 400, and null or any other string (for example "2:3 " with a space) gives
        // 600. The width is always 600.
        if(ADInfo.getAdSize()!=null){
            if(ADInfo.getAdSize().equals("2:3")){
                height = 900;
            }else if(ADInfo.getAdSize().equals("3:2")){
                height = 400;
            }else{
                height = 600;
            }
        }else{
            height = 600;
        }

        // GamePointToSdk converts the game-unit size into the size handed to the SDK. For example,
        // a "2:3" order calls sizeToSdk(600, 900), and the result's width and height become the
        // accepted view size.
        SdkSize sizeToSdk = GamePointToSdk.getInstance(showContext).sizeToSdk(600, height);
        loadExpressAd(ADInfo.adId,sizeToSdk.getWidth(), sizeToSdk.getHeight() );
    }
}
