/* Stand-in for the Cocos2d-x engine's activity: a plain Activity so the project's code runs; not the engine. */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    //引擎里在GL线程执行 这里在UI线程执行
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
