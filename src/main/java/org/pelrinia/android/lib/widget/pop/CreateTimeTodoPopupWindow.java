/*
 * Shows a bottom popup for creating or editing a timed to-do. The user picks one of three timer
 * modes: count-up, countdown set on a ruler, or a tomato count from one to six. The host activity
 * fills the exam, study-room, friend, icon, learning-mode and to-do-type choices through the
 * public setters, and it handles picker taps through onSubmitListener. On save, the form fields
 * become a string map sent to the create or the modify endpoint. A success can add calendar
 * events, sync a per-to-do app whitelist and post a TimeTodoInfo on the bus. Showing the popup
 * dims the host window, and dismissing restores it.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zj.singclick.SingleClick;
import com.zjun.widget.RuleView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.AppWhiteListManager;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.utils.AppUtils;
import org.pelrinia.android.lib.utils.CalendarReminderUtils;
import org.pelrinia.android.lib.utils.TimeUtil;
import org.pelrinia.android.lib.utils.TimingUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.pelrinia.android.module.Timing.Model.AppWhiteListResult;
import org.pelrinia.android.module.Timing.Model.CreateTimeTodoInfo;
import org.pelrinia.android.module.Timing.Model.CreateTodoResult;
import org.pelrinia.android.module.Timing.Model.ModifyTimeTodoResult;
import org.pelrinia.android.module.Timing.Model.TargetIconInfo;
import org.pelrinia.android.module.Timing.Model.TimeTodoInfo;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TodoWhiteListBean;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Form state lives in instance fields that dismiss does not reset, apart from timeTodoList. A
 * reused instance therefore carries earlier reminder, crowd, exam, friend and timer choices into
 * its next save unless the host calls the setters again.
 */
public class CreateTimeTodoPopupWindow extends PopupWindow {
    private View mMenuView;
    /**
     * The host receives onSubmitClick with a code for which row was tapped: 1 icon, 2 to-do mode,
     * 3 learning mode, 4 exam, 5 study room, 6 notify friends. onCreateTimeTodo is called only
     * after a successful create, and it is passed an empty CreateTimeTodoInfo.
     */
    public interface onSubmitListener {
        void onSubmitClick(View v, int type);
        void onCreateTimeTodo(CreateTimeTodoInfo createTimeTodoInfo);
    }
    /**
     * Called from both the create and the modify failure callbacks, with the NetError message and
     * its type as the code, before the toast is shown.
     */
    public interface onErrorListener {
        void onError(String msg,int code);
    }
    onSubmitListener mOnSubmitListener;
    onErrorListener onErrorListener;
    @BindView(R.id.study_mode)
    TextView studyMode;
    @BindView(R.id.down_time_mode)
    TextView downTimeMode;
    @BindView(R.id.down_time_rulerView)
    LinearLayout downTimeRulerView;
    @BindView(R.id.down_time_tv)
    TextView downTimeTv;
    @BindView(R.id.up_content_tv)
    TextView upContentTv;
    @BindView(R.id.up_rulerView)
    RuleView upRulerView;
    @BindView(R.id.todo_mode)
    TextView todoMode;
    @BindView(R.id.todo_save_lay)
    RelativeLayout todoSaveLay;
    @BindView(R.id.todo_target_name)
    EditText todoTargetName;
    @BindView(R.id.target_tv_num)
    TextView targetTvNum;
    @BindView(R.id.todo_icon)
    ImageView todoIcon;
    @BindView(R.id.rulerView)
    RuleView rulerView;
    @BindView(R.id.up_time_mode_ll)
    LinearLayout upTimeModeLl;
    @BindView(R.id.up_time_mode)
    TextView upTimeMode;
    @BindView(R.id.up_time_ll)
    LinearLayout upTimeLl;
    @BindView(R.id.down_time_mode_ll)
    LinearLayout downTimeModeLl;
    @BindView(R.id.tomato_time_mode_ll)
    LinearLayout tomatoTimeModeLl;
    @BindView(R.id.tomato_time_mode)
    TextView tomatoTimeMode;
    /**
     * Minutes sent as plan_minute. The countdown ruler listener keeps it current, and the save
     * handler recomputes it for each timer mode before building the request.
     */
    int plan_minute = 90;
    /**
     * Number of tomato sessions, from 1 to 6. It equals the index plus one of the selected entry
     * in tomatoNumList.
     */
    private int tomato_nums = 1;

    @BindView(R.id.tomato_content_tv)
    TextView tomatoContentTv;
    @BindView(R.id.selector_tomato_num_ll)
    LinearLayout selectorTomatoNumLl;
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
     * Order matters: index i in this list stands for i + 1 tomatoes, both when a tap selects an
     * entry and when an index is restored in edit mode.
     */
    private List<LinearLayout> tomatoNumList;
    @BindView(R.id.up_time_img)
    ImageView upTimeImg;
    @BindView(R.id.down_time_img)
    ImageView downTimeImg;
    @BindView(R.id.tomato_time_img)
    ImageView tomatoTimeImg;

    /**
     * The default of 2 matches initView, which marks the countdown row as selected at start.
     */
    private int timer_mode = 2;// 1:正计时 2:倒计时 3:番茄模式
    private int learn_mode = 1;// 1：普通模式 2：学霸模式 3：严格模式
    /**
     * Sent as "type". A value of 1 adds a daily dayth_arr to the request. Only a value of 2 lets
     * plan_expiry_date be sent.
     */
    private int todo_mode;// =》2:目标模式 1:习惯模式
    /**
     * Sent as img_id. setTargetIcon replaces it only with a non-zero id.
     */
    private int img_id = 1272;
    /**
     * A value of 0 means no exam is linked, and examination_id is then left out of the request.
     */
    private int examination_id;// 考试id
    /**
     * Text colours for the three timer-mode labels, applied by setTimeMode to the chosen label and
     * to the other two.
     */
    private String selectedColor = "#FFFFFFFF";
    private String unSelectedColor = "#FF1F1F1F";
    Activity context;

