package org.pelrinia.android.module.Login.Activity;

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
import org.pelrinia.android.module.Login.Model.LoginHelpBean;
import org.pelrinia.android.module.Login.present.LoginHelpInfoPresent;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.router.Router;

/**
 * Describes one log-in problem (the LoginHelpBean passed as "help") with a contact number, and
 * sends it to the server (user/add_feedback).
 */
public class LoginHelpInfoActivity extends XActivity<LoginHelpInfoPresent> {
    private LoginHelpBean help;
    private EditText contentEd;
    private EditText phoneEd;

    public static void show(Activity activity, LoginHelpBean help) {
        Router.newIntent(activity)
                .to(LoginHelpInfoActivity.class)
                .putSerializable("help", help)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        help = (LoginHelpBean) getIntent().getSerializableExtra("help");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText(help.getTitle());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        contentEd = findViewById(R.id.login_help_content);
        phoneEd = findViewById(R.id.login_help_phone);
        findViewById(R.id.login_help_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = contentEd.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastView.toast(context, "请描述您遇到的问题");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("problem_id", help.getId() + "");
        map.put("content", content);
        map.put("mobile", phoneEd.getText().toString().trim());
        getP().getLoginHelp(this, map);
    }

    public void getFeedBack(BaseModel model) {
        ToastView.toast(context, model.getMsg());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_help_info;
    }

    @Override
    public LoginHelpInfoPresent newP() {
        return new LoginHelpInfoPresent();
    }
}
