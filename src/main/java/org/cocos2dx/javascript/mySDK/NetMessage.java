/*
 * Singleton that sends the SDK's server requests through NetManager and routes the replies into
 * AdOrderData, AdCdConfigData and ControlSDK. Reports of ad outcomes are sent with callbacks that
 * do nothing. A single-class order request stores the parsed list and then asks ControlSDK to get
 * an ad for that class; on failure it still makes that call, with the stored data unchanged. The
 * all-orders request fills both the order and cooldown stores and can then load the splash ad. It
 * falls back to the embedded defaults when the request fails or a part comes back empty.
 */
package org.cocos2dx.javascript.mySDK;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.mySDK.Data.AdCdConfigData;
import org.cocos2dx.javascript.mySDK.Data.AdOrderData;
import org.cocos2dx.javascript.mySDK.constant.ServerInterFace;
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

    /**
     * The list is stored first, which resets the class's position, so ControlSDK sees the new list
     * when asked for an ad.
     */
    public static void setAdOrderData(List<ResponseAdOder> jsonMap, int adClassId) {
        AdOrderData.getInstance().setOrderListByAdClassID(adClassId, jsonMap);

        ControlSDK.getInstance().getAdFromSDK(adClassId);
    }

    //请求服务器上报 显示结果
    public void reportAdOrderHandle(RequestAdHandle requestAdHandle){
        String msg_park_url = ServerInterFace.reportAdHandle;
        // Both callbacks are empty, so the result of the report is not acted on.
        NetManager.ResultCallback msg_callback = new NetManager.ResultCallback() {
            @Override
            public void onFailed(NetManager.ResultCallback callback, Exception ex) {
            }
            @Override
            public void success(String result, String config) {
            }
        };
        NetManager.getInstance().postNet(msg_park_url, requestAdHandle, msg_callback);
    }

    //请求服务器广告请求单
    public void requetServerAdOrder(RequestAdOrder requestAdOrder) {

        String msg_park_url = ServerInterFace.requestAdOrder;
        NetManager.ResultCallback msg_callback = new NetManager.ResultCallback() {
            @Override
            public void onFailed(NetManager.ResultCallback callback, Exception ex) {
                ControlSDK.getInstance().getAdFromSDK(requestAdOrder.adClassId);
            }
            @Override
            public void success(String result, String config) {
                Type type = new TypeToken<List<ResponseAdOder>>() {}.getType();
                // result is parsed as a JSON array of orders for the class that was requested.
                List<ResponseAdOder> jsonMap = new Gson().fromJson(result, type);
                NetMessage.setAdOrderData(jsonMap,requestAdOrder.adClassId);
            }
        };
        NetManager.getInstance().postNet(msg_park_url, requestAdOrder, msg_callback);

    }

    //请求所有广告单
    public void requetServerAllAdOrder(boolean initLoadSplash) {

        String msg_park_url = ServerInterFace.requestAllAdOrder;

        NetManager.ResultCallback msg_callback = new NetManager.ResultCallback() {

            @Override
            public void onFailed(NetManager.ResultCallback callback, Exception ex) {
                // On failure both stores take their embedded defaults before any splash load.
                AdOrderData.getInstance().setDefaultData();
                AdCdConfigData.getInstance().setDefaultData();
                if(initLoadSplash){
                    InterFaceSDK.loadSplashAD();
                }
            }
            @Override
            public void success(String result,String config)  {


                // An empty result or config string falls back to that store's defaults on its own.
                // So orders may come from the server while cooldowns use the defaults, or the
                // other way round.
                if("".equals(result)){
                    AdOrderData.getInstance().setDefaultData();
                } else{
                    Type type = new TypeToken<Map<String,List<ResponseAdOder>>>() {}.getType();
                    Map jsonMap = new Gson().fromJson(result, type);
                    AdOrderData.getInstance().setData(jsonMap);
                }

                if("".equals(config)){
                    AdCdConfigData.getInstance().setDefaultData();
                } else{
                    Type configType = new TypeToken<Map<String,AdCdInfo>>() {}.getType();
                    Map configMap = new Gson().fromJson(config, configType);
                    AdCdConfigData.getInstance().setData(configMap);
                }
                // The splash load runs only after both stores have been filled.
                if(initLoadSplash){
                    InterFaceSDK.loadSplashAD();
                }
            }
        };
        // This request is sent with no body.
        NetManager.getInstance().postNet(msg_park_url, null, msg_callback);
    }
}
