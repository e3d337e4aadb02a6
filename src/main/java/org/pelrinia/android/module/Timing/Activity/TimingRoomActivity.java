/*
 * Runs a shared timing room: a grid of the members who are timing in the room, each with a counter
 * that advances once a second, plus entry points to start a new timer, run a saved to-do plan, or
 * share the room. initData reads the room id from the intent, builds the views and popups, and
 * sends presenter requests. The public methods that take result objects fill the grid, the to-do
 * dialog, the exam picker, the music sheet and the share text. Starting a timer writes its
 * settings into the TimingManager and CheckIsTiming singletons and posts a TimeModeMsg on the bus.
 * It then opens TheTomatoTimerActivity when the timer mode is 3, and TheTimerActivity otherwise.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.rxbus.RxBus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshMyCalendar;
import org.pelrinia.android.lib.Message.TimeModeMsg;
import org.pelrinia.android.lib.model.AppWhiteListManager;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.lib.utils.SendTimMsgUtil;
import org.pelrinia.android.lib.widget.BottomDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.dialog.TimeTodoListDialog;
import org.pelrinia.android.lib.widget.pop.CreateTimePopupWindow;
import org.pelrinia.android.lib.widget.pop.RelationExamPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareRoomBoardPopWindows;
import org.pelrinia.android.lib.widget.pop.TimingModePopWindows;
import org.pelrinia.android.lib.widget.pop.TimingRoomUserPopWindows;
import org.pelrinia.android.lib.widget.pop.UserCrowdListPopWindows;
import org.pelrinia.android.lib.widget.pop.UserCrowdTaskPopWindows;
import org.pelrinia.android.lib.widget.pop.UserFriendListPopWindows;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskListBean;
import org.pelrinia.android.module.Crowd.Model.GroupInfoResult;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.pelrinia.android.module.Room.Model.RoomShareResult;
import org.pelrinia.android.module.Timing.Adapter.TimeMusicAdapter;
import org.pelrinia.android.module.Timing.Adapter.TimingRoomAdapter;
import org.pelrinia.android.module.Timing.Model.CreateTimeResult;
import org.pelrinia.android.module.Timing.Model.CreateTodoResult;
import org.pelrinia.android.module.Timing.Model.MusicListBean;
import org.pelrinia.android.module.Timing.Model.MusicListResult;
import org.pelrinia.android.module.Timing.Model.PlayTimeTodoResult;
import org.pelrinia.android.module.Timing.Model.TimeInfo;
import org.pelrinia.android.module.Timing.Model.TimeRoomUser;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TimeTodoResult;
import org.pelrinia.android.module.Timing.Model.TimingRoomBean;
import org.pelrinia.android.module.Timing.Model.TimingRoomResult;
import org.pelrinia.android.module.Timing.Model.TogetherRoomList;
import org.pelrinia.android.module.Timing.Model.UpdateTogetherInfoMsg;
import org.pelrinia.android.module.Timing.persent.TimingRoomPresenter;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.ButtonTimingMusic;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;
import org.melrodor.mvp.widget.statusbar.StatusBarCompat;

public class TimingRoomActivity extends XActivity<TimingRoomPresenter> {
    @BindView(R.id.timing_room_recyclerview)
    RecyclerView timingRoomRecyclerview;
    /**
     * Members currently shown in the grid. setRoomData clears and refills it in place, and it also
     * supplies the share name and the invitation code.
     */
    private List<TimingRoomBean> lists;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.timing_room_share)
    ImageView timingRoomShare;
    @BindView(R.id.timing_room_share_lay)
    RelativeLayout timingRoomShareLay;
    @BindView(R.id.timing_room_title)
    TextView timingRoomTitle;
    @BindView(R.id.together_time_plan)
    LinearLayout togetherTimePlan;
    @BindView(R.id.together_time_study)
    LinearLayout togetherTimeStudy;
    @BindView(R.id.timing_room_ll)
    LinearLayout timingRoomLl;
    /**
     * Rebuilt on every setRoomData call, with a display mode and column count that depend on how
     * many members there are.
     */
    private TimingRoomAdapter adapter;
    /**
     * Drives the once-a-second tick that advances baseTimer. initTime replaces it, and onDestroy
     * clears its queue.
     */
    private Handler mTimeHandler;
    /**
     * Built in initView as a 3-second timer that only finishes the activity. The empty-room branch
     * of setRoomData is what starts it.
     */
    private CountDownTimer countDownTimer;
    private MessageTipDialog messageTipDialog;
    private RelationExamPopWindows relationExamPopWindows;
    private CreateTimePopupWindow createTimeDialog;
    /**
     * Room id from the "id" intent extra. It is sent as timing_room_id or room_id in the room,
     * share, timer and to-do requests.
     */
    private String id;
    private ShareRoomBoardPopWindows shareBoardPopWindows;
    private int page = 1;
    private TimingManager timingManager;
    private int musicPage = 1;
    private int roomPage = 1;

    private BottomSheetDialog mBottomSheetDialog;
    private TimeMusicAdapter mTimeMusicAdapter;
    private List<MusicListBean> musicList;
    /**
     * Seconds counted locally since the room data was last reset. Each tick increments it, each
     * member bean receives it as base time, and it is set back to 0 when an UpdateTogetherInfoMsg
     * arrives.
     */
    private int baseTimer = 0;
    private TimingRoomUserPopWindows timingRoomUserPopWindows;
    private RecyclerView mMusicRecycler;
    /**
     * Default share text. setShareData replaces it only when the server returns a non-empty
     * string.
     */
    private String shareContent = "我在番鱼APP学习，快来加入吧！";
    private AccountManager mAccountManager;
    private TimeTodoListDialog timeTodoListDialog;
    private List<TimeTodoList> todoList;
    private TodoTipManager todoTipManager;

    /**
     * The "id" extra put here is the one initData reads back into the id field.
     */
    public static void show(Activity context, String id) {
        Router.newIntent(context).to(TimingRoomActivity.class).putString("id", id).launch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#111111"));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Asks the presenter for the current user's time to-do list. The page argument is not put into
     * the request map.
     */
    public void getData(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");

        getP().getTimeTodoList(context, map, true);
    }

    /**
     * Asks for the user's calendar list. setExamData passes the MyCalenderResult form of this data
     * to the exam picker, and a RefreshMyCalendar event repeats the request.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");

        getP().getMyCalenderList(context, map);
    }

    public void getShareData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("room_id", id + "");
        map.put("type", "2");
        getP().getShareData(this.context, map);
    }

    /**
     * An empty server string keeps the previous share text, so the default text stays until a real
     * one arrives.
     */
    public void setShareData(RoomShareResult result) {
        if (!TextUtils.isEmpty(result.getResult().getStr()))
            shareContent = result.getResult().getStr();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_timing_room;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        lists = new ArrayList<>();
        todoList = new ArrayList<>();
        id = getIntent().getStringExtra("id");
        initView();
        getData(page);
        getRoomData();
        getData();
        getShareData();
        // This subscription and the one in initView are both released by the unregister call in
        // onDestroy.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshMyCalendar>() {
            @Override
            public void onEvent(RefreshMyCalendar o) {
                getData();
            }
        });
    }

    public void initTipData() {
        if (todoTipManager.isInitTip() == 1) {
            String tipList = todoTipManager.getToDoList();
            if (!TextUtils.isEmpty(tipList)) {
                List<TimeTodoList> lists = JSON.parseArray(tipList, TimeTodoList.class);
                if (lists != null && lists.size() > 0) {
                    for (int i = 0; i < lists.size(); i++) {
                        lists.get(i).setIsTip(1);
                        if (todoList != null && todoList.size() > 0) {
                            // The scan breaks on the first matching id. Reaching the last index
                            // with no match appends the stored item. The list then grows by one,
                            // so the next pass meets that new item, matches it, and breaks.
                            for (int j = 0; j < todoList.size(); j++) {
                                if (lists.get(i).getId() == todoList.get(j).getId()) {
                                    break;
                                }
                                if (j == todoList.size() - 1) {
                                    todoList.add(lists.get(i));
                                }
                            }
                        } else {
                            todoList.add(lists.get(i));
                        }
                    }
                    // Saves the merged list only when the stored list was non-empty, so an empty
                    // store leaves the saved tips as they were.
                    todoTipManager.updateTipList(JSON.toJSONString(todoList));
                }
            }
        } else {
            // First-run path, taken whenever the tip flag is not 1.
            String fileName = "plan.json";
            String result = getJson(fileName);
            if (!TextUtils.isEmpty(result)) {
                List<TimeTodoList> lists = JSON.parseArray(result, TimeTodoList.class);
                if (lists != null && lists.size() > 0) {
                    for (int i = 0; i < lists.size(); i++) {
                        lists.get(i).setIsTip(1);
                        todoList.add(lists.get(i));
                    }
                    todoTipManager.updateIsTip(1);
                    todoTipManager.updateTipList(JSON.toJSONString(todoList));
                }
            }
        }
    }

    /**
     * Joins the asset's lines without line separators. On an IOException it returns whatever was
     * read before the failure, which is an empty string if opening failed, and both callers skip
     * an empty result.
     */
    public String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public void setData(TimeTodoResult result, boolean havaData) {
        todoList.clear();
        if (result.getResult() != null && result.getResult().getTodo_list().size() > 0) {
            todoList.addAll(result.getResult().getTodo_list());
        }
        // The dialog is built once, on the first result. Later results only refresh it, with
        // total_nums as the count, or the list size when the result body is null.
        if (timeTodoListDialog == null) {
            timeTodoListDialog = new TimeTodoListDialog(context, todoList);
            timeTodoListDialog.setOnSubmitClickListener(new TimeTodoListDialog.onSubmitListener() {
                @Override
                public void onSubmitClick(View view, int type, TimeTodoList timeTodoList, int index) {
                    switch (type) {
                        // Type 1 runs a plan. A negative id goes through createTodoPlan first, and
                        // getResult then stores the server id and plays the plan. Type 2 opens the
                        // screen of the timer that is already running, chosen by timer mode 3 as
                        // elsewhere.
                        case 1:
                            if (timeTodoList.getId() < 0) {
                                createTodoPlan(timeTodoList, index);
                            } else {
                                playTimeTodo(timeTodoList);
                            }
                            break;
                        case 2:
                            if (timingManager.getTimer_Mode() == 3) {
                                TheTomatoTimerActivity.show(context, CheckIsTiming.getInstance(context).getTimingId() + "");
                            } else {
                                TheTimerActivity.show(context, CheckIsTiming.getInstance(context).getTimingId() + "");
                            }
                            break;
                    }
                    // Reached for every type, including types other than 1 and 2, so any submit
                    // closes the dialog.
                    timeTodoListDialog.dismiss();
                }
            });
        } else {
            timeTodoListDialog.notifyDataSetChanged(todoList, result.getResult() != null ? result.getResult().getTotal_nums() : todoList.size());
        }
    }

    /**
     * The item at pos gets the server-assigned id and replaces the old entry. The whole list is
     * saved as the tip list with the flag set to 1, and the dialog is refreshed before the plan is
     * played.
     */
    public void getResult(CreateTodoResult result, TimeTodoList timeTodoList, int pos) {
        timeTodoList.setId(result.getResult().getTodo_id());
        todoList.set(pos, timeTodoList);
        todoTipManager.updateIsTip(1);
        todoTipManager.updateTipList(JSON.toJSONString(todoList));
        timeTodoListDialog.notifyDataSetChanged(todoList, todoList.size());
        playTimeTodo(timeTodoList);
    }

    /**
     * Builds the create-plan form from the item. Optional fields are sent only when set:
     * tomato_nums when it is above 0, dayth_arr when the list is non-empty, reminders when a
     * period is given, the expiry date when it is non-empty, and examination_id when it is
     * non-zero.
     */
    private void createTodoPlan(TimeTodoList timeTodoList, int index) {
        Map<String, String> map = new HashMap<>();
        map.put("name", timeTodoList.getName());
        map.put("plan_minute", timeTodoList.getPlan_minute() + "");
        map.put("img_id", timeTodoList.getImg_id() + "");
        map.put("timer_mode", timeTodoList.getTimer_mode() + "");
        map.put("learn_mode", timeTodoList.getLearn_mode() + "");
        map.put("type", timeTodoList.getType() + "");
        if (timeTodoList.getTomato_nums() > 0)
            map.put("tomato_nums", timeTodoList.getTomato_nums() + "");
        String text = "";
        if (timeTodoList.getDayth_arr() != null && timeTodoList.getDayth_arr().size() > 0) {
            // Joins the day list with commas and no trailing comma. For example, [1,3,5] becomes
            // "1,3,5".
            for (int i = 0; i < timeTodoList.getDayth_arr().size(); i++) {
                if (i != timeTodoList.getDayth_arr().size() - 1)
                    text += timeTodoList.getDayth_arr().get(i) + ",";
                else
                    text += timeTodoList.getDayth_arr().get(i);
            }
            map.put("dayth_arr", text);
        }
        map.put("plan_completed_quantity", timeTodoList.getPlan_completed_quantity() + "");
        map.put("measure_word_id", timeTodoList.getMeasure_word_id() + "");
        // The reminder day list must have at least one entry whenever a reminder period is set,
        // because its first entry is read here. The reminder fields are sent only when that first
        // entry is non-empty.
        if (!TextUtils.isEmpty(timeTodoList.getReminder_period()) && !TextUtils.isEmpty(timeTodoList.getReminder_dayth_arr().get(0))) {
            map.put("reminder_period", timeTodoList.getReminder_period());
            String text2 = "";
            for (int i = 0; i < timeTodoList.getReminder_dayth_arr().size(); i++) {
                if (i != timeTodoList.getReminder_dayth_arr().size() - 1)
                    text2 += timeTodoList.getReminder_dayth_arr().get(i) + ",";
                else
                    text2 += timeTodoList.getReminder_dayth_arr().get(i);
            }
            map.put("reminder_dayth_arr", text2);
        }
        if (!TextUtils.isEmpty(timeTodoList.getPlan_expiry_date())) {
            map.put("plan_expiry_date", timeTodoList.getPlan_expiry_date());
        }
        map.put("is_disposable", timeTodoList.getIs_disposable() + "");
        if (timeTodoList.getExamination_id() != 0) {
            map.put("examination_id", timeTodoList.getExamination_id() + "");
        }
        getP().createTimeTodo(context, map, timeTodoList, index);
    }

    /**
     * Starts the to-do inside this room. The same TimeTodoList object is handed to the presenter
     * along with the request.
     */
    private void playTimeTodo(TimeTodoList timeTodoList) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
        map.put("todo_id", timeTodoList.getId() + "");
        map.put("timing_room_id", id + "");
        getP().playTimeTodo(this, map, timeTodoList);
    }

    public void getUserData() {
    }

    public void getRoomData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("timing_room_id", id);
        getP().getTimgRoom(context, map);
    }

    /**
     * The layout depends on the member count. One member gives mode 1 with 2 columns, two or three
     * give mode 2 with 2 columns, and four or more give mode 0 with 4 columns. A new adapter is
     * bound on every call.
     */
    public void setRoomData(TimingRoomResult result) {
        if (result.getResult().getList() != null && result.getResult().getList().size() > 0) {
            timingRoomRecyclerview.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager;
            if (result.getResult().getList().size() == 1) {
                adapter = new TimingRoomAdapter(context, lists, 1);
                gridLayoutManager = new GridLayoutManager(context, 2);
            } else if (result.getResult().getList().size() < 4) {
                adapter = new TimingRoomAdapter(context, lists, 2);
                gridLayoutManager = new GridLayoutManager(context, 2);
            } else {
                adapter = new TimingRoomAdapter(context, lists, 0);
                gridLayoutManager = new GridLayoutManager(context, 4);
            }
            timingRoomRecyclerview.setAdapter(adapter);
            timingRoomRecyclerview.setLayoutManager(gridLayoutManager);
            adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // The reported position is shifted up by one before lists is indexed. Only
                    // members whose identity is non-null open the profile request.
                    i += 1;
                    if (lists.get(i).getIdentity() != null) {
                        if (i >= 0) {
                            Map<String, String> map = new HashMap<>();
                            map.put("from_uid", AccountManager.getInstance(context).getAccount().getUid() + "");
                            map.put("to_uid", lists.get(i).getUid() + "");
                            map.put("timing_id", lists.get(i).getId() + "");
                            // The member's display fields travel with the request so that
                            // setUserData can build the profile popup from them.
                            getP().getUserTimg(context, map, lists.get(i).getUser().getNickname(), lists.get(i).getUser().getAvatar(), lists.get(i).getUser().getAuthentication_type(),
                                    lists.get(i).getIdentity().getIdentity_name(), lists.get(i).getOnging_minute(), lists.get(i).getUid(), lists.get(i).getUser().getIm_id());
                        }
                    }
                }
            });
            // Refilling lists in place keeps the list that the new adapter was constructed with
            // current before notifyDataSetChanged.
            lists.clear();
            for (int i = 0; i < result.getResult().getList().size(); i++) {
                result.getResult().getList().get(i).setBaseTime(baseTimer);
                // Elapsed time is the server's now_time minus the member's start_time. For
                // example, now_time 1000 and start_time 400 give 600.
                result.getResult().getList().get(i).setIng_time(result.getResult().getNow_time() - result.getResult().getList().get(i).getStart_time());
                lists.add(result.getResult().getList().get(i));
            }
            adapter.notifyDataSetChanged();
            // Restarts the tick chain. baseTimer itself is not reset here, so it keeps counting
            // from its current value.
            initTime();
            // The share name comes from the current user's own entry when they are in the room,
            // and from the first member otherwise.
            boolean isSafe = false;
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getUid() == AccountManager.getInstance(context).getAccount().getUid()) {
                    name = lists.get(i).getName();
                    isSafe = true;
                    break;
                }
            }
            if (!isSafe)
                name = lists.get(0).getName();
        } else {
            // With no members, the grid is hidden, the 3-second timer is started, and a tip dialog
            // is shown. Both the timer and the dismissal of the dialog finish the activity, and
            // the dialog is created only once.
            timingRoomRecyclerview.setVisibility(View.GONE);
            countDownTimer.start();
            if (messageTipDialog == null) {
                messageTipDialog = new MessageTipDialog(context);
                messageTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            }
            if (!messageTipDialog.isShowing()) {
                messageTipDialog.showDialog("提示", "当前计时暂停或已结束", "确定", "取消", false);
            }
        }
    }

    /**
     * Cancelling the countdown keeps it from calling finish after the activity is destroyed, and
     * the bus subscriptions end with the screen.
     */
    @Override
    protected void onDestroy() {
        BusProvider.getBus().unregister(this);
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mTimeHandler != null) {
            // Stops the self-reposting tick, which would otherwise keep scheduling itself every
            // second.
            mTimeHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * An empty or null list leaves the exam picker unchanged, as does a picker that has not been
     * created yet.
     */
    public void setExamData(MyCalenderResult result) {
        if (result.getResult().getList() != null && result.getResult().getList().size() > 0) {
            if (relationExamPopWindows != null) {
                relationExamPopWindows.setData(result.getResult().getList(), result.getResult().getNow_time(), 1);
            }
        }
    }

    /**
     * Name used as the share title. It is set from the room members, from a newly created timer,
     * or from a to-do that has been played.
     */
    private String name;

    public void setTogetherRoomList(TogetherRoomList result) {
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    /**
     * 设置计时创建信息
     */
    private void createTime(TimeInfo timeInfo, View view, List<FriendStudyListBean> friend_info) {
        // Times are whole seconds since the epoch. The end time is the current time plus
        // plan_time, so a current time of 1000 and a plan of 1500 give end_time 2500. The crowd
        // fields are sent only when they are non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("end_time", ((System.currentTimeMillis() / 1000) + timeInfo.getPlan_time()) + "");
        map.put("start_time", (System.currentTimeMillis() / 1000) + "");
        map.put("name", timeInfo.getStudyName());
        map.put("timer_mode", timeInfo.getTimer_mode() + "");
        if (timeInfo.getTomato_num() > 0)
            map.put("tomato_nums", timeInfo.getTomato_num() + "");
        map.put("timing_room_id", id + "");
        map.put("uid", AccountManager.getInstance(TimingRoomActivity.this).getAccount().getUid() + "");
        map.put("examination_id", timeInfo.getExamination_id() + "");
        map.put("is_strict_mode", timeInfo.getIs_strict_mode() + "");
        map.put("is_xueba_mode", timeInfo.getIs_xueba_mode() + "");
        if (!TextUtils.isEmpty(timeInfo.getCrowd_id()))
            map.put("crowd_id", timeInfo.getCrowd_id() + "");
        if (!TextUtils.isEmpty(timeInfo.getCrowd_task_id()))
            map.put("crowd_task_id", timeInfo.getCrowd_task_id() + "");
        getP().CreateTime(TimingRoomActivity.this, map, timeInfo, view, friend_info);
    }

    /**
     * Runs after the timer is created. It notifies the group and the selected friends, re-enables
     * the start button, and stores the music choice when both its url and id are set. It then
     * saves the timer settings and the new timing id, posts the mode message, and opens the screen
     * that matches the mode.
     */
    public void TimeContinue(CreateTimeResult createTimeResult, TimeInfo timeInfo, View view, List<FriendStudyListBean> friend_info) {
        name = timeInfo.getStudyName();
        Random random = new Random();
        // The index is drawn from 0 up to the length of SendTimMsgUtil.shareContent, and the same
        // index is passed to every message sent in this call.
        int nextInt = random.nextInt(SendTimMsgUtil.shareContent.length);
        if (!TextUtils.isEmpty(timeInfo.getGroup_id()))
            SendTimMsgUtil.sendTimeGroupMessage(timeInfo.getGroup_id(), timeInfo.getPlan_time(), timeInfo.getStudyName(), createTimeResult.getResult().getTiming_room_id(), timeInfo.getTimer_mode(), nextInt);
        if (friend_info != null && friend_info.size() > 0) {
            for (int i = 0; i < friend_info.size(); i++) {
                // Only friends whose isSelect is 1 receive the message.
                if (friend_info.get(i).getIsSelect() == 1) {
                    SendTimMsgUtil.sendTimeC2cMessage(timeInfo.getStudyName(), createTimeResult.getResult().getTiming_room_id() + "", friend_info.get(i).getIm_id(), nextInt);
                }
            }
        }
        view.setEnabled(true);
        if (!TextUtils.isEmpty(timeInfo.getMusic_url()) && timeInfo.getMusic_id() != 0) {
            ButtonTimingMusic.getInstance(context).updateMusic(timeInfo.getMusic_id());
            ButtonTimingMusic.getInstance(context).updateMusicUrl(timeInfo.getMusic_url());
            ButtonTimingMusic.getInstance(context).updateIsPlayMusic(true);
        }
        // Mode 2 starts its base time one second below the plan, so a 1500-second plan stores
        // 1499. Every other mode starts at 0.
        if (timeInfo.getTimer_mode() == 2) {
            TimingManager.getInstance(context).updateTimingBaseTime(timeInfo.getPlan_time() - 1);
        } else {
            TimingManager.getInstance(context).updateTimingBaseTime(0);
        }
        TimingManager.getInstance(context).updateLearn_mode(timeInfo.getLearn_mode());
        TimingManager.getInstance(context).updatePlanTime(timeInfo.getPlan_time());
        // Type 1 marks a timer started from the create dialog. getTimeTodoPlayResult stores 3 for
        // a timer started from a to-do.
        TimingManager.getInstance(context).updateTimingType(1);
        TimingManager.getInstance(context).updateTimer_Mode(timeInfo.getTimer_mode());
        TimingManager.getInstance(context).update_is_strict_mode(timeInfo.getIs_strict_mode() == 1 ? true : false);
        TimingManager.getInstance(context).update_is_xueba_mode(timeInfo.getIs_xueba_mode() == 1 ? true : false);
        // A non-zero timing id is what later makes onViewClicked offer the running timer instead
        // of the create dialog.
        CheckIsTiming.getInstance(context).updateId(createTimeResult.getResult().getTiming_id());

        TimeModeMsg o = new TimeModeMsg(timeInfo.getLearn_mode());
        o.setIs_strict_mode(timeInfo.getIs_strict_mode() == 1);
        o.setIs_xueba_mode(timeInfo.getIs_xueba_mode() == 1);
        BusProvider.getBus().post(o);
        if (timeInfo.getTimer_mode() == 3)
            TheTomatoTimerActivity.show(context, createTimeResult.getResult().getTiming_id() + "");
        else
            TheTimerActivity.show(context, createTimeResult.getResult().getTiming_id() + "");

    }

    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The tick callback does nothing. Only the finish at the 3000 ms mark matters.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        todoTipManager = TodoTipManager.getInstance(context);
        timingManager = TimingManager.getInstance(context);
        createTimeDialog = new CreateTimePopupWindow(context);
        // Submit types open the sub-pickers: 2 exam, 3 music sheet, 4 strict/xueba mode, 5 crowd,
        // 6 friends, and 7 crowd task. Each choice is written back into createTimeDialog.
        createTimeDialog.setOnSubmitClickListener(new CreateTimePopupWindow.onSubmitListener() {
            @Override
            public void onSubmitClick(View view, int type) {
                switch (type) {
                    case 2:
                        relationExamPopWindows.showAtLocation((View) findViewById(R.id.timing_room_ll), Gravity.BOTTOM, 0, 0);
                        break;
                    case 3:
                        initDialog();
                        break;
                    case 4:
                        TimingModePopWindows windows = new TimingModePopWindows(context, new TimingModePopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(int is_strict_mode, int is_xueba_mode, int is_alone_whitelist) {
                                createTimeDialog.setLearn_mode(is_strict_mode, is_xueba_mode);
                            }
                        }, 0);
                        windows.showAtLocation((View) findViewById(R.id.timing_room_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        // After the popup is shown, it is loaded with the values currently held by
                        // the create dialog.
                        windows.setLearn_mode(createTimeDialog.is_strict_mode, createTimeDialog.is_xueba_mode, 0);
                        break;
                    case 5:
                        new UserCrowdListPopWindows(context, new UserCrowdListPopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(View view, CrowdResultBean crowdResultBean) {
                                if (createTimeDialog != null)
                                    createTimeDialog.setCrowd_info(crowdResultBean);
                            }
                        }).showAtLocation((View) findViewById(R.id.timing_room_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case 6:
                        new UserFriendListPopWindows(context, new UserFriendListPopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(View view, List<FriendStudyListBean> crowdResultBean) {
                                if (createTimeDialog != null) {
                                    createTimeDialog.setFriend_Info(crowdResultBean);
                                }
                            }
                        }, createTimeDialog.friendNotifyList).showAtLocation((View) findViewById(R.id.timing_room_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case 7:
                        // A crowd task can be picked only after a crowd has been chosen, because
                        // the crowd id is needed to list its tasks.
                        if (!TextUtils.isEmpty(createTimeDialog.getCrowd_id())) {
                            new UserCrowdTaskPopWindows(context, new UserCrowdTaskPopWindows.onSubmitListener() {
                                @Override
                                public void onSubmit(View view, CrowdTaskListBean crowdResultBean) {
                                    if (createTimeDialog != null) {
                                        createTimeDialog.setCrowd_task_id(crowdResultBean);
                                    }
                                }
                            }, createTimeDialog.getCrowd_id()).showAtLocation((View) findViewById(R.id.timing_room_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } else {
                            ToastView.toast(context, "请先选择关联群");
                        }
                        break;
                }
            }

            @Override
            public void onStartTimeClick(View view, TimeInfo timeInfo, List<FriendStudyListBean> friend_info) {
                // A null timeInfo is ignored and no request is sent.
                if (timeInfo != null) {
                    createTime(timeInfo, view, friend_info);
                }
            }
        });

        createTimeDialog.setRoomId(id);
        relationExamPopWindows = new RelationExamPopWindows(context, new RelationExamPopWindows.onSubmitListener() {
            @Override
            public void onSubmit(View view, MyCalenderBean res) {
                // Choosing no exam sends null, which clears any exam set earlier.
                if (res != null) {
                    createTimeDialog.setExam(res);
                } else {
                    createTimeDialog.setExam(null);
                }
            }
        });

        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateTogetherInfoMsg>() {
            @Override
            public void onEvent(UpdateTogetherInfoMsg o) {
                // baseTimer is reset because the refreshed elapsed time from the server already
                // includes the seconds counted so far.
                baseTimer = 0;
                getRoomData();
            }
        });
    }

    /**
     * Each call creates a new music list, bottom sheet and adapter. The sheet container and the
     * music layout get transparent backgrounds.
     */
    private void initDialog() {
        musicList = new ArrayList<>();
        mAccountManager = AccountManager.getInstance(this);
        mBottomSheetDialog = new BottomDialog(context);
        mBottomSheetDialog.setContentView(R.layout.activity_music);
        mMusicRecycler = mBottomSheetDialog.getDelegate().findViewById(R.id.music_recycler);
        mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.getDelegate().findViewById(R.id.music_rela).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        initViewMusic();
        getMusicData();
    }

    /**
     * Binds the adapter with a 3-column grid and shows the sheet. setMusicData calls it again once
     * data arrives, which binds a new adapter and calls show on the sheet again.
     */
    private void initViewMusic() {
        mTimeMusicAdapter = new TimeMusicAdapter(context, musicList);
        mMusicRecycler.setAdapter(mTimeMusicAdapter);
        mMusicRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        mTimeMusicAdapter.notifyDataSetChanged();
        mBottomSheetDialog.show();
        mTimeMusicAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The click reports one less than the row (as on the study tab's sheet).
                i = Math.max(i + 1, 0);
                // VIP tracks can be picked only by VIP or SVIP accounts. Other accounts get a
                // toast and the sheet stays open.
                if (musicList.get(i).getIs_vip() == 1) {
                    if (mAccountManager.getUserIsVip() == 1 || mAccountManager.getUserIsSvip() == 1) {
                        createTimeDialog.setMusicName(musicList.get(i));
                        mBottomSheetDialog.dismiss();
                    } else {
                        ToastView.toast(context, "您还不是VIP！");
                    }
                } else {
                    createTimeDialog.setMusicName(musicList.get(i));
                    mBottomSheetDialog.dismiss();
                }
            }
        });
    }

    /**
     * musicPage is only assigned at its declaration, so this always asks for page 1.
     */
    public void getMusicData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", musicPage + "");
        getP().doMusicList(TimingRoomActivity.this, map);
    }

    /**
     * An empty or missing list from the server leaves the current music list and the sheet
     * untouched.
     */
    public void setMusicData(MusicListResult res) {
        if (res.getResult().getMusic_list() != null && res.getResult().getMusic_list().size() > 0) {
            if (musicList != null && musicList.size() > 0) {
                musicList.clear();
            }
            musicList.addAll(res.getResult().getMusic_list());
            mTimeMusicAdapter.notifyDataSetChanged();
            initViewMusic();
        }
    }

    public void setUserData(TimeRoomUser user, String nickname, String avatar, int authenticationType, String identityName,
                            double ongingMinute, int uid, String imId) {
        // elapsed seconds = ongoing minutes plus the seconds counted locally since the last refresh
        timingRoomUserPopWindows = new TimingRoomUserPopWindows(this, user, nickname, avatar, authenticationType, identityName,
                (int) (60.0 * ongingMinute + baseTimer), uid, imId);
        timingRoomUserPopWindows.setOnAttentionListener(new TimingRoomUserPopWindows.onAtteionListener() {
            @Override
            public void onAttention() {
                // Follows the member whose profile is open. setAttention updates the popup once
                // the request succeeds.
                addAttention(uid);
            }
        });
        timingRoomUserPopWindows.showAtLocation((View) findViewById(R.id.timing_room_ll), Gravity.BOTTOM, 0, 0);
    }

    public void addAttention(int toUid) {
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("to_uid", toUid + "");
        getP().addAttention(context, map);
    }

    /**
     * Does nothing unless the profile popup exists and is still showing.
     */
    public void setAttention() {
        if (timingRoomUserPopWindows != null && timingRoomUserPopWindows.isShowing()) {
            timingRoomUserPopWindows.setAttention(1);
        }
    }

    @Override
    public TimingRoomPresenter newP() {
        return new TimingRoomPresenter();
    }

    @OnClick({R.id.together_time_study, R.id.together_time_plan, R.id.timing_room_share_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.timing_room_share_lay:
                if (lists.size() > 0) {
                    CheckPermission();
                }
                break;
            case R.id.together_time_plan:
                if (timeTodoListDialog != null && !timeTodoListDialog.isShowing()) {
                    timeTodoListDialog.showAtLocation((View) findViewById(R.id.timing_room_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.together_time_study:
                if (CheckIsTiming.getInstance(context).getTimingId() != 0) {
                    initTimeTipPop();
                } else {
                    createTimeDialog.showAtLocation((View) findViewById(R.id.timing_room_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
        }

    }

    /**
     * Confirming opens the running timer's screen, using timer mode 3 to choose between the tomato
     * screen and the normal one. Cancelling does nothing.
     */
    private void initTimeTipPop() {
        MessageTipDialog dialog = new MessageTipDialog(context);
        dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean isOk) {
                if (isOk) {
                    if (timingManager.getTimer_Mode() == 3) {
                        TheTomatoTimerActivity.show(context, CheckIsTiming.getInstance(context).getTimingId() + "");
                    } else {
                        TheTimerActivity.show(context, CheckIsTiming.getInstance(context).getTimingId() + "");
                    }
                }
            }
        });
        dialog.showDialog("提示", "您目前有未结束的计时器", "立即查看", "取消", true);
    }

    /**
     * Returns early while the activity is finishing. On Android M and later, sharing happens only
     * when every requested permission is granted. A permanent denial hands the denied permissions
     * to XXPermissions.startPermissionActivity. Below M it shares at once.
     */
    public void CheckPermission() {
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(context)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .permission("android.permission.READ_PHONE_STATE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Share();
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
            Share();
        }
    }

    /**
     * The invitation code comes from the first member, and type 2 matches the type used in
     * getShareData. The share time values are all zeros, with only the name filled in.
     */
    public void Share() {
        shareBoardPopWindows = new ShareRoomBoardPopWindows(context, id, shareContent, lists.get(0).getInvitation_code(), 2, umShareListener,
                new ShareRoomBoardPopWindows.onReportListener() {
                    @Override
                    public void oReportClick(int type) {

                    }
                });
        shareBoardPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        shareBoardPopWindows.setName(name);
        shareBoardPopWindows.setShareTimeInfo(0, 0, 0, name, 0, 0);
        shareBoardPopWindows.showAtLocation((View) context.findViewById(R.id.timing_room_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Every share callback is empty, so the share result has no effect on this screen.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    /**
     * Re-enables the view that started the request, so the button is not left disabled after a
     * failed create.
     */
    public void onCreateApiError(NetError error, View view) {
        view.setEnabled(true);
        onApiError(error);
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow acts as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The pending tick on the old handler is removed before that handler is replaced, so only one
     * chain runs at a time. Each tick adds 1 to baseTimer, passes the new value to the adapter,
     * and schedules the next tick one second later.
     */
    public void initTime() {
        if (mTimeHandler != null)
            mTimeHandler.removeMessages(0);
        mTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                baseTimer++;
                adapter.setSec(baseTimer);
                Message message = Message.obtain(this, 0);
                sendMessageDelayed(message, 1000);
            }
        };
        Message message = Message.obtain(mTimeHandler, 0);
        mTimeHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * Plan minutes are converted to seconds, so 25 minutes gives 1500. Mode 2 then stores a base
     * time of 1499. Mode 3 overrides the plan to tomatoes × 25 × 60 with a base of 1500, so 4
     * tomatoes give 6000. The stored timing type is 3 here.
     */
    public void getTimeTodoPlayResult(PlayTimeTodoResult result, TimeTodoList timeTodoList) {
        name = result.getResult().getName();
        int time = new Double(result.getResult().getPlan_minute() * 60.0).intValue();
        Random random = new Random();
        int nextInt = random.nextInt(SendTimMsgUtil.shareContent.length);
        // Every im id in the plan's notice list gets the message, and all of them share one random
        // index.
        if (timeTodoList != null && timeTodoList.getNotice_imid() != null && timeTodoList.getNotice_imid().size() > 0) {
            for (int i = 0; i < timeTodoList.getNotice_imid().size(); i++) {
                SendTimMsgUtil.sendTimeC2cMessage(timeTodoList.getName(), result.getResult().getTiming_room_id() + "", timeTodoList.getNotice_imid().get(i), nextInt);
            }
        }
        timingManager.updateTimingBaseTime(0);
        timingManager.updatePlanTime(time);
        if (timeTodoList.getTimer_mode() == 2) {
            timingManager.updateTimingBaseTime(time - 1);
        } else if (timeTodoList.getTimer_mode() == 3) {
            timingManager.updatePlanTomatoNum(timeTodoList.getTomato_nums());
            timingManager.updatePlanTime(timeTodoList.getTomato_nums() * 25 * 60);
            timingManager.updateTimingBaseTime(25 * 60);
        }
        AppWhiteListManager.getInstance(context).update_is_alone_whitelist(timeTodoList.getIs_alone_whitelist());
        timingManager.updateTimer_Mode(timeTodoList.getTimer_mode());
        timingManager.updateTimingType(3);
        timingManager.updateLearn_mode(timeTodoList.getLearn_mode());
        TimingManager.getInstance(context).update_is_strict_mode(timeTodoList.getIs_strict_mode() == 1);
        TimingManager.getInstance(context).update_is_xueba_mode(timeTodoList.getIs_xueba_mode() == 1);
        timingManager.updateTimingName(result.getResult().getName());
        // The result's id arrives as a string and must be numeric for this parse to succeed.
        CheckIsTiming.getInstance(this).updateId(Integer.parseInt(result.getResult().getId()));
        // A plan linked to a crowd first fetches the group info, so that the group can be messaged
        // before the timer opens.
        if (!TextUtils.isEmpty(timeTodoList.getCrowd_id())) {
            getGroupInfo(result, timeTodoList);
        } else {
            updateTimeInfo(result, timeTodoList);
        }
    }

    private void getGroupInfo(PlayTimeTodoResult result, TimeTodoList timeTodoList) {
        Map<String, String> map = new HashMap<>();
        map.put("crowd_id", timeTodoList.getCrowd_id());
        getP().getGroupInfo(context, map, result, timeTodoList);
    }

    /**
     * Sends the group message first when group info came back with a group id; otherwise the
     * timer screen opens at once.
     */
    public void setGroupInfoData(GroupInfoResult result, PlayTimeTodoResult result1, TimeTodoList timeTodoList) {
        if (result.getResult() != null) {
            Random random = new Random();
            int nextInt = random.nextInt(SendTimMsgUtil.shareContent.length);
            if (!TextUtils.isEmpty(result.getResult().getGroup_id())) {
                // The listener is set on the shared SendTimMsgUtil instance before sending.
                // Success and error both continue to updateTimeInfo, so the timer opens either
                // way.
                SendTimMsgUtil.getInstance().setOnSendMsgListener(new SendTimMsgUtil.onSendMsgListener() {
                    @Override
                    public void onSuccess() {
                        updateTimeInfo(result1, timeTodoList);
                    }

                    @Override
                    public void onError() {
                        updateTimeInfo(result1, timeTodoList);
                    }
                });
                // Plan minutes are truncated to an int, and the room id string is parsed to an int
                // for the message.
                SendTimMsgUtil.sendTimeGroupMessage(result.getResult().getGroup_id(), (int) timeTodoList.getPlan_minute(), timeTodoList.getName(),
                        Integer.parseInt(result1.getResult().getTiming_room_id()), timeTodoList.getTimer_mode(), nextInt);
                return;
            }
        }
        updateTimeInfo(result1, timeTodoList);
    }

    /**
     * The mode message is posted before the timer screen opens. Mode 3 opens the tomato timer, and
     * every other mode opens the normal timer, both with the timing id from the result.
     */
    private void updateTimeInfo(PlayTimeTodoResult result, TimeTodoList timeTodoList) {
        TimeModeMsg o = new TimeModeMsg(timeTodoList.getLearn_mode());
        o.setIs_strict_mode(timeTodoList.getIs_strict_mode() == 1);
        o.setIs_xueba_mode(timeTodoList.getIs_xueba_mode() == 1);
        BusProvider.getBus().post(o);
        if (timeTodoList.getTimer_mode() == 3) {
            TheTomatoTimerActivity.show(context, "" + result.getResult().getId());
        } else {
            TheTimerActivity.show(this, result.getResult().getId());
        }
    }
}
