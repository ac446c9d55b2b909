/*
 * Holds four ad host layouts, one each for splash, banner, interstitial and reward-video ads,
 * built in one pass and stacked over the activity's content. initAdParentContainer must run first,
 * from InterFaceSDK.init. Until then every getter returns null, and a later call builds and adds a
 * fresh set that the getters then return.
 */
package org.cocos2dx.javascript.mySDK;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

public class AdParentContainer {

    private RelativeLayout mBannerContainer;
    private RelativeLayout mSplashContainer;
    private RelativeLayout mInterstionContainer;
    private RelativeLayout mRewardVideoContainer;

    /**
     * Single shared instance, created lazily on the first getInstance call under a class lock.
     */
    private static  AdParentContainer instance;
    public static AdParentContainer getInstance() {
        if(instance == null) {
            synchronized (AdParentContainer.class) {
                if(instance == null) {
                    instance = new AdParentContainer();
                }
            }
        }
        return instance;
    }

    public RelativeLayout getmBannerContainer() {
        return mBannerContainer;
    }

    public RelativeLayout getmInterstionContainer() {
        return mInterstionContainer;
    }

    public RelativeLayout getmRewardVideoContainer() {
        return mRewardVideoContainer;
    }

    public RelativeLayout getmSplashContainer() {
        return mSplashContainer;
    }

    /**
     * The context must be an Activity, since it is cast to one to call addContentView; any other
     * context throws ClassCastException.
     */
    public void initAdParentContainer(Context context) {
        mSplashContainer = new RelativeLayout(context);
        mBannerContainer = new RelativeLayout(context);
        mInterstionContainer = new RelativeLayout(context);
        mRewardVideoContainer = new RelativeLayout(context);

        Activity showContext = (Activity)context;

        //注意添加view的顺序 越后加会越显示在上面，悬浮在游戏最上面的位置应该最后添加。
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mSplashContainer.setLayoutParams(adParams);
        mRewardVideoContainer.setLayoutParams(adParams);

        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        bannerParams.addRule(RelativeLayout.ALIGN_TOP);
        mBannerContainer.setLayoutParams(bannerParams);

        // The interstitial host only wraps its content and asks to be centred, while the other
        // three fill the screen.
        RelativeLayout.LayoutParams interstitionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        interstitionParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mInterstionContainer.setLayoutParams(interstitionParams);

        // With this order the stack from bottom to top is splash, reward video, banner,
        // interstitial, so an interstitial covers a banner shown at the same time.
        showContext.addContentView(mSplashContainer, adParams);    //父布局
        showContext.addContentView(mRewardVideoContainer, adParams);    //父布局
        showContext.addContentView(mBannerContainer, bannerParams);    //父布局
        showContext.addContentView(mInterstionContainer, interstitionParams);    //父布局
    }


}
