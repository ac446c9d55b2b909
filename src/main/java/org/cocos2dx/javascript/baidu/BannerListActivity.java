/*
 * Loads a mobads banner for one ad order and reports its lifecycle to ControlSDK. createAd takes
 * the place id from the order and binds a new AdView to the shared splash container from
 * AdParentContainer. The listener moves the view into that container when it is ready, reports one
 * success on the first show and reports clicks. It tears everything down on failure or close.
 * destroyAd releases the AdView and clears the static banner reference in BaiDuSDKinterface.
 */
package org.cocos2dx.javascript.baidu;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.cocos2dx.javascript.mySDK.AdParentContainer;
import org.cocos2dx.javascript.mySDK.BaseClass.AdBaseClass;
import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.constant.AdHandle;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;
import org.json.JSONObject;

/**
 * Banner广告 展示
 */

public class BannerListActivity extends AdBaseClass {
    public static final String TAG = "BannerListActivity";

    // 容器
    RelativeLayout adsParent;
    // Banner广告位与广告

    public AdView adView;
    /**
     * Guards the success report, so repeated onAdShow calls upload requestAdSuccess only once per
     * instance.
     */
    private boolean showSuccess = false;
    public BannerListActivity(int adTimeOut) {
        super(adTimeOut);
    }
    /**
     * 创建adView结构及绑定各种事件，并使用容器展示ad结构。
     *
     * @param container 广告条容器
     * @param adPlaceId 广告条id
     * @param time      广告条自动轮播时间（未使用）
     */
    private void bindBannerView(final RelativeLayout container, final String adPlaceId,
                                int time, int bannerSize) {

        Log.i("adPlaceId","adPlaceId:"+adPlaceId);
        adView = new AdView(showContext, adPlaceId);

        adView.setListener(new AdViewListener() {
            @Override
            public void onAdSwitch() {
                // 如果广告条支持广告轮播功能，则触发该方法
                Log.w(TAG, "onAdSwitch");
            }

            @Override
            public void onAdShow(JSONObject info) {
                // 广告已经渲染出来
                removeAdTime();
                Log.i("baidu", "onAdShow");
                Log.w(TAG, "onAdShow " + info.toString());
                if (!showSuccess) {
                    showSuccess = true;
                    ControlSDK.getInstance().uploadAdHandle(AdHandle.requestAdSuccess,ADInfo);
                }
            }

            @Override
            public void onAdReady(AdView adView) {
                // 资源已经缓存完毕，还没有渲染出来
                Log.i("baidu", "onAdReady");
                Log.w(TAG, "onAdReady " + adView);
                // Clearing first keeps the container to a single banner view even if an earlier
                // view is still attached.
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void onAdFailed(String reason) {
                // The ad is destroyed before reporting, so ControlSDK receives the failure with
                // the static banner slot already cleared.
                destroyAd();
                Log.i("baidu", "onAdFailed"+reason);
                Log.w("888888", "onAdFailed " + reason);
                ControlSDK.getInstance().showAdFail(ADInfo);
            }

            @Override
            public void onAdClick(JSONObject info) {
                // 广告被点击
                Log.w(TAG, "onAdClick " + info.toString());
                ControlSDK.getInstance().uploadAdHandle(AdHandle.AdClick,ADInfo);
            }

            @Override
            public void onAdClose(JSONObject info) {
                // 广告被关闭
                destroyAd();
                Log.w(TAG, "onAdClose");
            }
        });
    }

    @Override
    public void createAd(Context context,ResponseAdOder addOrder) {
        super.createAd(context,addOrder);
        adsParent = AdParentContainer.getInstance().getmSplashContainer();
        String adPlaceId = addOrder.adId ;
       bindBannerView(adsParent,adPlaceId,20,3);
    }

	@Override
	public void destroyAd() {
		super.destroyAd();
        if (adView!=null){
            adView.destroy();
            adView = null;
        }
        // Clearing the static slot lets the next showBannerTop build a new banner without
        // destroying this one a second time.
        BaiDuSDKinterface.destroyBanner();
	}

}
