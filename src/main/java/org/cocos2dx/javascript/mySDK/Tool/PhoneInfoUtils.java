/*
 * Wraps the system TelephonyManager, which the constructor looks up once. Each getIccid call reads
 * the SIM serial number from it again.
 */
package org.cocos2dx.javascript.mySDK.Tool;

import android.content.Context;
import android.telephony.TelephonyManager;

//手机信息
public class PhoneInfoUtils {

    private TelephonyManager telephonyManager;

    public PhoneInfoUtils(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    //SIM卡序列号 作为设备id
    public String getIccid() {
        return telephonyManager.getSimSerialNumber();
    }
}
