/*
 * Pages through the homework of one group, whose id comes from the fragment arguments under "id".
 * It asks for 30 rows per page, and tapping a row opens HomeWorkInfoActivity for that homework.
 * initData creates the list, wires the recycler view, loads page 1, and sets a reload action for
 * the error state. Pull-to-refresh resets page to 1, and load-more raises it. The presenter's
 * results go through setData, which replaces the rows on page 1 and appends them on later pages,
 * and onApiError winds back a failed later page.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Activity.HomeWorkInfoActivity;
import org.pelrinia.android.module.Crowd.Adapter.HomeWorkListAdapter;
import org.pelrinia.android.module.Crowd.Model.HomeWorkList;
import org.pelrinia.android.module.Crowd.presenter.HomeWorkListPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

public class HomeWorkListFragment extends XFragment<HomeWorkListPresent> implements SuperRecyclerView.LoadingListener {
    @BindView(R.id.home_word_recyclerview)
    SuperRecyclerView homeWordRecyclerview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;

    HomeWorkListAdapter homeWorkListAdapter;
    private List<HomeWorkList> lists;
    /**
     * Starts at 1. onRefresh resets it, onLoadMore raises it, and onApiError lowers it after a
     * failed later page, so the next load-more asks for the same page again.
     */
    private int page = 1;
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_work_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment must be created with arguments that hold the group id. Without arguments,
        // getArguments returns null and this line throws.
        id = getArguments().getString("id");
        // The list must exist before initView, because the adapter is built on this same list and
        // setData fills it in place.
        lists = new ArrayList<>();
        initView();
        getData(true);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });

        loadingLayout.setEmptyText("暂无作业");

    }

    @Override
    public HomeWorkListPresent newP() {
        return new HomeWorkListPresent();
    }


    /**
     * When type is true, the full-screen loading state is shown. Refresh and load-more pass false,
     * so only their own spinners show. The current page, a fixed limit of 30, the group id and the
     * user's uid are sent.
     */
    public void getData(boolean type) {
        if (type) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", "30");
        map.put("crowd_id", id);
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getHomeWorkList(context, map, type);
    }

    public void setData(List<HomeWorkList> data, boolean type) {
        // On page 1 the old rows are dropped, so a refresh replaces the list instead of appending
        // to it.
        if (page == 1) {
            lists.clear();
        }
        if (data != null && data.size() > 0) {
            if (type) {
                loadingLayout.setStatus(LoadingLayout.Success);
            }
            lists.addAll(data);
        } else {
            // An empty later page keeps the rows already shown. Only an empty first page switches
            // to the empty state.
            if (page == 1) {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        }
        homeWorkListAdapter.notifyDataSetChanged();
        homeWordRecyclerview.completeLoadMore();
        homeWordRecyclerview.completeRefresh();
    }


    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        homeWorkListAdapter = new HomeWorkListAdapter(context, lists);
        homeWordRecyclerview.setAdapter(homeWorkListAdapter);
        homeWordRecyclerview.setLayoutManager(layoutManager);
        homeWordRecyclerview.setRefreshEnabled(true);
        homeWordRecyclerview.setLoadMoreEnabled(true);
        homeWordRecyclerview.setLoadingListener(this);
        homeWorkListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemClick, int position) {
                // The row position indexes into lists. The group id and the row's crowd_work_id
                // are passed to the detail screen.
                HomeWorkInfoActivity.show(context, id, lists.get(position).getCrowd_work_id() + "");
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        getData(false);
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // A failed load-more takes the page back and keeps the rows shown. Any other failure
        // switches to the error state. Both spinners are stopped.
        if (page > 1) {
            page--;
        } else {
            loadingLayout.setStatus(LoadingLayout.Error);
        }
        homeWordRecyclerview.completeLoadMore();
        homeWordRecyclerview.completeRefresh();
    }


}
