/*
 * Mutable pair of integer coordinates that GamePointToSdk.pointToSdk fills with screen pixels;
 * both fields stay 0 until set.
 */
package org.cocos2dx.javascript.mySDK.Tool;

//广告位置
public class SdkPoint {
    private int pisX;
    private int pisY;

    public int getPisX() {
        return pisX;
    }

    public int getPisY() {
        return pisY;
    }

    public void setPisX(int pisX) {
        this.pisX = pisX;
    }

    public void setPisY(int pisY) {
        this.pisY = pisY;
    }
}
