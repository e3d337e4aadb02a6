/*
 * Cancels the signed-in account on the server after a confirm dialog, then ends the local session.
 * The dialog's submit callback is the only path into cancelAccount. On success the stored login
 * data and to-do timing data are cleared, the welcome screen opens and this screen closes. A
 * failed request goes to onApiError and leaves the user here, still signed in.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;
import org.melrodor.mvp.router.Router;

/**
 * Cancels the account (user/cancel_user) after a confirmation, then ends the session.
 */
public class DestroyAccountActivity extends XActivity {

    /**
     * Callers open this screen through this static method instead of building an Intent
     * themselves.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(DestroyAccountActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Blanks the toolbar's own title so the label comes only from the separate toolbar_title
        // text view.
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("注销账号");
        setSupportActionBar(toolbar);
        // Shows the up arrow, whose press arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.destroy_account_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageTipDialog dialog = new MessageTipDialog(context);
                dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(boolean isOk) {
                        // Only isOk true sends the cancel request; otherwise nothing happens here.
                        if (isOk) {
                            cancelAccount();
                        }
                    }
                });
                dialog.showDialog("确定注销账号？", "注销后账号的所有数据将被清除且无法恢复", "注销", "取消", true);
            }
        });
    }

    private void cancelAccount() {
        Map<String, String> map = new HashMap<>();
        // The uid is sent as its decimal string, because the request takes a map of strings; e.g.
        // uid 1024 becomes "1024".
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        Api.getService(context)
                .getDestroyAccount(map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(this.<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(context) {
                    @Override
                    public void onNext(BaseModel model) {
                        // Local login state is cleared only after the server confirms, so a failed
                        // request keeps the user signed in.
                        AccountManager.getInstance(context).clearLoginInfo();
                        TodoTipManager.getInstance(context).clearTimeInfo();
                        LoginWelcomeActivity.show(context);
                        // Finishing keeps this screen from staying behind the welcome screen.
                        finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Errors go to the shared handler; no local state has changed at this
                        // point.
                        onApiError(error);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_destroy_account;
    }

    @Override
    public Object newP() {
        return null;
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
