/*
 * Defines three int codes, 0 to 2, naming ways an ad request cooldown changes.
 */
package org.cocos2dx.javascript.mySDK.constant;

public class AdCdConstant {
    //加
    public static final int cdPlus = 0;
    //减
    public static final int cdMinus = 1;
    //固定
    public static final int cdFail = 2;
}
