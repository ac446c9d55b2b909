/*
 * Native-style ad base that lays a FrameLayout container over the app's content for a subclass to
 * fill. initNativeAd arms the parent's timeout and records size and position. Then, on the UI
 * thread, it attaches the container and calls the loadNativeAd hook, which does nothing here.
 * setAdPosition, showAd, hideAd and closeAd return early until initNativeAd has created the
 * container, and post their view changes through the stored AppActivity.
 */
package org.cocos2dx.javascript.mySDK.BaseClass;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.mySDK.Tool.GamePointToSdk;
import org.cocos2dx.javascript.mySDK.Tool.SdkPoint;
import org.cocos2dx.javascript.mySDK.Tool.SdkSize;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

public class NativeBaseClass extends AdBaseClass {

    public SdkSize sizeAd=new SdkSize();
    public SdkPoint pointAd=new SdkPoint();

    public FrameLayout mExpressContainer;//广告View


    public NativeBaseClass(int adTimeOut){
        super(adTimeOut);
        //创建计时器
    }


    /**
     * The context must be an AppActivity, since it is cast and kept for later UI-thread posts.
     * width and height are only stored in sizeAd here.
     */
    public void initNativeAd(Context context, ResponseAdOder adInfo,int width,int height,final int x,final int y){

        super.createAd( context,  adInfo);
        sizeAd.setWidth(width);
        sizeAd.setHeight(height);
        pointAd.setPisX(x);
        pointAd.setPisY(y);
        //创建广告View
        mExpressContainer = new FrameLayout(context);
        activity=(AppActivity)showContext;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                mExpressContainer.setLayoutParams(layoutParam);
                // x and y are applied as given, while setAdPosition first converts its coordinates
                // through GamePointToSdk.
                mExpressContainer.setX(x);
                mExpressContainer.setY(y);
                //挂在app窗口的布局上
                activity.addContentView(mExpressContainer,layoutParam);
                // Runs on the UI thread after the container is already attached to the content
                // view.
                loadNativeAd();
            }
        });





    }

    private AppActivity activity;
    //广告加载
    public void loadNativeAd(){}



    //更细广告的显示位置
    public void setAdPosition(int x, int y){
        if (mExpressContainer == null) {
            return;
        }
        // The conversion runs on the caller's thread; only the final coordinates are posted to the
        // UI thread.
        final SdkPoint itemAd_pos=GamePointToSdk.getInstance(showContext).pointToSdk(x,y);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mExpressContainer.setX(itemAd_pos.getPisX());
                mExpressContainer.setY(itemAd_pos.getPisY());
            }
        });
    }

    //显示
    public void showAd(){
        if (mExpressContainer == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mExpressContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    //隐藏
    public void hideAd(){
        System.out.println("hideNativeAD: 444");
        if (mExpressContainer == null) {
            return;
        }
        System.out.println("hideNativeAD: 555");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE keeps the container in the layout, so showAd can bring it back;
                // closeAd uses GONE and removes it instead.
                mExpressContainer.setVisibility(View.INVISIBLE);
            }
        });
    }



    public void closeAd(){
        if (mExpressContainer == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Teardown order: clear the child views, hide the container, detach it from its
                // parent, then destroyAd cancels any pending timeout.
                mExpressContainer.removeAllViews();
                mExpressContainer.setVisibility(View.GONE);
                ((ViewGroup) mExpressContainer.getParent()).removeView(mExpressContainer);
                destroyAd();
            }
        });
    }

}
