/*
 * A full-screen activity that fills the container in cpu_video_main with a mobads CpuAdView for
 * one channel. It makes the status bar translucent on KitKat and later, passes key events to the
 * view first, and destroys the view together with the activity.
 */
package org.cocos2dx.javascript.baidu;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.mobads.CpuAdView;

import org.cocos2d.xiatian.R;

public class CpuVideoActivity extends Activity {

    private RelativeLayout mVideoContainer;  // 视频容器
    private CpuAdView mCpuView;
    private static final String APP_ID = "YOUR_BAIDU_APPSID";  // app id
    // 小视频频道id
    private static final int CHANNEL_ID = 1085;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpu_video_main);
        System.out.println("小视频111111");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            System.out.println("小视频2222");
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            System.out.println("小视频33333");
        }
        System.out.println("小视频444");

        // initView must run before fetchCPUVideo, which adds the ad view to the container that
        // initView finds.
        initView();

        fetchCPUVideo();
    }

    /**
     * 拉取CPU视频
     */
    private void fetchCPUVideo() {
        mCpuView = new CpuAdView(this, APP_ID, CHANNEL_ID);

        /**
         * 这里添加CPU视频，将其大小设为窗口大小（MATCH_PARENT)
         */
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Both dimensions match the container, so the video view covers the whole container area.
        mVideoContainer.addView(mCpuView, params);
    }

    /**
     * 初始化View
     */
    private void initView() {
        mVideoContainer = findViewById(R.id.cpu_video_container);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before fetchCPUVideo set mCpuView.
        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the ad view handles the key, the event stops here; otherwise the activity's default
        // handling runs.
        if (mCpuView.onKeyBackDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
