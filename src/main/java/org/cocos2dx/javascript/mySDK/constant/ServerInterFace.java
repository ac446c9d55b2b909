package org.cocos2dx.javascript.mySDK.constant;

public class ServerInterFace {

    /**
     * Every endpoint below is built from this base, so changing it moves all requests at once. The
     * system property adServer.baseUrl overrides it.
     */
    public final static  String BaseURL = System.getProperty("adServer.baseUrl", "http://203.0.113.10:8090/");


    //广告orderId 列表
    public final static String requestAdOrder = BaseURL+"adver/adIdList";

    //广告所有信息列表
    public final static String requestAllAdOrder = BaseURL+"adver/adverList";


    //广告请求cd 汇报
    public final static String requestAdCD = BaseURL+"adver/constant";

    //广告处理接口
    public final static String reportAdHandle = BaseURL+"adver/adverResponse";

    // 激励视频回调js 方法名
    public final static String RewardVideoJsInterface = "cc.onVideoADResp";
    // 插屏回调js 方法名
    public final static String InteractionJsInterface = "cc.onInterstitialADResp";


    /**
     * Sentinel index meaning no ad; it sits well below any valid list position.
     */
    public final static int FailAdIndex = -1000;


    /**
     * Result flags for request outcomes; they are not HTTP status numbers such as 200.
     */
    public final static int HttpOK =1;
    public final static int HttpFail = -1;

}
