/*
 * Lists the user's weekly reports in a SuperRecyclerView that supports pull-to-refresh and
 * load-more, ten items per page. The page field is shared: onRefresh resets it, onLoadMore
 * increments it, onApiError steps it back, and the presenter's callback UserWeeklyListBean reads
 * it to decide whether to replace the rows or append to them. Tapping a row opens
 * LearningWeeklyActivity with that report's id. If the screen was opened with a positive report
 * count, a RefreshInteractsMsg is posted once when it stops.
 */
package org.pelrinia.android.module.Message.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XSwipeActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshInteractsMsg;
import org.pelrinia.android.module.Message.Adapter.WeeklyEntranceAdapter;
import org.pelrinia.android.module.Message.Model.UserWeeklyListBean;
import org.pelrinia.android.module.Message.persent.WeeklyListPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;

public class WeeklyEntranceActivity extends XSwipeActivity<WeeklyListPresenter> implements OnRefreshListener, SuperRecyclerView.LoadingListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_weekly_list)
    SuperRecyclerView rc_weekly_list;

    private WeeklyEntranceAdapter weeklyEntranceAdapter ;
    private ArrayList<UserWeeklyListBean.ResultBean> weeklyEntranList;
    private int page = 1;
    private int weekly_nums;
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_weekly_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        weekly_nums = getIntent().getIntExtra("weekly_nums", 0);
        // A count above zero means the screen was opened with new reports, so other screens are
        // told to refresh when this one stops.
        isRefresh = weekly_nums > 0;
        // Created before initView because the adapter wraps this very list instance; replacing it
        // later would detach it from the adapter.
        weeklyEntranList = new ArrayList<>();
        init();
        initView();
        getWeeklyListData();

    }

    private void initView() {
        toolbarTitle.setText("番鱼周报");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        weeklyEntranceAdapter = new WeeklyEntranceAdapter(this, weeklyEntranList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rc_weekly_list.setAdapter(weeklyEntranceAdapter);
        rc_weekly_list.setLayoutManager(manager);
        rc_weekly_list.setLoadMoreEnabled(true);
        rc_weekly_list.setRefreshEnabled(true);
        rc_weekly_list.setLoadingListener(this);

        weeklyEntranceAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes weeklyEntranList directly, which holds the same rows the
                // adapter shows.
                LearningWeeklyActivity.show(WeeklyEntranceActivity.this.context,weeklyEntranList.get(position).getId());
            }
        });

    }

    private void getWeeklyListData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("page", page + "");
        // The page size must match the 10 checked in UserWeeklyListBean, which uses it to detect
        // the last page.
        map.put("limit", "10");
        getP().getUserWeekListData(context, map);
    }

    public void UserWeeklyListBean(UserWeeklyListBean weeklyListBean) {
        // Notifying straight after the clear removes stale rows even when the refreshed page turns
        // out to be empty.
        if (page == 1 && !weeklyEntranList.isEmpty()) {
            weeklyEntranList.clear();
            weeklyEntranceAdapter.notifyDataSetChanged();
        }
        if (weeklyListBean.getResult()!=null &&    weeklyListBean.getResult().size()> 0){
            // A short page means no more data: 7 items turn load-more off, while exactly 10 keep
            // it on, and if the next page then returns none, nothing is appended.
            if (weeklyListBean.getResult().size()<10)
                rc_weekly_list.setLoadMoreEnabled(false);
            else
                rc_weekly_list.setLoadMoreEnabled(true);

            weeklyEntranList.addAll(weeklyListBean.getResult());
            weeklyEntranceAdapter.notifyDataSetChanged();

        }
        // Both indicators are stopped on every response, since the callback does not know whether
        // a refresh or a load-more triggered it.
        rc_weekly_list.completeRefresh();
        rc_weekly_list.completeLoadMore();

    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // Stops whichever indicator is running so the list does not stay stuck in a loading state.
        // A failed load-more steps the page back so the same page is requested again next time.
        if (page > 1)
            page--;
        rc_weekly_list.completeRefresh();
        rc_weekly_list.completeLoadMore();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isRefresh){
            isRefresh = false;
            BusProvider.getBus().post(new RefreshInteractsMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public WeeklyListPresenter newP() {
        return new WeeklyListPresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        if (itemId_ == android.R.id.home) {//点击返回图标事件
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void init() {
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callback clear the current rows instead of appending
        // duplicates.
        page = 1;
        getWeeklyListData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Incremented before the request so the callback appends; onApiError undoes this if the
        // request fails.
        page++;
        getWeeklyListData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }
}
