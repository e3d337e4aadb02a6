/*
 * Builds its menu in code, with one row per rule and a cancel row, in a full-width popup. A rule
 * tap reports the rule number and closes the popup; cancel only closes it.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Who may see a kind of content (privacy settings): everyone, my followers, mutual friends, or
 * no one (rules 1 to 4); the current rule is marked, and a choice is handed to the listener.
 */
public class SettingPrivacyPopWindows extends PopupWindow {
    /**
     * Rule numbers are array positions plus one: index 0 is rule 1 and index 3 is rule 4.
     */
    static final String[] RULES = {"所有人", "关注我的人", "互关朋友", "关闭"};

    public interface onSubmitListener {
        void onSubmit(int type);
    }

    public SettingPrivacyPopWindows(Activity context, int powerRule, final onSubmitListener listener) {
        super(context);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < RULES.length; i++) {
            // Captured per row so each click reports its own number. A powerRule outside 1 to 4
            // marks no row green.
            final int rule = i + 1;
            TextView option = row(context, RULES[i], rule == powerRule ? Color.parseColor("#4CAF7A") : Color.parseColor("#333333"));
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called before dismiss and without a null check, so the
                    // constructor expects a non-null one.
                    listener.onSubmit(rule);
                    dismiss();
                }
            });
            menu.addView(option);
        }
        TextView cancel = row(context, "取消", Color.parseColor("#999999"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        menu.addView(cancel);
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, together with setOutsideTouchable and setFocusable, lets a
        // tap outside or the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    static TextView row(Activity context, String text, int colour) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, 36 above and below, not scaled by density.
        row.setPadding(0, 36, 0, 36);
        row.setTextSize(16);
        row.setTextColor(colour);
        row.setText(text);
        return row;
    }
}
