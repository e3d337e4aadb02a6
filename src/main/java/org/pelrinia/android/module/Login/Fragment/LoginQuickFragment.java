/*
 * Runs a phone-number and SMS-code login screen: it reads the number and code from the inputs,
 * checks them, and passes network work to the LoginQuickPresent returned by getP(). Sending a code
 * and logging in both require the agreement checkbox. The fields phoneNum, codeNum and area_code
 * are shared state: each action refreshes them from the inputs or the area picker, and the
 * validation helpers then read them, so the refresh has to happen first. Results are applied
 * through getLoginData, onLoginApiError, logiStatus and getCodeStatus, which reset the submit
 * button and its label. A mainland code send also starts a 20-second timer that reveals the
 * voice-code option through mHandler, and onDestroy stops both.
 */
package org.pelrinia.android.module.Login.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.longsh.optionframelibrary.OptionBottomDialog;
import com.wang.avi.AVLoadingIndicatorView;
import com.zj.singclick.SingleClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.AppValidationMgr;
import org.pelrinia.android.lib.utils.CodeCountDownTimer;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Html.AgreementActivity;
import org.pelrinia.android.module.Html.PrivacyActivity;
import org.pelrinia.android.module.Login.Activity.LoginHelpListActivity;
import org.pelrinia.android.module.Login.Activity.RegisterActivity;
import org.pelrinia.android.module.Login.Activity.SelectAreaActivity;
import org.pelrinia.android.module.Login.present.LoginQuickPresent;
import org.pelrinia.android.module.User.Activity.ForgetPwdPhoneActivity;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;

public class LoginQuickFragment extends XFragment<LoginQuickPresent> {

