/*
 * Gives each ad format its own int id from 101 to 107; the same numbers reappear in other constant
 * sets, so context decides meaning.
 */
package org.cocos2dx.javascript.mySDK.constant;

public class AdClass {

    //开屏
    public static final int SplashAD = 101;
    //banner
    public static final int BannerAD = 102;

    //插屏
    public static final int InterstitialAD = 103;
    //视频
    public static final int RewardVideoAD = 104;
    //原生
    public static final int NativeAD = 105;
    //全屏视频
    public static final int FullScreenVideoAD = 106;
    //Draw 视频
    public static final int DrawVideoAD = 107;
}
