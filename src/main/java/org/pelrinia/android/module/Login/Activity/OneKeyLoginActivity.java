/*
 * Runs the one-tap log-in screen and routes its taps. The close area finishes the screen, and the
 * other-number link opens LoginActivity and finishes. The log-in button starts the carrier
 * verification, and the agreement, privacy and help links open their screens on top. Only a
 * verification result with code 6000 sets RESULT_OK with the token before finishing. Every other
 * way out finishes with no result set, so the caller sees the default cancel.
 */
package org.pelrinia.android.module.Login.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.VerifyListener;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Html.AgreementActivity;
import org.pelrinia.android.module.Html.PrivacyActivity;
import org.melrodor.mvp.router.Router;

/**
 * One-tap log-in with the phone's own number: the carrier's verification gives a log-in token,
 * handed back to the caller as the "login_token" extra. "Other phone number" goes to LoginActivity.
 */
public class OneKeyLoginActivity extends XActivity {
    /** The verification's code for a token obtained. */
    static final int CODE_LOGIN_TOKEN = 6000;

    @BindView(R.id.one_key_login_finish)
    RelativeLayout oneKeyLoginFinish;
    @BindView(R.id.one_key_image)
    ImageView oneKeyImage;
    @BindView(R.id.one_key_phone_tv)
    TextView oneKeyPhoneTv;
    @BindView(R.id.one_key_serve)
    TextView oneKeyServe;
    @BindView(R.id.one_key_login_bt)
    TextView oneKeyLoginBt;
    @BindView(R.id.login_method_tv)
    TextView loginMethodTv;
    @BindView(R.id.one_key_tv)
    TextView oneKeyTv;
    @BindView(R.id.one_key_tv2)
    TextView oneKeyTv2;
    @BindView(R.id.one_key_tv3)
    TextView oneKeyTv3;
    @BindView(R.id.login_one_key_rl)
    RelativeLayout loginOneKeyRl;
    @BindView(R.id.one_key_tv4)
    TextView oneKeyTv4;

    /**
     * Started for a result, so the caller reads the login_token extra in its onActivityResult
     * under this requestCode.
     */
    public static void show(Activity activity, int requestCode) {
        Router.newIntent(activity)
                .to(OneKeyLoginActivity.class)
                .requestCode(requestCode)
                .launch();
    }

    /**
     * Nothing to load here: the views come from the bindings, and every action waits for a tap.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.one_key_login_finish, R.id.one_key_phone_tv, R.id.one_key_serve, R.id.one_key_login_bt,
            R.id.one_key_tv2, R.id.one_key_tv3, R.id.one_key_tv4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.one_key_login_finish:
                finish();
                break;
            // Switching to another number replaces this screen, and the caller gets no token from
            // it.
            case R.id.one_key_phone_tv:
                LoginActivity.show(this);
                finish();
                break;
            case R.id.one_key_login_bt:
                JVerificationInterface.loginAuth(this, true, new VerifyListener() {
                    @Override
                    public void onResult(int code, String content, String operator) {
                        // Other codes, failures included, leave the screen open so the user can
                        // try again or choose another way.
                        if (code == CODE_LOGIN_TOKEN) {
                            // The token arrives as the listener's content string and goes back
                            // unchanged under login_token.
                            setResult(RESULT_OK, new Intent().putExtra("login_token", content));
                            finish();
                        }
                    }
                }, new AuthPageEventListener() {
                    // Auth-page events are received and ignored.
                    @Override
                    public void onEvent(int i, String s) {
                    }
                });
                break;
            // The service text and the second text both open the user agreement page.
            case R.id.one_key_serve:
            case R.id.one_key_tv2:
                AgreementActivity.show(this, "https://m.studyapp.example//index/Agreement/userAgreement", "用户协议");
                break;
            case R.id.one_key_tv3:
                PrivacyActivity.show(this);
                break;
            case R.id.one_key_tv4:
                LoginHelpListActivity.show(this);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_key_login;
    }

    /**
     * No presenter: this screen makes no server calls of its own.
     */
    @Override
    public Object newP() {
        return null;
    }
}
