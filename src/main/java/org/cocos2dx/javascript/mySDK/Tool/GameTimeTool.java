/*
 * Gives whole seconds since the epoch, dividing the milliseconds down and truncating them to an
 * int.
 */
package org.cocos2dx.javascript.mySDK.Tool;

//广告CD使用的时钟
public class GameTimeTool {

    //当前时间 单位秒
    public static int getSecondTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
