/*
 * Loads and shows a group's profile. The screen is filled twice: first from the CrowdOpenBean it
 * was launched with, then from getCrowdInfo's reply through setData, which also adds the
 * introduction, notice and avatar. A successful direct join opens StudyCrowdInfoActivity. A
 * request sent from CrowdRequestActivity comes back through onActivityResult, which then locks the
 * button.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Crowd.Model.CrowdInfoBean;
import org.pelrinia.android.module.Crowd.Model.CrowdInfoResultBean;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenBean;
import org.pelrinia.android.module.Crowd.presenter.CrowdInfoPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * A group seen from outside: its avatar, name, introduction and member count, and the join
 * button. Free groups (join_type 0) are joined at once, groups that verify (1) ask for a reason
 * on CrowdRequestActivity, invite-only groups (2) can't be applied to. Type 1 opens it for a
 * member, read only.
 */
public class CrowdInfoActivity extends XActivity<CrowdInfoPresenter> {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageView crowdAvatar;
    private TextView crowdName;
    private TextView crowdNum;
    private TextView crowdIntroduce;
    private TextView crowdNotice;
    private TextView crowdJoin;
    /**
     * Launch data from the "data" extra. join() and getAddCrowdResult read it, and the fetched
     * detail never replaces it.
     */
    private CrowdOpenBean crowdOpenBean;
    private int type;

    /**
     * Opens the screen with type 0, so the join button shows.
     */
    public static void show(Activity activity, CrowdOpenBean crowdOpenBean) {
        show(activity, crowdOpenBean, 0);
    }

    public static void show(Activity activity, CrowdOpenBean crowdOpenBean, int type) {
        Router.newIntent(activity)
                .to(CrowdInfoActivity.class)
                .putSerializable("data", crowdOpenBean)
                .putInt("type", type)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra must be set, as show() does. If it is missing, the cast yields null and
        // setting crowdName below throws.
        crowdOpenBean = (CrowdOpenBean) getIntent().getSerializableExtra("data");
        type = getIntent().getIntExtra("type", 0);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        crowdAvatar = findViewById(R.id.crowd_info_avatar);
        crowdName = findViewById(R.id.crowd_info_name);
        crowdNum = findViewById(R.id.crowd_info_num);
        crowdIntroduce = findViewById(R.id.crowd_info_introduce);
        crowdNotice = findViewById(R.id.crowd_info_notice);
        crowdJoin = findViewById(R.id.crowd_info_join);
        toolbar.setTitle("");
        toolbarTitle.setText("群资料");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        crowdName.setText(crowdOpenBean.getName());
        // Shows the launch counts at once: now_count 12 and max_count 50 give "12/50人". setData
        // later overwrites this with fresh numbers.
        crowdNum.setText(crowdOpenBean.getNow_count() + "/" + crowdOpenBean.getMax_count() + "人");
        crowdJoin.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        // The button stays visible and clickable even for join_type 2; join() only toasts then.
        crowdJoin.setText(crowdOpenBean.getJoin_type() == 2 ? "仅限邀请加入" : "申请加入");
        crowdJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                join();
            }
        });
        // Both ids go as decimal strings; the reply arrives in setData.
        Map<String, String> map = new HashMap<>();
        map.put("crowd_id", crowdOpenBean.getId() + "");
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getCrowdInfo(context, map);
    }

    private void join() {
        // Checked in the order 2, then 1, then else, so any join_type other than 1 or 2 takes the
        // direct-join path.
        if (crowdOpenBean.getJoin_type() == 2) {
            ToastView.toast(context, "该群仅支持群成员邀请加入");
        } else if (crowdOpenBean.getJoin_type() == 1) {
            CrowdRequestActivity.show(context, crowdOpenBean.getId() + "");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            map.put("crowd_id", crowdOpenBean.getId() + "");
            getP().getAddCrowd(context, map, crowdOpenBean);
        }
    }

    public void setData(CrowdInfoBean crowdInfoBean) {
        CrowdInfoResultBean result = crowdInfoBean.getResult();
        // A reply without a result leaves the launch values on screen.
        if (result == null) {
            return;
        }
        crowdName.setText(result.getName());
        crowdNum.setText(result.getNow_count() + "/" + result.getMax_count() + "人");
        crowdIntroduce.setText(result.getIntroduce());
        // The notice is optional; without one, crowdNotice keeps whatever the layout gave it.
        if (result.getNotice() != null) {
            crowdNotice.setText(result.getNotice().getContent());
        }
        ImageLoader.getSingleton().displayImage(result.getCrowds_avatar(), context, crowdAvatar);
    }

    /** Joined a free group: straight into it. */
    public void getAddCrowdResult(BaseModel baseModel) {
        ToastView.toast(context, baseModel.getMsg());
        // Opens the group with the launch bean's id, group_id and name. finish() then drops this
        // screen, so Back doesn't return to a join page.
        StudyCrowdInfoActivity.show(context, crowdOpenBean.getId() + "", crowdOpenBean.getGroup_id(), crowdOpenBean.getName());
        finish();
    }

    public void onAddCrowdError(NetError error, CrowdOpenBean crowdOpenBean) {
        // Only a toast; the button is left enabled so the user can try again.
        ToastView.toast(context, error.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CrowdRequestActivity: no "type" extra when the request was sent.
        if (requestCode == 77 && resultCode == RESULT_OK && data != null && data.getIntExtra("type", 0) == 0) {
            ToastView.toast(context, "申请已发送，等待群主审核");
            // Disabled and relabelled only on this instance; a new CrowdInfoActivity starts again
            // from join_type.
            crowdJoin.setText("等待审核");
            crowdJoin.setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow enabled in initData as a Back press; other items go to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public CrowdInfoPresenter newP() {
        return new CrowdInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowd_info;
    }
}
