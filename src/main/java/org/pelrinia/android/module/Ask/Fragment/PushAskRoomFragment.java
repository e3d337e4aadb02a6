/*
 * Lists the current teacher's published rooms in pages of ten, with the same refresh, load-more
 * and status handling as the booking list. getData requests a page through the presenter, and
 * setData merges the result and sets the loading layout. Tapping an approved room starts it after
 * a confirm dialog, opens the teacher screen if it is live, or shows a toast if it has ended. The
 * edit button formats the room's plan times and posts a sticky CreateAskRoomInfo event, then opens
 * the create screen to edit it.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.pelrinia.android.Base.XLazyFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.module.Ask.Activity.AskTeacherActivity;
import org.pelrinia.android.module.Ask.Activity.CreateAskRoomActivity;
import org.pelrinia.android.module.Ask.Adapter.PushAskRoomListAdapter;
import org.pelrinia.android.module.Ask.Model.CreateAskRoomInfo;
import org.pelrinia.android.module.Ask.Model.PushAskRoomBean;
import org.pelrinia.android.module.Ask.Model.PushAskRoomListResult;
import org.pelrinia.android.module.Ask.Present.PushAskRoomPresent;
import org.melrodor.mvp.event.BusProvider;

public class PushAskRoomFragment extends XLazyFragment<PushAskRoomPresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.push_ask_room_recyclerView)
    SuperRecyclerView pushAskRoomRecyclerView;
    private PushAskRoomListAdapter pushAskRoomListAdapter;
    private List<PushAskRoomBean> list;
    /**
     * Current page; onRefresh sets it to 1 and onLoadMore increments it before getData runs.
     */
    private int page = 1;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list must exist before initView, because the adapter is built around this same
        // instance.
        list = new ArrayList<>();
        initView();
        getData(true);
    }

    public void getData(boolean loading) {
        // A network state of -1 sets status 3 and skips the request.
        if (NetUtil.getNetWorkState(getActivity()) == -1) {
            loadinglayout.setStatus(3);
        } else {
            if (page == 1 && loading) {
                loadinglayout.setStatus(4);
            }
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("page", "" + page);
            stringMap.put("limit", "10");
            getP().getAskRoomList(getActivity(),stringMap,loading);
        }
    }

    public void setData(PushAskRoomListResult pushAskRoomListResult,boolean needHide) {
        // A page-1 result clears the old rows, turns load-more back on, and repeats the complete
        // calls one second later.
        if (page == 1 && !list.isEmpty()) {
            list.clear();
            pushAskRoomRecyclerView.setLoadMoreEnabled(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pushAskRoomRecyclerView.completeRefresh();
                    pushAskRoomRecyclerView.completeLoadMore();
                }
            }, 1000);
        }

        // Status 1 only for an empty first page; otherwise needHide picks status 0 or status 6.
        if ((pushAskRoomListResult.getResult().getAnswer_room_list() == null || pushAskRoomListResult.getResult().getAnswer_room_list().size() == 0) && page == 1) {
            loadinglayout.setStatus(1);
        } else if(needHide){
            loadinglayout.setStatus(0);
        }else {
            loadinglayout.setStatus(6);
        }

        // The adapter is notified even when nothing is appended, so a cleared list is redrawn.
        if (pushAskRoomListResult.getResult().getAnswer_room_list()!= null && pushAskRoomListResult.getResult().getAnswer_room_list().size() > 0) {
            list.addAll(pushAskRoomListResult.getResult().getAnswer_room_list());
            pushAskRoomListAdapter.notifyDataSetChanged();
        } else {
            pushAskRoomListAdapter.notifyDataSetChanged();
        }
        pushAskRoomRecyclerView.completeRefresh();
        pushAskRoomRecyclerView.completeLoadMore();
    }

    private void initView() {
        pushAskRoomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        pushAskRoomRecyclerView.setRefreshEnabled(true);
        pushAskRoomRecyclerView.setLoadMoreEnabled(true);
        pushAskRoomRecyclerView.setLoadingListener(this);

        pushAskRoomListAdapter = new PushAskRoomListAdapter(context, list);
        pushAskRoomRecyclerView.setAdapter(pushAskRoomListAdapter);

        pushAskRoomListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps on rooms whose audit status is not 1 are ignored.
                if (list.get(position).getAudit_status() == 1) {//已通过审核
                    // Asks for confirmation first; startLive is sent only when the dialog reports
                    // true.
                    if (list.get(position).getLive_status() == 0) {//准备中
                        MessageTipDialog messageTipDialog = new MessageTipDialog(getActivity());
                        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick(boolean Confire) {
                                if (Confire) {
                                    startLive("" + list.get(position).getId());
                                }
                            }
                        });
                        messageTipDialog.showDialog("开始直播", "你确认开始直播答疑吗？", "开播", "取消", true);
                    } else if (list.get(position).getLive_status() == 1) {//直播中
                        AskTeacherActivity.show(getActivity(),list.get(position).getId()+"");
                    } else {
                        //已结束
                        ToastView.toast(context, "直播已结束！");
                    }

                }

            }
        });

        pushAskRoomListAdapter.setModifyAskRoomOnClickListener(new PushAskRoomListAdapter.modifyAskRoomOnClickListener() {
            @Override
            public void modifyAskRoom(int pos) {
                PushAskRoomBean pushAskRoomBean = list.get(pos);
                // The int plan times are epoch seconds and are converted to milliseconds for Date.
                int start_time = pushAskRoomBean.getPlan_start_time();
                int end_time = pushAskRoomBean.getPlan_end_time();
                // The pattern uses the Chinese locale. HH is already 24-hour, so the am/pm marker
                // written by "a" is cut out below.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M月d日 E a HH:mm", Locale.CHINA);
                // The 1000L factor makes the product a long. An int times 1000 would overflow for
                // any value above 2147483.
                Date startdate = new Date(start_time * 1000L);
                String startTime = simpleDateFormat.format(startdate);
                // Splitting on either marker gives the text before it and the text after it. Index
                // 1 below relies on the marker being present, because a split with no match
                // returns a single element.
                String[] begtime_day_amOrPm_start = startTime.split("上午|下午");
                Date enddate = new Date(end_time * 1000L);
                String endTime = simpleDateFormat.format(enddate);
                String[] begtime_day_amOrPm_end = endTime.split("上午|下午");
                CreateAskRoomInfo createAskRoomInfo = new CreateAskRoomInfo();
                createAskRoomInfo.setAskRoomTitle(pushAskRoomBean.getTitle_name());
                createAskRoomInfo.setAskRoomScopeOfAnswer(pushAskRoomBean.getScope_of_answer());
                // Joining the two parts keeps the month, day, weekday and HH:mm, without the
                // marker. The raw seconds are stored separately as well.
                createAskRoomInfo.setAskRoomStartTime(begtime_day_amOrPm_start[0]+begtime_day_amOrPm_start[1]);
                createAskRoomInfo.setRoomStartTime(pushAskRoomBean.getPlan_start_time());
                createAskRoomInfo.setAskRoomEndTime(begtime_day_amOrPm_end[0]+begtime_day_amOrPm_end[1]);
                createAskRoomInfo.setRoomEndTime(pushAskRoomBean.getPlan_end_time());
                // A tag id of 0 is passed on as -1.
                int askRoomTag = pushAskRoomBean.getTag_id() ==0? -1:pushAskRoomBean.getTag_id();
                createAskRoomInfo.setAskRoomTagId(askRoomTag);
                // The event is posted as sticky before the activity starts, so a subscriber that
                // registers later in that activity still receives it.
                BusProvider.getBus().postSticky(createAskRoomInfo);
                CreateAskRoomActivity.show(getActivity());
            }
        });
    }

    public void startLive(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("answer_room_id", id);
        getP().askStartLive(getActivity(),map);
    }

    /**
     * Opens the teacher screen for the returned room id.
     */
    public void startLiveResult(String answ_id){
        AskTeacherActivity.show(getActivity(),answ_id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_push_ask_room;
    }

    @Override
    public PushAskRoomPresent newP() {
        return new PushAskRoomPresent();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 without the status-4 overlay.
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Load-more requests the next page, whose rows setData appends.
        page++;
        getData(false);
    }
}
