/*
 * Builds the form for creating or editing a timed study target. initData runs initView, which
 * wires the views, dialogs and event subscription and pre-fills everything from an optional
 * "timeTodoInfo" argument, and then runs getData, which asks the presenter for the user's exam
 * calendar. setData hands that calendar to the exam popup. The user's choices sit in fields such
 * as timer_mode, learn_mode, is_disposable, img_id, examination_id and the reminder list, which
 * the host reads through the public getters. The tomato count and the learn mode have no field of
 * their own while editing: they are worked out by finding the LinearLayout whose selected flag is
 * set.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.suke.widget.SwitchButton;
import com.zjun.widget.RuleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.RomUtils;
import org.pelrinia.android.lib.utils.StatusBarUtil;
import org.pelrinia.android.lib.widget.NestedScrollView;
import org.pelrinia.android.lib.widget.UpdateStatusMsg;
import org.pelrinia.android.lib.widget.dialog.AppWhiteListDialog;
import org.pelrinia.android.lib.widget.dialog.CompleteCountDialog;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.dialog.TimeTodoPermissionDialog;
import org.pelrinia.android.lib.widget.dialog.TipTimeDialog;
import org.pelrinia.android.lib.widget.pop.RelationExamPopWindows;
import org.pelrinia.android.module.Timing.Activity.SetTargetIconActivity;
import org.pelrinia.android.module.Timing.Adapter.TipTimeAdapter;
import org.pelrinia.android.module.Timing.Model.TargetIconInfo;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TipTimeInfo;
import org.pelrinia.android.module.Timing.persent.CreateTimeTodoPresenter;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * The XFragment type parameter ties this fragment to CreateTimeTodoPresenter. newP supplies the
 * instance that getP returns in getData.
 */
public class CreateTimeTodoFragment extends XFragment<CreateTimeTodoPresenter> {
    private int startDownY;
    private int lastMoveY;

    public int getExamination_id() {
        return examination_id;
    }

    /**
     * Holds the id of the exam chosen in the relation popup. It is reset to 0 when the popup
     * submits no bean.
     */
    private int examination_id;

    public int getImg_id() {
        return img_id;
    }

    /**
     * Starts at a fixed default. It is replaced by the edited item's img_id, or by any
     * TargetIconInfo event of type 1.
     */
    private int img_id = 1272;

    /**
     * The learn-mode layouts in the order mild, study overlord, yange. A layout's index plus one
     * becomes learn_mode, so this order fixes the codes 1, 2 and 3.
     */
    private List<LinearLayout> list;

    @BindView(R.id.is_show_sb)
    SwitchButton isShowSb;

    public int getIs_disposable() {
        return is_disposable;
    }

    /**
     * Set to 1 while the switch is checked and 0 otherwise.
     */
    private int is_disposable;

    @BindView(R.id.tomato_content_tv)
    TextView tomatoContentTv;

    @BindView(R.id.tomato_time_mode_ll)
    LinearLayout tomatoTimeModeLl;
    @BindView(R.id.rulerView)
    RuleView rulerView;
    @BindView(R.id.up_rulerView)
    RuleView upRulerView;
    @BindView(R.id.target_name)
    EditText targetName;
    @BindView(R.id.mild_mode_ll)
    LinearLayout mildModeLl;
    @BindView(R.id.yange_mode_ll)
    LinearLayout yangeModeLl;
    @BindView(R.id.study_overlord_mode_ll)
    LinearLayout studyOverlordModeLl;
    @BindView(R.id.tomato_time_img)
    ImageView tomatoTimeImg;
    @BindView(R.id.down_time_img)
    ImageView downTimeImg;
    @BindView(R.id.up_time_img)
    ImageView upTimeImg;
    @BindView(R.id.tomato_time_mode)
    TextView tomatoTimeMode;
    @BindView(R.id.down_time_mode)
    TextView downTimeMode;
    @BindView(R.id.up_time_mode)
    TextView upTimeMode;
    @BindView(R.id.down_time_mode_ll)
    LinearLayout downTimeModeLl;
    @BindView(R.id.up_time_mode_ll)
    LinearLayout upTimeModeLl;
    @BindView(R.id.down_time_tv)
    TextView downTimeTv;
    @BindView(R.id.up_content_tv)
    TextView upContentTv;
    @BindView(R.id.down_time_rulerView)
    LinearLayout downTimeRulerView;
    @BindView(R.id.up_time_ll)
    LinearLayout upTimeLl;

