/*
 * Shows the assistant's notices as a list that can be pulled to refresh and scrolled to load more.
 * The field page drives every request: refresh and the error screen's reload set it back to 1,
 * load more adds one, and getData sends it with a limit of 20 to the presenter. setData then
 * replaces or extends the one list that the adapter shares, while onApiError stops the spinners
 * and shows the error state. Leaving the screen posts a bus event.
 */
package org.pelrinia.android.module.Message.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshInteractsMsg;
import org.pelrinia.android.module.Message.Adapter.SysMessageAdapter;
import org.pelrinia.android.module.Message.Model.SysMessageBean;
import org.pelrinia.android.module.Message.Model.SysMessageResult;
import org.pelrinia.android.module.Message.persent.SysMessagePresent;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * The assistant's notices to the user (message/aide_list), newest first, 20 a page.
 */
public class SysMessageActivity extends XActivity<SysMessagePresent> implements SuperRecyclerView.LoadingListener {

    Toolbar toolbar;
    TextView toolbarTitle;
    LoadingLayout loadingLayout;
    SuperRecyclerView sysMessageRecyclerView;
    /**
     * Shared with the adapter by reference: setData changes this list in place and then notifies,
     * and the field is final, so the list is never replaced.
     */
    private final List<SysMessageBean> list = new ArrayList<>();
    private SysMessageAdapter adapter;
    /**
     * Page number sent with each request, starting at 1; page 1 makes setData rebuild the list
     * rather than extend it.
     */
    private int page = 1;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(SysMessageActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_message;
    }

    @Override
    public SysMessagePresent newP() {
        return new SysMessagePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        loadingLayout = findViewById(R.id.loadinglayout);
        sysMessageRecyclerView = findViewById(R.id.sys_message_recyclerView);
        // The title is shown by toolbarTitle, so the toolbar's own title is set empty to keep it
        // from showing twice.
        toolbar.setTitle("");
        toolbarTitle.setText("系统消息");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new SysMessageAdapter(context, list);
        sysMessageRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        sysMessageRecyclerView.setAdapter(adapter);
        sysMessageRecyclerView.setRefreshEnabled(true);
        sysMessageRecyclerView.setLoadMoreEnabled(true);
        sysMessageRecyclerView.setLoadingListener(this);
        // A reload from the error screen starts again at page 1 and shows the full-screen loading
        // state.
        loadingLayout.setOnReloadListener(v -> {
            page = 1;
            getData(true);
        });
        loadingLayout.setEmptyText("暂无系统消息");
        getData(true);
    }

    private void getData(boolean isLoading) {
        // Only the first load and the reload show the full-screen loading state; refresh and load
        // more rely on the list's own spinners.
        if (isLoading) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("limit", "20");
        getP().getSysMessageList(context, map, isLoading);
    }

    /** Page 1 replaces the list, later pages append; an empty page 1 shows the empty text. */
    public void setData(SysMessageResult result, boolean isLoading) {
        if (page == 1) {
            list.clear();
        }
        List<SysMessageBean> rows = result.getResult() == null ? null : result.getResult().getAide_list();
        if (rows != null) {
            list.addAll(rows);
        }
        // The status follows the whole list, not the page, so an empty later page keeps Success.
        loadingLayout.setStatus(list.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
        adapter.notifyDataSetChanged();
        sysMessageRecyclerView.completeRefresh();
        sysMessageRecyclerView.completeLoadMore();
        // A short page ends paging. With a limit of 20, page 3 returning 7 rows turns load more
        // off. A full page of 20 leaves it on, so the next request may return no rows.
        sysMessageRecyclerView.setNoMore(rows == null || rows.size() < 20);
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        loadingLayout.setStatus(LoadingLayout.Error);
        // Both spinners are completed because the failed request may have come from either a
        // refresh or a load more.
        sysMessageRecyclerView.completeRefresh();
        sysMessageRecyclerView.completeLoadMore();
    }

    @Override
    public void onRefresh() {
        // A pull to refresh always restarts at page 1, so setData clears the list.
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so getData asks for the next page.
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

    /** Leaving, the message tab reloads its counts (the badge and this row). */
    @Override
    protected void onStop() {
        super.onStop();
        // Posted on every stop, whether the user goes back or the app goes to the background.
        BusProvider.getBus().post(new RefreshInteractsMsg());
    }
}
