/*
 * Lists bookable rooms one page of ten at a time, with pull-to-refresh and load-more. getData
 * sends the current page to the presenter. The presenter's result comes back through setData,
 * which replaces the list on page 1, appends on later pages and sets the loading layout's status.
 * Tapping a live room opens the teacher or student screen, depending on whether the current
 * account created it. The join button asks the presenter to book or cancel, and setJoinStatus then
 * flips the matching rows.
 */
package org.pelrinia.android.module.Ask.Fragment;

import android.os.Bundle;
import android.os.Handler;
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

import org.pelrinia.android.Base.XLazyFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.module.Ask.Activity.AskStudentActivity;
import org.pelrinia.android.module.Ask.Activity.AskTeacherActivity;
import org.pelrinia.android.module.Ask.Adapter.AskRoomListAdapter;
import org.pelrinia.android.module.Ask.Model.AskRoomListBean;
import org.pelrinia.android.module.Ask.Model.AskRoomListResult;
import org.pelrinia.android.module.Ask.Present.MakeAskRoomPresent;
import org.melrodor.mvp.Account.AccountManager;

/**
 * 预约房间页面
 */
public class MakeAskRoomFragment extends XLazyFragment<MakeAskRoomPresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page number sent with each request; onRefresh resets it to 1 and onLoadMore increments it
     * before calling getData.
     */
    private int page = 1;
    @BindView(R.id.make_ask_room_recyclerView)
    SuperRecyclerView makeAskRoomRecyclerView;
    private AskRoomListAdapter adapter;
    private List<AskRoomListBean> list;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        getData(true);
    }

    public void getData(boolean loading) {
        // A network state of -1 only sets layout status 3 and sends no request.
        if (NetUtil.getNetWorkState(getActivity()) == -1) {
            loadinglayout.setStatus(3);
        } else {
            // Status 4 is shown only for a first-page load that asks for it; refresh and load-more
            // pass false.
            if (page == 1 && loading) {
                loadinglayout.setStatus(4);
            }
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("page", "" + page);
            stringMap.put("limit", "10");
            getP().getAskRoomList(getActivity(), stringMap, loading);
        }
    }

    public void setData(AskRoomListResult info, boolean needHide) {
        // A page-1 result replaces the existing rows and turns load-more back on.
        if (page == 1 && !list.isEmpty()) {
            list.clear();
            makeAskRoomRecyclerView.setLoadMoreEnabled(true);
            // Repeats the complete calls one second later, in addition to the immediate ones at
            // the end of this method.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    makeAskRoomRecyclerView.completeRefresh();
                    makeAskRoomRecyclerView.completeLoadMore();
                }
            }, 1000);
        }

        // An empty first page sets status 1, for which initView set the empty text. An empty later
        // page falls through to status 0 or 6, depending on needHide.
        if ((info.getResult().getAnswer_room_list() == null || info.getResult().getAnswer_room_list().size() == 0) && page == 1)
            loadinglayout.setStatus(1);
        else if (needHide)
            loadinglayout.setStatus(0);
        else
            loadinglayout.setStatus(6);

        // Rows are appended only when the page has items, but the adapter is notified either way,
        // so a cleared page-1 list is redrawn even when empty.
        if (info.getResult().getAnswer_room_list() != null && info.getResult().getAnswer_room_list().size() > 0) {
            list.addAll(info.getResult().getAnswer_room_list());
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
        makeAskRoomRecyclerView.completeRefresh();
        makeAskRoomRecyclerView.completeLoadMore();
    }

    private void initView() {
        makeAskRoomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        makeAskRoomRecyclerView.setRefreshEnabled(true);
        makeAskRoomRecyclerView.setLoadMoreEnabled(true);
        makeAskRoomRecyclerView.setLoadingListener(this);
        loadinglayout.setEmptyText("暂无预约");
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });
        // Created before the adapter, which is given this same list instance, so later clear and
        // addAll calls change what the adapter shows.
        list = new ArrayList<>();
        //预约直播间列表适配器
        adapter = new AskRoomListAdapter(context, list);
        makeAskRoomRecyclerView.setAdapter(adapter);
        //点击列表时间监听，指定列表项中开始直播/开启直播
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A status-1 room opens a screen; a status-0 room lets only its creator start it;
                // any other status does nothing on tap.
                if (list.get(position).getLive_status() == 1) {//直播状态1：正式开播 2：结束 0：准备中
                    //老师
                    if (list.get(position).getCreate_uid() == AccountManager.getInstance(getActivity()).getAccount().getUid()) {
                        AskTeacherActivity.show(getActivity(), "" + list.get(position).getId());
                    } else {
                        AskStudentActivity.show(getActivity(), "" + list.get(position).getId());
                    }
                } else if (list.get(position).getLive_status() == 0) {
                    if (list.get(position).getCreate_uid() == AccountManager.getInstance(getActivity()).getAccount().getUid()) {
                        //老师开启直播
                        startLive("" + list.get(position).getId());
                    }
                }

            }
        });
        //点击报名按钮监听,进行报名或者取消报名
        adapter.setaskJoinListener(new AskRoomListAdapter.askJoinListener() {
            @Override
            public void askJoin(int pos) {
                // A row that is already booked asks the presenter to cancel with type 0; any other
                // row asks it to join with type 1. The room id is passed along so setJoinStatus
                // can find the row.
                if (list.get(pos).getIs_appt() == 1) {//1：已经预约
                    Map<String, String> stringMap = new HashMap<>();
                    stringMap.put("answer_room_id", list.get(pos).getId() + "");
                    getP().getAskRoomCnacle(getActivity(), stringMap, 0, list.get(pos).getId());
                } else {
                    Map<String, String> stringMap2 = new HashMap<>();
                    stringMap2.put("answer_room_id", list.get(pos).getId() + "");
                    getP().getAskRoomJoin(getActivity(), stringMap2, 1, list.get(pos).getId());
                }

            }
        });

    }

    public void startLive(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("answer_room_id", id);
        getP().askStartLive(getActivity(), map);
    }

    /**
     * Opens the teacher screen for the room id it is given.
     */
    public void startLiveResult(String answ_id) {
        AskTeacherActivity.show(getActivity(), answ_id);
    }

    //报名/取消报名
    public void setJoinStatus(int joinType, int id) {
        // Every row whose id matches is updated, not only the first, and the adapter is notified
        // once per matching row.
        if (joinType == 1) {
            //已报名
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == id) {
                    list.get(i).setIs_appt(1);
                    adapter.notifyDataSetChanged();
                }
            }

        } else {//取消报名
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == id) {
                    list.get(i).setIs_appt(0);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_make_ask_room;
    }

    @Override
    public MakeAskRoomPresent newP() {
        return new MakeAskRoomPresent();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page, so the next setData clears the old rows; no status-4 overlay
        // is shown for this request.
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Moves on to the next page, whose rows setData appends after the current ones.
        page++;
        getData(false);
    }

}
