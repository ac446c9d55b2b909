/*
 * Adds a plain button to the top-right corner of an Activity's decor view. Clicking it removes the
 * button and hands control back through ShowCallback. getInstance caches one helper and replaces
 * it whenever a different context is passed.
 */
package org.cocos2dx.javascript.mySDK.Tool;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * A close button over the window of the given Activity. A click removes the button and calls
 * closeSelf.
 */
public class GameMenu {

    public interface ShowCallback {
        void closeSelf();
    }

    private static GameMenu instance;
    private Context context;

    public static GameMenu getInstance(Context context) {
        synchronized (GameMenu.class) {
            // This is a reference check, so a new Activity instance gets a fresh helper bound to
            // it.
            if (instance == null || instance.context != context) {
                instance = new GameMenu(context);
            }
        }
        return instance;
    }

    private GameMenu(Context context) {
        this.context = context;
    }

    public void Show(final ShowCallback callback) {
        // The stored context must be an Activity or this cast fails.
        final ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        final Button closeButton = new Button(context);
        closeButton.setText("关闭");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is removed before the callback runs, so closeSelf sees the window
                // without it. callback is called unchecked, so it must not be null. Each Show adds
                // its own button.
                decorView.removeView(closeButton);
                callback.closeSelf();
            }
        });
        decorView.addView(closeButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