    public int getLearn_mode() {
        return learn_mode;
    }

    /**
     * A one-based index into list. The default of 1 matches the mild layout that initView selects.
     */
    private int learn_mode = 1;

    @BindView(R.id.add_tip_time_recyclerView)
    RecyclerView addTipTimeRecyclerView;
    @BindView(R.id.create_target_img)
    ImageView createTargetImg;
    @BindView(R.id.exam_name_ll)
    LinearLayout examNameLl;
    @BindView(R.id.exam_name_tv)
    TextView examNameTv;

    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tip_time_ll)
    LinearLayout tipTimeLl;
    @BindView(R.id.is_show_lay)
    RelativeLayout isShowLay;
    @BindView(R.id.selector_tomato_num_ll)
    LinearLayout selectorTomatoNumLl;
    @BindView(R.id.exam_tv)
    TextView examTv;

    private List<TextView> indexTextView;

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


    /**
     * The six tomato-count layouts, where position i means i + 1 tomatoes. Their selected flags
     * are what getTomatoNum and getPlan_time read.
     */
    private List<LinearLayout> tomatoNumList;
    /**
     * Caches the last count that getTomatoNum found. It is returned unchanged when no layout is
     * selected.
     */
    private int tomatoNum = 1;
    private ACache aCache;

    private String reminder_dayth_arr, reminder_period, targetStr;

    /**
     * initView must run first because it creates relationExamPopWindows, which setData fills with
     * the calendar that getData requests.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        getData();
    }

    private List<TipTimeInfo> tipTimeInfoList;
    private TipTimeAdapter tipTimeAdapter;

    /**
     * Order matters here: list and tomatoNumList are built before the edit pre-fill below, which
     * calls isSelected and updateSelected on them, and the switch listener is attached only after
     * the pre-fill.
     */
    private void initView() {

        tipTimeInfoList = new ArrayList<>();
        tipTimeAdapter = new TipTimeAdapter(context, tipTimeInfoList);
        addTipTimeRecyclerView.setAdapter(tipTimeAdapter);

        // A wrapping row layout lets the reminder chips flow onto further lines instead of
        // scrolling sideways.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setAlignItems(AlignItems.CENTER);
        manager.setFlexWrap(FlexWrap.WRAP);
        addTipTimeRecyclerView.setLayoutManager(manager);


        indexTextView = new ArrayList<>();
        // The upper ruler is drawn as lines only, with no indicator and no text, and this class
        // never reads its value.
        upRulerView.setDraLineColor("#FFADADAD");
        upRulerView.setIsDrawIndicator(false);
        upRulerView.setIsDrawText(false);


        // Sets the default state: one tomato, and countdown mode highlighted with its selected
        // text color, which matches the timer_mode default of 2.
        tomatoNum1.setSelected(true);

        downTimeModeLl.setSelected(true);
        downTimeMode.setTextColor(Color.parseColor("#FFFFFFFF"));

        list = new ArrayList<>();
        mildModeLl.setSelected(true);
        list.add(mildModeLl);
        list.add(studyOverlordModeLl);
        list.add(yangeModeLl);

        tomatoNumList = new ArrayList<>();
        tomatoNumList.add(tomatoNum1);
        tomatoNumList.add(tomatoNum2);
        tomatoNumList.add(tomatoNum3);
        tomatoNumList.add(tomatoNum4);
        tomatoNumList.add(tomatoNum5);
        tomatoNumList.add(tomatoNum6);


        // Each tomato layout routes its click to updateSelected(View), which picks the layout by
        // reference.
        for (int i = 0; i < tomatoNumList.size(); i++) {
            tomatoNumList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    updateSelected(view);
                }
            });
        }


        // Posts a sticky UpdateStatusMsg of true when a press starts on the ruler and false when
        // it ends or is cancelled. Returning false leaves the touch event unconsumed, so the ruler
        // still handles the drag.
        rulerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        BusProvider.getBus().postSticky(new UpdateStatusMsg(true));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        BusProvider.getBus().postSticky(new UpdateStatusMsg(false));
                        break;
                }

                return false;
            }
        });

        // Mirrors the ruler's text value into downTimeTv, adding a minutes suffix.
        rulerView.setOnValueChangedListener(new RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float value, String odometerText) {
                downTimeTv.setText(odometerText + "分钟");
            }
        });


        // On submit, a non-null bean stores its id and title and shows the title only when it is
        // non-empty. A null bean resets the id to 0 and restores the placeholder text.
        if (relationExamPopWindows == null) {
            relationExamPopWindows = new RelationExamPopWindows(getActivity(), new RelationExamPopWindows.onSubmitListener() {
                @Override
                public void onSubmit(View view, MyCalenderBean bean) {
                    if (bean != null) {
                        examination_id = bean.getExamination_id();
                        examName = bean.getTitle();
                        if (!TextUtils.isEmpty(bean.getTitle())) {
                            examNameTv.setText(bean.getTitle());
                        }
                    } else {
                        examination_id = 0;
                        examNameTv.setText("点击关联我的考试(可选)");
                    }
                }
            });
        }

        messageTipDialog = new MessageTipDialog(context);
        // Only the confirm choice (isOpen true) opens TimeTodoPermissionDialog; the other choice
        // does nothing.
        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean isOpen) {
                if (isOpen) {
                    TimeTodoPermissionDialog timeTodoPermissionDialog = new TimeTodoPermissionDialog(context, true, 0, null);

                    timeTodoPermissionDialog.showDialog();
                }
            }
        });


        // The dialog receives the value of index at construction, which is still 0 here. Each
        // submit appends the new reminder, records the index it reports, and makes the list
        // visible through addTipTime.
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


        completeCountDialog = new CompleteCountDialog(context);


        // The app whitelist dialog is created only for a non-empty "list" argument, so the
        // whitelist button does nothing otherwise. getArguments must be non-null at this point.
        ArrayList appInfoList = (ArrayList) getArguments().getSerializable("list");
        if (appInfoList != null && appInfoList.size() > 0) {
            appWhiteListDialog = new AppWhiteListDialog(context, appInfoList);
        }


        // Only TargetIconInfo events of type 1 update the icon and img_id; type 1 is the value
        // this class passes to SetTargetIconActivity.show. onDestroyView unregisters this
        // subscription.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<TargetIconInfo>() {
            @Override
            public void onEvent(TargetIconInfo targetIconInfo) {
                if (targetIconInfo.getType() == 1) {
                    ImageLoader.getSingleton().displayCircleImage(createTargetImg.getContext(), targetIconInfo.getImgUrl(), createTargetImg);
                    img_id = targetIconInfo.getImgId();
                }

            }
        });


        // Edit mode: when a saved item is passed in, its values are copied into the views and
        // fields below.
        timeTodoList = (TimeTodoList) getArguments().getSerializable("timeTodoInfo");
        if (timeTodoList != null) {

            if (timeTodoList.getIs_disposable() == 1) {
                isShowSb.setChecked(true);
                // the change listener is attached later, so keep the field in sync here
                is_disposable = 1;
            } else {
                isShowSb.setChecked(false);
            }


            // A reminder is restored only when both the period and the day list are present. The
            // days are joined with commas, so [1, 3, 5] becomes "1,3,5".
            if (!TextUtils.isEmpty(timeTodoList.getReminder_period()) && timeTodoList.getReminder_dayth_arr() != null && timeTodoList.getReminder_dayth_arr().size() > 0) {
                TipTimeInfo tipTimeInfo = new TipTimeInfo();
                tipTimeInfo.setTime(timeTodoList.getReminder_period());
                StringBuilder week = new StringBuilder();
                for (int i = 0; i < timeTodoList.getReminder_dayth_arr().size(); i++) {
                    if (i != timeTodoList.getReminder_dayth_arr().size() - 1) {
                        week.append(timeTodoList.getReminder_dayth_arr().get(i) + ",");
                    } else {
                        week.append(timeTodoList.getReminder_dayth_arr().get(i));
                    }
                }

                tipTimeInfo.setWeek(week.toString());
                tipTimeInfoList.add(tipTimeInfo);
                tipTimeAdapter.notifyDataSetChanged();


                addTipTime(tipTimeInfo);

            }


            ImageLoader.getSingleton().displayCircleImage(createTargetImg.getContext(), timeTodoList.getImg_url(), createTargetImg);

            img_id = timeTodoList.getImg_id();
            if (!TextUtils.isEmpty(timeTodoList.getName())) {
                targetName.setText(timeTodoList.getName());
            }


            // Tomato mode restores the one-based tomato count as a zero-based selection:
            // tomato_nums 4 selects tomatoNum4. A count outside 1–6 matches no index and leaves
            // every entry unselected.
            if (timeTodoList.getTimer_mode() == 3) {
                tomatoContentTv.setVisibility(View.VISIBLE);
                selectorTomatoNumLl.setVisibility(View.VISIBLE);
                tomatoNum = timeTodoList.getTomato_nums();
                updateSelected(tomatoNum - 1);
                learn_mode = timeTodoList.getLearn_mode();
                isSelected(learn_mode - 1);

                setTimeMode(4, false, "#FF1F1F1F", false, "#FF1F1F1F", true, "#FFFFFFFF", 3, 4, 0);

            } else if (timeTodoList.getTimer_mode() == 2) {

                double plan_minute = timeTodoList.getPlan_minute();
                // Puts the saved plan_minute on the countdown ruler before switching the views to
                // countdown mode.
                rulerView.setValue(0, 180, (float) plan_minute, (float) 0.1, 10);
                learn_mode = timeTodoList.getLearn_mode();
                isSelected(learn_mode - 1);

                setTimeMode(0, false, "#FF1F1F1F", true, "#FFFFFFFF", false, "#FF1F1F1F", 2, 4, 4);
            } else {
                // Any timer_mode other than 2 or 3 is shown as up-time mode, which setTimeMode
                // records as 1.
                learn_mode = timeTodoList.getLearn_mode();
                isSelected(learn_mode - 1);

                setTimeMode(4, true, "#FFFFFFFF", false, "#FF1F1F1F", false, "#FF1F1F1F", 1, 0, 4);
            }


        }

        isShowSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    is_disposable = 1;
                } else {
                    is_disposable = 0;
                }

            }
        });


    }


    /**
     * Shows the reminder list and installs the removal listener again on every call. A removal
     * deletes the entry at the tapped position and hides the list once it is empty. A position
     * outside the list matches no index and changes nothing.
     */
    private void addTipTime(TipTimeInfo tipTimeInfo) {
        addTipTimeRecyclerView.setVisibility(View.VISIBLE);


        tipTimeAdapter.setRemoveTipTimeClickListener(new TipTimeAdapter.removeTipTimeClickListener() {
            @Override
            public void onRemoveClick(View view, int position) {
                for (int j = 0; j < tipTimeInfoList.size(); j++) {
                    if (position == j) {
                        tipTimeInfoList.remove(j);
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


    private String examName;

    /**
     * Requests the exam calendar for the current account, passing its uid as a string.
     */
    public void getData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
        getP().getMyCalenderList(getActivity(), paramsMap);
    }

    /**
     * Selects exactly one tomato layout when i is in 0–5 and clears all of them otherwise.
     */
    private void updateSelected(int i) {
        for (int i1 = 0; i1 < tomatoNumList.size(); i1++) {
            if (i == i1) {
                tomatoNumList.get(i1).setSelected(true);
            } else {
                tomatoNumList.get(i1).setSelected(false);
            }
        }
    }

    /**
     * Matches the clicked view by reference, so a view outside tomatoNumList clears every
     * selection.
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

    /**
     * Dispatches every bound click. The three timing-mode cases pass the same argument sets that
     * the edit pre-fill uses for modes 1, 3 and 2.
     */
    @OnClick({R.id.app_white_list_img, R.id.add_tip_time_img, R.id.down_time_mode_ll, R.id.up_time_mode_ll, R.id.tomato_time_mode_ll, R.id.mild_mode_ll, R.id.study_overlord_mode_ll, R.id.yange_mode_ll, R.id.create_target_lay, R.id.exam_name_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_target_lay:
                SetTargetIconActivity.show(context, 1);
                break;
            case R.id.app_white_list_img:
                if (appWhiteListDialog != null) {
                    appWhiteListDialog.showDialog();
                }
                break;


            case R.id.up_time_mode_ll:
                setTimeMode(4, true, "#FFFFFFFF", false, "#FF1F1F1F", false, "#FF1F1F1F", 1, 0, 4);
                break;
            case R.id.tomato_time_mode_ll:
                setTimeMode(4, false, "#FF1F1F1F", false, "#FF1F1F1F", true, "#FFFFFFFF", 3, 4, 0);
                break;
            case R.id.down_time_mode_ll:
                setTimeMode(0, false, "#FF1F1F1F", true, "#FFFFFFFF", false, "#FF1F1F1F", 2, 4, 4);
                break;


            // Asks for calendar read and write access. The reminder dialog opens only when both
            // are granted. A permanent denial opens the app's permission settings instead.
            case R.id.add_tip_time_img:
                XXPermissions.with(context)
                        .permission(Manifest.permission.READ_CALENDAR)
                        .permission(Manifest.permission.WRITE_CALENDAR)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    tipTimeDialog.showDialog();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(context, permissions);
                                }
                            }
                        });

                break;

            // Anchors the popup at the bottom of the scroll view and darkens the status bar while
            // it is open. The dismiss listener, set again on each show, restores the transparent
            // status bar color.
            case R.id.exam_name_ll:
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

            case R.id.mild_mode_ll:
                isSelected(view);
                break;
            // Yange mode and study-overlord mode need both usage-stats access and the float-window
            // permission. Without them the prompt is shown and the selection and learn_mode stay
            // as they were.
            case R.id.yange_mode_ll:
                if(hasPermissionToReadNetworkStats() && RomUtils.checkFloatWindowPermission(context)) {
                    isSelected(view);
                } else {
                    if( messageTipDialog != null && !messageTipDialog.isShowing()) {
                    messageTipDialog.showDialog("开启计时权限", "开启计时权限后，严格模式方可正常使用", "开启", "忽略", true);
                    }
                }
                break;
            case R.id.study_overlord_mode_ll:
                if(hasPermissionToReadNetworkStats() && RomUtils.checkFloatWindowPermission(context)) {
                    isSelected(view);
                } else {
                    if( messageTipDialog != null && !messageTipDialog.isShowing()) {
                        messageTipDialog.showDialog("开启计时权限", "开启计时权限后，学霸模式方可正常使用", "开启", "忽略", true);
                    }
                }

                break;
        }
    }

    private CompleteCountDialog completeCountDialog;


    /**
     * Below API 23 this returns true without checking. Otherwise only MODE_ALLOWED for the
     * usage-stats op counts, so a default or ignored mode returns false.
     */
    private boolean hasPermissionToReadNetworkStats() {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());

        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * The first argument sets the visibility of the countdown ruler, and the last sets the
     * visibility of the tomato text and count row. The three boolean/color pairs select and color
     * the up-time, countdown and tomato buttons in that order. timeMode is stored in timer_mode.
     * The countdown click, for example, passes View.VISIBLE (0) for the ruler, View.INVISIBLE (4)
     * for the tomato views, and 2.
     */
    public  void setTimeMode(int visibility, boolean b, String color, boolean b1, String s, boolean b2, String s2, int timeMode, int visibility2, int visibility3) {
        downTimeRulerView.setVisibility(visibility);
        upTimeModeLl.setSelected(b);
        upTimeLl.setVisibility(b ? View.VISIBLE : View.GONE);
        upTimeMode.setTextColor(Color.parseColor(color));
        tomatoTimeModeLl.setSelected(b2);
        tomatoTimeMode.setTextColor(Color.parseColor(s2));
        tomatoContentTv.setVisibility(visibility3);
        selectorTomatoNumLl.setVisibility(visibility3);
        downTimeModeLl.setSelected(b1);
        downTimeMode.setTextColor(Color.parseColor(s));


        // Icons follow the first selected button in the order up-time, countdown, tomato. If none
        // is selected, the icons stay as they were.
        if (upTimeModeLl.isSelected()) {
            upTimeImg.setImageResource(R.drawable.up_time_white);
            downTimeImg.setImageResource(R.drawable.down_time_blue);
            tomatoTimeImg.setImageResource(R.drawable.tomato_time_red);


        } else if (downTimeModeLl.isSelected()) {
            upTimeImg.setImageResource(R.drawable.up_time_green);
            downTimeImg.setImageResource(R.drawable.down_time_white);
            tomatoTimeImg.setImageResource(R.drawable.tomato_time_red);


        } else if (tomatoTimeModeLl.isSelected()) {
            upTimeImg.setImageResource(R.drawable.up_time_green);
            downTimeImg.setImageResource(R.drawable.down_time_blue);
            tomatoTimeImg.setImageResource(R.drawable.tomato_time_white);

        }

        // Callers use 1 for up-time, 2 for countdown and 3 for tomato mode. getPlan_time branches
        // on this value.
        timer_mode = timeMode;

    }

    /**
     * Sets learn_mode to pos + 1 only when pos is 0–2. Outside that range every layout is cleared
     * and learn_mode keeps the value the caller already assigned.
     */
    private void isSelected(int pos) {
        for (int i = 0; i < list.size(); i++) {
            if (pos == i) {
                learn_mode = i + 1;
                list.get(i).setSelected(true);
            } else {
                list.get(i).setSelected(false);
            }
        }
    }

    /**
     * Works like the int overload but matches the clicked view by reference.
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

    /**
     * The last index reported by the reminder dialog.
     */
    private int index;

    /**
     * Only the first reminder entry is reported. With no entries this returns an empty string.
     */
    public String getReminder_dayth_arr() {
        if (tipTimeInfoList != null && tipTimeInfoList.size() > 0) {
            return tipTimeInfoList.get(0).getWeek();
        }
        return "";
    }


    /**
     * Returns the time of the first reminder entry, or an empty string when there is none.
     */
    public String getReminder_period() {
        if (tipTimeInfoList != null && tipTimeInfoList.size() > 0) {
            return tipTimeInfoList.get(0).getTime();
        }
        return "";
    }


    private RelationExamPopWindows relationExamPopWindows;


    private AppWhiteListDialog appWhiteListDialog;

    private MessageTipDialog messageTipDialog;
    private TipTimeDialog tipTimeDialog;

    private TimeTodoList timeTodoList;

    /**
     * The default of 2 matches the countdown button that initView selects.
     */
    private int timer_mode = 2;

    private int plan_time;

    // Plan time in seconds: 25 minutes per tomato plus 5-minute breaks, the ruler value, or 8 hours
    public int getPlan_time() {
        // Example: with three tomatoes, the base is 3 × 25 × 60 = 4500 and the breaks add (3 − 1)
        // × 300 = 600, giving 5100.
        if(timer_mode == 3) {
            for (int i1 = 0; i1 < tomatoNumList.size(); i1++) {
                if (tomatoNumList.get(i1).isSelected()) {
                    plan_time = (i1 + 1) * 25 * 60;
                    break;
                }
            }
            // The break term uses the selected count from getTomatoNum. If no tomato entry is
            // selected, plan_time keeps whatever the previous call left in it.
            plan_time = plan_time + ((getTomatoNum() - 1) * 5 * 60);
        } else if(timer_mode == 2) {
            // Converts ruler minutes to seconds and truncates toward zero, so 12.5 minutes becomes
            // 750.
            plan_time = (int) (rulerView.getCurrentValue() * 60);
        } else {
            // Mode 1, and any other value besides 2 and 3, yields a fixed 28800 seconds.
            plan_time = 8 *60 * 60;
        }
        return plan_time;
    }


    public int getTimer_mode() {
        return timer_mode;
    }

    /**
     * Returns one more than the index of the first selected layout. It falls back to the cached
     * tomatoNum when none is selected, and returns 1 before the list exists.
     */
    public int getTomatoNum() {
        if (tomatoNumList != null && tomatoNumList.size() > 0) {
            for (int i1 = 0; i1 < tomatoNumList.size(); i1++) {
                if (tomatoNumList.get(i1).isSelected()) {
                    tomatoNum = i1 + 1;
                    break;
                }
            }
            return tomatoNum;
        }


        return 1;
    }

    /**
     * Returns the trimmed name, or an empty string when the view is missing or the text is only
     * whitespace.
     */
    public String getTargetStr() {
        if (targetName != null && !TextUtils.isEmpty(targetName.getText().toString().trim())) {
            return targetName.getText().toString().trim();
        }
        return "";
    }

    private int lastMoveX;
    private int startDownX;


    @Override
    public CreateTimeTodoPresenter newP() {
        return new CreateTimeTodoPresenter();
    }

    /**
     * Drops the TargetIconInfo subscription made in initView before the view is torn down.
     */
    @Override
    public void onDestroyView() {
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_time_todo;
    }

    /**
     * Focuses the name field and moves the caret to the end. The soft keyboard is requested only
     * on API 23 and above.
     */
    public void showInput() {
        if (targetName != null) {
            targetName.requestFocus();
            targetName.setSelection(targetName.getText().length());
        }

        if (android.os.Build.VERSION.SDK_INT >= 23) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(targetName, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * Hides the keyboard using the focused view's window token, and does nothing when no view has
     * focus.
     */
    public void hideInput() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) targetName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Only a non-empty exam list is passed to the popup, together with the server's now_time, and
     * the popup is then switched to its dark style. An empty list leaves the popup as it was. data
     * and its result must be non-null.
     */
    public void setData(MyCalenderResult data) {
        if (data.getResult().getList() != null && data.getResult().getList().size() > 0) {

            if (relationExamPopWindows != null) {
                relationExamPopWindows.setData(data.getResult().getList(), data.getResult().getNow_time(), 2);
                relationExamPopWindows.setDark(true);
            }

        }


    }


}
