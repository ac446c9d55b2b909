/*
 * Covers an Activity's whole window with a translucent label that swallows taps and shows a
 * countdown, then takes the label away. Show adds the view and starts a task on the main looper
 * that reposts itself each second until the count runs out. getInstance hands out one helper per
 * context.
 */
package org.cocos2dx.javascript.mySDK.Tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A mask over the shown interstitial. It counts down a few seconds with the number on it, holds
 * taps meanwhile, then removes itself.
 */
public class CountDownMask {

    //倒计时秒数
    private static final int COUNT_DOWN_SECONDS = 3;

    private static CountDownMask instance;
    private Context context;
    /**
     * Bound to the main looper, so every tick, including the final removal, runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static CountDownMask getInstance(Context context) {
        synchronized (CountDownMask.class) {
            // This is a reference comparison, so any other context, even a new instance of the
            // same Activity, replaces the cached helper.
            if (instance == null || instance.context != context) {
                instance = new CountDownMask(context);
            }
        }
        return instance;
    }

    private CountDownMask(Context context) {
        this.context = context;
    }

    public void Show() {
        // This only works when the stored context is an Activity; anything else fails the cast.
        final ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        final TextView mask = new TextView(context);
        mask.setBackgroundColor(0x99000000);
        mask.setTextColor(Color.WHITE);
        mask.setTextSize(48);
        mask.setGravity(Gravity.CENTER);
        //遮罩吃掉点击
        mask.setClickable(true);
        decorView.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Each call keeps its own counter. With 3 seconds it shows 3 at once, 2 after one second
        // and 1 after two, then removes the mask at three.
        handler.post(new Runnable() {
            private int secondsLeft = COUNT_DOWN_SECONDS;

            @Override
            public void run() {
                if (secondsLeft == 0) {
                    decorView.removeView(mask);
                    return;
                }
                mask.setText(String.valueOf(secondsLeft));
                secondsLeft--;
                handler.postDelayed(this, 1000);
            }
        });
    }
}
