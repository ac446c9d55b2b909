package org.cocos2dx.javascript.mySDK.constant;

/**
 * Ad network ids as plain int codes; each value must stay distinct so networks never collide.
 */
public class AdCanal {
    //广点通 Tencent
    public static final int Tencent = 101;


    //穿山甲 TouTiao
    public static final int TouTiao = 102;

    //baiDu 百度
    public static final int BaiDu = 103;
}
