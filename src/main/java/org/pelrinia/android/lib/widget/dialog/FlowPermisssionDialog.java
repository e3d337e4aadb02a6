/*
 * Shows a centered yes/no prompt and reports the choice as a boolean; the title, description and
 * button labels are supplied at display time. Both buttons call the listener set through
 * setOnSubmitClickListener and then close the dialog, so that listener must be set before either
 * button is pressed.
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

public class FlowPermisssionDialog extends Dialog {
	private Activity context;
	private String src;
	private int type;
	private String url;
	private String id;
	private TextView mYesBtn;
	private TextView mNoBtn;
	private TextView mTitleTv;
	private TextView mDescTv;

	public FlowPermisssionDialog(Activity context) {
		super(context);
		this.setContentView(R.layout.dialog_flow_permission);
		this.setCanceledOnTouchOutside(true);
		this.context = context;
		mNoBtn = (TextView) findViewById(R.id.message_tip_no);
		mYesBtn = (TextView) findViewById(R.id.message_tip_yes);
		mTitleTv = (TextView) findViewById(R.id.message_tip_title);
		mDescTv = (TextView) findViewById(R.id.message_tip_desc);
		// The no button reports false and the yes button reports true, and dismissal follows the
		// callback in both cases.
		mNoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnItemSubmitListener.onSubmitClick(false);
				dismiss();
			}
		});
		mYesBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnItemSubmitListener.onSubmitClick(true);
				dismiss();
			}
		});
	}

	/**
	 * The texts are applied before the window is configured and shown, so the dialog appears with
	 * the new labels already in place.
	 */
	public void showDialog(String title, String descContent, String yesTv, String noTv, boolean isHasFlow) {
		mTitleTv.setText(title);
		mDescTv.setText(descContent);
		mNoBtn.setText(noTv);
		mYesBtn.setText(yesTv);
		Window dialogWindow = this.getWindow();
		dialogWindow.setWindowAnimations(R.style.submit_style_dialog);
		dialogWindow.setBackgroundDrawableResource(R.color.transparency);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		Display d = context.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		lp.gravity = Gravity.CENTER;
		// The dimension resource is read in pixels as a float and truncated to an int, giving a
		// fixed width that does not follow the screen size.
		lp.width = (int) context.getResources().getDimension(R.dimen.dp_300); // 宽度为300dp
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
		void onSubmitClick(boolean isYes);
	}
}
