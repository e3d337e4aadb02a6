/*
 * Shows the blocked users page by page and lets the user unblock one. initData wires the views and
 * the tap dialog, then asks for page 1. getData sends uid, page and a limit of 30 through the
 * presenter, which answers with setData for rows, setStatus after a removal, or onApiError. The
 * page field links these paths: refresh and reload reset it to 1, load-more raises it, and setData
 * reads it to choose between replacing and appending.
 */
package org.pelrinia.android.module.Message.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.module.Message.Adapter.BalckListAdapter;
import org.pelrinia.android.module.Message.persent.BalckListPresent;
import org.pelrinia.android.module.User.Model.BlackListResult;
import org.pelrinia.android.module.User.Model.BlackLsitBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * The users the user has blocked, 30 a page (opened from the privacy settings). Tapping one asks
 * whether to take them off the list (the server's and the IM's).
 */
public class BalckListActivity extends XActivity<BalckListPresent> implements SuperRecyclerView.LoadingListener {

    Toolbar toolbar;
    TextView toolbarTitle;
    LoadingLayout loadingLayout;
    SuperRecyclerView balckListRecyclerView;
    /**
     * Shared with the adapter, so changes made here show only after notifyDataSetChanged.
     */
    private final List<BlackLsitBean> list = new ArrayList<>();
    private BalckListAdapter adapter;
    /**
     * Page of the latest request, starting at 1.
     */
    private int page = 1;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(BalckListActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balck_list;
    }

    @Override
    public BalckListPresent newP() {
        return new BalckListPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        loadingLayout = findViewById(R.id.loadinglayout);
        balckListRecyclerView = findViewById(R.id.balck_list_recyclerView);
        toolbar.setTitle("");
        toolbarTitle.setText("黑名单");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new BalckListAdapter(context, list);
        balckListRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        balckListRecyclerView.setAdapter(adapter);
        balckListRecyclerView.setRefreshEnabled(true);
        balckListRecyclerView.setLoadMoreEnabled(true);
        balckListRecyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row is captured as a final local, so the dialog callback unblocks this user
                // even if the list reloads before the user answers.
                final BlackLsitBean item = list.get(position);
                MessageTipDialog dialog = new MessageTipDialog(context);
                dialog.setOnSubmitClickListener(isYes -> {
                    if (isYes) {
                        Map<String, String> map = new HashMap<>();
                        // The server request carries both the user's uid and the blocked user's
                        // uid, as strings.
                        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
                        map.put("blacklist_uid", item.getBlacklist_uid() + "");
                        getP().RemoveBlackList(context, map);
                        // The IM keeps its own black list, which holds back the user's chat lines.
                        V2TIMManager.getFriendshipManager().deleteFromBlackList(Collections.singletonList(item.getUser().getIm_id()), null);
                    }
                });
                dialog.showDialog("提示", "确定将" + item.getUser().getNickname() + "移出黑名单吗？", "确定", "取消", true);
            }
        });
        // Reloading from the error view starts again at page 1 and shows the full-screen loading
        // state.
        loadingLayout.setOnReloadListener(v -> {
            page = 1;
            getData(true);
        });
        loadingLayout.setEmptyText("黑名单中暂无用户");
        getData(true);
    }

    private void getData(boolean isLoading) {
        // Only the first load and a reload show full-screen loading; refresh and load-more pass
        // false and rely on the list's own indicators.
        if (isLoading) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("page", "" + page);
        map.put("limit", "30");
        getP().getBlackListList(context, map, isLoading);
    }

    /** Page 1 replaces the list, later pages append; an empty page 1 shows the empty text. */
    public void setData(BlackListResult result, boolean isLoading) {
        if (page == 1) {
            list.clear();
        }
        // A missing result or a missing list counts as no rows rather than failing.
        List<BlackLsitBean> rows = result.getResult() == null ? null : result.getResult().getBlack_list();
        if (rows != null) {
            list.addAll(rows);
        }
        // Empty is judged on the whole list, so an empty later page keeps the rows already shown.
        loadingLayout.setStatus(list.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
        adapter.notifyDataSetChanged();
        balckListRecyclerView.completeRefresh();
        balckListRecyclerView.completeLoadMore();
        // A page under 30 rows means the server has run out: 12 rows on page 2 turn load-more off,
        // while exactly 30 keep it on even if the next page is empty.
        balckListRecyclerView.setNoMore(rows == null || rows.size() < 30);
    }

    /** status 1: the user is off the black list; the list reloads from page 1. */
    public void setStatus(int status) {
        // Any other status changes nothing on screen.
        if (status == 1) {
            ToastView.toast(context, "移除黑名单成功");
            page = 1;
            // Passing false keeps the current rows visible until the reloaded page 1 replaces
            // them.
            getData(false);
        }
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // Any failed request, whether the first page or a later one, switches to the error view
        // and stops both list indicators.
        loadingLayout.setStatus(LoadingLayout.Error);
        balckListRecyclerView.completeRefresh();
        balckListRecyclerView.completeLoadMore();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so setData appends the answer.
        page++;
        getData(false);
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
