/*
 * A yes/no confirmation dialog. The constructor inflates the layout and wires both buttons, and
 * showDialog sizes the window and shows it. The yes button calls the listener registered through
 * setOnSubmitClickListener and then dismisses. The no button and a tap outside only dismiss. The
 * listener is called without a null check, so it has to be set before yes can be tapped.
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

public class DissolveRoomDialog extends Dialog {

	private int type;
	private String src;
	private String url;
	private String id;

	private Activity context;
	private TextView mDescTv;
	private TextView mCancleBtn;
	private onSubmitListener mOnItemSubmitListener;

	public DissolveRoomDialog(Activity context) {
		super(context);
		setContentView(R.layout.dissolve_room_dialog);
		setCanceledOnTouchOutside(true);
		this.context = context;

		TextView yes = findViewById(R.id.dissolve_room_yes);
		TextView no = findViewById(R.id.dissolve_room_no);

		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs before dismiss, so it is called while the dialog is still
				// showing.
				mOnItemSubmitListener.onSubmitClick();
				DissolveRoomDialog.this.dismiss();
			}
		});

		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DissolveRoomDialog.this.dismiss();
			}
		});
	}

	/**
	 * Window settings are applied before show() so the first frame already has them. The width is
	 * 60% of the default display width, for example 1080 px gives 648 px.
	 */
	public void showDialog(String desc) {

		Window window = this.getWindow();
		window.setWindowAnimations(R.style.submit_style_dialog);
		window.setBackgroundDrawableResource(R.color.transparency);
		WindowManager.LayoutParams lp = window.getAttributes();
		Display d = this.context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		lp.gravity = Gravity.CENTER;
		lp.width = (int) (d.getWidth() * 0.60); // 宽度为屏幕宽度的60%
		window.setAttributes(lp);
		this.show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public void setOnSubmitClickListener(onSubmitListener mOnItemSubmitListener) {
		this.mOnItemSubmitListener = mOnItemSubmitListener;
	}

	public interface onSubmitListener {
		void onSubmitClick();
	}

}
