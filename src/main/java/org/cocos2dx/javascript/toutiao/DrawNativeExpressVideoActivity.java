/*
 * Full-screen Activity that loads one draw-style express video for the top-priority draw order,
 * renders it, and fills its own FrameLayout with the rendered view. onCreate picks the order and
 * builds a slot the size of the screen in dp. The load listener renders the first ad, and the
 * interaction listener reports shows and clicks to ControlSDK. Failures are reported through
 * ControlSDK.showAdFail and then close the Activity. onDestroy releases any loaded ad.
 */
package org.cocos2dx.javascript.toutiao;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.Data.AdOrderData;
import org.cocos2dx.javascript.mySDK.constant.AdClass;
import org.cocos2dx.javascript.mySDK.constant.AdHandle;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

/**
 * Draw视频广告---模板渲染, full screen. Plays the current draw order (class 107) until the user
 * leaves with back; finishes at once when there is no order or no ad loads.
 */
public class DrawNativeExpressVideoActivity extends Activity {
    private static final String TAG = "DrawNativeExpressVideo";

    private ResponseAdOder ADInfo;
    private FrameLayout mExpressContainer;
    private TTNativeExpressAd mTTAd;
    //成功展示的时候上传一次
    private boolean showSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is set as content up front, so onRenderSuccess always has a frame to fill.
        mExpressContainer = new FrameLayout(this);
        setContentView(mExpressContainer);
        ADInfo = AdOrderData.getInstance().getPriorityAdInfo(AdClass.DrawVideoAD);
        // With no order for this class, nothing is reported and the Activity closes at once.
        if (ADInfo == null) {
            finish();
            return;
        }
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        // For example, a 1080 x 2340 pixel screen at density 3 gives a 360 x 780 dp slot.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADInfo.adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(dm.widthPixels / dm.density, dm.heightPixels / dm.density) //全屏,单位dp
                .build();
        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "onError: " + code + ", " + message);
                showFail();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The user may have left before the ad arrived.
                if (isFinishing()) {
                    return;
                }
                if (ads == null || ads.size() == 0) {
                    showFail();
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * Reports this order's failure to ControlSDK, then closes the screen; onDestroy then releases
     * any ad that was loaded.
     */
    private void showFail() {
        ControlSDK.getInstance().showAdFail(ADInfo);
        finish();
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                ControlSDK.getInstance().uploadAdHandle(AdHandle.AdClick, ADInfo);
            }

            @Override
            public void onAdShow(View view, int type) {
                // Only the first show is reported as requestAdSuccess; clicks, by contrast, are
                // reported every time.
                if (!showSuccess) {
                    showSuccess = true;
                    ControlSDK.getInstance().uploadAdHandle(AdHandle.requestAdSuccess, ADInfo);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.i(TAG, "render fail: " + code + ", " + msg);
                showFail();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing first keeps a single ad view, which is then stretched to fill the whole
                // screen.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the screen finished before any ad loaded, mTTAd is still null and this release is
        // skipped.
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }
}
