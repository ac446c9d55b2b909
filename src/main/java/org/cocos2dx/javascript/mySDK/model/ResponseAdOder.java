/*
 * Holds one ad order for a slot: channel id, ad type id, ad id, retry count, cooldown, size and
 * cooldown change type, and lets it pass through an Android Parcel. Fields are public as well as
 * wrapped by getters and setters. Parcelling covers only four of the seven fields: channel id,
 * type id, ad id and size.
 */
package org.cocos2dx.javascript.mySDK.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseAdOder implements Parcelable {

    /**
     * adCannalId : 101
     * adClassId : 101
     * adId : YOUR_AD_ID
     * AdCanReQueatTime : 2
     * AdGetCD : 300
     * adSize : 1080_1920
     * adCdChangeType : 2
     *
     *  adId String 广告id 根据广告类型不同  原生广告不需要，其他广告都需要
     *  adSize  String 广告大小, 原生广告必须，格式为2016_9。其他广告可选,非必须
     *  appMark	String 应用标识，根据广告类型，格式不一样；广点通为原生广告：appUserID+"_"+appID.其他情况为appID
     */

    public int getAdCannalId() {
        return adCannalId;
    }

    public int getAdClassId() {
        return adClassId;
    }

    public String getAdId() {
        return adId;
    }

    public int getAdCanReQueatTime() {
        return AdCanReQueatTime;
    }

    public int getAdGetCD() {
        return AdGetCD;
    }

    public String getAdSize() {
        return adSize;
    }

    public int getAdCdChangeType() {
        return adCdChangeType;
    }

    public void setAdCannalId(int adCannalId) {
        this.adCannalId = adCannalId;
    }

    public void setAdClassId(int adClassId) {
        this.adClassId = adClassId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdCanReQueatTime(int adCanReQueatTime) {
        AdCanReQueatTime = adCanReQueatTime;
    }

    public void setAdGetCD(int adGetCD) {
        AdGetCD = adGetCD;
    }

    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    public void setAdCdChangeType(int adCdChangeType) {
        this.adCdChangeType = adCdChangeType;
    }

    public int adCannalId;
    public int adClassId;
    public String adId;
    public int AdCanReQueatTime;
    public int AdGetCD;
    public String adSize;
    public int adCdChangeType;


    /**
     * Reads fields in the same order writeToParcel writes them, two ints then two strings, so a
     * change on one side must be made on the other as well. The retry count, cooldown and change
     * type are not read, so after unparcelling they stay 0.
     */
    protected ResponseAdOder(Parcel in) {
        adCannalId = in.readInt();
        adClassId = in.readInt();
        adId = in.readString();
        adSize = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild single objects and arrays of this type from a Parcel.
     */
    public static final Creator<ResponseAdOder> CREATOR = new Creator<ResponseAdOder>() {
        @Override
        public ResponseAdOder createFromParcel(Parcel in) {
            return new ResponseAdOder(in);
        }

        @Override
        public ResponseAdOder[] newArray(int size) {
            return new ResponseAdOder[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(adCannalId);
        dest.writeInt(adClassId);
        dest.writeString(adId);
        dest.writeString(adSize);
    }
}
