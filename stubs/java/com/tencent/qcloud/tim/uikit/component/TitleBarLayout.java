// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: the chat title bar: a back group (icon and its word), a title and a right group (word and icon); a group takes the taps.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its views in code rather than from a layout: a padded back group, a title that takes the
 * spare width, and a padded right group. Each group carries one tap listener.
 */
public class TitleBarLayout extends LinearLayout {
    private final LinearLayout leftGroup;
    private final ImageView leftIcon;
    private final TextView leftTitle;
    private final TextView title;
    private final LinearLayout rightGroup;
    private final TextView rightTitle;
    private final ImageView rightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftGroup = group(context);
        leftIcon = new ImageView(context);
        leftTitle = new TextView(context);
        leftGroup.addView(leftIcon);
        leftGroup.addView(leftTitle);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        rightGroup = group(context);
        rightTitle = new TextView(context);
        rightIcon = new ImageView(context);
        rightGroup.addView(rightTitle);
        rightGroup.addView(rightIcon);
        addView(leftGroup);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightGroup);
    }

    private static LinearLayout group(Context context) {
        LinearLayout group = new LinearLayout(context);
        group.setGravity(Gravity.CENTER_VERTICAL);
        // At a density of 2.0, padding is 16 pixels on every side.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        group.setPadding(padding, padding, padding, padding);
        return group;
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /** The word beside the back icon. */
    public TextView getLeftTitle() {
        return leftTitle;
    }

    /** The word beside the right icon. */
    public TextView getRightTitle() {
        return rightTitle;
    }

    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    /** 0 hides the right group. */
    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        rightGroup.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftGroup.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightGroup.setOnClickListener(listener);
    }
}
