/*
 * Shows a paged list of room records, 15 per page, with the account's vip room_minutes value and a
 * button that opens BuyActivity. initData creates the list, wires up the recycler and requests
 * page 1 with the loading view; the loading layout's reload button repeats that request. setData
 * replaces the list on page 1, appends on later pages, and sets the Empty or Success state.
 * Pull-to-refresh resets page to 1, load-more raises it, and onApiError lowers it after a failed
 * later page.
 */
package org.pelrinia.android.module.User.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.module.User.Adapter.MyUseOfAdapter;
import org.pelrinia.android.module.User.Model.MyUseOfBean;
import org.pelrinia.android.module.User.Model.MyUseOfResult;
import org.pelrinia.android.module.User.present.MyUseOfPresent;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

public class UseOfFragment extends XFragment<MyUseOfPresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.use_recycler)
    SuperRecyclerView useRecycler;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.use_of_time)
    TextView useOfTime;
    @BindView(R.id.use_of_bt)
    TextView useOfbt;

    /**
     * 1-based page sent with each request; refresh, load-more, setData and the error handler all
     * read or change it.
     */
    private int page=1;

    private AccountManager accountManager;
    private MyUseOfAdapter myUseOfAdapter;
    /**
     * Backing list handed to the adapter; it is changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<MyUseOfBean> lists;
    @Override
    public void initData(Bundle savedInstanceState) {
        accountManager = AccountManager.getInstance(getActivity());
        lists=new ArrayList<>();
        initView();

        getData(true);

        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload asks again for the current page with the full loading view.
                getData(true);
            }
        });

        loadinglayout.setEmptyText("暂无数据");


    }

    private void initView() {
        myUseOfAdapter=new MyUseOfAdapter(context,lists);
        useRecycler.setAdapter(myUseOfAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        useRecycler.setRefreshEnabled(true);//设置是否支持下拉刷新
        useRecycler.setLoadMoreEnabled(true);//设置是否支持加载更多
        useRecycler.setLoadingListener(this);
        useRecycler.setLayoutManager(layoutManager);
        useOfbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyActivity.show(context,2);
            }
        });
    }


    public void getData(boolean showLoadingView){
        if (NetUtil.getNetWorkState(getActivity()) == -1) {
            // 无网络状态
            loadinglayout.setStatus(3);
            // page stays: the no-network view's reload asks for this page again.
            useRecycler.completeRefresh();
            useRecycler.completeLoadMore();

        } else {
            // The full-screen loading view appears only for the first page when asked; refresh and
            // load-more pass false and rely on the recycler's own indicators.
            if (page == 1 && showLoadingView) {
                loadinglayout.setStatus(LoadingLayout.Loading);
            }
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            map.put("limit", "15");
            // The flag travels with the request so the result can decide whether to set the
            // Success state.
            getP().getUseOfList(getActivity(),map,showLoadingView);

        }

    }

    public void setData(MyUseOfResult result,boolean showLoadingView) {
        // Page 1 replaces earlier rows and turns load-more back on; later pages append.
        if (page == 1 && !lists.isEmpty()) {
            lists.clear();
            myUseOfAdapter.notifyDataSetChanged();
            useRecycler.setLoadMoreEnabled(true);
        }
        // Empty is shown only when the first page has no rows; an empty later page keeps the
        // earlier rows and state.
        if((result.getResult().getRoom_record_list() == null || result.getResult().getRoom_record_list().size()==0)&&page==1){
            loadinglayout.setStatus(LoadingLayout.Empty);
        }else {
            // Success is set only for loads that showed the loading view, so refresh and load-more
            // leave the state unchanged.
            if (showLoadingView) {
                loadinglayout.setStatus(LoadingLayout.Success);
            }
        }
        // The vip minutes value is refreshed on every response, on any page.
        useOfTime.setText(""+result.getResult().getUser().getVip().getRoom_minutes());
        if (result.getResult().getRoom_record_list() != null && result.getResult().getRoom_record_list().size() > 0) {

            lists.addAll(result.getResult().getRoom_record_list());
            myUseOfAdapter.notifyDataSetChanged();
        }
        useRecycler.completeRefresh();
        useRecycler.completeLoadMore();

    }

    @Override
    public MyUseOfPresent newP() {
        return new MyUseOfPresent();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // A failed later page steps page back, so the next load-more asks for it again; page 1
        // stays at 1.
        if (page > 1) {
            page--;
        }
        useRecycler.completeRefresh();
        useRecycler.completeLoadMore();
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page without the full loading view.
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // page is raised before getData so the request asks for the next page.
        page++;
        getData(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_use_of;
    }
}
