/*
 * Carries one ad event report: the device id, the app mark, the ad order it concerns and an int
 * event code. Fields are public and are also reachable through getters and setters.
 */
package org.cocos2dx.javascript.mySDK.model;

public class RequestAdHandle {

    /**
     * equipId : 321312312123
     * appMark : appUserId_appId
     * handle : 101
     */

    public   String equipId;
    /**
     * The sample form appUserId_appId joins two ids with an underscore.
     */
    public   String appMark;

    public ResponseAdOder responseOrder;

    public int handle;

    public String getEquipId() {
        return equipId;
    }

    public String getAppMark() {
        return appMark;
    }

    public ResponseAdOder getResponseOrder() {
        return responseOrder;
    }

    public int getHandle() {
        return handle;
    }

    public void setEquipId(String equipId) {
        this.equipId = equipId;
    }

    public void setAppMark(String appMark) {
        this.appMark = appMark;
    }

    public void setResponseOrder(ResponseAdOder responseOrder) {
        this.responseOrder = responseOrder;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

}
