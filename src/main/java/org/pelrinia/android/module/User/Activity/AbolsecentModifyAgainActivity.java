/*
 * Second step of a four-digit password change. It takes the old password handed over by show and
 * reads a new four-character entry from the verification-code view. When the entry is complete, it
 * passes both values to AbolecenThreeLevelActivity and closes itself; otherwise it shows a toast
 * asking for the complete new password. ButterKnife binds the views in onCreate, after
 * super.onCreate returns.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jyn.vcview.YouthVerificationCodeView;
import com.zj.singclick.SingleClick;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class AbolsecentModifyAgainActivity extends XActivity {

    /**
     * Holds the "old_password" extra read in initData and passes it on to the next screen
     * unchanged.
     */
    String mOld_password;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;
    @BindView(R.id.abolescent_modify_tv)
    YouthVerificationCodeView abolescentModifyTv;
    @BindView(R.id.abolescent_modify_bt)
    TextView abolescentModifyBt;


    @Override
    public void initData(Bundle savedInstanceState) {
        // This is null when the activity is started without that extra, because getStringExtra
        // returns null for a missing key.
        mOld_password = getIntent().getStringExtra("old_password");

        toolbar.setTitle("");
        toolbarTitle.setText("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        abolescentModifyBt.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                String result = abolescentModifyTv.getResult();
                // Only an entry of exactly four characters moves on: "123" shows the toast and
                // keeps this screen, while "1234" continues.
                if (result.length() == 4) {
                    AbolecenThreeLevelActivity.show(context, result, mOld_password);
                    // Finishing here drops this screen from the back stack, so going back from the
                    // next step skips it.
                    finish();
                } else {
                    ToastView.toast(context, "请输入完整的新密码");
                }
            }
        });

    }

    /**
     * Stores the old password under the same "old_password" key that initData reads.
     */
    public static void show(Activity context, String old_password) {
        Router.newIntent(context)
                .to(AbolsecentModifyAgainActivity.class)
                .putString("old_password", old_password)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_abolsecent_modify_again;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onApiError(NetError error) {

    }
}
