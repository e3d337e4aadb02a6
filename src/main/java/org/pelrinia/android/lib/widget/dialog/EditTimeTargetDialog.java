/*
 * Collects one line of text in a dialog anchored to the bottom of the screen and hands the trimmed
 * result to a submit listener. The constructor wires the text watcher and the submit button.
 * showDialog can prefill the field, sizes the window to the full display width and calls show.
 * show focuses the field and raises the keyboard after a short delay, and dismiss hides the
 * keyboard before closing. A listener must be set with setOnSubmitClickListener before a non-blank
 * submit, since the click handler calls it without a check.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;

public class EditTimeTargetDialog extends Dialog {
	private EditText editText;
	private Activity context;
	private ImageView submitBtn;
	private String src;
	private int type;
	private String url;
	private String id;

	public EditTimeTargetDialog(Activity context, String editHint) {
		super(context);
		this.setContentView(R.layout.dialog_edit_time_target);
		this.setCanceledOnTouchOutside(true);
		this.context = context;
		submitBtn = (ImageView)findViewById(R.id.submit);
		editText = (EditText)findViewById(R.id.edit_time_tagget);
		// An empty or null hint leaves the layout's own hint in place.
		if(!TextUtils.isEmpty(editHint)){
			editText.setHint(editHint);
		}
		editText.setTextIsSelectable(true);
		editText.requestFocus();
		editText.setSelection(editText.getText().length());
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The send icon appears only when the trimmed text is non-empty, so input of only
				// spaces, such as three blanks, keeps the default icon.
				String edit_stup = editText.getText().toString().trim();
				if((s.toString().length()>0)&&!TextUtils.isEmpty(edit_stup)){
					submitBtn.setImageResource(R.drawable.time_tager_send);
				}else{
					submitBtn.setImageResource(R.drawable.time_tager_icon);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});


		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String edit_stup = editText.getText().toString().trim();
				// Blank input shows a prompt chosen by which phrase the hint contains, with a
				// generic prompt as the fallback. Only non-blank trimmed text is passed on, and
				// the dialog closes right after.
				if(editHint.contains("自定义标签")&&TextUtils.isEmpty(edit_stup)){
					ToastView.toast(context,"请输入您的自定义标签！");
				}else if(editHint.contains("专注目标")&&TextUtils.isEmpty(edit_stup)){
					ToastView.toast(context,"请输入您的专注目标！");
				} else if(TextUtils.isEmpty(edit_stup)){
					ToastView.toast(context,"请输入您的学习目标！");
				}else{
					mOnItemSubmitListener.onSubmitClick(edit_stup);
					dismiss();
				}

			}
		});
		setEditTextCursorLocation(editText);
	}


	/**
	 * Moves the cursor to the end of the current text, so after "abc" the selection is set to 3.
	 * Text that is not a Spannable is left alone.
	 */
	public void setEditTextCursorLocation(EditText editText) {
		CharSequence text = editText.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}
	public void showDialog(String filds) {
		// Prefilled text is followed by moving the cursor to its end, so typing continues after
		// it.
		if(!TextUtils.isEmpty(filds)){
			editText.setText(filds);
			setEditTextCursorLocation(editText);
		}
		Window dialogWindow = this.getWindow();
		dialogWindow.setWindowAnimations(R.style.submit_style_dialog);
		dialogWindow.setBackgroundDrawableResource(R.color.transparency);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		Display d = context.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		lp.gravity = Gravity.BOTTOM;
		// Full display width combined with bottom gravity makes the dialog span the screen from
		// edge to edge along the bottom.
		lp.width = d.getWidth(); // 宽度为屏幕宽度
		dialogWindow.setAttributes(lp);
		this.show();// 显示对话框
	}

	@Override
	public void show() {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
        // The keyboard request runs on a timer thread 200 ms later, after super.show below has put
        // the window on screen. The timer cancels itself, so it fires only once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputManager =
						(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 1);
            }

        }, 200);
		super.show();
	}
	@Override
	public void dismiss() {
		// The keyboard is hidden while the focused view still has its window token, which is why
		// this comes before super.dismiss.
		View view = getCurrentFocus();
		if (view instanceof TextView) {
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		super.dismiss();
	}

	private onSubmitListener mOnItemSubmitListener;

	public void setOnSubmitClickListener(
			onSubmitListener listener) {
		mOnItemSubmitListener = listener;
	}

	public interface onSubmitListener {
		void onSubmitClick(String filds);
	}
}
