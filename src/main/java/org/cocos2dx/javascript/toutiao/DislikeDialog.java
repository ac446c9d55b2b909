/*
 * Lays out the dialog body in code, with no layout resource: a vertical LinearLayout of padded
 * TextViews built from the word list in the constructor. The listener may be set after
 * construction, because the rows read the field only when clicked.
 */
package org.cocos2dx.javascript.toutiao;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialog;

import java.util.List;

/**
 * 自定义不喜欢弹窗: one row per filter word. Picking a row tells OnDislikeItemClick and closes the
 * dialog.
 */
public class DislikeDialog extends TTDislikeDialog {

    private OnDislikeItemClick mOnDislikeItemClick;

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // words must not be null; an empty list gives a dialog with no rows.
        for (final FilterWord word : words) {
            TextView item = new TextView(context);
            item.setText(word.getName());
            // Padding is in pixels: 40 on the left and right, 30 on the top and bottom.
            item.setPadding(40, 30, 40, 30);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a click only dismisses the dialog.
                    if (mOnDislikeItemClick != null) {
                        mOnDislikeItemClick.onItemClick(word);
                    }
                    dismiss();
                }
            });
            list.addView(item);
        }
        setContentView(list);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }
}
