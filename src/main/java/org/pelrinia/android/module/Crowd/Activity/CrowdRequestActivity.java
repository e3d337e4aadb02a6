/*
 * Lets a user send a request to join a group with an optional reason of up to 40 characters,
 * tracked by a live counter. Tapping send posts uid, crowd_id and any reason through
 * CrowdRequestPresenter. Both outcomes end with setResult(RESULT_OK) and finish(): success returns
 * an intent with no extras, and an API error returns a "type" extra of 2 or 1.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.presenter.CrowdRequestPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class CrowdRequestActivity extends XActivity<CrowdRequestPresenter> {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.verify_msg)
    EditText verifyMsg;
    @BindView(R.id.verify_msg_num)
    TextView verifyMsgNum;
    /**
     * Upper bound shown by the counter; 12 typed characters display "28".
     */
    private int max_text_num = 40;
    private String crowd_id;

    /**
     * The caller passes the group key as the "crowd_id" extra, along with a request code, and
     * reads the outcome from the result intent.
     */
    public static void show(Activity activity, String crowd_id) {
        Router.newIntent(activity).to(CrowdRequestActivity.class)
                .putString("crowd_id", crowd_id)
                .requestCode(77)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        crowd_id = getIntent().getStringExtra("crowd_id");
        initView();
    }

    private void initView() {
        mToolbar.setTitle("");
        toolbarTitle.setText("申请加群");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        verifyMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every edit from the whole text length, so paste and delete are
                // counted the same way.
                int textView_num = max_text_num - s.length();
                verifyMsgNum.setText("" + textView_num);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.send_join_crowd_verify)
    public void onClick() {
        submit();
    }

    /**
     * Always sends uid and crowd_id; apply_reason is added only for non-empty text, and spaces
     * alone still count as text.
     */
    private void submit() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        parameters.put("crowd_id", crowd_id);
        if (!TextUtils.isEmpty(verifyMsg.getText().toString())) {
            parameters.put("apply_reason", verifyMsg.getText().toString());
        }
        getP().getAddCrowd(context, parameters);
    }

    /**
     * Success returns RESULT_OK with an intent that has no "type" extra, which is how it differs
     * from the error path.
     */
    public void getResult(BaseModel model) {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onApiError(NetError error) {
        // The base handling runs first, then this screen still closes with a result.
        super.onApiError(error);
        Intent intent = new Intent();
        // Error type 10 maps to "type" 2 and any other type to 1; both leave with RESULT_OK, so
        // the caller must check the extra.
        if (error.getType() == 10) {
            intent.putExtra("type", 2);
        } else {
            intent.putExtra("type", 1);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts as the back key, which leaves without setting a result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public CrowdRequestPresenter newP() {
        return new CrowdRequestPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowd_request;
    }
}
