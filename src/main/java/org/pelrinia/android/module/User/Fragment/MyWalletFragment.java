/*
 * Shows the user's wallet records as a paged list, with pull-to-refresh and load-more handled by
 * the same recycler, and opens a record's detail screen when it is tapped. initData builds the
 * adapter over lists and asks for page 1. getData sends each page request through the presenter,
 * setData replaces or extends lists and decides whether load-more stays on, and onApiError steps
 * back a failed page. The recycler calls onRefresh and onLoadMore, which set the shared page field
 * before calling getData.
 */
package org.pelrinia.android.module.User.Fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.module.User.Activity.MyWalletDetalsActivity;
import org.pelrinia.android.module.User.Adapter.MyWalletAdapter;
import org.pelrinia.android.module.User.Model.MyWalletBean;
import org.pelrinia.android.module.User.Model.MyWalletResult;
import org.pelrinia.android.module.User.present.MyWalletPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

public class MyWalletFragment extends XFragment<MyWalletPresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.wallet_recycler)
    SuperRecyclerView walletRecycler;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * Page of the current request, starting at 1; a page-1 result replaces the list.
     */
    private int page = 1;
    private AccountManager accountManager;
    private List<MyWalletBean> lists;
    private MyWalletAdapter mMyWalletAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_wallet;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        accountManager = AccountManager.getInstance(getActivity());
        lists = new ArrayList<>();
        initView();
        // Passing true shows the Loading state while this first page is fetched.
        getData(true);

        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });
        loadinglayout.setEmptyText("暂无数据");
    }

    private void initView() {
        mMyWalletAdapter = new MyWalletAdapter(context, lists);
        walletRecycler.setAdapter(mMyWalletAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        walletRecycler.setRefreshEnabled(true);
        // Both gestures are reported to this fragment through setLoadingListener.
        walletRecycler.setLoadMoreEnabled(true);
        walletRecycler.setLoadingListener(this);
        walletRecycler.setLayoutManager(manager);
        mMyWalletAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes lists, the list the adapter shows; the order id goes to the
                // detail screen as a string.
                MyWalletDetalsActivity.show(context, "" + lists.get(position).getOrder_id());
            }
        });

    }

    public void getData(boolean isLoading) {
        // A state of -1 is taken as no connection: the request is skipped and both recycler
        // indicators stop.
        if (NetUtil.getNetWorkState(getActivity()) == -1) {
            loadinglayout.setStatus(LoadingLayout.No_Network);
            // page stays: the no-network view's reload asks for this page again.
            walletRecycler.completeRefresh();
            walletRecycler.completeLoadMore();
        } else {
            if (page == 1 && isLoading) {
                loadinglayout.setStatus(LoadingLayout.Loading);
            }
            Map<String, String> map = new HashMap<>();
            map.put("page", "" + page);
            // Page size is 10; setData uses the same number to judge whether another page may
            // exist.
            map.put("limit", "10");
            map.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
            getP().getWalletList(getActivity(), map, isLoading);
        }
    }

    public void setData(MyWalletResult result, boolean isLoading) {
        // A refresh result replaces the list, and load-more is turned back on here in case an
        // earlier short page disabled it.
        if (page == 1 && !lists.isEmpty()) {
            lists.clear();
            mMyWalletAdapter.notifyDataSetChanged();
            walletRecycler.setLoadMoreEnabled(true);
        }
        // Only an empty first page switches to the Empty state; an empty later page keeps the rows
        // already shown.
        if ((result.getResult().getOrder_list() == null || result.getResult().getOrder_list().size() == 0) && page == 1) {
            loadinglayout.setStatus(LoadingLayout.Empty);
        }else {
            if (isLoading) {
                loadinglayout.setStatus(LoadingLayout.Success);
            }
        }
        if (result.getResult().getOrder_list() != null && result.getResult().getOrder_list().size() > 0) {
            lists.addAll(result.getResult().getOrder_list());
            mMyWalletAdapter.notifyDataSetChanged();
        }
        // Load-more stays on only after a full page. For example, 10 rows keep it on, while 7 rows
        // or none turn it off.
        walletRecycler.setLoadMoreEnabled(result.getResult().getOrder_list() != null && result.getResult().getOrder_list().size() >= 10);
        walletRecycler.completeRefresh();
        walletRecycler.completeLoadMore();
    }

    @Override
    public MyWalletPresent newP() {
        return new MyWalletPresent();
    }

    @Override
    public void onApiError(NetError error) {
        // The base handler runs first. Then a failed load-more undoes its page step, so the next
        // attempt asks for the same page.
        super.onApiError(error);
        if (page > 1) {
            page--;
        }
        walletRecycler.completeRefresh();
        walletRecycler.completeLoadMore();
    }



    @Override
    public void onRefresh() {
        // Refresh starts over at page 1 and passes false, so the full-screen Loading state is not
        // shown.
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; onApiError lowers it again on failure.
        page++;
        getData(false);
    }
}
