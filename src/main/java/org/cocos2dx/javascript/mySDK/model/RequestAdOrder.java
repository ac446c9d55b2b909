/*
 * Describes a request for the ad orders of one ad type, keyed by device id and app mark. The
 * fields are public and also have plain getters and setters.
 */
package org.cocos2dx.javascript.mySDK.model;

public class RequestAdOrder {

    /**
     * equipId : 312312312
     * appMark : appUserId_appId
     * adClassId : 01
     */

    public   String equipId;
    public    String appMark;
    public   int adClassId;

    public String getEquipId() {
        return equipId;
    }

    public String getAppMark() {
        return appMark;
    }

    public int getAdClassId() {
        return adClassId;
    }

    public void setEquipId(String equipId) {
        this.equipId = equipId;
    }

    public void setAppMark(String appMark) {
        this.appMark = appMark;
    }

    public void setAdClassId(int adClassId) {
        this.adClassId = adClassId;
    }
}
