/*
 * Shows the privacy-policy consent dialog, which the user must answer with agree or decline, and
 * reports the answer through onSubmitListener. The constructor builds the description from three
 * fixed strings, colors the middle one, and wires the description, both buttons and both document
 * links. showDialog only sizes the window to 90% of the display width and shows it. The dialog
 * cannot be cancelled by back or an outside tap, so the buttons are the only way to close it and
 * the listener must be set before it is shown.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.module.Html.AgreementActivity;
import org.pelrinia.android.module.Html.PrivacyActivity;

/**
 * @Desc 隐私协议
 */

public class PrivacyPolicyDialog extends Dialog implements View.OnClickListener {

    private Activity context;
    private TextView mNoBtn, mYesBtn;
    private TextView mDescTv;
    private TextView userAggrementTv,userPrivacyTv;
    private onSubmitListener mOnItemSubmitListener;
    private String id;
    private String src;
    private String url;

    private int type;

    /**
     * dialogInfo1, dialogInfo2 and dialogInfo3 are appended in that order. The span offsets in the
     * constructor are computed from the first two lengths, so editing either of them moves the
     * colored range with it.
     */
    private String dialogInfo1 = "欢迎使用青禾！我们依据国家最新法规要求更新了";
    private String dialogInfo2 = "《隐私政策》";
    private String dialogInfo3 = "，特向您说明如下:\n1、为向您提供交易相关基本功能，我们会收集、使用必要的信息;"
            +"\n2、摄像头、麦克风、相册、GPS等敏感权限均不会默认开启，只有经过您明示授权的前提下才会为实现某项功能或服务时使用;" +
            "\n3、我们会采取业界先进的安全措施保护您的信息安全;\n4、未经您同意，我们不会从第三方处" +
            "获取、共享或向其提供您的信息;\n5、您可以查询、修改、删除您的个人信息;\n" +
            "如您同意，请点击”同意”接受我们的服务。";
    private TextView open;

    public PrivacyPolicyDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_privacy_policy);
        // Both cancel paths are disabled, so the dialog closes only through agree or decline, and
        // both of those report to the listener.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.context = context;
        mNoBtn = (TextView) findViewById(R.id.message_tip_no);
        mYesBtn = (TextView) findViewById(R.id.message_tip_yes);
        mDescTv = (TextView) findViewById(R.id.message_tip_desc);
        userAggrementTv = (TextView) findViewById(R.id.privacy_user_aggrement);
        userPrivacyTv = (TextView) findViewById(R.id.privacy_user_privacy);

        SpannableStringBuilder style = new SpannableStringBuilder();

        style.append(dialogInfo1);
        style.append(dialogInfo2);
        style.append(dialogInfo3);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(GetResourcesUitils.getColor(context,R.color.main_color));
        // The span covers exactly the second string, from dialogInfo1's length to that length plus
        // dialogInfo2's. For example, a 20-character first string and a 6-character second string
        // color characters 20 to 25. EXCLUSIVE_INCLUSIVE means text inserted right after the
        // colored part would also take the color.
        style.setSpan(foregroundColorSpan,dialogInfo1.length(),dialogInfo1.length()+dialogInfo2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        mDescTv.setText(style);
        // The whole description is clickable, not only the colored part, and it opens the same
        // privacy page as userPrivacyTv. The dialog stays open underneath.
        mDescTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.show(context);
            }
        });
        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here. Agree and decline both notify the listener before
                // dismissing.
                mOnItemSubmitListener.onSubmitClick(true);
                dismiss();
            }
        });
        mNoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemSubmitListener.onSubmitClick(false);
                dismiss();
            }
        });
        userAggrementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the user agreement page at a fixed web address with its title, and the
                // dialog remains open.
                AgreementActivity.show(context,"https://m.example-app.example//index/Agreement/userAgreement","用户协议");
            }
        });
        userPrivacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.show(context);
            }
        });
    }

    public void showDialog() {
        Window w = getWindow();
        w.setWindowAnimations(R.style.submit_style_dialog);
        w.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = w.getAttributes();
        Display d = context.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        // The width is 90% of the display in every orientation, so 1080 pixels gives 972.
        lp.width = (int) (d.getWidth() * 0.9);
        w.setAttributes(lp);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * 设置背景透明度(0.0~1.0)
     */
    private void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    public void setOnSubmitClickListener(onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }

    public interface onSubmitListener {
        void onSubmitClick(boolean isSubmit);
    }

    @Override
    public void onClick(View v) {

    }
}
