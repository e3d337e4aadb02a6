/*
 * Lists the accounts the signed-in user follows, thirty per request, with pull-to-refresh, paged
 * loading and a placeholder when the list is empty. getData sends the request through the
 * presenter and setData receives each page; onApiError and onRefresh share the page field with
 * them. Tapping a row opens that user's personal center, and the row's button opens a chat with
 * them. Follow and unfollow requests go through the presenter and return in getResultFollows,
 * which either reloads the list or drops the row. An UpdateFollowMsg on the bus reloads the list
 * from page 1 until the view is destroyed.
 */
package org.pelrinia.android.module.User.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.Message.UpdateFollowMsg;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.pelrinia.android.module.User.Activity.MyFollowsActivity;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.android.module.User.Adapter.MyFollowsUserAdapter;
import org.pelrinia.android.module.User.Model.MyCheckFollowResult;
import org.pelrinia.android.module.User.Model.MyFollowsUserBean;
import org.pelrinia.android.module.User.Model.MyFollowsUserList;
import org.pelrinia.android.module.User.present.MyFollowsUserPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class MyFollowsFragment extends XFragment<MyFollowsUserPresent> implements OnRefreshListener {

    @BindView(R.id.my_follow_user_recyclerview)
    RecyclerView myFollowUserRecyclerview;
    @BindView(R.id.my_follow_user_loading)
    LoadingLayout myFollowUserLoading;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.not_follows_rl)
    RelativeLayout notFollowsRl;

    private MyFollowsUserBean data;
    private List<MyFollowsUserBean> lists;
    private MyFollowsUserAdapter myFollowsUserAdapter;
    /**
     * Page of the follow list to request. Page 1 replaces the rows, and it is the only page whose
     * failure shows the error overlay.
     */
    private int page = 1;
    private AccountManager mAccountManager;
    private int user_attention;
    /**
     * Row of the user being unfollowed, found by cancelAttention and removed on success; -1 when
     * that user is not in the list.
     */
    private int selectPos;
    /**
     * Follow state last returned for checkFollow, stored by getCheckFollow.
     */
    private int mUser_attention;

    /**
     * Opens MyFollowsActivity from the given activity through the router.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(MyFollowsActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_follows;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAccountManager = AccountManager.getInstance(context);
        lists = new ArrayList<>();
        initView();
        getData(true);
        myFollowUserLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });
        myFollowUserLoading.setEmptyText("暂无数据");

        // A follow change elsewhere reloads the list from page 1. false skips the full-screen
        // loading overlay.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateFollowMsg>() {
            @Override
            public void onEvent(UpdateFollowMsg updateFollowMsg) {
                //重新刷新关注列表
                page = 1;
                getData(false);
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Drops the bus subscription so that a later UpdateFollowMsg cannot call getData after the
        // views are gone.
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }

    public void initView() {
        myFollowsUserAdapter = new MyFollowsUserAdapter(context, lists);
        myFollowUserRecyclerview.setAdapter(myFollowsUserAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        myFollowUserRecyclerview.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshListener(this);
        // Paging runs through the adapter's load-more module, so the refresh layout's own
        // load-more stays off.
        refreshLayout.setEnableLoadMore(false);

        myFollowsUserAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is bumped before the request; onApiError steps it back if that page
                // fails.
                page++;
                getData(false);
            }
        });

        myFollowsUserAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //前往个人中心
                PersonalCenterActivity.show(context, 2, lists.get(position).getTo_uid() + "");
            }
        });

        myFollowsUserAdapter.setCancleAttention(new MyFollowsUserAdapter.cancleAttentionInterFace() {
            @Override
            public void setOnClick(int position) {
                //前往聊天
                ChatActivity.navToChat(context, lists.get(position).getAttention().getIm_id(), 1,
                        lists.get(position).getAttention().getNickname(),
                        lists.get(position).getAttention().getAvatar(), 0, lists.get(position).getAttention().getUid());
            }
        });

    }

    @Override
    public MyFollowsUserPresent newP() {
        return new MyFollowsUserPresent();
    }

    public void getData(boolean isFrist) {
        if (NetUtil.getNetWorkState(context) == -1) {
            myFollowUserLoading.setStatus(LoadingLayout.No_Network);
            // page stays: the no-network view's reload asks for this page again.
            myFollowsUserAdapter.getLoadMoreModule().loadMoreComplete();
            refreshLayout.finishRefresh();
        } else {
            // The full-screen loading overlay shows only for a first load of page 1; refreshes and
            // later pages rely on their own spinners.
            if (page == 1 && isFrist) {
                myFollowUserLoading.setStatus(LoadingLayout.Loading);
            }

            Map<String, String> parms = new HashMap<>();
            parms.put("page", page + "");
            // The limit of 30 matches the end-of-list check in setData.
            parms.put("limit", "30");
            parms.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            getP().getFollowUserList(context, parms, isFrist);
        }


    }

    public void setData(MyFollowsUserList list, boolean isFrist) {
        // A page-1 answer clears the earlier rows first, so a refresh or a bus reload does not
        // duplicate them.
        if (page == 1 && !lists.isEmpty()) {
            lists.clear();
            myFollowsUserAdapter.notifyDataSetChanged();
        }

        // The no-follows placeholder shows only when page 1 comes back empty; an empty later page
        // leaves it hidden.
        if ((list.getAttention_list() == null || list.getAttention_list().size() == 0) && page == 1) {
            notFollowsRl.setVisibility(View.VISIBLE);
        } else {
            notFollowsRl.setVisibility(View.GONE);
            if (isFrist) {
                myFollowUserLoading.setStatus(LoadingLayout.Success);
            }
        }

        if (list.getAttention_list() != null && list.getAttention_list().size() > 0) {
            lists.addAll(list.getAttention_list());
            myFollowsUserAdapter.notifyDataSetChanged();
            myFollowsUserAdapter.getLoadMoreModule().loadMoreComplete();
        }

        // A page shorter than the limit is the last one: 30 rows leave load-more on, while 12 rows
        // or a null list end it.
        if (list.getAttention_list() == null || list.getAttention_list().size() < 30) {
            myFollowsUserAdapter.getLoadMoreModule().loadMoreEnd();
        }
        refreshLayout.finishRefresh();

    }

    @Override
    public void onApiError(NetError error) {
        // Only a page-1 failure shows the error overlay. Later page errors keep the loaded rows,
        // step the page back and end the spinners.
        if (page == 1) {
            myFollowUserLoading.setStatus(LoadingLayout.Error);
        } else {
            page--;
        }
        myFollowsUserAdapter.getLoadMoreModule().loadMoreComplete();
        refreshLayout.finishRefresh();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        getData(false);
    }


    public void getCheckFollow(MyCheckFollowResult result) {
        mUser_attention = result.getResult().getUser_attention();
    }

    public void checkFollow(int uid) {
        Map<String, String> params = new HashMap<>();
        params.put("check_uid", uid + "");
        getP().checkFollow(context, params);
    }


    public void addAttention(int uid) {
        Map<String, String> params = new HashMap<>();
        params.put("from_uid", mAccountManager.getAccount().getUid() + "");
        params.put("to_uid", uid + "");
        getP().addAttentionFollows(context, params, "");
    }

    public void cancelAttention(int uid) {
        Map<String, String> params = new HashMap<>();
        params.put("from_uid", mAccountManager.getAccount().getUid() + "");
        params.put("to_uid", uid + "");
        selectPos = -1;
        // Only the first row with that uid is taken. If none matches, selectPos stays -1 and the
        // success handler removes nothing.
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getTo_uid() == uid) {
                selectPos = i;
                break;
            }
        }
        getP().cancelAttentionFollows(context, params);
    }

    public void getResultFollows(BaseModel result, int type, String msg) {
        // type 1 is a completed follow and reloads the list from page 1. type 2 is a completed
        // unfollow and removes the row found by cancelAttention without reloading. Both send the
        // same dynamic message with the returned msg and show a toast.
        if (type == 1) {
            page = 1;
            getData(false);
            SendDynamicMsg.sendDynamicMsg(context, 1509, msg);
            ToastView.toast(context, "关注成功");
        } else if (type == 2) {
            SendDynamicMsg.sendDynamicMsg(context, 1509, msg);
            if (selectPos >= 0 && selectPos < lists.size()) {
                lists.remove(selectPos);
            }
            myFollowsUserAdapter.notifyDataSetChanged();
            ToastView.toast(context, "已取消关注");
            // Removing the last row brings back the no-follows placeholder.
            if (lists.size() == 0) {
                notFollowsRl.setVisibility(View.VISIBLE);
            }

        }
    }

}
