/*
 * Loads a template-rendered feed ad from the Toutiao ad SDK and places its rendered view in the
 * inherited mExpressContainer, at the size given by sizeAd. loadNativeAd enables showing, builds
 * the loader and requests one ad. The first ad returned gets interaction and dislike listeners,
 * plus download listeners for download ads, and is then rendered. A successful render adds the
 * view only while canShow holds. Show and click events are uploaded through ControlSDK. Load
 * errors and render failures end in destroyAd, which also turns canShow off so that late renders
 * are discarded.
 */
package org.cocos2dx.javascript.toutiao;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.mySDK.BaseClass.NativeBaseClass;
import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.constant.AdHandle;

/**
 * 这个页面演示feeds模板渲染广告，可以由开发者自定义宽高
 */
public class NativeExpressActivity extends NativeBaseClass {


    /**
     * Built in loadNativeAd and dropped by destroyAd, so every request needs a fresh loadNativeAd.
     */
    private TTAdNative mTTAdNative;

    /**
     * Taken just before render and used in onRenderSuccess's log of render time.
     */
    private long startTime = 0;
    /**
     * destroyAd sets it false and loadNativeAd true again. After a destroy, rendered views are
     * not added and load errors skip showAdFail.
     */
    private boolean canShow=true;
    /**
     * Limits the requestAdSuccess upload to the first onAdShow of this object; nothing resets it.
     */
    private boolean showSuccess = false;
    private boolean mHasShowDownloadActive = false;
    /**
     * First ad of the latest load. destroyAd destroys it without clearing the reference.
     */
    private TTNativeExpressAd mTTAd;
    private TTAdDislike mTTAdDislike;

    public NativeExpressActivity(int adTimeOut){
        super(adTimeOut);
    }

    /**
     * 设置广告的交互交互
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

                // Clicks are only uploaded to ControlSDK; this class sends nothing to the game.
                ControlSDK.getInstance().uploadAdHandle(AdHandle.AdClick,ADInfo);
            }

            @Override
            public void onAdShow(View view, int type) {

                Log.e("ExpressView" + "onAdShow ", "onAdShow111 :");

                // removeAdTime runs on every show, before the one-time success upload.
                removeAdTime();
                if(!showSuccess){
                    showSuccess=true;
                    ControlSDK.getInstance().uploadAdHandle(AdHandle.requestAdSuccess,ADInfo);
                }

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A failed render tears down and turns canShow off, without reporting a failure to
                // ControlSDK.
                destroyAd();
                Log.e("ExpressView" + " toutiao","render fail:");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView" + " toutiao","render suc:" + (System.currentTimeMillis() - startTime) );

                //返回view的宽高 单位 dp  把广告View 添加到容器中
                mExpressContainer.removeAllViews();
                // The container is emptied whether or not the view is added, so a render that
                // arrives after destroyAd leaves the container empty.
                if(canShow){
                    mExpressContainer.addView(view);
                }
            }

        });
        //dislike设置
        bindDislike(ad, false);
        // 仅下载类广告（交互类型 4）需要下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }

    /**
     * 设置广告的不喜欢, 注意：建议开发者可以根据广告返回的TTAdDislike,打开自定义的不喜欢页面
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // bindAdListener always passes false, so this class uses only the default callback below.
        // The custom branch needs non-empty filter words; without them it returns without setting
        // any dislike handling.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            // The dialog lists the ad's filter words, and picking one clears the container.
            final DislikeDialog dislikeDialog = new DislikeDialog(showContext, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback((Activity) showContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            // Cancelling the dislike choice leaves the ad on screen.
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 请求广告
     */
    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeigt) {
        // Clears any previous ad view before the new request is made.
        mExpressContainer.removeAllViews();

        //step4:创建feed广告请求类型参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeigt) //期望模板广告view的size,单位dp
                .build();
        //step5:请求广告，调用feed广告异步请求接口，加载到广告后，拿到广告素材自定义渲染
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // canShow is checked before destroyAd turns it off. As a result, a load error
                // reports showAdFail only if no destroy has happened since loadNativeAd.
                if(canShow) {
                    ControlSDK.getInstance().showAdFail(ADInfo);
                }
                // Shows the SDK's error code and message in a toast before the teardown.
                TToast.show(showContext, "load error : " + code + ", " + message);
                mExpressContainer.removeAllViews();
                destroyAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns without teardown or a failure report, leaving the
                // container empty from loadExpressAd.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();


                mTTAd.render();
            }
        });
    }

    public void destroyAd(){
        super.destroyAd();
        // canShow goes off before the ad is destroyed, so render and error callbacks after this
        // point neither add views nor report a failure.
        canShow=false;
        System.out.println("destroyAd toutiao");
        if (mTTAdNative != null) {
            mTTAdNative = null;
        }


        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }




    @Override
    public void loadNativeAd() {
        canShow=true;
        // A new loader is made on every load because destroyAd nulls the previous one.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(showContext);
        TTAdManagerHolder.get().requestPermissionIfNecessary(showContext);
        // sizeAd's width and height become the accepted view size, and ADInfo.adId becomes the
        // slot's code id.
        loadExpressAd(ADInfo.adId, sizeAd.getWidth(), sizeAd.getHeight());
    }
}
