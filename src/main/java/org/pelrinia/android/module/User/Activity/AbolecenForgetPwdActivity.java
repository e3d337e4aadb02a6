/*
 * Resets the account password with a code sent to the signed-in account's mobile number. initData
 * reads that number from AccountManager and shows it. Tapping send starts a countdown on the send
 * button and asks the presenter to send a code to that number. Tapping the confirm view reads the
 * typed code and the four-character entry from the verification code view, checks both, and passes
 * mobile, uid, code and password to the presenter. Replies come back through setForgetPassword,
 * getCodeStatus and onApiError, each of which shows a toast.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jyn.vcview.YouthVerificationCodeView;
import com.zj.singclick.SingleClick;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.CodeCountDownTimer;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.User.Model.AbolescentForgetResult;
import org.pelrinia.android.module.User.present.AbolescentForgetPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * Package: org.pelrinia.android.module.User.Activity
 */
public class AbolecenForgetPwdActivity extends XActivity<AbolescentForgetPresent> {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.forget_pwd_tv)
    TextView forgetPwdTv;
    @BindView(R.id.forget_pwd_send)
    TextView forgetPwdSend;
    @BindView(R.id.forget_pwd_ed)
    EditText forgetPwdEd;
    @BindView(R.id.abolescent_modify_tv)
    YouthVerificationCodeView abolescentModifyTv;
    @BindView(R.id.fragment_number_sign)
    TextView fragmentNumberSign;
    /**
     * Copy of the code field taken in isForget; the checks and the request read this copy instead
     * of the EditText.
     */
    private String mForgetPwdEd;
    private AccountManager accountManager;
    private String mMobile;
    /**
     * Code-view text captured in isForget and used only by the length check; the request reads the
     * view again.
     */
    private String mResult;

    @Override
    public AbolescentForgetPresent newP() {
        return new AbolescentForgetPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        toolbar.setTitle("");
        toolbarTitle.setText("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Needs a signed-in account, since getAccount() is used directly; mMobile is fixed here
        // for both sending the code and the reset request.
        accountManager = AccountManager.getInstance(this);
        mMobile = accountManager.getAccount().getMobile();
        forgetPwdTv.setText("验证码发送至" + mMobile);

    }

    // Repeated taps are filtered by the SingleClick aspect
    @SingleClick
    @OnClick({R.id.forget_pwd_send, R.id.forget_pwd_ed,R.id.fragment_number_sign})
    public void onClick(View view) {
        // Only the confirm and send ids are handled; a tap on the code field reaches this switch
        // and matches no case.
        switch (view.getId()) {
            case R.id.fragment_number_sign:
                isForget();
                break;
            case R.id.forget_pwd_send:
                sendForgetCode();
                break;
        }
    }

    /**
     * Reads both inputs before checking them, so the checks and the request see the same copy of
     * the code field. Example: code field 5821 and code view 1234 pass both checks; a code view of
     * 123 stops at the length check.
     */
    private void isForget() {
        mForgetPwdEd = forgetPwdEd.getText().toString();
        mResult = abolescentModifyTv.getResult();
        if (isDoRegister()) {
            doRegister();
        }
    }

    private void doRegister() {
        if (TextUtils.isEmpty(mForgetPwdEd)) {
            ToastView.toast(context, "请输入正确的验证码");
            return;
        }
        getforgetPassword();
    }

    private boolean isDoRegister() {
        if (TextUtils.isEmpty(mForgetPwdEd)) {
            ToastView.toast(this, "验证码不可为空！");
            return false;
        }
        // The code view must hold exactly four characters; an empty code view also fails here.
        if (mResult.length() != 4) {
            ToastView.toast(this, "密码不可为空！");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_abolecen_forget_pwd;
    }

    /**
     * Each value is prefixed with an empty string so it becomes text, and a null mobile or code
     * would be sent as the word null.
     */
    public void getforgetPassword() {
        String result = abolescentModifyTv.getResult();

        Map<String, String> parms = new HashMap<>();
        parms.put("mobile", "" + mMobile);
        parms.put("uid", "" + accountManager.getAccount().getUid());
        parms.put("code", "" + mForgetPwdEd);
        parms.put("password", "" + result);

        getP().getforgetPassword(this, parms);
    }

    /**
     * Ignores the content of the result, shows a toast and closes the screen.
     */
    public void setForgetPassword(AbolescentForgetResult loginResult) {
        ToastView.toast(this, "找回密码");
        finish();
    }

    /**
     * Opens the screen with no extras, because everything it needs comes from AccountManager.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity).to(AbolecenForgetPwdActivity.class).launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow behaves like the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void sendForgetCode() {
        // The countdown on the send button starts before the request is made, whatever the
        // request's outcome.
        new CodeCountDownTimer(forgetPwdSend, 60000, 1000, true).start();
        getP().sendCode(this, mMobile);
    }

    public void getCodeStatus(BaseModel result) {
        // Shows the server's message whatever the error code is.
        if (result.getError_code() == 0) {
            ToastView.toast(context, result.getMsg());
        } else {
            ToastView.toast(context, result.getMsg());
        }
    }

    /**
     * API errors show the server's message for a refused request, a network message otherwise.
     */
    @Override
    public void onApiError(NetError e) {
        ToastView.toast(context, e.getType() == NetError.BusinessError ? e.getMessage() : "网络异常，请稍后重试");
    }
}
