package org.cocos2dx.javascript.mySDK.Tool;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts game units to SDK units. The game is designed 720 wide and scaled to the screen width:
 * pointToSdk gives screen pixels, sizeToSdk gives dp.
 */
public class GamePointToSdk {

    //游戏设计宽度
    private static final float DESIGN_WIDTH = 720f;

    private static GamePointToSdk instance;
    private Context context;

    public static GamePointToSdk getInstance(Context context) {
        synchronized (GamePointToSdk.class) {
            if (instance == null || instance.context != context) {
                instance = new GamePointToSdk(context);
            }
        }
        return instance;
    }

    private GamePointToSdk(Context context) {
        this.context = context;
    }

    private DisplayMetrics getMetrics() {
        return context.getResources().getDisplayMetrics();
    }

    //游戏坐标 -> 屏幕像素
    public SdkPoint pointToSdk(int x, int y) {
        float scale = getMetrics().widthPixels / DESIGN_WIDTH;
        SdkPoint point = new SdkPoint();
        point.setPisX(Math.round(x * scale));
        point.setPisY(Math.round(y * scale));
        return point;
    }

    //游戏尺寸 -> dp
    public SdkSize sizeToSdk(int width, int height) {
        DisplayMetrics metrics = getMetrics();
        float scale = metrics.widthPixels / DESIGN_WIDTH / metrics.density;
        SdkSize size = new SdkSize();
        size.setWidth(Math.round(width * scale));
        size.setHeight(Math.round(height * scale));
        return size;
    }
}
