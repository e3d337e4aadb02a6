/*
 * Shows a full-screen pop-up where the user sets a habit plan: a completion quantity, its unit and
 * reminder times. The result is handed to an onSubmitListener. The constructor binds the views and
 * builds the reminder list. Callers then set a listener, may prefill through setTimeTodoList,
 * setMeasure_word_id and setTipTime, and show the pop-up. Clicks on the quantity row and the
 * add-reminder icon go to the listener as type 1 or 2, so the host picks values and pushes them
 * back through the setters. Saving checks the quantity, asks for calendar permissions when a
 * reminder exists, builds a CreateTimeTodoInfo and dismisses.
 */
package org.pelrinia.android.lib.widget.pop;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Timing.Adapter.TipTimeAdapter;
import org.pelrinia.android.module.Timing.Model.CreateTimeTodoInfo;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TipTimeInfo;

/**
 * 习惯养成计划弹窗
 */
public class TodoXiguanModePopWindows extends PopupWindow {
    /**
     * ButterKnife.bind in the constructor assigns these views, and they stay null until then. They
     * are package-private so the binding class can set them.
     */
    @BindView(R.id.todo_xiguan_mode_ll)
    LinearLayout todoXiguanlModeLl;
    @BindView(R.id.complete_count)
    EditText completeCount;
    @BindView(R.id.complete_unit)
    TextView completeUnit;
    @BindView(R.id.add_tip_time_recyclerView)
    RecyclerView addTipTimeRecyclerView;

    /**
     * Unit id sent on save when nothing has changed it. setMeasure_word_id or initModify replaces
     * it.
     */
    private int measure_word_id = 4;
    private Activity context;
    private View mMenuView;
    private View parent;
    private onSubmitListener onSubmitListener;
    private int examination_id;
    /**
     * The same instance is shared with tipTimeAdapter, so every add or remove here must be
     * followed by notifyDataSetChanged to keep the RecyclerView in step.
     */
    private List<TipTimeInfo> tipTimeInfoList;
    private TipTimeAdapter tipTimeAdapter;
    /**
     * Stays null unless a non-empty name is given; only then does save send a name.
     */
    private String measure_word_name;

    public TodoXiguanModePopWindows(Activity context) {
        this(context, R.layout.pop_todo_xiguan_mode);
    }

