/*
 * Two-button confirmation dialog whose body is either plain text or HTML. The constructor inflates
 * the layout and wires both buttons at once, so showDialog can fill the views and show the dialog
 * in one call. setShowHtml and setOnSubmitClickListener must be called before showDialog or before
 * a tap for them to take effect. Each button reports true for yes or false for no to the listener,
 * if one is set, and then dismisses the dialog.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CustomMovementMethod;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class MessageTipDialog extends Dialog {
	private TextView mNoBtn;
	private TextView mYesBtn;
	private TextView mTitleTv;
	private TextView mDescTv;
	private HtmlTextView mDescHtmlTv;
	private onSubmitListener mOnItemSubmitListener;
	/**
	 * Read only inside showDialog, so changing it while the dialog is visible has no effect until
	 * the next showDialog call.
	 */
	private boolean isShowHtml = false;
	private Activity context;
	private String url;
	private int type;
	private String id;
	private String src;


	public MessageTipDialog(Activity context) {
		super(context);
		this.setContentView(R.layout.dialog_message_tip);
		this.setCanceledOnTouchOutside(true);
		this.context = context;
		mNoBtn = (TextView) findViewById(R.id.message_tip_no);
		mYesBtn = (TextView) findViewById(R.id.message_tip_yes);
		mTitleTv = (TextView) findViewById(R.id.message_tip_title);
		mDescTv = (TextView) findViewById(R.id.message_tip_desc);
		mDescHtmlTv = (HtmlTextView) findViewById(R.id.message_tip_desc_html);
		mNoBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mOnItemSubmitListener != null)
					mOnItemSubmitListener.onSubmitClick(false);
				MessageTipDialog.this.dismiss();
			}
		});
		mYesBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemSubmitListener != null)
					mOnItemSubmitListener.onSubmitClick(true);
				MessageTipDialog.this.dismiss();
			}
		});
	}
	public void setShowHtml(boolean showHtml){
		isShowHtml = showHtml;
	}
	/**
	 * Sets the texts and visibility, sizes the window by orientation and then shows the dialog
	 * itself. Callers do not call show separately.
	 */
	public void showDialog(String title, String desc, String yesText, String noText, boolean isShowNoBtn) {
		mTitleTv.setText(title);
		mNoBtn.setText(noText);
		mYesBtn.setText(yesText);
		if(isShowNoBtn) {
			mNoBtn.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the hidden no button takes up no space in the layout.
			mNoBtn.setVisibility(View.GONE);
		}
		// Exactly one of the two description views ends up visible, chosen by isShowHtml.
		if(isShowHtml){
			mDescTv.setVisibility(View.GONE);
			mDescHtmlTv.setVisibility(View.VISIBLE);
			// The HTML is parsed into the HtmlTextView with an image getter bound to that same
			// view.
			mDescHtmlTv.setHtml(desc, new HtmlHttpImageGetter(mDescHtmlTv));
			mDescHtmlTv.setMovementMethod(CustomMovementMethod.getInstance());
		}else {
			mDescTv.setText(desc);
			mDescTv.setVisibility(View.VISIBLE);
			mDescHtmlTv.setVisibility(View.GONE);
		}

		Window window = this.getWindow(); // 得到对话框的窗口．
		window.setWindowAnimations(R.style.submit_style_dialog);
		window.setBackgroundDrawableResource(R.color.transparency);
		WindowManager.LayoutParams wl = window.getAttributes();
		Display display = context.getWindowManager().getDefaultDisplay();
		wl.gravity = Gravity.CENTER;
		// Width depends on orientation: half the display width in landscape and 90% in portrait.
		// For example, a portrait display 1080 pixels wide gives 972. Any other orientation value
		// keeps the window's existing width.
		int mOrientation = context.getResources().getConfiguration().orientation;
		// 横屏
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			wl.width = (int) (display.getWidth() * 0.5);
		}
		// 竖向
		else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
			wl.width = (int) (display.getWidth() * 0.9);
		}
		window.setAttributes(wl);
		this.show();
	}

	public static interface onSubmitListener {
		public void onSubmitClick(boolean isyes);
	}

	/**
	 * Only delegates to Dialog.dismiss.
	 */
	public void dismiss() {
		super.dismiss();
	}

	public void setOnSubmitClickListener(
			onSubmitListener mOnItemSubmitListener) {
		this.mOnItemSubmitListener = mOnItemSubmitListener;
	}

}
