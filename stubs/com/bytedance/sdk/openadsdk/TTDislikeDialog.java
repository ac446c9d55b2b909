/* Stand-in for the TouTiao ad SDK (com.bytedance.sdk.openadsdk): a plain replacement so the project's code runs; not the real SDK. */
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

/** Base of an app's own dislike dialog, handed to TTNativeExpressAd.setDislikeDialog. */
public class TTDislikeDialog extends Dialog {
    public TTDislikeDialog(Context context) {
        super(context);
    }
}
