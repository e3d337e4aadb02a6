/*
 * Settings screen for the signed-in user. Its views are bound through @BindView fields, initData
 * sets up the toolbar and the version label, and onClick routes each row to its screen, to the
 * clear-cache dialog, or to the logout request. Logging out takes two steps: onClick sends the
 * request through MySettingPresent, and LogoutStatus, called with the result, clears local state
 * and moves to the welcome screen.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.ClearCacheDialog;
import org.pelrinia.android.module.Html.AgreementActivity;
import org.pelrinia.android.module.Html.PrivacyInfoActivity;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.pelrinia.android.module.Message.Activity.FaceBackActivity;
import org.pelrinia.android.module.User.present.MySettingPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.ApiUtils;
import org.melrodor.mvp.router.Router;

/**
 * Settings: account security, youth mode, privacy, black list, feedback, cache, about, log-out.
 */
public class MySettingActivity extends XActivity<MySettingPresent> {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.setting_update_code)
    TextView settingUpdateCode;
    @BindView(R.id.setup_clear_tv)
    TextView setupClearTv;
    @BindView(R.id.setting_push_switch)
    SwitchButton settingPushSwitch;
    @BindView(R.id.logout_btn)
    LinearLayout logoutBtn;
    @BindView(R.id.my_setup_changepassword)
    RelativeLayout mySetupChangepassword;
    @BindView(R.id.my_setup_adolescent)
    RelativeLayout mySetupAdolescent;
    @BindView(R.id.my_privacy_security)
    RelativeLayout myPrivacySecurity;
    @BindView(R.id.privacy_blacklist_lay)
    RelativeLayout privacyBlacklistLay;
    @BindView(R.id.my_setup_feedback)
    RelativeLayout mySetupFeedback;
    @BindView(R.id.my_setup_clearcache)
    RelativeLayout mySetupClearcache;
    @BindView(R.id.my_scan_qr_code)
    RelativeLayout myScanQrCode;
    @BindView(R.id.my_set_versionupdate)
    RelativeLayout mySetVersionupdate;
    @BindView(R.id.about_my_lay)
    RelativeLayout aboutMyLay;
    @BindView(R.id.user_agreement_lay)
    RelativeLayout userAgreementLay;
    @BindView(R.id.privacy_info_lay)
    RelativeLayout privacyInfoLay;
    @BindView(R.id.setting_update_dot_ig)
    ImageView settingUpdateDotIg;
    @BindView(R.id.setting_update_jump)
    ImageView settingUpdateJump;
    @BindView(R.id.setting_update_tv)
    TextView settingUpdateTv;
    @BindView(R.id.setup_right)
    ImageView setupRight;
    @BindView(R.id.report)
    TextView report;
    @BindView(R.id.room_over)
    TextView roomOver;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(MySettingActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setTitle("");
        toolbarTitle.setText("设置");
        setSupportActionBar(toolbar);
        // With both the home button and up display enabled, the toolbar arrow reaches
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Shows the app's version name as read by ApiUtils, with a "v" prefix.
        settingUpdateCode.setText("v" + ApiUtils.getVersionName(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_setting;
    }

    @Override
    public MySettingPresent newP() {
        return new MySettingPresent();
    }

    /**
     * One handler for all rows, chosen by view id; an id not listed does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_setup_changepassword:
                ModifyPwdActivity.show(context);
                break;
            case R.id.my_setup_adolescent:
                AdolescentActivity.show(context, "1");
                break;
            case R.id.my_privacy_security:
                PrivacySettingActivity.show(context);
                break;
            case R.id.privacy_blacklist_lay:
                BlackListActivity.show(context);
                break;
            case R.id.my_setup_feedback:
                FaceBackActivity.show(context);
                break;
            case R.id.my_setup_clearcache:
                // The cache is wiped only when the dialog's submit is pressed; closing the dialog
                // any other way does nothing.
                ClearCacheDialog dialog = new ClearCacheDialog(context);
                dialog.setOnSubmitClickListener(new ClearCacheDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick() {
                        // Empties the app's cache directory, then sets the label to 0KB without
                        // measuring it again.
                        deleteDir(getCacheDir());
                        setupClearTv.setText("0KB");
                        ToastView.toast(context, "清除成功");
                    }
                });
                dialog.showDialog("");
                break;
            case R.id.my_scan_qr_code:
                MyScanQrCodeActivity.show(context);
                break;
            case R.id.my_set_versionupdate:
                // No check is made here; this row only shows a toast.
                ToastView.toast(context, "已是最新版本");
                break;
            case R.id.about_my_lay:
                AboutMyActivity.show(context);
                break;
            case R.id.user_agreement_lay:
                AgreementActivity.show(context, "https://m.studyapp.example//index/Agreement/userAgreement", "用户协议");
                break;
            case R.id.privacy_info_lay:
                PrivacyInfoActivity.show(context);
                break;
            case R.id.logout_btn:
                Map<String, String> map = new HashMap<>();
                // Tells the server which uid is logging out; local state is cleared only when
                // LogoutStatus is called back.
                map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
                getP().logout(context, map);
                break;
        }
    }

    /**
     * Deletes everything under dir, depth first, but leaves dir itself in place. Each subdirectory
     * is emptied by the recursive call before its own delete, because File.delete fails on a
     * non-empty directory. A null dir, or one that listFiles cannot read, returns at once, and a
     * failed delete is ignored.
     */
    private static void deleteDir(java.io.File dir) {
        java.io.File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (java.io.File f : files) {
            if (f.isDirectory()) deleteDir(f);
            f.delete();
        }
    }

    /**
     * Logged out on the server: the stored log-in and timer are cleared and the welcome screen opens.
     */
    public void LogoutStatus(BaseModel model) {
        AccountManager.getInstance(context).clearLoginInfo();
        TodoTipManager.getInstance(context).clearTimeInfo();
        LoginWelcomeActivity.show(context);
        // finish closes settings so it is not left behind the welcome screen.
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
}
