/*
 * Takes the second entry of a new four-character password. The screen receives the first entry and
 * the old password as intent extras. Its confirm button accepts the code view's text only when it
 * has four characters and equals the first entry. On a match it sends the uid, the confirmation,
 * the new password and the old password to the presenter, and the success callback shows a toast
 * and closes the screen.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jyn.vcview.YouthVerificationCodeView;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.User.present.AbolescentpThreeLevePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * Package: org.pelrinia.android.module.User.Activity
 */
public class AbolecenThreeLevelActivity extends XActivity<AbolescentpThreeLevePresent> {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.abolescent_modify_tv)
    YouthVerificationCodeView abolescentModifyTv;
    @BindView(R.id.abolescent_modify_bt)
    TextView abolescentModifyBt;
    private AccountManager accountManager;
    /**
     * First entry, passed in through the pwd extra; it must be non-null, because the click handler
     * calls equals on it.
     */
    private String mPwd;
    /**
     * Old password from the mOld_password extra; it is only passed on in the request.
     */
    private String mOld_password;

    @Override
    public AbolescentpThreeLevePresent newP() {
        return new AbolescentpThreeLevePresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPwd = getIntent().getStringExtra("pwd");
        mOld_password = getIntent().getStringExtra("mOld_password");
        toolbar.setTitle("");
        toolbarTitle.setText("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        accountManager = AccountManager.getInstance(this);

        // Example: with a first entry of 1234, typing 1234 sends the request, 1235 shows the
        // mismatch toast, and 123 shows the incomplete-entry toast before any comparison.
        abolescentModifyBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = abolescentModifyTv.getResult();
                if (result.length() == 4) {
                    if (mPwd.equals(result)) {
                        getAbolescentSaveModifyPwd();
                    } else {
                        ToastView.toast(context,"与第一次输入的密码不一致");
                    }
                } else {
                    ToastView.toast(context,"请输入完整的新密码");
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_abolecen_three_level;
    }

    public void getAbolescentSaveModifyPwd() {

        // Reads the view again; this runs only after the click handler matched it against mPwd, so
        // confirm_password and new_password carry the same text.
        String result = abolescentModifyTv.getResult();

        Map<String, String> parms = new HashMap<>();
        parms.put("uid", "" + accountManager.getAccount().getUid());
        parms.put("confirm_password", "" + result);
        parms.put("new_password", "" + mPwd);
        parms.put("old_password", "" + mOld_password);
        getP().getAbolescentSaveModifyPwd(this, parms);
    }

    /**
     * Shows a success toast and closes this screen.
     */
    public void setAbolescentSaveModifyPwd() {
        ToastView.toast(context, "修改成功");
        finish();
    }

    /**
     * Puts both extras under the keys initData reads back; a null old password is later sent as
     * the text null.
     */
    public static void show(Activity activity, String pwd, String mOld_password) {
        Router.newIntent(activity).to(AbolecenThreeLevelActivity.class).putString("pwd", pwd).putString("mOld_password", mOld_password).launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Failures show no toast and leave the screen open for another try.
     */
    @Override
    public void onApiError(NetError e) {
    }

}
