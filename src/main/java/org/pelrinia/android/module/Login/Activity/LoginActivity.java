/*
 * Runs the phone login screen, switching between a verification-code fragment and a password
 * fragment, then logs the resulting account into the IM SDK before opening MainActivity. Each
 * fragment, and the one-key path through getFastLoginData, stores the account and calls LoginIM.
 * If the IM SDK rejects the signature, the presenter is asked for a new one and getIMSign retries
 * with it. After IM login, the presenter is asked for youth-mode status and for the user's
 * targets, and setIsAbolescent and setData take those results. The shared fields type, account,
 * isRegister and isFirst decide which fragment and which account each callback uses.
 */
package org.pelrinia.android.module.Login.Activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.SelectTopicHistory;
import org.pelrinia.android.lib.TRC.chat.TXSignUtils;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.lib.model.IsAbolescent;
import org.pelrinia.android.lib.utils.FragNavController;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Login.Fragment.LoginPwdFragment;
import org.pelrinia.android.module.Login.Fragment.LoginQuickFragment;
import org.pelrinia.android.module.Login.Model.IMSignBean;
import org.pelrinia.android.module.Login.present.LoginPresent;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.Timing.service.TimeService;
import org.pelrinia.android.module.User.Activity.AdolescentActivity;
import org.pelrinia.android.module.User.Model.AbolescentResult;
import org.pelrinia.android.module.User.Model.UserTargetResult;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;
import org.litepal.LitePal;

public class LoginActivity extends XActivity<LoginPresent> {

    @BindView(R.id.toolbar_tab)
    TextView toolbarTab;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private FragmentManager manager;
    private LoginQuickFragment mLoginQuickFragment;
    private LoginPwdFragment mLoginPwdFragment;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set only when a registration result comes back. getIMSign then takes the IM id from the
     * stored account instead of the account field, and clears local login data if the retry fails.
     */
    private boolean isRegister = false;
    private Account account;
    private AccountManager mAccountManager;
    private FragNavController controller;
    /**
     * True when a logged-in account reports is_first_login 1. After a signature retry, getIMSign
     * then opens MainActivity directly with 11 instead of loading targets.
     */
    private boolean isFirst = false;
    /**
     * 1 means the code fragment (index 1 in fragments) is showing and 0 means the password
     * fragment (index 0). The area-code, logiStatus and toggle branches all rely on this mapping.
     */
    private int type = 1;
    /**
     * Stays 0 until setIsAbolescent stores the server's youth-mode flag, where 1 means youth mode
     * is on.
     */
    private int  mIs_youth_mode;

