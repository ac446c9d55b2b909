/*
 * Initializes the TTAdManagerHolder once, when the process starts, before any activity or ad code
 * runs.
 */
package org.cocos2dx.javascript.toutiao;

import android.app.Application;
import android.util.Log;

public class myApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("myApplication","onCreate0000");
        TTAdManagerHolder.init(this);
        Log.i("myApplication","onCreate1111");
    }
}
