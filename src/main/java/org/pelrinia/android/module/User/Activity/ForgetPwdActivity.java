/*
 * Runs the second step of a password reset, for a phone number passed in as the intent extra
 * "phone" by show. initData shows that number, focuses the code field and starts the new-password
 * field masked. The send view starts a 60-second countdown on itself and asks the presenter to
 * send a code. The submit view passes through isForget, isDoRegister and doRegister to
 * RemoveFriends, which hands mobile, new password and code to the presenter's forgetPassword. The
 * two eye icons swap masking, and only one of them is visible at a time.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.singclick.SingleClick;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.AppValidationMgr;
import org.pelrinia.android.lib.utils.CodeCountDownTimer;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.User.present.ForgetPwdPresent;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class ForgetPwdActivity extends XActivity<ForgetPwdPresent> {


    /**
     * ButterKnife.bind in onCreate fills these fields from the layout by id.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.forget_pwd_send)
    TextView forgetPwdSend;
    @BindView(R.id.forget_pwd_ed)
    EditText forgetPwdEd;
    @BindView(R.id.forget_phones_enterpassword)
    EditText forgetPhonesEnterpassword;
    @BindView(R.id.forget_eye_close)
    ImageView forgetEyeClose;
    @BindView(R.id.forget_eye_open)
    ImageView forgetEyeOpen;
    @BindView(R.id.fragment_number_sign)
    TextView fragmentNumberSign;
    @BindView(R.id.forget_pwd_tv)
    TextView forgetPwdTv;

    /**
     * Code text, copied from forgetPwdEd only when submit is tapped.
     */
    private String mForgetPwdEd;
    private String mForgetPhonesEnterpassword;
    /**
     * New password, copied on submit; RemoveFriends sends this value rather than
     * mForgetPhonesEnterpassword.
     */
    private String mForgetPwdEnterPwd;
    /**
     * Number from the "phone" extra; it is shown in forgetPwdTv and used by both the send-code and
     * reset requests.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate, because every bound field is required and ButterKnife throws
        // if an id is missing from the window's views.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Blank toolbar titles, so the bar shows only the up arrow enabled below.
        toolbar.setTitle("");
        toolbarTitle.setText("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts in the masked state, the same one eyeHidePwd sets: the open eye is hidden and the
        // input type is a password.
        forgetEyeOpen.setVisibility(View.GONE);
        forgetPhonesEnterpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Puts the cursor after any existing text.
        forgetPhonesEnterpassword.setSelection(forgetPhonesEnterpassword.getText().toString().length());
        mForgetPhonesEnterpassword = forgetPhonesEnterpassword.getText().toString();

        // If the extra is absent this is null, and the string concatenation below prints "null".
        phone = getIntent().getStringExtra("phone");
        forgetPwdTv.setText("短信验证码将发送至" + phone);
        showSoftInputFromWindow(forgetPwdEd);

    }

    @Override
    public ForgetPwdPresent newP() {
        return new ForgetPwdPresent();
    }


    @Override
    public void onApiError(NetError error) {
        // Business errors show the server's own message; any other error type shows a generic
        // network-failure toast.
        ToastView.toast(context, error.getType() == NetError.BusinessError ? error.getMessage() : "网络异常，请稍后重试");
    }


    /**
     * Entry point used by ForgetPwdPhoneActivity; the phone string travels as the "phone" extra
     * that initData reads.
     */
    public static void show(Activity context, String phone) {
        Router.newIntent(context)
                .to(ForgetPwdActivity.class)
                .putString("phone", phone)
                .launch();
    }


    @SingleClick
    @OnClick({
            R.id.forget_pwd_send,
            R.id.forget_eye_close,
            R.id.forget_eye_open,
            R.id.fragment_number_sign})
    public void onClick(View view) {
        // Dispatches on the clicked view's id; the default branch is not reached for the four ids
        // listed above.
        switch (view.getId()) {
            case R.id.forget_eye_close:
                eyeDisplayPwd();
                break;
            case R.id.forget_eye_open:
                eyeHidePwd();
                break;
            case R.id.forget_pwd_send:
                sendForgetCode();
                break;
            case R.id.fragment_number_sign:
                isForget();
                break;
            default:
                break;
        }
    }

    /**
     * Snapshots both fields first, so the checks and the request that follow all see the same
     * values.
     */
    private void isForget() {
        mForgetPwdEd = forgetPwdEd.getText().toString();
        mForgetPwdEnterPwd = forgetPhonesEnterpassword.getText().toString();
        if (isDoRegister()) {
            doRegister();
        }
    }

    private void doRegister() {
        if (TextUtils.isEmpty(mForgetPwdEd)) {
            ToastView.toast(context, "请输入正确的验证码");
            return;
        }
        // Password must pass AppValidationMgr.isNumberLetter and be 6 to 16 characters inclusive;
        // for example, a 5-character entry fails the length test and gets the error toast.
        if (AppValidationMgr.isNumberLetter(mForgetPwdEnterPwd) &&
                (mForgetPwdEnterPwd.length() >= 6) &&
                (mForgetPwdEnterPwd.length() <= 16)) {
            RemoveFriends();
        } else {
            ToastView.toast(context, "请输入正确的密码");
        }

    }

    private boolean isDoRegister() {
        if (TextUtils.isEmpty(mForgetPwdEd)) {
            ToastView.toast(this, "验证码不可为空！");
            return false;
        } else if (TextUtils.isEmpty(mForgetPwdEnterPwd)) {
            ToastView.toast(this, "密码不可为空！");
            return false;
        }
        return true;
    }

    public void sendForgetCode() {
        // The countdown is started before the request is made, for 60000 ms with 1000 ms ticks on
        // the send view.
        new CodeCountDownTimer(forgetPwdSend, 60000, 1000, true).start();
        getP().sendCode(this, phone);

    }

    public void getCodeStatus(BaseModel model) {
        // Shows the result's message for both a zero and a non-zero error code.
        if (model.getError_code() == 0) {
            ToastView.toast(context, model.getMsg());
        } else {
            ToastView.toast(context, model.getMsg());
        }
    }


    /**
     * Unmasks the password and swaps which eye is visible; setSelection keeps the cursor at the
     * end after the input type changes.
     */
    private void eyeDisplayPwd() {
        forgetEyeClose.setVisibility(View.GONE);
        forgetEyeOpen.setVisibility(View.VISIBLE);
        forgetPhonesEnterpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        forgetPhonesEnterpassword.setSelection(forgetPhonesEnterpassword.getText().toString().length());
    }

    /**
     * Reverse of eyeDisplayPwd: masks the password and shows the closed eye again.
     */
    private void eyeHidePwd() {
        forgetEyeClose.setVisibility(View.VISIBLE);
        forgetEyeOpen.setVisibility(View.GONE);
        forgetPhonesEnterpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        forgetPhonesEnterpassword.setSelection(forgetPhonesEnterpassword.getText().toString().length());
    }



    /**
     * Appending "" turns a null field into the text "null" rather than a null map value.
     */
    public void RemoveFriends() {
        Map map = new HashMap();
        map.put("mobile", phone + "");
        map.put("new_password", mForgetPwdEnterPwd + "");
        map.put("code", mForgetPwdEd + "");
        getP().forgetPassword(this, map);
    }

    /**
     * Toasts whatever message the result carries, then closes the screen without checking the
     * error code.
     */
    public void getForgetPassword(BaseModel model) {
        ToastView.toast(context, model.getMsg() + "");
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts the same as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gives the field focus and sets the window to resize for the keyboard; it does not call the
     * input method directly.
     */
    public void showSoftInputFromWindow(EditText editText) {
        // 将焦点给自定义控件
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // 键盘弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }



    /**
     * Layout resource for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

}
