/*
 * Shows a paged two-column list of study rooms under a header of today's study totals, and acts as
 * the launch point for starting a timer and for creating to-dos. getData requests room pages with
 * a page number, a limit of 15 and refreshTag. setData keeps only rooms whose total_nums is above
 * zero and stamps each with its elapsed time and the current tick count. It then shows them, and
 * keeps requesting further pages until page is two above dataPage, while onLoadMore advances both
 * counters. A Handler loop raises baseTimer every second and hands it to the adapter. Header
 * clicks open the timer creation popup, the to-do popup chain, the ranking screen or an
 * invitation-code dialog, and public methods such as TimeContinue, setMeasureWordList and
 * setTimeInvitationCode accept the result objects of those requests.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshMyCalendar;
import org.pelrinia.android.lib.Message.TimeModeMsg;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.lib.utils.ClipBoardUtil;
import org.pelrinia.android.lib.utils.SendTimMsgUtil;
import org.pelrinia.android.lib.utils.StatusBarUtil;
import org.pelrinia.android.lib.widget.BottomDialog;
import org.pelrinia.android.lib.widget.SpacesItemDecoration;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.dialog.SetOverDateDialog;
import org.pelrinia.android.lib.widget.dialog.TimingCodeDialog;
import org.pelrinia.android.lib.widget.dialog.TipTimeDialog;
import org.pelrinia.android.lib.widget.pop.CreateTimePopupWindow;
import org.pelrinia.android.lib.widget.pop.CreateTimeTodoPopupWindow;
import org.pelrinia.android.lib.widget.pop.RelationExamPopWindows;
import org.pelrinia.android.lib.widget.pop.TimingModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoIconPopupWindow;
import org.pelrinia.android.lib.widget.pop.TodoModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoNormalModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoTargetModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoXiguanModePopWindows;
import org.pelrinia.android.lib.widget.pop.UserCrowdListPopWindows;
import org.pelrinia.android.lib.widget.pop.UserCrowdTaskPopWindows;
import org.pelrinia.android.lib.widget.pop.UserFriendListPopWindows;
import org.pelrinia.android.lib.widget.pop.ZiDingYiLiangCiDialog;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskListBean;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.pelrinia.android.module.Main.Model.TimeInvitationCodeResult;
import org.pelrinia.android.module.Room.Model.TodayTimeResult;
import org.pelrinia.android.module.Timing.Activity.StudyRankActivity;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.android.module.Timing.Adapter.DiyCompleteAdapter;
import org.pelrinia.android.module.Timing.Adapter.TimeMusicAdapter;
import org.pelrinia.android.module.Timing.Adapter.TogetherTimeAdapter;
import org.pelrinia.android.module.Timing.Model.CreateMeasureWordResult;
import org.pelrinia.android.module.Timing.Model.CreateTimeResult;
import org.pelrinia.android.module.Timing.Model.CreateTimeTodoInfo;
import org.pelrinia.android.module.Timing.Model.MeasureWordResult;
import org.pelrinia.android.module.Timing.Model.MusicListBean;
import org.pelrinia.android.module.Timing.Model.MusicListResult;
import org.pelrinia.android.module.Timing.Model.TargetIconInfo;
import org.pelrinia.android.module.Timing.Model.TimeInfo;
import org.pelrinia.android.module.Timing.Model.TipTimeInfo;
import org.pelrinia.android.module.Timing.Model.TogetherStudyRoomResult;
import org.pelrinia.android.module.Timing.Model.TogetherTimeBean;
import org.pelrinia.android.module.Timing.Model.UpdateTogetherListMsg;
import org.pelrinia.android.module.Timing.persent.TogetherStudyRoomPresent;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.ButtonTimingMusic;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;

/**
 * 一起学习房间
 */
