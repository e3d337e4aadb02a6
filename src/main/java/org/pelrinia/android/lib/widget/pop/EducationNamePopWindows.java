/*
 * Shows a popup with an edit field prefilled with the current nickname, plus cancel and confirm
 * controls. The constructor fills the field and moves the cursor to the end. A tap on the field
 * posts a request to show the soft keyboard. Confirm trims the text and shows a toast instead of
 * submitting when the result is empty. Otherwise it sends state 1 with the trimmed name and hides
 * the keyboard. Cancel sends state 0 with the original nickname and hides the keyboard.
 * showAtLocation and dismiss dim and restore the host activity window.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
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
import org.pelrinia.android.lib.widget.ToastView;

/**
 * 修改昵称的弹窗
 */

public class EducationNamePopWindows extends PopupWindow {
    /**
     * Called without a null check in onClick, so a non-null listener must be passed in.
     */
    private onSubmitListener onSubmitListener;
    private View mMenuView;
    private Activity context;
    /**
     * The nickname passed in, sent back unchanged when the user cancels.
     */
    private String nameNick;
    private int index;
    @BindView(R.id.modify_name_tv)
    EditText modifyNameTv;
    @BindView(R.id.modify_name_no)
    TextView modifyNameNo;
    @BindView(R.id.modify_name_yes)
    TextView modifyNameYes;
    @BindView(R.id.lay)
    RelativeLayout lay;
    /**
     * Fetched once in the constructor. hide and the posted keyboard request both check it for null
     * before use.
     */
    private InputMethodManager inputMethodManager;

    public interface onSubmitListener {
        void onSubmit(int state, String name);
    }

    public EducationNamePopWindows(Activity context, String nameNick, onSubmitListener onSubmitListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_edution_name, null);
        ButterKnife.bind(this, mMenuView);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        this.context = context;
        this.nameNick = nameNick;
        this.onSubmitListener = onSubmitListener;
        modifyNameTv.setTextIsSelectable(true);
        modifyNameTv.requestFocus();//获取焦点
        // Moves the cursor to the end of whatever text the layout supplies. The text is replaced
        // further down, so the cursor is set again after that.
        modifyNameTv.setSelection(modifyNameTv.getText().length()); //光标移到末尾;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //获取屏幕的高宽
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        //设置弹出窗体的高和宽
        this.setHeight((dm.heightPixels) * 12 / 60);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //实例化一个全透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);

        // setText replaces the content, so the cursor must be moved to the end again afterwards,
        // which the next call does.
        modifyNameTv.setText(nameNick);
        setEditTextCursorLocation(modifyNameTv);
    }

    /***
     * 隐藏软键盘
     */
    public void hide() {
        // Hides the keyboard using the token of the activity's decor view, not the popup's, with
        // no flags.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(context.getWindow().peekDecorView().getWindowToken(), 0);
        }
    }

    /***
     * 设置光标到尾部
     */
    public void setEditTextCursorLocation(EditText text) {
            // Selection is set only when the text is Spannable. An EditText's text is editable and
            // so Spannable, which puts the cursor after the last character.
            CharSequence charSequence = text.getText();
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1.0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    @OnClick({R.id.modify_name_no, R.id.modify_name_yes, R.id.modify_name_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modify_name_no:
                onSubmitListener.onSubmit(0, nameNick);
                hide();
                break;
            case R.id.modify_name_tv:
                //通过Handler投递，再请求显示软键盘
                new Handler().postDelayed(new Runnable() {
                                              public void run() {
                                                  if (null != inputMethodManager) {
                                                      inputMethodManager.showSoftInput(modifyNameTv, 0);
                                                  }
                                              }
                                          },
                        0);
                break;
            case R.id.modify_name_yes:
                // Trimming makes a name of only spaces count as empty.
                String name = modifyNameTv.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastView.toast(context, "名字不可为空");
                    // Returning here leaves the popup open and sends nothing, so the user can
                    // correct the name.
                    return;
                }
                // Sends the trimmed text and not the raw field content. For example, "  Ann " is
                // sent as "Ann".
                onSubmitListener.onSubmit(1, name);
                hide();
                break;
        }
    }


}
