/*
 * Builds and reads back the form for creating or editing a timed target. The form collects a name,
 * an end date, a daily quantity with a unit, a timer mode (count up, countdown or tomato rounds),
 * a learn mode, one reminder, an icon and an optional linked exam. initView wires the views and
 * dialogs, and prefills them from a serialized TimeTodoList argument when one is passed. The
 * presenter loads the exam list and the unit list, and answers through setData, setMeasureWordList
 * and getResult. The host reads the finished choices through the public getters, which work from
 * shared fields (learn_mode, timer_mode, img_id, measure_word_id, examination_id, tipTimeInfoList)
 * and the current view state. An event-bus subscription delivers icon picks and is dropped in
 * onDestroyView.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.zjun.widget.RuleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.RomUtils;
import org.pelrinia.android.lib.utils.StatusBarUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.UpdateStatusMsg;
import org.pelrinia.android.lib.widget.dialog.AppWhiteListDialog;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.dialog.SetOverDateDialog;
import org.pelrinia.android.lib.widget.dialog.TimeTodoPermissionDialog;
import org.pelrinia.android.lib.widget.dialog.TipTimeDialog;
import org.pelrinia.android.lib.widget.pop.RelationExamPopWindows;
import org.pelrinia.android.lib.widget.pop.ZiDingYiLiangCiDialog;
import org.pelrinia.android.module.Timing.Activity.SetTargetIconActivity;
import org.pelrinia.android.module.Timing.Adapter.DiyCompleteAdapter;
import org.pelrinia.android.module.Timing.Adapter.TipTimeAdapter;
import org.pelrinia.android.module.Timing.Model.CreateMeasureWordResult;
import org.pelrinia.android.module.Timing.Model.MeasureWordResult;
import org.pelrinia.android.module.Timing.Model.TargetIconInfo;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TipTimeInfo;
import org.pelrinia.android.module.Timing.persent.TargetPresenter;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * The views are bound by annotation, so they are usable only between view creation and
 * onDestroyView. Every getter that reads a view assumes that window.
 */
