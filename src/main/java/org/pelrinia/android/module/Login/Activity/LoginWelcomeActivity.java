package org.pelrinia.android.module.Login.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;
import java.util.Map;

import org.litepal.LitePal;
import org.pelrinia.android.Base.AppConfig;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.SelectTopicHistory;
import org.pelrinia.android.lib.TRC.chat.TXSignUtils;
import org.pelrinia.android.lib.model.IsAbolescent;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Login.Model.IMSignBean;
import org.pelrinia.android.module.Login.present.LoginWelcomePresent;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.Start.Fragment.WelcomeFragment;
import org.pelrinia.android.module.User.Model.AbolescentResult;
import org.pelrinia.android.module.User.Model.UserTargetResult;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 * The welcome screen of a user who is not logged in: the welcome page with the privacy dialog
 * (WelcomeFragment). Its log-in button goes to one-tap log-in (OneKeyLoginActivity) where the
 * device offers it, else to LoginActivity. A one-tap log-in continues here as in LoginActivity:
 * IM log-in, youth-mode flag, study targets, then the main screen.
 */
public class LoginWelcomeActivity extends XActivity<LoginWelcomePresent> {
    /** The welcome pages' version; StartActivity goes on only once this one has been seen. */
    static final int WELCOME_VER_CODE = 1;
    static final int REQUEST_ONE_KEY = 21;

    private Account account;
    private AccountManager mAccountManager;
    private boolean isFirst = false;
    private int mIs_youth_mode;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(LoginWelcomeActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAccountManager = AccountManager.getInstance(this);
        WelcomeFragment welcomeFragment = new WelcomeFragment();
        welcomeFragment.setDissListener(new WelcomeFragment.dissListener() {
            @Override
            public void onDiss() {
                AppConfig.getInstance(LoginWelcomeActivity.this).setWelcomeShowedVerNum(WELCOME_VER_CODE);
                if (JVerificationInterface.checkVerifyEnable(LoginWelcomeActivity.this)) {
                    OneKeyLoginActivity.show(LoginWelcomeActivity.this, REQUEST_ONE_KEY);
                } else {
                    LoginActivity.show(LoginWelcomeActivity.this);
                }
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_welcome_frame, welcomeFragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ONE_KEY && resultCode == RESULT_OK && data != null) {
            Map<String, String> map = new HashMap<>();
            map.put("login_token", data.getStringExtra("login_token"));
            getP().doFastLogin(this, map);
        }
    }

    public void getFastLoginData(Account data) {
        isFirst = data.getIs_first_login() == 1;
        account = data;
        loginIM();
    }

    private void loginIM() {
        V2TIMManager.getInstance().login(account.getIm_id(), account.getIm_sign(), new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                if (TXSignUtils.SignOut(i)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("im_id", account.getIm_id());
                    getP().getTXIMSign(LoginWelcomeActivity.this, map);
                } else {
                    ToastView.toast(context, "登录失败！");
                }
            }

            @Override
            public void onSuccess() {
                onLoggedIn();
            }
        });
    }

    public void getIMSign(IMSignBean bean) {
        account.setIm_sign(bean.getResult().getIm_sign());
        V2TIMManager.getInstance().login(account.getIm_id(), account.getIm_sign(), new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                ToastView.toast(LoginWelcomeActivity.this, "登录失败！");
            }

            @Override
            public void onSuccess() {
                onLoggedIn();
            }
        });
    }

    private void onLoggedIn() {
        LitePal.deleteAll(SelectTopicHistory.class);
        ToastView.toast(this, "登录成功！");
        mAccountManager.saveAccountInfo(account);
        getP().getIsAbolescent(this);
        if (isFirst) {
            MainActivity.show(this, 11);
            finish();
        } else {
            getP().getTarget(this);
        }
    }

    public void setIsAbolescent(AbolescentResult result) {
        mIs_youth_mode = result.getResult().getIs_youth_mode();
        if (mIs_youth_mode == 1) {
            IsAbolescent.getInstance(context).updateInfo(false, mAccountManager.getAccount().getUid());
        } else {
            IsAbolescent.getInstance(context).clear();
        }
    }

    public void setData(UserTargetResult result) {
        if (result.getResult() != null && result.getResult().size() > 0) {
            mAccountManager.updateUserTarget(JSON.toJSONString(result.getResult()));
            MainActivity.show(this, 1);
        } else {
            MainActivity.show(this, 11);
        }
        finish();
    }

    @Override
    public LoginWelcomePresent newP() {
        return new LoginWelcomePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_welcome;
    }
}
