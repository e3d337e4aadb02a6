package org.pelrinia.android.module.Main.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerHomeTitleView;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.TimeTodoMsg;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.utils.StatusBarUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.UpdateStatusMsg;
import org.pelrinia.android.lib.widget.ViewPager;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.dialog.SetOverDateDialog;
import org.pelrinia.android.lib.widget.dialog.TipTimeDialog;
import org.pelrinia.android.lib.widget.pop.CreateTimeTodoPopupWindow;
import org.pelrinia.android.lib.widget.pop.RelationExamPopWindows;
import org.pelrinia.android.lib.widget.pop.TimingModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoIconPopupWindow;
import org.pelrinia.android.lib.widget.pop.TodoModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoNormalModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoTargetModePopWindows;
import org.pelrinia.android.lib.widget.pop.TodoXiguanModePopWindows;
import org.pelrinia.android.lib.widget.pop.UserCrowdListPopWindows;
import org.pelrinia.android.lib.widget.pop.UserFriendListPopWindows;
import org.pelrinia.android.lib.widget.pop.ZiDingYiLiangCiDialog;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.pelrinia.android.module.Main.persent.StudyTimingPresenter;
import org.pelrinia.android.module.Timing.Activity.CreateTimeTodoActivity;
import org.pelrinia.android.module.Timing.Adapter.DiyCompleteAdapter;
import org.pelrinia.android.module.Timing.Fragment.StudyRecordFragment;
import org.pelrinia.android.module.Timing.Fragment.TimingTodoFragment;
import org.pelrinia.android.module.Timing.Fragment.TogetherStudyFragment;
import org.pelrinia.android.module.Timing.Model.CreateMeasureWordResult;
import org.pelrinia.android.module.Timing.Model.CreateTimeTodoInfo;
import org.pelrinia.android.module.Timing.Model.MeasureWordResult;
import org.pelrinia.android.module.Timing.Model.TargetIconInfo;
import org.pelrinia.android.module.Timing.Model.TipTimeInfo;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;

/**
 * 学习
 */
public class StudyTimingFragment extends XFragment<StudyTimingPresenter> {

    /**
     * Empty spacer at the top of the layout; initData sets its height to the system status bar
     * height so the content starts below the bar.
     */
    @BindView(R.id.statusBarView)
    View statusBar;
    /**
     * Project ViewPager subclass; its public isScroll field is set from UpdateStatusMsg events in
     * ViewPagerBind.
     */
    @BindView(R.id.study_time_viewpager)
    ViewPager studyTimeViewPager;
    @BindView(R.id.study_time_tablayout)
    MagicIndicator studyTimeTabLayout;
    /**
     * Floating create button container; initCreateTimeTodo shows and enables it on tab 0, and
     * onPageSelected hides and disables it on the other tabs.
     */
    @BindView(R.id.create_todo_lay)
    RelativeLayout createTodoLay;
    @BindView(R.id.create_todo_img)
    ImageView createTodoImg;
    /**
     * Replaced by a new instance each time the create button opens the popup; the bus icon handler
     * and every nested popup callback write into whichever instance is current.
     */
    private CreateTimeTodoPopupWindow createTimeTodoPopupWindow;//创建学时待办弹窗
    private TodoNormalModePopWindows todoNormalModePopWindows;//默认模式
    private TodoXiguanModePopWindows todoXiguanModePopWindows;//量词打卡模式
    private TodoTargetModePopWindows todoTargetModePopWindows;//目标用时模式
    private TimingModePopWindows timingModePopWindows;//锁学模式弹窗
    /**
     * Built once in initFragment and serves the fragments list in the same order as titles.
     */
    private StudyTimePager mStudyTimePager;
    private String[] titles = {"待办", "教室", "统计"};
    private List<String> mDataList = Arrays.asList(titles);
    private StudyRecordFragment studyRecordFragment;//学习记录
    private TogetherStudyFragment togetherStudyFragment;//公开学习
    private TimingTodoFragment timingTodoFragment;//学时待办
    /**
     * Filled in initFragment; stays null until then, which cutAttention checks before switching
     * pages.
     */
    private List<Fragment> fragments;
    /**
     * Recreated by initDialog together with measureWordList and dialogView, so all three always
     * belong to the same bubble content.
     */
    private DiyCompleteAdapter adapter;
    /**
     * Kept as a field because the exam popup is created in one step and only shown later, when
     * setExamData receives the calendar response.
     */
    private RelationExamPopWindows relationExamPopWindows;
    private View dialogView;
    private BubbleDialog bubbleDialog;
    /**
     * Backing list shared with the adapter; setMeasureWordList refills it in place so the adapter
     * sees the new rows after notifyDataSetChanged.
     */
    private List<MeasureWordResult.ResultBean> measureWordList;//量词列表
    private int type;
    private int index;
    /**
     * Taken from the last TimeTodoMsg event, together with type.
     */
    private int togetherTiming_id;

