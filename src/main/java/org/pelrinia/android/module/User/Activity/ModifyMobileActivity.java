/*
 * Changes the bound mobile number in two server steps, each sent the uid and the trimmed number
 * from params. The send button checks the number's format before the presenter requests a code.
 * Submit adds the typed code and asks the presenter to verify it. A reply reaching getResult with
 * tag 1 starts a logout request, and LogoutStatus then clears the stored login and to-do timing
 * data, opens the welcome screen and closes this one.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.lib.utils.AppValidationMgr;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.pelrinia.android.module.User.present.ModifyMobilePresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.router.Router;

/**
 * Binds another mobile number: a code sent to the new number confirms it, then the user logs in
 * again with it.
 */
public class ModifyMobileActivity extends XActivity<ModifyMobilePresenter> {
    /**
     * Set in initData; params reads the number field on every call, so each step sends whatever is
     * typed at that moment.
     */
    EditText mobileEdit;
    EditText codeEdit;
    TextView sendCode;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(ModifyMobileActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("更换手机号");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mobileEdit = findViewById(R.id.modify_mobile_edit);
        codeEdit = findViewById(R.id.modify_mobile_code);
        sendCode = findViewById(R.id.modify_mobile_send);
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the code request is gated by this format check.
                if (!AppValidationMgr.isPhone(mobileEdit.getText().toString().trim())) {
                    ToastView.toast(context, "请输入正确的手机号");
                    return;
                }
                getP().SendUpdateMobileCode(context, params());
            }
        });
        findViewById(R.id.modify_mobile_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = params();
                // The code is sent as typed, without trimming, while the number from params is
                // trimmed.
                map.put("code", codeEdit.getText().toString());
                getP().updateMobileVerify(context, map);
            }
        });
    }

    /**
     * Builds a new map on each call, so the submit handler can add "code" without touching a map
     * sent earlier.
     */
    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("mobile", mobileEdit.getText().toString().trim());
        return map;
    }

    /**
     * tag 0: the code was sent; tag 1: the new number is bound, so the session ends.
     */
    public void getResult(BaseModel info, int tag) {
        ToastView.toast(context, info.getMsg());
        // Any tag other than 1 stops after the message; tag 1 also asks the server to log out, and
        // that reply arrives in LogoutStatus.
        if (tag == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            getP().logout(context, map);
        }
    }

    public void getCodeStatus(BaseModel info) {
        // Shows the server's message and changes nothing else.
        ToastView.toast(context, info.getMsg());
    }

    public void LogoutStatus(BaseModel info) {
        // Local data is cleared only after the logout reply, so the user must log in again.
        AccountManager.getInstance(context).clearLoginInfo();
        TodoTipManager.getInstance(context).clearTimeInfo();
        LoginWelcomeActivity.show(context);
        // Closed so this screen does not remain behind the welcome screen.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_mobile;
    }

    @Override
    public ModifyMobilePresenter newP() {
        return new ModifyMobilePresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