    /** The pop-up on another layout with the same views (the target pop-up, TodoTargetModePopWindows). */
    protected TodoXiguanModePopWindows(Activity context, int layout) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(layout, null);
        // Binding must come before the outer click listener and initView, because both read bound
        // fields.
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体透明背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_Animation);
        // 点击外层区域关闭弹出框

        todoXiguanlModeLl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // hideInput needs the quantity field's window token and skips when it is null, so
                // it runs before dismiss.
                hideInput();
                TodoXiguanModePopWindows.this.dismiss();
            }
        });

        initView();
    }

    private void initView() {
        tipTimeInfoList = new ArrayList<>();
        // The cast holds because the list was just created as an ArrayList. The adapter keeps this
        // same instance.
        tipTimeAdapter = new TipTimeAdapter(context, (ArrayList<TipTimeInfo>) tipTimeInfoList);
        addTipTimeRecyclerView.setAdapter(tipTimeAdapter);
        // Rows wrap, so reminder items flow onto new lines and are centred across each line.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setAlignItems(AlignItems.CENTER);
        manager.setFlexWrap(FlexWrap.WRAP);
        addTipTimeRecyclerView.setLayoutManager(manager);
        tipTimeAdapter.setRemoveTipTimeClickListener(new TipTimeAdapter.removeTipTimeClickListener() {
            @Override
            public void onRemoveClick(View view, int position) {
                // The loop only matches when 0 <= position < size; any other position removes
                // nothing. Example: with 2 entries, position 1 removes the second and the list
                // stays visible. When the size reaches 0 the list is hidden, and setTipTime shows
                // it again.
                for (int i = 0; i < tipTimeInfoList.size(); i++) {
                    if (position == i) {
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


    public interface onSubmitListener {
        void onSubmit(View view, int type);

        void onSave(CreateTimeTodoInfo createTimeTodoInfo);
    }


    /**
     * One handler for four views, dispatched by id. Save, the quantity row and add-reminder do
     * nothing when no listener is set.
     */
    @OnClick({R.id.add_tip_time_img, R.id.todo_close_lay, R.id.todo_save_lay, R.id.complete_count_ll})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.todo_save_lay) {
            if (onSubmitListener != null) {
                final CreateTimeTodoInfo createTimeTodoInfo = new CreateTimeTodoInfo();
                if (tipTimeInfoList != null && tipTimeInfoList.size() > 0) {
                    TipTimeInfo tipTimeInfo = new TipTimeInfo();
                    tipTimeInfo.setWeek(tipTimeInfoList.get(0).getWeek());
                    tipTimeInfo.setTime(tipTimeInfoList.get(0).getTime());
                    createTimeTodoInfo.setTipTimeInfo(tipTimeInfo);
                    // With a reminder present, saving waits until both calendar permissions are
                    // granted, and the quantity is checked only inside the grant callback.
                    XXPermissions.with(context).permission(Manifest.permission.READ_CALENDAR).permission(Manifest.permission.WRITE_CALENDAR)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // A partial grant returns with no save and no message, and the
                                    // pop-up stays open.
                                    if (!all) {
                                        return;
                                    }
                                    // The quantity must parse as an int. "12" gives 12. Empty
                                    // text, "1.5", "abc" or "3000000000" (beyond int range) show
                                    // the toast and save nothing. parseInt accepts a sign, so "-3"
                                    // passes.
                                    String completeStr = TodoXiguanModePopWindows.this.completeCount.getText().toString().trim();
                                    if (TextUtils.isEmpty(completeStr)) {
                                        ToastView.toast(context, "请输入完成量！");
                                        return;
                                    }
                                    try {
                                        createTimeTodoInfo.setPlan_completed_quantity(Integer.parseInt(completeStr));
                                    } catch (NumberFormatException e) {
                                        ToastView.toast(context, "请输入完成量！");
                                        return;
                                    }
                                    createTimeTodoInfo.setExamination_id(examination_id);
                                    createTimeTodoInfo.setMeasure_word_id(measure_word_id);
                                    if (!TextUtils.isEmpty(measure_word_name)) {
                                        createTimeTodoInfo.setMeasure_word_name(measure_word_name);
                                    }
                                    onSubmitListener.onSave(createTimeTodoInfo);
                                    hideInput();
                                    // The outer class is named because inside the callback "this"
                                    // is the callback object.
                                    TodoXiguanModePopWindows.this.dismiss();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Only a permanent denial opens the app's permission settings.
                                    // An ordinary denial leaves the pop-up open with no message.
                                    if (never) {
                                        //如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(context, permissions);
                                    }
                                }
                            });
                } else {
                    // Without reminders no permissions are asked for; the quantity checks and the
                    // save are the same as in the granted branch.
                    String completeStr = TodoXiguanModePopWindows.this.completeCount.getText().toString().trim();
                    if (TextUtils.isEmpty(completeStr)) {
                        ToastView.toast(context, "请输入完成量！");
                        return;
                    }
                    try {
                        createTimeTodoInfo.setPlan_completed_quantity(Integer.parseInt(completeStr));
                    } catch (NumberFormatException e) {
                        ToastView.toast(context, "请输入完成量！");
                        return;
                    }
                    createTimeTodoInfo.setExamination_id(examination_id);
                    createTimeTodoInfo.setMeasure_word_id(measure_word_id);
                    if (!TextUtils.isEmpty(measure_word_name)) {
                        createTimeTodoInfo.setMeasure_word_name(measure_word_name);
                    }
                    onSubmitListener.onSave(createTimeTodoInfo);
                    hideInput();
                    this.dismiss();
                }
            }
        } else if (i == R.id.todo_close_lay) {
            hideInput();
            this.dismiss();
        } else if (i == R.id.complete_count_ll) {
            if (onSubmitListener != null) {
                onSubmitListener.onSubmit(v, 1);
            }
        } else if (i == R.id.add_tip_time_img) {
            if (onSubmitListener != null) {
                // The limit of three reminders is applied only here, before asking the host for a
                // new one. setTipTime itself adds without any limit.
                if (tipTimeInfoList.size() >= 3) {
                    ToastView.toast(context, "最多添加三个提醒时间");
                    return;
                }
                onSubmitListener.onSubmit(v, 2);
            }
        }
    }

    private void hideInput() {
        // 隐藏软键盘
        if (this.completeCount.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) this.completeCount.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.completeCount.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setOnSubmitListener(org.pelrinia.android.lib.widget.pop.TodoXiguanModePopWindows.onSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    /**
     * The id is always replaced. The name and unit label change only for a non-empty name, so an
     * empty name keeps the previous one.
     */
    public void setMeasure_word_id(int measure_word_id, String measure_word_name) {
        this.measure_word_id = measure_word_id;
        if (!TextUtils.isEmpty(measure_word_name)) {
            this.measure_word_name = measure_word_name;
            this.completeUnit.setText(measure_word_name);
        }
    }

    /**
     * Null input, or a list not yet created, is ignored. Adding makes the list visible again after
     * removals have emptied and hidden it.
     */
    public void setTipTime(TipTimeInfo tipTimeInfo) {
        if (tipTimeInfo != null) {
            if (tipTimeInfoList != null) {
                tipTimeInfoList.add(tipTimeInfo);
                tipTimeAdapter.notifyDataSetChanged();
                addTipTimeRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setTimeTodoList(TimeTodoList timeTodoList) {
        if (timeTodoList != null) {
            initModify(timeTodoList);
        }
    }

    private void initModify(TimeTodoList timeTodoList) {
        // An id of 0 leaves the default unit in place.
        if (timeTodoList.getMeasure_word_id() != 0) {
            TodoXiguanModePopWindows.this.setMeasure_word_id(timeTodoList.getMeasure_word_id(), timeTodoList.getMeasure_word_name());
        }
        if (timeTodoList.getReminder_dayth_arr() != null && timeTodoList.getReminder_dayth_arr().size() > 0) {
            TipTimeInfo tipTimeInfo = new TipTimeInfo();
            // The days become a single reminder joined by commas, with no trailing comma. For
            // example [1, 3, 5] gives "1,3,5", which is paired with reminder_period as its time.
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < timeTodoList.getReminder_dayth_arr().size(); i++) {
                if (i != timeTodoList.getReminder_dayth_arr().size() - 1) {
                    str.append(timeTodoList.getReminder_dayth_arr().get(i) + ",");
                } else {
                    str.append(timeTodoList.getReminder_dayth_arr().get(i));
                }
            }
            tipTimeInfo.setWeek(str.toString());
            tipTimeInfo.setTime(timeTodoList.getReminder_period());
            TodoXiguanModePopWindows.this.setTipTime(tipTimeInfo);
        }
        if (timeTodoList.getPlan_completed_quantity() > 0) {
            completeCount.setText(timeTodoList.getPlan_completed_quantity() + "");
            completeUnit.setText(timeTodoList.getMeasure_word_name());
            measure_word_id = timeTodoList.getMeasure_word_id();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        this.parent = parent;
        // 设置窗口宽高为全屏
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // 设置窗口宽高为全屏
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }
}
