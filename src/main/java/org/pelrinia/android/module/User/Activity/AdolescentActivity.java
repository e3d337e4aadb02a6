/*
 * Youth-mode settings screen. It is started with a "type" extra that decides whether the up arrow
 * is offered. Each onResume asks AbolescentPresent for the current state. setIsAbolescent then
 * redraws the header text, the main button and the password-change button from an
 * AbolescentResult. In both states the main button opens AbolescentPwdActivity, and the
 * password-change button opens AbolsecentModifyActivity.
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

import com.zj.singclick.SingleClick;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.IsAbolescent;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.User.Model.AbolescentResult;
import org.pelrinia.android.module.User.present.AbolescentPresent;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * 青少年模式
 */
public class AdolescentActivity extends XActivity<AbolescentPresent> {


    /**
     * Value of the "type" extra. It must not be null, because initData, onResume and
     * getiIsAdolescent all call equals on it. "1" gives an open screen; any other value hides the
     * up arrow, and only "2" can show it again in onResume.
     */
    private String type;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;
    @BindView(R.id.abolescent_btn)
    TextView abolescentBtn;
    @BindView(R.id.modify_pwd_btn)
    TextView modifyPwdBtn;
    @BindView(R.id.abolescent_head_tv)
    TextView abolescentHeadTv;


    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setTitle("");
        toolbarTitle.setText("");
        setSupportActionBar(toolbar);
        type = getIntent().getStringExtra("type");
        // With "1" the up arrow appears. With any other value, a toast says a password is needed
        // to close youth mode and the up arrow is hidden.
        if (type.equals("1")) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            ToastView.toast(context, "请输入密码关闭青少年模式");
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        modifyPwdBtn.setOnClickListener(new  View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Opens the password change screen. The button is visible only while
                // setIsAbolescent reports youth mode as on.
                AbolsecentModifyActivity.show(context);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_adolescent;
    }

    @Override
    public AbolescentPresent newP() {
        // Provides the presenter that getiIsAdolescent calls through getP.
        return new AbolescentPresent();
    }

    @Override
    protected void onResume() {
        // The state is requested again on every resume, including the return from
        // AbolescentPwdActivity. With type "1", that request also turns the up arrow on.
        getiIsAdolescent();
        // For type "2", the up arrow is shown again only when the youth-mode flag held by the
        // IsAbolescent singleton is set.
        if (type.equals("2") && IsAbolescent.getInstance(context).getUpdateapk().isIs_abolescent()) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        super.onResume();
    }

    /**
     * Callers choose the type, and it is read back in initData under the same "type" key.
     */
    public static void show(Activity context, String type) {
        Router.newIntent(context)
                .to(AdolescentActivity.class)
                .putString("type", type)
                .launch();
    }

    @Override
    public void onApiError(NetError error) {

    }

    /**
     * 判断青少年模式还是未开启
     */
    public void getiIsAdolescent() {
        // Passes this activity to the presenter's getIsAbolescent.
        getP().getIsAbolescent(this);
        // Turns the up arrow on at every call when the type is "1".
        if (type.equals("1")) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 设置青少年模式
     */
    public void setIsAbolescent(AbolescentResult result) {
        // Zero means off, and any other value counts as on. For example, 1 takes the else branch
        // and shows the open-state text and the grey-styled close button.
        if (result.getResult().getIs_youth_mode() == 0) {
            abolescentHeadTv.setText("青少年模式未开启");
            // The password-change button is hidden while the mode is off and shown again in the on
            // branch.
            modifyPwdBtn.setVisibility(View.GONE);
            abolescentBtn.setBackgroundResource(R.drawable.bg_adolescent_btn);
            abolescentBtn.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
            abolescentBtn.setText("开启青少年模式");
            // Each result replaces the button's listener, so only the listener from the latest
            // state stays attached.
            abolescentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //开启青少年模式
                    AbolescentPwdActivity.show(AdolescentActivity.this);
                }
            });
        } else {
            abolescentHeadTv.setText("青少年模式已开启");
            modifyPwdBtn.setVisibility(View.VISIBLE);
            abolescentBtn.setBackgroundResource(R.drawable.bg_no_adolescent_btn);
            abolescentBtn.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_B9));
            abolescentBtn.setText("关闭青少年模式");
            // Opens the same AbolescentPwdActivity as in the off branch; only the labels and
            // styling differ.
            abolescentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭青少年模式
                    AbolescentPwdActivity.show(AdolescentActivity.this);
                }
            });
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back button.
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
        // Binding happens after super.onCreate returns.
        ButterKnife.bind(this);
    }
}