    /**
     * 登录
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(LoginActivity.class)
                .launch();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters: initFragmeng must create controller before initView calls
        // controller.switchTab.
        mAccountManager = AccountManager.getInstance(this);
        initTime();
        initFragmeng(savedInstanceState);
        initView();
    }

    /**
     * 停止继续计时并清除计时
     */
    private void initTime() {
        // A nonzero timing id means a timing session is still recorded. The timer service is
        // stopped and both timing stores are cleared so the old session does not carry into the
        // next login.
        if (CheckIsTiming.getInstance(this).getTimingId() != 0) {
            stopService(new Intent(this, TimeService.class));
            TimingManager.getInstance(this).clearTimingInfo();
            CheckIsTiming.getInstance(this).clear();
            CheckIsTiming.getInstance(this).clearTimingInfo();
        }
    }

    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        type = 1;
        // Opens on index 1, the code fragment. The label always names the other mode, the one a
        // tap switches to.
        controller.switchTab(1, false, 0, 0, 0, 0);
        toolbarTab.setText("手机密码登录");
        toolbarTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two fragments, keeping type, the shown tab index and the label
                // in step. For example, with type 1 a tap shows index 0, the password fragment,
                // and the label changes to offer code login.
                if (type == 1) {
                    type = 0;
                    controller.switchTab(0, false, 0, 0, 0, 0);
                    toolbarTab.setText("手机验证码登录");
                } else {
                    type = 1;
                    controller.switchTab(1, false, 0, 0, 0, 0);
                    toolbarTab.setText("手机密码登录");
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11 is the registration result. The account is already held by AccountManager, so
        // its stored IM id and signature are used.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            isRegister = true;
            V2TIMManager.getInstance().login(mAccountManager.getAccount().getIm_id(), mAccountManager.getAccount().getIm_sign(), new V2TIMCallback() {
                @Override
                public void onError(int i, String s) {
                    // TXSignUtils.SignOut decides whether the error calls for a fresh signature.
                    // If so, the presenter fetches one by im_id and getIMSign retries. Otherwise
                    // the saved login is cleared so the new account is not left half logged in.
                    if (TXSignUtils.SignOut(i)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("im_id", mAccountManager.getAccount().getIm_id());
                        getP().getTXIMSign(LoginActivity.this, map);
                    } else {
                        ToastView.toast(context, "登录失败！");
                        mAccountManager.clearLoginInfo();
                    }
                }

                @Override
                public void onSuccess() {
                    // Deletes all saved topic-selection history rows before entering the main
                    // screen, as every IM success path here does.
                    LitePal.deleteAll(SelectTopicHistory.class);
                    MainActivity.show(LoginActivity.this, 11);
                    finish();
                }
            });
        } else if (resultCode == RESULT_OK && requestCode == 99) {
            if (type == 1) {
                String areaCode = data.getStringExtra("area_code");
                if (!TextUtils.isEmpty(areaCode)) {
                    mLoginQuickFragment.setAreaCode(areaCode);
                }
            } else {
                String areaCode = data.getStringExtra("area_code");
                if (!TextUtils.isEmpty(areaCode)) {
                    mLoginPwdFragment.setAreaCode(areaCode);
                }
            }
        }
    }

    /**
     * Fragment order is fixed: index 0 is the password fragment and index 1 the code fragment. The
     * last argument makes index 1 the starting tab, and savedInstanceState lets the controller
     * restore its state.
     */
    private void initFragmeng(Bundle savedInstanceState) {
        mLoginPwdFragment = new LoginPwdFragment();
        mLoginQuickFragment = new LoginQuickFragment();
        fragments.add(mLoginPwdFragment);
        fragments.add(mLoginQuickFragment);
        controller = new FragNavController(savedInstanceState, getSupportFragmentManager(), R.id.login_frame, fragments, 1);
        mLoginQuickFragment.setLoginSuccessListener(new LoginQuickFragment.LoginStatusListener() {
            @Override
            public void onLoginSuccess(Account account) {
                // Both branches store the account and call LoginIM. A first login only adds the
                // isFirst flag, which changes how getIMSign finishes.
                if (account.getIs_first_login() == 1) {
                    isFirst = true;
                    LoginActivity.this.account = account;
                    LoginIM();
                } else {
                    LoginActivity.this.account = account;
                    LoginIM();
                }
            }
        });
        // The password fragment reuses the code fragment's listener interface but never sets
        // isFirst.
        mLoginPwdFragment.setLoginSuccessListener(new LoginQuickFragment.LoginStatusListener() {
            @Override
            public void onLoginSuccess(Account account) {
                LoginActivity.this.account = account;
                LoginIM();
            }
        });
    }

    /**
     * 腾讯登录
     */
    public void LoginIM() {
        // Requires account to be set first. On any error, the fragment that is showing gets
        // logiStatus(0) before the signature check decides between a retry and a failure toast.
        V2TIMManager.getInstance().login(account.getIm_id(), account.getIm_sign(), new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                if (type == 1) {
                    mLoginQuickFragment.logiStatus(0);
                } else {
                    mLoginPwdFragment.logiStatus(0);
                }
                if (TXSignUtils.SignOut(i)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("im_id", account.getIm_id());
                    getP().getTXIMSign(LoginActivity.this, map);
                } else {
                    ToastView.toast(context, "登录失败！");
                }
            }

            @Override
            public void onSuccess() {
                LitePal.deleteAll(SelectTopicHistory.class);
                ToastView.toast(LoginActivity.this, "登录成功！");
                // Saves the account only after IM login succeeds, then requests youth-mode status
                // and targets. setData later finishes the activity.
                mAccountManager.saveAccountInfo(account);
                getIsAbolescent();
                getTargetList();

                // Reads mIs_youth_mode as it stands when this callback runs. A value of 1 records
                // youth mode for the saved uid, and any other value clears the youth-mode record.
                if (mIs_youth_mode == 1) {
                    IsAbolescent.getInstance(context).updateInfo(false, AccountManager.getInstance(context).getAccount().getUid());
                } else {
                    IsAbolescent.getInstance(context).clear();
                }


            }
        });
    }


    /**
     * 是否是青少年模式
     */
    public void getIsAbolescent() {
        getP().getIsAbolescent(this);
    }

    /**
     * 青少年设置
     */
    public void setIsAbolescent(AbolescentResult result) {
        // Stores the youth-mode flag and records youth mode for the current uid when it is 1.
        // AdolescentActivity opens only when youth mode is 1 and is_right_work_rest is not 1. For
        // example, youth 1 with rest 0 opens it, youth 1 with rest 1 only records, and youth 0
        // does nothing here.
        int is_right_work_rest = result.getResult().getIs_right_work_rest();
        mIs_youth_mode = result.getResult().getIs_youth_mode();
        if (mIs_youth_mode == 1) {
            IsAbolescent.getInstance(context).updateInfo(false, AccountManager.getInstance(context).getAccount().getUid());
        }
        result.getResult().getDate().getCurrent_time();
        result.getResult().getDate().getToday_22();
        result.getResult().getDate().getTomorrow_6();
        if (mIs_youth_mode == 1 && is_right_work_rest != 1) {
            AdolescentActivity.show(this, "1");
        }

    }

    public void getIMSign(IMSignBean bean) {
        mAccountManager.updateUserImsign(bean.getResult().getIm_sign());
        // The stored signature is updated first so local data holds the new one. When registering,
        // the account field may never have been set, so the IM id comes from the stored account.
        String imId = isRegister ? mAccountManager.getAccount().getIm_id() : account.getIm_id();
        V2TIMManager.getInstance().login(imId, bean.getResult().getIm_sign(), new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                ToastView.toast(LoginActivity.this, "登录失败！");
                if (isRegister) {
                    //登录失败 清除本地数据
                    mAccountManager.clearLoginInfo();
                }

            }

            @Override
            public void onSuccess() {
                LitePal.deleteAll(SelectTopicHistory.class);
                if (isRegister) {
                    MainActivity.show(LoginActivity.this, 11);
                    LoginActivity.this.finish();
                } else {
                    ToastView.toast(LoginActivity.this, "登录成功！");
                    // The account object still carries the signature from the failed first
                    // attempt, so the new signature is written again after saving it.
                    mAccountManager.saveAccountInfo(account);
                    mAccountManager.updateUserImsign(bean.getResult().getIm_sign());
                    // First-time users go straight to MainActivity with 11. Others first load
                    // targets through setData.
                    if (isFirst) {
                        MainActivity.show(LoginActivity.this, 11);
                        LoginActivity.this.finish();
                    } else {
                        getTargetList();
                    }
                }
            }
        });
    }

    public void getTargetList() {
        getP().getTarget(this);
    }

    public void setData(UserTargetResult result) {
        // A non-empty target list is stored as a JSON string and MainActivity opens with 1. A null
        // or empty list opens it with 11. Both paths mark the showing fragment with logiStatus(1)
        // and finish.
        if (result.getResult() != null && result.getResult().size() > 0) {
            mAccountManager.updateUserTarget(JSON.toJSONString(result.getResult()));
            MainActivity.show(LoginActivity.this, 1);
            if (type == 1) {
                mLoginQuickFragment.logiStatus(1);
            } else {
                mLoginPwdFragment.logiStatus(1);
            }
            finish();
        } else {
            MainActivity.show(LoginActivity.this, 11);
            if (type == 1) {
                mLoginQuickFragment.logiStatus(1);
            } else {
                mLoginPwdFragment.logiStatus(1);
            }
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public LoginPresent newP() {
        return new LoginPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onApiError(NetError e) {
        super.onApiError(e);
    }


    private void loginAuth() {

        // One-key login stops quietly if the SDK reports verification is unavailable on this
        // device.
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            return;
        }
        setUIConfig();
        JVerificationInterface.loginAuth(this, true, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // Only result code 6000 proceeds. Its content is sent to the presenter as
                // login_token, and the resulting account is expected through getFastLoginData.
                if (code == 6000) {
                    Map<String, String> data = new HashMap<>();
                    data.put("login_token", content);
                    getP().doFastLogin(LoginActivity.this, data);
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int i, String s) {


            }
        });

    }

    /**
     * Puts the text on the clipboard as plain text. Any exception, such as a missing clipboard
     * service, makes it return false instead of throwing.
     */
    private boolean copy(String s) {
        try {
            //Context.CLIPBOARD_SERVICE是系统服务
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", s);
            clipboardManager.setPrimaryClip(clipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void setUIConfig() {
        // Both orientations are built and registered together, so the SDK has a layout for
        // whichever orientation its page opens in.
        JVerifyUIConfig portConfig = getPortraitConfig();
        JVerifyUIConfig landConfig = getLandscapeConfig();
        JVerificationInterface.setCustomUIWithConfig(portConfig, landConfig);
    }

    /**
     * 获取竖屏授权登录页面配置
     */
    private JVerifyUIConfig getPortraitConfig() {
        // The portrait page adds two custom views: an icon at the top left, offset by the dp_22
        // and dp_25 dimensions, and an "other login" label centred horizontally dp_540 from the
        // top.
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();

        //自定义loading
        ImageView iv = new ImageView(getApplicationContext());
        iv.setImageResource(R.drawable.umcsdk_load_dot_white);
        RelativeLayout.LayoutParams lpLoad = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpLoad.addRule(RelativeLayout.CENTER_IN_PARENT);
        iv.setLayoutParams(lpLoad);

        //加载动画
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.umcsdk_anim_loading);


        //左上角的图标
        ImageView mImgReturn = new ImageView(this);
        mImgReturn.setImageResource(R.drawable.one_key_login);
        RelativeLayout.LayoutParams reLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        reLp.setMargins((int) getResources().getDimension(R.dimen.dp_22),
                (int) getResources().getDimension(R.dimen.dp_25), 0, 0);
        mImgReturn.setLayoutParams(reLp);

        //其他登录方式
        TextView tvOtherLoginWay = new TextView(this);
        tvOtherLoginWay.setText("其他登录方式");
        tvOtherLoginWay.setTextSize(15);
        tvOtherLoginWay.getPaint().setFakeBoldText(true);
        tvOtherLoginWay.setTextColor(Color.parseColor("#ffffff"));
        RelativeLayout.LayoutParams lpLogin = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpLogin.setMargins(0, (int) getResources().getDimension(R.dimen.dp_540), 0, 0);
        lpLogin.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvOtherLoginWay.setLayoutParams(lpLogin);


        // Vertical layout values: the logo at 151, the number field at 438, the slogan at 470 and
        // the login button at 485. The privacy state is set to true with its checkbox hidden.
        uiConfigBuilder
                .setAuthBGVideoPath("android.resource://" + context.getPackageName() + "/2131755012", null)
                .setNavHidden(true)
                .setLogoWidth(163)
                .setLogoHeight(78)
                .setLogoImgPath("pelrinia_login_logo")
                .setLogoOffsetY(151)
                .setNumberColor(Color.WHITE)
                .setNumberTextBold(true)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xff333333)
                .setLogBtnImgPath("fast_login_bg")
                .setLogBtnTextSize(17)
                .setLogBtnWidth(375)
                .setLogBtnHeight(83)
                .setAppPrivacyOne("《用户协议》", "https://m.vendor.example//index/Agreement/userAgreement")
                .setAppPrivacyTwo("《隐私协议》", "https://m.vendor.example//index/Agreement/privacy")
                .setPrivacyWithBookTitleMark(true)
                .setAppPrivacyColor(Color.WHITE, Color.WHITE)
                .setUncheckedImgPath("umcsdk_uncheck_image")
                .setCheckedImgPath("umcsdk_check_image")
                .setSloganTextColor(Color.WHITE)
                .setNumFieldOffsetY(438)
                .setSloganOffsetY(470)
                .setLogBtnOffsetY(485)
                .setNumberSize(20)
                .setPrivacyState(true)
                .setPrivacyCheckboxHidden(true)
                .setPrivacyTextSize(12)
                .setNavTransparent(false)
                .setPrivacyOffsetY(35)
                .addCustomView(mImgReturn, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {

                    }
                })
                .addCustomView(tvOtherLoginWay, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                    }
                });

        return uiConfigBuilder.build();
    }


    /**
     * 获取横屏授权登录页面配置
     */
    private JVerifyUIConfig getLandscapeConfig() {

        // The landscape page adds a navigation-bar button. In ALIGN_PARENT_RIGHT, -1 is
        // RelativeLayout.TRUE, which pins the button to the right edge.
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();

        //导航栏自定义按钮
        Button returnBtn = new Button(this);
        returnBtn.setText("导航栏按钮");
        returnBtn.setTextColor(0xff3a404c);
        returnBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams returnLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        returnLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        returnBtn.setLayoutParams(returnLP);


        uiConfigBuilder
                .setAuthBGVideoPath("android.resource://" + context.getPackageName() + "/2131755012", null)
                .setNavHidden(true)
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setLogoHidden(false)
                .setNumberColor(Color.WHITE)
                .setNumberTextBold(true)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xff333333)
                .setLogBtnImgPath("fast_login_bg")
                .setAppPrivacyOne("用户协议", "https://m.vendor.example//index/Agreement/userAgreement")
                .setAppPrivacyTwo("隐私协议", "https://m.vendor.example//index/Agreement/privacy")
                .setAppPrivacyColor(0xff999999, 0xffff9400)
                .setUncheckedImgPath("umcsdk_uncheck_image")
                .setCheckedImgPath("umcsdk_check_image")
                .setSloganTextColor(0xff999999)
                .setLogoOffsetY(30)
                .setLogoImgPath("pelrinia_login_logo")
                .setNumFieldOffsetY(350)
                .setSloganOffsetY(185)
                .setLogBtnOffsetY(410)
                .setPrivacyOffsetY(10)
                .addNavControlView(returnBtn, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // The toast uses the context the SDK passes in, not the activity.
                        ToastView.toast(context, "导航栏自定义按钮");
                    }
                });


        return uiConfigBuilder.build();

    }


    /**
     * dp转像素
     */
    private int dp2Pix(Context context, float dp) {
        // Multiplies dp by the screen density and adds 0.5 so the int cast rounds to the nearest
        // pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28. If the density cannot
        // be read, dp is returned truncated.
        float scale = 0;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dp;
        }
        return (int) (dp * scale + 0.5f);
    }

    public void getFastLoginData(Account data) {
        // Handles the one-key login account the same way as the code fragment's listener: a first
        // login sets isFirst, then LoginIM runs for both cases.
        if (data.getIs_first_login() == 1) {
            isFirst = true;
            this.account = data;
            LoginIM();
        } else {
            this.account = data;
            LoginIM();
        }
    }
}
