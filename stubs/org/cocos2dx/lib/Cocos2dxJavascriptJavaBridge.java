/* Stand-in for the Cocos2d-x engine's JS bridge: logs the JS it is given, so a run shows what the game hears; not the engine. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
