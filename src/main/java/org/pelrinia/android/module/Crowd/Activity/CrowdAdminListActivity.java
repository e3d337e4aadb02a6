/*
 * Shows a list of crowd members handed in through the intent, with role 1 entries moved to the
 * front, and opens the personal center for a tapped row. show serializes the list into the intent.
 * initData reorders it into a new list before initView hands that list to the adapter.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Adapter.CrowdAdminListAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdUserListBean;
import org.pelrinia.android.module.Crowd.presenter.CrowdAdminListPresenter;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

public class CrowdAdminListActivity extends XActivity<CrowdAdminListPresenter> {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.crowd_admin_recyclerView)
    RecyclerView crowdAdminRecyclerView;
    private String group_id;
    private List<CrowdUserListBean> list;
    private CrowdAdminListAdapter adapter;

    /**
     * The list is cast to Serializable, so the caller must pass a serializable implementation such
     * as ArrayList or the cast throws.
     */
    public static void show(Activity activity, List<CrowdUserListBean> list) {
        Router.newIntent(activity)
                .to(CrowdAdminListActivity.class)
                .putSerializable("crowdUserList", (Serializable) list)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A null or empty extra leaves this.list empty.
        List<CrowdUserListBean> list = (List<CrowdUserListBean>) getIntent().getSerializableExtra("crowdUserList");
        this.list = new ArrayList<CrowdUserListBean>();
        // index always equals this.list's size before each add, so the else branch appends.
        // Example: roles 1, 0, 1 for A, B, C give C, A, B. Role 1 entries go to the front with the
        // latest first, and the rest keep their order.
        int index = 0;
        if (list != null && list.size() > 0)
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getRole() == 1) {
                    this.list.add(0, list.get(i));
                } else {
                    this.list.add(index, list.get(i));
                }
                index++;
            }
        initView();
    }

    @Override
    public CrowdAdminListPresenter newP() {
        return new CrowdAdminListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowd_admin_list;
    }

    /**
     * Must run after this.list is built, since the adapter is given that list.
     */
    private void initView() {
        mToolbar.setTitle("");
        toolbarTitle.setText("管理员");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        adapter = new CrowdAdminListAdapter(context, this.list);
        crowdAdminRecyclerView.setAdapter(adapter);
        crowdAdminRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The anonymous listener reads the field list, the reordered copy, not initData's
                // local.
                if (list == null || list.size() <= 0) {
                    return;
                }
                CrowdUserListBean itemBean = list.get(position + 1);
                // Passes the uid as a string together with a mode: 1 when the row is the signed-in
                // account, otherwise 2.
                if (itemBean.getUid() == AccountManager.getInstance(context).getAccount().getUid()) {
                    //自己
                    PersonalCenterActivity.show(context, 1, itemBean.getUid() + "");
                } else {
                    //别人
                    PersonalCenterActivity.show(context, 2, itemBean.getUid() + "");
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar up arrow acts as back.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

}
