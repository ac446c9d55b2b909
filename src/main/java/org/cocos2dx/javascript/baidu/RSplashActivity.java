/*
 * Shows a Baidu splash ad inside the current activity's ad container and reports its outcome to
 * ControlSDK. createAd runs the base setup and then builds a SplashAd, whose constructor both
 * requests and displays the ad. The listener's callbacks report success and clicks, and on
 * failure, dismissal or landing-page close they clear the container and release the ad. Dismissal
 * and landing-page close then move on to the main activity.
 */
package org.cocos2dx.javascript.baidu;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;

import org.cocos2d.xiatian.R;
import org.cocos2dx.javascript.mySDK.BaseClass.AdBaseClass;
import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.InterFaceSDK;
import org.cocos2dx.javascript.mySDK.constant.AdHandle;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

public class RSplashActivity extends AdBaseClass{
    SplashAd splashAd;
    RelativeLayout adsParent;
    /**
     * Set on the first onAdPresent and never reset, so a request success is uploaded at most once
     * per instance.
     */
    private boolean showSuccess = false;

    public RSplashActivity(int adTimeOut) {
        super(adTimeOut);
    }
    private void fetchSplashAD() {
        //初始化开屏类 SplashAd
        // showContext must be an Activity whose layout holds adsRl, or the cast fails or adsParent
        // is null.
        adsParent = ((Activity)showContext).findViewById(R.id.adsRl);

        SplashLpCloseListener listener = new SplashLpCloseListener() {

            @Override
            public void onAdPresent() {
                removeAdTime();
                Log.i("RSplashActivity。。","onAdPresent");
                // Guards against a second onAdPresent uploading a duplicate requestAdSuccess.
                if(!showSuccess)
                {
                    showSuccess = true;
                    ControlSDK.getInstance().uploadAdHandle(AdHandle.requestAdSuccess,ADInfo);
                }

            }

            @Override
            public void onAdDismissed() {
                adsParent.removeAllViews();
                Log.i("RSplashActivity。。","onAdDismissed");
                destroyAd();
                InterFaceSDK.goToMainActivity();
            }


            @Override
            public void onAdClick() {
                Log.i("RSplashActivity。。","onAdClick");
                ControlSDK.getInstance().uploadAdHandle(AdHandle.AdClick,ADInfo);
            }

            @Override
            public void onAdFailed(String reason) {
                // The failure path clears and destroys but does not open the main activity; it
                // hands the outcome to ControlSDK.showAdFail instead.
                adsParent.removeAllViews();
                removeAdTime();
                Log.i("RSplashActivity。。",reason);
                ControlSDK.getInstance().showAdFail(ADInfo);
                destroyAd();
            }

            @Override
            public void onLpClosed() {
                adsParent.removeAllViews();
                destroyAd();
                InterFaceSDK.goToMainActivity();
            }
        };

        Log.i("fetchSplashAD", "fetchSplashAD00000");

        // 使用https广告请求
        AdSettings.setSupportHttps(true);
        // mSplashAd初始化过程包含了广告请求+广告展示
        // 广告请求结果回传到listener的对应方法
        String adId = ADInfo.adId;
        // ADInfo and showContext must already be in place from super.createAd before this runs.
        splashAd = new SplashAd(showContext, adsParent, listener, adId, true);
    }

    @Override
    public void createAd(Context context, ResponseAdOder orderInfo) {
        super.createAd(context, orderInfo);
        // Runs after the base createAd so fetchSplashAD can read the context and order info.
        fetchSplashAD();
    }


    @Override
    public void destroyAd() {
        super.destroyAd();
        // Nulling splashAd makes repeated destroyAd calls skip the SDK destroy, but destroySplash
        // below still runs on every call.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        BaiDuSDKinterface.destroySplash();
    }
}
