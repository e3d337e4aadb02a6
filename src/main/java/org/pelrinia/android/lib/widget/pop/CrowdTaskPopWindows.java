/*
 * Shows a full-screen menu built at run time from a string array, with one centred, tappable text
 * row per entry. Tapping a row sends its 1-based position and text to the onSubmitListener and
 * then dismisses. Tapping crowd_task_cancel or crowd_task_ll dismisses without reporting anything.
 * showAtLocation dims the host activity window and dismiss restores it, so the popup should be
 * shown and closed through these overrides. The listener is set after construction with
 * setOnSubmitListener.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelrinia.android.R;

public class CrowdTaskPopWindows extends PopupWindow {

    private View mMenuView;
    /**
     * Host activity, kept so showAtLocation and dismiss can change its window attributes.
     */
    private Activity context;
    @BindView(R.id.crowd_task_content_lay)
    LinearLayout crowdTaskContentLay;

    public CrowdTaskPopWindows(Activity context, final String[] list) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_crowd_task, null);
        // Binding must come before the loop below, which adds rows to crowdTaskContentLay.
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // Fully transparent, so only the inflated layout shows over the dimmed activity.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
        // Vertical padding for each row in pixels, read from a dimension resource and truncated to
        // int when applied.
        float lineDimen = context.getResources().getDimension(R.dimen.dp_20);

        if (list != null && list.length > 0) {
            // Walks the array backwards and inserts each row at index 0, so the rows end up in
            // array order: for {"A","B","C"} it adds C, then B above it, then A on top.
            for (int i = list.length - 1; i >= 0; i--) {
                TextView addText = new TextView(context);
                addText.setText(list[i]);
                addText.setTextSize(18);
                addText.setTextColor(Color.parseColor("#1F1F1F"));
                addText.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                addText.setLayoutParams(llParams);
                addText.setPadding(0, (int) lineDimen, 0, (int) lineDimen);
                // Per-row copy of the loop index, because the anonymous listener can only capture
                // an effectively final value.
                final int position = i;
                addText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSubmitListener != null) {
                            // Sends a 1-based position, so tapping the first entry sends 1 with
                            // its text; with no listener set, the tap neither reports nor
                            // dismisses.
                            onSubmitListener.onSubmit(position + 1, list[position]);
                            dismiss();
                        }
                    }
                });
                crowdTaskContentLay.addView(addText, 0);
            }
        }
    }

    @OnClick({R.id.crowd_task_cancel, R.id.crowd_task_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.crowd_task_cancel:
            // Both ids fall through to the same dismissal.
            case R.id.crowd_task_ll:
                dismiss();
                break;
        }
    }

    /**
     * 当popupwindow显示的时候背景渐暗
     */
    @Override
    public void showAtLocation(View v, int gravity, int x, int y) {
        WindowManager.LayoutParams wl = context.getWindow().getAttributes();
        // Drops the whole host window to 30% opacity while the popup is up; dismiss sets it back
        // to 1.
        wl.alpha = 0.3f;
        //重新绘制状态
        wl.height = WindowManager.LayoutParams.FILL_PARENT;
        wl.width = WindowManager.LayoutParams.FILL_PARENT;
        context.getWindow().setAttributes(wl);

        super.showAtLocation(v, gravity, x, y);
    }

    /**
     * 当popupwindow消失的时候背景渐亮
     */
    @Override
    public void dismiss() {
        WindowManager.LayoutParams wl = context.getWindow().getAttributes();
        wl.alpha = 1f;
        //重新绘制状态
        wl.height = WindowManager.LayoutParams.FILL_PARENT;
        wl.width = WindowManager.LayoutParams.FILL_PARENT;
        context.getWindow().setAttributes(wl);
        super.dismiss();
    }

    public void setOnSubmitListener(onSubmitListener onSubmitListener) {

        this.onSubmitListener = onSubmitListener;
    }

    /**
     * Null until setOnSubmitListener is called; row clicks check it before use.
     */
    private onSubmitListener onSubmitListener;


    public interface onSubmitListener {
        void onSubmit(int t, String s);

    }
}
