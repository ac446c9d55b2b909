/* Stand-in for Umeng's WeChat callback activity: takes the callback intent, logs it and finishes; not the real library. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WXCallbackActivity", "WeChat callback: " + getIntent());
        finish();
    }
}
