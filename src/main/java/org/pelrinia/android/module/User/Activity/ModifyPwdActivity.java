/*
 * Checks the three password fields locally, in order, stopping at the first failure and showing it
 * as a toast. Only when every check passes does it send the uid and the old and new passwords to
 * the presenter. getModifyPwd is the success callback; it shows a message and closes the screen.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.User.present.ModifyPwdPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 * Changes the log-in password: the old one, then the new one twice (6 to 16 characters).
 */
public class ModifyPwdActivity extends XActivity<ModifyPwdPresent> {
    EditText oldPwd;
    EditText newPwd;
    EditText againPwd;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(ModifyPwdActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("修改密码");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        oldPwd = findViewById(R.id.modify_old_pwd);
        newPwd = findViewById(R.id.modify_new_pwd);
        againPwd = findViewById(R.id.modify_again_pwd);
        findViewById(R.id.modify_pwd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Neither field is trimmed, so spaces count toward the length and must also match in the
     * repeat field.
     */
    private void submit() {
        String old = oldPwd.getText().toString();
        String pwd = newPwd.getText().toString();
        // Only emptiness of the old password is checked here; whether it is correct is left to the
        // server.
        if (TextUtils.isEmpty(old)) {
            ToastView.toast(context, "请输入原密码");
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            ToastView.toast(context, "请输入6-16位新密码");
        } else if (!pwd.equals(againPwd.getText().toString())) {
            ToastView.toast(context, "两次输入的密码不一致");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            map.put("old_password", old);
            map.put("new_password", pwd);
            getP().doModifyPwd(context, map);
        }
    }

    public void getModifyPwd() {
        // Shows the success message and closes the screen; the stored login data is left as it is.
        ToastView.toast(context, "密码修改成功");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public ModifyPwdPresent newP() {
        return new ModifyPwdPresent();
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
