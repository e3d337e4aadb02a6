/*
 * Shows a rules dialog from dialog_live_rule with a confirm button and an optional link to
 * AdolescentActivity. The isOpen constructor flag decides whether the open_youth view is visible.
 * Tapping that view starts AdolescentActivity with "1" and leaves the dialog open. The confirm
 * button calls the submit listener and then dismisses. showDialog styles the window and shows it
 * centred at 90% of the screen width.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Activity.AdolescentActivity;

/**
 * The type Live rule dialog
 */
public class LiveRuleDialog extends Dialog implements View.OnClickListener {
    private TextView mTitleTv;
    private TextView mDescTv;
    private String src, id, url;
    private int type;

    private onSubmitListener mOnItemSubmitListener;
    private TextView mCancleBtn;
    private TextView open;

    /**
     * Instantiates a new Live rule dialog.
     *
     * @param context the context
     */
    public LiveRuleDialog(Activity context, boolean isOpen) {
        // The constructor takes the Activity as both the dialog's context and the context for
        // starting AdolescentActivity.
        super(context);
        this.setContentView(R.layout.dialog_live_rule);
        setCanceledOnTouchOutside(true);
        this.context = context;
        mCancleBtn = (TextView)this.findViewById(R.id.message_tip_yes);
        mTitleTv = (TextView)this.findViewById(R.id.jump_step_title);
        mDescTv = (TextView)this.findViewById(R.id.jump_step_desc);
        open = findViewById(R.id.open_youth);
        // With isOpen false, the view is GONE, so it takes no space and cannot be tapped. Its
        // listener is still attached.
        if(isOpen){
            open.setVisibility(View.VISIBLE);
        }else {
            open.setVisibility(View.GONE);
        }
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here, so it stays open behind the new screen. The
                // string "1" is passed through as it stands.
                AdolescentActivity.show(context,"1");
            }
        });
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before confirm is pressed, because it is called
                // unguarded and before dismiss.
                mOnItemSubmitListener.onSubmitClick();
                dismiss();
            }
        });

    }

    private Activity context;

    /**
     * Show dialog.
     *
     */
    public void showDialog() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.submit_style_dialog);

        // 设置透明背景
        dialogWindow.setBackgroundDrawableResource(R.color.transparency);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager wm = context.getWindowManager();
        Display display = wm.getDefaultDisplay();

        lp.gravity = Gravity.CENTER;
        // The width is 90% of the display width. For example, a display 1080 px wide gives 972 px.
        lp.width = (int) (display.getWidth() * 0.9);
        dialogWindow.setAttributes(lp);

        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
    /**
     * 设置遮盖透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Sets on item submit listener.
     *
     * @param mOnItemSubmitListener the on item submit listener
     */
    public void setOnSubmitClickListener(onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }

    /**
     * The interface On submit listener.
     */
    public interface onSubmitListener {
        /**
         * On submit click.
         */
        void onSubmitClick();
    }

    /**
     * The open and confirm views use their own anonymous listeners, not this method.
     */
    @Override
    public void onClick(View view) {

    }
}
