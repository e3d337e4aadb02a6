/*
 * A popup with close, add and search rows that dims the host activity while it is shown. Add
 * reports flag 1 and search reports flag 2 to onSubmitListener, together with the tapped view, and
 * then closes the popup; close only dismisses.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelrinia.android.R;

public class CreateOrAddCrowdPopWindows extends PopupWindow {

    private Activity context;
    private View mMenuView;
    /**
     * May be null. The add and search rows then do nothing at all, not even close, while the close
     * row still dismisses.
     */
    private onSubmitListener onSubmitListener;

    public interface onSubmitListener {
        void onSubmit(View pView, int flag);
    }

    public CreateOrAddCrowdPopWindows(final Activity activity, onSubmitListener submitListener) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_createa_or_add_crowd, null);
        ButterKnife.bind(this, mMenuView);

        this.setContentView(mMenuView);
        context = activity;
        onSubmitListener = submitListener;

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Height wraps the layout's content while width fills the screen, so the popup covers only
        // part of the host.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
    }

    @OnClick({R.id.crowd_close, R.id.add_crowd_ll, R.id.search_crowd_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.crowd_close:
                dismiss();
                break;
            case R.id.add_crowd_ll:
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(view, 1);
                    dismiss();
                }
                break;
            case R.id.search_crowd_ll:
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(view, 2);
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the whole host window to 0.3 alpha while the popup is up; dismiss restores it to 1.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        //设置程序显示的透明度
        //0.0-1.0 0为完全透明，1为完全不透明
        lp.alpha = 0.3f;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Because dismiss itself is overridden, every close that PopupWindow sends through dismiss
        // restores full opacity, not just the close row; on this focusable popup that includes the
        // back key.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }
}
