/*
 * Lets a user edit a group's announcement text and publish it in two steps. A tap on the publish
 * button first writes the text to the IM group through V2TIMManager's group manager, and only on
 * that callback's success does submit() send it to the app backend through the presenter. The
 * presenter reports back into getResult(), which closes the screen and broadcasts
 * UpdateCrowdNoticeMsg on the shared bus. A DestroyCrowdMsg on the same bus closes the screen at
 * any time, and onDestroy() drops that subscription.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.suke.widget.SwitchButton;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.DestroyCrowdMsg;
import org.pelrinia.android.lib.Message.UpdateCrowdNoticeMsg;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Crowd.presenter.CrowdNoticeModifyPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * Screen for editing a group announcement, backed by CrowdNoticeModifyPresenter; the view fields
 * below are filled by CrowdNoticeModifyActivity_ViewBinding before use.
 */
public class CrowdNoticeModifyActivity extends XActivity<CrowdNoticeModifyPresenter> {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.crowd_notice_content)
    EditText crowdNoticeContent;
    @BindView(R.id.is_dialog_show_notice)
    SwitchButton isDialogShowNotice;
    @BindView(R.id.is_sure_switch)
    SwitchButton isSureSwitch;
    @BindView(R.id.is_send_new_member)
    SwitchButton isSendNewMember;
    private int isDialogShow = 1;
    /**
     * Backend group key, sent as "crowd_id" in submit(); may be null if the launching intent
     * lacked the extra.
     */
    private String crowd_id;
    /**
     * IM group ID used only for the V2TIMGroupInfo update in onClick().
     */
    private String group_id;

    /**
     * Entry point for other screens: both IDs travel as string extras under the same keys
     * initData() reads back.
     */
    public static void show(Activity activity, String crowdId, String group_id) {
        Router.newIntent(activity).to(CrowdNoticeModifyActivity.class)
                .putString("crowd_id", crowdId)
                .putString("group_id", group_id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both IDs are read once here, so they stay fixed for the life of this screen.
        crowd_id = getIntent().getStringExtra("crowd_id");
        group_id = getIntent().getStringExtra("group_id");
        // The toolbar is set up before the bus subscription; neither step depends on the other's
        // result.
        initView();
        initEventBus();
    }

    private void initView() {
        mToolbar.setTitle("");
        toolbarTitle.setText("群公告编辑");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initEventBus() {
        // Any DestroyCrowdMsg posted while this screen is alive closes it; the subscription is
        // keyed on this activity so onDestroy() can remove it.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<DestroyCrowdMsg>() {
            @Override
            public void onEvent(DestroyCrowdMsg destroyCrowdMsg) {
                finish();
            }
        });
    }

    @OnClick(R.id.push_crowd_notice)
    public void onClick(View view) {
        if (view.getId() == R.id.push_crowd_notice) {
            // Trimmed emptiness check: input of only spaces such as "   " shows a prompt toast and
            // stops before any network call.
            if (TextUtils.isEmpty(crowdNoticeContent.getText().toString().trim())) {
                ToastView.toast(context, "请填写公告内容！");
                return;
            }
            V2TIMGroupInfo v2GroupInfo = new V2TIMGroupInfo();
            v2GroupInfo.setGroupID(group_id);
            // The untrimmed text is what the group receives, so leading and trailing spaces are
            // kept.
            v2GroupInfo.setNotification(crowdNoticeContent.getText().toString());
            // The backend call in submit() is chained inside onSuccess, so an IM failure leaves
            // the backend untouched and only shows the error description.
            V2TIMManager.getGroupManager().setGroupInfo(v2GroupInfo, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    submit();
                    Log.e("ddddddddddddd", "onSuccess: ");
                }

                @Override
                public void onError(int code, String desc) {
                    Log.e("ddddddddddddd", "onError: code=" + code + "desc=" + desc);
                    ToastView.toast(context, "公告发布失败：" + desc);
                }
            });

        }
    }

    /**
     * Sends the announcement to the backend with the current user's uid, the text and crowd_id;
     * the presenter later calls getResult() or onApiError().
     */
    private void submit() {
        String notice_content = crowdNoticeContent.getText().toString();
        // Repeats the trimmed emptiness check because the text field could change between the tap
        // and the IM callback.
        if (TextUtils.isEmpty(notice_content.trim())) {
            ToastView.toast(context, "请填写公告内容！");
            return;
        }
        Map<String, String> parameters = new HashMap<>();
        // The "" + prefix turns the uid into a String so it fits the String-to-String parameter
        // map.
        parameters.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        parameters.put("notification", notice_content);
        parameters.put("crowd_id", crowd_id);
        getP().getCrowdDynamicList(context, parameters);
    }

    /**
     * Success path from the presenter: shows the server's message, closes the screen, then tells
     * bus subscribers the announcement changed.
     */
    public void getResult(BaseModel model) {
        ToastView.toast(context, model.getMsg());
        finish();
        BusProvider.getBus().post(new UpdateCrowdNoticeMsg());
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the DestroyCrowdMsg callback from calling finish() on a
        // destroyed screen and lets the bus release this activity.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back key, and returning true marks the item as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public CrowdNoticeModifyPresenter newP() {
        return new CrowdNoticeModifyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowd_notice_modify;
    }
}
