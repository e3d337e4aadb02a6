/*
 * Shows a centered, full-width dialog that asks for one piece of text and hands the trimmed entry
 * to a listener. The constructor inflates the layout, finds the views and applies the caller's
 * texts. It also wires the confirm button to validate and submit, and the cancel button to close.
 * Set the listener before the user confirms, then call showDialog. showDialog styles the window
 * and displays it.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;

/**
 * 自定以提交组件
 */
public class ZiDingYiLiangCiDialog extends Dialog  {
    /**
     * The Activity is kept for toasts in the confirm handler and for the window manager call in
     * showDialog.
     */
    private Activity  context;
    private onSubmitListener mOnSubmitListener;
    private EditText liangCiTv;
    private TextView liangCiTipTitle;
    private TextView liangCiTipContent;
    private TextView liangCiTip;
    private TextView liangCiNo;
    private TextView liangCiYes;

    /**
     * Only the value 1 changes behavior: it sets a numeric keyboard and selects a different
     * empty-input toast.
     */
    private int type; //1 输入完成量（数字），其他为输入量词
    private TextView finishTimeTipTitle;

    /**
     * Null or empty strings for title, content, hint and tip leave the layout's own texts in
     * place. The boolean only toggles the finish-time tip title.
     */
    public ZiDingYiLiangCiDialog(Activity context, String title, String content, String hint, String tip, int type, boolean isShowFinishTimeTip) {
        super(context);
        setContentView(R.layout.dialog_liang_ci);
        // Touching outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        this.context = context;
        this.type = type;
        liangCiTv = (EditText) findViewById(R.id.liang_ci_et);
        liangCiNo = (TextView) findViewById(R.id.liang_ci_no);
        liangCiYes = (TextView) findViewById(R.id.liang_ci_yes);
        finishTimeTipTitle = (TextView) findViewById(R.id.finish_time_tip_title);
        if (isShowFinishTimeTip) {
            finishTimeTipTitle.setVisibility(View.VISIBLE);
        } else {
            finishTimeTipTitle.setVisibility(View.GONE);
        }

        // Any value other than 1 keeps the input type defined in the layout.
        if (type==1){
            liangCiTv.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        if(!TextUtils.isEmpty(hint)) liangCiTv.setHint(hint);
        liangCiTipTitle = (TextView)findViewById(R.id.liang_ci_tip_title);
        liangCiTipContent = (TextView)findViewById(R.id.liang_ci_tip_content);
        liangCiTip = (TextView)findViewById(R.id.liang_ci_tip);

        if(!TextUtils.isEmpty(title))liangCiTipTitle.setText(title);
        if(!TextUtils.isEmpty(content))liangCiTipContent.setText(content);
        if(!TextUtils.isEmpty(tip))liangCiTip.setText(tip);
        liangCiYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input made only of spaces counts as empty.
                String laing_ci_name = liangCiTv.getText().toString().trim();
                // On empty input, a toast chosen by type is shown and the method returns, leaving
                // the dialog open.
                if (TextUtils.isEmpty(laing_ci_name)) {
                    if (type==1){
                        ToastView.toast(context,"请输入完成量");
                    }else {
                        ToastView.toast(context,"请输入量词");
                    }
                    return;
                }
                // The listener is optional, and the third argument is always 1 whatever the type
                // field holds. For example, with type 2 and input " kg ", the call is
                // onSubmitClick(v, "kg", 1).
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.onSubmitClick(v,laing_ci_name,1);
                }
                 // The dialog closes after any non-empty submit, whether or not a listener is set.
                 dismiss();
            }
        });

        liangCiNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Passing true makes the cancel button visible. Passing false leaves it as the layout defines
     * it.
     */
    public void  showDialog(boolean singleYes){
        if (singleYes){
            liangCiNo.setVisibility(View.VISIBLE);
        }
        Window dialogWindow = this.getWindow();
        // The window animation and the transparent background are applied again on each call,
        // before show.
        dialogWindow.setWindowAnimations(R.style.submit_style_dialog);
        dialogWindow.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getWindowManager().getDefaultDisplay();

        lp.gravity = Gravity.CENTER;
        // Full width combined with center gravity spans the screen horizontally and centers the
        // dialog vertically.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        dialogWindow.setAttributes(lp);
        this.show();
    }




    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Replaces any earlier listener. Passing null makes confirm only validate and dismiss.
     */
    public void setOnSubmitClickListener(
            onSubmitListener mMultiListener) {
        this.mOnSubmitListener = mMultiListener;
    }
    public interface onSubmitListener {
        void onSubmitClick(View v,String name,int type);
    }


}
