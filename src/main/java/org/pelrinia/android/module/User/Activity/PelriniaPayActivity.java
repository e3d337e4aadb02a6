/*
 * Shows the user's payment messages in a SuperRecyclerView that supports pull-to-refresh and
 * load-more. initData sets up the toolbar, the list and the adapter, then asks the presenter for
 * page 1. A pull-to-refresh sets the page back to 1 and a load-more moves it forward; each then
 * sends the same request through getData. setData then merges the reply into the list the adapter
 * was built with, based on the current page, and decides whether more pages remain.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Adapter.PelriniaPayAdapter;
import org.pelrinia.android.module.User.Model.PayMsgListBean;
import org.pelrinia.android.module.User.Model.PayMsgResult;
import org.pelrinia.android.module.User.present.PelriniaPayPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 * Payment messages: what I paid for, how and when, 30 a page.
 */
public class PelriniaPayActivity extends XActivity<PelriniaPayPresenter> implements SuperRecyclerView.LoadingListener {
    SuperRecyclerView recyclerView;
    TextView emptyTv;
    /**
     * setData clears and refills this list in place, then calls notifyDataSetChanged on the
     * adapter that was built with it.
     */
    private final List<PayMsgListBean> lists = new ArrayList<>();
    private PelriniaPayAdapter adapter;
    /**
     * The page sent to the server starts at 1. onRefresh sets it back to 1 and onLoadMore
     * increases it before each request.
     */
    private int page = 1;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(PelriniaPayActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("支付消息");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.pelrinia_pay_recyclerview);
        emptyTv = findViewById(R.id.pelrinia_pay_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        adapter = new PelriniaPayAdapter(context, lists);
        recyclerView.setAdapter(adapter);
        // isFirst is true only for this first request; onRefresh and onLoadMore pass false.
        getData(true);
    }

    public void getData(boolean isFirst) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // This limit has to match the 30 that setData uses to decide whether more pages exist.
        params.put("limit", "30");
        params.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getPayMsg(context, params, isFirst);
    }

    public void setData(PayMsgResult list, boolean isFirst) {
        // The page number, not isFirst, decides whether to clear: at page 1 the reply replaces the
        // list, and at any later page it is appended.
        if (page == 1) {
            lists.clear();
        }
        // If the reply has no result, nothing is added, but both spinners below still stop.
        if (list.getResult() != null) {
            lists.addAll(list.getResult());
        }
        adapter.notifyDataSetChanged();
        emptyTv.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.completeRefresh();
        recyclerView.completeLoadMore();
        // A page shorter than the limit, such as 12 items, turns load-more off. A full page of 30
        // leaves it on, so one more request may come back empty.
        recyclerView.setNoMore(list.getResult() == null || list.getResult().size() < 30);
    }

    @Override
    public void onRefresh() {
        // The page goes back to 1 before the request, so that setData replaces the list instead of
        // appending to it.
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        getData(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pelrinia_pay;
    }

    @Override
    public PelriniaPayPresenter newP() {
        return new PelriniaPayPresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled the same as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
