/*
 * Singleton store of per-ad-class cooldown settings, keyed by the class id as a string. Settings
 * arrive from a server map through setData, or from the embedded JSON through setDefaultData,
 * which parses it with Gson and then also goes through setData. setData replaces the whole map,
 * then gives fallback values to entries whose counters are all zero. getAdCdInfoByAdClassId serves
 * lookups for AdOrderData's cooldown calculation.
 */
package org.cocos2dx.javascript.mySDK.Data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.mySDK.model.AdCdInfo;

//配置CD数据
public class AdCdConfigData {

    private static  AdCdConfigData instance;

    // 获取实例
    public static AdCdConfigData getInstance() {
        // Double-checked locking: the lock is taken only while the instance is still null.
        if (instance == null) {
            synchronized (AdCdConfigData.class) {
                if (instance == null) {
                    instance = new AdCdConfigData();
                }
            }
        }
        return instance;
    }

    //默认CD配置数据
    private String DefaultData="{\n" +
            "\t\"101\": {\n" +
            "\t\t\"adSucCdSpace\": 20,\n" +
            "\t\t\"adOrderNum\": 3,\n" +
            "\t\t\"adFailCd\": 300,\n" +
            "\t\t\"maxAdSucCd\": 30,\n" +
            "\t\t\"adClassId\": 101\n" +
            "\t},\n" +
            "\t\"102\": {\n" +
            "\t\t\"adSucCdSpace\": 20,\n" +
            "\t\t\"adOrderNum\": 4,\n" +
            "\t\t\"adFailCd\": 300,\n" +
            "\t\t\"maxAdSucCd\": 30,\n" +
            "\t\t\"adClassId\": 102\n" +
            "\t},\n" +
            "\t\"103\": {\n" +
            "\t\t\"adSucCdSpace\": 30,\n" +
            "\t\t\"adOrderNum\": 3,\n" +
            "\t\t\"adFailCd\": 300,\n" +
            "\t\t\"maxAdSucCd\": 30,\n" +
            "\t\t\"adClassId\": 103\n" +
            "\t},\n" +
            "\t\"104\": {\n" +
            "\t\t\"adSucCdSpace\": 30,\n" +
            "\t\t\"adOrderNum\": 3,\n" +
            "\t\t\"adFailCd\": 300,\n" +
            "\t\t\"maxAdSucCd\": 30,\n" +
            "\t\t\"adClassId\": 104\n" +
            "\t},\n" +
            "\t\"105\": {\n" +
            "\t\t\"adSucCdSpace\": 30,\n" +
            "\t\t\"adOrderNum\": 3,\n" +
            "\t\t\"adFailCd\": 300,\n" +
            "\t\t\"maxAdSucCd\": 30,\n" +
            "\t\t\"adClassId\": 105\n" +
            "\t},\n" +
            "\t\"106\": {\n" +
            "\t\t\"adSucCdSpace\": 30,\n" +
            "\t\t\"adOrderNum\": 3,\n" +
            "\t\t\"adFailCd\": 300,\n" +
            "\t\t\"maxAdSucCd\": 30,\n" +
            "\t\t\"adClassId\": 106\n" +
            "\t},\n" +
            "\t\"107\": {\n" +
            "\t\t\"adSucCdSpace\": 30,\n" +
            "\t\t\"adOrderNum\": 3,\n" +
            "\t\t\"adFailCd\": 300,\n" +
            "\t\t\"maxAdSucCd\": 30,\n" +
            "\t\t\"adClassId\": 107\n" +
            "\t}\n" +
            "}";

    //通过广告类型获取 CD配置
    private Map<String,AdCdInfo> cdDataMap=new HashMap<String, AdCdInfo>();


    //配置默认值
    private void setConfigDataByDefault(){
        // An empty map skips the pass entirely; otherwise every entry is checked and logged.
        if(cdDataMap.size()>0){
            for (Map.Entry<String, AdCdInfo> entryBySdk : cdDataMap.entrySet()) {
                String AdClassId=entryBySdk.getKey();

                    AdCdInfo itemCdConfig = entryBySdk.getValue();


                //1.判断配置 是否有数据

                    if(itemCdConfig.getAdFailCd()==0&&itemCdConfig.getAdSucCdSpace()==0&&itemCdConfig.getAdOrderNum()==0){
                        // An entry whose fail CD, success spacing and order count are all zero is
                        // treated as empty and gets 120, 10 and 4. maxAdSucCd and adClassId are
                        // left unchanged, and the change is made on the map's own objects.
                        itemCdConfig.setAdFailCd(120);
                        itemCdConfig.setAdSucCdSpace(10);
                        itemCdConfig.setAdOrderNum(4);

                    }

                    System.out.println("Cd数据："+AdClassId+" "+entryBySdk.getValue().getAdClassId()+" "+entryBySdk.getValue().getAdFailCd()+" "+entryBySdk.getValue().getAdOrderNum()+" "+entryBySdk.getValue().getAdSucCdSpace()+" "+entryBySdk.getValue().getMaxAdSucCd());

            }
        }

    }


    //获取指定类型CD配置
    public AdCdInfo getAdCdInfoByAdClassId(int adClassId)   {

        // Keys are strings, so class 103 is looked up as "103"; a class with no entry returns
        // null.
        String key=adClassId+"";
        AdCdInfo cdInfo=cdDataMap.get(key);



        return cdInfo;

    }

    public void setData(Map<String,AdCdInfo> data){
        // The given map object itself becomes the live store, so later changes made by the caller
        // are visible here.
        cdDataMap=data;
        setConfigDataByDefault();
    }

    public void setDefaultData() {
        // The TypeToken carries the generic Map type, so Gson builds AdCdInfo values rather than
        // generic maps.
        Type type = new TypeToken<Map<String,AdCdInfo>>() {}.getType();
        Map AdCdInfoMap = new Gson().fromJson(DefaultData, type);
        setData(AdCdInfoMap);
    }



}
