/*
 * Shows the user's list of timed to-dos, with a header of study figures and a footer for creating
 * new items, and keeps a per-user cached copy of the list so it can be shown before the network
 * answers. initData runs the setup in a fixed order: managers, the list and both view holders are
 * built first, then the adapter wraps that list, then click listeners attach to the adapter, and
 * then VIP status, the cached list, the fresh list and today's figures are requested. The
 * presenter answers through the public setters (setData, setTodayDate, the public playTimeTodo,
 * removeTimeTodo, setVipData and the footer delegates at the end). Starting a to-do stores its
 * timer settings in TimingManager and CheckIsTiming, may message friends or a group, and then
 * opens a timer activity. The footer holder drives a chain of popups for creating or editing an
 * item, and every RxBus subscription tied to the fragment is dropped in onDestroyView.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.robinhood.ticker.TickerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.zj.singclick.SingleClick;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.NetStatusMsg;
import org.pelrinia.android.lib.Message.TimeModeMsg;
import org.pelrinia.android.lib.model.AppWhiteListManager;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.lib.model.TodayDataManager;
import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.lib.utils.CalendarReminderUtils;
import org.pelrinia.android.lib.utils.SendTimMsgUtil;
import org.pelrinia.android.lib.utils.StatusBarUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.dialog.SetOverDateDialog;
import org.pelrinia.android.lib.widget.dialog.TimeTodoRemoveDialog;
import org.pelrinia.android.lib.widget.dialog.TimeTodoSeqDialog;
import org.pelrinia.android.lib.widget.dialog.TipTimeDialog;
import org.pelrinia.android.lib.widget.pop.CreateTimeTodoPopupWindow;
import org.pelrinia.android.lib.widget.pop.RelationExamPopWindows;
import org.pelrinia.android.lib.widget.pop.TargetInfoPopupWindow;
import org.pelrinia.android.lib.widget.pop.TimeTodoInfoPopupWindow;
import org.pelrinia.android.lib.widget.pop.TimingModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoIconPopupWindow;
import org.pelrinia.android.lib.widget.pop.TodoModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoNormalModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoTargetModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoXiguanModePopWindows;
import org.pelrinia.android.lib.widget.pop.UserCrowdListPopWindows;
import org.pelrinia.android.lib.widget.pop.UserFriendListPopWindows;
import org.pelrinia.android.lib.widget.pop.XiGuanInfoPopupWindow;
import org.pelrinia.android.lib.widget.pop.ZiDingYiLiangCiDialog;
import org.pelrinia.android.module.Crowd.Model.GroupInfoResult;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.pelrinia.android.module.Timing.Adapter.DiyCompleteAdapter;
import org.pelrinia.android.module.Timing.Adapter.TimeTodoAdapter;
import org.pelrinia.android.module.Timing.Model.CreateMeasureWordResult;
import org.pelrinia.android.module.Timing.Model.CreateTimeTodoInfo;
import org.pelrinia.android.module.Timing.Model.MeasureWordResult;
import org.pelrinia.android.module.Timing.Model.PlayTimeTodoResult;
import org.pelrinia.android.module.Timing.Model.StudyRecordInfo;
import org.pelrinia.android.module.Timing.Model.TargetIconInfo;
import org.pelrinia.android.module.Timing.Model.TimeTodoInfo;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TimeTodoResult;
import org.pelrinia.android.module.Timing.Model.TimeTodoSeqInfo;
import org.pelrinia.android.module.Timing.Model.TipTimeInfo;
import org.pelrinia.android.module.Timing.Model.TodayDateResult;
import org.pelrinia.android.module.Timing.persent.TimingTodoPresenter;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;

/**
 * Acts as the view for TimingTodoPresenter and implements OnRefreshListener, so a pull on
 * refreshLayout reloads the list through onRefresh.
 */
public class TimingTodoFragment extends XFragment<TimingTodoPresenter> implements OnRefreshListener {

    @BindView(R.id.time_todo_recyclerView)
    RecyclerView timeTodoRecyclerView;
    @BindView(R.id.not_plan_rl)
    RelativeLayout notPlanRl;

