/*
 * Codes 101 to 106 name ad events reported to ControlSDK.uploadAdHandle, such as request success,
 * failure and click.
 */
package org.cocos2dx.javascript.mySDK.constant;

public class AdHandle {
    public  static  final  int requestAd =101;
    public  static  final  int requestAdSuccess =102;
    public    static  final  int requestAdFail =103;

    public  static  final  int AdClick =104;
    public    static  final  int AdDownload =105;
    public    static  final  int AdVideoComplete =106;
}
