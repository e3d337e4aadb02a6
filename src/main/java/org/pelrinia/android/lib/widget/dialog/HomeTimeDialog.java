/*
 * Presents a centered dialog with two buttons: one only closes it, the other passes a timing id to
 * the submit listener and then closes. The id comes from showDialog. When that id is empty, the
 * click falls back to the current timing id from CheckIsTiming.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.CheckIsTiming;

public class HomeTimeDialog extends Dialog {
	private Activity context;
	private final TextView mHomeTimeClock;
	private final TextView mHomeTimeComplete;
	private TextView mCancleBtn;
	private TextView mDescTv;
	private String src;
	private int type;
	private String url;
	private String id;

	public HomeTimeDialog(Activity context) {
		super(context);
		this.setContentView(R.layout.home_time_dialog);
		this.setCanceledOnTouchOutside(true);
		this.context = context;
        mHomeTimeComplete = (TextView) findViewById(R.id.home_time_complete_bt);
        mHomeTimeClock = (TextView) findViewById(R.id.home_time_clock_bt);
        mHomeTimeComplete.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
                dismiss();
            }
        });
        mHomeTimeClock.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
				// The fallback is stored in the field, so later clicks reuse it until showDialog
				// sets a new id. For example, showDialog(null) with a timing id of 42 sends "42".
				if(TextUtils.isEmpty(id)){
					id = CheckIsTiming.getInstance(context).getTimingId()+"";
				}
                mOnItemSubmitListener.onSubmitClick(id);
                dismiss();
            }
        });
	}

	/**
	 * Each call replaces the id the clock button will send, then shows the dialog.
	 */
	public void showDialog(String id) {
		this.id = id;
		Window dialogWindow = this.getWindow();
		dialogWindow.setWindowAnimations(R.style.submit_style_dialog);
		dialogWindow.setBackgroundDrawableResource(R.color.transparency);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		Display d = context.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		lp.gravity = Gravity.CENTER;
		// Width is 80% of the display width, truncated, so a 1080-pixel display gives 864.
		lp.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕的80%
		dialogWindow.setAttributes(lp);
		this.show();// 显示对话框
	}

	@Override
	public void dismiss() {
        super.dismiss();
	}

	private onSubmitListener mOnItemSubmitListener;

	public void setOnSubmitClickListener(
			onSubmitListener listener) {
		mOnItemSubmitListener = listener;
	}

	public interface onSubmitListener {
		void onSubmitClick(String id);
	}
}
