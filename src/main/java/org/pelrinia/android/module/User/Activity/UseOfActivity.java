/*
 * Shows a month-by-month list of usage records, 20 rows per page. initData formats the current
 * month in two ways: as the label on screen and as the year-month key sent with each request. It
 * then fetches page one. getData stores the month key in use_of_date and passes a parameter map to
 * the presenter. setData clears the list when page is 1 and appends otherwise, so page must be set
 * before each getData call. Pull-to-refresh, load-more, the loading layout's reload and the month
 * picker all lead back into getData, sharing that month key and page counter.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;
import com.zj.singclick.SingleClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.TimeWheel.WalletPickerDialog;
import org.pelrinia.android.module.User.Adapter.UseOfAdapter;
import org.pelrinia.android.module.User.Model.UseOfListBean;
import org.pelrinia.android.module.User.Model.UseOfResult;
import org.pelrinia.android.module.User.present.UseOfPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class UseOfActivity extends XActivity<UseOfPresenter> implements SuperRecyclerView.LoadingListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.use_of_date)
    TextView useOfDate;
    @BindView(R.id.use_of_recyclerView)
    SuperRecyclerView useOfRecyclerView;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;

    /**
     * sdf builds the label shown in useOfDate, and format builds the yyyy-MM key whose two halves
     * fill year and month.
     */
    private SimpleDateFormat sdf, format;
    /**
     * These hold the last picked year and month, and they seed the picker dialog so it opens on
     * the month being shown.
     */
    String year, month;
    /**
     * This is the page sent with the next request; it is set to 1 on refresh or month change and
     * incremented by onLoadMore.
     */
    private int page = 1;
    private List<UseOfListBean> list;
    /**
     * This is the month key of the most recent request, reused by reload, refresh and load-more,
     * and compared in the picker to avoid fetching the same month again.
     */
    String use_of_date;
    private UseOfAdapter adapter;

    public static void show(Activity mActivity) {
        Router.newIntent(mActivity).to(UseOfActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        sdf = new SimpleDateFormat("yyyy年MM月");
        format = new SimpleDateFormat("yyyy-MM");
        list = new ArrayList<>();
        long time = System.currentTimeMillis();
        String date = sdf.format(time);
        String monthKey = format.format(time);
        // Splitting the yyyy-MM key on the dash gives the four-digit year and the two-digit month,
        // which keeps its leading zero.
        year = monthKey.split("-")[0];
        month = monthKey.split("-")[1];
        useOfDate.setText(date);
        initView();
        // This runs before any user action can trigger refresh, load-more, reload or the picker,
        // so use_of_date is set by the time they read it.
        getData(monthKey,true);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload repeats the last month's request with the full-page loading status and
                // leaves page unchanged.
                getData(use_of_date,true);
            }
        });
        loadingLayout.setEmptyText("暂无明细");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_of;
    }

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("使用明细");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new UseOfAdapter(context, list);
        useOfRecyclerView.setAdapter(adapter);
        useOfRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        //支持加载更多
        useOfRecyclerView.setLoadMoreEnabled(true);

        //支持下拉刷新
        useOfRecyclerView.setRefreshEnabled(true);

        useOfRecyclerView.setLoadingListener(this);
    }

    /**
     * isLoad is true only for the first load and the reload button; it sets the loading layout to
     * status 4 before the request and is passed on to the presenter. Refresh, load-more and month
     * changes pass false, so the layout status is left as it was.
     */
    final void getData(String mData, boolean isLoad) {
        this.use_of_date = mData;

        if (isLoad) {
            loadingLayout.setStatus(4);
        }
        Map<String, String> map = new HashMap<>();
        // Concatenating the uid with an empty string stores it in the map as text.
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("time", mData);
        // Example: after two onLoadMore calls page is 3, so the request asks for the third block
        // of 20.
        map.put("page", page + "");
        map.put("limit", "20");
        getP().getUseOfRecord(context, map, isLoad);
    }

    public void setData(UseOfResult result, boolean isLoad) {
        // A page-1 result replaces the list, so a refresh or month change does not add to the old
        // month's rows.
        if (page == 1 && !list.isEmpty()) {
            list.clear();
        }
        // A null or empty result turns load-more off, and only on page 1 does the empty status
        // replace the list.
        if (result.getResult() != null && result.getResult().size() > 0) {
            loadingLayout.setStatus(0);
            useOfRecyclerView.setVisibility(View.VISIBLE);
            useOfRecyclerView.setLoadMoreEnabled(true);
            list.addAll(result.getResult());

            adapter.notifyDataSetChanged();

        } else {
            useOfRecyclerView.setLoadMoreEnabled(false);
            if (page == 1) {
                loadingLayout.setStatus(1);
                useOfRecyclerView.setVisibility(View.GONE);
            }
        }
        // Both spinners are stopped on every outcome, because either a refresh or a load-more may
        // have started this request.
        useOfRecyclerView.completeLoadMore();
        useOfRecyclerView.completeRefresh();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // Rows already loaded stay visible after a failed request; the error status is shown only
        // when the list is empty.
        if (list.isEmpty()) {
            loadingLayout.setStatus(2);
        }
        useOfRecyclerView.setLoadMoreEnabled(false);
        useOfRecyclerView.completeLoadMore();
        useOfRecyclerView.completeRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SingleClick
    @OnClick({R.id.use_of_date_lay})
    public void onClick(View view) {
        if (view.getId() == R.id.use_of_date_lay) {
            WalletPickerDialog dialog = new WalletPickerDialog(this, year, month);
            dialog.setDialogMode(1);
            dialog.show();
            dialog.setTimePickListener(new WalletPickerDialog.OnTimePickListener() {
                @Override
                public void onClick(String mYear, String mMonth) {
                    year = mYear;
                    month = mMonth;
                    useOfDate.setText(mYear + "年" + mMonth + "月");
                    // The picker always updates the label, but only a different year-month resets
                    // page to 1 and fetches; picking the month already shown changes nothing else.
                    if (!use_of_date.equals(mYear + "-" + mMonth)) {
                        page = 1;
                        getData(mYear + "-" + mMonth, false);
                    }

                }
            });

        }
    }

    @Override
    public UseOfPresenter newP() {
        return new UseOfPresenter();
    }

    @Override
    public void onRefresh() {
        // Refresh starts again from page 1, so setData clears the list before adding the new rows.
        page = 1;
        getData(use_of_date, false);
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request, so setData appends the result instead of
        // replacing the list.
        page++;
        getData(use_of_date, false);
    }
}
