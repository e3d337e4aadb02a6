/*
 * Shows a paged list of like entries for the logged-in account, with pull-to-refresh and
 * load-more. The first load waits until the fragment is first visible. onRefresh and onLoadMore
 * change page and call getData, which asks the presenter for ten rows of that page. setData merges
 * the returned fav_list into lists, the list the adapter draws, and onApiError steps page back
 * after a failed load. Tapping a row opens the post, and tapping the sender opens their personal
 * center.
 */
package org.pelrinia.android.module.Message.Fragment;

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
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Message.Adapter.GiveThumbsAdapter;
import org.pelrinia.android.module.Message.Model.GiveThumbsBean;
import org.pelrinia.android.module.Message.Model.GiveThumbsResult;
import org.pelrinia.android.module.Message.persent.GiveThumbsPresent;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

public class GiveThumbsFragment extends XFragment<GiveThumbsPresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener{
   @BindView(R.id.give_thumbs_recyclerview)
    SuperRecyclerView giveThumbsRecyclerview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    private GiveThumbsAdapter giveThumbsAdapter;
    private AccountManager accountManager;
    private List<GiveThumbsBean> lists;
    /**
     * It is 1-based; onApiError only lowers it when it is above 1.
     */
    private int page = 1;
    /**
     * Set on the first visible call to setUserVisibleHint, so the first load is not repeated.
     */
    private boolean isInit;
    private int uid;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_give_thumbs;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // accountManager is assigned before initView, which reads the account's uid through it.
        accountManager = AccountManager.getInstance(getActivity());
        // The list is created before initView builds the adapter from it.
        lists = new ArrayList<>();
        initView();
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload requests the current page again with the loading state shown when page is
                // 1.
                getData(true);
            }
        });
        loadinglayout.setEmptyText("暂无点赞消息");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The load waits until the page is actually shown, and runs once per fragment instance.
        if (isVisibleToUser && !isInit) {
            isInit = true;
            getData(true);
        }
    }

    private void initView(){
        giveThumbsAdapter = new GiveThumbsAdapter(context, lists);
        giveThumbsRecyclerview.setAdapter(giveThumbsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        giveThumbsRecyclerview.setRefreshEnabled(true);
        giveThumbsRecyclerview.setLoadMoreEnabled(true);
        giveThumbsRecyclerview.setLoadingListener(this);
        giveThumbsRecyclerview.setLayoutManager(layoutManager);
        uid = accountManager.getAccount().getUid();
        giveThumbsAdapter.setLikeListener(new GiveThumbsAdapter.likeListener() {
            @Override
            public void onLikeStatus(int pos) {
                // Mode 1 is passed when the sender is the logged-in account, and mode 2 otherwise,
                // with the sender's uid as a string.
                if(lists.get(pos).getFrom_user().getUid()==accountManager.getAccount().getUid()){
                    PersonalCenterActivity.show(context, 1, lists.get(pos).getFrom_user().getUid()+"");
                }else{
                    PersonalCenterActivity.show(context, 2, lists.get(pos).getFrom_user().getUid()+"");
                }
            }
        });
        giveThumbsAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A row whose post is null shows a toast; otherwise the post opens by its
                // dynamic_id.
                if(lists.get(pos).getDiary()==null){
                    ToastView.toast(context,"抱歉，该帖子已被删除！");
                }else{
                    BbsInfoActivity.show(context, lists.get(pos).getDynamic_id()+"");
                }
            }
        });
    }

    public void getData(boolean isShowLoadingLayout){
        // With NetUtil reporting -1, no request goes out, but both indicators are stopped because
        // either gesture may be waiting.
        if (NetUtil.getNetWorkState(getActivity()) == -1) {
            loadinglayout.setStatus(3);
            // page stays: the no-network screen's reload asks for this page again.
            giveThumbsRecyclerview.completeRefresh();
            giveThumbsRecyclerview.completeLoadMore();
        } else {
            // Only a page-1 call with the flag set shows the full loading state; refresh and
            // load-more pass false.
            if (page == 1 && isShowLoadingLayout) {
                loadinglayout.setStatus(4);
            }
            Map<String, String> headMap = new HashMap<>();
            headMap.put("page", page + "");
            // Ten rows per page; page and uid are sent as decimal strings, so page 2 becomes "2".
            headMap.put("limit", 10 + "");
            headMap.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
            getP().getGiveThumbsList(getActivity(), headMap, isShowLoadingLayout);
        }
    }

    public void setData(GiveThumbsResult giveThumbsResult, boolean isShowLoading) {
        // A page-1 result clears the old rows first and turns load-more back on, so a refresh
        // replaces the list instead of adding to it.
        if(page==1 && !lists.isEmpty()){
            lists.clear();
            giveThumbsAdapter.notifyDataSetChanged();
            giveThumbsRecyclerview.setLoadMoreEnabled(true);
        }
        // Status 1 is set only for an empty or null first page; an empty page 3 leaves both status
        // and rows unchanged.
        if((giveThumbsResult.getResult().getFav_list()==null||giveThumbsResult.getResult().getFav_list().size()==0)&&page==1){
            loadinglayout.setStatus(1);
        }else {
            if (isShowLoading) {
                loadinglayout.setStatus(0);
            }
        }
        if (giveThumbsResult.getResult().getFav_list() != null && giveThumbsResult.getResult().getFav_list().size() > 0) {
            // Rows are appended, so page 2 extends page 1 in order.
            lists.addAll(giveThumbsResult.getResult().getFav_list());
            giveThumbsAdapter.notifyDataSetChanged();
        }
        giveThumbsRecyclerview.completeRefresh();
        giveThumbsRecyclerview.completeLoadMore();
    }

    @Override
    public GiveThumbsPresent newP() {
        return new GiveThumbsPresent();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // This reverts the load-more increment: if page 4 fails, page returns to 3, and the next
        // scroll asks for 4 again.
        if (page > 1) {
            page--;
        }
        // Both indicators are stopped, because either gesture may have started the failed call.
        giveThumbsRecyclerview.completeRefresh();
        giveThumbsRecyclerview.completeLoadMore();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // page rises before the request is sent; onApiError takes it back down on failure.
        page++;
        getData(false);
    }
}
