/*
 * Lets a logged-in user redeem a 16-character code, guarded by a four-character image captcha.
 * initView draws the captcha and stores its text in realCode in lower case. Text watchers on the
 * two inputs set flags, and once both flags are set the submit button is enabled. On submit,
 * isSubmit re-checks both inputs and stores the code in inputCode, which submitData then sends
 * through the presenter. A new captcha is drawn and the inputs are cleared after a successful
 * reply or an API error; tapping the captcha image also draws a new one.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshVip;
import org.pelrinia.android.lib.utils.IdentifyingCode;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.User.present.VipCodePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * 激活码 兑换
 */
public class VipCodeActivity extends XActivity<VipCodePresent> {
    @BindView(R.id.redeemc_code_num)
    EditText mRedeemcCodeNum;
    @BindView(R.id.redeemc_code_verification)
    EditText mRedeemcCodeVerification;
    @BindView(R.id.redeemc_code_verification_img)
    ImageView mRedeemcCodeVerificationImg;
    @BindView(R.id.redeemc_code_rule)
    TextView mRedeemcCodeRule;
    @BindView(R.id.submit_redeemc_code)
    TextView mSubmitRedeemcCode;
    @BindView(R.id.redeemc_code_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.redeemc_code_title)
    TextView mTitleTv;

    /**
     * Lower-cased captcha entry captured by isSubmit.
     */
    private String VerCode;
    /**
     * Redemption code captured by isSubmit; submitData sends this value, so isSubmit must run
     * first.
     */
    private String inputCode;
    /**
     * Lower-cased text of the captcha on screen; the watcher and isSubmit both lower-case the
     * entry before comparing, so the check ignores case.
     */
    private String realCode;
    /**
     * The text watchers set these flags once the code has 16 characters and the captcha matches;
     * isTrue needs both.
     */
    private boolean isRedeemcTrue = false;
    private boolean isVerTrue = false;

    public static void show(Activity mActivity) {
        Router.newIntent(mActivity).to(VipCodeActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public VipCodePresent newP() {
        return new VipCodePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void initView() {
        mToolbar.setTitle("");
        mTitleTv.setText("会员兑换");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The new bitmap is set first, and realCode is then read from the same IdentifyingCode
        // instance; every captcha refresh below keeps this order.
        mRedeemcCodeVerificationImg.setImageBitmap(IdentifyingCode.getInstance().createBitmap());
        realCode = IdentifyingCode.getInstance().getCode().toLowerCase();
        realCode = realCode.toLowerCase();
        mRedeemcCodeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int sLen = s.length();
                // Only a length of exactly 16 marks the code as complete; 15 or 17 characters
                // leave the flag as it was.
                if (sLen == 16) {
                    isRedeemcTrue = true;
                    isTrue();
                }
            }
        });
        mRedeemcCodeVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The comparison runs only once four characters are typed, so partial input is
                // never checked against realCode.
                if (s.toString().length() == 4) {
                    if (s.toString().toLowerCase().equals(realCode)) {
                        isVerTrue = true;
                        isTrue();
                    }
                }
            }
        });
    }

    /**
     * The submit button is enabled only when both flags are set.
     */
    public void isTrue() {
        if (isRedeemcTrue && isVerTrue) {
            mSubmitRedeemcCode.setEnabled(true);
        }
    }

    public void submitData() {
        Map<String, String> map = new HashMap<>();
        map.put("exchange_pwdcode", inputCode);
        map.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
        map.put("source", "2");
        getP().getVipCode(this, map);
    }

    public void setData(BaseModel result) {
        // Only error code 0 counts as success; any other code leaves the inputs and captcha as
        // they are.
        if (result.getError_code() == 0) {
            ToastView.toast(context, "兑换成功！");
            // Announces the redemption to subscribers of the shared event bus.
            BusProvider.getBus().post(new RefreshVip());
            mRedeemcCodeNum.setText("");
            mRedeemcCodeVerification.setText("");
            mRedeemcCodeVerificationImg.setImageBitmap(IdentifyingCode.getInstance().createBitmap());
            realCode = IdentifyingCode.getInstance().getCode().toLowerCase();
            realCode = realCode.toLowerCase();
        }
    }

    public boolean isSubmit() {
        // Checks run in this order: empty captcha, wrong captcha, empty code, code not 16
        // characters long. The first failure shows its toast and stops the submit.
        VerCode = mRedeemcCodeVerification.getText().toString().toLowerCase();
        inputCode = mRedeemcCodeNum.getText().toString();
        if (TextUtils.isEmpty(VerCode)) {
            ToastView.toast(this, "请输入验证码！");
            return false;
        }
        if (!realCode.equals(VerCode)) {
            ToastView.toast(this, "请输入正确的验证码！");
            return false;
        }
        if (TextUtils.isEmpty(inputCode)) {
            ToastView.toast(this, "请输入兑换码！");
            return false;
        }
        if (inputCode.length() != 16) {
            ToastView.toast(this, "请输入正确的验证码！");
            return false;
        }
        return true;
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // A failed request clears both inputs and replaces the captcha, so the user must solve a
        // new one before trying again.
        mRedeemcCodeNum.setText("");
        mRedeemcCodeVerification.setText("");
        mRedeemcCodeVerificationImg.setImageBitmap(IdentifyingCode.getInstance().createBitmap());
        realCode = IdentifyingCode.getInstance().getCode().toLowerCase();
        realCode = realCode.toLowerCase();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.redeemc_code_rule, R.id.redeemc_code_verification_img, R.id.submit_redeemc_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.redeemc_code_verification_img:
                mRedeemcCodeVerificationImg.setImageBitmap(IdentifyingCode.getInstance().createBitmap());
                realCode = IdentifyingCode.getInstance().getCode().toLowerCase();
                realCode = realCode.toLowerCase();
                break;
            case R.id.submit_redeemc_code:
                // submitData runs only after isSubmit passes, and isSubmit also fills inputCode
                // for the request.
                if (isSubmit()) {
                    submitData();
                }
                break;
        }
    }
}
