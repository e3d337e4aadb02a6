/*
 * Shows a popup holding one editable field prefilled with a school name, dims the host activity
 * while it is visible, and reports the outcome through onSubmitListener. The constructor inflates
 * the layout, binds the views, sizes the window from the screen height and fills the field.
 * showAtLocation and dismiss set the activity window's alpha around the base PopupWindow calls.
 * Cancel reports state 0 with the original name and confirm reports state 1 with the trimmed text;
 * both then hide the soft keyboard.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelrinia.android.R;

public class EducationSChoolNamePopWindows extends PopupWindow {
    @BindView(R.id.modify_school_tv)
    EditText modifySchoolTv;
    @BindView(R.id.modify_school_no)
    TextView modifySchoolNo;
    @BindView(R.id.modify_school_yes)
    TextView modifySchoolYes;

    private InputMethodManager inputMethodManager;

    private Activity context;
    private View mMenuView;
    /**
     * Called on every cancel or confirm click with no null check, so a null listener would throw
     * there.
     */
    private EducationSChoolNamePopWindows.onSubmitListener onSubmitListener;
    private String schoolName;
    private int index;



    public EducationSChoolNamePopWindows(Activity context, String schoolName, EducationSChoolNamePopWindows.onSubmitListener onSubmitListener) {
        super(context);
        mMenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_edution_schoolname, null);
        // Binding has to follow inflation, because it finds the bound views inside mMenuView;
        // modifySchoolTv stays null until this call.
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        this.schoolName = schoolName;
        this.onSubmitListener = onSubmitListener;
        modifySchoolTv.setTextIsSelectable(true);
        modifySchoolTv.requestFocus();
        // The field is still empty here, so the cursor goes to index 0; the final placement
        // happens after setText below.
        modifySchoolTv.setSelection(modifySchoolTv.getText().length());
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Height is a fraction of the screen height. On API 26 and above it is 20/60 on large
        // screens and 20/75 otherwise; below 26 it is 20/66. A 1920-pixel screen gives 640, 512 or
        // 581 pixels, because integer division truncates 581.8.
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
        modifySchoolTv.setText(schoolName);
        setEditTextCursorLocation(modifySchoolTv);
    }
    /**
     * Moves the cursor to the end of the field's text. The Spannable check guards the cast, and
     * text that is not Spannable is left as it is.
     */
    public void setEditTextCursorLocation(EditText editText) {
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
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
    @OnClick({R.id.modify_school_no, R.id.modify_school_yes})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_school_no:
                // The listener runs before hide; hide only closes the soft keyboard and leaves the
                // popup showing.
                onSubmitListener.onSubmit(0, schoolName);
                hide();
                break;
            case R.id.modify_school_tv:
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (inputMethodManager != null) {//显示软键盘，
                            inputMethodManager.showSoftInputFromInputMethod(modifySchoolTv.getWindowToken(),
                                    0);
                        }
                    }
                }, 0);
                break;
            case R.id.modify_school_yes:
                // Leading and trailing whitespace is trimmed, so a field holding only spaces
                // reports an empty string with state 1.
                String trim = modifySchoolTv.getText().toString().trim();
                onSubmitListener.onSubmit(1, trim);
                hide();
                break;
        }
    }
    /**
     * Asks the input method manager to hide the keyboard for the host activity's decor view
     * window.
     */
    public void hide() {
        if (inputMethodManager != null) {

            inputMethodManager.hideSoftInputFromWindow(context.getWindow()
                    .peekDecorView().getWindowToken(), 0);
        }
    }
    /**
     * On confirm, state is 1 and result is the trimmed text; on cancel, state is 0 and result is
     * the original name.
     */
    public interface onSubmitListener {
        void onSubmit(int state, String result);
    }

}