    private TimeTodoList timeTodoList;
    /**
     * 0 means create and 1 means modify. Only setTimeTodoList with a non-null list sets it to 1.
     * The save handler takes the modify path only while timeTodoList is also still non-null.
     */
    private int type = 0;
    @BindView(R.id.notify_friend_name_tv)
    TextView notifyFriendNameTv;
    /**
     * Study-room id held as a string. An empty or null value means no room is linked, and crowd_id
     * is then left out of the request.
     */
    private String crowd_id;
    /**
     * Sent together with plan_completed_quantity, but only when that quantity is above zero.
     */
    private int measure_word_id;
    private int plan_completed_quantity;
    @BindView(R.id.study_crowd_tv)
    TextView crowdNameTv;
    @BindView(R.id.exam_name_tv)
    TextView examNameTv;
    /**
     * JSON array of AppWhiteListResult that the host hands over. When it is non-empty,
     * update_duli_app reads it before the stored list.
     */
    private String appListJson;
    /**
     * A value of 1 makes update_duli_app call updateWhiteList instead of saveWhiteList. In the
     * modify path it also forces the whitelist to be uploaded again.
     */
    int isUpdate;
    /**
     * The edited item's is_alone_whitelist, captured in initModify. After a modify, the whitelist
     * is uploaded only if this was 0 or isUpdate is 1.
     */
    int old_alone_whiteList;

    /**
     * Only entries whose getIsSelect() is 1 are shown in the label and sent as notice_imid.
     */
    public List<FriendStudyListBean> friendNotifyList;
    /**
     * Comma-separated list of weekdays for the reminder, split on commas before it reaches
     * TimingUtil.getByDayStr.
     */
    String tipWeek;
    /**
     * Reminder time. The success handlers split it on ':' and parse both parts as integers, so it
     * must have an hour part and a minute part.
     */
    String tipTime;
    /**
     * Deadline in yyyy-MM-dd form, which the success handlers parse with SimpleDateFormat.
     */
    String plan_expiry_date;
    private CreateTimeTodoInfo createTimeTodoInfo;

    public CreateTimeTodoPopupWindow(Activity context) {
        // The layout is inflated and bound before setContentView and initView, because initView
        // reads the bound views straight away.
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_create_time_todo, null);
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        setAnimationStyle(R.style.pop_Animation);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Sets a fully transparent background drawable, so the layout's own drawing shows around
        // the content.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The popup is made focusable so that the name EditText can take focus and soft-keyboard
        // input.
        setFocusable(true);

