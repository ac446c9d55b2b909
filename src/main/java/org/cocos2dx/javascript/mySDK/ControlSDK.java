/*
 * Routes each ad request to one ad network and walks a fallback chain when networks fail.
 * getAdFromSDK asks AdOrderData for the top-priority order of an ad class and dispatches on its
 * channel to the Tencent, TouTiao or BaiDu wrapper, reporting the request to the server first
 * through uploadAdHandle. On failure, showAdFail reports it and either retries getAdFromSDK or,
 * once the class's order index reaches FailAdIndex, gives up through allAdFail. allAdFail resets
 * the index to 0 and either tells the game or closes the splash or reward-video screen.
 */
package org.cocos2dx.javascript.mySDK;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.baidu.BaiDuSDKinterface;
import org.cocos2dx.javascript.mySDK.Data.AdOrderData;
import org.cocos2dx.javascript.mySDK.constant.AdCanal;
import org.cocos2dx.javascript.mySDK.constant.AdClass;
import org.cocos2dx.javascript.mySDK.constant.AdHandle;
import org.cocos2dx.javascript.mySDK.constant.ServerInterFace;
import org.cocos2dx.javascript.mySDK.constant.ToJsAdHandle;
import org.cocos2dx.javascript.mySDK.model.RequestAdHandle;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;
import org.cocos2dx.javascript.tencent.TencentSDkinterface;
import org.cocos2dx.javascript.toutiao.TouTiaoSDkinterface;

public class ControlSDK {
    private static ControlSDK instance;

    public static ControlSDK getInstance() {
        if(instance == null) {
            synchronized (ControlSDK.class) {
                if(instance == null) {
                    instance = new ControlSDK();
                }
            }
        }
        return instance;
    }

    private Map<String, Integer> AdHandleMap = new HashMap<String, Integer>();

    public ControlSDK() {

    }

    /**
     * Each failure is reported as requestAdFail, which also records a failed show for the order's
     * cooldown. Example: if the index after showAdFailToNet is still not FailAdIndex, getAdFromSDK
     * runs again for the same ad class and may pick another channel; when it equals FailAdIndex,
     * no further network is tried.
     */
    public void showAdFail( ResponseAdOder responseOrder ) {
        uploadAdHandle(AdHandle.requestAdFail, responseOrder);
        AdOrderData.getInstance().showAdFailToNet(responseOrder.adClassId);
        if(AdOrderData.getInstance().getOrderIndex(responseOrder.adClassId) != ServerInterFace.FailAdIndex) {
            getAdFromSDK(responseOrder.adClassId);
        }
        else {
            allAdFail(responseOrder, responseOrder.getAdClassId());
        }
    }

    /**
     * responseOrder may be null, because getAdFromSDK passes null when no order exists; the game
     * then receives the code followed by "##". Banner and native classes only get the index reset,
     * with no message to the game.
     */
    public void allAdFail(ResponseAdOder responseOrder, int adType) {
        Log.i("mySdkError:", "广告列表全部拉取失败");
        // The index goes back to 0 so that a later failure of this class is not taken at once by
        // showAdFail as the end of the list.
        AdOrderData.getInstance().setOrderIndex(adType, 0);
        if(adType == AdClass.RewardVideoAD) {
            InterFaceSDK.bringToGameHandle(ToJsAdHandle.VideoFail, ServerInterFace.RewardVideoJsInterface, responseOrder);
            InterFaceSDK.closeRewardVideoToMainActivity();
        }
        else if (adType == AdClass.InterstitialAD) {
            InterFaceSDK.bringToGameHandle(ToJsAdHandle.VideoFail, ServerInterFace.InteractionJsInterface, responseOrder);
        }
        else if (adType == AdClass.SplashAD) {
            InterFaceSDK.goToMainActivity(); //关闭启示屏
        }

    }

    public void getAdFromSDK(int adType)
    {

        ResponseAdOder oder = AdOrderData.getInstance().getPriorityAdInfo(adType);
        System.out.println("getAdFromSDK11:" + adType);
        System.out.println(oder);

        // With no order for the class, every network is skipped and allAdFail gets a null order,
        // so nothing is reported to the server.
        if(oder == null) {
            allAdFail(oder ,adType);
            return;
        }

        int adserverCannalType = oder.adCannalId;  //优先级最高的广告渠道
        switch (adserverCannalType) {
            case AdCanal.Tencent:
                requestTencentSdk(oder);  //腾讯SDK
                break;
            case AdCanal.TouTiao:
                requestTouTiaoSdk(oder);  //头条SDK
                break;
            case AdCanal.BaiDu:
                requestBaiDuSdk(oder);  //百度SDK
                break;
            // An unknown channel only logs: no failure is reported and no fallback or game
            // callback follows.
            default:
                Log.i("mySdkError:", "没有该渠道类型"+ adserverCannalType);
                break;
        }

    }

