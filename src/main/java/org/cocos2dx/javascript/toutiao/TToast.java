/*
 * Thin wrapper over Toast.makeText that shows the message at once; the two-argument form uses the
 * short duration.
 */
package org.cocos2dx.javascript.toutiao;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a Toast. duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 */
public class TToast {

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
