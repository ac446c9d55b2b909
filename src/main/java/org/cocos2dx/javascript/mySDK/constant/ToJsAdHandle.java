/*
 * Status codes 101 to 104 for a video ad being shown, fully played, closed or failing.
 */
package org.cocos2dx.javascript.mySDK.constant;

public class ToJsAdHandle {

    //101 广告显示成功
    public  static  final int VideoShow = 101;
    //102 广告完整播放结束
    public  static final int  VideoComplete = 102;
    //103 广告关闭
    public  static final int VideoClose = 103;
    //104 广告出错
    public  static final int VideoFail = 104;
}