public class TargetFragment extends XFragment<TargetPresenter> {
    @BindView(R.id.target_name)
    EditText targetName;
    @BindView(R.id.complete_date_tv)
    TextView completeDateTv;
    @BindView(R.id.day_complete_count)
    EditText dayCompleteCount;
    @BindView(R.id.day_complete_unit)
    TextView dayCompleteUnit;
    @BindView(R.id.up_time_mode_ll)
    LinearLayout upTimeModeLl;
    @BindView(R.id.up_time_mode)
    TextView upTimeMode;
    @BindView(R.id.up_time_img)
    ImageView upTimeImg;
    @BindView(R.id.is_today)
    TextView isToday;
    @BindView(R.id.down_time_mode_ll)
    LinearLayout downTimeModeLl;
    @BindView(R.id.down_time_mode)
    TextView downTimeMode;
    @BindView(R.id.down_time_img)
    ImageView downTimeImg;
    @BindView(R.id.day_complete_count_ll)
    LinearLayout dayCompleteCountLl;
    @BindView(R.id.up_time_ll)
    LinearLayout upTimeLl;
    @BindView(R.id.up_rulerView)
    RuleView upRulerView;
    @BindView(R.id.down_time_rulerView)
    LinearLayout downTimeRulerView;
    @BindView(R.id.rulerView)
    RuleView rulerView;
    @BindView(R.id.mild_mode_ll)
    LinearLayout mildModeLl;
    @BindView(R.id.study_overlord_mode_ll)
    LinearLayout studyOverlordModeLl;
    @BindView(R.id.yange_mode_ll)
    LinearLayout yangeModeLl;
    @BindView(R.id.down_time_tv)
    TextView downTimeTv;
    @BindView(R.id.tomato_time_mode_ll)
    LinearLayout tomatoTimeModeLl;
    @BindView(R.id.tomato_time_img)
    ImageView tomatoTimeImg;
    @BindView(R.id.tomato_time_mode)
    TextView tomatoTimeMode;
    @BindView(R.id.tomato_content_tv)
    TextView tomatoContentTv;
    @BindView(R.id.up_content_tv)
    TextView upContentTv;
    @BindView(R.id.tomato_num1)
    LinearLayout tomatoNum1;
    @BindView(R.id.tomato_num2)
    LinearLayout tomatoNum2;
    @BindView(R.id.tomato_num3)
    LinearLayout tomatoNum3;
    @BindView(R.id.tomato_num4)
    LinearLayout tomatoNum4;
    @BindView(R.id.tomato_num5)
    LinearLayout tomatoNum5;
    @BindView(R.id.tomato_num6)
    LinearLayout tomatoNum6;
    @BindView(R.id.selector_tomato_num_ll)
    LinearLayout selectorTomatoNumLl;
    @BindView(R.id.create_target_img)
    ImageView createTargetImg;
    @BindView(R.id.exam_name_tv)
    TextView examNameTv;
    @BindView(R.id.add_tip_time_recyclerView)
    RecyclerView addTipTimeRecyclerView;
    /**
     * Created once in initView. It stays without data until setData receives a non-empty exam
     * list, and its submit callback is the only place examination_id and examName change.
     */
    private RelationExamPopWindows relationExamPopWindows;
    private DiyCompleteAdapter adapter;
    private BubbleDialog bubbleDialog;
    private List<MeasureWordResult.ResultBean> measureWordList;
    /**
     * The learn-mode rows are held in a fixed order, so position i stands for learn_mode i + 1.
     * The row-selection helpers depend on this order.
     */
    private List<LinearLayout> list;
    private int learn_mode = 1;//默认舒缓模式
    private int timer_mode = 2;//默认倒计时模式
    private int plan_time;//计划时间
    private int img_id = 1272;//图片id，创建目标时替换成图标id，编辑目标时用TimeTodoInfo的img_id
    private int measure_word_id = 4;//量词id
    private View dialogView;
    /**
     * Holds the last tomato count found by getTomatoNum, or the count loaded when editing. It
     * starts at 0.
     */
    private int tomatoNum;
    /**
     * Six tomato-count chips in order, so chip i means i + 1 rounds. getPlan_time and getTomatoNum
     * both scan this list for the selected chip.
     */
    private List<LinearLayout> tomatoNumList;
    private TipTimeDialog tipTimeDialog;
    private MessageTipDialog messageTipDialog;
    private SetOverDateDialog setOverDateDialog;
    private AppWhiteListDialog appWhiteListDialog;
    private boolean isUpdateSystem = false;
    private List<TextView> indexTextView;
    private int plan_completed_quantity;//每日完成多少页/个/公里
    private int examination_id = 0;//关联考试表ID(选填)
    /**
     * Backs the reminder chips in the adapter. Several entries may exist, but getReminder_period
     * and getReminder_dayth_arr read only element 0.
     */
    private List<TipTimeInfo> tipTimeInfoList;
    private TipTimeAdapter tipTimeAdapter;
    private ACache aCache;
    private TimeTodoList timeTodoList;
    /**
     * Updated from each submitted reminder's getIndex().
     */
    private int index;
    /**
     * Day-precision format shared by initOverDay and the date dialog's "is today" check, so both
     * produce comparable strings.
     */
    private SimpleDateFormat simpleDateFormat;
    private String reminder_period;
    private String reminder_dayth_arr;
    private int selected;
    private String plan_expiry_date;
    private String examName;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run first, because it creates relationExamPopWindows, which setData later
        // fills when getData's response arrives.
        initView();
        getData();
    }

    private void initView() {
        // Must be assigned before initOverDay on the next line, which formats today's date with
        // it.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        initOverDay();
        tipTimeInfoList = new ArrayList<>();
        tipTimeAdapter = new TipTimeAdapter(context, tipTimeInfoList);
        addTipTimeRecyclerView.setAdapter(tipTimeAdapter);
        // A row-direction, wrapping, center-aligned flexbox lets reminder chips flow onto new
        // lines instead of scrolling.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        addTipTimeRecyclerView.setLayoutManager(flexboxLayoutManager);
        indexTextView = new ArrayList<>();
        // The count-up ruler is used only as a decoration: no indicator and no scale text.
        upRulerView.setDraLineColor("#FFADADAD");
        upRulerView.setIsDrawIndicator(false);
        upRulerView.setIsDrawText(false);
        // These defaults match the field defaults: tomato count 1, countdown (timer_mode 2) and
        // the first learn mode (learn_mode 1). They show before any edit data is applied.
        tomatoNum1.setSelected(true);
        downTimeModeLl.setSelected(true);
        downTimeMode.setTextColor(Color.parseColor("#FFFFFFFF"));
        // The insertion order below defines the learn_mode numbers 1, 2 and 3.
        list = new ArrayList<>();
        list.add(mildModeLl);
        list.add(studyOverlordModeLl);
        list.add(yangeModeLl);
        mildModeLl.setSelected(true);
        tomatoNumList = new ArrayList<>();
        tomatoNumList.add(tomatoNum1);
        tomatoNumList.add(tomatoNum2);
        tomatoNumList.add(tomatoNum3);
        tomatoNumList.add(tomatoNum4);
        tomatoNumList.add(tomatoNum5);
        tomatoNumList.add(tomatoNum6);
        // Each chip click re-selects by view identity, so exactly one chip in the list ends up
        // selected.
        for (int i = 0; i < tomatoNumList.size(); i++) {
            tomatoNumList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelected(v);
                }
            });
        }
        // Posts a sticky UpdateStatusMsg(true) when a touch starts (or on hover move) and false
        // when it ends or is cancelled, so subscribers elsewhere can react while the ruler is
        // being dragged. Returning false leaves the ruler free to handle the gesture itself.
        rulerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_HOVER_MOVE:
                        BusProvider.getBus().postSticky(new UpdateStatusMsg(true));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        BusProvider.getBus().postSticky(new UpdateStatusMsg(false));
                        break;
                }
                return false;
            }
        });
        rulerView.setOnValueChangedListener(new RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float currentValue, String scaleValue) {
                // Echoes the ruler's scale text as minutes. getPlan_time reads the ruler's numeric
                // value, not this text.
                downTimeTv.setText(scaleValue + "分钟");
            }
        });
        if (relationExamPopWindows == null) {
            relationExamPopWindows = new RelationExamPopWindows(context, new RelationExamPopWindows.onSubmitListener() {
                @Override
                public void onSubmit(View view, MyCalenderBean bean) {
                    // A null bean means the link was cleared, so the id resets to 0 and the hint
                    // text returns. A non-null bean with an empty title still updates the id but
                    // keeps the old label.
                    if (bean != null) {
                        examination_id = bean.getExamination_id();
                        examName = bean.getTitle();
                        if (!TextUtils.isEmpty(bean.getTitle())) {
                            examNameTv.setText(bean.getTitle());
                        }
                    }else {
                        examination_id = 0;
                        examNameTv.setText("点击关联我的考试(可选)");
                    }
                }
            });

        }
        // Shown when a stricter learn mode is tapped without the needed permissions. Confirming
        // opens the permission-guide dialog.
        messageTipDialog = new MessageTipDialog(context);
        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean isClick) {
                if (isClick) {
                    //去授权
                    TimeTodoPermissionDialog timeTodoPermissionDialog = new TimeTodoPermissionDialog(context, true, 0, null);
                    timeTodoPermissionDialog.showDialog();
                }
            }
        });
        // Each submitted reminder is appended as a chip, and addTipTime then makes the list
        // visible and installs its removal handler.
        tipTimeDialog = new TipTimeDialog(context, index);
        tipTimeDialog.setOnSubmitClickListener(new TipTimeDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(TipTimeInfo tipTimeInfo) {
                tipTimeInfoList.add(tipTimeInfo);
                tipTimeAdapter.notifyDataSetChanged();
                index = tipTimeInfo.getIndex();
                addTipTime(tipTimeInfo);
            }
        });
        setOverDateDialog = new SetOverDateDialog(context);
        setOverDateDialog.setOnSubmitClickListener(new SetOverDateDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(String data) {
                if (!TextUtils.isEmpty(data)) {
                    // The picked date string is compared with today's date in the same format. If
                    // the picker returns today's date, the "today" marker shows; any other day
                    // hides it. Empty results are ignored and leave the label unchanged.
                    if (simpleDateFormat.format(System.currentTimeMillis()).equals(data)) {
                        isToday.setVisibility(View.VISIBLE);
                    } else {
                        isToday.setVisibility(View.GONE);
                    }
                    completeDateTv.setText(data);
                }

            }
        });
        // The white-list dialog exists only when the "list" argument holds at least one entry.
        // Otherwise the white-list icon click does nothing.
        ArrayList appWhiteListBeanList = (ArrayList) getArguments().getSerializable("list");
        if (appWhiteListBeanList != null && appWhiteListBeanList.size() > 0) {
            appWhiteListDialog = new AppWhiteListDialog(context, appWhiteListBeanList);
        }
        // Only events of type 3 are handled, matching the type passed when opening
        // SetTargetIconActivity from this fragment. Such an event swaps both the shown icon and
        // img_id.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<TargetIconInfo>() {
            @Override
            public void onEvent(TargetIconInfo targetIconInfo) {
                if (targetIconInfo.getType() == 3) {
                    ImageLoader.getSingleton().displayCircleImage(createTargetImg.getContext(), targetIconInfo.getImgUrl(), createTargetImg);
                    img_id = targetIconInfo.getImgId();
                }
            }
        });
        getArguments().getInt("type");
        // When an existing target is passed in, every field below is prefilled from it. Without
        // one, the defaults set above stand.
        timeTodoList = (TimeTodoList) getArguments().getSerializable("timeTodoInfo");
        if (timeTodoList != null) {
            // A reminder is rebuilt only when both a period and a non-empty weekday list exist.
            // The weekdays are joined with commas, so a list of 1, 3 and 5 becomes "1,3,5", the
            // same form getReminder_dayth_arr returns.
            if (!TextUtils.isEmpty(timeTodoList.getReminder_period()) && timeTodoList.getReminder_dayth_arr() != null && timeTodoList.getReminder_dayth_arr().size() > 0) {
                TipTimeInfo tipTimeInfo = new TipTimeInfo();
                tipTimeInfo.setTime(timeTodoList.getReminder_period());
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < timeTodoList.getReminder_dayth_arr().size(); i++) {
                    if (i != timeTodoList.getReminder_dayth_arr().size() - 1) {
                        stringBuilder.append(timeTodoList.getReminder_dayth_arr().get(i) + ",");
                    } else {
                        stringBuilder.append(timeTodoList.getReminder_dayth_arr().get(i));
                    }
                }
                tipTimeInfo.setWeek(stringBuilder.toString());
                tipTimeInfoList.add(tipTimeInfo);
                tipTimeAdapter.notifyDataSetChanged();
                addTipTime(tipTimeInfo);
            }
            ImageLoader.getSingleton().displayCircleImage(createTargetImg.getContext(), timeTodoList.getImg_url(), createTargetImg);
            img_id = timeTodoList.getImg_id();
            if (!TextUtils.isEmpty(timeTodoList.getName())) {
                targetName.setText(timeTodoList.getName());
            }
            if (!TextUtils.isEmpty(timeTodoList.getMeasure_word_name())) {
                dayCompleteUnit.setText(timeTodoList.getMeasure_word_name());
            }
            // The stored count is preferred, with the stored sum as a fallback. When both are 0 or
            // less, the quantity field stays empty, and getPlan_completed_quantity then returns 0.
            if (timeTodoList.getTiming_nums_count() > 0) {
                dayCompleteCount.setText(timeTodoList.getTiming_nums_count() + "");
            } else {
                if (timeTodoList.getTiming_nums_sum() > 0) {
                    dayCompleteCount.setText(timeTodoList.getTiming_nums_sum() + "");
                }
            }
            if (timeTodoList.getTimer_mode() == 3) {
                tomatoContentTv.setVisibility(View.VISIBLE);
                selectorTomatoNumLl.setVisibility(View.VISIBLE);
                // Tomato rounds are stored 1 to 6 while chips are indexed from 0, hence the minus
                // one. The learn mode is shifted the same way before isSelected, which writes
                // learn_mode back.
                tomatoNum = timeTodoList.getTomato_nums();
                updateSelected(tomatoNum - 1);
                learn_mode = timeTodoList.getLearn_mode();
                isSelected(learn_mode - 1);
                setTimeMode(View.INVISIBLE, false, "#FF1F1F1F", false, "#FF1F1F1F", true, "#FFFFFFFF", 3, View.INVISIBLE, View.VISIBLE);
            } else if (timeTodoList.getTimer_mode() == 2) {
                // The saved countdown minutes become the ruler's current value, so getPlan_time
                // converts them back to seconds unchanged.
                double planminute = timeTodoList.getPlan_minute();
                rulerView.setValue(0, 180, (float) planminute, 0.1f, 10);
                learn_mode = timeTodoList.getLearn_mode();
                isSelected(learn_mode - 1);
                setTimeMode(View.VISIBLE, false, "#FF1F1F1F", true, "#FFFFFFFF", false, "#FF1F1F1F", 2, View.INVISIBLE, View.INVISIBLE);
            } else {
                learn_mode = timeTodoList.getLearn_mode();
                isSelected(learn_mode - 1);
                setTimeMode(View.INVISIBLE, true, "#FFFFFFFF", false, "#FF1F1F1F", false, "#FF1F1F1F", 1, View.VISIBLE, View.INVISIBLE);
            }
        }
    }

    /**
     * The end date row starts at today. XiGuanFragment's habit page has its weekday picker here
     * instead.
     */
    protected void initOverDay() {
        completeDateTv.setText(simpleDateFormat.format(System.currentTimeMillis()));
    }

    /**
     * Selects the learn-mode row at a zero-based index and clears the others. An index outside 0
     * to 2 clears every row and leaves learn_mode as it was.
     */
    private void isSelected(int index) {
        for (int i = 0; i < list.size(); i++) {
            if (index == i) {
                learn_mode = i + 1;
                list.get(i).setSelected(true);
            } else {
                list.get(i).setSelected(false);
            }
        }
    }

    /**
     * Selects the tomato chip at a zero-based index. An index outside 0 to 5, such as a stored
     * count of 0, leaves no chip selected.
     */
    private void updateSelected(int index) {
        for (int i = 0; i < tomatoNumList.size(); i++) {
            if (index == i) {
                tomatoNumList.get(i).setSelected(true);
            } else {
                tomatoNumList.get(i).setSelected(false);
            }
        }
    }

    /**
     * Replaces the adapter's removal listener on each call. Removal deletes the entry at the
     * clicked position and hides the chip list once it is empty, so the next added reminder makes
     * it visible again.
     */
    private void addTipTime(TipTimeInfo tipTimeInfo) {
        addTipTimeRecyclerView.setVisibility(View.VISIBLE);
        tipTimeAdapter.setRemoveTipTimeClickListener(new TipTimeAdapter.removeTipTimeClickListener() {
            @Override
            public void onRemoveClick(View v, int position) {
                for (int i = 0; i < tipTimeInfoList.size(); i++) {
                    if (position != i) {
                        continue;
                    } else {
                        tipTimeInfoList.remove(i);
                        tipTimeAdapter.notifyDataSetChanged();
                        if (tipTimeInfoList.size() == 0) {
                            addTipTimeRecyclerView.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
        });

    }

    /**
     * Matches by reference, so only one of the six chip views passed in gets selected.
     */
    private void updateSelected(View v) {
        for (int i = 0; i < tomatoNumList.size(); i++) {
            if (v == tomatoNumList.get(i)) {
                tomatoNumList.get(i).setSelected(true);
            } else {
                tomatoNumList.get(i).setSelected(false);
            }
        }
    }


    @OnClick({R.id.create_target_lay, R.id.exam_name_ll, R.id.day_complete_count_ll, R.id.selector_over_day_ll, R.id.up_time_mode_ll, R.id.down_time_mode_ll,
            R.id.tomato_time_mode_ll, R.id.mild_mode_ll, R.id.study_overlord_mode_ll, R.id.yange_mode_ll, R.id.app_white_list_img, R.id.add_tip_time_img})
    public void onClick(View view) {
        // The timer-mode cases pass fixed argument sets to setTimeMode. The learn-mode cases go
        // through isSelected(View), with permission checks for the second and third modes.
        switch (view.getId()) {
            case R.id.create_target_lay:
                // The value 3 must match the type filtered in the icon event subscription in
                // initView.
                SetTargetIconActivity.show(context, 3);
                break;
            case R.id.exam_name_ll:
                // Shows the popup only when it is not already visible, darkening the status bar
                // while it is open. The dismiss listener restores a transparent status bar.
                if (relationExamPopWindows != null && !relationExamPopWindows.isShowing()) {
                    relationExamPopWindows.showAtLocation((View) getActivity().findViewById(R.id.nested_scroll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#B3000000"));
                    relationExamPopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#00FFFFFF"));
                        }
                    });
                }
                break;
            case R.id.day_complete_count_ll:
                initDialog(view);
                break;
            case R.id.selector_over_day_ll:
                // Both calendar permissions must be granted before the date dialog opens. A
                // permanent denial sends the user to the permission settings screen, and a plain
                // denial does nothing.
                XXPermissions.with(context).permission(Permission.READ_CALENDAR).permission(Permission.WRITE_CALENDAR).request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            setOverDateDialog.showDialog();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                    }
                });
                break;
            case R.id.up_time_mode_ll:
                // Argument order: countdown ruler visibility, count-up state and text color,
                // countdown state and color, tomato state and color, timer_mode value, an unread
                // visibility, and tomato-chooser visibility.
                setTimeMode(View.INVISIBLE, true, "#FFFFFFFF", false, "#FF1F1F1F", false, "#FF1F1F1F", 1, View.VISIBLE, View.INVISIBLE);
                break;
            case R.id.down_time_mode_ll:
                setTimeMode(View.VISIBLE, false, "#FF1F1F1F", true, "#FFFFFFFF", false, "#FF1F1F1F", 2, View.INVISIBLE, View.INVISIBLE);
                break;
            case R.id.tomato_time_mode_ll:
                setTimeMode(View.INVISIBLE, false, "#FF1F1F1F", false, "#FF1F1F1F", true, "#FFFFFFFF", 3, View.INVISIBLE, View.VISIBLE);
                break;
            case R.id.mild_mode_ll:
                isSelected(view);
                break;
            case R.id.study_overlord_mode_ll:
                // Learn modes 2 and 3 need both usage-stats access and the overlay-window
                // permission. Without them the prompt shows instead, and learn_mode keeps its
                // previous value.
                if (hasPermissionToReadNetworkStats() && RomUtils.checkFloatWindowPermission(context)) {
                    isSelected(view);
                } else {
                    if (messageTipDialog != null && !messageTipDialog.isShowing()) {
                        messageTipDialog.showDialog("开启计时权限", "开启计时权限后，学霸模式方可正常使用", "开启", "忽略", true);
                    }
                }
                break;
            case R.id.yange_mode_ll:
                if (hasPermissionToReadNetworkStats() && RomUtils.checkFloatWindowPermission(context)) {
                    isSelected(view);
                } else {
                    if (messageTipDialog != null && !messageTipDialog.isShowing()) {
                        messageTipDialog.showDialog("开启计时权限", "开启计时权限后，严格模式方可正常使用", "开启", "忽略", true);
                    }
                }
                break;
            case R.id.app_white_list_img:
                // Null when no white-list entries were passed in the arguments.
                if (appWhiteListDialog != null) {
                    appWhiteListDialog.showDialog();
                }
                break;
            case R.id.add_tip_time_img:
                XXPermissions.with(context).permission(Permission.READ_CALENDAR).permission(Permission.WRITE_CALENDAR).request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            tipTimeDialog.showDialog();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                    }
                });
                break;
        }
    }

    private boolean hasPermissionToReadNetworkStats() {
        // Before API 23 this check always passes. From API 23 on, only MODE_ALLOWED for the
        // usage-stats app op counts, so MODE_DEFAULT or MODE_IGNORED return false.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        AppOpsManager appOps = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_ALLOWED) {
            return true;
        }

        return false;
    }

    /**
     * Applies one timer mode to the three mode tiles, the rulers and the tomato chooser. The icon
     * set is picked by the first selected tile, checked in the order count-up, countdown, tomato.
     * timer_mode is written last, and getPlan_time branches on it.
     */
    public void setTimeMode(int downRulerVisibility, boolean isSelectedUp, String upColor, boolean isSelectedDown, String downColor, boolean isSelectedTomato, String tomatoColor, int timerMode, int planModeVisibility, int upContentVisibility) {
        downTimeRulerView.setVisibility(downRulerVisibility);
        upTimeModeLl.setSelected(isSelectedUp);
        upTimeLl.setVisibility(isSelectedUp ? View.VISIBLE : View.GONE);
        upTimeMode.setTextColor(Color.parseColor(upColor));
        tomatoTimeModeLl.setSelected(isSelectedTomato);
        tomatoTimeMode.setTextColor(Color.parseColor(tomatoColor));
        tomatoContentTv.setVisibility(upContentVisibility);
        selectorTomatoNumLl.setVisibility(upContentVisibility);
        downTimeModeLl.setSelected(isSelectedDown);
        downTimeMode.setTextColor(Color.parseColor(downColor));
        if (upTimeModeLl.isSelected() == true) {
            upTimeImg.setImageResource(R.drawable.up_time_white);
            downTimeImg.setImageResource(R.drawable.down_time_blue);
            tomatoTimeImg.setImageResource(R.drawable.tomato_time_red);
        } else if (downTimeModeLl.isSelected() == true) {
            upTimeImg.setImageResource(R.drawable.up_time_green);
            downTimeImg.setImageResource(R.drawable.down_time_white);
            tomatoTimeImg.setImageResource(R.drawable.tomato_time_red);
        } else if (tomatoTimeModeLl.isSelected() == true) {
            upTimeImg.setImageResource(R.drawable.up_time_green);
            downTimeImg.setImageResource(R.drawable.down_time_blue);
            tomatoTimeImg.setImageResource(R.drawable.tomato_time_white);
        }

        timer_mode = timerMode;
    }

    /**
     * Same as the index form, but matches the clicked view by reference and derives learn_mode as
     * its list position plus 1.
     */
    private void isSelected(View v) {
        for (int i = 0; i < list.size(); i++) {
            if (v == list.get(i)) {
                learn_mode = i + 1;
                list.get(i).setSelected(true);
            } else {
                list.get(i).setSelected(false);
            }
        }
    }

    /****
     * 获取选中的日期
     *
     * @return
     */
    public String getPlan_expiry_date() {
        // Returns the label text as shown, in the yyyy-MM-dd form that initOverDay and the date
        // dialog both write.
        return completeDateTv.getText().toString().trim();
    }

    /****
     * 获取量词id
     *
     * @return
     */
    public int getMeasure_word_id() {
        // Starts at 4. It changes when a unit is picked from the bubble list or created through
        // getResult.
        return measure_word_id;
    }

    /***
     * 每日完成数量
     *
     * @return
     */
    public int getPlan_completed_quantity() {
        // Returns 0 when the view is gone or the field is blank, so an untouched field reads as no
        // quantity.
        if (dayCompleteCount != null && !TextUtils.isEmpty(dayCompleteCount.getText().toString().trim())) {
            return Integer.parseInt(dayCompleteCount.getText().toString().trim());
        }
        return 0;
    }

    /****
     * 关联考试id，可选不一定有
     *
     * @return
     */
    public int getExamination_id() {
        return examination_id;
    }

    /****
     * 提醒时间，星期几
     *
     * @return
     */
    public String getReminder_dayth_arr() {
        // Only the first reminder is reported, as its comma-joined weekday string. An empty list
        // gives "".
        if (tipTimeInfoList != null && tipTimeInfoList.size() > 0) {
            return tipTimeInfoList.get(0).getWeek();
        }
        return "";
    }

    /***
     * 提醒时间，某一时刻
     *
     * @return
     */
    public String getReminder_period() {
        // Same rule as the weekday getter: the first reminder's time, or "" when none exist.
        if (tipTimeInfoList != null && tipTimeInfoList.size() > 0) {
            return tipTimeInfoList.get(0).getTime();
        }
        return "";
    }

    /**
     * 创建目标图片id
     *
     * @return
     */
    public int getImg_id() {
        return img_id;
    }

    /**
     * 学习模式，1=舒缓模式，2=学霸模式，3=严格模式
     *
     * @return
     */
    public int getLearn_mode() {
        return learn_mode;
    }

    /**
     * 工作计时模式，1=正数计时 2=倒数计时 3=番茄钟模式
     *
     * @return
     */
    public int getTimer_mode() {
        return timer_mode;
    }

    /***
     * 计时时间（秒），正数计时默认28800，倒数计时为所选分钟转秒，番茄钟模式为数目*25分钟加(数目-1)*5分钟的休息
     *
     * @return
     */
    public int getPlan_time() {
        // Tomato mode adds 25 minutes per round plus 5-minute breaks between rounds. With the
        // third chip selected: 3 × 1500 = 4500, plus (3 − 1) × 300 = 600, giving 5100 seconds.
        if (timer_mode == 3) {
            for (int i = 0; i < tomatoNumList.size(); i++) {
                if (tomatoNumList.get(i).isSelected()) {
                    plan_time = (i + 1) * 25 * 60;
                    break;
                }
            }
            int intervalTime;//间隔时间
            intervalTime = (getTomatoNum() - 1) * 5 * 60;
            plan_time = plan_time + intervalTime;
        } else if (timer_mode == 2) {
            // Countdown converts the ruler's minutes to whole seconds, truncating: 45.0 gives
            // 2700.
            plan_time = Float.valueOf(rulerView.getCurrentValue() * 60).intValue();
        } else {
            //默认最大时间是8个小时
            plan_time = 28800;
        }
        return plan_time;
    }

    /***
     * 番茄钟数目1-6
     *
     * @return
     */
    public int getTomatoNum() {
        // Returns the position plus 1 of the first selected chip. If no chip is selected, the
        // previously stored tomatoNum comes back unchanged, and that is 0 before any selection.
        for (int i = 0; i < tomatoNumList.size(); i++) {
            if (tomatoNumList.get(i).isSelected()) {
                tomatoNum = i + 1;
                break;
            }
        }
        return tomatoNum;
    }

    /****
     * 获取用户所创建的目标
     *
     * @return
     */
    public String getTargetStr() {
        if (targetName != null && !TextUtils.isEmpty(targetName.getText().toString().trim())) {

            return targetName.getText().toString().trim();
        }
        return "";
    }

    /**
     * 显示输入法
     */
    public void showInput() {
        // Focuses the name field with the cursor at the end of its text. The keyboard request is
        // made only on API 23 and above.
        if (targetName != null) {
            targetName.requestFocus();
            targetName.setSelection(targetName.getText().length());
        }

        if (Build.VERSION.SDK_INT >= 23) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(targetName, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏输入法
     */
    public void hideInput() {
        // Hides the keyboard only when the activity has a focused view, whose window token the
        // hide call needs.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) targetName.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().
                    getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_target;
    }

    /**
     * Requests the user's calendar and exam list by uid. The presenter delivers the response to
     * setData.
     */
    public void getData() {
        Map<String, String> getMap = new HashMap<>();
        getMap.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
        ((TargetPresenter) getP()).getMyCalenderList(getActivity(), getMap);
    }

    public void setData(MyCalenderResult result) {
        // An empty or missing list leaves the exam popup without data. Otherwise the popup gets
        // the list, the server's current time and the value 2, and is switched to its dark look.
        if (result.getResult().getList() != null && result.getResult().getList().size() > 0) {
            if (relationExamPopWindows != null) {
                relationExamPopWindows.setData(result.getResult().getList(), result.getResult().getNow_time(), 2);
                relationExamPopWindows.setDark(true);
            }
        }
    }

    @Override
    public TargetPresenter newP() {
        return new TargetPresenter();
    }

    @Override
    public void onDestroyView() {
        // Drops this fragment's icon-event subscription before the views are released, so the
        // callback cannot touch unbound views.
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }

    /**
     * Each tap builds a fresh unit list, adapter and dialog content view. Nothing appears until
     * the unit list arrives and setMeasureWordList shows it anchored to the tapped view.
     */
    private void initDialog(View view) {
        measureWordList = new ArrayList<>();
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_diy_complete, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        adapter = new DiyCompleteAdapter(context, measureWordList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                measure_word_id = measureWordList.get(position + 1).getMeasure_word_id();
                dayCompleteUnit.setText(measureWordList.get(position + 1).getName());
                if (bubbleDialog != null) {
                    bubbleDialog.dismiss();
                }
            }
        });
        adapter.setFooterViewOnClickListener(new DiyCompleteAdapter.footerViewOnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer opens the custom-unit dialog and closes the bubble. Only a submit
                // with mode 1 sends the typed name to createMeasureWord.
                if (bubbleDialog != null) {
                    ZiDingYiLiangCiDialog ziDingYiLiangCiDialog = new ZiDingYiLiangCiDialog(context, "", "", "页、个、公里", "", 0, false);
                    ziDingYiLiangCiDialog.setOnSubmitClickListener(new ZiDingYiLiangCiDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(View v, String content, int mesureWordMode) {
                            if (mesureWordMode == 1) {
                                createMeasureWord(content);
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

    /****
     * 量词列表返回后刷新并弹出选择框
     *
     * @param measureWordResult
     */
    public void setMeasureWordList(MeasureWordResult measureWordResult, View view) {
        // The existing entries are cleared first, so an empty response leaves the list empty and
        // shows no bubble. A non-empty response refills the adapter and builds a new bubble below
        // the clicked view.
        if (measureWordList != null && measureWordList.size() > 0) {
            measureWordList.clear();
        }
        if (measureWordResult.getResult() != null && measureWordResult.getResult().size() > 0) {
            measureWordList.addAll(measureWordResult.getResult());
            adapter.notifyDataSetChanged();
            if (bubbleDialog != null) {
                // Clears the previous bubble's content before a new bubble takes over the same
                // dialog view.
                bubbleDialog.removeAllViews();
            }
            BubbleLayout bubbleLayout = new BubbleLayout(context);
            // The bubble's pointer is 6 dp long and 4 dp wide, converted with dpToPx.
            bubbleLayout.setLookLength(dpToPx(6));
            bubbleLayout.setLookWidth(dpToPx(4));
            bubbleDialog = new BubbleDialog(context)
                    .addContentView(dialogView)
                    .setClickedView(view)
                    .setBubbleLayout(bubbleLayout)
                    .setPosition(BubbleDialog.Position.BOTTOM)
                    .setThroughEvent(false, true);
            bubbleDialog.show();
        }
    }

    /***
     * 获取量词列表
     */
    private void getMeasureWordList(View view) {
        // The clicked view is passed through the presenter so the response can anchor the bubble
        // to it.
        Map<String, String> getMap = new HashMap<>();
        getMap.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        ((TargetPresenter) getP()).getMeasureWordList(context, getMap, view);
    }

    /***
     * 创建量词
     */
    private void createMeasureWord(String name) {
        // Sends only the unit name. The created unit comes back through getResult.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        ((TargetPresenter) getP()).createMeasureWord(context, map);
    }

    /**
     * dp转px
     *
     * @param dpValue dp值
     */
    public int dpToPx(float dpValue) {
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 6 dp at density 2.75 gives 16.5 + 0.5 = 17.
        return (int) (dpValue * scale + 0.5f);
    }

    /****
     * 返回创建结果
     *
     * @param result
     */
    public void getResult(CreateMeasureWordResult result) {
        // A non-null result sets the unit id (parsed from its string form) and the unit label,
        // each only when non-empty, and always shows the success toast.
        if (result.getResult() != null) {
            if (!TextUtils.isEmpty(result.getResult().getId())) {
                measure_word_id = Integer.parseInt(result.getResult().getId());
            }
            if (!TextUtils.isEmpty(result.getResult().getName())) {
                dayCompleteUnit.setText(result.getResult().getName());
            }
            ToastView.toast(context, "创建成功！");
        }
    }
}
