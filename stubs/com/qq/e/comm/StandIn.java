/* Stand-in for the Tencent ad SDK (com.qq.e): a plain replacement so the project's code runs; not the real SDK. */
package com.qq.e.comm;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/** Helpers shared by the stand-in's ads (not part of the real SDK). */
public final class StandIn {
    public static final int COLOR = 0xFF1E88E5;

    private StandIn() {
    }

    /** A placement id of digits only fills. */
    public static boolean fills(String posId) {
        return posId != null && posId.matches("[0-9]+");
    }

    public static AdError noFill(String posId) {
        return new AdError(1, "no ad for placement id " + posId);
    }

    public static View adView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(COLOR);
        return view;
    }

    /** Puts a full-window ad view on the activity's decor view. */
    public static View showFullWindow(Activity activity) {
        View view = adView(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static Map<String, Object> ext(String posId) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("clickUrl", "http://localhost/click/" + posId);
        return ext;
    }
}
