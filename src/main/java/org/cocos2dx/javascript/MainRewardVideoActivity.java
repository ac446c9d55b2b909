/*
 * Hosts a reward-video ad in the splash layout. On creation it registers itself with InterFaceSDK
 * and asks ControlSDK for a RewardVideoAD. jump() later starts AppActivity and closes this screen.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.cocos2d.xiatian.R;
import org.cocos2dx.javascript.mySDK.ControlSDK;
import org.cocos2dx.javascript.mySDK.InterFaceSDK;
import org.cocos2dx.javascript.mySDK.constant.AdClass;

public class MainRewardVideoActivity extends Activity {

    private Handler handler = new Handler(Looper.getMainLooper());


    private void presentHistoryActivity() {
        Intent it = new Intent(this, AppActivity.class);
        it.putExtra("webAccountId", true);
        startActivity(it);
        // finish() removes this activity from the back stack, so Back from AppActivity does not
        // return to the ad screen.
        finish();
    }

    public void jump() {
        presentHistoryActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        RelativeLayout mContentView = findViewById(R.id.adsRl);
        // This runs before the ad request below, so the activity is already registered with
        // InterFaceSDK when ControlSDK handles the request.
        InterFaceSDK.initForRewardVideo(this);

        ControlSDK.getInstance().getAdFromSDK(AdClass.RewardVideoAD);
        System.out.println("激励视频Activity");
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
