/*
 * This screen reads a start date, an end date and an email address and checks that each is
 * non-empty. It then sends them with the account uid to RecordDataOutPresenter.getStudyExport. The
 * public getStudyExport(BaseModel) method then shows RecordOutDataTipDialog with the address
 * stored at submit time, so the email field is state shared between the click and that later call.
 */
package org.pelrinia.android.module.Timing.Activity;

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
import org.pelrinia.android.lib.widget.dialog.RecordOutDataTipDialog;
import org.pelrinia.android.module.Timing.persent.RecordDataOutPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.router.Router;

/**
 * Exports the study records of a date range (yyyy-MM-dd) to an email address (statistics/export);
 * the past exports are listed by OldRecordActivity.
 */
public class RecordDataOutActivity extends XActivity<RecordDataOutPresenter> {
    /**
     * These views are looked up with findViewById in initData, so they are null until initData has
     * run.
     */
    Toolbar toolbar;
    TextView toolbarTitle;
    EditText recordOutStartEt;
    EditText recordOutEndEt;
    EditText recordOutEmailEt;

    private RecordOutDataTipDialog recordOutDataTipDialog;
    /**
     * Set on each submit click and read later by getStudyExport, so the dialog shows the address
     * that was sent even if the field has been edited since.
     */
    private String email;

    /**
     * Starts this screen through Router with no extras, since nothing needs to be passed in.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(RecordDataOutActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_data_out;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The views are bound by hand here, and the two buttons reach onClick through method
        // references.
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        recordOutStartEt = findViewById(R.id.record_out_start_et);
        recordOutEndEt = findViewById(R.id.record_out_end_et);
        recordOutEmailEt = findViewById(R.id.record_out_email_et);
        findViewById(R.id.record_out_submit_tv).setOnClickListener(this::onClick);
        findViewById(R.id.record_out_old_tv).setOnClickListener(this::onClick);
        // Clears the toolbar's own title so that only the text in toolbarTitle is shown.
        toolbar.setTitle("");
        toolbarTitle.setText("导出数据");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these two
        // lines must come after that call.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Created once here and reused for every export result.
        recordOutDataTipDialog = new RecordOutDataTipDialog(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record_out_submit_tv:
                // Each value is trimmed, so input made only of spaces counts as empty. The dates
                // are checked before the email, so when both are missing only the date toast
                // appears.
                email = recordOutEmailEt.getText().toString().trim();
                String start = recordOutStartEt.getText().toString().trim();
                String end = recordOutEndEt.getText().toString().trim();
                if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                    ToastView.toast(context, "请选择导出时间");
                    return;
                }
                if (TextUtils.isEmpty(email)) {
                    ToastView.toast(context, "请输入邮箱");
                    return;
                }
                // The dates are sent as the text typed in the fields, and the uid comes from the
                // current account held by AccountManager.
                Map<String, String> params = new HashMap<>();
                params.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
                params.put("start_time", start);
                params.put("end_time", end);
                params.put("email", email);
                getP().getStudyExport(context, params);
                break;
            case R.id.record_out_old_tv:
                OldRecordActivity.show(this);
                break;
        }
    }

    /**
     * Shows the tip dialog with the email from the last submit click; the model passed in is not
     * read.
     */
    public void getStudyExport(BaseModel model) {
        recordOutDataTipDialog.showDialog(email);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home; it acts as back and consumes the
        // event.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Supplies the presenter that getP returns.
     */
    @Override
    public RecordDataOutPresenter newP() {
        return new RecordDataOutPresenter();
    }
}
