/*
 * Lets the user pick a count and a unit from two wheels in a full-width window at the bottom of
 * the screen, then reports both as one string. The constructor fills the number wheel with 1 to 8
 * and the unit wheel with the labels in content. The confirm area reads each wheel's selected
 * index and concatenates the matching texts. Without a listener, pressing confirm neither reports
 * anything nor closes the dialog.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import jsc.kit.wheel.base.IWheel;
import jsc.kit.wheel.base.WheelItem;
import jsc.kit.wheel.base.WheelView;

import org.pelrinia.android.R;

public class CompleteCountDialog extends Dialog {
    private Activity context;
    /**
     * 监听回调实例
     */
    private onSubmitListener mOnSubmitListener;

    public interface onSubmitListener {
        /**
         * item点击回调方法
         */
        void onSubmitClick(String s);
    }

    /**
     * hourItems feeds the number wheel and minuteItems the unit wheel; each array's order matches
     * its wheel's indices, which the click handler uses to look up the shown text.
     */
    private IWheel[] hourItems;
    private IWheel[] minuteItems;

    /**
     * The order here sets the unit wheel's order, and adding an entry adds a wheel item with no
     * other change.
     */
    private String[] content = {"公里", "小时", "分钟", "次", "个", "本", "张", "页", "公斤", "斤", "条", "章", "道"};

    public CompleteCountDialog(Activity context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_complete_count);
        RelativeLayout sureBt = findViewById(R.id.sure_tip_time_lay);
        WheelView sure_tip_time_hour = findViewById(R.id.wheel_view_num);
        WheelView sure_tip_time_minute = findViewById(R.id.wheel_view_unit);
        hourItems = new IWheel[8];
        for (int i = 0; i < hourItems.length; i++) {
            // i + 1 makes the shown values 1 through 8 instead of 0 through 7.
            hourItems[i] = new WheelItem(String.valueOf(i + 1));
        }
        sure_tip_time_hour.setItems(hourItems);

        minuteItems = new IWheel[content.length];
        for (int i = 0; i < minuteItems.length; i++) {
            minuteItems[i] = new WheelItem(content[i]);
        }
        sure_tip_time_minute.setItems(minuteItems);
        sureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the click is ignored entirely, including the dismiss.
                if (mOnSubmitListener != null) {
                    // Example: number index 2 with unit index 0 gives "3" followed directly by
                    // content[0], with no separator.
                    mOnSubmitListener.onSubmitClick(hourItems[sure_tip_time_hour.getSelectedIndex()].getShowText() + minuteItems[sure_tip_time_minute.getSelectedIndex()].getShowText());
                    dismiss();
                }
            }
        });
    }

    public void showDialog() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        context.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.BOTTOM;
        // MATCH_PARENT with BOTTOM gravity makes the window span the full width, anchored to the
        // bottom edge.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        show();
    }

    /**
     * 设置监听器
     *
     * @param onSubmitListener
     */
    public void setOnSubmitClickListener(onSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }
}
