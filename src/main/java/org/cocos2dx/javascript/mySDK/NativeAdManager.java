/*
 * Tracks native ads by string key so the game can show, hide, move or close them. Each load bumps
 * an integer counter, and ads created afterwards are appended under the counter's current value,
 * which is the key handed to JS. The point and size fields hold the placement of the latest
 * request only.
 */
package org.cocos2dx.javascript.mySDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.mySDK.BaseClass.NativeBaseClass;
import org.cocos2dx.javascript.mySDK.Tool.SdkPoint;
import org.cocos2dx.javascript.mySDK.Tool.SdkSize;

public class NativeAdManager {
    private static NativeAdManager instance;
    /**
     * Keys are the counter written in decimal, for example "1001". One key can hold several ads,
     * and all of them are acted on together.
     */
    private Map<String, List<NativeBaseClass>> nativeMap = new HashMap<>();
    private int mapKey = 1000;
    public SdkSize sizeAd = new SdkSize();
    public SdkPoint pointAd = new SdkPoint();

    public static NativeAdManager getInstance() {
        if(instance == null) {
            synchronized (NativeAdManager.class) {
                if(instance == null) {
                    instance = new NativeAdManager();
                }
            }
        }
        return instance;
    }

    public SdkSize getSize() {
        return sizeAd;
    }

    public SdkPoint getPoint() {
        return pointAd;
    }

    public int getLastKey() {
        return mapKey;
    }

    public void addKey() {
        mapKey++;
    }

    /**
     * Drops the bucket of the newest key and steps the counter back, so the next addKey reuses
     * that number.
     */
    public void deleteLast() {
        nativeMap.remove(mapKey + "");
        mapKey--;
    }

    public void setPoint(int pointx, int pointy) {
        pointAd.setPisX(pointx);
        pointAd.setPisY(pointy);
    }

    public void setSize(int width, int height) {
        sizeAd.setWidth(width);
        sizeAd.setHeight(height);
    }

    /**
     * Always targets the newest key, so an ad must be added before the next addKey call or it
     * joins the following request's bucket.
     */
    public void addOneAd(NativeBaseClass oneAd) {
        List<NativeBaseClass> nativeAdList = nativeMap.get(mapKey + "");
        if(nativeAdList != null) {
            nativeAdList.add(oneAd);
        }
        else {
            nativeAdList = new ArrayList<>();
            nativeAdList.add(oneAd);
            nativeMap.put(mapKey + "", nativeAdList);
        }
    }

    /**
     * After each ad is closed, the first ad's order goes to allAdFail, which for a native class
     * only resets its order index to 0. An unknown key leads only to the remove.
     */
    public void closeOneAd(String key) {
        List<NativeBaseClass> nativeAdList = nativeMap.get(key);
        if(nativeAdList != null) {
            for(int i = 0; i < nativeAdList.size();i++){
                nativeAdList.get(i).closeAd();
            }
            ControlSDK.getInstance().allAdFail(nativeAdList.get(0).ADInfo, nativeAdList.get(0).ADInfo.getAdClassId());
            System.out.println("hideNativeAD: 333");
        }
        nativeMap.remove(key);
    }

    /**
     * The counter is left as it is, so keys issued later never repeat earlier ones.
     */
    public void deleteAll() {
        nativeMap.clear();
    }

    /**
     * Unknown keys and empty lists are ignored here, as in showOneAd and setOneAdPosition.
     */
    public void hideOneAd(String key) {
        System.out.println("hideNativeAD: 111");
        List<NativeBaseClass> nativeAdList = nativeMap.get(key);
        System.out.println("hideNativeAD: 222");
        if(nativeAdList != null && nativeAdList.size() > 0) {
            for(int i = 0; i < nativeAdList.size();i++){
                nativeAdList.get(i).hideAd();
            }
            System.out.println("hideNativeAD: 333");
        }
    }

    public void showOneAd(String key) {
        List<NativeBaseClass> nativeAdList = nativeMap.get(key);
        if(nativeAdList != null && nativeAdList.size() > 0) {
            for(int i = 0; i < nativeAdList.size();i++){
                nativeAdList.get(i).showAd();
            }
            System.out.println("hideNativeAD: 333");
        }
    }

    public void setOneAdPosition(String key, int pointX, int pointY) {
        List<NativeBaseClass> nativeAdList = nativeMap.get(key);
        if(nativeAdList != null && nativeAdList.size() > 0) {
            for(int i = 0; i < nativeAdList.size();i++){
                nativeAdList.get(i).setAdPosition(pointX, pointY);
            }
            System.out.println("hideNativeAD: 333");
        }
    }
}
