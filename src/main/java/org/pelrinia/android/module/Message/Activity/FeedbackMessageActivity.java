/*
 * Shows the signed-in user's feedback messages as a paged list, ten per page, in a
 * SuperRecyclerView with pull-to-refresh and load-more. The page field is the shared state:
 * onRefresh resets it to 1, onLoadMore increments it before requesting, and a missing network or
 * onApiError rolls it back so the same page is asked for again. Requests go to the presenter, and
 * setData(FeedBackResult, boolean) replaces the list on page 1 or appends to it. The LoadingLayout
 * switches among Loading, Empty, Success and No_Network.
 */
package org.pelrinia.android.module.Message.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.module.Message.Adapter.FeedBackMessageAdapter;
import org.pelrinia.android.module.Message.Model.FeedBackBean;
import org.pelrinia.android.module.Message.Model.FeedBackDetailResult;
import org.pelrinia.android.module.Message.Model.FeedBackResult;
import org.pelrinia.android.module.Message.persent.FeedbackMessagePresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

public class FeedbackMessageActivity extends XActivity<FeedbackMessagePresenter> implements SuperRecyclerView.LoadingListener {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.feedback_message_recyclerview)
    SuperRecyclerView feedBackMessageRecyclerview;
    @BindView(R.id.feedback_message_loading)
    LoadingLayout loadingLayout;

    private FeedBackMessageAdapter adapter;
    private List<FeedBackBean> list;
    /**
     * One-based page sent to the server; changed before each request and rolled back when a
     * request cannot complete.
     */
    private int page = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        list = new ArrayList<>();
        initView();
        // The only call with isRefresh true, which is what shows the full-screen loading state.
        getFeedBackListData(true);
    }

    private void getFeedBackDetailData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + AccountManager.getInstance(this).getAccount().getUid());
        getP().getFeedBackDetail(this, map);
    }

    private void getFeedBackListData(boolean isRefresh) {
        // A network state of -1 is handled as no network. Stepping page back, for example from 3
        // to 2, means the next load-more asks for page 3 again, and both spinners are stopped.
        if (NetUtil.getNetWorkState(this) == -1) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
            if (page > 1) {
                page -= 1;
            }
            feedBackMessageRecyclerview.completeRefresh();
            feedBackMessageRecyclerview.completeLoadMore();
        } else {
            if (page == 1 && isRefresh) {
                loadingLayout.setStatus(LoadingLayout.Loading);
            }
            // The request carries uid, page and a fixed page size of 10.
            Map<String, String> map = new HashMap<>();
            map.put("uid", "" + AccountManager.getInstance(this).getAccount().getUid());
            map.put("page", "" + page);
            map.put("limit", "10");
            getP().getFeedBackMessageList(this, map, isRefresh);
        }
    }

    private void initView() {
        mToolbar.setTitle("");
        mToolbarTitle.setText("意见反馈");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new FeedBackMessageAdapter(this, list);
        feedBackMessageRecyclerview.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        feedBackMessageRecyclerview.setRefreshEnabled(true);
        feedBackMessageRecyclerview.setLoadMoreEnabled(true);
        feedBackMessageRecyclerview.setLoadingListener(this);
        feedBackMessageRecyclerview.setLayoutManager(manager);
        // Starts in Success; the first load in initData then switches to Loading when the network
        // is available.
        loadingLayout.setStatus(LoadingLayout.Success);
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
    public int getLayoutId() {
        return R.layout.activity_feedback_message;
    }

    @Override
    public FeedbackMessagePresenter newP() {
        return new FeedbackMessagePresenter();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getFeedBackListData(false);
    }

    @Override
    public void onLoadMore() {
        page += 1;
        getFeedBackListData(false);
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // Undoes the increment made by onLoadMore so the failed page is retried next time; page 1
        // is never lowered.
        if (page > 1) {
            page -= 1;
        }
        feedBackMessageRecyclerview.completeRefresh();
        feedBackMessageRecyclerview.completeLoadMore();
    }

    public void setData(FeedBackResult result, boolean isRefresh) {
        // On page 1 the old items are dropped before the new ones are added, and load-more is
        // turned back on.
        if (page == 1) {
            if (!list.isEmpty()) {
                list.clear();
                feedBackMessageRecyclerview.setLoadMoreEnabled(true);
            }
        }
        // Empty is shown only when the first page has no items; a later empty page leaves the list
        // and the status unchanged.
        if ((result.getResult().getFeedback_list() == null || result.getResult().getFeedback_list().size() == 0) && page == 1) {
            loadingLayout.setStatus(LoadingLayout.Empty);
        } else {
            // Only the initial load, which set the Loading status, switches it to Success here.
            if (isRefresh) {
                loadingLayout.setStatus(LoadingLayout.Success);
            }
        }
        if (result.getResult().getFeedback_list() != null && result.getResult().getFeedback_list().size() > 0) {
            list.addAll(result.getResult().getFeedback_list());
            adapter.notifyDataSetChanged();
        }
        feedBackMessageRecyclerview.completeRefresh();
        feedBackMessageRecyclerview.completeLoadMore();
    }

    public void setData(FeedBackDetailResult result) {
        result.getResult();
    }
}
