/*
 * Shows a paged, pull-to-refresh list of HomeWorkPushList items for the crowd whose id arrives in
 * the fragment arguments. initData builds the adapter over one list, which is later cleared and
 * refilled in place, and then requests page 1. The presenter's results come back through setData
 * and its failures through onApiError. The page field ties these paths together: onRefresh resets
 * it to 1, onLoadMore advances it before requesting, and onApiError steps it back when a later
 * page fails.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Adapter.HomeWorkPushAdapter;
import org.pelrinia.android.module.Crowd.Model.HomeWorkPushList;
import org.pelrinia.android.module.Crowd.Model.HomeWorkPushResult;
import org.pelrinia.android.module.Crowd.presenter.HomeWorkPushPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

public class HomeWorkListPushFragment extends XFragment<HomeWorkPushPresent> implements SuperRecyclerView.LoadingListener {
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.home_work_push_recyclerView)
    SuperRecyclerView homeWorkPushRecyclerView;
    /**
     * One-based page number sent with each request; page 1 means setData replaces the list rather
     * than appending to it.
     */
    private int page = 1;
    private HomeWorkPushAdapter adapter;
    /**
     * Handed to the adapter once and then only cleared and refilled, so the adapter always sees
     * the same instance.
     */
    private List<HomeWorkPushList> list;
    private String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_work_list_push;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs an arguments Bundle with an "id" entry; that value is sent as crowd_id on every
        // request.
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        list = new ArrayList<>();
        // The adapter must exist before getData runs, because the reply reaches setData, which
        // notifies it.
        initView();
        getData(true);

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });
    }

    private void initView() {
        adapter = new HomeWorkPushAdapter(context, list);
        homeWorkPushRecyclerView.setAdapter(adapter);
        homeWorkPushRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        homeWorkPushRecyclerView.setRefreshEnabled(true);
        homeWorkPushRecyclerView.setLoadMoreEnabled(true);
        homeWorkPushRecyclerView.setLoadingListener(this);
    }

    /**
     * show marks a visible load: it sets status 4 first and is passed to the presenter, while
     * refresh and load-more pass false so only the list's own indicators move.
     */
    private void getData(boolean show) {
        if (show) {
            loadingLayout.setStatus(4);
        }
        Map<String, String> parms = new HashMap<>();
        parms.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        parms.put("crowd_id", id);
        parms.put("limit", "30");
        parms.put("page", "" + page);
        getP().getHomeWorkPushList(context, parms, show);
    }

    public void setData(HomeWorkPushResult result, boolean show) {
        // Dropping the old rows on page 1 lets a refresh replace the list instead of duplicating
        // it.
        if (page == 1) {
            if (!list.isEmpty()) {
                list.clear();
            }
        }

        // A null or empty result on a later page changes only the indicators; on page 1 it sets
        // status 1 over the now-empty list.
        if (result.getResult() != null && result.getResult().size() > 0) {
            if (show) {
                loadingLayout.setStatus(0);
            }
            list.addAll(result.getResult());
        } else {
            if (page == 1) {
                loadingLayout.setStatus(1);
            }
        }

        adapter.notifyDataSetChanged();
        // Both indicators are stopped, since setData cannot tell whether a refresh or a load-more
        // started the request.
        homeWorkPushRecyclerView.completeRefresh();
        homeWorkPushRecyclerView.completeLoadMore();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // A failed later page moves page back by one, so the next load-more asks for it again: if
        // page 3 fails, page returns to 2. A failure on page 1 sets status 2, and the reload
        // button retries from there.
        if (page > 1) {
            page--;
        } else {
            loadingLayout.setStatus(2);
        }
        homeWorkPushRecyclerView.completeRefresh();
        homeWorkPushRecyclerView.completeLoadMore();
    }

    @Override
    public HomeWorkPushPresent newP() {
        return new HomeWorkPushPresent();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onApiError undoes the step if it fails.
        page++;
        getData(false);
    }
}
