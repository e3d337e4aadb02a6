/*
 * Shows the blocked users in a pull-to-refresh, load-more list. initData wires up the toolbar,
 * list and adapter and then requests page 1. setData takes each page of results, and
 * setRemoveBlackList runs after an unblock. Both work through the shared lists and page fields:
 * refresh and unblock reset page to 1, and load-more increments it before fetching.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.User.Adapter.MyBlackListAdapter;
import org.pelrinia.android.module.User.Model.BlackLsitBean;
import org.pelrinia.android.module.User.Model.BlackListResult;
import org.pelrinia.android.module.User.present.MyBlackListPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 * The users I blocked, 30 a page; each row's button unblocks (on the server and in the IM).
 */
public class BlackListActivity extends XActivity<MyBlackListPresent> implements SuperRecyclerView.LoadingListener {
    SuperRecyclerView recyclerView;
    TextView emptyTv;
    /**
     * The same list the adapter was built with. It is final and only changed in place, and each
     * change is followed by notifyDataSetChanged.
     */
    private final List<BlackLsitBean> lists = new ArrayList<>();
    private MyBlackListAdapter adapter;
    /**
     * 1-based page number sent with each request. setData treats page 1 as a fresh load and clears
     * lists.
     */
    private int page = 1;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(BlackListActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Cleared so the default title stays hidden and the title shows only in toolbar_title.
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("黑名单");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.my_black_list_recyclerview);
        emptyTv = findViewById(R.id.my_black_list_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        adapter = new MyBlackListAdapter(context, lists);
        recyclerView.setAdapter(adapter);
        adapter.setmOnClickInterFace(new MyBlackListAdapter.OnClickInterFace() {
            @Override
            public void setOnClick(int position, int blacklistUid) {
                // Sends the current user's uid and the row's blacklist_uid. The IM call below
                // reads lists at position, so position must still index the row that was clicked.
                Map<String, String> params = new HashMap<>();
                params.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
                params.put("blacklist_uid", blacklistUid + "");
                getP().getRemoveBlackList(context, params);
                // The IM keeps its own black list, which holds back the user's chat lines.
                V2TIMManager.getFriendshipManager().deleteFromBlackList(Collections.singletonList(lists.get(position).getUser().getIm_id()), null);
            }
        });
        getData(true);
    }

    public void getData(boolean isFirst) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // This page size must match the 30 in setData, which treats any page shorter than 30 rows
        // as the last one.
        params.put("limit", "30");
        params.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getBlaclListList(context, params, isFirst);
    }

    public void setData(BlackListResult list, boolean isFirst) {
        if (page == 1) {
            lists.clear();
        }
        // A null result or a null black_list counts as an empty page: nothing is added, but the
        // clear and the list updates still run.
        List<BlackLsitBean> rows = list.getResult() == null ? null : list.getResult().getBlack_list();
        if (rows != null) {
            lists.addAll(rows);
        }
        adapter.notifyDataSetChanged();
        emptyTv.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.completeRefresh();
        recyclerView.completeLoadMore();
        // For example, a page of 30 rows keeps load-more on, while 12 rows or none turns it off. A
        // final page of exactly 30 rows needs one more empty fetch before no-more is set.
        recyclerView.setNoMore(rows == null || rows.size() < 30);
    }

    /**
     * The user is unblocked on the server; the list reloads from page 1.
     */
    public void setRemoveBlackList() {
        ToastView.toast(context, "已移出黑名单");
        // Reset before the reload so that setData clears the list and the removed user disappears.
        page = 1;
        getData(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the fetch, so setData appends the new page instead of clearing the
        // list.
        page++;
        getData(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_black_list;
    }

    @Override
    public MyBlackListPresent newP() {
        return new MyBlackListPresent();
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
