package org.cocos2dx.javascript.mySDK;

import com.google.a.c.a_2;
import com.google.a.e;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.mySDK.Data.AdCdConfigData;
import org.cocos2dx.javascript.mySDK.Data.AdOrderData;
import org.cocos2dx.javascript.mySDK.model.AdCdInfo;
import org.cocos2dx.javascript.mySDK.model.RequestAdHandle;
import org.cocos2dx.javascript.mySDK.model.RequestAdOrder;
import org.cocos2dx.javascript.mySDK.model.ResponseAdOder;

//收发服务器消息
public class NetMessage {

    private static NetMessage instance;

    // 获取实例
    public static NetMessage getInstance() {
        if (instance == null) {
            synchronized (NetMessage.class) {
                if (instance == null) {
                    instance = new NetMessage();
                }
            }
        }
        return instance;
    }

    public static void setAdOrderData(List<ResponseAdOder> jsonMap, int adClassId) {
        AdOrderData.getInstance().setOrderListByAdClassID(adClassId, jsonMap);

        ControlSDK.getInstance().getAdFromSDK(adClassId);
    }

    //请求服务器上报 显示结果
    public void reportAdOrderHandle(RequestAdHandle requestAdHandle){
        String msg_park_url = "http://203.0.113.10:8090/adver/adverResponse";
        NetManager.ResultCallback msg_callback = new NetManager.ResultCallback() {
            @Override
            public void onFailed(NetManager.ResultCallback callback, Exception ex) {
            }
            @Override
            public void success(String result, String filePath) {
            }
        };
        NetManager.getInstance().postNet(msg_park_url, requestAdHandle, msg_callback);
    }

    //请求服务器广告请求单
    public void requetServerAdOrder(RequestAdOrder requestAdOrder) {

        final RequestAdOrder r_requestAdOrder=requestAdOrder;
        String msg_park_url = "http://203.0.113.10:8090/adver/adIdList";
        NetManager.ResultCallback msg_callback = new NetManager.ResultCallback() {
            @Override
            public void onFailed(NetManager.ResultCallback callback, Exception ex) {


            }
            @Override
            public void success(String result, String filePath) {
                Type type = new a_2<List<ResponseAdOder>>() {}.b();
                List<ResponseAdOder> jsonMap = new e().a(result, type);
                NetMessage.setAdOrderData(jsonMap,r_requestAdOrder.adClassId);
            }
        };
        NetManager.getInstance().postNet(msg_park_url, requestAdOrder, msg_callback);

    }

    //请求所有广告单
    public void requetServerAllAdOrder(boolean initLoadSplash) {

        boolean r_initLoadSplash=initLoadSplash;
        String msg_park_url = "http://203.0.113.10:8090/adver/adverList";

        NetManager.ResultCallback msg_callback = new NetManager.ResultCallback() {

            @Override
            public void onFailed(NetManager.ResultCallback callback, Exception ex) {
                AdOrderData.getInstance().setDefaultData();
                AdCdConfigData.getInstance().setDefaultData();
                if(r_initLoadSplash){
                    InterFaceSDK.loadSplashAD();
                }
            }
            @Override
            public void success(String result,String result_1)  {


                if("".equals(result)){
                    AdOrderData.getInstance().setDefaultData();
                } else{
                    Type type = new a_2<Map<String,List<ResponseAdOder>>>() {}.b();
                    Map jsonMap = new e().a(result, type);
                    AdOrderData.getInstance().setData(jsonMap);
                }

                if("".equals(result_1)){
                    AdCdConfigData.getInstance().setDefaultData();
                } else{
                    Type type_1 = new a_2<Map<String,AdCdInfo>>() {}.b();
                    Map jsonMap_1 = new e().a(result_1, type_1);
                    AdCdConfigData.getInstance().setData(jsonMap_1);
                }
                if(r_initLoadSplash){
                    InterFaceSDK.loadSplashAD();
                }
            }
        };
        NetManager.getInstance().postNet(msg_park_url, null, msg_callback);
    }
}
