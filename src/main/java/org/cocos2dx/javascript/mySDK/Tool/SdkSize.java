/*
 * Mutable width and height holder that GamePointToSdk.sizeToSdk fills with dp values; both fields
 * stay 0 until set.
 */
package org.cocos2dx.javascript.mySDK.Tool;

//广告大小
public class SdkSize {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