        initView();
    }

    /**
     * Set each time showAtLocation runs.
     */
    private View parent;

    /**
     * Wires the tomato buttons, the counter for the name field and the countdown ruler, then shows
     * countdown as the default. setTimeMode is not called here, so the other mode rows keep
     * whatever state the layout gives them until the user picks a mode.
     */
    private void initView() {
        tomatoNumList = new ArrayList<>();
        tomatoNumList.add(tomatoNum1);
        tomatoNumList.add(tomatoNum2);
        tomatoNumList.add(tomatoNum3);
        tomatoNumList.add(tomatoNum4);
        tomatoNumList.add(tomatoNum5);
        tomatoNumList.add(tomatoNum6);

        // Each tomato button routes its click to updateSelected(View), which finds the tapped
        // button by identity in the list.
        for (int i = 0; i < tomatoNumList.size(); i++) {
            tomatoNumList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelected(v);
                }
            });
        }
        // The count-up ruler only draws its lines. The indicator, the text and scrolling are all
        // turned off.
        upRulerView.setDraLineColor("#FFADADAD");
        upRulerView.setIsDrawIndicator(false);
        upRulerView.setIsDrawText(false);
        upRulerView.setIsScroll(false);
        // Pre-selects the first button so the screen agrees with the default tomato_nums of 1.
        tomatoNum1.setSelected(true);

        // Only this countdown ruler scrolls, and its value feeds plan_minute through the listener
        // below.
        rulerView.setIsScroll(true);
        downTimeModeLl.setSelected(true);
        downTimeMode.setTextColor(Color.parseColor("#FFFFFFFF"));


        todoTargetName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // Counts the trimmed length. For example, "  abc " shows "3/12".
                    targetTvNum.setText(s.toString().trim().length() + "/" + target_name_max_num);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rulerView.setOnValueChangedListener(new RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float value, String tick) {
                // Truncates the float to whole minutes. For example, 25.7 becomes 25. The tick
                // label updates only when the ruler supplies a non-empty tick string.
                plan_minute = Float.valueOf(value).intValue();
                if (!TextUtils.isEmpty(tick)) {
                    downTimeTv.setText(tick);
                }
            }
        });
    }

    /**
     * Selects by index. An index outside 0 to 5, such as -1 from a saved tomato_nums of 0,
     * deselects every button and leaves tomato_nums unchanged.
     */
    private void updateSelected(int position) {
        if (tomatoNumList != null && tomatoNumList.size() > 0) {
            for (int i = 0; i < tomatoNumList.size(); i++) {
                if (position == i) {
                    tomato_nums = i + 1;
                    tomatoNumList.get(i).setSelected(true);
                } else {
                    tomatoNumList.get(i).setSelected(false);
                }
            }
        }

    }

    /**
     * Same selection as the index overload, but it matches the view by reference. Any view not in
     * the list deselects all six buttons.
     */
    private void updateSelected(View view) {
        if (tomatoNumList != null && tomatoNumList.size() > 0) {
            for (int i = 0; i < tomatoNumList.size(); i++) {
                if (view == tomatoNumList.get(i)) {
                    tomato_nums = i + 1;
                    tomatoNumList.get(i).setSelected(true);
                } else {
                    tomatoNumList.get(i).setSelected(false);
                }
            }
        }

    }

    /**
     * 目标时间设置
     *
     * @param mode
     */
    private void setTimeMode(int mode) {
        // Mode 1 is count-up, 2 is countdown and 3 is tomato. Any other value deselects all three
        // rows, leaves the icons as they were, and is still stored in timer_mode. The countdown
        // ruler is hidden with INVISIBLE rather than GONE, so it keeps its space in the layout.
        downTimeRulerView.setVisibility(mode == 2 ? View.VISIBLE : View.INVISIBLE);
        upTimeModeLl.setSelected(mode == 1);
        upTimeLl.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);// 正计时
        upTimeMode.setTextColor(Color.parseColor(mode == 1 ? selectedColor : unSelectedColor));

        tomatoTimeModeLl.setSelected(mode == 3);
        tomatoTimeMode.setTextColor(Color.parseColor(mode == 3 ? selectedColor : unSelectedColor));
        tomatoContentTv.setVisibility(mode == 3 ? View.VISIBLE : View.GONE);
        selectorTomatoNumLl.setVisibility(mode == 3 ? View.VISIBLE : View.GONE);//番茄钟

        downTimeModeLl.setSelected(mode == 2);// 倒计时
        downTimeMode.setTextColor(Color.parseColor(mode == 2 ? selectedColor : unSelectedColor));

        // Exactly one icon gets its white variant, the one for the active mode, and the other two
        // show their coloured variants.
        if (mode == 1) {
            upTimeImg.setImageResource(R.drawable.up_time_white);
            downTimeImg.setImageResource(R.drawable.down_time_blue);
            tomatoTimeImg.setImageResource(R.drawable.tomato_time_red);
        } else if (mode == 2) {
            upTimeImg.setImageResource(R.drawable.up_time_green);
            downTimeImg.setImageResource(R.drawable.down_time_white);
            tomatoTimeImg.setImageResource(R.drawable.tomato_time_red);
        } else if (mode == 3) {
            upTimeImg.setImageResource(R.drawable.up_time_green);
            downTimeImg.setImageResource(R.drawable.down_time_blue);
            tomatoTimeImg.setImageResource(R.drawable.tomato_time_white);
        }

        // Stored last, so the save handler reads the mode that was just shown.
        this.timer_mode = mode;
    }


    /************************
     * 学习模式提示
     *************************/
    public int is_strict_mode;
    /**
     * These three flags are sent to the server unchanged. is_alone_whitelist is sent only while
     * is_xueba_mode is 1, and otherwise "0" goes in its place.
     */
    public int is_xueba_mode;
    public int is_alone_whitelist;//独立白名单

    public void setLearn_mode(int is_strict_mode, int is_xueba_mode, int is_alone_whitelist) {
        this.learn_mode = learn_mode;
        this.is_strict_mode = is_strict_mode;
        this.is_xueba_mode = is_xueba_mode;
        this.is_alone_whitelist = is_alone_whitelist;

        // When both flags are 1 the label shows both names. When neither is 1 it shows the prompt
        // to choose a learning mode.
        if (is_strict_mode == 1 && is_xueba_mode == 1) {
            studyMode.setText("严格/学霸");
        } else {
            if (is_strict_mode == 1) {
                studyMode.setText("严格");
            } else if (is_xueba_mode == 1) {
                studyMode.setText("学霸");
            } else {
                studyMode.setText("选择学习模式");
            }
        }
    }

    /**
     * 目标模式
     *
     * @param todo_mode
     */
    public void setTodo_mode(int todo_mode) {
        // Any value other than 1 or 2 is labelled as normal mode, and it is still sent as "type".
        this.todo_mode = todo_mode;
        if (todo_mode == 2) {
            todoMode.setText("目标模式");
        } else if (todo_mode == 1) {
            todoMode.setText("习惯模式");
        } else {
            todoMode.setText("普通模式");
        }
    }

    public void setCreateTimeTodoInfo(CreateTimeTodoInfo createTimeTodoInfo) {
        // A null argument changes nothing.
        if (createTimeTodoInfo == null) {
            return;
        }
        // The reminder is copied only when both the week and the time are non-empty. A present
        // reminder with one empty part keeps the earlier values, while a null reminder clears
        // both.
        if (createTimeTodoInfo.getTipTimeInfo() != null) {
            if (!TextUtils.isEmpty(createTimeTodoInfo.getTipTimeInfo().getWeek() )&& !TextUtils.isEmpty(createTimeTodoInfo.getTipTimeInfo().getTime())){
                tipWeek = createTimeTodoInfo.getTipTimeInfo().getWeek();
                tipTime = createTimeTodoInfo.getTipTimeInfo().getTime();
            }
        } else {
            tipWeek = "";
            tipTime = "";
        }
        // The quantity and the measure word are copied every time, so a quantity of 0 here clears
        // the previous one.
        plan_completed_quantity = createTimeTodoInfo.getPlan_completed_quantity();
        measure_word_id = createTimeTodoInfo.getMeasure_word_id();

        // An empty date keeps any deadline set before.
        if (!TextUtils.isEmpty(createTimeTodoInfo.getPlan_expiry_date())) {
            plan_expiry_date = createTimeTodoInfo.getPlan_expiry_date();
        }

        // When no saved item is being edited (null, or id 0), a fresh TimeTodoList is built to
        // mirror these values, and the host can read it back through getTimeTodoList. An item with
        // a non-zero id is left untouched.
        if (timeTodoList == null || timeTodoList.getId() == 0) {
            timeTodoList = new TimeTodoList();
            timeTodoList.setType(todo_mode);
            if (createTimeTodoInfo.getTipTimeInfo() != null) {
                if (!TextUtils.isEmpty(createTimeTodoInfo.getTipTimeInfo().getTime()) && !TextUtils.isEmpty(createTimeTodoInfo.getTipTimeInfo().getWeek())) {
                    timeTodoList.setReminder_period(createTimeTodoInfo.getTipTimeInfo().getTime());
                    // The week string becomes a list. For example, "1,3,5" gives ["1", "3", "5"].
                    timeTodoList.setReminder_dayth_arr(Arrays.asList(createTimeTodoInfo.getTipTimeInfo().getWeek().split(",")));
                } else {
                    timeTodoList.setReminder_period("");
                    timeTodoList.setReminder_dayth_arr(new ArrayList<>());
                }
            }
            // A measure word is stored only when the quantity is positive, and its name defaults
            // to "分钟" when none is given.
            if (createTimeTodoInfo.getPlan_completed_quantity() > 0) {
                timeTodoList.setPlan_completed_quantity(createTimeTodoInfo.getPlan_completed_quantity());
                timeTodoList.setMeasure_word_id(createTimeTodoInfo.getMeasure_word_id());
                if (!TextUtils.isEmpty(createTimeTodoInfo.getMeasure_word_name())) {
                    timeTodoList.setMeasure_word_name(createTimeTodoInfo.getMeasure_word_name());
                } else {
                    timeTodoList.setMeasure_word_name("分钟");
                }
            }
            if (!TextUtils.isEmpty(createTimeTodoInfo.getPlan_expiry_date())) {
                timeTodoList.setPlan_expiry_date(createTimeTodoInfo.getPlan_expiry_date());
            }

        }

    }

    /**
     * 设置考试
     *
     * @param myCalenderBean
     */
    public void setMyCalenderBean(MyCalenderBean myCalenderBean) {
        // A bean with an empty title still updates examination_id but keeps the previous label. A
        // null bean resets the id to 0 and shows the placeholder text.
        if (myCalenderBean != null) {
            if (!TextUtils.isEmpty(myCalenderBean.getTitle())) {
                examNameTv.setText(myCalenderBean.getTitle());
            }
            this.examination_id = myCalenderBean.getExamination_id();
        } else {
            this.examination_id = 0;
            examNameTv.setText("点击关联我的考试");
        }
    }

    /**
     * 关联自习室
     *
     * @param crowd_result
     */
    public void setCrowd_info(CrowdResultBean crowd_result) {
        if (crowd_result != null) {
            crowdNameTv.setText(crowd_result.getName());
            // The numeric room id is kept as a string because the request map holds only strings.
            this.crowd_id = crowd_result.getId() + "";
        } else {
            crowdNameTv.setText("不关联");
            this.crowd_id = "";
        }
    }

    /**
     * 通知好友
     *
     * @param notifyFriendNameTv
     */
    public void setFriend_Info(List<FriendStudyListBean> notifyFriendNameTv) {
        // The list is kept by reference, so later changes to the selection flags are seen at save
        // time. Selected nicknames are joined with "、": for [A, B, C] with A and C selected, the
        // label reads "A、C". A non-empty list with nothing selected leaves the label empty.
        this.friendNotifyList = notifyFriendNameTv;
        if (notifyFriendNameTv == null || notifyFriendNameTv.size() <= 0) {
            this.notifyFriendNameTv.setText("不通知");
        } else {
            String txt = "";
            for (int i = 0; i < notifyFriendNameTv.size(); i++) {
                if (notifyFriendNameTv.get(i).getIsSelect() == 1) {
                    if (txt.length() > 0) {
                        txt += "、";
                    }
                    txt += notifyFriendNameTv.get(i).getNickname();
                }
            }
            this.notifyFriendNameTv.setText(txt);
        }
    }

    /**
     * 创建目标图片
     *
     * @param targetIconInfo
     */
    public void setTargetIcon(TargetIconInfo targetIconInfo) {
        if (targetIconInfo != null) {

            // An id of 0 keeps the current img_id, so the icon shown and the id sent can differ if
            // only the URL is given.
            if (targetIconInfo.getImgId() != 0) {
                this.img_id = targetIconInfo.getImgId();
            }
            if (!TextUtils.isEmpty(targetIconInfo.getImgUrl())) {
                if (todoIcon != null) {
                    ImageLoader.getSingleton().displayCircleImage(todoIcon.getContext(), targetIconInfo.getImgUrl(), todoIcon);
                }
            }
        }
    }

    public void setTimeTodoList(TimeTodoList timeTodoList) {
        // A non-null list switches to modify mode and fills the form from it. A null list only
        // clears the field and leaves type as it was.
        this.timeTodoList = timeTodoList;
        if (timeTodoList != null) {
            this.type = 1;
            initModify();
        }
    }

    public TimeTodoList getTimeTodoList() {
        return timeTodoList;
    }

    private void initModify() {
        // Caps the counter at the maximum. For example, a saved 15-character name shows "12/12".
        if (!TextUtils.isEmpty(timeTodoList.getName())) {
            todoTargetName.setText(timeTodoList.getName());
            int limit = timeTodoList.getName().length() > target_name_max_num ? target_name_max_num : timeTodoList.getName().length();
            targetTvNum.setText(limit + "/" + target_name_max_num);
        }
        if (!TextUtils.isEmpty(timeTodoList.getImg_url())) {
            ImageLoader.getSingleton().displayCircleImage(context, timeTodoList.getImg_url(), todoIcon);
        }
        setTimeMode(timeTodoList.getTimer_mode());
        setTodo_mode(timeTodoList.getType());

        // Turns the item's learn_mode into the flag pair on the item itself: 3 sets strict and 2
        // sets xueba. This runs before setLearn_mode reads those flags.
        int learn_mode = timeTodoList.getLearn_mode();
        if (learn_mode == 3) {
            timeTodoList.setIs_strict_mode(1);
        }
        if (learn_mode == 2) {
            timeTodoList.setIs_xueba_mode(1);
        }

        // The room is restored only when both the id and the name are present. Otherwise the
        // current crowd_id and label stay.
        if (!TextUtils.isEmpty(timeTodoList.getCrowd_id()) && !TextUtils.isEmpty(timeTodoList.getCrowd_name())) {
            this.crowd_id = timeTodoList.getCrowd_id();
            crowdNameTv.setText(timeTodoList.getCrowd_name());
        }
        // Only the label is restored here. The saved ids are read again at save time when no
        // friend list has been set.
        if (timeTodoList.getNotice_imid() != null && timeTodoList.getNotice_imid().size() > 0) {
            notifyFriendNameTv.setText(timeTodoList.getNotice_imid_name());
        }

        // Captured before setLearn_mode, so the value the item was saved with is kept apart from
        // any later change the user makes.
        old_alone_whiteList = timeTodoList.getIs_alone_whitelist();
        setLearn_mode(timeTodoList.getIs_strict_mode(), timeTodoList.getIs_xueba_mode(), timeTodoList.getIs_alone_whitelist());

        if (!TextUtils.isEmpty(timeTodoList.getExamination_name())) {
            MyCalenderBean calenderBean = new MyCalenderBean();
            calenderBean.setTitle(timeTodoList.getExamination_name());
            calenderBean.setExamination_id(timeTodoList.getExamination_id());
            setMyCalenderBean(calenderBean);
        } else {
            setMyCalenderBean(null);
        }


        // Tomato mode restores the count as a zero-based index. Countdown passes the saved
        // plan_minute to the ruler with the bounds and step shown here. Count-up needs nothing,
        // since its minutes are fixed at save time.
        if (timeTodoList.getTimer_mode() == 3) {
            updateSelected(timeTodoList.getTomato_nums() - 1);
        }
        else if (timeTodoList.getTimer_mode() == 2) {
            rulerView.setValue(0, 180, (float) timeTodoList.getPlan_minute(), 0.1f, 10);
        }
    }

    public void setAppListJson(String appListJson, int i) {
        // The second argument becomes isUpdate, which chooses between the update and the save
        // whitelist endpoints.
        this.appListJson = appListJson;
        isUpdate = i;
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        this.parent = parent;
        // Dims the host activity's window to half opacity while the popup is visible. dismiss sets
        // it back to 1.0.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Clearing the edited item means a reused instance saves as a create unless
        // setTimeTodoList is called again, even though type stays 1.
        if (timeTodoList != null) {
            timeTodoList = null;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1.0f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    @OnClick({R.id.todo_mode_lay, R.id.study_mode_lay, R.id.todo_icon_lay, R.id.todo_save_lay
            , R.id.todo_close_lay, R.id.down_time_mode_ll, R.id.tomato_time_mode_ll, R.id.up_time_mode_ll,
            R.id.study_crowd_lay, R.id.exam_name_ll, R.id.notify_friend_lay})
    @SingleClick
    public void onClick(View v) {
        // Picker rows only report their code to the host. The three mode rows switch the timer
        // mode here, close dismisses, and save validates the form and sends it.
        if (v.getId() == R.id.exam_name_ll) {
            if (mOnSubmitListener != null) {
                mOnSubmitListener.onSubmitClick(v, 4);
            }
        } else if (v.getId() == R.id.notify_friend_lay) {
            if (mOnSubmitListener != null) {
                mOnSubmitListener.onSubmitClick(v, 6);
            }
        } else if (v.getId() == R.id.study_crowd_lay) {
            if (mOnSubmitListener != null) {
                mOnSubmitListener.onSubmitClick(v, 5);
            }

        } else if (v.getId() == R.id.up_time_mode_ll) {//正计时
            setTimeMode(1);

        } else if (v.getId() == R.id.tomato_time_mode_ll) {//番茄模式
            setTimeMode(3);

        } else if (v.getId() == R.id.down_time_mode_ll) {//倒计时
            setTimeMode(2);

        } else if (v.getId() == R.id.todo_close_lay) {

            dismiss();

        } else if (v.getId() == R.id.todo_save_lay) {

            int todo_minute;

            if (timer_mode == 3) {//番茄模式
                // Each tomato is 25 minutes, with a 5-minute break between tomatoes. For 3
                // tomatoes this gives 3*25 + 2*5 = 85, and for 6 it gives 150 + 25 = 175.
                todo_minute = tomato_nums * 25 + (tomato_nums - 1) * 5;
                plan_minute = todo_minute;

            } else {
                if (timer_mode == 2) {//倒计时
                    if (rulerView != null) {
                        // The ruler's current value is read again at save, truncated to whole
                        // minutes. A result of 0 or less stops the save with a toast before the
                        // button is disabled.
                        plan_minute = Float.valueOf(rulerView.getCurrentValue()).intValue();
                    }
                    if (plan_minute <= 0) {
                        ToastView.toast(context, "请设置时间！");
                        return;
                    }
                } else {//正计时
                    // Count-up always sends 480 minutes (8 * 60).
                    plan_minute = 8 * 60;
                }

            }

            String targetName = todoTargetName.getText().toString();
            // Only an empty string is rejected. The name is not trimmed, so a name made only of
            // spaces passes and is sent as is.
            if (TextUtils.isEmpty(targetName)) {
                ToastView.toast(context, "请输入事项名称！");
                TimingUtil.modifyTarget(context, todoTargetName);
                return;
            } else {
                hideInputManager(context, v);

                // Disabled while the request is in flight. Each success and failure callback
                // enables it again.
                todoSaveLay.setEnabled(false);

                Map<String, String> map = new HashMap<>();

                if (type == 1 && timeTodoList != null) {
                    map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
                    map.put("todo_id", timeTodoList.getId() + "");
                    map.put("name", targetName);
                    map.put("plan_minute", plan_minute + "");
                    map.put("img_id", img_id + "");
                    map.put("timer_mode", timer_mode + "");
                    map.put("is_strict_mode", is_strict_mode + "");
                    map.put("is_xueba_mode", is_xueba_mode + "");//学霸1，否则0
                    if (is_xueba_mode == 1) {
                        map.put("is_alone_whitelist", is_alone_whitelist + "");//独立白名单 1:是 0:否
                    } else {
                        map.put("is_alone_whitelist", "0");//独立白名单 1:是 0:否
                    }
                    map.put("type", todo_mode + "");
                    if (timer_mode == 3)
                        map.put("tomato_nums", tomato_nums + "");
                    // Habit mode sends all seven day indices, 0 to 6.
                    if (todo_mode == 1) {
                        map.put("dayth_arr", "0,1,2,3,4,5,6");
                    }
                    // When no quantity was set in this session, the edited item's quantity and
                    // measure word are sent again so they are not lost.
                    if (plan_completed_quantity <= 0 && timeTodoList.getPlan_completed_quantity() > 0) {
                        measure_word_id = timeTodoList.getMeasure_word_id();
                        plan_completed_quantity = timeTodoList.getPlan_completed_quantity();
                    }
                    if (plan_completed_quantity > 0) {
                        map.put("plan_completed_quantity", plan_completed_quantity + "");
                        map.put("measure_word_id", measure_word_id + "");
                    }
                    // When no new reminder was set, the item's saved reminder is reused. Its day
                    // list is joined with commas, so ["1", "3"] becomes tipWeek "1,3" and the
                    // saved period becomes tipTime.
                    if (TextUtils.isEmpty(tipTime) && TextUtils.isEmpty(tipWeek) && timeTodoList.getReminder_dayth_arr() != null && timeTodoList.getReminder_dayth_arr().size() > 0 && !TextUtils.isEmpty(timeTodoList.getReminder_period())) {
                        tipTime = timeTodoList.getReminder_period();
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int j = 0; j < timeTodoList.getReminder_dayth_arr().size(); j++) {
                            if (j != timeTodoList.getReminder_dayth_arr().size() - 1) {
                                stringBuilder.append(timeTodoList.getReminder_dayth_arr().get(j) + ",");
                            } else {
                                stringBuilder.append(timeTodoList.getReminder_dayth_arr().get(j));
                            }
                        }
                        tipWeek = stringBuilder.toString();
                    }
                    // A reminder is sent only when both the time and the days are present.
                    if (!TextUtils.isEmpty(tipTime) && !TextUtils.isEmpty(tipWeek)) {
                        map.put("reminder_period", tipTime + "");
                        map.put("reminder_dayth_arr", tipWeek + "");
                    }
                    if (!TextUtils.isEmpty(timeTodoList.getPlan_expiry_date()) && TextUtils.isEmpty(plan_expiry_date)) {
                        plan_expiry_date = timeTodoList.getPlan_expiry_date();
                    }

                    if (!TextUtils.isEmpty(plan_expiry_date) && todo_mode == 2) {
                        map.put("plan_expiry_date", plan_expiry_date + "");
                    }
                    if (examination_id != 0) {
                        map.put("examination_id", examination_id + "");
                    }
                    if (!TextUtils.isEmpty(crowd_id)) {
                        map.put("crowd_id", crowd_id);
                    }

                    // Current selections win. The item's saved ids are sent only when no friend
                    // list was set. A set list with nothing selected sends no notice_imid and does
                    // not fall back.
                    if (friendNotifyList != null && friendNotifyList.size() > 0) {
                        String txt = "";
                        for (int i = 0; i < friendNotifyList.size(); i++) {
                            if (friendNotifyList.get(i).getIsSelect() == 1) {
                                if (txt.length() > 0) {
                                    txt += ",";
                                }
                                txt += friendNotifyList.get(i).getIm_id();
                            }
                        }
                        if (!TextUtils.isEmpty(txt)) {
                            map.put("notice_imid", txt);
                        }
                    } else if (timeTodoList.getNotice_imid() != null && timeTodoList.getNotice_imid().size() > 0) {
                        String txt = "";
                        for (int i = 0; i < timeTodoList.getNotice_imid().size(); i++) {
                            if (txt.length() > 0) {
                                txt += ",";
                            }
                            txt += timeTodoList.getNotice_imid().get(i);

                        }
                        if (!TextUtils.isEmpty(txt)) {
                            map.put("notice_imid", txt);
                        }
                    }

                    Api.getService(context).modifyTimeTodo(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                            .subscribe(new ApiSubscriber<ModifyTimeTodoResult>(context) {
                                @Override
                                public void onNext(ModifyTimeTodoResult modifyTimeTodoResult) {
                                    // After a successful modify, a deadline adds a one-off
                                    // calendar event once both calendar permissions are granted.
                                    // The date is parsed to seconds at local midnight and oneDay
                                    // is subtracted, so the event starts 86400 seconds before the
                                    // deadline.
                                    if (!TextUtils.isEmpty(plan_expiry_date)) {
                                        XXPermissions.with(context)
                                                .permission("android.permission.READ_CALENDAR")
                                                .permission("android.permission.WRITE_CALENDAR")
                                                .request(new OnPermissionCallback() {
                                                    @Override
                                                    public void onGranted(List<String> permissions, boolean all) {
                                                        if (all) {
                                                            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
                                                            long mediaStartTime = 0;
                                                            try {
                                                                // A date that fails to parse leaves mediaStartTime
                                                                // at 0, so the start passed on is -86400.
                                                                mediaStartTime = simpleDate.parse(plan_expiry_date).getTime() / 1000;
                                                            } catch (ParseException e) {
                                                                e.printStackTrace();
                                                            }
                                                            // The day count in the description evaluates to
                                                            // 86400 / 86400 = 1.
                                                            CalendarReminderUtils.addCalendarEvent(context, targetName, "学途-距离截止日期还有" + (oneDay / oneDay) + "天", mediaStartTime - oneDay, 1);
                                                        }
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> permissions, boolean never) {
                                                        // When a permission is denied permanently,
                                                        // XXPermissions opens the app's permission page. An
                                                        // ordinary denial does nothing.
                                                        if (never) {
                                                            XXPermissions.startPermissionActivity(context, permissions);
                                                        }
                                                    }
                                                });
                                    }
                                    // A reminder adds a recurring calendar event built from the
                                    // weekday list, lasting plan_minute in seconds. For example,
                                    // 85 minutes gives 5100 seconds.
                                    if (!TextUtils.isEmpty(tipTime) && !TextUtils.isEmpty(tipWeek)) {
                                        XXPermissions.with(context)
                                                .permission("android.permission.READ_CALENDAR")
                                                .permission("android.permission.WRITE_CALENDAR")
                                                .request(new OnPermissionCallback() {
                                                    @Override
                                                    public void onGranted(List<String> permissions, boolean all) {
                                                        if (all) {
                                                            String rrule = TimingUtil.getByDayStr(Arrays.asList(tipWeek.split(",")));
                                                            int duration = plan_minute * 60;
                                                            // This start time is built in steps. First local
                                                            // midnight of today is taken. The tipTime hour and
                                                            // minute are then added, so "07:30" becomes 07:30
                                                            // local. The value is converted to seconds, and
                                                            // oneDay is subtracted at the call below.
                                                            long starttime = TimeUtil.startOfDay(System.currentTimeMillis()).getTimeInMillis();
                                                            String tipHour = tipTime.split(":")[0];
                                                            starttime = starttime + Integer.parseInt(tipHour) * 60 * 60 * 1000;
                                                            String tip_minute = tipTime.split(":")[1];
                                                            // A minute part of 0 adds nothing, so "07:00" and
                                                            // "07:30" differ only in this step.
                                                            if (Integer.parseInt(tip_minute) > 0) {
                                                                starttime = starttime + Integer.parseInt(tip_minute) * 60 * 1000;
                                                            }
                                                            starttime = starttime / 1000;
                                                            // For "07:30" the start is local midnight plus
                                                            // 27,000,000 ms, which is 27,000 s after midnight in
                                                            // seconds, then moved back 86400 s.
                                                            CalendarReminderUtils.addCalendarEvent(context, targetName, "", starttime - oneDay, rrule, duration);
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
                                    if (is_xueba_mode == 1) {
                                        if (is_alone_whitelist == 1) {
                                            if (old_alone_whiteList == 0 || isUpdate == 1) {
                                                update_duli_app(modifyTimeTodoResult.getResult().getId());
                                            }
                                        } else {
                                            delete_duli_app(modifyTimeTodoResult.getResult().getId());
                                        }
                                    } else {
                                        delete_duli_app(modifyTimeTodoResult.getResult().getId());
                                    }

                                    // 更新事项列表
                                    BusProvider.getBus().post(new TimeTodoInfo());
                                    // The keyboard is hidden and the save button enabled again
                                    // after the list refresh is posted.
                                    hideInput();
                                    todoSaveLay.setEnabled(true);
                                }

                                @Override
                                protected void onFail(NetError error) {
                                    if (onErrorListener != null) {
                                        onErrorListener.onError(error.getMessage(), error.getType());
                                    }
                                    ToastView.toast(context, error.getMessage());

                                    todoSaveLay.setEnabled(true);

                                }
                            });
                } else {
                    map.put("name", targetName);
                    map.put("plan_minute", plan_minute + "");
                    map.put("img_id", img_id + "");
                    map.put("timer_mode", timer_mode + "");
                    map.put("is_strict_mode", is_strict_mode + "");
                    map.put("is_xueba_mode", is_xueba_mode + "");//学霸1，否则0
                    if (is_xueba_mode == 1) {
                        map.put("is_alone_whitelist", is_alone_whitelist + "");//独立白名单 1:是 0:否
                    } else {
                        map.put("is_alone_whitelist", "0");//独立白名单 1:是 0:否
                    }
                    map.put("type", todo_mode + "");
                    if (timer_mode == 3)
                        map.put("tomato_nums", tomato_nums + "");
                    if (todo_mode == 1) {
                        map.put("dayth_arr", "0,1,2,3,4,5,6");
                    }
                    if (plan_completed_quantity > 0) {
                        map.put("plan_completed_quantity", plan_completed_quantity + "");
                        map.put("measure_word_id", measure_word_id + "");
                    }
                    if (!TextUtils.isEmpty(tipTime) && !TextUtils.isEmpty(tipWeek)) {
                        map.put("reminder_period", tipTime + "");
                        map.put("reminder_dayth_arr", tipWeek + "");
                    }
                    if (!TextUtils.isEmpty(plan_expiry_date) && todo_mode == 2) {
                        map.put("plan_expiry_date", plan_expiry_date + "");
                    }
                    if (examination_id != 0) {
                        map.put("examination_id", examination_id + "");
                    }
                    if (!TextUtils.isEmpty(crowd_id)) {
                        map.put("crowd_id", crowd_id);
                    }
                    if (friendNotifyList != null && friendNotifyList.size() > 0) {
                        String txt = "";
                        for (int i = 0; i < friendNotifyList.size(); i++) {
                            if (friendNotifyList.get(i).getIsSelect() == 1) {
                                if (txt.length() > 0) {
                                    txt += ",";
                                }
                                txt += friendNotifyList.get(i).getIm_id();
                            }
                        }
                        if (!TextUtils.isEmpty(txt)) {
                            map.put("notice_imid", txt);
                        }
                    }

                    Api.getService(context).createTimingTodo(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                            .subscribe(new ApiSubscriber<CreateTodoResult>(context) {
                                @Override
                                public void onNext(CreateTodoResult createTodoResult) {
                                    // The deadline and reminder events are built the same way as
                                    // in the modify path: the deadline moved back one day, and a
                                    // recurring event at tipTime on the chosen weekdays.
                                    if (!TextUtils.isEmpty(plan_expiry_date)) {
                                        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
                                        long mediaStartTime = 0;
                                        try {
                                            mediaStartTime = simpleDate.parse(plan_expiry_date).getTime() / 1000;
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        CalendarReminderUtils.addCalendarEvent(context, targetName, "学途-距离截止日期还有" + (oneDay / oneDay) + "天", mediaStartTime - oneDay, 1);
                                    }

                                    if (!TextUtils.isEmpty(tipTime) && !TextUtils.isEmpty(tipWeek)) {
                                        String rrule = TimingUtil.getByDayStr(Arrays.asList(tipWeek.split(",")));
                                        int duration = plan_minute * 60;
                                        long starttime = TimeUtil.startOfDay(System.currentTimeMillis()).getTimeInMillis();
                                        String tipHour = tipTime.split(":")[0];
                                        starttime = starttime + Integer.parseInt(tipHour) * 60 * 60 * 1000;
                                        String tip_minute = tipTime.split(":")[1];
                                        if (Integer.parseInt(tip_minute) > 0) {
                                            starttime = starttime + Integer.parseInt(tip_minute) * 60 * 1000;
                                        }
                                        starttime = starttime / 1000;
                                        CalendarReminderUtils.addCalendarEvent(context, targetName, "", starttime - oneDay, rrule, duration);
                                    }
                                    if (is_xueba_mode == 1) {
                                        if (is_alone_whitelist == 1) {
                                            update_duli_app(createTodoResult.getResult().getTodo_id());
                                        } else {
                                            delete_duli_app(createTodoResult.getResult().getTodo_id());
                                        }
                                    }

                                    BusProvider.getBus().post(new TimeTodoInfo());
                                    todoSaveLay.setEnabled(true);
                                    //关闭创建番茄
                                    if (mOnSubmitListener != null) {
                                        // Tells the host that creation finished, with a new empty
                                        // info object.
                                        mOnSubmitListener.onCreateTimeTodo(new CreateTimeTodoInfo());
                                    }
                                    // 关闭弹出的键盘
                                    hideInput();
                                }

                                @Override
                                protected void onFail(NetError error) {
                                    if (onErrorListener != null) {
                                        onErrorListener.onError(error.getMessage(), error.getType());
                                    }
                                    ToastView.toast(context, error.getMessage());
                                    todoSaveLay.setEnabled(true);

                                }


                            });
                }


                // Runs right after the request is subscribed, so the popup closes and timeTodoList
                // is cleared before the response arrives. The callbacks then act on this dismissed
                // popup's views.
                dismiss();
            }
        } else if (v.getId() == R.id.todo_icon_lay) {
            if (mOnSubmitListener != null) {
                mOnSubmitListener.onSubmitClick(v, 1);
            }
        } else if (v.getId() == R.id.todo_mode_lay) {//选择模式
            if (mOnSubmitListener != null) {
                mOnSubmitListener.onSubmitClick(v, 2);
            }
        } else if (v.getId() == R.id.study_mode_lay) {//选择学习模式
            if (mOnSubmitListener != null) {
                mOnSubmitListener.onSubmitClick(v, 3);
            }
        }
    }

    public static void hideInputManager(Context context, View view) {
        // Hides the soft keyboard for the given view's window. A null view or a missing manager
        // makes this do nothing.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    /**
     * Picks the whitelist source in this order: the host-supplied appListJson, then the list
     * stored in AppWhiteListManager. Only entries whose isWhiteList() is true are kept. If neither
     * source is present, or filtering leaves nothing, the default list from AppUtils is used.
     */
    final void update_duli_app(int todo_id) {
        String oldAppList = AppWhiteListManager.getInstance(context).getAppList();
        List<AppWhiteListResult> list = null;
        if (!TextUtils.isEmpty(appListJson)) {
            List<AppWhiteListResult> appListResults = new ArrayList<>();
            list = JSON.parseArray(appListJson, AppWhiteListResult.class);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isWhiteList()) {
                    appListResults.add(list.get(i));
                }
            }
            // The parsed list object is emptied and refilled with the whitelisted entries only.
            // For example, 5 parsed apps with 2 whitelisted leave 2.
            list.clear();
            list.addAll(appListResults);

        } else if (!TextUtils.isEmpty(oldAppList)) {
            List<AppWhiteListResult> appListResults = new ArrayList<>();
            list = JSON.parseArray(oldAppList, AppWhiteListResult.class);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isWhiteList()) {
                    appListResults.add(list.get(i));
                }
            }
            list.clear();
            list.addAll(appListResults);
        }

        if (list == null) {
            list = AppUtils.getNewDefaultAppList(context);
        }

        if (list.size() <= 0) {
            list = AppUtils.getNewDefaultAppList(context);
        }


        if (isUpdate == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("todo_id", todo_id + "");
            map.put("whitelist", JSON.toJSONString(list));
            Api.getService(context).updateWhiteList(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(new ApiSubscriber<TodoWhiteListBean>(context) {
                @Override
                protected void onFail(NetError error) {
                    Log.e("ddddddddd", "onFail: " + error.getMessage());
                }

                @Override
                public void onNext(TodoWhiteListBean response) {
                }
            });
        } else {

            Map<String, String> map = new HashMap<>();
            map.put("todo_id", todo_id + "");
            map.put("whitelist", JSON.toJSONString(list));
            Api.getService(context).saveWhiteList(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(new ApiSubscriber<TodoWhiteListBean>(context) {
                @Override
                protected void onFail(NetError error) {
                    Log.e("ddddddddd", "onFail: " + error.getMessage());
                }

                @Override
                public void onNext(TodoWhiteListBean response) {
                }
            });
        }


    }

    final void delete_duli_app(int todo_id) {
        Map<String, String> map = new HashMap<>();
        map.put("todo_id", todo_id + "");
        Api.getService(context).deleteWhiteList(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(new ApiSubscriber<TodoWhiteListBean>(context) {
            @Override
            protected void onFail(NetError error) {
                Log.e("ddddddddd", "onFail: " + error.getMessage());
            }

            @Override
            public void onNext(TodoWhiteListBean response) {
            }
        });
    }


    final void hideInput() {
        // Runs only while the name field is attached to a window, since a null token would have no
        // keyboard to hide.
        if (todoTargetName.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) todoTargetName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(todoTargetName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 监听用户操作
    public void setOnSubmitClickListener(onSubmitListener onSubmitListener) {
        // Must be set before the user taps a picker row. Otherwise those taps, and the notice
        // after a create, are silently skipped.
        this.mOnSubmitListener = onSubmitListener;
    }

    public void setOnErrorListener(onErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    /**
     * 86400 seconds. Both success handlers subtract it from a start time in seconds, which moves
     * calendar events back one day.
     */
    int oneDay = 24 * 60 * 60;// 一天的秒数
    /**
     * Used only in the counter text, in the watcher and in initModify, where it caps the count
     * shown.
     */
    private int target_name_max_num = 12;
}
