/*
 * Screen that either turns youth mode on by setting a four-digit password or turns it off by
 * checking that password. initData sets up the toolbar and then asks the presenter whether the
 * mode is already on. The presenter's reply arrives in setIsAbolescent, which picks the labels and
 * installs the submit handler for one of the two branches. Submitting builds a uid/password map
 * and sends it through the presenter. Success replies land in setAbolescentPwd or
 * setCloseAbolescentPwd, and each updates the local IsAbolescent store and closes the screen;
 * errors come back through onApiError.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jyn.vcview.YouthVerificationCodeView;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.IsAbolescent;
import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.pelrinia.android.module.User.Model.AbolescentClosePwdResult;
import org.pelrinia.android.module.User.Model.AbolescentPwdResult;
import org.pelrinia.android.module.User.Model.AbolescentResult;
import org.pelrinia.android.module.User.present.AbolescentpPwdPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * describe：青少年界面的密码
 */
public class AbolescentPwdActivity extends XActivity<AbolescentpPwdPresent> {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.abolescent_pwd_tv)
    YouthVerificationCodeView abolescentPwdTv;
    @BindView(R.id.abolescent_pwd_bt)
    TextView abolescentPwdBt;
    @BindView(R.id.abolescent_pwd_open)
    TextView abolescentPwdOpen;
    @BindView(R.id.abolescent_pwd_ok)
    TextView abolescentPwdOk;
    @BindView(R.id.modify_pwd_tv)
    TextView modifyPwdTv;


    @BindView(R.id.modify_pwd_ll)
    LinearLayout modifyPwdLl;
    /**
     * Set in initData and read only by the submit paths, which exist only after initData has
     * triggered the status query.
     */
    private AccountManager accountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_abolescent_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        accountManager = AccountManager.getInstance(this);
        toolbar.setTitle("");
        toolbarTitle.setText("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
        // The row's listener is attached here once, but the row is shown only when the status
        // reply says the mode is on.
        modifyPwdLl.setOnClickListener(new AbolescentPwdActivity$1(this));
    }

    /**
     * 初始化
     */
    public void initView() {
        getiIsAdolescent();
    }

    /**
     * 是否设置过
     */
    public void getiIsAdolescent() {
        getP().getIsAbolescent(this);
    }

    /**
     * 设置时候过密码
     *
     * @param result
     */
    public void setIsAbolescent(AbolescentResult result) {
        // A value of 0 means no password is set: the labels prompt for one, the modify row is
        // hidden and submit sends a set request. Any other value shows the close prompt, shows the
        // row, and submit sends a close request. Each reply replaces the earlier submit listener.
        if (result.getResult().getIs_youth_mode() == 0) {
            abolescentPwdOpen.setText("设置密码");
            abolescentPwdOk.setText("设置青少年模式，需先设置独立密码");
            modifyPwdLl.setVisibility(View.GONE);
            abolescentPwdBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a result of exactly four characters is submitted; for example, three
                    // digits entered produce the password prompt toast and no request.
                    if (abolescentPwdTv.getResult().length() != 4) {
                        ToastView.toast(context, "请输入密码");
                    } else {
                        getAbolescentPwd();
                    }
                }
            });
        } else {
            abolescentPwdOk.setText("请输入密码确认");
            abolescentPwdOpen.setText("关闭青少年模式");
            modifyPwdLl.setVisibility(View.VISIBLE);
            abolescentPwdBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (abolescentPwdTv.getResult().length() != 4) {
                        ToastView.toast(context, "请输入密码");
                    } else {
                        getCloseAbolescentPwd();
                    }
                }
            });
        }
    }

    public static void show(Activity from) {
        Router.newIntent(from).to(AbolescentPwdActivity.class).launch();
    }

    /**
     * 关闭青少年的密码接口
     */
    private void getCloseAbolescentPwd() {
        String result = abolescentPwdTv.getResult();
        Map<String, String> abolescent = new HashMap<>();
        // String concatenation turns whatever getUid returns into its string form; the request
        // carries only the uid and the typed code.
        abolescent.put("uid", "" + accountManager.getAccount().getUid());
        abolescent.put("password", "" + result);
        getP().getCloseAbolescent(this, abolescent);
    }

    /**
     * 设置密码
     */
    public void getAbolescentPwd() {
        String result = abolescentPwdTv.getResult();
        Map<String, String> abolescent = new HashMap<>();
        abolescent.put("uid", "" + accountManager.getAccount().getUid());
        abolescent.put("password", "" + result);
        // Setting uses the two-argument getIsAbolescent overload with the map, not the
        // one-argument status query used by getiIsAdolescent.
        getP().getIsAbolescent(this, abolescent);
    }

    public void setCloseAbolescentPwd(AbolescentClosePwdResult result) {
        ToastView.toast(this.context, "关闭青少年模式成功");
        // Clears the local IsAbolescent record once the server has confirmed the close.
        IsAbolescent.getInstance(context).clear();
        finish();
    }

    /**
     * 设置密码
     */
    public void setAbolescentPwd(AbolescentPwdResult result) {
        ToastView.toast(this.context, "设置青少年模式成功");
        // Stores the uid returned by the server in the local IsAbolescent store, with false as the
        // first argument.
        IsAbolescent.getInstance(context).updateInfo(false, result.getResult().getUid());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up arrow acts as back; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onApiError(NetError error) {
        if (error.getType() == 2) {
            AccountManager.getInstance(this).clearLoginInfo();
            TodoTipManager.getInstance(context).clearTimeInfo();
            ToastView.toast(context, error.getMessage());
            LoginWelcomeActivity.show(this);
            finish();
        } else if (error.getType() == 3) {
            ToastView.toast(context, error.getMessage());
        }
    }

    @Override
    public AbolescentpPwdPresent newP() {
        return new AbolescentpPwdPresent();
    }
}
