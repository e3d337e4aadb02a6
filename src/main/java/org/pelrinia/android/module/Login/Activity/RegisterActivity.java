/*
 * Registration screen: the user types a phone number, a verification code and a password, and can
 * toggle whether the password is shown. Each tap on the four clickable views goes through onClick,
 * which hands SingleClickAspect a closure over onClick_aroundBody0; that body then dispatches by
 * view id. Tapping the obtain view checks the phone, starts a countdown and asks the presenter to
 * send a code. Tapping sign copies all three inputs into fields, validates them and passes them to
 * the presenter as a map. getdoRegisterData takes the resulting Account, stores it and closes the
 * screen with RESULT_OK.
 */
package org.pelrinia.android.module.Login.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.AppValidationMgr;
import org.pelrinia.android.lib.utils.CodeCountDownTimer;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Login.present.RegisterPresent;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * FileName: RegisterActivity.java
 * Description: 注册   
 */
public class RegisterActivity extends XActivity<RegisterPresent> {

    // join point of onClick, handed to SingleClickAspect
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * ButterKnife fills these fields through RegisterActivity_ViewBinding when bind runs in
     * onCreate; they are null before that.
     */
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fragment_register_phones)
    EditText fragmentRegisterPhones;
    @BindView(R.id.fragment_register_code)
    EditText fragmentRegisterCode;
    @BindView(R.id.fragment_register_obtain)
    TextView fragmentRegisterObtain;
    @BindView(R.id.fragment_phones_enterpassword)
    EditText fragmentPhonesEnterpassword;
    @BindView(R.id.fragment_number_sign)
    TextView fragmentNumberSign;
    @BindView(R.id.register_eye_open)
    ImageView registerEyeOpen;
    @BindView(R.id.register_eye_close)
    ImageView registerEyeClose;

    /**
     * Assigned in initData; getdoRegisterData uses it to persist the registered account.
     */
    private AccountManager mAccountManager;
    /**
     * Last values read from the input fields. sendRegisterCode refreshes only mPhone, while
     * isRegister refreshes all three before validation and doRegister reads them.
     */
    private String mPhone;
    private String mCode;
    private String mPassword;

    static {
        // Runs when the class is loaded, before any instance exists, so ajc$tjp_0 is ready for the
        // first onClick.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // Builds the static description of onClick(View) execution once; every click reuses it to
        // make a per-call JoinPoint.
        Factory factory = new Factory("RegisterActivity.java", RegisterActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Login.Activity.RegisterActivity",
                        "android.view.View", "view", "", "void"), 117);
    }

    /**
     * Opens the screen from activity with the activity_up and anim_no animations and request code
     * 11. getdoRegisterData later ends it with RESULT_OK.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(RegisterActivity.class)
                .anim(R.anim.activity_up, R.anim.anim_no)
                .requestCode(11)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    public void initData(Bundle bundle) {
        // The screen starts with the password masked: the open-eye icon is hidden and the field
        // uses the password variation, the same field state that eyeHidePwd sets.
        mAccountManager = AccountManager.getInstance(this);
        registerEyeOpen.setVisibility(View.GONE);
        fragmentPhonesEnterpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Setting the selection to the text length puts the cursor after any existing text.
        fragmentPhonesEnterpassword.setSelection(fragmentPhonesEnterpassword.getText().toString().length());
        initView();
    }


    @Override
    public RegisterPresent newP() {
        return new RegisterPresent();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up RegisterActivity_ViewBinding for this class and uses the
        // window's decor view as root. That fills the @BindView fields and attaches the click
        // listeners.
        ButterKnife.bind(this);
    }

    public void initView() {
        //toolbar
        mToolbar.setTitle("");
        mToolbarTitle.setText("");
        // setSupportActionBar must come before getSupportActionBar, so that the bar on which the
        // up button is enabled is the one backed by this toolbar.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //键盘弹出
        showSoftInputFromWindow(fragmentRegisterPhones);
    }

    /**
     * 键盘弹起
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        Window window = getWindow();
        // ADJUST_RESIZE shrinks the window's layout while the soft keyboard is shown, so the
        // focused field stays on screen.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Holds onClick's real work. It is static, so the closure passes the activity in explicitly.
     * Ids outside the four cases do nothing.
     */
    static final void onClick_aroundBody0(RegisterActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            //拿到登录的参数进行注册
            case R.id.fragment_number_sign:
                activity.isRegister();
                break;
            //发送验证码
            case R.id.fragment_register_obtain:
                activity.sendRegisterCode();
                break;
            // The open-eye icon is visible only while the password is shown, so tapping it masks
            // the password; the closed-eye case does the reverse.
            case R.id.register_eye_open:
                activity.eyeHidePwd();
                break;
            case R.id.register_eye_close:
                activity.eyeDisplayPwd();
                break;
        }
    }

    @SingleClick
    @OnClick({R.id.fragment_number_sign, R.id.fragment_register_obtain, R.id.register_eye_open, R.id.register_eye_close})
    public void onClick(View view) {
        try {
            // A fresh JoinPoint per click carries this activity and the clicked view for the
            // aspect.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            // The body runs only if SingleClickAspect.aroundJoinPoint proceeds through the
            // closure, whose run method calls onClick_aroundBody0 with the three entries of state.
            aspect.aroundJoinPoint(new RegisterActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the aspect, checked or not, leaves onClick unchanged through
            // rethrow$.
            throw rethrow$(thrown);
        }
    }

    private boolean isChanged = false;

    //显示密码
    private void eyeDisplayPwd() {
        registerEyeClose.setVisibility(View.GONE);
        registerEyeOpen.setVisibility(View.VISIBLE);
        // TYPE_CLASS_TEXT stays in the flags because a variation only has meaning together with
        // its class.
        fragmentPhonesEnterpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        fragmentPhonesEnterpassword.setSelection(fragmentPhonesEnterpassword.getText().toString().length());
    }

    //隐藏密码
    private void eyeHidePwd() {
        registerEyeClose.setVisibility(View.VISIBLE);
        registerEyeOpen.setVisibility(View.GONE);

        fragmentPhonesEnterpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fragmentPhonesEnterpassword.setSelection(fragmentPhonesEnterpassword.getText().toString().length());
    }

    /**
     * 获取验证码状态
     *
     * @param baseModel
     */
    public void getCodeStatus(BaseModel baseModel) {
        // Toasts the server's message for any error code, whether success (0) or not.
        if (baseModel.getError_code() == 0) {
            ToastView.toast(context, baseModel.getMsg());
        } else {
            ToastView.toast(context, baseModel.getMsg());
        }
    }

    public void sendRegisterCode() {
        mPhone = fragmentRegisterPhones.getText().toString();
        // Validation reads mPhone, so mPhone is assigned from the field first. An empty or
        // malformed number stops here, before any timer or request.
        if (!checkVcodeArgs()) {
            ToastView.toast(this, "请输入正确手机号码！");
            return;
        }
        //验证码计时器
        CodeCountDownTimer timer = new CodeCountDownTimer(fragmentRegisterObtain, 60000L, 1000L, true);
        timer.start();
        getP().sendphone(this, mPhone);
    }

    public void isRegister() {
        mPhone = fragmentRegisterPhones.getText().toString();
        mCode = fragmentRegisterCode.getText().toString();
        mPassword = fragmentPhonesEnterpassword.getText().toString();
        // isDoRegister toasts the first failure itself, so nothing more is shown here when it
        // returns false.
        if (isDoRegister()) {
            doRegister();
        }
    }

    /**
     * 注册控制
     *
     * @param account
     */
    public void getdoRegisterData(Account account) {
        // Saving comes before setResult and finish, so the account is already stored when the
        // screen closes with RESULT_OK.
        mAccountManager.saveAccountInfo(account);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 注册信息
     *
     * @return
     */
    public boolean isDoRegister() {
        // Checks run in the order phone, code, password, and only the first failure is toasted.
        // For example, a valid phone with an empty code shows the code message even if the
        // password is also bad.
        if (!AppValidationMgr.isPhone(mPhone)) {
            ToastView.toast(context, "请输入正确的手机号");
            return false;
        } else if (TextUtils.isEmpty(mCode)) {
            ToastView.toast(context, "请输入正确的验证码");
            return false;
        } else if (AppValidationMgr.isNumberLetter(mPassword) &&
                (mPassword.length() >= 6 && mPassword.length() <= 16)) {
            // The password passes only if isNumberLetter accepts it and its length is 6 to 16
            // inclusive. For example, "abc12" (5 characters) fails, as does any 17-character
            // string.
            return true;
        } else {
            ToastView.toast(context, "请输入正确的密码");
            return false;
        }
    }

    /**
     * 注册操作
     */
    public void doRegister() {
        // The keys mobile, code and password are the names under which the presenter receives the
        // three values.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mPhone);
        map.put("code", mCode);
        map.put("password", mPassword);
        // The password is checked again, for emptiness and with isNumberLetter, before the
        // presenter is called.
        if (checkVcodeRegister()) {
            getP().doRegister(this, map);
        } else {
            ToastView.toast(this, "密码不可为空！");
        }

    }


    /**
     * 验证码数据是否合法
     *
     * @return
     */
    private boolean checkVcodeArgs() {
        // Empty text returns false before isPhone is consulted.
        if (TextUtils.isEmpty(mPhone)) {
            return false;
        }
        if (!AppValidationMgr.isPhone(mPhone)) {
            return false;
        }

        return true;
    }

    /**
     * 注册数据是否合法
     * @return
     */
    private boolean checkVcodeRegister() {
        if (TextUtils.isEmpty(mPassword)) {
            return false;
        }
        return AppValidationMgr.isNumberLetter(mPassword);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The home (up) button enabled in initView acts like back.
                onBackPressed();
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // rethrows checked throwables from the aspect without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at run time and the original throwable
        // propagates as is. The RuntimeException return type lets callers write throw
        // rethrow$(...), so onClick needs no path after the call.
        throw (T) thrown;
    }
}
