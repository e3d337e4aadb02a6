/*
 * Password login form that collects a phone number, password and dialing code, checks them and
 * hands them to LoginPwdPresent. It also toggles password visibility and opens the help,
 * registration, agreement, privacy and area-picker screens. A submit tap goes through onClick to
 * doLogin, which requires the agreement checkbox, then to isPwdlogin, and then to doPwdLogin,
 * which sends the request and shows the spinner. Results return through getLoginData, which
 * forwards the account to the listener, or through onApiError and logiStatus, which reset the
 * submit label. The dialing code starts at 86 and changes only through setAreaCode.
 */
package org.pelrinia.android.module.Login.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.AppValidationMgr;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Html.AgreementActivity;
import org.pelrinia.android.module.Html.PrivacyActivity;
import org.pelrinia.android.module.Login.Activity.LoginHelpListActivity;
import org.pelrinia.android.module.Login.Activity.RegisterActivity;
import org.pelrinia.android.module.Login.Activity.SelectAreaActivity;
import org.pelrinia.android.module.Login.present.LoginPwdPresent;
import org.pelrinia.android.module.User.Activity.ForgetPwdPhoneActivity;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.net.NetError;

/**
 * 账号密码登录界面
 */
public class LoginPwdFragment extends XFragment<LoginPwdPresent> {
    /**
     * Snapshots of the two text fields taken by doLogin; isPwdlogin and doPwdLogin read these
     * fields rather than the views.
     */
    private String mNumberPwd;
    private String mNumberMobile;
    private int cancel = 1;
    /**
     * Mirrors the agreement checkbox through the listener set in initView; doLogin refuses to log
     * in while this is false.
     */
    private boolean isChecked1 = false;
    /**
     * Dialing code sent with the login request, without the plus sign; isPwdlogin applies the
     * phone-format check only while it equals 86.
     */
    private String area_code = "86";
    @BindView(R.id.fragment_number_mobile)
    EditText fragmentNumberMobile;
    @BindView(R.id.fragment_number_pwd)
    EditText fragmentNumberPwd;
    @BindView(R.id.login_pwd_eye_open)
    RelativeLayout loginPwdEyeOpen;
    @BindView(R.id.login_pwd_eye_close)
    RelativeLayout loginPwdEyeClose;
    @BindView(R.id.fragment_number_forgetpassword)
    TextView fragmentNumberForgetpassword;
    @BindView(R.id.login_quick_submit_tv)
    TextView loginQuickSubmitTv;
    @BindView(R.id.login_quick_submit_loading)
    AVLoadingIndicatorView loginQuickSubmitLoading;
    @BindView(R.id.login_quick_submit)
    LinearLayout loginQuickSubmit;
    @BindView(R.id.fragment_number_register)
    TextView fragmentNumberRegister;
    @BindView(R.id.login_check)
    CheckBox loginCheck;
    @BindView(R.id.my_login_agreement)
    TextView myLoginAgreement;
    @BindView(R.id.my_login_privacy)
    TextView myLoginPrivacy;
    @BindView(R.id.fragment_number_agreement_two)
    RelativeLayout fragmentNumberAgreementTwo;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.login_help_tv)
    TextView loginHelpTv;
    @BindView(R.id.login_select_area_tv)
    TextView loginSelectAreaTv;
    @BindView(R.id.login_select_area)
    LinearLayout loginSelectArea;
    /**
     * Set through setLoginSuccessListener; getLoginData calls it without a null check, so it must
     * be set before a login can succeed.
     */
    private LoginQuickFragment.LoginStatusListener loginStatusListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_loginpwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initView();
    }

    private void initView() {
        // Starts in the hidden-password state: only the closed-eye control is shown, and the
        // spinner stays off until a request is sent.
        loginPwdEyeOpen.setVisibility(View.GONE);
        loginQuickSubmitLoading.setVisibility(View.GONE);

        loginCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isChecked1 = isChecked;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focuses the phone field only when the fragment is marked as visible to the user, so a
        // page that is not currently shown does not take focus.
        if (getUserVisibleHint()) {
            showSoftInputFromWindow(fragmentNumberMobile);
        }
    }

    @Override
    public LoginPwdPresent newP() {
        return new LoginPwdPresent();
    }

    @Override
    public void onApiError(NetError error) {
        // Hides the spinner and shows the retry label before the base class handles the error.
        logiStatus(0);
        super.onApiError(error);
    }

    @SingleClick
    @OnClick({R.id.login_quick_submit, R.id.login_help_tv, R.id.login_pwd_eye_open, R.id.fragment_number_forgetpassword, R.id.fragment_number_register, R.id.my_login_agreement, R.id.my_login_privacy, R.id.login_select_area, R.id.login_pwd_eye_close, R.id.fragment_number_agreement_two, R.id.fragment_number_mobile, R.id.fragment_number_pwd})
    public void onClick(View view) {
        // Ids bound in the annotation that have no case here (the second agreement row and the two
        // text fields) do nothing when clicked.
        switch (view.getId()) {

            case R.id.login_quick_submit:
                hideInputManager(context, view);
                doLogin();
                break;
            case R.id.login_help_tv:
                List<String> listdata1 = new ArrayList<>();
                listdata1.add("修改密码");
                listdata1.add("其他问题");
                OptionBottomDialog optionBottomDialog = new OptionBottomDialog(context, listdata1);
                optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The first option opens password recovery, any other position opens the
                        // help list, and the dialog is dismissed in both cases.
                        if(position == 0){
                            ForgetPwdPhoneActivity.show(getActivity());
                        }else {
                            LoginHelpListActivity.show(context);
                        }
                        optionBottomDialog.dismiss();
                    }
                });

                break;
            case R.id.fragment_number_forgetpassword://忘记密码
                ForgetPwdPhoneActivity.show(getActivity());
                break;
            case R.id.fragment_number_register://注册
                RegisterActivity.show(getActivity());
                break;
            case R.id.my_login_agreement: // -- 用户协议。
                AgreementActivity.show(context, "https://m.studyapp.example//index/Agreement/userAgreement", "用户协议");
                break;
            case R.id.my_login_privacy: // -- 隐私政策。
                PrivacyActivity.show(context);
                break;
            case R.id.login_select_area:   //选择区域
                // The area picker reports its result to the activity under request code 99; the
                // code reaches this fragment only when setAreaCode is called with it.
                SelectAreaActivity.show(context);
                break;
            case R.id.login_pwd_eye_open:
                eyeHidePwd();
                break;
            case R.id.login_pwd_eye_close:
                eyeDisplayPwd();
                break;
        }
    }

    public void setAreaCode(String area_code) {
        // Null or empty codes are ignored, so the previous code and label are kept; otherwise the
        // label shows the code with a plus sign, for example 44 becomes +44.
        if(!TextUtils.isEmpty(area_code)){
            this.area_code = area_code;
            loginSelectAreaTv.setText("+"+area_code);
        }
    }

    /**
     * A null view or a missing input service makes this a no-op.
     */
    public static void hideInputManager(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v != null && imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void eyeDisplayPwd(){
        //显示密码，密码可见
        loginPwdEyeClose.setVisibility(View.GONE);
        loginPwdEyeOpen.setVisibility(View.VISIBLE);
        // Changing the input type moves the cursor, so setSelection puts it back after the last
        // character; the hide path below does the same.
        fragmentNumberPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        fragmentNumberPwd.setSelection(fragmentNumberPwd.getText().toString().length());
    }
    private void eyeHidePwd() {
        //不显示密码，密码不可见
        loginPwdEyeClose.setVisibility(View.VISIBLE);
        loginPwdEyeOpen.setVisibility(View.GONE);
        fragmentNumberPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fragmentNumberPwd.setSelection(fragmentNumberPwd.getText().toString().length());

    }

    public void doLogin() {
        mNumberPwd = fragmentNumberPwd.getText().toString();
        mNumberMobile = fragmentNumberMobile.getText().toString();
        // While the agreement is unticked, no validation or request happens; instead a custom
        // toast is placed near the top left, offset by the dp_12 and dp_331 dimensions.
        if (isChecked1) {//登陆
            if (isPwdlogin()) {
                doPwdLogin();

            }
        } else {
            Toast toast = new Toast(context);
            View view = View.inflate(context, R.layout.toast_login_lay, null);
            toast.setView(view);
            toast.setGravity(Gravity.TOP | Gravity.LEFT, (int) getResources().getDimension(R.dimen.dp_12), (int) getResources().getDimension(R.dimen.dp_331));
            toast.show();
        }
    }

    public void doPwdLogin() {
        // The presenter receives the keys mobile, password and area_code; the values come from the
        // snapshots made in doLogin.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mNumberMobile);
        map.put("password", mNumberPwd);
        map.put("area_code", area_code);
        getP().doPwdLogin(getActivity(), map);
        // The spinner and the "登录中" label stay until logiStatus or onApiError changes them.
        loginQuickSubmitLoading.setVisibility(View.VISIBLE);
        loginQuickSubmitTv.setText("登录中");
    }

    public void getLoginData(Account data) {
        loginStatusListener.onLoginSuccess(data);
    }

    /**
     * comments : 校验手机号和密码
     */
    public boolean isPwdlogin() {
        // The phone number is checked with AppValidationMgr.isPhone only for code 86; numbers
        // entered for other codes pass without a format check.
        if (area_code.equals("86") && !AppValidationMgr.isPhone(mNumberMobile)) {
            ToastView.toast(context, "请输入正确的手机号");
            return false;
        }
        // Accepted password length is 6 to 19 characters: a 6-character password passes, while one
        // of 5 or 20 characters fails.
        if (TextUtils.isEmpty(mNumberPwd) || mNumberPwd.length() < 6 || mNumberPwd.length() >= 20) {
            ToastView.toast(context, "请输入正确的密码");
            return false;
        }
        return true;
    }


    public void setLoginSuccessListener(LoginQuickFragment.LoginStatusListener loginListener) {
        this.loginStatusListener = loginListener;
    }

    /**
     * 显示软件盘
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Sets the window's soft input mode so the layout resizes when the keyboard shows.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void logiStatus(int status) {
        // Only 1 means success; any other value, such as the 0 passed by onApiError, shows the
        // retry label. The spinner is hidden in both cases.
        if (status == 1) {
            loginQuickSubmitLoading.setVisibility(View.GONE);
            loginQuickSubmitTv.setText("登录成功");
        } else {
            loginQuickSubmitLoading.setVisibility(View.GONE);
            loginQuickSubmitTv.setText("重新登录");
        }
    }

    public interface LoginStatusListener {
        void onLoginSuccess(Account account);
    }
}
