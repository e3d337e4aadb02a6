/*
 * Shows a paged list of forward entries for the logged-in account, with pull-to-refresh and
 * load-more. The first load runs the first time the fragment becomes visible. Refresh resets page
 * to 1 and load-more raises it, and both go through getData, which asks the presenter for ten rows
 * of the current page. setData merges a returned page into lists, which the adapter draws.
 * onApiError rolls the page counter back after a failure. Tapping a row opens either the post or
 * the sender's personal center.
 */
package org.pelrinia.android.module.Message.Fragment;

import android.os.Bundle;
import android.view.View;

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
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Message.Adapter.ForwardAdapter;
import org.pelrinia.android.module.Message.Model.ForwardBean;
import org.pelrinia.android.module.Message.Model.ForwardResult;
import org.pelrinia.android.module.Message.persent.ForwardPresent;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

public class ForwardFragment extends XFragment<ForwardPresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.forward_recyclerview)
    SuperRecyclerView forwardRecyclerview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    private ForwardAdapter forwardAdapter;
    private AccountManager accountManager;
    /**
     * It is 1-based, and onApiError never lowers it below 1.
     */
    private int page = 1;  //接口请求的页数
    /**
     * Only setData fills it, and it is emptied only when a page-1 result arrives.
     */
    private List<ForwardBean> lists;  //各种数据的列表
    /**
     * Set on the first visible call to setUserVisibleHint, so the initial load runs once per
     * fragment instance.
     */
    private boolean isInit;
    private int uid ;  //登录用户的id
    @Override
    public int getLayoutId() {
        return R.layout.fragment_forward;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // accountManager must be set before initView, because initView reads the account's uid.
        accountManager = AccountManager.getInstance(getActivity());
        // lists must exist before initView, because the adapter is built from it.
        lists = new ArrayList<>();
        initView();
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload passes true, so a page-1 request shows the loading state again; page
                // keeps the value it had when the request failed.
                getData(true);
            }
        });
        loadinglayout.setEmptyText("暂无转发消息");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first load is delayed until the page is shown to the user, and isInit stops later
        // visibility changes from reloading.
        if (isVisibleToUser && !isInit) {
            isInit = true;
            getData(true);
        }
    }

    private void initView() {
        forwardAdapter = new ForwardAdapter(context, lists);
        forwardRecyclerview.setAdapter(forwardAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        forwardRecyclerview.setRefreshEnabled(true);
        forwardRecyclerview.setLoadMoreEnabled(true);
        forwardRecyclerview.setLoadingListener(this);
        forwardRecyclerview.setLayoutManager(layoutManager);
        uid = accountManager.getAccount().getUid();
        forwardAdapter.setAuthorListener(new ForwardAdapter.authorListener() {
            @Override
            public void onAuthorStatus(int pos) {
                // A row whose original post is null gets a toast instead of opening; otherwise the
                // post opens by its dynamic_id turned into a string.
                if(lists.get(pos).getOrigin_diary()==null){
                    ToastView.toast(context,"抱歉，该帖子已被删除！");
                }else{
                    BbsInfoActivity.show(context, lists.get(pos).getDynamic_id()+"");
                }
            }
        });
        forwardAdapter.setTansmitListener(new ForwardAdapter.tansmitListener() {
            @Override
            public void onTansmitStatus(int pos) {
                if(lists.get(pos).getOrigin_diary()==null){
                    ToastView.toast(context,"抱歉，该帖子已被删除！");
                }else{
                    BbsInfoActivity.show(context, lists.get(pos).getDynamic_id()+"");
                }
            }
        });
        forwardAdapter.setLikeListener(new ForwardAdapter.likeListener() {
            @Override
            public void onLikeStatus(int pos) {
                // The sender's personal center opens with mode 1 when the sender's uid equals the
                // logged-in uid, and mode 2 otherwise; uid 42 is passed as "42".
                if(lists.get(pos).getFrom_user().getUid()==accountManager.getAccount().getUid()){
                    PersonalCenterActivity.show(context, 1, lists.get(pos).getFrom_user().getUid()+"");
                }else{
                    PersonalCenterActivity.show(context, 2, lists.get(pos).getFrom_user().getUid()+"");
                }
            }
        });
    }

    public void getData(boolean isShowLoadingLayout){
        // No request is sent when NetUtil reports -1, and both indicators are stopped because
        // either gesture may have made this call.
        if (NetUtil.getNetWorkState(getActivity()) == -1) {
            loadinglayout.setStatus(3);
            // page stays: the no-network screen's reload asks for this page again.
            forwardRecyclerview.completeRefresh();
            forwardRecyclerview.completeLoadMore();
        } else {
            // The full loading state appears only for a page-1 request that asked for it; refresh
            // and load-more pass false and keep the list on screen.
            if (page == 1 && isShowLoadingLayout) {
                loadinglayout.setStatus(4);
            }
            Map<String, String> headMap = new HashMap<>();
            // Every value is sent as a string: page 3 becomes "3", and limit is fixed at ten rows
            // per page.
            headMap.put("page", page + "");
            headMap.put("limit", 10 + "");
            headMap.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
            getP().getForwardList(getActivity(), headMap, isShowLoadingLayout);
        }
    }

    public void setData(ForwardResult forwardResult, boolean isShowLoading) {
        // A page-1 result replaces the old rows, so pull-to-refresh reloads instead of appending,
        // and load-more is turned back on.
        if(page==1 && !lists.isEmpty()){
            lists.clear();
            forwardAdapter.notifyDataSetChanged();
            forwardRecyclerview.setLoadMoreEnabled(true);
        }
        // Status 1 is set only when page 1 comes back null or empty; an empty later page, such as
        // page 4, changes no status and keeps the rows already shown.
        if((forwardResult.getResult().getForward_list()==null||forwardResult.getResult().getForward_list().size()==0)&&page==1){
            loadinglayout.setStatus(1);
        }else {
            if (isShowLoading) {
                loadinglayout.setStatus(0);
            }
        }
        if (forwardResult.getResult().getForward_list() != null && forwardResult.getResult().getForward_list().size() > 0) {
            // New rows go at the end: page 2's ten rows follow page 1's ten.
            lists.addAll(forwardResult.getResult().getForward_list());
            forwardAdapter.notifyDataSetChanged();
        }
        // Both indicators are stopped whatever the result, because the call may have come from
        // either gesture.
        forwardRecyclerview.completeRefresh();
        forwardRecyclerview.completeLoadMore();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request is sent; if it fails, onApiError lowers it again.
        page++;
        getData(false);
    }


    @Override
    public ForwardPresent newP() {
        return new ForwardPresent();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // This undoes the load-more increment, so the next scroll asks for the same page: a failed
        // page 3 leaves page at 2, and the next load-more requests 3 again.
        if (page > 1) {
            page--;
        }
        forwardRecyclerview.completeRefresh();
        forwardRecyclerview.completeLoadMore();
    }
}
