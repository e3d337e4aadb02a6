/*
 * Shows the current user's fan entries as a paged list with pull-to-refresh and load-more, and
 * lets each entry be followed or unfollowed. The first load runs on first visibility; refresh sets
 * page to 1, load-more raises it, and both call getData, which asks the presenter for ten items.
 * setData merges the returned page, and onApiError lowers page after a failed load-more. Follow
 * and unfollow taps go to the presenter one at a time, gated by isClick, and getResultFans updates
 * the row saved in selectPos.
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
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Message.Adapter.FansAdapter;
import org.pelrinia.android.module.Message.Model.FansBean;
import org.pelrinia.android.module.Message.Model.FansResult;
import org.pelrinia.android.module.Message.persent.FansPresent;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.android.module.User.Adapter.MyFansAdapter;
import org.pelrinia.android.module.User.Model.MyCheckFollowResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;

/**
 * 粉丝界面
 */
public class FansFragment extends XFragment<FansPresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.fans_recyclerview)
    SuperRecyclerView fansRecyclerview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * Page sent with the next request: 1 after refresh, raised by onLoadMore, lowered again when a
     * pending load-more fails.
     */
    private int page = 1;  //当前第一页
    private boolean isInit;
    private int uid;
    private FansAdapter mFansAdapter;
    private List<FansBean> lists;
    /**
     * Holds user_attention from the last check-follow result passed to getCheckFollow.
     */
    private int mUser_attention;
    /**
     * Row index of the last follow or unfollow tap; getResultFans updates this row, so it must
     * still point at the same item when the result arrives.
     */
    private int selectPos;
    private AccountManager accountManager;
    /**
     * Starts true; a tap sets it false until getResultFans or onApiError sets it back, so a second
     * tap during a pending request is ignored.
     */
    private boolean isClick = true;
    /**
     * True while a load-more request is pending, so a failed request can step page back.
     */
    private boolean isLoadingMore;

    @Override
    public void initData(Bundle savedInstanceState) {
        accountManager = AccountManager.getInstance(getActivity());
        // lists must exist before initView hands it to the adapter.
        lists = new ArrayList<>();
        initView();
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });
        loadinglayout.setEmptyText("暂无粉丝消息");
    }


    private void initView() {
        mFansAdapter = new FansAdapter(context, lists);
        fansRecyclerview.setAdapter(mFansAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        fansRecyclerview.setRefreshEnabled(true);
        fansRecyclerview.setLoadMoreEnabled(true);
        fansRecyclerview.setLoadingListener(this);
        fansRecyclerview.setLayoutManager(layoutManager);
        uid = accountManager.getAccount().getUid();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visible hint triggers the initial full-screen load, once per instance.
        if (isVisibleToUser && !isInit) {
            isInit = true;
            getData(true);
        }
    }

    public void getData(boolean clean) {
        // Offline: no-network status, both indicators stopped, no request; isLoadingMore is
        // untouched because onLoadMore does not set it when offline.
        if (NetUtil.getNetWorkState(getActivity()) == -1) {
            loadinglayout.setStatus(LoadingLayout.No_Network);
            fansRecyclerview.completeRefresh();
            fansRecyclerview.completeLoadMore();
        } else {
            // The full loading status appears only for a first-page load that asks for it.
            if (page == 1) {
                if (clean) {
                    loadinglayout.setStatus(LoadingLayout.Loading);
                }
            }
            Map map = new HashMap<>();
            map.put("page", "" + page);
            map.put("limit", "" + 10);
            map.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
            getP().getFansMessageList(getActivity(), map, clean);
        }

        // Item listeners are set here rather than in initView, so taps are handled only after
        // getData has run, and they are set again on each call.
        mFansAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the entry's profile in mode 2 by from_uid.
                PersonalCenterActivity.show(context, 2, "" + lists.get(position).getFrom_uid());
            }
        });

        mFansAdapter.setmOnClickInterFace(new MyFansAdapter.OnClickInterFace() {
            @Override
            public void setOnClick(int id, int type, int im_id) {
                // id is the row index; type 1 unfollows by im_id, and any other type follows,
                // passing along the IM id of the row's sender.
                if (isClick) {
                    isClick = false;
                    if (type == 1) {
                        cancelAttention(im_id);
                    } else {
                        addAttentionFans(im_id, lists.get(id).getFrom_user().getIm_id());
                    }
                    selectPos = id;
                }

            }
        });
    }


    public void getResultFans(BaseModel baseModel, int type, String im_id) {
        // Type 1 marks the saved row as followed (user_attention 1) and sends dynamic message 1509
        // to im_id; type 2 marks it unfollowed (0); isClick is set true again in every case.
        if (type == 1) {
            SendDynamicMsg.sendDynamicMsg(getActivity(), 1509, im_id);
            lists.get(selectPos).setUser_attention(1);
            mFansAdapter.notifyDataSetChanged();
            ToastView.toast(context, "关注成功");
        } else if (type == 2) {
            lists.get(selectPos).setUser_attention(0);
            mFansAdapter.notifyDataSetChanged();
            ToastView.toast(context, "已取消关注");
        }
        isClick = true;


    }


    /**
     * Follow request from the logged-in user to the given id; account_im_id goes to the presenter
     * unchanged.
     */
    public void addAttentionFans(int im_id, String account_im_id) {
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", accountManager.getAccount().getUid() + "");
        map.put("to_uid", "" + im_id);
        getP().addAttentionFans(context, map, account_im_id);
    }

    /**
     * Unfollow request with the same from and to fields, without an IM id.
     */
    public void cancelAttention(int im_id) {
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", accountManager.getAccount().getUid() + "");
        map.put("to_uid", "" + im_id);
        getP().cancelAttentionFans(context, map);
    }


    public void getCheckFollow(MyCheckFollowResult baseModel) {
        mUser_attention = baseModel.getResult().getUser_attention();
    }


    public void setData(FansResult fansResult, boolean clean) {
        // A first-page result replaces the existing rows and enables load-more again.
        if (page == 1 && !lists.isEmpty()) {
            lists.clear();
            mFansAdapter.notifyDataSetChanged();
            fansRecyclerview.setLoadMoreEnabled(true);
        }

        // Empty status only for an empty first page; Success only when the full loading status was
        // shown.
        if ((fansResult.getResult().getFan_list() == null || fansResult.getResult().getFan_list().size() == 0) && page == 1) {
            loadinglayout.setStatus(LoadingLayout.Empty);
        } else {
            if (clean) {
                loadinglayout.setStatus(LoadingLayout.Success);
            }
        }
        // Cleared on every successful result, so an error after it does not lower page.
        isLoadingMore = false;
        boolean hasData = fansResult.getResult().getFan_list() != null && fansResult.getResult().getFan_list().size() > 0;
        if (hasData) {
            lists.addAll(fansResult.getResult().getFan_list());
            mFansAdapter.notifyDataSetChanged();
        }

        fansRecyclerview.completeRefresh();
        fansRecyclerview.completeLoadMore();
    }

    @Override
    public FansPresent newP() {
        return new FansPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fans;
    }


    @Override
    public void onApiError(NetError e) {
        super.onApiError(e);
        // Any API error opens taps again; only a pending load-more lowers page, so a failed
        // request for page 3 leaves page at 2.
        isClick = true;
        if (isLoadingMore) {
            isLoadingMore = false;
            page--;
        }
        fansRecyclerview.completeRefresh();
        fansRecyclerview.completeLoadMore();
    }

    @Override
    public void onRefresh() {
        // Refresh starts over at page 1; old rows are cleared when setData receives that page.
        page = 1;
        isLoadingMore = false;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        // Offline, page stays: the no-network screen's reload asks for this page again.
        if (NetUtil.getNetWorkState(getActivity()) != -1) {
            isLoadingMore = true;
        }
        getData(false);
    }
}