    //百度
    public void requestBaiDuSdk(ResponseAdOder data) {
        // BaiDu has no reward-video or native case, so those orders fall to default, which counts
        // as a failed show and moves down the chain through showAdFail; the Tencent and TouTiao
        // defaults only log.
        switch (data.adClassId) {
            case AdClass.SplashAD:
                uploadAdHandle(AdHandle.requestAd, data);
                BaiDuSDKinterface.showSplash(data);
                break;
            case AdClass.BannerAD:
                uploadAdHandle(AdHandle.requestAd, data);
                BaiDuSDKinterface.showBannerTop(data);
                break;
            case AdClass.InterstitialAD:
                uploadAdHandle(AdHandle.requestAd, data);
                BaiDuSDKinterface.showInterstitial(data);
                break;
            default:
                Log.i("mySdkError:", "BaiDu没有该广告类型"+ data.adClassId);
                showAdFail(data);
                break;
        }
    }

    //腾讯
    public void requestTencentSdk(ResponseAdOder data) {
        switch (data.adClassId) {
            case AdClass.SplashAD:
                uploadAdHandle(AdHandle.requestAd, data);
                TencentSDkinterface.showSplash(data);
                break;
            case AdClass.BannerAD:
                uploadAdHandle(AdHandle.requestAd, data);
                TencentSDkinterface.showBannerTop(data);
                break;
            case AdClass.InterstitialAD:
                uploadAdHandle(AdHandle.requestAd, data);
                TencentSDkinterface.showInterstitial(data);
                break;
            case AdClass.RewardVideoAD:
                uploadAdHandle(AdHandle.requestAd, data);
                TencentSDkinterface.showRewardVideo(data);
                break;
            case AdClass.NativeAD:
                uploadAdHandle(AdHandle.requestAd, data);
                TencentSDkinterface.showNativeExpress(data);
                break;
            default:
                Log.i("mySdkError:", "Tencent没有该广告类型"+ data.adClassId);
                break;
        }
    }

    //头条
    public void requestTouTiaoSdk(ResponseAdOder data) {
        switch (data.adClassId) {
            case AdClass.SplashAD:
                uploadAdHandle(AdHandle.requestAd, data);
                TouTiaoSDkinterface.showSplash(data);
                break;
            case AdClass.BannerAD:
                uploadAdHandle(AdHandle.requestAd, data);
                TouTiaoSDkinterface.showBannerTop(data);
                break;
            case AdClass.InterstitialAD:
                uploadAdHandle(AdHandle.requestAd, data);
                TouTiaoSDkinterface.showInterstitial(data);
                break;
            case AdClass.RewardVideoAD:
                uploadAdHandle(AdHandle.requestAd, data);
                TouTiaoSDkinterface.showRewardVideo(data);
                break;
            case AdClass.NativeAD:
                uploadAdHandle(AdHandle.requestAd, data);
                TouTiaoSDkinterface.showNativeExpress(data);
                break;
            // Full-screen video is the one case whose wrapper call takes no order, so here the
            // order serves only the report.
            case AdClass.FullScreenVideoAD:
                uploadAdHandle(AdHandle.requestAd, data);
                TouTiaoSDkinterface.showFullScreenVideo();
                break;
            // 107 (draw video) is opened by InterFaceSDK.loadDrawVideoAD, not from here: this case
            // neither reports nor shows, and no fallback follows.
            case AdClass.DrawVideoAD:
                break;
            default:
                Log.i("mySdkError:", "TouTiao没有该广告类型"+ data.adClassId);
                break;
        }
    }

    //广告操作词 SDK开始显示 操作词
    public void uploadAdHandle(int operation, ResponseAdOder responseOrder) {
        // Every operation is sent to the server with the device id and app mark that the init
        // methods stored in AdOrderData; responseOrder must be non-null.
        Log.i("SDK_uploadAdHandle:",  "上传广告数据" + " 渠道：" + responseOrder.adCannalId + " 广告类型" + responseOrder.adClassId +
                " 广告位：" + responseOrder.adId + " 操作："+  operation);
        RequestAdHandle upDataOrderHandle = new RequestAdHandle();
        upDataOrderHandle.responseOrder = responseOrder;
        upDataOrderHandle.equipId = AdOrderData.getInstance().getEquipId();
        upDataOrderHandle.appMark = AdOrderData.getInstance().getAppMark();
        upDataOrderHandle.handle = operation;
        NetMessage.getInstance().reportAdOrderHandle(upDataOrderHandle);
        boolean showSuccess = false;


        // Only success and failure change local state. Success resets the class's order index to 0
        // and records a successful show for the cooldown, and failure records an unsuccessful one.
        // Any other operation, such as requestAd, returns right after the report.
        if(operation == AdHandle.requestAdSuccess) {
            AdOrderData.getInstance().setOrderIndex(responseOrder.getAdClassId(), 0);
            showSuccess = true;
        }
        else if (operation != AdHandle.requestAdFail) {
            return;
        }

        AdOrderData.getInstance().upDataAdCd(responseOrder, showSuccess);

    }


}