public class TogetherStudyFragment extends XFragment<TogetherStudyRoomPresent> implements OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.together_study_recyclerview)
    RecyclerView togetherStudyRecyclerview;
    @BindView(R.id.together_study_no_date)
    LinearLayout togetherStudyNoDate;
    @BindView(R.id.together_study_btn)
    TextView togetherStudyBtn;

    /**
     * The same list object is handed to TogetherTimeAdapter in initView, so it has to be changed
     * in place and never reassigned, or the adapter would keep showing the old list.
     */
    private List<TogetherTimeBean> lists;
    /**
     * The two caches hold room pages that are kept out of lists. onLoadMore moves cacheLists1 in
     * first, or else passes cacheLists2 through cacheLists1.
     */
    private List<TogetherTimeBean> cacheLists1;
    private List<TogetherTimeBean> cacheLists2;
    private CreateTimePopupWindow createTimeDialog;
    private RelationExamPopWindows relationExamPopWindows;
    /**
     * page is the page number that getData sends next; dataPage advances only with each load-more
     * step. Both start at 1 and are reset together, and onLoadMore requests nothing while dataPage
     * is above page.
     */
    private int page = 1, dataPage = 1;
    /**
     * Counts the seconds ticked by mTimeHandler since the last first-page response; each room
     * copies the current value when it is added.
     */
    private int baseTimer = 0;
    private HeaderViewHolder headerViewHolder;
    private TogetherTimeAdapter togetherTimeAdapter;
    /**
     * Only one instance is live at a time: initTime removes the old one's pending tick before
     * creating a new one, and onDestroy removes the pending tick of the last one.
     */
    private Handler mTimeHandler;
    private int learn_mode = 1;
    private AccountManager mAccountManager;
    private List<MusicListBean> musicList;
    private BottomSheetDialog mBottomSheetDialog;
    private int musicPage = 1;
    private TimeMusicAdapter mTimeMusicAdapter;
    private RecyclerView mMusicRecycler;
    /**
     * Set from outside through setTodoMax. While it is true, the plan button shows the VIP prompt
     * instead of the to-do popup.
     */
    private boolean todoMax = false;
    /**
     * Raised by every pull-to-refresh and sent with each room request, so that setData can tell a
     * current response from an older one.
     */
    private int refreshTag = 1;
    /**
     * dialogView, adapter and measureWordList are built together by initDialog(View) and are then
     * reused by setMeasureWordList and the bubble's click handlers.
     */
    private View dialogView;
    private DiyCompleteAdapter adapter;
    private List<MeasureWordResult.ResultBean> measureWordList;
    /**
     * Replaced by a new instance on every initCreateTimeTodoPop call. The TargetIconInfo bus
     * callback and the exam picker reach whichever one was created last.
     */
    private CreateTimeTodoPopupWindow createTimeTodoPopupWindow;
    private TodoNormalModePopWindows todoNormalModePopWindows;
    private TodoXiguanModePopWindows todoXiguanModePopWindows;
    private TodoTargetModePopWindows todoTargetModePopWindows;
    private BubbleDialog bubbleDialog;
    private int index;
    private int timing_room_id;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The lists must exist before initView, because the adapter is constructed on lists;
        // creating them later would leave the adapter holding null.
        lists = new ArrayList<>();
        cacheLists1 = new ArrayList<>();
        cacheLists2 = new ArrayList<>();
        initView();
        // The room list and the header totals are requested separately; setData and setStudyData
        // each fill their own part of the screen.
        getData();
        getStudyData();
        // Subscribed for this fragment until its view is destroyed. The callback is typed to
        // RefreshMyCalendar, so that event re-requests the current page.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshMyCalendar>() {
            @Override
            public void onEvent(RefreshMyCalendar refreshMyCalendar) {
                getData();
            }
        });
        // An icon chosen elsewhere and posted on the bus is applied only when a to-do popup has
        // already been created in this fragment.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<TargetIconInfo>() {
            @Override
            public void onEvent(TargetIconInfo targetIconInfo) {
                if (createTimeTodoPopupWindow != null) {
                    createTimeTodoPopupWindow.setTargetIcon(targetIconInfo);
                }
            }
        });
    }

    /**
     * The limit of 15 is the same page size that setData and onLoadMore compare against to decide
     * that a page was the last one.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("page", page + "");
        map.put("limit", "15");
        // refreshTag goes along with the request; setData later receives a tag and compares it
        // with the current refreshTag before showing rooms.
        getP().getTogetherRoom(context, map, refreshTag);
    }

    /**
     * Merges one page of rooms into lists or into a cache, and decides whether to chain another
     * request. Where a page goes depends on whether lists is empty and on dataPage minus page. The
     * footer and the pull-to-refresh states are completed on each path, and the empty view is
     * toggled at the end.
     */
    public void setData(TogetherStudyRoomResult togetherStudyRoomResult, int tag) {

        // A first-page response restarts the counter at 0 and replaces the Handler loop, so every
        // room stamped in this response starts from the same tick.
        if (page == 1) {
            baseTimer = 0;
            initTime();
        }

        if (page == 1) {
            // Clearing on page 1 makes a pull-to-refresh, or a reset through
            // UpdateTogetherListMsg, rebuild the list instead of appending to it.
            lists.clear();
        }
        if (togetherStudyRoomResult.getResult().getList() != null && togetherStudyRoomResult.getResult().getList().size() > 0) {
            //tag 不等于当前 refreshTag 时为刷新前发出的旧请求，不添加数据
            if (lists.size() == 0) {
                if (page == 1) {
                    if (tag == refreshTag) {
                        for (int i = 0; i < togetherStudyRoomResult.getResult().getList().size(); i++) {
                            // Rooms with total_nums of zero or less are dropped, so a full page of
                            // 15 can add fewer rows. The check for fewer than 15 further down
                            // still uses the raw response size, not the kept count.
                            if (togetherStudyRoomResult.getResult().getList().get(i).getTotal_nums() > 0) {
                                togetherStudyRoomResult.getResult().getList().get(i).setBaseTimer(baseTimer);
                                // ing_time is computed from the server's own clock, for example
                                // now_time 5000 and start_time 4400 give 600. The device clock is
                                // not involved.
                                togetherStudyRoomResult.getResult().getList().get(i).setIng_time(togetherStudyRoomResult.getResult().getNow_time() -
                                        togetherStudyRoomResult.getResult().getList().get(i).getStart_time());
                                lists.add(togetherStudyRoomResult.getResult().getList().get(i));
                            }
                        }
                        // Both the load-more footer and the refresh spinner are completed whether
                        // or not rows were added.
                        togetherTimeAdapter.getLoadMoreModule().loadMoreComplete();
                        refreshLayout.finishRefresh();
                    } else {
                        // A response with a stale tag adds nothing, but it still completes the
                        // footer and the spinner so that neither stays in its loading state.
                        togetherTimeAdapter.getLoadMoreModule().loadMoreComplete();
                        refreshLayout.finishRefresh();
                    }

                    togetherTimeAdapter.notifyDataSetChanged();


                } else {
                    if (tag == refreshTag) {
                        int positionStart = lists.size() - 1;
                        for (int i = 0; i < togetherStudyRoomResult.getResult().getList().size(); i++) {
                            if (togetherStudyRoomResult.getResult().getList().get(i).getTotal_nums() > 0) {
                                togetherStudyRoomResult.getResult().getList().get(i).setBaseTimer(baseTimer);
                                togetherStudyRoomResult.getResult().getList().get(i).setIng_time(togetherStudyRoomResult.getResult().getNow_time() - togetherStudyRoomResult.getResult().getList().get(i).getStart_time());
                                lists.add(togetherStudyRoomResult.getResult().getList().get(i));
                            }
                        }
                        togetherTimeAdapter.notifyItemRangeInserted(positionStart, lists.size());
                    }
                    togetherTimeAdapter.getLoadMoreModule().loadMoreComplete();
                    refreshLayout.finishRefresh();
                }
            } else {
                // When dataPage is one above page, the page is parked in cacheLists1 and not
                // shown; onLoadMore moves it into lists later.
                if (dataPage - page == 1) {
                    for (int i = 0; i < togetherStudyRoomResult.getResult().getList().size(); i++) {
                        if (togetherStudyRoomResult.getResult().getList().get(i).getTotal_nums() > 0) {
                            togetherStudyRoomResult.getResult().getList().get(i).setBaseTimer(baseTimer);
                            togetherStudyRoomResult.getResult().getList().get(i).setIng_time(togetherStudyRoomResult.getResult().getNow_time() - togetherStudyRoomResult.getResult().getList().get(i).getStart_time());
                            cacheLists1.add(togetherStudyRoomResult.getResult().getList().get(i));
                        }
                    }
                    // Only the footer is completed here; the refresh spinner is left as it is.
                    togetherTimeAdapter.getLoadMoreModule().loadMoreComplete();
                } else if (dataPage - page == 2) {
                    if (cacheLists1.size() == 0) {
                        cacheLists1.addAll(cacheLists2);
                        cacheLists2.clear();
                        for (int i = 0; i < togetherStudyRoomResult.getResult().getList().size(); i++) {
                            if (togetherStudyRoomResult.getResult().getList().get(i).getTotal_nums() > 0) {
                                togetherStudyRoomResult.getResult().getList().get(i).setBaseTimer(baseTimer);
                                togetherStudyRoomResult.getResult().getList().get(i).setIng_time(togetherStudyRoomResult.getResult().getNow_time() - togetherStudyRoomResult.getResult().getList().get(i).getStart_time());
                                cacheLists2.add(togetherStudyRoomResult.getResult().getList().get(i));
                            }
                        }
                    } else {
                        cacheLists2.clear();
                        for (int i = 0; i < togetherStudyRoomResult.getResult().getList().size(); i++) {
                            if (togetherStudyRoomResult.getResult().getList().get(i).getTotal_nums() > 0) {
                                togetherStudyRoomResult.getResult().getList().get(i).setBaseTimer(baseTimer);
                                togetherStudyRoomResult.getResult().getList().get(i).setIng_time(togetherStudyRoomResult.getResult().getNow_time() - togetherStudyRoomResult.getResult().getList().get(i).getStart_time());
                                cacheLists2.add(togetherStudyRoomResult.getResult().getList().get(i));
                            }
                        }
                    }
                    togetherTimeAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    // Any other gap appends straight to lists. This includes page being above
                    // dataPage, which is the state after the first response.
                    int positionStart = lists.size() - 1;
                    for (int i = 0; i < togetherStudyRoomResult.getResult().getList().size(); i++) {
                        if (togetherStudyRoomResult.getResult().getList().get(i).getTotal_nums() > 0) {
                            togetherStudyRoomResult.getResult().getList().get(i).setBaseTimer(baseTimer);
                            togetherStudyRoomResult.getResult().getList().get(i).setIng_time(togetherStudyRoomResult.getResult().getNow_time() - togetherStudyRoomResult.getResult().getList().get(i).getStart_time());
                            lists.add(togetherStudyRoomResult.getResult().getList().get(i));
                        }
                    }
                    togetherTimeAdapter.notifyItemRangeInserted(positionStart, lists.size());
                    refreshLayout.finishRefresh();
                    if (cacheLists1.size() < 15) {
                        togetherTimeAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        togetherTimeAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }

            // This is the chained prefetch. Starting from page 1 and dataPage 1, a non-empty page
            // 1 raises page to 2 and requests it, and page 2 raises page to 3. Page 3 stops the
            // chain because page minus dataPage is then 2. An empty page ends the chain earlier,
            // since this block is skipped.
            if (page - dataPage != 2) {
                page++;
                getData();
            }
        } else {
            // A missing or empty list still completes the footer and the spinner.
            togetherTimeAdapter.getLoadMoreModule().loadMoreComplete();
            refreshLayout.finishRefresh();
        }

        // When any rows are present, the empty view is hidden and the refresh layout fills its
        // parent again, undoing the shrink done below for an empty first page.
        if (lists.size() > 0) {
            togetherTimeAdapter.notifyDataSetChanged();
            togetherTimeAdapter.getLoadMoreModule().loadMoreComplete();
            refreshLayout.finishRefresh();
            togetherStudyNoDate.setVisibility(View.GONE);
            // The cast requires the parent of refreshLayout to be a LinearLayout; any other parent
            // would throw ClassCastException.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) refreshLayout.getLayoutParams();
            linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            refreshLayout.setLayoutParams(linearParams);
        }

        // A page shorter than the limit is the last one, so the load-more footer is closed after the
        // completions above.
        if (togetherStudyRoomResult.getResult().getList() == null || togetherStudyRoomResult.getResult().getList().size() < 15) {
            togetherTimeAdapter.getLoadMoreModule().loadMoreEnd();
        }

        // Only an empty first page shows the empty view, and the refresh layout is cut to the
        // dp_175 height while it is visible.
        if (page == 1 && lists.size() == 0) {
            togetherStudyNoDate.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) refreshLayout.getLayoutParams();
            linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            linearParams.height = (int) getResources().getDimension(R.dimen.dp_175);
            refreshLayout.setLayoutParams(linearParams);
        }
    }

    /**
     * Builds the header, the adapter, the popups and the listeners that setData and the header
     * clicks depend on. initData calls it before the first request, so these objects exist before
     * any data is handed to setData.
     */
    public void initView() {
        headerViewHolder = new HeaderViewHolder();
        togetherTimeAdapter = new TogetherTimeAdapter(lists, context);
        // The header comes ahead of the rooms in adapter positions, which is why onLoadMore adds
        // getHeaderLayoutCount to lists.size() when it reports inserted rows.
        togetherTimeAdapter.addHeaderView(headerViewHolder.headerView);
        SpacesItemDecoration decoration = new SpacesItemDecoration((int) getResources().getDimension(R.dimen.dp_6));
        togetherStudyRecyclerview.addItemDecoration(decoration);
        // Two vertical columns with gap handling turned off, so items are not moved between spans
        // after scrolling.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        togetherStudyRecyclerview.setLayoutManager(staggeredGridLayoutManager);
        togetherStudyRecyclerview.setAdapter(togetherTimeAdapter);
        refreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh only refreshes; further pages are loaded through the adapter's own
        // load-more module.
        refreshLayout.setEnableLoadMore(false);
        togetherTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //房间点击
                TimingRoomActivity.show(context, lists.get(position).getId() + "");
            }
        });

        togetherTimeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // While dataPage is above page, no page is requested and the footer is only
                // completed.
                if (dataPage > page) {
                    refreshLayout.finishRefresh();
                    togetherTimeAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    // Both counters advance together, so the gap left by the prefetch chain is
                    // kept. After the initial chain, page 3 and dataPage 1 become 4 and 2, and the
                    // response for page 4 is appended directly to lists.
                    page++;
                    dataPage++;
                    if (cacheLists1 != null && cacheLists1.size() > 0) {
                        // Adapter positions include the header. With one header and 30 rooms, the
                        // inserted range starts at 31.
                        int positionStart = lists.size() + togetherTimeAdapter.getHeaderLayoutCount();
                        lists.addAll(cacheLists1);
                        togetherTimeAdapter.notifyItemRangeInserted(positionStart, cacheLists1.size());
                        // A cached page shorter than 15 rows is treated as the last one, so the
                        // footer is ended.
                        if (cacheLists1.size() < 15) {
                            togetherTimeAdapter.getLoadMoreModule().loadMoreComplete();
                            togetherTimeAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                        cacheLists1.clear();
                        refreshLayout.finishRefresh();
                        togetherTimeAdapter.getLoadMoreModule().loadMoreComplete();
                        // Once the cache has been moved in, the next page is requested as well.
                        getData();
                    } else if (cacheLists2 != null && cacheLists2.size() > 0) {
                        // With cacheLists1 empty, cacheLists2 passes through cacheLists1 into
                        // lists, and both caches end up empty.
                        int positionStart = lists.size() + togetherTimeAdapter.getHeaderLayoutCount();
                        cacheLists1.addAll(cacheLists2);
                        cacheLists2.clear();
                        lists.addAll(cacheLists1);
                        togetherTimeAdapter.notifyItemRangeInserted(positionStart, cacheLists1.size());
                        if (cacheLists1.size() < 15) {
                            togetherTimeAdapter.getLoadMoreModule().loadMoreComplete();
                            togetherTimeAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                        cacheLists1.clear();
                        refreshLayout.finishRefresh();
                        togetherTimeAdapter.getLoadMoreModule().loadMoreComplete();
                        getData();
                    } else {
                        getData();
                    }

                }
            }
        });

        // Built once and reused for every start-study click. Its mode callback opens the matching
        // picker, and each picker writes its choice back into createTimeDialog.
        createTimeDialog = new CreateTimePopupWindow(context);
        createTimeDialog.setOnSubmitClickListener(new CreateTimePopupWindow.onSubmitListener() {
            @Override
            public void onSubmitClick(@NonNull View anchor, int mode) {
                switch (mode) {
                    case 2:
                        //绑定考试
                        relationExamPopWindows.showAtLocation((View) getActivity().findViewById(R.id.together_study_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case 3:
                        //背景音乐
                        initDialog();
                        break;
                    case 4:
                        //自律模式
                        TimingModePopWindows timingModePopWindows = new TimingModePopWindows(context, new TimingModePopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(int is_strict_mode, int is_xueba_mode, int is_alone_whitelist) {
                                if (createTimeDialog != null) {
                                    createTimeDialog.setLearn_mode(is_strict_mode, is_xueba_mode);
                                }
                            }
                        }, 0);

                        timingModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.together_study_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        // The current strict and xueba flags of createTimeDialog are pushed into
                        // the popup after it is shown, so the popup reflects the choice already
                        // made.
                        timingModePopWindows.setLearn_mode(createTimeDialog.is_strict_mode, createTimeDialog.is_xueba_mode, 0);
                        break;
                    case 5:
                        //关联群
                        UserCrowdListPopWindows userCrowdListPopWindows = new UserCrowdListPopWindows(context, new UserCrowdListPopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(View view, CrowdResultBean crowdListBean) {
                                if (createTimeDialog != null) {
                                    createTimeDialog.setCrowd_info(crowdListBean);
                                }
                            }
                        });
                        userCrowdListPopWindows.showAtLocation((View) getActivity().findViewById(R.id.together_study_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case 6:
                        //关联好友
                        UserFriendListPopWindows userFriendListPopWindows = new UserFriendListPopWindows(context, new UserFriendListPopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(View view, List<FriendStudyListBean> friendStudyListBeans) {
                                if (createTimeDialog != null) {
                                    createTimeDialog.setFriend_Info(friendStudyListBeans);
                                }
                            }
                        }, createTimeDialog.friendNotifyList);
                        userFriendListPopWindows.showAtLocation((View) getActivity().findViewById(R.id.together_study_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case 7:
                        //群子任务
                        if (!TextUtils.isEmpty(createTimeDialog.getCrowd_id())) {
                            UserCrowdTaskPopWindows userCrowdTaskPopWindows = new UserCrowdTaskPopWindows(context, new UserCrowdTaskPopWindows.onSubmitListener() {
                                @Override
                                public void onSubmit(View view, CrowdTaskListBean taskListBean) {
                                    if (createTimeDialog != null) {
                                        createTimeDialog.setCrowd_task_id(taskListBean);
                                    }
                                }
                            }, createTimeDialog.getCrowd_id());
                            userCrowdTaskPopWindows.showAtLocation((View) getActivity().findViewById(R.id.together_study_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } else {
                            ToastView.toast(context, "请先选择关联群");
                        }
                        break;
                }
            }

            @Override
            public void onStartTimeClick(@NonNull View anchor, TimeInfo timeInfo, List<FriendStudyListBean> friend_Info) {
                // A null TimeInfo is ignored, so no create request is sent.
                if (timeInfo != null) {
                    createTime(timeInfo, anchor, friend_Info);
                }
            }
        });
        // The exam picker is shared by both creation popups. A choice, or null to clear it, is
        // written into whichever of them is showing, or into both if both are.
        relationExamPopWindows = new RelationExamPopWindows(context, new RelationExamPopWindows.onSubmitListener() {
            @Override
            public void onSubmit(View view, MyCalenderBean date) {
                if (createTimeDialog != null && createTimeDialog.isShowing()) {
                    if (date != null) {
                        createTimeDialog.setExam(date);
                    } else {
                        createTimeDialog.setExam(null);
                    }
                }
                if (createTimeTodoPopupWindow != null && createTimeTodoPopupWindow.isShowing()) {
                    if (date != null) {
                        createTimeTodoPopupWindow.setMyCalenderBean(date);
                    } else {
                        createTimeTodoPopupWindow.setMyCalenderBean(null);
                    }
                }
            }
        });
        // Resets paging without raising refreshTag, so responses already in flight with the
        // current tag are still accepted.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateTogetherListMsg>() {
            @Override
            public void onEvent(UpdateTogetherListMsg updateTogetherListMsg) {
                page = 1;
                dataPage = 1;
                getData();
            }
        });
    }

    /**
     * Each call builds a fresh bottom sheet and music list and makes the sheet backgrounds
     * transparent. It then shows the sheet empty and requests the first music page. setMusicData
     * relies on musicList and mTimeMusicAdapter created here.
     */
    private void initDialog() {
        musicList = new ArrayList<>();
        mAccountManager = AccountManager.getInstance(context);
        mBottomSheetDialog = new BottomDialog(context);
        mBottomSheetDialog.setContentView(R.layout.activity_music);
        mMusicRecycler = mBottomSheetDialog.getDelegate().findViewById(R.id.music_recycler);
        View view = (View) mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.getDelegate().findViewById(R.id.music_rela).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        initViewMusic();
        getMusicData();
    }

    private void initViewMusic() {
        mTimeMusicAdapter = new TimeMusicAdapter(context, musicList);
        mMusicRecycler.setAdapter(mTimeMusicAdapter);
        mMusicRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        mTimeMusicAdapter.notifyDataSetChanged();
        mBottomSheetDialog.show();
        mTimeMusicAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position is shifted by one before musicList is indexed, so a click
                // reported at 0 reads entry 1. Math.max changes the result only for positions
                // below -1.
                position = Math.max(position + 1, 0);

                // A VIP-only track is accepted for SVIP or VIP accounts. Other accounts get a
                // toast and the sheet stays open.
                if (musicList.get(position).getIs_vip() == 1) {
                    if (mAccountManager.getUserIsSvip() == 1 || mAccountManager.getUserIsVip() == 1) {
                        createTimeDialog.setMusicName(musicList.get(position));
                        mBottomSheetDialog.dismiss();
                    } else {
                        ToastView.toast(context, "您还不是VIP！");

                    }
                } else {
                    createTimeDialog.setMusicName(musicList.get(position));
                    mBottomSheetDialog.dismiss();
                }

            }
        });
    }


    public void setTodoMax(boolean todoMax) {
        this.todoMax = todoMax;
    }

    public void getMusicData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", musicPage + "");
        getP().doMusicList(context, map);
    }

    /**
     * Only a non-empty music list replaces the current one. The method then runs initViewMusic
     * again, which builds a new adapter and calls show on the sheet. musicList must already exist
     * from initDialog, or addAll throws.
     */
    public void setMusicData(MusicListResult musicListResult) {
        if (musicListResult.getResult().getMusic_list() != null && musicListResult.getResult().getMusic_list().size() > 0) {
            if (musicList != null && musicList.size() > 0) {
                musicList.clear();
            }
            musicList.addAll(musicListResult.getResult().getMusic_list());
            mTimeMusicAdapter.notifyDataSetChanged();
            initViewMusic();
        }
    }

    /**
     * Takes the result of a created timer and sends invitations. It stores the timer settings in
     * TimingManager, ButtonTimingMusic and CheckIsTiming, posts a TimeModeMsg and opens the timer
     * screen that matches the mode.
     */
    public void TimeContinue(CreateTimeResult createTimeResult, TimeInfo timeInfo, View anchor, List<FriendStudyListBean> friendStudyListBeans) {
        // One random index into SendTimMsgUtil.shareContent is drawn and reused for the group
        // message and for every friend message, so all of them carry the same entry.
        int index = new Random().nextInt(SendTimMsgUtil.shareContent.length);
        //发送自定义消息
        if (!TextUtils.isEmpty(timeInfo.getGroup_id()))
            SendTimMsgUtil.sendTimeGroupMessage(timeInfo.getGroup_id(), timeInfo.getPlan_time(), timeInfo.getStudyName(), createTimeResult.getResult().getTiming_room_id(), timeInfo.getTimer_mode(), index);
        // Only friends whose isSelect is 1 get a direct message, and each message carries the same
        // room id.
        if (friendStudyListBeans != null && friendStudyListBeans.size() > 0) {
            for (int i = 0; i < friendStudyListBeans.size(); i++) {
                if (friendStudyListBeans.get(i).getIsSelect() == 1) {
                    SendTimMsgUtil.sendTimeC2cMessage(timeInfo.getStudyName(), createTimeResult.getResult().getTiming_room_id() + "", friendStudyListBeans.get(i).getIm_id(), index);
                }
            }
        }
        // Re-enables the start button that was passed as anchor; onCreateApiError does the same
        // when the request fails.
        anchor.setEnabled(true);
        // Music is switched on only when both a URL and a non-zero id are present.
        if (!TextUtils.isEmpty(timeInfo.getMusic_url()) && timeInfo.getMusic_id() != 0) {
            ButtonTimingMusic.getInstance(context).updateMusic(timeInfo.getMusic_id());
            ButtonTimingMusic.getInstance(context).updateMusicUrl(timeInfo.getMusic_url());
            ButtonTimingMusic.getInstance(context).updateIsPlayMusic(true);
        }
        // In countdown mode 2 the base time starts at plan_time minus 1, so a plan_time of 1500
        // gives 1499. Every other mode starts from 0.
        if (timeInfo.getTimer_mode() == 2) {
            //倒计时
            TimingManager.getInstance(context).updateTimingBaseTime(timeInfo.getPlan_time() - 1);
        } else {
            TimingManager.getInstance(context).updateTimingBaseTime(0L);
        }
        TimingManager.getInstance(context).updateLearn_mode(timeInfo.getLearn_mode());
        TimingManager.getInstance(context).updatePlanTime(timeInfo.getPlan_time());
        TimingManager.getInstance(context).updateTimingType(1);
        TimingManager.getInstance(context).updateTimer_Mode(timeInfo.getTimer_mode());
        TimingManager.getInstance(context).update_is_strict_mode(timeInfo.getIs_strict_mode() == 1);
        TimingManager.getInstance(context).update_is_xueba_mode(timeInfo.getIs_xueba_mode() == 1);
        // CheckIsTiming now holds the new timing id. While that id is non-zero, the start-study
        // button shows the unfinished-timer prompt instead of the creation popup.
        CheckIsTiming.getInstance(context).updateId(createTimeResult.getResult().getTiming_id());
        TimeModeMsg timeModeMsg = new TimeModeMsg(timeInfo.getLearn_mode());
        timeModeMsg.setIs_strict_mode(timeInfo.getIs_strict_mode() == 1);
        timeModeMsg.setIs_xueba_mode(timeInfo.getIs_xueba_mode() == 1);
        BusProvider.getBus().post(timeModeMsg);
        // Mode 3 opens the tomato timer; every other mode opens TheTimerActivity with the extra
        // argument 1.
        if (timeInfo.getTimer_mode() == 3) {
            //番茄
            TheTomatoTimerActivity.show(context, createTimeResult.getResult().getTiming_id() + "");

        } else {
            TheTimerActivity.show(context, createTimeResult.getResult().getTiming_id() + "", 1);
        }
    }

    /**
     * start_time is the current Unix time in seconds, and end_time adds plan_time to it, so a
     * start of 1000 with a plan_time of 1500 gives an end of 2500. Both values read the clock
     * separately, so they can differ by one second at a boundary.
     */
    private void createTime(TimeInfo timeInfo, View anchor, List<FriendStudyListBean> friendStudyListBeans) {
        Map<String, String> map = new HashMap<>();
        map.put("end_time", (System.currentTimeMillis() / 1000 + timeInfo.getPlan_time()) + "");
        map.put("start_time", System.currentTimeMillis() / 1000 + "");
        map.put("name", timeInfo.getStudyName());
        map.put("timer_mode", timeInfo.getTimer_mode() + "");
        // tomato_nums is sent only when it is positive; crowd_id and crowd_task_id are sent only
        // when they are non-empty.
        if (timeInfo.getTomato_num() > 0) {
            map.put("tomato_nums", timeInfo.getTomato_num() + "");
        }
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("examination_id", timeInfo.getExamination_id() + "");
        map.put("is_strict_mode", timeInfo.getIs_strict_mode() + "");
        map.put("is_xueba_mode", timeInfo.getIs_xueba_mode() + "");
        if (!TextUtils.isEmpty(timeInfo.getCrowd_id())) {
            map.put("crowd_id", timeInfo.getCrowd_id());
        }
        if (!TextUtils.isEmpty(timeInfo.getCrowd_task_id())) {
            map.put("crowd_task_id", timeInfo.getCrowd_task_id());
        }
        // TimeInfo, anchor and the friend list travel with the request, and TimeContinue and
        // onCreateApiError take the same values back.
        getP().CreateTime(context, map, timeInfo, anchor, friendStudyListBeans);
    }

    /**
     * Re-enables the anchor before the usual error handling, so a failed create leaves the button
     * usable.
     */
    public void onCreateApiError(NetError e, @NonNull View anchor) {
        anchor.setEnabled(true);
        onApiError(e);
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    public void getMyCalenderList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getMyCalenderList(context, map);
    }

    /**
     * A missing or empty list leaves the data already in the exam picker unchanged.
     */
    public void setExamData(MyCalenderResult myCalenderResult) {
        if (myCalenderResult.getResult().getList() != null && myCalenderResult.getResult().getList().size() > 0) {
            if (relationExamPopWindows != null) {
                relationExamPopWindows.setData(myCalenderResult.getResult().getList(), myCalenderResult.getResult().getNow_time(), 1);
            }
        }
    }

    public void getStudyData() {
        getP().getTodayTime(getActivity());
    }

    public void setStudyData(TodayTimeResult todayTimeResult) {
        // setData of the header fills the hour, minute and learner count views.
        headerViewHolder.setData(todayTimeResult);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_together_study;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Removing the pending tick ends the loop started by initTime; otherwise the Handler would
        // keep re-posting itself after the fragment is gone.
        if (mTimeHandler != null) {
            mTimeHandler.removeMessages(0);
        }
        super.onDestroy();
    }

    @Override
    public TogetherStudyRoomPresent newP() {
        return new TogetherStudyRoomPresent();
    }

    @Override
    public void onDestroyView() {
        // Drops every bus subscription that this fragment made in initData and initView.
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }

    /**
     * Holds the list header. It is inflated and bound in its constructor, and initView adds its
     * root view to the adapter as the header.
     */
    public class HeaderViewHolder {
        private View headerView;
        @BindView(R.id.room_today_study_hour)
        TextView roomTodayStudyHour;
        @BindView(R.id.room_today_study_min)
        TextView roomTodayStudyMin;
        @BindView(R.id.room_create_rank)
        ImageView roomCreateRank;
        @BindView(R.id.room_create_note)
        ImageView roomCreateNote;
        @BindView(R.id.together_time_study)
        LinearLayout togetherTimeStudy;
        @BindView(R.id.together_time_plan)
        LinearLayout togetherTimePlan;
        @BindView(R.id.together_time_num)
        TextView togetherTimeNum;


        public HeaderViewHolder() {
            // Inflated without a parent, after which ButterKnife.bind fills the annotated fields
            // from the inflated view.
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_timing_together, null);
            ButterKnife.bind(this, headerView);
        }

        /**
         * Splits the minute total into hours and minutes padded to two digits. For example, 135
         * gives 2 and 15, shown as "02" and "15"; 100 hours or more print every digit.
         */
        public void setData(@NonNull TodayTimeResult todayTimeResult) {
            int hour = (int) (todayTimeResult.getResult().getToday_study_minute() / 60.0);
            int min = (int) (todayTimeResult.getResult().getToday_study_minute() % 60.0);
            if (hour < 10) {
                roomTodayStudyHour.setText("0" + hour);
            } else {
                roomTodayStudyHour.setText(hour + "");
            }

            if (min < 10) {
                roomTodayStudyMin.setText("0" + min);
            } else {
                roomTodayStudyMin.setText(min + "");
            }
            togetherTimeNum.setText(todayTimeResult.getResult().getToday_study_num() + "人正在学习");


        }

        @OnClick({R.id.room_create_note, R.id.room_create_rank, R.id.together_time_study, R.id.together_time_plan})
        public void onViewClicked(@NonNull View view) {
            // All four clickable header views arrive here, and the view id selects the action.
            switch (view.getId()) {
                case R.id.room_create_note:
                    TimingCodeDialog timingCodeDialog = new TimingCodeDialog(getActivity());
                    timingCodeDialog.setOnSubmitClickListener(new TimingCodeDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean mode, String input_code) {
                            // The code must be longer than 11 characters and its first 11 characters
                            // must equal the fixed prefix. The full code, prefix included, is
                            // sent.
                            if (mode && !TextUtils.isEmpty(input_code)) {

                                // A code of 11 characters or fewer gets the same error toast as a
                                // code with the wrong prefix.
                                if (input_code.length() > 11) {
                                    String invite_code = input_code.substring(0, 11);
                                    if (invite_code.equals("JSRPelriNia")) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("invitation_code", input_code);
                                        getP().getTimingInvitationCode(getActivity(), map);

                                    } else {
                                        ToastView.toast(context, "请输入正确的邀请码！");
                                    }
                                } else {
                                    ToastView.toast(context, "请输入正确的邀请码！");
                                }

                            }
                        }
                    });
                    timingCodeDialog.showDialog();
                    break;
                case R.id.room_create_rank:
                    StudyRankActivity.show(context);
                    //学习排行榜
                    break;
                case R.id.together_time_study:
                    // A non-zero timing id means a timer is still recorded as running; the prompt
                    // then offers to open it instead of creating another.
                    if (CheckIsTiming.getInstance(context).getTimingId() != 0) {
                        initTimeTipPop();
                    } else {
                        //开始学习
                        createTimeDialog.showAtLocation((View) getActivity().findViewById(R.id.together_study_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }

                    break;
                case R.id.together_time_plan:
                    if (!todoMax) {
                        initCreateTimeTodoPop();
                    } else {
                        initTodoTipPop();
                    }
                    break;
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Raising refreshTag marks older responses as stale. Resetting both counters makes the
        // next response rebuild the list from page 1 and restart the prefetch chain.
        refreshTag++;
        page = 1;
        dataPage = 1;
        getData();

    }

    /**
     * Only a confirm opens BuyActivity; cancel just closes the dialog.
     */
    private void initTodoTipPop() {
        MessageTipDialog messageTipDialog = new MessageTipDialog(context);
        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean mode) {
                if (mode) {
                    BuyActivity.show(context, 0);
                }
            }
        });
        messageTipDialog.showDialog("提示", "您的免费待办已达上限，请先开通VIP再来创建", "立即开通", "取消", true);
    }

    /**
     * Creates a new to-do popup on each call and stores it in createTimeTodoPopupWindow. Its mode
     * callback opens the icon, type, discipline, exam, group and friend pickers, and each of them
     * writes back into this popup.
     */
    private void initCreateTimeTodoPop() {
        createTimeTodoPopupWindow = new CreateTimeTodoPopupWindow(context);
        createTimeTodoPopupWindow.setOnSubmitClickListener(new CreateTimeTodoPopupWindow.onSubmitListener() {
            @Override
            public void onSubmitClick(@NonNull View anchor, int mode) {
                switch (mode) {
                    case 1:
                        //图标
                        TodoIconPopupWindow todoIconPopupWindow = new TodoIconPopupWindow(context);
                        todoIconPopupWindow.setOnSubmitClickListener(new TodoIconPopupWindow.onSubmitListener() {
                            @Override
                            public void onSubmitClick(TargetIconInfo targetIconInfo) {
                                if (targetIconInfo != null) {
                                    createTimeTodoPopupWindow.setTargetIcon(targetIconInfo);
                                }
                            }
                        });
                        // The status bar takes the first colour while the picker is open, and the
                        // dismiss listener below restores the second.
                        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));
                        todoIconPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.together_study_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        todoIconPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));

                            }
                        });
                        break;
                    case 2:
                        TodoModePopWindows todoModePopWindows = new TodoModePopWindows(context);
                        todoModePopWindows.setOnSubmitListener(new TodoModePopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(int mode) {
                                if (createTimeTodoPopupWindow != null) {
                                    if (mode == 2) {
                                        todoTargetModePopWindows = new TodoTargetModePopWindows(context);
                                        todoTargetModePopWindows.setOnSubmitListener(new TodoTargetModePopWindows.onSubmitListener() {
                                            @Override
                                            public void onSubmit(@NonNull View anchor, int mode) {
                                                // Inside this listener the mode parameter shadows
                                                // the outer one: 1 sets the end date, 2 picks a
                                                // measure word and 3 sets a reminder time.
                                                switch (mode) {
                                                    case 1:
                                                        //截止日期
                                                        SetOverDateDialog setOverDateDialog = new SetOverDateDialog(context);
                                                        setOverDateDialog.setOnSubmitClickListener(new SetOverDateDialog.onSubmitListener() {
                                                            @Override
                                                            public void onSubmitClick(String date) {
                                                                if (!TextUtils.isEmpty(date)) {
                                                                    if (todoTargetModePopWindows != null) {
                                                                        todoTargetModePopWindows.setCompleteDate(date);
                                                                    }
                                                                }
                                                            }
                                                        });
                                                        setOverDateDialog.showDialog();
                                                        break;
                                                    case 2:
                                                        //量词
                                                        initDialog(anchor);
                                                        break;
                                                    case 3:
                                                        //提醒时间
                                                        TipTimeDialog tipTimeDialog = new TipTimeDialog(context, index);
                                                        tipTimeDialog.setOnSubmitClickListener(new TipTimeDialog.onSubmitListener() {
                                                            @Override
                                                            public void onSubmitClick(TipTimeInfo tipTimeInfo) {
                                                                if (todoTargetModePopWindows != null) {
                                                                    if (tipTimeInfo != null) {
                                                                        todoTargetModePopWindows.setTipTime(tipTimeInfo);
                                                                    } else {
                                                                        todoTargetModePopWindows.setTipTime(null);
                                                                    }
                                                                }
                                                            }
                                                        });
                                                        tipTimeDialog.showDialog();
                                                        break;
                                                }

                                            }

                                            @Override
                                            public void onSave(CreateTimeTodoInfo createTimeTodoInfo) {
                                                if (createTimeTodoPopupWindow != null) {
                                                    createTimeTodoPopupWindow.setTodo_mode(mode);
                                                    if (createTimeTodoInfo != null) {
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(createTimeTodoInfo);
                                                    } else {
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(null);
                                                    }
                                                }
                                            }
                                        });
                                        // An existing to-do is loaded into the form only when its
                                        // type matches: 2 for the target form, 1 for xiguan and 0
                                        // for normal.
                                        if (createTimeTodoPopupWindow.getTimeTodoList() != null && createTimeTodoPopupWindow.getTimeTodoList().getType() == 2) {
                                            todoTargetModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                                        }
                                        todoTargetModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.together_study_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        todoTargetModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));

                                            }
                                        });


                                    } else if (mode == 1) {
                                        todoXiguanModePopWindows = new TodoXiguanModePopWindows(context);
                                        todoXiguanModePopWindows.setOnSubmitListener(new TodoXiguanModePopWindows.onSubmitListener() {
                                            @Override
                                            public void onSubmit(@NonNull View anchor, int mode) {
                                                switch (mode) {
                                                    case 1:
                                                        //量词
                                                        initDialog(anchor);
                                                        break;
                                                    case 2:
                                                        //提醒时间
                                                        TipTimeDialog tipTimeDialog = new TipTimeDialog(context, index);
                                                        tipTimeDialog.setOnSubmitClickListener(new TipTimeDialog.onSubmitListener() {
                                                            @Override
                                                            public void onSubmitClick(TipTimeInfo tipTimeInfo) {
                                                                if (todoXiguanModePopWindows != null) {
                                                                    todoXiguanModePopWindows.setTipTime(tipTimeInfo);
                                                                }
                                                            }
                                                        });
                                                        tipTimeDialog.showDialog();
                                                        break;
                                                }
                                            }

                                            @Override
                                            public void onSave(CreateTimeTodoInfo createTimeTodoInfo) {
                                                if (createTimeTodoPopupWindow != null) {
                                                    // mode is again the outer sub-mode, which is 1 for
                                                    // this form.
                                                    createTimeTodoPopupWindow.setTodo_mode(mode);
                                                    if (createTimeTodoInfo != null) {
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(createTimeTodoInfo);
                                                    } else {
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(null);
                                                    }

                                                }
                                            }
                                        });
                                        if (createTimeTodoPopupWindow.getTimeTodoList() != null && createTimeTodoPopupWindow.getTimeTodoList().getType() == 1) {
                                            todoXiguanModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                                        }
                                        todoXiguanModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.together_study_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        todoXiguanModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));

                                            }
                                        });
                                    } else {
                                        todoNormalModePopWindows = new TodoNormalModePopWindows(context);
                                        todoNormalModePopWindows.setOnSubmitListener(new TodoNormalModePopWindows.onSubmitListener() {
                                            @Override
                                            public void onSubmit(int mode) {
                                                switch (mode) {
                                                    case 1:
                                                        //提醒时间
                                                        TipTimeDialog tipTimeDialog = new TipTimeDialog(context, index);
                                                        tipTimeDialog.setOnSubmitClickListener(new TipTimeDialog.onSubmitListener() {
                                                            @Override
                                                            public void onSubmitClick(TipTimeInfo tipTimeInfo) {
                                                                if (todoNormalModePopWindows != null) {
                                                                    if (tipTimeInfo != null) {
                                                                        todoNormalModePopWindows.setTipTime(tipTimeInfo);
                                                                    } else {
                                                                        todoNormalModePopWindows.setTipTime(null);
                                                                    }
                                                                }
                                                            }
                                                        });
                                                        tipTimeDialog.showDialog();
                                                        break;
                                                }
                                            }

                                            @Override
                                            public void onSave(CreateTimeTodoInfo createTimeTodoInfo) {
                                                if (createTimeTodoPopupWindow != null) {
                                                    // mode is the outer sub-mode, which here is any
                                                    // value other than 1 or 2.
                                                    createTimeTodoPopupWindow.setTodo_mode(mode);
                                                    if (createTimeTodoInfo != null) {
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(createTimeTodoInfo);
                                                    } else {
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(null);
                                                    }

                                                }
                                            }
                                        });
                                        if (createTimeTodoPopupWindow.getTimeTodoList() != null && createTimeTodoPopupWindow.getTimeTodoList().getType() == 0) {
                                            todoNormalModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                                        }
                                        todoNormalModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.together_study_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        todoNormalModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));

                                            }
                                        });
                                    }
                                    // Set after the chosen form is shown; that form's dismiss
                                    // listener restores the colour.
                                    StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));

                                }
                            }
                        });
                        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));
                        todoModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.together_study_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                        break;
                    case 3:
                        //自律模式
                        TimingModePopWindows timingModePopWindows = new TimingModePopWindows(context, new TimingModePopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(int is_strict_mode, int is_xueba_mode, int is_alone_whitelist) {
                                if (createTimeTodoPopupWindow != null) {
                                    createTimeTodoPopupWindow.setLearn_mode(is_strict_mode, is_xueba_mode, is_alone_whitelist);
                                }
                            }
                        }, 1);
                        // Loads the current to-do into the picker before it is shown.
                        timingModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));
                        timingModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.together_study_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        timingModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                // On dismiss, the app list JSON and update flag chosen in the
                                // picker are copied back into the to-do popup.
                                createTimeTodoPopupWindow.setAppListJson(timingModePopWindows.getAppListJson(), timingModePopWindows.getIsUpdate());


                            }
                        });
                        // The three current flags, including is_alone_whitelist, are pushed in
                        // after the picker is shown.
                        timingModePopWindows.setLearn_mode(createTimeTodoPopupWindow.is_strict_mode, createTimeTodoPopupWindow.is_xueba_mode, createTimeTodoPopupWindow.is_alone_whitelist);
                        break;
                    case 4:
                        //绑定考试
                        getMyCalenderList();
                        relationExamPopWindows.showAtLocation((View) getActivity().findViewById(R.id.together_study_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case 5:
                        //关联群
                        UserCrowdListPopWindows userCrowdListPopWindows = new UserCrowdListPopWindows(context, new UserCrowdListPopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(View view, CrowdResultBean crowdListBean) {
                                if (createTimeTodoPopupWindow != null) {
                                    createTimeTodoPopupWindow.setCrowd_info(crowdListBean);
                                }
                            }
                        });
                        userCrowdListPopWindows.showAtLocation((View) getActivity().findViewById(R.id.together_study_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case 6:
                        //关联好友
                        UserFriendListPopWindows userFriendListPopWindows = new UserFriendListPopWindows(context, new UserFriendListPopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(View view, List<FriendStudyListBean> friendStudyListBeans) {
                                if (createTimeTodoPopupWindow != null) {
                                    createTimeTodoPopupWindow.setFriend_Info(friendStudyListBeans);
                                }
                            }
                        }, createTimeTodoPopupWindow.friendNotifyList);
                        userFriendListPopWindows.showAtLocation((View) getActivity().findViewById(R.id.together_study_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                }

            }

            @Override
            public void onCreateTimeTodo(CreateTimeTodoInfo createTimeTodoInfo) {

            }
        });
        if (!createTimeTodoPopupWindow.isShowing()) {
            createTimeTodoPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.together_study_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }
    }

    /**
     * Rounds half up to whole pixels. At a density of 1.5, 3 dp gives 4.5 plus 0.5, which
     * truncates to 5; at a density of 3.0, 6 dp gives 18.
     */
    public int dpToPx(float dp) {
        float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) ((dp * scale) + 0.5f);
    }

    /**
     * Depends on initDialog(View) having built measureWordList, adapter and dialogView. The list
     * is cleared first. Only a non-empty reply refills it and shows a new bubble; an empty reply
     * leaves the list empty and shows no bubble.
     */
    public void setMeasureWordList(MeasureWordResult measureWordResult, View anchor) {
        if (measureWordList != null && measureWordList.size() > 0) {
            measureWordList.clear();
        }
        if (measureWordResult.getResult() != null && measureWordResult.getResult().size() > 0) {
            measureWordList.addAll(measureWordResult.getResult());
            adapter.notifyDataSetChanged();
            if (bubbleDialog != null) {
                // The previous bubble's views are removed before dialogView goes into a new
                // bubble, since an Android view can belong to only one parent.
                bubbleDialog.removeAllViews();
            }
            BubbleLayout bubbleLayout = new BubbleLayout(context);
            // The bubble's pointer is 6 dp long and 4 dp wide, converted with dpToPx.
            bubbleLayout.setLookLength(dpToPx(6));
            bubbleLayout.setLookWidth(dpToPx(4));
            bubbleDialog = new BubbleDialog(context)
                    .addContentView(dialogView)
                    .setClickedView(anchor)
                    .setBubbleLayout(bubbleLayout)
                    .setPosition(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.TOP)
                    .setThroughEvent(false, true);
            bubbleDialog.show();
        }
    }


    /**
     * A new measure word goes to the xiguan form if it is showing, and otherwise to the target
     * form. Its id string passes through Integer.parseInt, which throws NumberFormatException for
     * non-numeric text. The success toast appears whenever a result object exists, even when the
     * id is empty.
     */
    public void getResult(CreateMeasureWordResult measureWordResult) {
        if (measureWordResult.getResult() != null) {
            CreateMeasureWordResult.ResultBean measureBean = measureWordResult.getResult();
            if (!TextUtils.isEmpty(measureBean.getId())) {
                if (todoXiguanModePopWindows != null && todoXiguanModePopWindows.isShowing()) {
                    todoXiguanModePopWindows.setMeasure_word_id(Integer.parseInt(measureBean.getId()), measureBean.getName());
                } else if (todoTargetModePopWindows != null && todoTargetModePopWindows.isShowing()) {
                    todoTargetModePopWindows.setMeasure_word_id(Integer.parseInt(measureBean.getId()), measureBean.getName());
                }
            }
            ToastView.toast(context, "创建成功！");
        }
    }

    private void createMeasureWord(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        getP().createMeasureWord(context, map);
    }

    private void getMeasureWordList(View anchor) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        getP().getMeasureWordList(context, map, anchor);
    }

    /**
     * 自定义量词选择弹窗
     */
    private void initDialog(View anchor) {
        // Each call starts a fresh list and adapter, so any list loaded for an earlier bubble is
        // discarded.
        measureWordList = new ArrayList<>();
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_diy_complete, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        adapter = new DiyCompleteAdapter(context, measureWordList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The same one-place shift as the music picker applies here: a click at position 0
                // reads entry 1.
                MeasureWordResult.ResultBean measureBean = measureWordList.get(position + 1);
                // The xiguan form takes precedence when both forms are showing; the bubble closes
                // after either one is updated.
                if (todoXiguanModePopWindows != null && todoXiguanModePopWindows.isShowing()) {
                    todoXiguanModePopWindows.setMeasure_word_id(measureBean.getMeasure_word_id(), measureBean.getName());
                } else if (todoTargetModePopWindows != null && todoTargetModePopWindows.isShowing()) {
                    todoTargetModePopWindows.setMeasure_word_id(measureBean.getMeasure_word_id(), measureBean.getName());
                }

                if (bubbleDialog != null) {
                    bubbleDialog.dismiss();
                }
            }
        });
        adapter.setFooterViewOnClickListener(new DiyCompleteAdapter.footerViewOnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer acts only while a bubble exists. It opens the custom measure-word
                // dialog and closes the bubble, and submitting with mode 1 sends the entered text
                // to createMeasureWord.
                if (bubbleDialog != null) {
                    ZiDingYiLiangCiDialog ziDingYiListDialog = new ZiDingYiLiangCiDialog(context, "", "", "页、个、公里", "", 0, false);
                    ziDingYiListDialog.setOnSubmitClickListener(new ZiDingYiLiangCiDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(@NonNull View anchor, String content, int mode) {
                            if (mode == 1) {
                                createMeasureWord(content);
                            }
                        }
                    });
                    ziDingYiListDialog.showDialog(true);
                    bubbleDialog.dismiss();
                }
            }
        });
        // The list request goes out last, after the adapter and its listeners are in place.
        getMeasureWordList(anchor);

    }

    private void initTimeTipPop() {
        MessageTipDialog messageTipDialog = new MessageTipDialog(context);
        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {

            @Override
            public void onSubmitClick(boolean mode) {
                if (mode) {
                    // Timer mode 3 opens the tomato timer; other modes open TheTimerActivity
                    // without the extra argument that TimeContinue passes.
                    if (TimingManager.getInstance(context).getTimer_Mode() == 3) {
                        TheTomatoTimerActivity.show(context, CheckIsTiming.getInstance(context).getTimingId() + "");
                    } else {
                        TheTimerActivity.show(context, CheckIsTiming.getInstance(context).getTimingId() + "");
                    }
                }
            }
        });
        messageTipDialog.showDialog("提示", "您目前有未结束的计时器", "立即查看", "取消", true);
    }


    /**
     * Removing the old Handler's pending tick before replacing it stops the old loop, so only one
     * one-second loop runs at a time. Each tick raises baseTimer, passes it to the adapter and
     * posts the next tick.
     */
    public void initTime() {
        if (mTimeHandler != null) {
            mTimeHandler.removeMessages(0);
        }
        // The no-argument Handler binds to the Looper of the thread that creates it, so initTime
        // must run on a thread that has a Looper, such as the main thread.
        mTimeHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                baseTimer++;
                togetherTimeAdapter.setSec(baseTimer);
                sendMessageDelayed(Message.obtain(this, 0), 1000);
            }
        };
        mTimeHandler.sendMessageDelayed(Message.obtain(mTimeHandler, 0), 1000);
    }

    public void setTimeInvitationCode(TimeInvitationCodeResult timeInvitationCodeResult) {
        // The clipboard is cleared whatever the result; the room opens only for a non-null result,
        // using its id as a string.
        clearClipBoard();
        if (timeInvitationCodeResult != null) {
            TimingRoomActivity.show(context, timeInvitationCodeResult.getResult().getId() + "");
        }
    }

    public void clearClipBoard() {
        ClipBoardUtil.clearClipboard();
    }
}
