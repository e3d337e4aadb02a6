/*
 * Shows a title and an information text in a fixed-size dialog with a single submit button.
 * Callers supply the text, and optionally a title, theme and listener, through a constructor. The
 * fields are copied into the views only when onCreate runs initView, so they must be set before
 * the dialog is first shown. Tapping submit hands control to OnStatusListener if one was given;
 * otherwise the dialog closes itself.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.pelrinia.android.R;

/**
 * Function: 说明信息弹窗
 */
public class LivingInfoDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional. When it is null, the submit button simply dismisses the dialog.
     */
    private OnStatusListener listener;
		private String title,info;
		private TextView SubmitTxt,titleTxt,infoTxt;

		private Context mContext;
		private String content;

		public LivingInfoDialog(Context context) {
			super(context);
			mContext = context;
		}

		/**
		 * Fills only the info text. The title stays null, so the title view shows empty text.
		 */
		public LivingInfoDialog(Context context, int theme,
								String strContent) {
			super(context, theme);
			this.mContext = context;
			this.content = strContent;
			this.info = strContent;
		}

		public LivingInfoDialog(Context context, int theme,
								OnStatusListener listener, String title, String info) {
			super(context, theme);
			this.mContext = context;
			this.listener = listener;
			this.title = title;
			this.info = info;
		}

		protected LivingInfoDialog(Context context, boolean cancelable) {
			super(context);
			mContext = context;
		}

		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.setContentView(R.layout.dialog_live_info);
			this.setCanceledOnTouchOutside(false);
			initView();
		}

		/**
		 * Binds the text first, then sizes the window to 60% of the display width and 80% of its
		 * height. For example, a 1080x1920 pixel display gives a 648x1536 dialog.
		 */
		private void initView() {

			SubmitTxt = (TextView) findViewById(R.id.dialog_live_info_submit);
			titleTxt = (TextView) findViewById(R.id.dialog_live_info_title);
			infoTxt = (TextView) findViewById(R.id.dialog_live_info_tv);
			SubmitTxt.setOnClickListener(this);
			titleTxt.setText(title);
			infoTxt.setText(info);
			Window window = this.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
			double displayWidth = displayMetrics.widthPixels;
			double displayHeight = displayMetrics.heightPixels;
			lp.width = (int)(displayWidth * 0.6);
			lp.height = (int)(displayHeight * 0.8);
			window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
			window.setAttributes(lp);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.dialog_live_info_submit:
					// The dialog is passed to the listener and is not dismissed here, so the
					// listener decides whether to close it. From this button, confirm is always
					// false and type is always 1.
					if (listener != null) listener.onClick(this, false, 1);
					else dismiss();
					break;

				default:
					break;
			}
		}

		public interface OnStatusListener {
			void onClick(Dialog dialog, boolean confirm, int type);
		}

}
