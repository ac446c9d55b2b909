/*
 * Shows the splash layout while a splash ad runs, then hands off to AppActivity. canJump is a
 * two-step gate that jump() and the lifecycle share. The first jump() call or resume only arms it,
 * and a later one launches AppActivity and finishes this screen. onPause clears the flag, so a
 * jump that arrives while paused only re-arms it, and the switch happens on the next onResume
 * rather than in the background.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import org.cocos2d.xiatian.R;
import org.cocos2dx.javascript.mySDK.InterFaceSDK;

public class MainSplashActivity extends Activity {

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When true, the next presentHistoryActivity() call leaves this screen; when false, that call
     * only sets it.
     */
    public boolean canJump = false;

    /**
     * For example, the first onResume sets canJump to true, and an ad callback then calls jump()
     * and leaves. If jump() comes first instead, it only sets the flag, and the following onResume
     * sees true and leaves.
     */
    private void presentHistoryActivity() {
        if (canJump) {
            Intent it = new Intent(this, AppActivity.class);
            it.putExtra("webAccountId", true);
            startActivity(it);
            finish();
        } else {
            canJump = true;
        }
    }

    public void jump() {
        presentHistoryActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // On Lollipop and later, content is laid out behind a transparent status bar. On KitKat, the
        // status bar is made translucent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        RelativeLayout mContentView = findViewById(R.id.adsRl);
        InterFaceSDK.initForSplash(this);
    }

    @Override
    protected void onPause() {
        System.out.println("MainSplashActivity111 onPause");
        super.onPause();
        // Cleared after pausing, so a jump() while the screen is covered only arms the flag
        // instead of starting AppActivity in the background.
        canJump = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("MainSplashActivity111 onRestart");
    }

    @Override
    protected void onResume() {
        System.out.println("MainSplashActivity111 onResume");
        super.onResume();
        if (canJump) {
            jump();
        }
        // Set after the check, so the first resume never jumps by itself but arms the next jump()
        // call.
        canJump = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("MainSplashActivity111 onStart");
    }

}
