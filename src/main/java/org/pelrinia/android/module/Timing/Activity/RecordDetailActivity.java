/*
 * Loads the signed-in user's dynamics page by page through RecordDetailPresenter and shows them in
 * a SuperRecyclerView. getData sends page, limit and uid, and setData takes each page, clearing
 * the list on page 1 and appending otherwise, so the shared page counter decides which happens.
 * Pull-to-refresh resets page to 1 and turns load-more back on, while load-more raises it. A page
 * shorter than the limit turns load-more off.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import butterknife.BindView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Adapter.RecordDetailAdapter;
import org.pelrinia.android.module.Timing.persent.RecordDetailPresenter;
import org.pelrinia.android.module.User.Model.UserDynamicList;
import org.pelrinia.android.module.User.Model.UserDynamicResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 * The user's study timeline (record detail): their dynamics by day, 15 a page, through
 * RecordDetailAdapter.
 */
public class RecordDetailActivity extends XActivity<RecordDetailPresenter> implements SuperRecyclerView.LoadingListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.record_detail_recyclerView)
    SuperRecyclerView recordDetailRecyclerView;

    private RecordDetailAdapter adapter;
    /**
     * Owned here and shared by reference with the adapter, so it is changed in place and never
     * replaced.
     */
    private List<UserDynamicList> lists;
    /**
     * A 1-based page counter shared by getData, setData, onRefresh and onLoadMore; setData uses it
     * to tell a first page from later ones.
     */
    private int page = 1;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(RecordDetailActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setTitle("");
        toolbarTitle.setText("学习记录");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lists = new ArrayList<>();
        adapter = new RecordDetailAdapter(context, lists);
        recordDetailRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        recordDetailRecyclerView.setAdapter(adapter);
        recordDetailRecyclerView.setRefreshEnabled(true);
        recordDetailRecyclerView.setLoadMoreEnabled(true);
        recordDetailRecyclerView.setLoadingListener(this);
        getData();
    }

    /**
     * limit must match the 15 that setData tests against, or load-more would be switched off too
     * early or too late.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", "15");
        params.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getUserDynamicList(context, params);
    }

    /**
     * Both spinners are stopped first, whichever one started the load. For example, pages of 15,
     * 15 and then 7 give 37 items, and load-more turns off after the third. A full last page
     * leaves load-more on, so one more request returns an empty page and switches it off then.
     */
    public void setData(UserDynamicResult result) {
        recordDetailRecyclerView.completeRefresh();
        recordDetailRecyclerView.completeLoadMore();
        // Clearing only on page 1 makes a refresh replace the list, while load-more appends to it.
        if (page == 1) {
            lists.clear();
        }
        // A missing result or missing dynamic list is treated as an empty page.
        List<UserDynamicList> dynamic = result.getResult() == null ? null : result.getResult().getDynamic();
        if (dynamic == null || dynamic.size() < 15) {
            recordDetailRecyclerView.setLoadMoreEnabled(false);
        }
        if (dynamic != null) {
            lists.addAll(dynamic);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Load-more is turned back on because an earlier short page may have switched it off.
     */
    @Override
    public void onRefresh() {
        page = 1;
        recordDetailRecyclerView.setLoadMoreEnabled(true);
        getData();
    }

    /**
     * page is raised before getData so that the request asks for the next page.
     */
    @Override
    public void onLoadMore() {
        page++;
        getData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home; it acts as back and consumes the
        // event.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Supplies the presenter that getP returns.
     */
    @Override
    public RecordDetailPresenter newP() {
        return new RecordDetailPresenter();
    }
}
