/*
 * About screen. It shows a toolbar with an up arrow and a fixed title, plus the app version
 * prefixed with "v". It also has three rows that open the about page, the user agreement page and
 * the privacy page. AboutMyActivity_ViewBinding attaches the row click handlers, and each handler
 * forwards to onClick, which picks the destination by view id.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zj.singclick.SingleClick;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Html.AboutMeActivity;
import org.pelrinia.android.module.Html.AgreementActivity;
import org.pelrinia.android.module.Html.PrivacyInfoActivity;
import org.melrodor.mvp.net.ApiUtils;
import org.melrodor.mvp.router.Router;

public class AboutMyActivity extends XActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;
    @BindView(R.id.setting_update_code)
    TextView settingUpdateCode;

    /**
     * Starts the screen with no extras.
     */
    public static void show(Activity context) {
        Router.newIntent(context)
                .to(AboutMyActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_my;
    }

    @Override
    public Object newP() {
        return null;
    }

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("关于青禾");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The version name from ApiUtils gets a "v" prefix, so a version name of 1.0 is shown as
        // "v1.0".
        settingUpdateCode.setText("v" + ApiUtils.getVersionName(this));

    }


    /**
     * These ids must match the three rows that the binding class wires to this method. A view with
     * any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.about_my_lay, R.id.user_agreement_lay, R.id.privacy_info_lay})
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_my_lay:
                AboutMeActivity.show(context);
                break;
            case R.id.user_agreement_lay:
                // Opens the agreement page at a fixed address and passes along the title to show
                // for it.
                AgreementActivity.show(context, "https://m.studyapp.example//index/Agreement/userAgreement","用户协议");
                break;
            case R.id.privacy_info_lay:
                PrivacyInfoActivity.show(context);
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back button, and other menu items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