    @BindView(R.id.time_plan_list_rl)
    RelativeLayout timePlanListRl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.create_time_todo_lay)
    LinearLayout createTodoLay;
    @BindView(R.id.time_todo_img)
    ImageView timeTodoImg;
    @BindView(R.id.time_todo_tv)
    TextView timeTodoTv;

    /**
     * Built in initView over the shared list with a header and footer added, so the info-click
     * handler passes adapter position minus one to remove to reach the matching list index.
     */
    private TimeTodoAdapter timeTodoAdapter;
    /**
     * The one list object shared with the adapter by reference; initCache, setData and
     * removeTimeTodo change it in place and then notify the adapter, so assigning a new list here
     * would leave the adapter showing the old one.
     */
    private List<TimeTodoList> list;
    private TimingManager timingManager;
    private AccountManager accountManager;
    private TimeTodoSeqDialog timeTodoSeqDialog;
    /**
     * Every place that touches this sets it to 1, and setData clears the list only when it is 1,
     * so each load replaces the whole list rather than appending.
     */
    private int page = 1;
    /**
     * Count reported by the server in setData and decremented by one on each local removal;
     * compared with create_max_nums by isTodoMax and by the footer's isVip.
     */
    private int total_nums;
    /**
     * Creation limit for users who are neither VIP nor SVIP; setData overwrites it with the
     * server's value.
     */
    private int create_max_nums;
    private TimingTodoHeaderViewHolder timingTodoHeaderViewHolder;
    private TimingTodoFooterViewHolder timingTodoFooterViewHolder;
    /**
     * Filled by setVipData from the presenter's response and copied into AccountManager, which is
     * where the limit checks read VIP status.
     */
    private int is_vip;
    private int is_svip;
    /**
     * removeTimeTodo flags it and stores the remaining list as JSON after each removal.
     */
    private TodoTipManager todoTipManager;
    private ACache aCache;

    /**
     * Starts the limit at 8 so isTodoMax and the footer have a value before the first list
     * response arrives.
     */
    public TimingTodoFragment() {
        create_max_nums = 8;
    }

    /**
     * Order matters: init creates the list and holders that initView hands to the adapter,
     * onClickListener needs that adapter, and initCache notifies it, so the cached list is drawn
     * first and getData(true) later replaces it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        init();
        initView();
        initEventBus();
        onClickListener();
        getVipData();
        initCache();
        getData(true);
        getTodayData();
    }

    /**
     * Creates the singletons and both view holders; each holder's constructor inflates its layout
     * with the fragment's context, and the footer's constructor also subscribes to TargetIconInfo
     * events.
     */
    private void init() {
        aCache = ACache.get(context);
        timingManager = TimingManager.getInstance(context);
        accountManager = AccountManager.getInstance(context);
        todoTipManager = TodoTipManager.getInstance(context);
        timingTodoHeaderViewHolder = new TimingTodoHeaderViewHolder();
        timingTodoFooterViewHolder = new TimingTodoFooterViewHolder();
        list = new ArrayList<>();
    }

    public void initCache() {
        // Reads the list saved by setData under the same per-user key; the cast is unchecked, and
        // a missing or empty entry shows the empty-state view instead.
        List todo_lists = (List) aCache.getAsObject("todo_list" + AccountManager.getInstance(context).getAccount().getUid());
        if (todo_lists != null && todo_lists.size() > 0) {
            list.addAll(todo_lists);
            // Adding to the shared list and notifying is enough because the adapter was given this
            // same list object in initView.
            timeTodoAdapter.notifyDataSetChanged();
            refreshLayout.setVisibility(View.VISIBLE);
            notPlanRl.setVisibility(View.GONE);
        } else {
            notPlanRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The answer arrives in setVipData, which stores both flags in AccountManager where isTodoMax
     * and the footer read them.
     */
    public void getVipData() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", accountManager.getAccount().getUid() + "");
        getP().getRoomVip(context, params);
    }

    /**
     * Paints the header at once from the stored StudyRecordInfo with flag 1, then asks for today's
     * figures; setTodayDate repaints with flag 2 and saves the new record for the next call.
     */
    public void getTodayData() {
        StudyRecordInfo studyRecordInfo = TodayDataManager.getInstance(context).getStudyRecordInfo();
        // TextUtils.isEmpty is true for null and for empty strings, and Double.parseDouble would
        // throw on either, so the local paint is skipped until both values have been saved once.
        if (!TextUtils.isEmpty(studyRecordInfo.getToday_time()) && !TextUtils.isEmpty(studyRecordInfo.getTotal_time())) {
            timingTodoHeaderViewHolder.setHeaderViewData(getActivity(), studyRecordInfo.getToday_num(), Double.parseDouble(studyRecordInfo.getToday_time()),
                    studyRecordInfo.getTotal_num(), Double.parseDouble(studyRecordInfo.getTotal_time()), 1);
        }

        // Formats today's date in the device's default time zone as year-month-day for the one_day
        // parameter.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, String> params = new HashMap<>();
        params.put("uid", accountManager.getAccount().getUid() + "");
        params.put("one_day", simpleDateFormat.format(new Date()));
        getP().getTodayData(context, params);
    }

    /**
     * isRefresh is passed through to the presenter unchanged: initData and the bus event send
     * true, pull-to-refresh sends false; no page number is sent.
     */
    private void getData(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
        getP().getTimeTodoList(context, params, isRefresh);
    }

    /**
     * Refreshes avatar, nickname and the date label each time the fragment resumes, so profile
     * changes made elsewhere show without a reload.
     */
    @Override
    public void onResume() {
        // The holder is created in init; the check skips the update if it does not exist yet.
        if (timingTodoHeaderViewHolder != null) {
            timingTodoHeaderViewHolder.updateUserInfo(accountManager.getAccount());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
            // The label is the fixed text plus the current month and day in MM-dd form.
            timingTodoHeaderViewHolder.todayTimeTv.setText("学习数据 " + simpleDateFormat.format(System.currentTimeMillis()));
        }
        super.onResume();
    }

    /**
     * Subscriptions are tied to this fragment and removed in onDestroyView.
     */
    private void initEventBus() {
        //添加或编辑计划事件
        BusProvider.getBus().subscribe(this, new RxBus.Callback<TimeTodoInfo>() {
            @Override
            public void onEvent(TimeTodoInfo timeTodoInfo) {
                // An add or edit event resets to page 1 so setData clears and replaces the list
                // instead of adding to it.
                page = 1;
                getData(true);
                // Hides the empty-state view early only when items are already shown; setData
                // decides the final visibility when the reload returns.
                if (list != null && list.size() > 0) {
                    notPlanRl.setVisibility(View.GONE);
                }
                getTodayData();
            }
        });

        // Sticky, so the last NetStatusMsg posted before this subscription is also delivered; the
        // handler only reads the state and changes nothing.
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<NetStatusMsg>() {
            @Override
            public void onEvent(NetStatusMsg netStatusMsg) {
                netStatusMsg.getNetWorkState();
            }
        });
    }

    /**
     * Binds the adapter to the shared list and adds the header and footer views held by the two
     * holders.
     */
    private void initView() {
        timeTodoAdapter = new TimeTodoAdapter(getActivity(), list);
        timeTodoAdapter.addHeaderView(timingTodoHeaderViewHolder.headerView);
        timeTodoAdapter.addFooterView(timingTodoFooterViewHolder.footerView);
        timeTodoRecyclerView.setAdapter(timeTodoAdapter);
        timeTodoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setOnRefreshListener(this);
        // Load-more is switched off, so only the single page fetched by getData is ever shown.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Shown when a start is tapped while CheckIsTiming still holds a timing id; confirming opens
     * the running timer instead of starting another one, and cancelling does nothing.
     */
    private void initTimeTipPop() {
        MessageTipDialog messageTipDialog = new MessageTipDialog(context);
        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean isPlay) {
                if (isPlay) {
                    toTimeActivity();
                }
            }
        });
        messageTipDialog.showDialog("提示", "您目前有未结束的计时器", "立即查看", "取消", true);
    }

    /**
     * Chooses the screen by the timer mode stored in TimingManager: mode 3 opens the tomato timer
     * and any other mode the regular timer, both given the stored timing id as a string.
     */
    private void toTimeActivity() {
        if (timingManager.getTimer_Mode() == 3) {
            TheTomatoTimerActivity.show(context, CheckIsTiming.getInstance(context).getTimingId() + "");
        } else {
            TheTimerActivity.show(context, CheckIsTiming.getInstance(context).getTimingId() + "");
        }
    }

    /**
     * Play and info taps share one rule: a tap on an item whose status is 3 acts on it, while a
     * tap on any other status either opens the running timer or sets the item back to 3.
     */
    private void onClickListener() {
        timeTodoAdapter.setItemPlayOnClickListener(new TimeTodoAdapter.itemPlayOnClickListener() {
            @Override
            public void onPlayClick(View view, int position, TimeTodoList timeTodoList) {
                // updateTimeInfo sets status 0 after a start, so status 3 is the only state from
                // which a play tap sends a start request.
                if (timeTodoList.getStatus() == 3) {
                    // A nonzero timing id in CheckIsTiming means a timer is recorded as running,
                    // so a second one is not started.
                    if (CheckIsTiming.getInstance(context).getTimingId() != 0) {
                        initTimeTipPop();
                    } else {
                        // Disabled to stop repeated taps while the start request is in flight;
                        // updateTimeInfo or onPlayError enables it again.
                        view.setEnabled(false);
                        playTimeTodo(timeTodoList, view);
                    }
                } else {
                    if (CheckIsTiming.getInstance(context).getTimingId() != 0) {
                        toTimeActivity();
                    } else {
                        // With no timer running, a tap on an item in another status only resets it
                        // to 3 and redraws; it does not start anything.
                        timeTodoList.setStatus(3);
                        timeTodoAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // The type picks the details popup: 3 opens TargetInfoPopupWindow, 2 opens
        // XiGuanInfoPopupWindow, any other value TimeTodoInfoPopupWindow, and all three answer
        // with the same action codes.
        timeTodoAdapter.setItemInfoOnClickListener(new TimeTodoAdapter.itemInfoOnClickListener() {
            @Override
            public void onItemInfoClick(View view, int type, TimeTodoList timeTodoList, int position) {
                // The details popups open only for items in status 3; other items follow the same
                // fallback as the play button.
                if (timeTodoList.getStatus() == 3) {
                    // A one-element array lets the submit listener record the chosen action and
                    // the dismiss listener read it later, since a plain local captured by
                    // anonymous classes cannot be reassigned.
                    final int[] is_dismiss = {0};
                    if (type == 3) {
                        TargetInfoPopupWindow targetInfoPopupWindow = new TargetInfoPopupWindow(context, timeTodoList);
                        targetInfoPopupWindow.setOnSubmitClickListener(new TargetInfoPopupWindow.onSubmitListener() {
                            @Override
                            public void onSubmitClick(View view, int is_draw, TimeTodoList timeTodoList) {
                                is_dismiss[0] = is_draw;
                                // Action codes: 2 opens the create popup filled with this item for
                                // editing, 1 asks to delete using position minus one to skip the
                                // header, 3 opens the reorder dialog; other codes only record the
                                // choice.
                                switch (is_draw) {
                                    case 2:
                                        if (timeTodoList != null) {
                                            showTodoModify(timeTodoList);
                                        }
                                        break;
                                    case 1:
                                        remove(timeTodoList, position - 1);
                                        break;
                                    case 3:
                                        initTodoSeqDialog();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        targetInfoPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.time_todo_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        targetInfoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // The window is dimmed only after the edit action, the one case in
                                // which showTodoModify has opened the create popup.
                                if (is_dismiss[0] == 2) {
                                    windowAlpha();
                                }
                            }
                        });
                    } else if (type == 2) {
                        XiGuanInfoPopupWindow info = new XiGuanInfoPopupWindow(context, timeTodoList);
                        info.setOnSubmitClickListener(new XiGuanInfoPopupWindow.onSubmitListener() {
                            @Override
                            public void onSubmitClick(View view, int is_draw, TimeTodoList timeTodoList) {
                                is_dismiss[0] = is_draw;
                                switch (is_draw) {
                                    case 2:
                                        if (timeTodoList != null) {
                                            showTodoModify(timeTodoList);
                                        }
                                        break;
                                    case 1:
                                        remove(timeTodoList, position - 1);
                                        break;
                                    case 3:
                                        initTodoSeqDialog();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        info.showAtLocation((View) getActivity().findViewById(R.id.time_todo_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        info.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (is_dismiss[0] == 2) {
                                    windowAlpha();
                                }
                            }
                        });
                    } else {
                        TimeTodoInfoPopupWindow timeTodoInfoPopupWindow = new TimeTodoInfoPopupWindow(context, timeTodoList);
                        timeTodoInfoPopupWindow.setOnSubmitClickListener(new TimeTodoInfoPopupWindow.onSubmitListener() {
                            @Override
                            public void onSubmitClick(View view, int is_draw, TimeTodoList timeTodoList) {
                                is_dismiss[0] = is_draw;
                                switch (is_draw) {
                                    case 2:
                                        if (timeTodoList != null) {
                                            showTodoModify(timeTodoList);
                                        }
                                        break;
                                    case 1:
                                        remove(timeTodoList, position - 1);
                                        break;
                                    case 3:
                                        initTodoSeqDialog();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        timeTodoInfoPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.time_todo_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        timeTodoInfoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (is_dismiss[0] == 2) {
                                    windowAlpha();
                                }
                            }
                        });
                    }
                } else {
                    // Same fallback as the play button: open the running timer if one is recorded,
                    // otherwise reset this item to status 3.
                    if (CheckIsTiming.getInstance(context).getTimingId() != 0) {
                        toTimeActivity();
                    } else {
                        timeTodoList.setStatus(3);
                        timeTodoAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Sets the activity window to 30 percent opacity at full width and height through its layout
     * attributes.
     */
    private void windowAlpha() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
    }

    /**
     * initCreateTimeTodoPop replaces the popup field on every call, so the item must be loaded
     * after it and into the field's new value.
     */
    private void showTodoModify(TimeTodoList timeTodoList) {
        if (timingTodoFooterViewHolder != null) {
            timingTodoFooterViewHolder.initCreateTimeTodoPop();
            if (timingTodoFooterViewHolder.createTimeTodoPopupWindow != null) {
                timingTodoFooterViewHolder.createTimeTodoPopupWindow.setTimeTodoList(timeTodoList);
            }
        }
    }

    /**
     * A new dialog is built on each call and kept in the field so removeTimeTodo can refresh it
     * while it is showing.
     */
    private void initTodoSeqDialog() {
        timeTodoSeqDialog = new TimeTodoSeqDialog(context);
        timeTodoSeqDialog.setOnSubmitClickListener(new TimeTodoSeqDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(List<TimeTodoSeqInfo> timeTodoSeqInfos, List<TimeTodoList> timeTodoList) {
                // Only the new order is sent; the list argument is ignored, and getSeqResult
                // reloads the list after the server answers.
                seqTimeTodo(timeTodoSeqInfos);
            }

            @Override
            public void onRemoveClick(TimeTodoList timeTodoList, int position) {
                // Positions from this dialog go to remove unchanged, with no header offset, unlike
                // the adapter's info click.
                remove(timeTodoList, position);
            }
        });
        timeTodoSeqDialog.showDialog();
    }

    /**
     * The new order is sent as one parameter holding the Gson JSON of the list; the answer arrives
     * in getSeqResult.
     */
    private void seqTimeTodo(List<TimeTodoSeqInfo> timeTodoList) {
        Map<String, String> params = new HashMap<>();
        params.put("timing_todo_list", new Gson().toJson(timeTodoList));
        getP().seqTimeTodo(context, params);
    }

    /**
     * Reloads page one whatever the response contains, so the list shows the server's stored
     * order.
     */
    public void getSeqResult(BaseModel baseModel) {
        page = 1;
        getData(true);
    }

    /**
     * Asks for confirmation first; items that may own calendar events need both calendar
     * permissions before deletion, type 2 always and other types only when reminder_dayth_arr is
     * non-empty, while the rest are deleted at once.
     */
    private void remove(TimeTodoList timeTodoList, int position) {
        TimeTodoRemoveDialog timeTodoRemoveDialog = new TimeTodoRemoveDialog(context);
        timeTodoRemoveDialog.setOnSubmitClickListener(new TimeTodoRemoveDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean onSubmitClick) {
                if (onSubmitClick) {
                    if (timeTodoList.getType() == 2) {
                        XXPermissions.with(context)
                                .permission(Manifest.permission.READ_CALENDAR)
                                .permission(Manifest.permission.WRITE_CALENDAR)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // Deletion goes ahead only if both permissions are
                                        // granted; a partial grant leaves the item in place.
                                        if (all) {
                                            removeTodo(timeTodoList, position);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            // After a permanent denial the app's permission
                                            // settings screen is opened; an ordinary denial does
                                            // nothing and the item is kept.
                                            XXPermissions.startPermissionActivity(context, permissions);
                                        }
                                    }
                                });
                    } else if (timeTodoList.getType() == 1) {
                        if (timeTodoList.getReminder_dayth_arr() != null && timeTodoList.getReminder_dayth_arr().size() > 0) {
                            XXPermissions.with(context)
                                    .permission(Manifest.permission.READ_CALENDAR)
                                    .permission(Manifest.permission.WRITE_CALENDAR)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                removeTodo(timeTodoList, position);
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            if (never) {
                                                XXPermissions.startPermissionActivity(context, permissions);
                                            }
                                        }
                                    });
                        } else {
                            removeTodo(timeTodoList, position);
                        }
                    } else {
                        if (timeTodoList.getReminder_dayth_arr() != null && timeTodoList.getReminder_dayth_arr().size() > 0) {
                            XXPermissions.with(context)
                                    .permission(Manifest.permission.READ_CALENDAR)
                                    .permission(Manifest.permission.WRITE_CALENDAR)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                removeTodo(timeTodoList, position);
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            if (never) {
                                                XXPermissions.startPermissionActivity(context, permissions);
                                            }
                                        }
                                    });
                        } else {
                            removeTodo(timeTodoList, position);
                        }
                    }
                }
            }
        });
        timeTodoRemoveDialog.showDialog();
    }

    /**
     * Sends the server delete; the presenter hands position back to removeTimeTodo, which removes
     * the local entry.
     */
    private void removeTodo(TimeTodoList timeTodoList, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("todo_id", timeTodoList.getId() + "");
        params.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().removeTimeTodo(context, params, position);
    }

    /**
     * Multiplies by screen density and adds 0.5 before truncating, which rounds positive results
     * to the nearest pixel: 6 dp at density 2.75 gives 16.5 plus 0.5, so 17.
     */
    public int dpToPx(float dp) {
        float densityDpi = getActivity().getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (dp * densityDpi + 0.5f);
    }

    /**
     * Opens the create popup from the empty-state layout; SingleClick throttles repeated taps.
     */
    @OnClick(R.id.create_time_todo_lay)
    @SingleClick(500)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_time_todo_lay:
                if (timingTodoFooterViewHolder != null) {
                    timingTodoFooterViewHolder.initCreateTimeTodoPop();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_timing_todo;
    }

    @Override
    public TimingTodoPresenter newP() {
        return new TimingTodoPresenter();
    }

    /**
     * Unregisters every subscription tied to this fragment, including the footer holder's
     * TargetIconInfo one, which was subscribed with the fragment as owner.
     */
    @Override
    public void onDestroyView() {
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }

    /**
     * Passes false where initData and the bus event pass true; page is reset so setData replaces
     * the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData(false);
    }

    /**
     * Start request for one to-do; success arrives in the public playTimeTodo overload with the
     * same item and button, failure in onPlayError.
     */
    private void playTimeTodo(TimeTodoList timeTodoList, View itemPlayBtn) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
        params.put("todo_id", timeTodoList.getId() + "");
        getP().playTimeTodo(getActivity(), params, timeTodoList, itemPlayBtn);
    }

    /**
     * Enables the play button that was disabled before the request so the user can try again.
     */
    public void onPlayError(NetError error, View itemPlayBtn) {
        itemPlayBtn.setEnabled(true);
        onApiError(error);
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    /**
     * With page always 1, the list is cleared and the refresh spinner stopped, then filled from
     * the response; a non-empty answer is cached per user, an empty one removes the cache and
     * shows the empty-state view.
     */
    public void setData(TimeTodoResult timeTodoResult, boolean isLoadMore) {
        if (page == 1) {
            list.clear();
            refreshLayout.finishRefresh();
        }

        if (timeTodoResult.getResult().getTodo_list() != null && timeTodoResult.getResult().getTodo_list().size() > 0) {
            // Saved under the same per-user key that initCache reads, so the next open shows this
            // list before the network answers.
            aCache.put("todo_list" + AccountManager.getInstance(context).getAccount().getUid(), (Serializable) timeTodoResult.getResult().getTodo_list());
            list.addAll(timeTodoResult.getResult().getTodo_list());
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setVisibility(View.VISIBLE);
            notPlanRl.setVisibility(View.GONE);
        } else {
            refreshLayout.setEnableRefresh(false);
            aCache.remove("todo_list" + AccountManager.getInstance(context).getAccount().getUid());
            notPlanRl.setVisibility(View.VISIBLE);
        }
        // The footer is visible only while the list has items; isVip then chooses between the
        // create button and the VIP prompt.
        timingTodoFooterViewHolder.isShowFooterView(list);
        total_nums = timeTodoResult.getResult().getTotal_nums();
        // The server's limit replaces the default of 8 set in the constructor.
        create_max_nums = timeTodoResult.getResult().getNo_vip_create_max_nums();
        timingTodoFooterViewHolder.isVip(AccountManager.getInstance(context).getUserIsVip(), total_nums, create_max_nums);
        timeTodoAdapter.getLoadMoreModule().loadMoreComplete();
        timeTodoAdapter.notifyDataSetChanged();
    }

    /**
     * True only when the count has reached the limit and the user is neither SVIP nor VIP: a count
     * of 8 with limit 8 and both flags 0 gives true, and VIP flag 1 gives false.
     */
    public boolean isTodoMax() {
        return total_nums >= create_max_nums && accountManager.getUserIsSvip() != 1 && accountManager.getUserIsVip() != 1;
    }

    /**
     * Runs after the server accepts a start: it notifies friends, writes the timer settings, marks
     * the timing as running, and then either messages the item's group or goes straight to
     * updateTimeInfo.
     */
    public void playTimeTodo(PlayTimeTodoResult playTimeTodoResult, TimeTodoList timeTodoList, View itemPlayBtn) {
        if (playTimeTodoResult.getResult() != null) {
            // plan_minute is turned into whole seconds by truncation: 25.5 minutes gives 1530.0,
            // so 1530.
            int plan_time = new Double(playTimeTodoResult.getResult().getPlan_minute() * 60.0).intValue();
            Random ran = new Random();
            // One random index into shareContent is picked per start and used for every friend
            // message sent below.
            int msgIndex = ran.nextInt(SendTimMsgUtil.shareContent.length);
            if (timeTodoList != null && timeTodoList.getNotice_imid() != null && timeTodoList.getNotice_imid().size() > 0) {
                for (int i = 0; i < timeTodoList.getNotice_imid().size(); i++) {
                    SendTimMsgUtil.sendTimeC2cMessage(timeTodoList.getName(), playTimeTodoResult.getResult().getTiming_room_id() + "", timeTodoList.getNotice_imid().get(i), msgIndex);
                }
            }
            AppWhiteListManager.getInstance(context).update_is_alone_whitelist(timeTodoList.getIs_alone_whitelist());
            // The base time is reset to 0 before the mode-specific override, so modes other than 2
            // and 3 start from zero.
            timingManager.updateTimingBaseTime(0);
            timingManager.updatePlanTime(plan_time);
            // Mode 2 starts at plan_time minus one (30 minutes gives 1799 seconds); mode 3 plans
            // 1500 seconds per tomato, so 4 tomatoes give 6000, and starts with base time 1500.
            if (timeTodoList.getTimer_mode() == 2) {
                timingManager.updateTimingBaseTime(plan_time - 1);
            } else if (timeTodoList.getTimer_mode() == 3) {
                timingManager.updatePlanTomatoNum(timeTodoList.getTomato_nums());
                timingManager.updatePlanTime(timeTodoList.getTomato_nums() * 25 * 60);
                timingManager.updateTimingBaseTime(1500);
            }
            timingManager.updateTimer_Mode(timeTodoList.getTimer_mode());
            // Every start from this list records timing type 3.
            timingManager.updateTimingType(3);
            timingManager.updateLearn_mode(timeTodoList.getLearn_mode());
            timingManager.updateTimingName(playTimeTodoResult.getResult().getName());
            TimingManager.getInstance(context).update_is_strict_mode(timeTodoList.getIs_strict_mode() == 1);
            TimingManager.getInstance(context).update_is_xueba_mode(timeTodoList.getIs_xueba_mode() == 1);
            // Storing the server's id makes the click handlers treat a timer as running;
            // Integer.parseInt throws NumberFormatException if the id is not numeric.
            CheckIsTiming.getInstance(context).updateId(Integer.parseInt(playTimeTodoResult.getResult().getId()));
            // Items with a non-empty crowd id first fetch the group info so the group can be
            // messaged; the others open the timer straight away.
            if (!TextUtils.isEmpty(timeTodoList.getCrowd_id())) {
                getGroupInfo(playTimeTodoResult, timeTodoList, itemPlayBtn);
            } else {
                updateTimeInfo(playTimeTodoResult, timeTodoList, itemPlayBtn);
            }
        }
    }

    /**
     * The start data is passed through the presenter so setGroupInfoData can finish the start once
     * the group info arrives.
     */
    private void getGroupInfo(PlayTimeTodoResult playTimeTodoResult, TimeTodoList timeTodoList, View itemPlayBtn) {
        Map<String, String> params = new HashMap<>();
        params.put("crowd_id", timeTodoList.getCrowd_id());
        getP().getGroupInfo(context, params, playTimeTodoResult, timeTodoList, itemPlayBtn);
    }

    /**
     * With a group id, the timer opens from the send listener whether the group message succeeds
     * or fails; without a result or group id it opens directly.
     */
    public void setGroupInfoData(GroupInfoResult groupInfoResult, PlayTimeTodoResult playTimeTodoResult, TimeTodoList timeTodoList, View itemPlayBtn) {
        if (groupInfoResult.getResult() != null) {
            Random ran = new Random();
            int msgIndex = ran.nextInt(SendTimMsgUtil.shareContent.length);
            if (!TextUtils.isEmpty(groupInfoResult.getResult().getGroup_id())) {
                // The listener is set on the shared SendTimMsgUtil instance before sending so it
                // is in place when the send finishes.
                SendTimMsgUtil.getInstance().setOnSendMsgListener(new SendTimMsgUtil.onSendMsgListener() {
                    @Override
                    public void onSuccess() {
                        updateTimeInfo(playTimeTodoResult, timeTodoList, itemPlayBtn);
                    }

                    @Override
                    public void onError() {
                        updateTimeInfo(playTimeTodoResult, timeTodoList, itemPlayBtn);
                    }
                });
                SendTimMsgUtil.sendTimeGroupMessage(groupInfoResult.getResult().getGroup_id(), (int) timeTodoList.getPlan_minute(),
                        timeTodoList.getName(), Integer.parseInt(playTimeTodoResult.getResult().getTiming_room_id()), timeTodoList.getTimer_mode(), msgIndex);
                // Returns so updateTimeInfo runs only once, from the send listener, and not also
                // from the line below.
                return;
            }
        }
        updateTimeInfo(playTimeTodoResult, timeTodoList, itemPlayBtn);
    }

    /**
     * Announces the learn mode on the bus, opens the timer screen chosen by the item's timer mode,
     * sets the item to status 0 after a short delay and enables the play button again.
     */
    private void updateTimeInfo(PlayTimeTodoResult playTimeTodoResult, TimeTodoList timeTodoList, View itemPlayBtn) {
        TimeModeMsg timeModeMsg = new TimeModeMsg(timeTodoList.getLearn_mode());
        timeModeMsg.setIs_strict_mode(timeTodoList.getIs_strict_mode() == 1);
        timeModeMsg.setIs_xueba_mode(timeTodoList.getIs_xueba_mode() == 1);
        // Posted before the activity is started, so the mode message is on the bus before the
        // timer screen appears.
        BusProvider.getBus().post(timeModeMsg);
        if (timeTodoList.getTimer_mode() == 3) {
            TheTomatoTimerActivity.show(context, playTimeTodoResult.getResult().getId() + "");
        } else {
            TheTimerActivity.show(context, playTimeTodoResult.getResult().getId());
        }

        // A Handler built without arguments uses the current thread's Looper; the item changes to
        // status 0 only after 300 milliseconds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                timeTodoList.setStatus(0);
                timeTodoAdapter.notifyDataSetChanged();
            }
        }, 300);
        // The button can be null, so the check guards the re-enable.
        if (itemPlayBtn != null) {
            itemPlayBtn.setEnabled(true);
        }
    }

    /**
     * Called after the server confirms a delete; removes the local entry, cleans up its whitelist
     * and calendar events, then updates the count, footer, tip record, adapter and empty state.
     */
    public void removeTimeTodo(BaseModel baseModel, int p) {
        // Clamps an index past the end to the last item: with 3 items a position of 5 becomes 2.
        if (p > list.size() - 1) {
            p = list.size() - 1;
        }

        TimeTodoList timeTodoList = list.remove(p);
        // Items with their own whitelist (flag 1) also get a delete request for that whitelist
        // keyed by the item id.
        if (timeTodoList.getIs_alone_whitelist() == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("todo_id", timeTodoList.getId() + "");
            getP().deleteWhiteList(context, params);
        }

        boolean isCalendar = false;
        if (timeTodoList.getReminder_dayth_arr() != null && timeTodoList.getReminder_dayth_arr().size() > 0) {
            isCalendar = true;
        }
        // Calendar events are removed by the item's name when it has an expiry date or reminder
        // days, and only if both calendar permissions are granted.
        if (!TextUtils.isEmpty(timeTodoList.getPlan_expiry_date()) || isCalendar) {
            XXPermissions.with(context)
                    .permission(Manifest.permission.READ_CALENDAR)
                    .permission(Manifest.permission.WRITE_CALENDAR)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                CalendarReminderUtils.deleteCalendarEvent(context, timeTodoList.getName());
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });

        }

        timingTodoFooterViewHolder.isShowFooterView(list);
        // The count is lowered locally so the footer and isTodoMax stay right without reloading
        // the list.
        total_nums -= 1;
        timingTodoFooterViewHolder.isVip(AccountManager.getInstance(context).getUserIsVip(), total_nums, create_max_nums);
        todoTipManager.updateIsTip(1);
        todoTipManager.updateTipList(JSON.toJSONString(list));
        timeTodoAdapter.notifyDataSetChanged();
        // If the reorder dialog is open, it is refreshed so it stops showing the deleted item.
        if (timeTodoSeqDialog != null && timeTodoSeqDialog.isShowing()) {
            timeTodoSeqDialog.notifyDataSetChanged();
        }
        // With items left, pull-to-refresh stays on; with none, it is switched off and the
        // empty-state view shown, matching setData.
        if (list.size() > 0) {
            refreshLayout.setEnableRefresh(true);
            notPlanRl.setVisibility(View.GONE);
        } else {
            notPlanRl.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * Stores the new figures for getTodayData to paint next time and repaints the header with flag
     * 2; a response without a result changes nothing.
     */
    public void setTodayDate(TodayDateResult todayDateResult) {
        if (todayDateResult.getResult() != null) {
            StudyRecordInfo studyRecordInfo = new StudyRecordInfo();
            studyRecordInfo.setToday_num(todayDateResult.getResult().getToday_timing());
            studyRecordInfo.setToday_time(todayDateResult.getResult().getToday_study() + "");
            studyRecordInfo.setTotal_num(todayDateResult.getResult().getTotal_timing());
            studyRecordInfo.setTotal_time(todayDateResult.getResult().getTotal_study() + "");
            // Times are stored as strings, which getTodayData parses back with Double.parseDouble.
            TodayDataManager.getInstance(context).updateStudyRecordInfo(studyRecordInfo);
            timingTodoHeaderViewHolder.setHeaderViewData(getActivity(), todayDateResult.getResult().getToday_timing(), todayDateResult.getResult().getToday_study(),
                    todayDateResult.getResult().getTotal_timing(), todayDateResult.getResult().getTotal_study(), 2);
        }
    }

    /**
     * Inflates the header layout, binds its views with ButterKnife and formats the counts and
     * study times; it uses the fragment's context, so it can only be built once that context
     * exists.
     */
    public class TimingTodoHeaderViewHolder {
        @BindView(R.id.user_avatar_img)
        ImageView userAvatarImg;
        @BindView(R.id.user_name_tv)
        TextView userNameTv;
        @BindView(R.id.time_todo_total_tv)
        TickerView timeTotoTotalTv;
        @BindView(R.id.time_todo_total_num_tv)
        TickerView timeTodoTotalNumTv;
        @BindView(R.id.time_todo_total_hour_tv)
        TickerView timeTodoTotalHourTv;
        @BindView(R.id.time_todo_total_hour_date)
        TextView timeTodoTotalHourDate;
        @BindView(R.id.time_todo_total_minute_tv)
        TickerView timeTodoTotalMinuteTv;
        @BindView(R.id.time_todo_total_minute_date)
        TextView timeTodoTotalMinuteDate;
        @BindView(R.id.today_time_tv)
        TextView todayTimeTv;
        @BindView(R.id.complete_time_todo_minute)
        TickerView completeTimeTodoMinute;
        @BindView(R.id.complete_time_todo_minute_unit)
        TextView completeTimeTodoMinuteUnit;
        @BindView(R.id.complete_time_todo_hour)
        TickerView completeTimeTodoHour;
        @BindView(R.id.complete_time_todo_hour_unit)
        TextView completeTimeTodoHourUnit;
        /**
         * Added to the adapter by initView and kept here so the binding and formatting code can
         * reach it.
         */
        private View headerView;
        private DecimalFormat df;

        public TimingTodoHeaderViewHolder() {
            headerView = LayoutInflater.from(context).inflate(R.layout.item_time_todo_header, null);
            ButterKnife.bind(this, headerView);
        }

        /**
         * Shows today's count and minutes, then the total count and minutes; time and
         * total_tima_time are read as minutes, since they are multiplied by 60 to get seconds.
         */
        public void setHeaderViewData(Context context, int total_num, double time, int total_tima_num, double total_tima_time, int flag) {
            Account account = AccountManager.getInstance(context).getAccount();
            ImageLoader.getSingleton().displayCircleImage(headerView.findViewById(R.id.user_avatar_img).getContext(), account.getAvatar(), userAvatarImg);
            userNameTv.setText(account.getNickname());
            df = new DecimalFormat("0.0");
            setTickerView(timeTotoTotalTv);
            timeTotoTotalTv.setText(Integer.toString(total_num));

            setTickerView(completeTimeTodoHour);
            setTickerView(completeTimeTodoMinute);
            // Truncates toward zero, so 90.9 minutes counts as 90.
            int time_int = Double.valueOf(time).intValue();
            // Minutes go to seconds before splitting: 135 minutes is 8100 seconds, giving hour 2
            // and minute 8100 % 3600 / 60 = 15.
            String hour = new DecimalFormat("0").format(time_int * 60 / 3600);
            String minute = new DecimalFormat("0").format(time_int * 60 % 3600 / 60);
            if (time_int > 0) {
                // Under 60 minutes only the minute field shows; from 60 on, the hour field shows,
                // with minutes too unless they are zero or the hours exceed 999.
                if (time_int * 60 >= 3600) {
                    if (Integer.parseInt(hour) > 999) {
                        completeTimeTodoHour.setVisibility(View.VISIBLE);
                        completeTimeTodoHourUnit.setVisibility(View.VISIBLE);
                        completeTimeTodoMinute.setVisibility(View.GONE);
                        completeTimeTodoMinuteUnit.setVisibility(View.GONE);
                        // Above 9999 hours the figure is divided by 10000, truncated to one
                        // decimal and given a W suffix: 12345 hours shows 1.2W.
                        if (Integer.parseInt(hour) > 9999) {
                            String w = div(Integer.parseInt(hour), 1000 * 10);
                            completeTimeTodoHour.setText(w + "W");
                        } else {
                            completeTimeTodoHour.setText("" + hour);
                        }
                    } else if (minute.equals("0")) {
                        completeTimeTodoHour.setVisibility(View.VISIBLE);
                        completeTimeTodoHourUnit.setVisibility(View.VISIBLE);
                        completeTimeTodoMinute.setVisibility(View.GONE);
                        completeTimeTodoMinuteUnit.setVisibility(View.GONE);
                        completeTimeTodoHour.setText("" + hour);
                    } else {
                        completeTimeTodoHour.setVisibility(View.VISIBLE);
                        completeTimeTodoHourUnit.setVisibility(View.VISIBLE);
                        completeTimeTodoMinute.setVisibility(View.VISIBLE);
                        completeTimeTodoMinuteUnit.setVisibility(View.VISIBLE);
                        completeTimeTodoHour.setText("" + hour);
                        completeTimeTodoMinute.setText("" + minute);
                    }
                } else {
                    // Between 1 and 59 minutes the hour field is hidden and the minute field alone
                    // holds the value.
                    completeTimeTodoHour.setVisibility(View.GONE);
                    completeTimeTodoHourUnit.setVisibility(View.GONE);
                    completeTimeTodoMinute.setVisibility(View.VISIBLE);
                    completeTimeTodoMinuteUnit.setVisibility(View.VISIBLE);
                    completeTimeTodoMinute.setText("" + minute);
                }
            } else {
                // Zero or negative time shows a literal 0 in the minute field.
                completeTimeTodoHour.setVisibility(View.GONE);
                completeTimeTodoHourUnit.setVisibility(View.GONE);
                completeTimeTodoMinute.setVisibility(View.VISIBLE);
                completeTimeTodoMinuteUnit.setVisibility(View.VISIBLE);
                completeTimeTodoMinute.setText("0");
            }
            setTickerView(timeTodoTotalNumTv);
            // Total counts above 9999 are shortened the same way: 25300 shows 2.5W.
            if (total_tima_num > 9999) {
                timeTodoTotalNumTv.setText(div(total_tima_num, 1000 * 10) + "W");
            } else {
                timeTodoTotalNumTv.setText(Integer.toString(total_tima_num));
            }
            setTickerView(timeTodoTotalHourTv);
            setTickerView(timeTodoTotalMinuteTv);
            // The total time is truncated to whole minutes; the returned text is not used here.
            setTimeStr((int) total_tima_time);
        }

        /**
         * Updates only the avatar and name, leaving the figures as they are; onResume calls it on
         * each resume.
         */
        public void updateUserInfo(Account account) {
            ImageLoader.getSingleton().displayCircleImage(headerView.findViewById(R.id.user_avatar_img).getContext(), account.getAvatar(), userAvatarImg);
            userNameTv.setText(account.getNickname());
        }

        /**
         * Shared look for every ticker: digits scroll downward, slow toward the end and use the
         * default bold face.
         */
        private void setTickerView(TickerView tickerView) {
            tickerView.setPreferredScrollingDirection(TickerView.ScrollingDirection.DOWN);
            tickerView.setAnimationInterpolator(new DecelerateInterpolator());
            tickerView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        /**
         * Applies the same hour and minute rules to the total-time fields and also returns the
         * value as text with units, for example 75 minutes gives hour 1, minute 15 and 1小时15分钟.
         */
        public String setTimeStr(int time) {
            String hour = new DecimalFormat("0").format(time * 60 / 3600);
            String minute = new DecimalFormat("0").format(time * 60 % 3600 / 60);
            if (time > 0) {
                if (time * 60 >= 3600) {
                    if (Integer.parseInt(hour) > 999) {
                        timeTodoTotalMinuteTv.setVisibility(View.GONE);
                        timeTodoTotalMinuteDate.setVisibility(View.GONE);
                        if (Integer.parseInt(hour) > 9999) {
                            String w = div(Integer.parseInt(hour), 1000 * 10);
                            timeTodoTotalHourTv.setText(w + "W");
                            return w + "W";
                        } else {
                            timeTodoTotalHourTv.setText("" + hour);
                            return hour + "小时";
                        }
                    } else if (minute.equals("0")) {
                        timeTodoTotalMinuteTv.setVisibility(View.GONE);
                        timeTodoTotalMinuteDate.setVisibility(View.GONE);
                        timeTodoTotalHourDate.setVisibility(View.VISIBLE);
                        timeTodoTotalHourTv.setVisibility(View.VISIBLE);
                        timeTodoTotalHourTv.setText("" + hour);
                        return hour + "小时";
                    } else {
                        timeTodoTotalMinuteTv.setVisibility(View.VISIBLE);
                        timeTodoTotalMinuteDate.setVisibility(View.VISIBLE);
                        timeTodoTotalHourDate.setVisibility(View.VISIBLE);
                        timeTodoTotalHourTv.setVisibility(View.VISIBLE);
                        timeTodoTotalHourTv.setText("" + hour);
                        timeTodoTotalMinuteTv.setText("" + minute);
                        return (hour + "小时" + minute + "分钟");
                    }
                } else {
                    timeTodoTotalMinuteTv.setVisibility(View.VISIBLE);
                    timeTodoTotalMinuteDate.setVisibility(View.VISIBLE);
                    timeTodoTotalHourDate.setVisibility(View.GONE);
                    timeTodoTotalHourTv.setVisibility(View.GONE);
                    timeTodoTotalMinuteTv.setText("" + minute);
                    return (minute + "分钟");
                }
            } else {
                timeTodoTotalMinuteTv.setVisibility(View.VISIBLE);
                timeTodoTotalMinuteDate.setVisibility(View.VISIBLE);
                timeTodoTotalHourDate.setVisibility(View.GONE);
                timeTodoTotalHourTv.setVisibility(View.GONE);
                timeTodoTotalMinuteTv.setText("0");
                return ("0分钟");
            }
        }

        /**
         * @param v1 被除数
         * @param v2 除数
         * @return 两个参数的商, 保留一位小数(多余的位数舍去); 商为 1、10、100、1000 时不带小数
         */
        public String div(double v1, double v2) {
            // Building from Double.toString uses the short decimal form of each value rather than
            // its exact binary expansion; a zero divisor throws ArithmeticException, though the
            // callers here always pass 10000.
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            // Keeps one decimal and drops the rest: 19999 / 10000 gives 1.9, never 2.0.
            BigDecimal br = b1.divide(b2, 1, BigDecimal.ROUND_DOWN);
            double v = br.doubleValue();
            // Only 1, 10, 100 and 1000 lose the trailing .0; another whole quotient such as 2
            // still prints 2.0.
            if (v == 1 || v == 10 || v == 100 || v == 1000) {
                return ("" + (int) v);
            }
            return ("" + v);
        }

        /**
         * 提供（相对）精确的除法运算. 当发生除不尽的情况时,由scale参数指 定精度,以后的数字四舍五入.
         *
         * @param v1    被除数
         * @param v2    除数
         * @param scale 表示表示需要精确到小数点以后几位。
         * @return 両个参数的商
         */
        public double div(double v1, double v2, int scale) {
            // A negative scale is rejected before dividing, since it would round to a place left
            // of the decimal point.
            if (scale < 0) {
                throw new IllegalArgumentException("The scale must be a positive integer or zero");
            }

            BigDecimal b1 = new BigDecimal(Double.toString(v1));

            BigDecimal b2 = new BigDecimal(Double.toString(v2));

            // Rounds half up at the requested scale: 2 / 3 at scale 2 gives 0.67, and 1 / 3 gives
            // 0.33.
            BigDecimal br = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP);

            return br.doubleValue();
        }

        @OnClick({R.id.user_avatar_img})
        @SingleClick
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.user_look_ll: // the user box, which the binding taps, holds the avatar
                case R.id.user_avatar_img:
                    // Opens the personal center for the signed-in user's own uid, with 1 as the
                    // first argument.
                    PersonalCenterActivity.show(context, 1, AccountManager.getInstance(context).getAccount().getUid() + "");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Owns the footer with the create button and VIP prompt, plus the create popup and the popups
     * opened from it; its fields hold the popups now open so presenter results can be sent to the
     * right one.
     */
    public class TimingTodoFooterViewHolder {
        private View footerView;
        @BindView(R.id.vip_create_Time_todo_lay)
        LinearLayout vipCreateTimeTodoLay;
        @BindView(R.id.create_time_todo_img)
        ImageView createTimeTodoImg;
        private View dialogView;
        /**
         * Built once in the constructor and reused; setExamData fills and shows it, and its pick
         * is forwarded to the current create popup.
         */
        private RelationExamPopWindows relationExamPopWindows;
        private DiyCompleteAdapter adapter;
        private List<MeasureWordResult.ResultBean> measureWordList;
        /**
         * Replaced by setMeasureWordList each time the list arrives; item and footer clicks in the
         * bubble dismiss it.
         */
        private BubbleDialog mBubbleDialog;
        /**
         * Replaced on every initCreateTimeTodoPop call; nested callbacks read this field when they
         * fire, so they act on the newest popup.
         */
        private CreateTimeTodoPopupWindow createTimeTodoPopupWindow;
        private TodoNormalModePopWindows todoNormalModePopWindows;
        private TodoXiguanModePopWindows todoXiguanModePopWindows;
        private TodoTargetModePopWindows todoTargetModePopWindows;
        /**
         * Passed to every TipTimeDialog created below.
         */
        private int index;

        /**
         * Inflates and binds the footer, builds the exam popup and subscribes to TargetIconInfo
         * events with the fragment as owner, so onDestroyView removes that subscription too.
         */
        public TimingTodoFooterViewHolder() {
            footerView = LayoutInflater.from(context).inflate(R.layout.item_time_todo_footer, null);
            ButterKnife.bind(this, footerView);
            // A pick, or null when cleared, is passed to the create popup only while one exists.
            relationExamPopWindows = new RelationExamPopWindows(context, new RelationExamPopWindows.onSubmitListener() {
                @Override
                public void onSubmit(View view, MyCalenderBean myCalenderBean) {
                    if (createTimeTodoPopupWindow != null) {
                        if (myCalenderBean != null) {
                            createTimeTodoPopupWindow.setMyCalenderBean(myCalenderBean);
                        } else {
                            createTimeTodoPopupWindow.setMyCalenderBean(null);
                        }
                    }
                }
            });

            // An icon posted on the bus is applied to the create popup only while one exists.
            BusProvider.getBus().subscribe(TimingTodoFragment.this, new RxBus.Callback<TargetIconInfo>() {
                @Override
                public void onEvent(TargetIconInfo targetIconInfo) {
                    if (createTimeTodoPopupWindow != null) {
                        createTimeTodoPopupWindow.setTargetIcon(targetIconInfo);
                    }
                }
            });
        }

        /**
         * Below the limit the create button shows; at or above it the button shows only for VIP or
         * SVIP users and the VIP prompt replaces it otherwise: count 8, limit 8, both flags 0
         * shows the prompt.
         */
        public void isVip(int is_vip, int total_nums, int create_max_nums) {
            if (total_nums >= create_max_nums) {
                if (is_vip == 1) {
                    vipCreateTimeTodoLay.setVisibility(View.GONE);
                    createTimeTodoImg.setVisibility(View.VISIBLE);
                } else {
                    if (AccountManager.getInstance(context).getUserIsSvip() == 1) {
                        vipCreateTimeTodoLay.setVisibility(View.GONE);
                        createTimeTodoImg.setVisibility(View.VISIBLE);
                    } else {
                        vipCreateTimeTodoLay.setVisibility(View.VISIBLE);
                        createTimeTodoImg.setVisibility(View.GONE);
                    }
                }
            } else {
                vipCreateTimeTodoLay.setVisibility(View.GONE);
                createTimeTodoImg.setVisibility(View.VISIBLE);
            }
        }

        /**
         * A null or empty list hides the footer, so neither the create button nor the VIP prompt
         * shows in the empty state.
         */
        public void isShowFooterView(List<TimeTodoList> list) {
            if (list != null && list.size() > 0) {
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.GONE);
            }
        }

        /**
         * The VIP prompt opens BuyActivity with 0; the create image opens the create popup.
         */
        @OnClick({R.id.vip, R.id.create_time_todo_img})
        @SingleClick(600)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.vip:
                    BuyActivity.show(context, 0);
                    break;
                case R.id.create_time_todo_img:
                    initCreateTimeTodoPop();
                    break;
                default:
                    break;
            }
        }

        /**
         * Builds a new create popup and routes its action codes: 1 icon, 2 to-do mode, 3 learning
         * mode, 4 linked exam, 5 crowd and 6 friends to notify; results are written back into the
         * current popup.
         */
        public void initCreateTimeTodoPop() {
            createTimeTodoPopupWindow = new CreateTimeTodoPopupWindow(context);
            createTimeTodoPopupWindow.setOnSubmitClickListener(new CreateTimeTodoPopupWindow.onSubmitListener() {
                @Override
                public void onCreateTimeTodo(CreateTimeTodoInfo createTimeTodoInfo) {

                }

                @Override
                public void onSubmitClick(View view, int action) {
                    // Codes the switch does not list fall through without any action.
                    switch (action) {
                        case 2:
                            TodoModePopWindows todoModePopWindows = new TodoModePopWindows(context);
                            todoModePopWindows.setOnSubmitListener(new TodoModePopWindows.onSubmitListener() {
                                @Override
                                public void onSubmit(int todo_mode) {
                                    if (createTimeTodoPopupWindow != null) {
                                        // Each mode popup is stored in a field so later presenter
                                        // results (measure words) and dialogs can reach it.
                                        if (todo_mode == 2) {
                                            todoTargetModePopWindows = new TodoTargetModePopWindows(context);
                                            todoTargetModePopWindows.setOnSubmitListener(new TodoTargetModePopWindows.onSubmitListener() {
                                                @Override
                                                public void onSubmit(View view, int type) {
                                                    // Target popup actions: 1 picks a completion date, 2
                                                    // opens the measure-word bubble anchored at the
                                                    // tapped view, 3 picks a tip time.
                                                    switch (type) {
                                                        case 1:
                                                            SetOverDateDialog setOverDateDialog = new SetOverDateDialog(context);
                                                            setOverDateDialog.setOnSubmitClickListener(new SetOverDateDialog.onSubmitListener() {
                                                                @Override
                                                                public void onSubmitClick(String endTime) {
                                                                    // An empty end time leaves the completion date
                                                                    // unchanged.
                                                                    if (!TextUtils.isEmpty(endTime)) {
                                                                        if (todoTargetModePopWindows != null) {
                                                                            todoTargetModePopWindows.setCompleteDate(endTime);
                                                                        }
                                                                    }
                                                                }
                                                            });
                                                            setOverDateDialog.showDialog();
                                                            break;
                                                        case 2:
                                                            initDialog(view);
                                                            break;
                                                        case 3:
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
                                                        default:
                                                            break;
                                                    }
                                                }

                                                // Saving copies the chosen mode and the collected
                                                // info, or null, into the create popup; the same
                                                // pattern is used for all three mode popups.
                                                @Override
                                                public void onSave(CreateTimeTodoInfo createTimeTodoInfo) {
                                                    if (createTimeTodoPopupWindow != null) {
                                                        createTimeTodoPopupWindow.setTodo_mode(todo_mode);
                                                        if (createTimeTodoInfo != null) {
                                                            createTimeTodoPopupWindow.setCreateTimeTodoInfo(createTimeTodoInfo);
                                                        } else {
                                                            createTimeTodoPopupWindow.setCreateTimeTodoInfo(null);
                                                        }
                                                    }
                                                }
                                            });
                                            // An item being edited is loaded only if its type
                                            // matches the popup: 2 for target, 1 for XiGuan and 0
                                            // for normal.
                                            if (createTimeTodoPopupWindow.getTimeTodoList() != null && createTimeTodoPopupWindow.getTimeTodoList().getType() == 2) {
                                                todoTargetModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                                            }
                                            todoTargetModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.time_todo_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            todoTargetModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                @Override
                                                public void onDismiss() {
                                                    // Closing a mode popup sets the status bar back to
                                                    // transparent.
                                                    StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                                }
                                            });
                                        } else if (todo_mode == 1) {
                                            // XiGuan actions: 1 opens the measure-word bubble, 2
                                            // picks a tip time; the tip result, even null, is
                                            // passed through.
                                            todoXiguanModePopWindows = new TodoXiguanModePopWindows(context);
                                            todoXiguanModePopWindows.setOnSubmitListener(new TodoXiguanModePopWindows.onSubmitListener() {
                                                @Override
                                                public void onSubmit(View view, int type) {
                                                    switch (type) {
                                                        case 1:
                                                            initDialog(view);
                                                            break;
                                                        case 2:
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
                                                        default:
                                                            break;
                                                    }
                                                }

                                                @Override
                                                public void onSave(CreateTimeTodoInfo createTimeTodoInfo) {
                                                    if (createTimeTodoPopupWindow != null) {
                                                        createTimeTodoPopupWindow.setTodo_mode(todo_mode);
                                                        if (createTimeTodoInfo != null) {
                                                            createTimeTodoPopupWindow.setCreateTimeTodoInfo(createTimeTodoInfo);
                                                        } else {
                                                            createTimeTodoPopupWindow.setCreateTimeTodoInfo(null);
                                                        }
                                                    }
                                                }
                                            });
                                            // Loads the edited item only when its type is 1, the
                                            // XiGuan type.
                                            if (createTimeTodoPopupWindow.getTimeTodoList() != null && createTimeTodoPopupWindow.getTimeTodoList().getType() == 1) {
                                                todoXiguanModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                                            }
                                            todoXiguanModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.time_todo_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            todoXiguanModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                @Override
                                                public void onDismiss() {
                                                    StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                                }
                                            });
                                        } else {
                                            // The normal popup has one action, 1, which picks a
                                            // tip time.
                                            todoNormalModePopWindows = new TodoNormalModePopWindows(context);
                                            todoNormalModePopWindows.setOnSubmitListener(new TodoNormalModePopWindows.onSubmitListener() {
                                                @Override
                                                public void onSubmit(int type) {
                                                    // Other action codes from the normal popup are
                                                    // ignored.
                                                    if (type == 1) {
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
                                                    }
                                                }

                                                @Override
                                                public void onSave(CreateTimeTodoInfo createTimeTodoInfo) {
                                                    if (createTimeTodoPopupWindow != null) {
                                                        createTimeTodoPopupWindow.setTodo_mode(todo_mode);
                                                        if (createTimeTodoInfo != null) {
                                                            createTimeTodoPopupWindow.setCreateTimeTodoInfo(createTimeTodoInfo);
                                                        } else {
                                                            createTimeTodoPopupWindow.setCreateTimeTodoInfo(null);
                                                        }
                                                    }
                                                }
                                            });
                                            // Loads the edited item only when its type is 0, the
                                            // normal type.
                                            if (createTimeTodoPopupWindow.getTimeTodoList() != null && createTimeTodoPopupWindow.getTimeTodoList().getType() == 0) {
                                                todoNormalModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                                            }
                                            todoNormalModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.time_todo_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            todoNormalModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                @Override
                                                public void onDismiss() {
                                                    StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                                }
                                            });
                                        }
                                        // Darkens the status bar to translucent black while the
                                        // chosen mode popup is open.
                                        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));
                                    }
                                }
                            });
                            // The status bar is darkened before the mode chooser is shown, the
                            // same color used by the other popups.
                            StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));
                            todoModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.time_todo_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            break;
                        case 3:
                            // Opens the learning-mode popup with 1 as its last argument; its
                            // submit sets strict, XiGuan-ba and whitelist flags on the create
                            // popup.
                            TimingModePopWindows learnModePopWindows = new TimingModePopWindows(context, new TimingModePopWindows.onSubmitListener() {
                                @Override
                                public void onSubmit(int is_strict_mode, int is_xueba_mode, int is_alone_whitelist) {
                                    if (createTimeTodoPopupWindow != null) {
                                        createTimeTodoPopupWindow.setLearn_mode(is_strict_mode, is_xueba_mode, is_alone_whitelist);
                                    }
                                }
                            }, 1);
                            // The item being edited, if any, is loaded so its current settings
                            // show.
                            learnModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                            StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));
                            learnModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.time_todo_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            learnModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                    // On close, the app list JSON and its update flag are copied
                                    // back into the create popup.
                                    createTimeTodoPopupWindow.setAppListJson(learnModePopWindows.getAppListJson(), learnModePopWindows.getIsUpdate());
                                }
                            });
                            // Preloads the create popup's current flags; this runs after
                            // showAtLocation, so the popup is already on screen.
                            learnModePopWindows.setLearn_mode(createTimeTodoPopupWindow.is_strict_mode, createTimeTodoPopupWindow.is_xueba_mode, createTimeTodoPopupWindow.is_alone_whitelist);
                            break;
                        case 4:
                            // The answer arrives in the fragment's setExamData, which hands it to
                            // this holder to fill and show the exam popup.
                            getMyCalenderList();
                            break;
                        case 5:
                            // The crowd picked is stored in the create popup; the crowd id later
                            // decides in playTimeTodo whether a group message is sent.
                            UserCrowdListPopWindows userCrowdListPopWindows = new UserCrowdListPopWindows(context, new UserCrowdListPopWindows.onSubmitListener() {
                                @Override
                                public void onSubmit(View view, CrowdResultBean crowdResultBean) {
                                    if (createTimeTodoPopupWindow != null) {
                                        createTimeTodoPopupWindow.setCrowd_info(crowdResultBean);
                                    }
                                }
                            });
                            userCrowdListPopWindows.showAtLocation((View) getActivity().findViewById(R.id.time_todo_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            break;
                        case 6:
                            // Receives the current friend notify list and the edited item so
                            // existing choices are marked; the list picked replaces the create
                            // popup's friend info.
                            UserFriendListPopWindows userFriendListPopWindows = new UserFriendListPopWindows(context, new UserFriendListPopWindows.onSubmitListener() {
                                @Override
                                public void onSubmit(View view, List<FriendStudyListBean> connectDeviceBeenList) {
                                    if (createTimeTodoPopupWindow != null) {
                                        createTimeTodoPopupWindow.setFriend_Info(connectDeviceBeenList);
                                    }
                                }
                            }, createTimeTodoPopupWindow.friendNotifyList);
                            userFriendListPopWindows.setNotify_imid(createTimeTodoPopupWindow.getTimeTodoList());
                            userFriendListPopWindows.showAtLocation((View) getActivity().findViewById(R.id.time_todo_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            break;
                        case 1:
                            TodoIconPopupWindow todoIconInfo = new TodoIconPopupWindow(context);
                            todoIconInfo.setOnSubmitClickListener(new TodoIconPopupWindow.onSubmitListener() {
                                @Override
                                public void onSubmitClick(TargetIconInfo targetIconInfo) {
                                    // A null icon leaves the current icon unchanged.
                                    if (targetIconInfo != null) {
                                        createTimeTodoPopupWindow.setTargetIcon(targetIconInfo);
                                    }
                                }
                            });
                            StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));
                            todoIconInfo.showAtLocation((View) getActivity().findViewById(R.id.time_todo_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            todoIconInfo.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                }
                            });
                            break;
                    }
                }
            });
            // The popup was just built, so it is shown unless it is already on screen.
            if (!createTimeTodoPopupWindow.isShowing()) {
                createTimeTodoPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.time_todo_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }

        /**
         * The result reaches setExamData in this holder through the fragment.
         */
        public void getMyCalenderList() {
            Map<String, String> params = new HashMap<>();
            params.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            getP().getMyCalenderList(context, params);
        }

        /**
         * Same rounding as the fragment's dpToPx, but reads density through context instead of
         * getActivity().
         */
        public int dpToPx(float dp) {
            float densityDpi = context.getApplicationContext().getResources().getDisplayMetrics().density;
            return (int) (dp * densityDpi + 0.5f);
        }

        /**
         * Needs initDialog to have run, since that creates measureWordList, adapter and
         * dialogView; each answer refills the list and builds a new bubble anchored at the tapped
         * view, and an empty answer shows no bubble.
         */
        public void setMeasureWordList(MeasureWordResult measureWordResult, View view) {
            // Clears the previous entries so repeated requests do not add duplicates.
            if (measureWordList != null && measureWordList.size() > 0) {
                measureWordList.clear();
            }
            if (measureWordResult.getResult() != null && measureWordResult.getResult().size() > 0) {
                measureWordList.addAll(measureWordResult.getResult());
                adapter.notifyDataSetChanged();
                if (mBubbleDialog != null) {
                    // The earlier bubble's views are removed before dialogView is added to a new
                    // bubble.
                    mBubbleDialog.removeAllViews();
                }
                BubbleLayout bubbleLayout = new BubbleLayout(context);
                // The bubble's pointer is 6 dp long and 4 dp wide, converted with dpToPx.
                bubbleLayout.setLookLength(dpToPx(6));
                bubbleLayout.setLookWidth(dpToPx(4));
                // The bubble opens below the tapped view, with TOP as the second position given.
                mBubbleDialog = new BubbleDialog(context)
                        .addContentView(dialogView)
                        .setClickedView(view)
                        .setBubbleLayout(bubbleLayout)
                        .setPosition(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.TOP)
                        .setThroughEvent(false, true);
                mBubbleDialog.show();
            }
        }

        /**
         * A new measure word goes to the open XiGuan popup, or else the open target popup; the
         * success toast shows whenever a result exists, even if its id is empty.
         */
        public void getResult(CreateMeasureWordResult createMeasureWordResult) {
            if (createMeasureWordResult.getResult() != null) {
                CreateMeasureWordResult.ResultBean resultBean = createMeasureWordResult.getResult();
                if (!TextUtils.isEmpty(resultBean.getId())) {
                    // Integer.parseInt throws NumberFormatException if the returned id is not
                    // numeric.
                    if (todoXiguanModePopWindows != null && todoXiguanModePopWindows.isShowing()) {
                        todoXiguanModePopWindows.setMeasure_word_id(Integer.parseInt(resultBean.getId()), resultBean.getName());
                    } else if (todoTargetModePopWindows != null && todoTargetModePopWindows.isShowing()) {
                        todoTargetModePopWindows.setMeasure_word_id(Integer.parseInt(resultBean.getId()), resultBean.getName());
                    }
                }
                ToastView.toast(context, "创建成功！");
            }
        }

        /**
         * Creates a measure word by name; the answer comes back through setCreateMeasureWord into
         * getResult.
         */
        private void createMeasureWord(String name) {
            Map<String, String> params = new HashMap<>();
            params.put("name", name);
            getP().createMeasureWord(context, params);
        }

        /**
         * The tapped view is sent to the presenter and back so setMeasureWordList can anchor the
         * bubble to it.
         */
        private void getMeasureWordList(View view) {
            Map<String, String> params = new HashMap<>();
            params.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            getP().getMeasureWordList(context, params, view);
        }

        /**
         * Builds a new list, content view and adapter on every call, then requests the words; the
         * bubble appears only when they arrive.
         */
        private void initDialog(View view) {
            measureWordList = new ArrayList<>();
            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_diy_complete, null);
            RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
            adapter = new DiyCompleteAdapter(context, measureWordList);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Choosing a word sets it on the open XiGuan popup, or else on the open target popup,
            // then closes the bubble.
            adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    MeasureWordResult.ResultBean resultBean = measureWordList.get(position + 1);
                    if (todoXiguanModePopWindows != null && todoXiguanModePopWindows.isShowing()) {
                        todoXiguanModePopWindows.setMeasure_word_id(resultBean.getMeasure_word_id(), resultBean.getName());
                    } else if (todoTargetModePopWindows != null && todoTargetModePopWindows.isShowing()) {
                        todoTargetModePopWindows.setMeasure_word_id(resultBean.getMeasure_word_id(), resultBean.getName());
                    }
                    if (mBubbleDialog != null) {
                        mBubbleDialog.dismiss();
                    }
                }
            });

            // The adapter's footer opens the custom measure-word dialog and closes the bubble; a
            // save (is_save 1) sends createMeasureWord.
            adapter.setFooterViewOnClickListener(new DiyCompleteAdapter.footerViewOnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBubbleDialog != null) {
                        // Acts only while a bubble exists, so a click before the first list
                        // arrives does nothing.
                        ZiDingYiLiangCiDialog ziDingYiLiangCiDialog = new ZiDingYiLiangCiDialog(context, "", "", "页、个、公里", "", 0, false);
                        ziDingYiLiangCiDialog.setOnSubmitClickListener(new ZiDingYiLiangCiDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick(View view, String content, int is_save) {
                                if (is_save == 1) {
                                    createMeasureWord(content);
                                }
                            }
                        });
                        ziDingYiLiangCiDialog.showDialog(true);
                        mBubbleDialog.dismiss();
                    }
                }
            });
            // Called last so the adapter and list exist before setMeasureWordList fills them.
            getMeasureWordList(view);
        }

        /**
         * Loads exam data only when the list is non-empty, yet the popup is shown in both cases,
         * so an empty answer opens it with whatever it held before.
         */
        public void setExamData(MyCalenderResult myCalenderResult) {
            if (myCalenderResult.getResult().getList() != null && myCalenderResult.getResult().getList().size() > 0) {
                if (relationExamPopWindows != null) {
                    relationExamPopWindows.setData(myCalenderResult.getResult().getList(), myCalenderResult.getResult().getNow_time(), 1);
                }
            }

            // Anchored at the same time_todo_lay view as the other popups, found through context
            // rather than getActivity().
            if (relationExamPopWindows != null) {
                relationExamPopWindows.showAtLocation((View) context.findViewById(R.id.time_todo_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * Reads an asset text file line by line and joins the lines with no separators, so line breaks
     * are lost.
     */
    public String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // try-with-resources closes the reader, and with it the asset stream, even when a read
            // fails.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // On IOException the trace is printed and the text read so far, possibly empty, is
            // returned.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Stores both flags in AccountManager; the footer is not redrawn here, so it picks them up the
     * next time setData or removeTimeTodo runs.
     */
    public void setVipData(RoomVipResult roomVipResult) {
        is_vip = roomVipResult.getResult().getVip().getIs_vip();
        is_svip = roomVipResult.getResult().getVip().getIs_svip();
        AccountManager.getInstance(context).updateUserIsVip(is_vip);
        AccountManager.getInstance(context).updateUserIsSVip(is_svip);
    }

    /**
     * Forwards the presenter's calendar answer to the footer holder, which fills and shows the
     * exam popup.
     */
    public void setExamData(MyCalenderResult myCalenderResult) {
        timingTodoFooterViewHolder.setExamData(myCalenderResult);
    }

    /**
     * Forwards a newly created measure word to the footer holder, which applies it to whichever
     * mode popup is open.
     */
    public void setCreateMeasureWord(CreateMeasureWordResult createMeasureWordResult) {
        timingTodoFooterViewHolder.getResult(createMeasureWordResult);
    }

    /**
     * Forwards the measure-word list and the tapped view to the footer holder, which shows them in
     * a bubble anchored at that view.
     */
    public void setMeasureWordList(MeasureWordResult measureWordResult, View view) {
        timingTodoFooterViewHolder.setMeasureWordList(measureWordResult, view);
    }
}
