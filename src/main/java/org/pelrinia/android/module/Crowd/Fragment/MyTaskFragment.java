/*
 * Shows one crowd's tasks as a paged list, ten rows per request through MyTaskPresenter. From a
 * task row the user can start study in three ways: run a saved to-do, create a new timer, or open
 * the room list. Methods such as setData, setMusicData, setExamData, setMeasureWordList,
 * getTimeTodoPlayResult and TimeContinue take response objects and apply them to the shared lists,
 * the open popups or the timer state. Starting a timer writes its setup into TimingManager and
 * CheckIsTiming, posts a TimeModeMsg and opens a timer screen. On both start paths, a non-zero
 * timing id shows a prompt instead. Popups are kept in fields so that later results and nested
 * pickers can write their choice back into the popup that opened them.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshTaskMsg;
import org.pelrinia.android.lib.Message.TimeModeMsg;
import org.pelrinia.android.lib.model.AppWhiteListManager;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.lib.utils.SendTimMsgUtil;
import org.pelrinia.android.lib.utils.StatusBarUtil;
import org.pelrinia.android.lib.widget.BottomDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.dialog.SetOverDateDialog;
import org.pelrinia.android.lib.widget.dialog.TimingTodoListDialog;
import org.pelrinia.android.lib.widget.dialog.TipTimeDialog;
import org.pelrinia.android.lib.widget.pop.CreateTimePopupWindow;
import org.pelrinia.android.lib.widget.pop.CreateTimeTodoPopupWindow;
import org.pelrinia.android.lib.widget.pop.CrowdToStudyPopWindows;
import org.pelrinia.android.lib.widget.pop.RelationExamPopWindows;
import org.pelrinia.android.lib.widget.pop.TimingModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoIconPopupWindow;
import org.pelrinia.android.lib.widget.pop.TodoModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoNormalModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoTargetModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoXiguanModePopWindows;
import org.pelrinia.android.lib.widget.pop.UserFriendListPopWindows;
import org.pelrinia.android.lib.widget.pop.ZiDingYiLiangCiDialog;
import org.pelrinia.android.module.Crowd.Adapter.CrowdTaskAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskListBean;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskResult;
import org.pelrinia.android.module.Crowd.presenter.MyTaskPresenter;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.pelrinia.android.module.Room.Activity.RoomListActivity;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.pelrinia.android.module.Timing.Adapter.DiyCompleteAdapter;
import org.pelrinia.android.module.Timing.Adapter.TimeMusicAdapter;
import org.pelrinia.android.module.Timing.Model.CreateMeasureWordResult;
import org.pelrinia.android.module.Timing.Model.CreateTimeResult;
import org.pelrinia.android.module.Timing.Model.CreateTimeTodoInfo;
import org.pelrinia.android.module.Timing.Model.MeasureWordResult;
import org.pelrinia.android.module.Timing.Model.MusicListBean;
import org.pelrinia.android.module.Timing.Model.MusicListResult;
import org.pelrinia.android.module.Timing.Model.PlayTimeTodoResult;
import org.pelrinia.android.module.Timing.Model.TargetIconInfo;
import org.pelrinia.android.module.Timing.Model.TimeInfo;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TipTimeInfo;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.ButtonTimingMusic;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;

public class MyTaskFragment extends XFragment<MyTaskPresenter> implements SuperRecyclerView.LoadingListener {

    @BindView(R.id.my_task_recyclerView)
    SuperRecyclerView myTaskRecyclerView;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    /**
     * Rows shown by the adapter. This instance is handed to CrowdTaskAdapter once and is then only
     * cleared and appended in place, so it must never be reassigned or the adapter would keep
     * showing the old rows.
     */
    private List<CrowdTaskListBean> list;
    private CrowdTaskAdapter adapter;
    private ButtonTimingMusic buttonTimingMusic;
    private CreateTimePopupWindow createTimePopupWindow;
    private CreateTimeTodoPopupWindow createTimeTodoPopupWindow;
    private AccountManager mAccountManager;
    /**
     * The task list page, counted from 1. onRefresh and RefreshTaskMsg set it back to 1, and
     * onLoadMore raises it before the request goes out. For example, two load-mores after the
     * first page send page 2 and then page 3.
     */
    private int page = 1;
    // Set while a load-more request is out: only its failure takes the page back. The music,
    // calendar, measure-word and to-do requests fail into onApiError too.
    private boolean loadingMore;
    private int musicPage = 1;
    private int index;
    /**
     * The to-do list popup from the last "run a to-do" choice. Nested pickers check whether it is
     * still showing before they clear the status bar tint, and a newly created to-do makes it
     * reload its list.
     */
    private TimingTodoListDialog timeTodoListDialog;
    /**
     * Built once in initView and shared by both create popups. getMyCalenderList asks for the exam
     * list, and setExamData fills this popup and shows it.
     */
    private RelationExamPopWindows relationExamPopWindows;
    private int role;
    /**
     * crowd_id comes from the arguments. It can be null or empty, which is why every use of it
     * below is guarded by TextUtils.isEmpty. group_id is the target of the group messages sent
     * when a timer starts.
     */
    private String crowd_id,group_id;
    /**
     * Starts from the arguments and is replaced by the tapped row's id in onToStudy. The room list
     * and a to-do start therefore always use the last task tapped.
     */
    private String crowd_task_id;
    private String crowd_name;
    private BottomSheetDialog mBottomSheetDialog;
    private RecyclerView mMusicRecycler;
    private TimeMusicAdapter mTimeMusicAdapter;
    /**
     * Music tracks shown in the bottom sheet. initDialog() creates this list and the adapter wraps
     * it, so setMusicData refills this instance in place.
     */
    private List<MusicListBean> musicList;
    private DiyCompleteAdapter diyCompleteAdapter;
    /**
     * Becomes true when creating a to-do fails with the limit message while the to-do list is
     * open. It is passed to every later TimingTodoListDialog, and nothing in this class sets it
     * back to false.
     */
    private boolean isTodoMax=false;
    /**
     * The inflated measure-word list view. initDialog(View) creates it together with
     * measureWordList and diyCompleteAdapter, and setMeasureWordList places it inside a new
     * bubble.
     */
    private View dialogView;
    private List<MeasureWordResult.ResultBean> measureWordList;
    /**
     * The bubble currently holding the measure-word list. It is replaced on every successful list
     * load. The footer action only works once a bubble exists.
     */
    private BubbleDialog bubbleDialog;
    private int type;
    /**
     * The three to-do mode popups are kept in fields so that getResult and the measure-word item
     * click can find whichever one is showing.
     */
    private TodoNormalModePopWindows todoNormalModePopWindows;
    private TodoTargetModePopWindows todoTargetModePopWindows;
    private TodoXiguanModePopWindows todoXiguanModePopWindows;

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is used without a null check, so the fragment must be created with
        // arguments. Missing int keys such as role and type read as 0, and missing string keys
        // read as null.
        crowd_id = getArguments().getString("crowd_id");
        crowd_task_id = getArguments().getString("crowd_task_id");
        crowd_name = getArguments().getString("crowd_name");
        group_id = getArguments().getString("group_id");
        role = getArguments().getInt("role");
        type = getArguments().getInt("type");
        // The list has to exist before initView, because the adapter is built around this
        // instance.
        list = new ArrayList<>();
        buttonTimingMusic = ButtonTimingMusic.getInstance(context);
        mAccountManager = AccountManager.getInstance(context);
        // initView must run before getData, because setData notifies the adapter and stops the
        // recycler's refresh and load-more indicators.
        initView();
        initEventBus();
        getData(true);
        // Retry from the error or empty layout repeats the load with the full-screen loading
        // state. The current page value is kept as it is.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });
        // This text is shown when the first page comes back with no rows; an empty later page
        // leaves the current rows in place.
        loadingLayout.setEmptyText("暂无待完成的任务");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_task;
    }

    @Override
    public MyTaskPresenter newP() {
        return new MyTaskPresenter();
    }

    /**
     * Binds the adapter to the shared list, turns on pull-to-refresh and load-more with this
     * fragment as the listener, and wires two things: the per-row study action and the exam picker
     * shared by both create popups.
     */
    private void initView() {
        adapter = new CrowdTaskAdapter(context, list,role,type);
        myTaskRecyclerView.setAdapter(adapter);
        myTaskRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        myTaskRecyclerView.setLoadMoreEnabled(true);
        myTaskRecyclerView.setRefreshEnabled(true);
        myTaskRecyclerView.setLoadingListener(this);
        adapter.setOnToStudyListener(new CrowdTaskAdapter.onToStudyListener() {
            @Override
            public void onToStudy(View v, int pos) {
                // The tapped row's task id replaces the shared field before any choice is made, so
                // all three choices below act on this task.
                crowd_task_id = list.get(pos).getCrowd_task_id() + "";
                new CrowdToStudyPopWindows(context, new CrowdToStudyPopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(int type) {
                        // Choice 0 runs a saved to-do from the list popup, choice 1 creates a new
                        // timer for this row, and choice 2 opens the room list for the crowd and
                        // task.
                        switch (type) {
                            case 0:
                                // A new list popup is built on every open, with the current
                                // isTodoMax, so a limit hit earlier is already reflected.
                                timeTodoListDialog = new TimingTodoListDialog(context, crowd_id,isTodoMax);
                                timeTodoListDialog.setOnSubmitClickListener(new TimingTodoListDialog.onSubmitListener() {
                                    @Override
                                    public void onSubmitClick(View v, int index, TimeTodoList todoList, int noticeSize) {
                                        // Index 1 starts the picked to-do and index 2 opens the
                                        // timer that is already running. The popup is dismissed
                                        // for every index.
                                        if (index == 1) {
                                            // Only non-empty ids are attached. playTimeTodo then
                                            // sends both crowd ids only when both are present.
                                            if (!TextUtils.isEmpty(crowd_id)){
                                                todoList.setCrowd_id(crowd_id);
                                            }
                                            if(!TextUtils.isEmpty(crowd_task_id)){
                                                todoList.setCrowd_task_id(crowd_task_id);
                                            }
                                            // A non-zero timing id means a timer is still running,
                                            // so the user gets the prompt instead of starting a
                                            // second one.
                                            if (CheckIsTiming.getInstance(context).getTimingId()!=0){
                                                initTimeTipPop();
                                            }else {
                                                playTimeTodo(todoList);
                                            }
                                        } else if (index == 2) {
                                            // Timer mode 3 is the tomato timer, which has its own
                                            // screen. Every other mode opens the plain timer
                                            // screen with the running timing id.
                                            if (TimingManager.getInstance(context).getTimer_Mode()==3){
                                                TheTomatoTimerActivity.show(context,CheckIsTiming.getInstance(context).getTimingId() + "");
                                            }else {
                                                TheTimerActivity.show(context,CheckIsTiming.getInstance(context).getTimingId() + "");
                                            }

                                        }

                                        timeTodoListDialog.dismiss();
                                    }

                                    @Override
                                    public void onSubmitClick(View v, int type) {
                                        // Type 0 opens the create-to-do popup on top of the list,
                                        // and type 1 opens the purchase screen.
                                        switch (type){
                                            case 0:
                                                initCreateTimeTodoPop();
                                                break;
                                            case 1:
                                                BuyActivity.show(context,0);
                                                break;
                                        }

                                    }
                                });

                                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));//状态栏设为半透明黑色
                                timeTodoListDialog.showAtLocation((View) getActivity().findViewById(R.id.my_task_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                                // Clears the tint set above once the list popup closes. Nested
                                // pickers clear it only when this popup is no longer showing.
                                timeTodoListDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                    }
                                });
                                break;
                            case 1:
                                // Same running-timer rule as the to-do path: a non-zero timing id
                                // shows the prompt, and otherwise the create popup opens for the
                                // tapped row.
                                if (CheckIsTiming.getInstance(context).getTimingId()!=0){
                                    initTimeTipPop();
                                }else {
                                    initCreateTimePop(list.get(pos));
                                }
                                break;
                            case 2:
                                RoomListActivity.show(context, crowd_id + "", crowd_task_id);
                                break;
                        }
                    }
                }).showAtLocation((View) getActivity().findViewById(R.id.my_task_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        relationExamPopWindows = new RelationExamPopWindows(context, new RelationExamPopWindows.onSubmitListener() {
            @Override
            public void onSubmit(View v, MyCalenderBean calenderBean) {
                // The picked exam, or null to clear it, goes to the timer popup only while that
                // popup is showing. It goes to the to-do popup whenever one has been built.
                if (createTimePopupWindow !=null&&createTimePopupWindow.isShowing()){
                    if (calenderBean !=null){
                        createTimePopupWindow.setExam(calenderBean);
                    }else {
                        createTimePopupWindow.setExam(null);
                    }
                }
                if (createTimeTodoPopupWindow !=null){
                    if (calenderBean !=null){
                        createTimeTodoPopupWindow.setMyCalenderBean(calenderBean);
                    }else {
                        createTimeTodoPopupWindow.setMyCalenderBean(null);
                    }
                }
            }
        });
    }

    /**
     * 初始化EventBus
     */
    private void initEventBus() {
        // A RefreshTaskMsg reloads from the first page with the full-screen loading state. The
        // subscription is keyed to this fragment and is removed in onDestroyView.
        BusProvider.getBus()
                .subscribe(this, new RxBus.Callback<RefreshTaskMsg>() {
                    @Override
                    public void onEvent(RefreshTaskMsg msg) {
                        page = 1;
                        getData(true);

                    }
                });
    }

    /**
     * Builds a new create-to-do popup on each call, replacing the field, and routes its
     * sub-choices to pickers that write their results back into it. Crowd info is attached before
     * it is shown.
     */
    public void initCreateTimeTodoPop() {
        createTimeTodoPopupWindow = new CreateTimeTodoPopupWindow(context);
        createTimeTodoPopupWindow.setOnSubmitClickListener(new CreateTimeTodoPopupWindow.onSubmitListener() {
            @Override
            public void onSubmitClick(View v, int type) {
                // Type 1 picks an icon, 2 picks a to-do mode, 3 picks timing options, 4 loads the
                // exam list, and 6 picks friends to notify.
                switch (type){
                    case 1:
                        TodoIconPopupWindow todoIconPopupWindow = new TodoIconPopupWindow(context);
                        todoIconPopupWindow.setOnSubmitClickListener(new TodoIconPopupWindow.onSubmitListener() {
                            @Override
                            public void onSubmitClick(TargetIconInfo info) {
                                // A null icon is ignored, so cancelling the picker keeps the
                                // current icon.
                                if (info !=null){
                                    createTimeTodoPopupWindow.setTargetIcon(info);
                                }
                            }
                        });
                        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));//状态栏设为半透明黑色
                        todoIconPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.my_task_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        // The tint is cleared only if the to-do list popup exists and is no longer
                        // showing, so it stays while that popup is still on screen.
                        todoIconPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (timeTodoListDialog !=null){
                                    if (!timeTodoListDialog.isShowing()){
                                        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                    }
                                }
                            }
                        });
                        break;
                    case 4:
                        // Asks for the exam list; setExamData then shows the shared exam popup,
                        // whose choice lands in this to-do popup through the listener in initView.
                        getMyCalenderList();
                        break;
                    case 2:
                        TodoModePopWindows todoModePopWindows = new TodoModePopWindows(context);
                        todoModePopWindows.setOnSubmitListener(new TodoModePopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(int todo_mode) {
                                if (createTimeTodoPopupWindow!=null){
                                    // Mode 2 opens the target editor, mode 1 the habit editor, and
                                    // any other value the normal editor. Each editor's onSave
                                    // writes the mode and its settings back into the create popup.
                                    if (todo_mode==2){
                                        todoTargetModePopWindows = new TodoTargetModePopWindows(context);
                                        todoTargetModePopWindows.setOnSubmitListener(new TodoTargetModePopWindows.onSubmitListener() {
                                            @Override
                                            public void onSubmit(View v, int type) {
                                                // In the target editor, type 1 picks an end date,
                                                // type 2 opens the measure-word bubble anchored at
                                                // the tapped view, and type 3 picks a reminder time.
                                                switch (type){
                                                    case 1:
                                                        SetOverDateDialog setOverDateDialog = new SetOverDateDialog(context);
                                                        setOverDateDialog.setOnSubmitClickListener(new SetOverDateDialog.onSubmitListener() {
                                                            @Override
                                                            public void onSubmitClick(String time) {
                                                                // An empty date string is ignored, so cancelling
                                                                // leaves the date already set.
                                                                if (!TextUtils.isEmpty(time)){
                                                                    if (todoTargetModePopWindows !=null){
                                                                        todoTargetModePopWindows.setCompleteDate(time);
                                                                    }
                                                                }
                                                            }
                                                        });
                                                        setOverDateDialog.showDialog();
                                                        break;
                                                    case 2:
                                                        initDialog(v);
                                                        break;
                                                    case 3:
                                                        TipTimeDialog tipTimeDialog = new TipTimeDialog(context,index);
                                                        tipTimeDialog.setOnSubmitClickListener(new TipTimeDialog.onSubmitListener() {
                                                            @Override
                                                            public void onSubmitClick(TipTimeInfo info) {
                                                                if (todoTargetModePopWindows !=null){
                                                                    if (info !=null){
                                                                        todoTargetModePopWindows.setTipTime(info);
                                                                    }else {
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
                                            public void onSave(CreateTimeTodoInfo todoInfo) {
                                                if (createTimeTodoPopupWindow !=null){
                                                    // The mode is written back only on save, so closing
                                                    // the editor without saving keeps the popup's
                                                    // earlier mode.
                                                    createTimeTodoPopupWindow.setTodo_mode(todo_mode);
                                                    if (todoInfo !=null){
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(todoInfo);
                                                    }else {
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(null);
                                                    }
                                                }

                                            }
                                        });
                                        // An existing to-do is preloaded only when its type
                                        // matches the editor: 2 for target, 1 for habit and 0 for
                                        // normal. A to-do of another type opens a blank editor.
                                        if (createTimeTodoPopupWindow.getTimeTodoList() !=null&&createTimeTodoPopupWindow.getTimeTodoList().getType()==2){
                                            todoTargetModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                                        }
                                        todoTargetModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.my_task_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        todoTargetModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                if (timeTodoListDialog !=null){
                                                    if (!timeTodoListDialog.isShowing()){
                                                        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                                    }
                                                }
                                            }
                                        });
                                    }else if (todo_mode==1){
                                        todoXiguanModePopWindows = new TodoXiguanModePopWindows(context);
                                        todoXiguanModePopWindows.setOnSubmitListener(new TodoXiguanModePopWindows.onSubmitListener() {
                                            @Override
                                            public void onSubmit(View v, int type) {
                                                // In the habit editor, type 1 opens the measure-word
                                                // bubble and type 2 picks a reminder time.
                                                switch (type){
                                                    case 1:
                                                        initDialog(v);
                                                        break;
                                                    case 2:
                                                        TipTimeDialog tipTimeDialog = new TipTimeDialog(context,index);
                                                        tipTimeDialog.setOnSubmitClickListener(new TipTimeDialog.onSubmitListener() {
                                                            @Override
                                                            public void onSubmitClick(TipTimeInfo info) {
                                                                if (todoXiguanModePopWindows !=null){
                                                                    todoXiguanModePopWindows.setTipTime(info);
                                                                }
                                                            }
                                                        });
                                                        tipTimeDialog.showDialog();
                                                        break;
                                                }
                                            }

                                            @Override
                                            public void onSave(CreateTimeTodoInfo todoInfo) {
                                                if (createTimeTodoPopupWindow !=null){
                                                    createTimeTodoPopupWindow.setTodo_mode(todo_mode);
                                                    if (todoInfo !=null){
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(todoInfo);
                                                    }else {
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(null);
                                                    }
                                                }

                                            }
                                        });
                                        if (createTimeTodoPopupWindow.getTimeTodoList() !=null&&createTimeTodoPopupWindow.getTimeTodoList().getType()==1){
                                            todoXiguanModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                                        }
                                        todoXiguanModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.my_task_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        todoXiguanModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                if (timeTodoListDialog !=null){
                                                    if (!timeTodoListDialog.isShowing()){
                                                        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                                    }
                                                }
                                            }
                                        });
                                    }else {
                                        todoNormalModePopWindows = new TodoNormalModePopWindows(context);
                                        todoNormalModePopWindows.setOnSubmitListener(new TodoNormalModePopWindows.onSubmitListener() {
                                            @Override
                                            public void onSubmit(int type) {
                                                // The normal editor has only one sub-choice, a
                                                // reminder time; any other type does nothing.
                                                switch (type){
                                                    case 1:
                                                        TipTimeDialog tipTimeDialog = new TipTimeDialog(context,index);
                                                        tipTimeDialog.setOnSubmitClickListener(new TipTimeDialog.onSubmitListener() {
                                                            @Override
                                                            public void onSubmitClick(TipTimeInfo info) {
                                                                if (todoNormalModePopWindows !=null){
                                                                    if (info !=null){
                                                                        todoNormalModePopWindows.setTipTime(info);
                                                                    }else {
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
                                            public void onSave(CreateTimeTodoInfo todoInfo) {
                                                if (createTimeTodoPopupWindow !=null){
                                                    createTimeTodoPopupWindow.setTodo_mode(todo_mode);
                                                    if (todoInfo !=null){
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(todoInfo);
                                                    }else {
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(null);
                                                    }

                                                }

                                            }
                                        });
                                        if (createTimeTodoPopupWindow.getTimeTodoList() !=null&&createTimeTodoPopupWindow.getTimeTodoList().getType()==0){
                                            todoNormalModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                                        }
                                        todoNormalModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.my_task_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        todoNormalModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                if (timeTodoListDialog !=null){
                                                    if (!timeTodoListDialog.isShowing()){
                                                        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                                    }
                                                }
                                            }
                                        });
                                    }
                                    // The tint is set again after the mode editor is shown,
                                    // because dismissing the mode picker may have cleared it.
                                    StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));//状态栏设为半透明黑色

                                }

                            }
                        });
                        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));//状态栏设为半透明黑色
                        todoModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.my_task_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case 3:
                        // The final argument 1 selects the to-do variant of the timing options,
                        // which also reports the separate whitelist flag. The timer popup passes 0
                        // instead.
                        TimingModePopWindows timingModePopWindows = new TimingModePopWindows(context, new TimingModePopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(int is_strict_mode, int is_xueba_mode, int is_alone_whitelist) {
                                if (createTimeTodoPopupWindow != null) {
                                    createTimeTodoPopupWindow.setLearn_mode(is_strict_mode, is_xueba_mode, is_alone_whitelist);
                                }
                            }
                        },1);
                        // The picker starts from the popup's current to-do and its current strict,
                        // xueba and whitelist values, so reopening it shows the last choice.
                        timingModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));//状态栏设为半透明黑色
                        timingModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.my_task_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        timingModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (timeTodoListDialog !=null){
                                    if (!timeTodoListDialog.isShowing()){
                                        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                    }
                                }
                                // On dismiss, the app list from the picker and its update flag are
                                // copied into the create popup, whether or not the options were
                                // confirmed.
                                createTimeTodoPopupWindow.setAppListJson(timingModePopWindows.getAppListJson(), timingModePopWindows.getIsUpdate());
                            }
                        });
                        timingModePopWindows.setLearn_mode(createTimeTodoPopupWindow.is_strict_mode, createTimeTodoPopupWindow.is_xueba_mode, createTimeTodoPopupWindow.is_alone_whitelist);
                        break;
                    case 6:
                        // The picker starts from the friends already chosen in the create popup,
                        // and its result replaces that selection.
                        UserFriendListPopWindows userFriendListPopWindows = new UserFriendListPopWindows(context, new UserFriendListPopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(View v, List<FriendStudyListBean> list) {
                                if (createTimeTodoPopupWindow !=null){
                                    createTimeTodoPopupWindow.setFriend_Info(list);
                                }
                            }
                        },createTimeTodoPopupWindow.friendNotifyList);
                        userFriendListPopWindows.showAtLocation((View) getActivity().findViewById(R.id.my_task_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onCreateTimeTodo(CreateTimeTodoInfo createTimeTodoInfo) {
                // After a to-do is created, the list popup reloads only if it is on screen. A
                // closed list gets fresh data when it is next built.
                if (timeTodoListDialog !=null){
                    if (timeTodoListDialog.isShowing()){
                        timeTodoListDialog.getTodoList();
                    }
                }
            }
        });
        createTimeTodoPopupWindow.setOnErrorListener(new CreateTimeTodoPopupWindow.onErrorListener() {
            @Override
            public void onError(String s, int type) {
                if (s.contains("创建已达上限")){
                    if (timeTodoListDialog !=null){
                        if (timeTodoListDialog.isShowing()){
                            isTodoMax=true;
                            if (timeTodoListDialog.viewHolder !=null){
                                timeTodoListDialog.viewHolder.isTodoMax(timeTodoListDialog.getTodo_max(),timeTodoListDialog.getTodo_max());
                            }

                        }
                    }
                }
            }
        });
        // Integer.parseInt throws on crowd_id text that is not numeric, so a non-empty crowd_id
        // must be a plain integer string.
        if (!createTimeTodoPopupWindow.isShowing()) {
            CrowdResultBean crowdResultBean = new CrowdResultBean();
            if (!TextUtils.isEmpty(crowd_id)){
                crowdResultBean.setId(Integer.parseInt(crowd_id));
            }
            crowdResultBean.setName(crowd_name);
            createTimeTodoPopupWindow.setCrowd_info(crowdResultBean);
            createTimeTodoPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.my_task_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Sends the user id and to-do id, and adds crowd_id and crowd_task_id only when both are
     * non-empty. The TimeTodoList is passed along with the request, and getTimeTodoPlayResult
     * takes a TimeTodoList together with the result.
     */
    private void playTimeTodo(TimeTodoList todoList) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", mAccountManager.getAccount().getUid() + "");
        map.put("todo_id", todoList.getId() + "");
        if (!TextUtils.isEmpty(todoList.getCrowd_id())&&!TextUtils.isEmpty(todoList.getCrowd_task_id())){
            map.put("crowd_id",todoList.getCrowd_id());
            map.put("crowd_task_id",todoList.getCrowd_task_id());
        }
        getP().playTimeTodo(context,map,todoList);
    }

    /**
     * Sends the start messages and then loads the timer state for a started to-do, with timing
     * type 3. The stored plan time and base time depend on the timer mode, and the matching timer
     * screen opens last.
     */
    public void getTimeTodoPlayResult(PlayTimeTodoResult todoResult,TimeTodoList todoList) {
        // The plan is given in minutes and turned into seconds here. For example, 45 minutes gives
        // 45 * 60.0 = 2700.
        int time = new Double(todoResult.getResult().getPlan_minute() * 60.0).intValue();
        Random random = new Random();
        // One random index is picked for this start and reused for every group and direct message
        // below, so they all carry the same share text.
        int size = random.nextInt(SendTimMsgUtil.shareContent.length);
        // A direct message goes to each notice id on the to-do; a null or empty notice list sends
        // none.
        if (todoList !=null&&todoList.getNotice_imid() !=null&&todoList.getNotice_imid().size()>0){
            for (int i=0;i<todoList.getNotice_imid().size();i++){
                SendTimMsgUtil.sendTimeC2cMessage(todoList.getName(), todoResult.getResult().getTiming_room_id() + "", todoList.getNotice_imid().get(i), size);
            }
        }
        // The timing room id arrives as text and is parsed here, so it must hold a plain integer
        // for the group message to be sent.
        SendTimMsgUtil.sendTimeGroupMessage(group_id, time, todoList.getName(), Integer.parseInt(todoResult.getResult().getTiming_room_id()),todoList.getTimer_mode(), size);
        // The defaults are written first (base 0, plan = time) and then changed by mode. Mode 2
        // starts its base one second below the plan: 2700 gives 2699. Mode 3 uses 25-minute
        // rounds: 4 rounds give a plan of 4 * 25 * 60 = 6000 and a base of 1500, one round.
        TimingManager.getInstance(context).updateTimingBaseTime(0);
        TimingManager.getInstance(context).updatePlanTime(time);
        if (todoList.getTimer_mode()==2){
            TimingManager.getInstance(context).updateTimingBaseTime(time-1);
        }else if (todoList.getTimer_mode()==3){
            TimingManager.getInstance(context).updatePlanTomatoNum(todoList.getTomato_nums());//番茄钟轮数
            TimingManager.getInstance(context).updatePlanTime(todoList.getTomato_nums()*25*60);
            TimingManager.getInstance(context).updateTimingBaseTime(1500);
        }
        AppWhiteListManager.getInstance(context).update_is_alone_whitelist(todoList.getIs_alone_whitelist());
        TimingManager.getInstance(context).updateTimer_Mode(todoList.getTimer_mode());
        TimingManager.getInstance(context).updateTimingType(3);
        TimingManager.getInstance(context).updateLearn_mode(todoList.getLearn_mode());
        TimingManager.getInstance(context).update_is_strict_mode(todoList.getIs_strict_mode() == 1);
        TimingManager.getInstance(context).update_is_xueba_mode(todoList.getIs_xueba_mode() == 1);
        TimingManager.getInstance(context).updateTimingName(todoResult.getResult().getName());
        // Storing the new timing id is what makes later start attempts show the running-timer
        // prompt instead.
        CheckIsTiming.getInstance(context).updateId(Integer.parseInt(todoResult.getResult().getId()));
        TimeModeMsg timeModeMsg = new TimeModeMsg(todoList.getLearn_mode());
        timeModeMsg.setIs_strict_mode(todoList.getIs_strict_mode() == 1);
        timeModeMsg.setIs_xueba_mode(todoList.getIs_xueba_mode() == 1);
        // The mode message is posted before the timer screen opens, carrying the learn mode and
        // the strict and xueba flags as booleans.
        BusProvider.getBus().post(timeModeMsg);
        if (todoList.getTimer_mode()==3){
            TheTomatoTimerActivity.show(context,todoResult.getResult().getId()+"");
        }else {
            TheTimerActivity.show(context,todoResult.getResult().getId());
        }
    }

    /**
     * 提示当前有未结束的计时器
     */
    private void initTimeTipPop() {
        // A confirming answer opens the running timer, choosing the tomato screen for stored timer
        // mode 3. Cancelling only closes the prompt.
        MessageTipDialog messageTipDialog = new MessageTipDialog(context);
        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean b) {
                if (b) {
                    if (TimingManager.getInstance(context).getTimer_Mode()==3){
                        TheTomatoTimerActivity.show(context,CheckIsTiming.getInstance(context).getTimingId()+"");
                    }else {
                        TheTimerActivity.show(context,CheckIsTiming.getInstance(context).getTimingId()+"");
                    }
                }
            }
        });
        messageTipDialog.showDialog("提示", "您目前有未结束的计时器", "立即查看", "取消", true);
    }

    /**
     * Opens the create-timer popup for one task row with the crowd, group and task ids attached,
     * and routes its sub-choices to pickers. Start is handed to createTime only when the popup
     * supplies a TimeInfo.
     */
    private void initCreateTimePop(CrowdTaskListBean listBean) {
        createTimePopupWindow = new CreateTimePopupWindow(context);
        createTimePopupWindow.setOnSubmitClickListener(new CreateTimePopupWindow.onSubmitListener() {
            @Override
            public void onSubmitClick(View v, int type) {
                // Type 2 links an exam, type 3 opens the music sheet, type 4 picks strict and
                // xueba modes, and type 6 picks friends to notify.
                switch (type) {
                    case 2: //关联考试
                        getMyCalenderList();
                        break;
                    case 3://背景音乐
                        initDialog();
                        break;
                    case 4: //模式选择
                        // Mode 0 is the plain timer variant. The whitelist value the picker
                        // reports is dropped, and 0 is passed back when preloading the current
                        // modes.
                        TimingModePopWindows timingModePopWindows = new TimingModePopWindows(context, new TimingModePopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(int is_strict_mode, int is_xueba_mode, int is_alone_whitelist) {
                                if (createTimePopupWindow != null) {
                                    createTimePopupWindow.setLearn_mode(is_strict_mode,is_xueba_mode);
                                }
                            }
                        },0);
                        timingModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.my_task_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        timingModePopWindows.setLearn_mode(createTimePopupWindow.is_strict_mode, createTimePopupWindow.is_xueba_mode, 0);

                        break;
                    case 6://选择好友
                        UserFriendListPopWindows userFriendListPopWindows = new UserFriendListPopWindows(context, new UserFriendListPopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(View v, List<FriendStudyListBean> list) {
                                if (createTimePopupWindow != null) {
                                    createTimePopupWindow.setFriend_Info(list);
                                }
                            }
                        }, createTimePopupWindow.friendNotifyList);
                        userFriendListPopWindows.showAtLocation((View) getActivity().findViewById(R.id.my_task_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                        break;
                }
            }

            @Override
            public void onStartTimeClick(View view, TimeInfo info, List<FriendStudyListBean> list) {
                if (info != null) {
                    createTime(info, view, list);
                }
            }
        });
        CrowdResultBean crowdResultBean = new CrowdResultBean();
        crowdResultBean.setGroup_id(group_id);
        // crowd_id and crowd_task_id are attached only when non-empty, and crowd_id must then be
        // numeric text for parseInt.
        if (!TextUtils.isEmpty(crowd_id)){
            crowdResultBean.setId(Integer.parseInt(crowd_id));
        }
        if (!TextUtils.isEmpty(crowd_task_id)){
            crowdResultBean.setCrowd_task_id(crowd_task_id);
        }
        crowdResultBean.setName(crowd_name);
        createTimePopupWindow.setCrowd_info(crowdResultBean);
        createTimePopupWindow.setCrowd_task_id(listBean);
        createTimePopupWindow.showAtLocation((View) getActivity().findViewById(R.id.my_task_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Handles a newly created measure word. If it has an id, it is selected in the habit editor
     * when that is showing, or else in the target editor. The success toast shows whenever the
     * result body is present, even without an id.
     */
    public void getResult(CreateMeasureWordResult result) {
        if (result.getResult() != null) {
            CreateMeasureWordResult.ResultBean resultBean = result.getResult();
            if (!TextUtils.isEmpty(resultBean.getId())) {
                if (todoXiguanModePopWindows !=null&&todoXiguanModePopWindows.isShowing()){
                    todoXiguanModePopWindows.setMeasure_word_id(Integer.parseInt(resultBean.getId()), resultBean.getName());
                }else if (todoTargetModePopWindows !=null&&todoTargetModePopWindows.isShowing()){
                    todoTargetModePopWindows.setMeasure_word_id(Integer.parseInt(resultBean.getId()), resultBean.getName());
                }

            }
            ToastView.toast(context, "创建成功！");
        }
    }

    /**
     * Only the name is sent. setCreateMeasureWord hands the response straight to getResult.
     */
    private void createMeasureWord(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        getP().createMeasureWord(context, map);
    }
    public void setCreateMeasureWord(CreateMeasureWordResult result){
        getResult(result);
    }
    /**
     * Sends the user id and the anchor view, and setMeasureWordList takes a result together with a
     * view.
     */
    private void getMeasureWordList(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getMeasureWordList(context, map,view);
    }

    /**
     * Replaces the list contents and shows them in a new bubble anchored at the given view,
     * pointing from the bubble's bottom toward the view's top. An empty or missing result clears
     * nothing visible and opens no bubble, so the last list stays as it was.
     */
    public void setMeasureWordList(MeasureWordResult result,View view) {
        // Clearing before adding keeps each response from stacking on the last one. It relies on
        // initDialog(View) having created the list and its adapter.
        if (measureWordList != null && measureWordList.size() > 0) {
            measureWordList.clear();
        }
        if (result.getResult() != null && result.getResult().size() > 0) {
            measureWordList.addAll(result.getResult());
            diyCompleteAdapter.notifyDataSetChanged();
            if (bubbleDialog != null) {
                // The old bubble's views are removed because dialogView is reused as the content
                // of the new bubble.
                bubbleDialog.removeAllViews();
            }

            BubbleLayout bl = new BubbleLayout(context);
            bl.setLookLength(dpToPx( 6));
            bl.setLookWidth(dpToPx( 4));
            bubbleDialog = new BubbleDialog(context)
                    .addContentView(dialogView)
                    .setClickedView(view)
                    .setBubbleLayout(bl)
                    .setPosition(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.TOP)
                    .setThroughEvent(false, true);
            bubbleDialog.show();
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 6dp at density
     * 2.75 gives 16.5 + 0.5 = 17, and 4dp gives 11.0 + 0.5 = 11.5, which truncates to 11.
     */
    public int dpToPx( float dpValue) {

        float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;

        return (int) (dpValue * scale + 0.5f);

    }

    /**
     * Creates a new measure-word list, adapter and content view on every call, then requests the
     * words. The request is the last step so that everything setMeasureWordList uses already
     * exists when its result is applied.
     */
    private void initDialog(View view) {
        measureWordList = new ArrayList<>();
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_diy_complete, null);
        RecyclerView recycler = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
        diyCompleteAdapter = new DiyCompleteAdapter(context, measureWordList);
        recycler.setAdapter(diyCompleteAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        diyCompleteAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                MeasureWordResult.ResultBean bean = measureWordList.get(position+1);
                // The chosen word goes to the habit editor if it is showing, otherwise to the
                // target editor if that is showing, and the bubble closes either way.
                if (todoXiguanModePopWindows !=null&&todoXiguanModePopWindows.isShowing()){
                    todoXiguanModePopWindows.setMeasure_word_id(bean.getMeasure_word_id(),bean.getName());
                }else if (todoTargetModePopWindows !=null&&todoTargetModePopWindows.isShowing()){
                    todoTargetModePopWindows.setMeasure_word_id(bean.getMeasure_word_id(),bean.getName());
                }

                if (bubbleDialog != null) {
                    bubbleDialog.dismiss();
                }
            }
        });
        diyCompleteAdapter.setFooterViewOnClickListener(new DiyCompleteAdapter.footerViewOnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer acts only once a bubble exists. It opens the custom-word dialog and
                // closes the bubble. Only submit type 1 creates the word, whose result is then
                // selected through getResult.
                if (bubbleDialog != null) {
                    ZiDingYiLiangCiDialog ziDingYiLiangCiDialog = new ZiDingYiLiangCiDialog(context, "", "", "页、个、公里", "", 0, false);
                    ziDingYiLiangCiDialog.setOnSubmitClickListener(new ZiDingYiLiangCiDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(View v, String name, int type) {
                            switch (type) {
                                case 1:
                                    createMeasureWord(name);
                                    break;
                                default:
                                    break;
                            }

                        }
                    });
                    ziDingYiLiangCiDialog.showDialog(true);
                    bubbleDialog.dismiss();
                }
            }
        });
        getMeasureWordList(view);
    }

    /**
     * Builds the music bottom sheet on each call. Its sheet container and content get a
     * transparent background, so only the layout's own drawing shows. initViewMusic wires and
     * opens the sheet before the track request is made.
     */
    private void initDialog() {
        musicList = new ArrayList<>();
        mAccountManager = AccountManager.getInstance(context);
        mBottomSheetDialog = new BottomDialog(context);
        mBottomSheetDialog.setContentView(R.layout.activity_music);
        mMusicRecycler = (RecyclerView) mBottomSheetDialog.getDelegate().findViewById(R.id.music_recycler);
        mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.getDelegate().findViewById(R.id.music_rela).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        initViewMusic();
        getMusicData();
    }

    /**
     * Uses a three-column grid and opens the sheet. A tapped track is put into the create-timer
     * popup and the sheet closes, unless the track is VIP-only and the user has neither VIP nor
     * SVIP set to 1, in which case only a toast appears.
     */
    private void initViewMusic() {
        mTimeMusicAdapter = new TimeMusicAdapter(context, musicList);
        mMusicRecycler.setAdapter(mTimeMusicAdapter);
        mMusicRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        mTimeMusicAdapter.notifyDataSetChanged();
        mBottomSheetDialog.show();
        mTimeMusicAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                position = Math.max(position + 1, 0);
                if (musicList.get(position).getIs_vip() == 1) {
                    if (AccountManager.getInstance(context).getUserIsVip() == 1 || AccountManager.getInstance(context).getUserIsSvip() == 1) {
                        createTimePopupWindow.setMusicName(musicList.get(position));
                        mBottomSheetDialog.dismiss();

                    } else {
                        ToastView.toast(context, "您还不是VIP！");
                    }
                } else {
                    createTimePopupWindow.setMusicName(musicList.get(position));
                    mBottomSheetDialog.dismiss();

                }
            }
        });
    }

    /**
     * Sends musicPage, which nothing in this class changes, so every request asks for page 1.
     */
    public void getMusicData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + musicPage);
        getP().doMusicList(context, map);
    }

    /**
     * A missing or empty music list changes nothing. Otherwise the list contents are replaced and
     * initViewMusic binds the refreshed adapter and shows the sheet again.
     */
    public void setMusicData(MusicListResult musicListResult) {
        if (((musicListResult.getResult().getMusic_list() != null) &&
                (musicListResult.getResult().getMusic_list().size() > 0))) {
            if (musicList != null && musicList.size() > 0) {
                musicList.clear();
            }
            musicList.addAll(musicListResult.getResult().getMusic_list());
            mTimeMusicAdapter.notifyDataSetChanged();
            initViewMusic();
        }
    }


    public void getMyCalenderList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getMyCalenderList(context, map);
    }

    /**
     * Passes the exam list, the server's current time and the value 1 to the shared exam popup,
     * then shows it. Its choice is routed by the listener set in initView.
     */
    public void setExamData(MyCalenderResult result) {
        if (relationExamPopWindows != null) {
            relationExamPopWindows.setData(result.getResult().getList(), result.getResult().getNow_time(), 1);

        }
        if (relationExamPopWindows != null) {
            relationExamPopWindows.showAtLocation((View) getActivity().findViewById(R.id.my_task_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
    /**
     * Start is the current epoch second and end is start plus the planned length, added as numbers
     * before the text conversion. For example, start 1000 with a plan of 1800 gives end 2800.
     * tomato_nums is sent only when positive, and the crowd ids only when both are present.
     */
    private void createTime(TimeInfo info, View view, List<FriendStudyListBean> list) {
        Map<String, String> map = new HashMap<>();
        map.put("end_time", System.currentTimeMillis() / 1000 + info.getPlan_time() + "");
        map.put("start_time", System.currentTimeMillis() / 1000 + "");
        map.put("name", info.getStudyName());
        map.put("timer_mode",info.getTimer_mode()+"");
        if (info.getTomato_num()>0){
            map.put("tomato_nums",info.getTomato_num()+"");
        }
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("examination_id", info.getExamination_id() + "");
        map.put("is_strict_mode",info.getIs_strict_mode() + "");
        map.put("is_xueba_mode",info.getIs_xueba_mode() + "");
        if (!TextUtils.isEmpty(info.getCrowd_id())&&!TextUtils.isEmpty(info.getCrowd_task_id())){
            map.put("crowd_id",info.getCrowd_id() + "");
            map.put("crowd_task_id",info.getCrowd_task_id() + "");
        }
        getP().CreateTime(context, map, info, view, list);
    }
    /**
     * Applies a newly created timer with timing type 1 and opens its screen. A group message is
     * sent only when the TimeInfo carries a group id, and a direct message goes to each friend
     * whose select flag is 1. All messages share one random share-text index.
     */
    public void TimeContinue(CreateTimeResult result, TimeInfo timeInfo, View view, List<FriendStudyListBean> list) {
        Random random = new Random();
        int size = random.nextInt(SendTimMsgUtil.shareContent.length);
        if (!TextUtils.isEmpty(timeInfo.getGroup_id())) {
            SendTimMsgUtil.sendTimeGroupMessage(group_id, timeInfo.getPlan_time(), timeInfo.getStudyName(), result.getResult().getTiming_room_id(),timeInfo.getTimer_mode(), size);
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIsSelect() == 1) {
                    SendTimMsgUtil.sendTimeC2cMessage(timeInfo.getStudyName(), result.getResult().getTiming_room_id() + "", list.get(i).getIm_id(), size);
                }
            }
        }
        // The start view is enabled again here, and in onCreateApiError on failure, so it is
        // clickable after either outcome.
        view.setEnabled(true);
        // Background music is stored and switched on only when both a URL and a non-zero music id
        // were chosen; otherwise the stored music settings are left as they were.
        if (!TextUtils.isEmpty(timeInfo.getMusic_url())&&timeInfo.getMusic_id()!=0){
            buttonTimingMusic.updateMusic(timeInfo.getMusic_id());
            buttonTimingMusic.updateMusicUrl(timeInfo.getMusic_url());
            buttonTimingMusic.updateIsPlayMusic(true);
        }
        // Mode 2 starts its base one second below the plan, as when a to-do starts: a plan of 1800
        // gives 1799. Every other mode, the tomato mode included, starts at 0.
        if (timeInfo.getTimer_mode()==2){
            TimingManager.getInstance(context).updateTimingBaseTime(timeInfo.getPlan_time()-1);
        }else {
            TimingManager.getInstance(context).updateTimingBaseTime(0);
        }
        TimingManager.getInstance(context).updateLearn_mode(timeInfo.getLearn_mode());
        TimingManager.getInstance(context).updatePlanTime(timeInfo.getPlan_time());
        TimingManager.getInstance(context).updateTimingType(1);
        TimingManager.getInstance(context).updateTimer_Mode(timeInfo.getTimer_mode());
        TimingManager.getInstance(context).update_is_strict_mode(timeInfo.getIs_strict_mode() == 1);
        TimingManager.getInstance(context).update_is_xueba_mode(timeInfo.getIs_xueba_mode() == 1);
        CheckIsTiming.getInstance(context).updateId(result.getResult().getTiming_id());
        TimeModeMsg timeModeMsg = new TimeModeMsg(timeInfo.getLearn_mode());
        timeModeMsg.setIs_strict_mode(timeInfo.getIs_strict_mode() == 1);
        timeModeMsg.setIs_xueba_mode(timeInfo.getIs_xueba_mode() == 1);
        BusProvider.getBus().post(timeModeMsg);
        if (timeInfo.getTimer_mode()==3){
            TheTomatoTimerActivity.show(context, result.getResult().getTiming_id()+"");
        }else {
            TheTimerActivity.show(context, result.getResult().getTiming_id()+"",  1);
        }
    }

    /**
     * Re-enables the start view before the shared error handling, so a failed create does not
     * leave the start control disabled.
     */
    public void onCreateApiError(NetError error, View view) {
        view.setEnabled(true);
        onApiError(error);
    }


    /**
     * isTrue shows the full-screen loading state, as for the first load, a retry or a
     * RefreshTaskMsg. Pull-to-refresh and load-more pass false so the current rows stay visible.
     * Each request asks for ten rows of the current page.
     */
    private void getData(boolean isTrue) {
        if (isTrue) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("crowd_id", crowd_id);
        map.put("page", page + "");
        map.put("limit", "10");
        getP().getCrowdTaskList(context, map,isTrue);
    }


    /**
     * On page 1 the old rows are dropped before new ones are added, so a refresh replaces the
     * list. On later pages rows are appended. An empty page 1 shows the empty state, while an
     * empty later page just stops the load-more spinner.
     */
    public void setData(CrowdTaskResult results,boolean isLoading) {
        loadingMore = false;

        if (page == 1 && !list.isEmpty()) {
            list.clear();
        }
        if ((results.getResult() != null) && (results.getResult().size() > 0)) {
            // Only full-screen loads switch the layout to Success. Pull and load-more responses
            // leave the layout state unchanged.
            if (isLoading){
                loadingLayout.setStatus(LoadingLayout.Success);
            }
            list.addAll(results.getResult());

        } else {
            if (page == 1) {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        }
        // Both indicators are stopped after every response, because this method serves refresh and
        // load-more alike.
        myTaskRecyclerView.completeRefresh();
        myTaskRecyclerView.completeLoadMore();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // A failed load-more takes the page back and keeps the rows shown. Any other failure
        // switches the whole layout to the Error state.
        if (loadingMore && page > 1) {
            page--;
        } else {
            loadingLayout.setStatus(LoadingLayout.Error);
        }
        // The flag and both indicators are reset after every failure, so one failed request cannot
        // affect the next one.
        loadingMore = false;
        myTaskRecyclerView.completeRefresh();
        myTaskRecyclerView.completeLoadMore();
    }

    @Override
    public void onDestroyView() {
        // Removes the RefreshTaskMsg subscription before the view goes away, so no later message
        // reloads into views that no longer exist.
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }


    @Override
    public void onRefresh() {
        // Passes false so pull-to-refresh keeps the list on screen; setData then replaces the rows
        // because the page is 1 again.
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // The page is raised and the flag set before the request, so onApiError can tell a failed
        // load-more apart and step the page back.
        page++;
        loadingMore = true;
        getData(false);
    }
}
