/*
 * Shows a full-window confirmation popup for a draft with four touch targets. Two of them pass a
 * choice code to an optional listener, and two only close the popup. The listener comes through
 * setOnSubmitListener rather than the constructor. showAtLocation and dismiss reset the host
 * Activity's window size to MATCH_PARENT before the platform call and, unlike the sibling popups,
 * leave its alpha untouched.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelrinia.android.R;

public class NoteDraftPopWindows extends PopupWindow {

    private View mMenuView;
    private Activity context;
    private onSubmitListener onSubmitListener;

    public NoteDraftPopWindows(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_note_draft, null);
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        // The same MATCH_PARENT value is used for both dimensions, so the popup fills its parent
        // window rather than a measured pixel size.
        int h = WindowManager.LayoutParams.MATCH_PARENT;
        this.setHeight(h);
        this.setWidth(h);
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);

        this.setAnimationStyle(R.style.pop_Animation);

    }

    @OnClick({R.id.note_draft_ll, R.id.note_draft_cancel, R.id.note_draft_no_save, R.id.note_draft_save})
    public void onClick(View view) {
        // The popup is dismissed before the callback, so the listener acts after it has closed. If
        // no listener has been set, note_draft_no_save and note_draft_save do nothing at all, not
        // even close. The codes are 0 for note_draft_no_save and 1 for note_draft_save.
        switch (view.getId()) {
            case R.id.note_draft_no_save:
                if (onSubmitListener != null) {
                    dismiss();
                    onSubmitListener.onSubmit(0);
                }
                break;
            case R.id.note_draft_save:
                if (onSubmitListener != null) {
                    dismiss();
                    onSubmitListener.onSubmit(1);
                }
                break;
            case R.id.note_draft_ll:
            case R.id.note_draft_cancel:
                dismiss();
                break;
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Also reached when an outside tap or the back key closes the focusable popup, because the
     * platform calls this public dismiss.
     */
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    public void setOnSubmitListener(NoteDraftPopWindows.onSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public interface onSubmitListener {
        void onSubmit(int content);
    }
}
