/*
 * Loads the group's notices through the presenter with crowd_id and the signed-in uid, shows them
 * in a CrowdNoticeAdapter, and shows the empty-state text when none come back. The publish button
 * appears only for roles 1 and 2; other roles instead send a read confirmation for a tapped
 * notice. An UpdateCrowdNoticeMsg on the bus reloads the list, and the subscription is dropped in
 * onDestroy.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.UpdateCrowdNoticeMsg;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Crowd.Adapter.CrowdNoticeAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdNoticeBean;
import org.pelrinia.android.module.Crowd.Model.CrowdNoticeResultBean;
import org.pelrinia.android.module.Crowd.presenter.CrowdNoticePresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.router.Router;

/**
 * The group's notices, newest first. The owner and admins (role 1, 2) publish one on
 * CrowdNoticeModifyActivity; a member confirms having read a notice by tapping it.
 */
public class CrowdNoticeActivity extends XActivity<CrowdNoticePresenter> {
    private String crowd_id;
    private String group_id;
    private int role;
    /**
     * Shared by reference with the adapter and replaced wholesale on every load.
     */
    private final List<CrowdNoticeResultBean> list = new ArrayList<>();
    private CrowdNoticeAdapter adapter;
    private TextView noData;

    public static void show(Activity activity, String crowd_id, String group_id, int role) {
        Router.newIntent(activity)
                .to(CrowdNoticeActivity.class)
                .putString("crowd_id", crowd_id)
                .putString("group_id", group_id)
                .putInt("role", role)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        crowd_id = getIntent().getStringExtra("crowd_id");
        group_id = getIntent().getStringExtra("group_id");
        role = getIntent().getIntExtra("role", 0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("群公告");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        noData = findViewById(R.id.crowd_notice_no_data);
        View publish = findViewById(R.id.crowd_notice_publish);
        // Any other role, including the missing-extra default 0, gets no publish button.
        publish.setVisibility(role == 1 || role == 2 ? View.VISIBLE : View.GONE);
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrowdNoticeModifyActivity.show(context, crowd_id, group_id);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.crowd_notice_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CrowdNoticeAdapter(context, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps by the owner and admins do nothing.
                if (role != 1 && role != 2) {
                    Map<String, String> map = params();
                    // the adapter counts the refresh row of a SuperRecyclerView: this plain list's first row is -1
                    getP().getNotarizeNotice(context, map, list.get(position + 1));
                }
            }
        });
        // Reloads with false, where the first load passes true; getCrowdNoticeResult receives that
        // flag but does not use it.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateCrowdNoticeMsg>() {
            @Override
            public void onEvent(UpdateCrowdNoticeMsg msg) {
                getP().getCrowdNotice(context, params(), false);
            }
        });
        getP().getCrowdNotice(context, params(), true);
    }

    /**
     * Built fresh on every call, so each request uses the account signed in at that moment.
     */
    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("crowd_id", crowd_id);
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        return map;
    }

    public void getCrowdNoticeResult(CrowdNoticeBean crowdNoticeBean, boolean is) {
        // A null result empties the list and shows the no-data text instead of keeping the old
        // notices.
        list.clear();
        if (crowdNoticeBean.getResult() != null) {
            list.addAll(crowdNoticeBean.getResult());
        }
        noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the message is shown; the list is not reloaded, so the tapped notice looks the same
     * until the next bus event.
     */
    public void getResult(BaseModel baseModel, CrowdNoticeResultBean crowdNoticeResultBean) {
        ToastView.toast(context, baseModel.getMsg());
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops the bus from calling into this activity after it is
        // destroyed.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public CrowdNoticePresenter newP() {
        return new CrowdNoticePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowd_notice;
    }
}
