/*
 * Shows a popup for editing a signature text, dims the host activity while it is visible, and
 * reports the outcome through onSubmitListener. Construction and sizing follow the school-name
 * popup. Here, though, clicks on the edit field itself are routed to onClick, which posts a
 * request to show the soft keyboard. Cancel reports state 0 with the original sign and confirm
 * reports state 1 with the trimmed field text; both then hide the keyboard without closing the
 * popup.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelrinia.android.R;

public class EducationSignPopWindows extends PopupWindow {

    @BindView(R.id.modify_sign_tv)
    EditText modifySignTv;
    @BindView(R.id.modify_sign_no)
    TextView modifySignNo;
    @BindView(R.id.modify_sign_yes)
    TextView modifySignYes;
    @BindView(R.id.lay)
    RelativeLayout lay;

    private InputMethodManager inputMethodManager;

    private Activity context;
    private View mMenuView;
    private EducationSignPopWindows.onSubmitListener onSubmitListener;
    /**
     * The original text, returned on cancel whatever the field holds by then.
     */
    private String sign;
    private int index;
    public EducationSignPopWindows(Activity context, String sign, EducationSignPopWindows.onSubmitListener onSubmitListener) {
        super(context);
        mMenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_edution_sign, null);
        // Must run before any use of modifySignTv, which stays null until bind fills it from
        // mMenuView.
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        this.sign = sign;
        this.onSubmitListener = onSubmitListener;
        modifySignTv.requestFocus();
        // The field is still empty at this point, so this puts the cursor at 0;
        // setEditTextCursorLocation repositions it after the text is set.
        modifySignTv.setSelection(modifySignTv.getText().length());
        modifySignTv.setTextIsSelectable(true);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Uses the same height table as the school-name popup: on a 2400-pixel-tall phone at API
        // 26 or above, 2400*20/75 gives 640 pixels.
        if (android.os.Build.VERSION.SDK_INT>=26){
            if (EducationSexPopWindows.isPad(context)){
                setHeight(dm.heightPixels * 20 / 60);
            }else {
                setHeight(dm.heightPixels *20/75);
            }
        }else {
            setHeight(dm.heightPixels * 20 / 66);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setAnimationStyle(R.style.pop_Animation);
        modifySignTv.setText(sign);
        setEditTextCursorLocation(modifySignTv);
    }
    /**
     * Puts the cursor at the end of the current text; text that is not Spannable is left
     * untouched.
     */
    public void setEditTextCursorLocation(EditText editText) {
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }
    /**
     * Requests the soft keyboard for the field with SHOW_FORCED, looking up the input method
     * service again instead of using the cached field.
     */
    public void showInputMethodForQuery() {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(modifySignTv, InputMethodManager.SHOW_FORCED);
        }
    }
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams layoutParams = context.getWindow()
                .getAttributes();
        layoutParams.alpha = 0.3f;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(layoutParams);
        super.showAtLocation(parent, gravity, x, y);
    }
    public void dismiss() {
        WindowManager.LayoutParams layoutParams = context.getWindow()
                .getAttributes();
        layoutParams.alpha = 1;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(layoutParams);
        super.dismiss();
    }
    @OnClick({R.id.modify_sign_tv, R.id.modify_sign_no, R.id.modify_sign_yes})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_sign_tv:
                Handler handler = new Handler();
                // Posting with zero delay runs the request on a later pass of the current thread's
                // looper, after the click has been handled, so the field can take focus first.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (inputMethodManager != null) {//显示软键盘，
                            inputMethodManager.showSoftInput(modifySignTv,
                                    0);
                        }
                    }
                }, 0);
                break;
            case R.id.modify_sign_no:
                // Reports the constructor's sign with state 0; the popup stays shown, because hide
                // only closes the keyboard.
                onSubmitListener.onSubmit(0, sign);
                hide();
                break;
            case R.id.modify_sign_yes:
                // Trimmed, so leading and trailing spaces never reach the listener, and a blank
                // field gives an empty string.
                String trim = modifySignTv.getText().toString().trim();
                onSubmitListener.onSubmit(1, trim);
                hide();
                break;
        }
    }
    /**
     * Hides the keyboard using the host activity's decor view window token rather than the field's
     * token.
     */
    public void hide() {
        if (inputMethodManager != null) {

            inputMethodManager.hideSoftInputFromWindow(context.getWindow()
                    .peekDecorView().getWindowToken(), 0);
        }
    }
    /**
     * state is 1 with the trimmed text on confirm and 0 with the original sign on cancel.
     */
    public interface onSubmitListener {
        void onSubmit(int state, String result);
    }
}