    @BindView(R.id.login_quick_phone)
    EditText mLoginQuickPhone;
    @BindView(R.id.login_quick_code_send)
    TextView mLoginQuickCodeSend;
    @BindView(R.id.login_quick_code)
    EditText mLoginQuickCode;
    @BindView(R.id.login_quick_submit)
    LinearLayout mLoginQuickSubmit;
    @BindView(R.id.login_quick_register)
    TextView mLoginQuickRegister;
    @BindView(R.id.my_quick_agreement)
    TextView myQuickAgreement;
    @BindView(R.id.my_quick_privacy)
    TextView myQuickPrivacy;
    @BindView(R.id.fragment_number_agreement_two)
    RelativeLayout fragmentNumberAgreementTwo;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.login_check)
    CheckBox loginCheck;
    @BindView(R.id.login_quick_submit_loading)
    AVLoadingIndicatorView loginQuickSubmitLoading;
    @BindView(R.id.login_quick_submit_tv)
    TextView loginQuickSubmitTv;
    @BindView(R.id.login_select_area)
    LinearLayout loginSelectArea;
    @BindView(R.id.login_voice_code)
    TextView loginVoiceCode;
    @BindView(R.id.login_voice_code_lay)
    LinearLayout loginVoiceCodeLay;
    @BindView(R.id.login_select_area_tv)
    TextView loginSelectAreaTv;
    @BindView(R.id.login_help_tv)
    TextView loginHelpTv;

    /**
     * Last phone text read from the input. It is refreshed by doLogin, sendLoginCode and the
     * code-send and voice-code branches, and read by checkVcodeArgs, isFastlogin and the code
     * watcher.
     */
    private String phoneNum;
    /**
     * Set only in doLogin, and read by isFastlogin and doFastLogin right after.
     */
    private String codeNum;
    /**
     * Timer with one background thread, created with the fragment and cancelled in onDestroy.
     */
    private Timer InfoTimer = new Timer();
    /**
     * The pending voice-option task. Each mainland send cancels it and replaces it, so only the
     * latest 20-second wait can fire.
     */
    private TimerTask Infotask;
    private int cancel = 1;
    /**
     * Mirrors the agreement checkbox. It starts false, so sending a code or logging in is refused
     * until the box is ticked.
     */
    private boolean isChecked1 = false;

    private AccountManager mAccountManager;
    private LoginStatusListener loginStatusListener;
    /**
     * Dialling code without a plus sign. Only "86" applies the isPhone format check and the SMS
     * path that arms the voice timer; any other value skips the format check in isFastlogin and
     * sends through sendOutCode.
     */
    private String area_code = "86";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_quick;
    }

    /**
     * 登录通知
     */
    public interface LoginStatusListener {
        void onLoginSuccess(Account account);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAccountManager = AccountManager.getInstance(getActivity());
        loginQuickSubmitLoading.setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        // Copies the checkbox state into isChecked1, which the click and login paths read instead
        // of querying the view.
        loginCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isChecked1 = isChecked;
            }
        });

        mLoginQuickCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Logs in automatically once the code reaches exactly four characters. A fifth
            // character does not fire again because the length is then 5. The check uses phoneNum
            // as stored by an earlier action and returns when none has stored one; doLogin then
            // reads both inputs again.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(phoneNum))
                    return;
                if (s.toString().length() == 4) {
                    if (AppValidationMgr.isPhone(phoneNum)) {
                        // Disables submit before doLogin so a click cannot start a second request.
                        // Every failed check in doLogin re-enables it.
                        mLoginQuickSubmit.setEnabled(false);
                        doLogin();
                    }
                }
            }
        });
    }


    @Override
    public LoginQuickPresent newP() {
        return new LoginQuickPresent();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    /**
     * Shows the retry label, re-enables submit, then falls through to the base error handling.
     */
    public void onLoginApiError(NetError error) {
        logiStatus(0);
        mLoginQuickSubmit.setEnabled(true);
        onApiError(error);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes focus only when the fragment is marked visible to the user, so a page that is not
        // showing does not claim the keyboard.
        if(getUserVisibleHint()){
            showSoftInputFromWindow(mLoginQuickPhone);
        }
    }

    @SingleClick
    @OnClick({R.id.login_quick_code_send, R.id.login_quick_submit, R.id.login_quick_register, R.id.my_quick_agreement, R.id.my_quick_privacy, R.id.login_select_area,R.id.login_voice_code,R.id.login_help_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_quick_register:
                jumpRegister();
                break;
            case R.id.login_quick_submit:
                doLogin();
                break;
            case R.id.login_quick_code_send:
                //发送验证码
                if (isChecked1) {
                    // For "86", sendLoginCode validates the number and arms the voice timer. Other
                    // areas only need a non-empty number; they start the countdown and pass the
                    // area code to sendOutCode.
                    if(area_code.equals("86")){
                        sendLoginCode();
                    }else {
                        phoneNum = mLoginQuickPhone.getText().toString();
                        if (!TextUtils.isEmpty(phoneNum)){
                            // 60000 ms total at 1000 ms per tick gives a 60-second countdown shown
                            // on the send button.
                            CodeCountDownTimer codeCountDownTimer = new CodeCountDownTimer(mLoginQuickCodeSend, 60000, 1000, true);
                            codeCountDownTimer.start();
                            getP().sendOutCode(getActivity(), phoneNum,area_code);
                        }
                    }

                } else {
                    // Without agreement, a custom toast from toast_login_lay is shown at an offset
                    // of dp_12 and dp_331 from the top-left.
                    Toast toast = new Toast(context);
                    View view = View.inflate(context, R.layout.toast_login_lay, null);
                    toast.setView(view);
                    toast.setGravity(Gravity.TOP | Gravity.LEFT, (int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_331));
                    toast.show();
                }
                break;
            case R.id.my_quick_agreement:
                AgreementActivity.show(context, "https://m.learnhub.example//index/Agreement/userAgreement", "用户协议");
                break;
            case R.id.my_quick_privacy:
                PrivacyActivity.show(context);
                break;
            case R.id.login_select_area:
                SelectAreaActivity.show(context);
                break;
            case R.id.login_help_tv:
                // Position 0 opens the password reset screen and any other position opens the help
                // list. The dialog dismisses itself after a choice.
                final List<String> list = new ArrayList<>();
                list.add("修改密码");
                list.add("其他问题");
                OptionBottomDialog dialog1 = new OptionBottomDialog(context, list);
                dialog1.setItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            ForgetPwdPhoneActivity.show(getActivity());
                        } else {
                            LoginHelpListActivity.show(context);
                        }
                        dialog1.dismiss();
                    }
                });
                break;
            case R.id.login_voice_code:
                // Uses the mainland isPhone check whatever area_code holds, and passes no area
                // code to sendVoiceCode.
                phoneNum = mLoginQuickPhone.getText().toString();
                if (!checkVcodeArgs()){
                    ToastView.toast(getActivity(),"请输入正确手机号码！");
                    return;
                }
                getP().sendVoiceCode(getActivity(), phoneNum);
                break;
        }
    }


    /**
     * On success the button stays disabled until getLoginData or onLoginApiError re-enables it.
     * Each failure re-enables it here, including when the code watcher had disabled it.
     */
    public void doLogin() {
        phoneNum = mLoginQuickPhone.getText().toString();
        codeNum = mLoginQuickCode.getText().toString();
        if (isChecked1) {
            if (isFastlogin()) {
                doFastLogin();
            } else {
                mLoginQuickSubmit.setEnabled(true);
            }
        } else {
            mLoginQuickSubmit.setEnabled(true);
            ToastView.toast(context, "请先同意《用户协议》和《隐私协议》再进行登录！");
        }
    }


    /**
     * Shows a toast for the first failed check and returns false. Example: with area "44" and code
     * "1234", any phone text passes, because only "86" checks the number's format.
     */
    public boolean isFastlogin(){
        if (area_code.equals("86")) {
            if (!AppValidationMgr.isPhone(phoneNum)) {
                ToastView.toast(context, "请输入正确的手机号");
                return false;
            }
        }
        if (TextUtils.isEmpty(codeNum)) {
            ToastView.toast(context, "请输入正确的验证码");
            return false;
        }
        return true;
    }


    /**
     * Sends mobile, code and area_code as form values, then shows the spinner and the in-progress
     * label until logiStatus replaces them.
     */
    public void doFastLogin() {
        Map<String, String> args = new HashMap<>();
        args.put("mobile", phoneNum);
        args.put("code", codeNum);
        args.put("area_code", area_code);
        getP().doLogin(getActivity(), args);
        loginQuickSubmitLoading.setVisibility(View.VISIBLE);
        loginQuickSubmitTv.setText("登录中");
    }

    /**
     * setLoginSuccessListener must have been called before a login completes, because the listener
     * is used without a null check.
     */
    public void getLoginData(Account account) {
        loginStatusListener.onLoginSuccess(account);
        mLoginQuickSubmit.setEnabled(true);
    }

    /**
     * 登录状态
     */
    public void logiStatus(int status) {
        if (status == 1) {
            loginQuickSubmitLoading.setVisibility(View.GONE);
            loginQuickSubmitTv.setText("登录成功");
        } else {
            loginQuickSubmitLoading.setVisibility(View.GONE);
            loginQuickSubmitTv.setText("重新登录");
        }
    }

    /**
     * 跳转到注册页面
     */
    public void jumpRegister() {
        RegisterActivity.show(getActivity());
    }


    /**
     * Validates, starts the 60-second countdown, restarts the 20-second voice-option wait, then
     * requests an SMS code without an area code.
     */
    public void sendLoginCode() {
        phoneNum = mLoginQuickPhone.getText().toString();
        if (!checkVcodeArgs()){
            ToastView.toast(getActivity(),"请输入正确手机号码！");
            return;
        }
        CodeCountDownTimer codeCountDownTimer = new CodeCountDownTimer(mLoginQuickCodeSend, 60000, 1000, true);
        codeCountDownTimer.start();
        // A TimerTask cannot be scheduled twice, so a new instance is made for each send and the
        // previous one is cancelled so waits do not stack.
        if (InfoTimer != null) {
            if (Infotask != null) {
                Infotask.cancel();
            }
            Infotask = new InfoTimerTask();
            InfoTimer.schedule(Infotask, 20 * 1000);
        }
        getP().sendCode(getActivity(), phoneNum);
    }

    /**
     * Shows the server message whether the error code is 0 or not.
     */
    public void getCodeStatus(BaseModel baseModel){
        if (baseModel.getError_code()==0){
           ToastView.toast(context,baseModel.getMsg());
        }else {
            ToastView.toast(context,baseModel.getMsg());
        }
    }
    /**
     * 语音验证码
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                loginVoiceCodeLay.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Returns false for an empty number or one that fails isPhone. It shows no toast itself;
     * callers do.
     */
    private boolean checkVcodeArgs() {
        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        }
        if (!AppValidationMgr.isPhone(phoneNum)) {
            return false;
        }
        return true;
    }

    /**
     * Runs on the Timer thread, so it only posts a message and never touches views directly.
     */
    class InfoTimerTask extends TimerTask {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    }


    public void setLoginSuccessListener(LoginStatusListener listener) {
        loginStatusListener = listener;
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer drops the pending task. Removing the handler's messages also drops
        // one already posted, so the layout is not changed after destruction.
        InfoTimer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * 显示软键盘
     */
    public void showSoftInputFromWindow(EditText edit) {
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * Ignores empty input. Otherwise it stores the code and shows it with a plus sign, for example
     * "852" becomes "+852", and later sends and logins use it.
     */
    public void setAreaCode(String areaCode){
       if (!TextUtils.isEmpty(areaCode)){
           area_code = areaCode;
           loginSelectAreaTv.setText("+"+areaCode);
       }
    }

}