    /**
     * Runs after the views are bound; the spacer must be sized before the pages are laid out under
     * it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        statusBar.getLayoutParams().height = getStatusBarHeight();
        initFragment();
    }

    /**
     * Creates the three pages, wires the title navigator and the pager, then registers bus
     * listeners; the add order below fixes tab positions 0, 1 and 2.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        togetherStudyFragment = new TogetherStudyFragment();
        timingTodoFragment = new TimingTodoFragment();
        studyRecordFragment = new StudyRecordFragment();
        fragments.add(timingTodoFragment);
        fragments.add(togetherStudyFragment);
        fragments.add(studyRecordFragment);

        // Adjust mode spreads the three titles across the full width of the indicator instead of
        // letting them scroll.
        final CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Gives zero titles when the list is null, so the navigator renders an empty bar
                // instead of throwing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerHomeTitleView simplePagerTitleView = new SimplePagerHomeTitleView(context);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                simplePagerTitleView.setNormalColor(GetResourcesUitils.getColor(getActivity(), R.color.tv_color_AD));
                simplePagerTitleView.setSelectedColor(GetResourcesUitils.getColor(getActivity(), R.color.tv_color_1F));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index parameter is final, so each title's listener keeps its own tab
                        // position and tapping a title moves the pager there.
                        studyTimeViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no underline is drawn; the selected tab shows only through
                // its title color.
                return null;
            }
        });
        studyTimeTabLayout.setNavigator(commonNavigator);
        mStudyTimePager = new StudyTimePager(getChildFragmentManager());
        studyTimeViewPager.setAdapter(mStudyTimePager);
        // With only three pages a limit of 3 keeps every page alive, so returning to a tab does
        // not rebuild its fragment.
        studyTimeViewPager.setOffscreenPageLimit(3);
        ViewPagerBind();
        //切换到指定页面
        BusProvider.getBus().subscribe(this, new RxBus.Callback<TimeTodoMsg>() {
            @Override
            public void onEvent(TimeTodoMsg msg) {
                // Stores the requested type and timing id in fields, then moves the pager to the
                // tab index carried by the event.
                type = msg.getType();
                togetherTiming_id = msg.getTiming_id();
                studyTimeViewPager.setCurrentItem(msg.getCurrentItem());
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putInt("timing_id", togetherTiming_id);

            }
        });

        //获取图标
        BusProvider.getBus().subscribe(this, new RxBus.Callback<TargetIconInfo>() {
            @Override
            public void onEvent(TargetIconInfo targetIconInfo) {
                // Icon events are only applied while a create popup exists; before the first tap
                // on the create button they are dropped.
                if (createTimeTodoPopupWindow != null) {
                    createTimeTodoPopupWindow.setTargetIcon(targetIconInfo);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Removes every bus subscription registered with this fragment as subscriber, including
        // the sticky one, before the views those callbacks touch are torn down.
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }

    /**
     * Binds the create button for the first page right away, because a ViewPager does not call
     * onPageSelected for the page it starts on; later tab changes rebind or disable it.
     */
    private void ViewPagerBind() {
        //创建学时待办
        initCreateTimeTodo();

        // Sticky subscription, so the most recently posted UpdateStatusMsg is delivered at once on
        // subscribe and the pager starts with the current paging flag.
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<UpdateStatusMsg>() {
            @Override
            public void onEvent(UpdateStatusMsg msg) {
                studyTimeViewPager.isScroll = msg.isScroll();
            }
        });
        // The indicator is not attached to the pager by a helper, so every scroll, selection and
        // state event is forwarded to it by hand.
        studyTimeViewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                studyTimeTabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                studyTimeTabLayout.onPageSelected(position);
                if (position == 1) {
                    togetherStudyFragment.setTodoMax(timingTodoFragment.isTodoMax());
                }
                if (position == 0) {
                    initCreateTimeTodo();
                } else {
                    // Clearing the listener and disabling the view means a tap on the hidden
                    // button does nothing; INVISIBLE keeps the space it takes in the layout.
                    createTodoLay.setOnClickListener(null);
                    createTodoLay.setVisibility(View.INVISIBLE);
                    createTodoLay.setEnabled(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                studyTimeTabLayout.onPageScrollStateChanged(state);
            }
        });
    }

    private void initCreateTimeTodo() {
        createTodoLay.setVisibility(View.VISIBLE);
        createTodoLay.setEnabled(true);
        createTodoLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timingTodoFragment != null) {
                    if (!timingTodoFragment.isTodoMax()) {
                        initCreateTimeTodoPop();
                    } else {
                        initTimeTipPop();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void initCreateTimeTodoPop() {
        createTimeTodoPopupWindow = new CreateTimeTodoPopupWindow(context);
        createTimeTodoPopupWindow.setOnSubmitClickListener(new CreateTimeTodoPopupWindow.onSubmitListener() {
            @Override
            public void onCreateTimeTodo(CreateTimeTodoInfo createTimeTodoInfo) {
            }

            @Override
            public void onSubmitClick(final View view, int type) {
                switch (type) {
                    case 1://图标
                        // Icon chooser; a non-null pick becomes the create popup's target icon,
                        // and a null result leaves the current icon unchanged.
                        TodoIconPopupWindow todoIconPopupWindow = new TodoIconPopupWindow(context);
                        todoIconPopupWindow.setOnSubmitClickListener(new TodoIconPopupWindow.onSubmitListener() {
                            @Override
                            public void onSubmitClick(TargetIconInfo targetIconInfo) {
                                if (targetIconInfo != null) {
                                    createTimeTodoPopupWindow.setTargetIcon(targetIconInfo);
                                }
                            }
                        });
                        // Darkens the status bar while the popup covers the screen; the dismiss
                        // listener below sets it back to transparent.
                        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));
                        // Every popup in this flow is anchored to the root layout study_time_lay
                        // at bottom-center with no offset.
                        todoIconPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.study_time_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        todoIconPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                            }
                        });
                        break;
                    case 2://待办任务模式
                        // Mode chooser; its result picks one of three follow-up popups: 2 for
                        // target duration, 1 for measure word check-in, any other value for the
                        // normal mode.
                        final TodoModePopWindows todoModePopWindows = new TodoModePopWindows(context);
                        todoModePopWindows.setOnSubmitListener(new TodoModePopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(final int todo_mode) {
                                if (createTimeTodoPopupWindow != null) {
                                    // Target duration mode: settings already saved in the create
                                    // popup are copied into this popup only when their stored type
                                    // is 2, so values saved for another mode are not carried over.
                                    if (todo_mode == 2) {//目标用时
                                        todoTargetModePopWindows = new TodoTargetModePopWindows(context);
                                        todoTargetModePopWindows.setOnSubmitListener(new TodoTargetModePopWindows.onSubmitListener() {
                                            @Override
                                            public void onSubmit(View view, int type) {
                                                switch (type) {
                                                    case 1://是否设置完成日期
                                                        SetOverDateDialog setOverDateDialog = new SetOverDateDialog(context);
                                                        setOverDateDialog.setOnSubmitClickListener(new SetOverDateDialog.onSubmitListener() {
                                                            @Override
                                                            public void onSubmitClick(String date) {
                                                                // An empty or null date from the dialog is ignored,
                                                                // leaving any completion date set earlier in place.
                                                                if (!TextUtils.isEmpty(date)) {
                                                                    if (todoTargetModePopWindows != null) {
                                                                        todoTargetModePopWindows.setCompleteDate(date);
                                                                    }
                                                                }
                                                            }
                                                        });
                                                        setOverDateDialog.showDialog();

                                                        break;
                                                    case 2://量词
                                                        // Builds the measure word list and requests its
                                                        // data; the bubble appears anchored to this view
                                                        // only after the list response arrives in
                                                        // setMeasureWordList.
                                                        initDialog(view);
                                                        break;
                                                    case 3://提醒时间
                                                        // index is passed through as the dialog's second
                                                        // constructor argument.
                                                        TipTimeDialog tipTimeDialog = new TipTimeDialog(context, index);
                                                        tipTimeDialog.setOnSubmitClickListener(new TipTimeDialog.onSubmitListener() {
                                                            @Override
                                                            public void onSubmitClick(TipTimeInfo tipTimeInfo) {
                                                                if (todoTargetModePopWindows != null) {
                                                                    if (tipTimeInfo != null) {
                                                                        todoTargetModePopWindows.setTipTime(tipTimeInfo);
                                                                    } else {
                                                                        // A null reminder is passed on so the popup's
                                                                        // reminder time is cleared rather than left
                                                                        // unchanged.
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
                                                    createTimeTodoPopupWindow.setTodo_mode(todo_mode);
                                                    if (createTimeTodoInfo != null) {
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(createTimeTodoInfo);
                                                    } else {
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(null);
                                                    }
                                                }
                                            }
                                        });
                                        //存储属性，下次提交使用
                                        if (createTimeTodoPopupWindow.getTimeTodoList() != null
                                                && createTimeTodoPopupWindow.getTimeTodoList().getType() == 2)
                                            todoTargetModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                                        // Shown after its listeners and any earlier settings are
                                        // applied, so it opens already filled in.
                                        todoTargetModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.study_time_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        todoTargetModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                            }
                                        });
                                    } else if (todo_mode == 1) {//量词打卡
                                        // Measure word check-in mode: same shape as the target
                                        // branch, but earlier settings are reused only when the
                                        // stored type is 1, and option 1 opens the measure word
                                        // list.
                                        todoXiguanModePopWindows = new TodoXiguanModePopWindows(context);
                                        todoXiguanModePopWindows.setOnSubmitListener(new TodoXiguanModePopWindows.onSubmitListener() {
                                            @Override
                                            public void onSubmit(View view, int type) {
                                                switch (type) {
                                                    case 1://量词
                                                        initDialog(view);
                                                        break;
                                                    case 2://提醒时间
                                                        TipTimeDialog tipTimeDialog = new TipTimeDialog(context, index);
                                                        tipTimeDialog.setOnSubmitClickListener(new TipTimeDialog.onSubmitListener() {
                                                            @Override
                                                            public void onSubmitClick(TipTimeInfo tipTimeInfo) {
                                                                if (todoXiguanModePopWindows != null) {
                                                                    // The reminder is applied as received, including
                                                                    // null.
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
                                                    // The captured mode 1 and the collected info go back
                                                    // into the create popup on save.
                                                    createTimeTodoPopupWindow.setTodo_mode(todo_mode);
                                                    if (createTimeTodoInfo != null) {
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(createTimeTodoInfo);
                                                    } else {
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(null);
                                                    }
                                                }
                                            }
                                        });
                                        //存储参数，下次提交使用
                                        if (createTimeTodoPopupWindow.getTimeTodoList() != null
                                                && createTimeTodoPopupWindow.getTimeTodoList().getType() == 1)
                                            todoXiguanModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                                        todoXiguanModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.study_time_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        todoXiguanModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                            }
                                        });
                                    } else {//普通任务模式
                                        // Normal mode: earlier settings are reused only when the
                                        // stored type is 0, and its only option, code 1, opens the
                                        // reminder time dialog.
                                        todoNormalModePopWindows = new TodoNormalModePopWindows(context);
                                        todoNormalModePopWindows.setOnSubmitListener(new TodoNormalModePopWindows.onSubmitListener() {
                                            @Override
                                            public void onSubmit(int type) {
                                                // Any option code other than 1 is ignored in this
                                                // mode.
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
                                                    // Stores the captured mode value and the collected
                                                    // info in the create popup; a null info clears what
                                                    // was stored.
                                                    createTimeTodoPopupWindow.setTodo_mode(todo_mode);
                                                    if (createTimeTodoInfo != null) {
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(createTimeTodoInfo);
                                                    } else {
                                                        createTimeTodoPopupWindow.setCreateTimeTodoInfo(null);
                                                    }
                                                }
                                            }
                                        });
                                        //存储参数，下次提交使用
                                        if (createTimeTodoPopupWindow.getTimeTodoList() != null
                                                && createTimeTodoPopupWindow.getTimeTodoList().getType() == 0)
                                            todoNormalModePopWindows.setTimeTodoList(createTimeTodoPopupWindow.getTimeTodoList());
                                        todoNormalModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.study_time_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        todoNormalModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                            }
                                        });
                                    }
                                    // Darkens the status bar again for the mode popup just shown;
                                    // that popup's dismiss listener sets it back to transparent.
                                    StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));
                                }
                            }
                        });
                        // Darkens the status bar before showing the mode chooser itself.
                        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));
                        todoModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.study_time_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case 3://专注模式
                        // Focus mode popup; its three flags go straight into the create popup
                        // through setLearn_mode.
                        final TimingModePopWindows timingModePopWindows = new TimingModePopWindows(context, new TimingModePopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(int is_strict_mode, int is_xueba_mode, int is_alone_whitelist) {
                                if (createTimeTodoPopupWindow != null) {
                                    createTimeTodoPopupWindow.setLearn_mode(is_strict_mode, is_xueba_mode, is_alone_whitelist);
                                }
                            }
                        }, 1);
                        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));
                        timingModePopWindows.showAtLocation((View) getActivity().findViewById(R.id.study_time_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        timingModePopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00000000"));
                                // On close, the app list JSON and its update flag from the focus
                                // popup are also copied into the create popup, so those values
                                // reach the create popup even without a submit.
                                createTimeTodoPopupWindow.setAppListJson(timingModePopWindows.getAppListJson(), timingModePopWindows.getIsUpdate());
                            }
                        });
                        // Called after showing, so the popup reflects the create popup's current
                        // strict, xueba and alone-whitelist flags.
                        timingModePopWindows.setLearn_mode(createTimeTodoPopupWindow.is_strict_mode, createTimeTodoPopupWindow.is_xueba_mode, createTimeTodoPopupWindow.is_alone_whitelist);
                        break;
                    case 4://关联考试
                        // Only built here, not shown; getMyCalenderList requests the calendar, and
                        // setExamData fills and shows this popup when the response arrives.
                        relationExamPopWindows = new RelationExamPopWindows(context, new RelationExamPopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(View view, MyCalenderBean myCalenderBean) {
                                if (createTimeTodoPopupWindow != null) {
                                    if (myCalenderBean != null) {
                                        // A null choice clears the linked exam in the create
                                        // popup.
                                        createTimeTodoPopupWindow.setMyCalenderBean(myCalenderBean);
                                    } else {
                                        createTimeTodoPopupWindow.setMyCalenderBean(null);
                                    }
                                }
                            }
                        });
                        getMyCalenderList();
                        break;
                    case 5://关联群体
                        // Crowd picker; the chosen crowd, including null, goes to the create popup
                        // as its crowd info.
                        UserCrowdListPopWindows userCrowdList = new UserCrowdListPopWindows(context, new UserCrowdListPopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(View view, CrowdResultBean crowdResultBean) {
                                if (createTimeTodoPopupWindow != null) {
                                    createTimeTodoPopupWindow.setCrowd_info(crowdResultBean);
                                }
                            }
                        });
                        userCrowdList.showAtLocation((View) getActivity().findViewById(R.id.study_time_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case 6://开启群体提醒
                        // Friend picker seeded with the create popup's current friendNotifyList,
                        // so earlier selections appear again; the new list replaces it on submit.
                        UserFriendListPopWindows userFriendListPopWindows = new UserFriendListPopWindows(context, new UserFriendListPopWindows.onSubmitListener() {
                            @Override
                            public void onSubmit(View view, List<FriendStudyListBean> friendStudyListBeanList) {
                                if (createTimeTodoPopupWindow != null) {
                                    createTimeTodoPopupWindow.setFriend_Info(friendStudyListBeanList);
                                }
                            }
                        }, createTimeTodoPopupWindow.friendNotifyList);
                        userFriendListPopWindows.showAtLocation((View) getActivity().findViewById(R.id.study_time_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                }
            }
        });
        // The create popup appears only after every listener above is attached.
        if (!createTimeTodoPopupWindow.isShowing()) {
            createTimeTodoPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.study_time_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /*获取我的日历*/
    public void getMyCalenderList() {
        // The presenter receives the account uid as a decimal string under the key "uid"; the
        // calendar result is handled by setExamData.
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        getP().getMyCalenderList(context, map);
    }

    public int dpToPx(float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 6dp at density 2.625 gives
        // 15.75 + 0.5 = 16.25, so 16 px; 4dp at density 1.5 gives 6.5, so 6 px.
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /*量词列表数据*/
    public void setMeasureWordList(MeasureWordResult measureWordResult, View view) {
        // Emptying the shared list first means a repeated response replaces the rows instead of
        // appending to them.
        if (measureWordList != null && measureWordList.size() > 0) {
            measureWordList.clear();
        }
        // An empty or null result shows no bubble and leaves the list cleared.
        if (measureWordResult.getResult() != null && measureWordResult.getResult().size() > 0) {
            measureWordList.addAll(measureWordResult.getResult());
            adapter.notifyDataSetChanged();
            if (bubbleDialog != null) {
                // Detaches content from the previous bubble so dialogView can be added to a new
                // one; Android lets a view have only one parent.
                bubbleDialog.removeAllViews();
            }
            // The bubble arrow is 6dp long and 4dp wide, converted to pixels with dpToPx.
            BubbleLayout bl = new BubbleLayout(context);
            bl.setLookLength(dpToPx(6));
            bl.setLookWidth(dpToPx(4));
            // The bubble points at the tapped option view and is placed below it, with above as
            // the second choice.
            bubbleDialog = new BubbleDialog(context)
                    .addContentView(dialogView)
                    .setClickedView(view)
                    .setBubbleLayout(bl)
                    .setPosition(BubbleDialog.Position.BOTTOM, BubbleDialog.Position.TOP)
                    .setThroughEvent(false, true);
            bubbleDialog.show();
        }
    }

    //创建量词成功，设置到当前模式弹窗
    public void getResult(CreateMeasureWordResult resultBeanList) {
        if (resultBeanList.getResult() != null) {
            CreateMeasureWordResult.ResultBean resultBean = resultBeanList.getResult();
            // An empty id skips the assignment, but the success toast still shows whenever a
            // result object is present.
            if (!TextUtils.isEmpty(resultBean.getId())) {
                if (todoXiguanModePopWindows != null && todoXiguanModePopWindows.isShowing()) {
                    // Integer.parseInt throws NumberFormatException if the id is not a decimal
                    // integer.
                    todoXiguanModePopWindows.setMeasure_word_id(Integer.parseInt(resultBean.getId()), resultBean.getName());
                } else if (todoTargetModePopWindows != null && todoTargetModePopWindows.isShowing()) {
                    todoTargetModePopWindows.setMeasure_word_id(Integer.parseInt(resultBean.getId()), resultBean.getName());
                }

            }
            ToastView.toast(context, "创建成功！");
        }
    }

    /*创建量词*/
    private void createMeasureWord(String name) {
        // Sends only the entered name to the presenter; the created word comes back as a
        // CreateMeasureWordResult, which getResult handles.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        getP().createMeasureWord(context, map);
    }

    /*获取量词列表*/
    private void getMeasureWordList(View view) {
        // Same uid parameter as the calendar request; the view is passed through so the response
        // can anchor the bubble to it.
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        getP().getMeasureWordList(context, map, view);
    }

    /**
     * Rebuilds the list, the inflated bubble content and its adapter on every call, attaches item
     * and footer listeners, then starts the list request; nothing is shown until the response
     * reaches setMeasureWordList.
     */
    private void initDialog(View view) {
        measureWordList = new ArrayList<>();
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_diy_complete, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter = new DiyCompleteAdapter(context, measureWordList));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MeasureWordResult.ResultBean resultBean = measureWordList.get(position + 1);
                // The chosen word goes to the check-in popup if it is showing, otherwise to the
                // target popup, and the bubble closes either way.
                if (todoXiguanModePopWindows != null && todoXiguanModePopWindows.isShowing()) {
                    todoXiguanModePopWindows.setMeasure_word_id(resultBean.getMeasure_word_id(), resultBean.getName());
                } else if (todoTargetModePopWindows != null && todoTargetModePopWindows.isShowing()) {
                    todoTargetModePopWindows.setMeasure_word_id(resultBean.getMeasure_word_id(), resultBean.getName());
                }
                if (bubbleDialog != null) {
                    bubbleDialog.dismiss();
                }
            }
        });
        // The footer opens the custom measure word dialog and closes the bubble, and only does
        // this while a bubble exists.
        adapter.setFooterViewOnClickListener(new DiyCompleteAdapter.footerViewOnClickListener() {
            @Override
            public void onClick(View view) {
                if (bubbleDialog != null) {
                    // The third argument is the hint text shown in the input box; the other
                    // arguments are empty strings, 0 and false.
                    ZiDingYiLiangCiDialog ziDingYiLiangCiDialog = new ZiDingYiLiangCiDialog(context, "", "", "页、个、公里", "", 0, false);
                    ziDingYiLiangCiDialog.setOnSubmitClickListener(new ZiDingYiLiangCiDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(View view, String s, int cursorPos) {
                            // Only a callback with cursorPos equal to 1 sends the entered text to
                            // createMeasureWord; any other value creates nothing.
                            if (cursorPos == 1) {
                                createMeasureWord(s);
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

    /*设置考试数据*/
    public void setExamData(MyCalenderResult result) {
        if (result.getResult().getList() != null && result.getResult().getList().size() > 0) {
            if (relationExamPopWindows != null) {
                relationExamPopWindows.setData(result.getResult().getList(), result.getResult().getNow_time(), 1);
            }
        }
        if (relationExamPopWindows != null) {
            // findViewById is called on context here, so context must be the hosting Activity.
            relationExamPopWindows.showAtLocation((View) context.findViewById(R.id.study_time_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void initTimeTipPop() {
        MessageTipDialog messageTipDialog = new MessageTipDialog(context);
        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean is_sure) {
                if (is_sure) {
                    BuyActivity.show(context, 0);
                }
            }
        });
        messageTipDialog.showDialog("提示", "您的免费已达上限，请先开通VIP再来创建", "立即开通", "取消", true);
    }

    private void startCreateTimeTodo() {
        CreateTimeTodoActivity.show(context);
    }

    public void cutAttention() {
        if (fragments != null && fragments.size() > 0)
            studyTimeViewPager.setCurrentItem(0);
    }

    /**
     * Pager adapter over the fragments list; FragmentPagerAdapter keeps the instances it gets, so
     * getItem must return the same objects that initFragment stores in its fields.
     */
    class StudyTimePager extends FragmentPagerAdapter {

        public StudyTimePager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the array with the same index as the page, which is why titles and
            // fragments must stay in the same order.
            return titles[position];
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every @BindView id above, and study_time_lay is looked up by id
        // in the Activity as the anchor for every popup.
        return R.layout.activity_study_time;
    }

    @Override
    public StudyTimingPresenter newP() {
        // Creates the presenter behind the getP() calls that fetch calendar and measure word data.
        return new StudyTimingPresenter();
    }

    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name; a resource id of 0 means it
        // was not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        // Without that resource the spacer height becomes 0, so the content sits at the top edge.
        return 0;
    }
}
