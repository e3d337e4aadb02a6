package org.pelrinia.android.lib.widget.pop;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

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

public class TodoNormalModePopWindows extends PopupWindow {
    @BindView(R.id.todo_normal_mode_ll)
    LinearLayout todoNormalModeLl;
    @BindView(R.id.add_tip_time_recyclerView)
    RecyclerView addTipTimeRecyclerView;
    private View mMenuView;
    private Activity context;
    private View parent;
    private TipTimeAdapter tipTimeAdapter;
    /**
     * Shared with tipTimeAdapter by reference; additions, removals and the three-entry check in
     * onClick all work on this list.
     */
    private List<TipTimeInfo> tipTimeInfoList;

    public interface onSubmitListener {
        void onSubmit(int mode);

        void onSave(CreateTimeTodoInfo createTimeTodoInfo);
    }

    private onSubmitListener onSubmitListener;


    public TodoNormalModePopWindows(final Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_todo_normal_mode, null);
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
        todoNormalModeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Must run after ButterKnife.bind, because it uses addTipTimeRecyclerView.
        initView();
    }

    private void initView() {
        tipTimeInfoList = new ArrayList<>();
        tipTimeAdapter = new TipTimeAdapter(context, tipTimeInfoList);
        addTipTimeRecyclerView.setAdapter(tipTimeAdapter);
        // Lays entries out left to right, wraps them onto new rows when a row fills, and centers
        // each entry vertically within its row.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setAlignItems(AlignItems.CENTER);
        manager.setFlexWrap(FlexWrap.WRAP);
        addTipTimeRecyclerView.setLayoutManager(manager);

        tipTimeAdapter.setRemoveTipTimeClickListener(new TipTimeAdapter.removeTipTimeClickListener() {
            @Override
            public void onRemoveClick(View view, int position) {
                // Walks the indices until it reaches position, removes that entry and stops; a
                // position at or past the size matches nothing. Example: with three entries and
                // position 1, the middle entry goes and two stay visible.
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

    /**
     * Appends rather than replaces, and shows the list again. It ignores a null entry, and the
     * check on tipTimeInfoList covers calls made before initView has run.
     */
    public void setTipTime(TipTimeInfo timeInfo) {
        if (timeInfo == null || tipTimeInfoList == null)
            return;
        tipTimeInfoList.add(timeInfo);
        tipTimeAdapter.notifyDataSetChanged();
        addTipTimeRecyclerView.setVisibility(View.VISIBLE);
    }

    public void setTimeTodoList(TimeTodoList timeTodoList) {
        if (timeTodoList == null)
            return;
        initModify(timeTodoList);
    }

    /**
     * Joins the reminder day values into one comma-separated week string, for example days 1, 3, 5
     * give "1,3,5". It pairs that string with reminder_period and adds them as a single entry; a
     * null or empty day list adds nothing.
     */
    private void initModify(TimeTodoList timeTodoList) {
        if (timeTodoList.getReminder_dayth_arr() != null && timeTodoList.getReminder_dayth_arr().size() > 0) {
            TipTimeInfo tipTimeInfo = new TipTimeInfo();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < timeTodoList.getReminder_dayth_arr().size(); i++) {
                // Every element except the last is followed by a comma.
                if (i != timeTodoList.getReminder_dayth_arr().size() - 1)
                    sb.append(timeTodoList.getReminder_dayth_arr().get(i) + ",");
                else
                    sb.append(timeTodoList.getReminder_dayth_arr().get(i));
            }
            tipTimeInfo.setWeek(sb.toString());
            tipTimeInfo.setTime(timeTodoList.getReminder_period());
            setTipTime(tipTimeInfo);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only reapplies the MATCH_PARENT window size before showing; no dimming is done here.
        this.parent = parent;
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    @OnClick({R.id.todo_close_lay, R.id.todo_save_lay, R.id.add_tip_time_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.todo_close_lay:
                dismiss();
                break;
            case R.id.add_tip_time_img:
                if (onSubmitListener != null) {
                    // The limit is checked only when a listener is set: with three or more entries
                    // a toast is shown and onSubmit is not called. A new entry appears only when
                    // the caller passes one to setTipTime.
                    if (tipTimeInfoList.size() >= 3) {
                        ToastView.toast(context, "最多添加三个提醒时间");
                        return;
                    }
                    onSubmitListener.onSubmit(1);
                }
                break;
            case R.id.todo_save_lay:
                if (onSubmitListener != null) {
                    CreateTimeTodoInfo createTimeTodoInfo = new CreateTimeTodoInfo();
                    // Only the first entry is copied into the saved info. With at least one entry,
                    // saving waits for calendar permissions; with none, onSave runs at once and
                    // the popup closes.
                    if (tipTimeInfoList != null && tipTimeInfoList.size() > 0) {
                        TipTimeInfo timeInfo = new TipTimeInfo();
                        timeInfo.setWeek(tipTimeInfoList.get(0).getWeek());
                        timeInfo.setTime(tipTimeInfoList.get(0).getTime());
                        createTimeTodoInfo.setTipTimeInfo(timeInfo);
                        XXPermissions.with(context)
                                .permission(Manifest.permission.READ_CALENDAR)
                                .permission(Manifest.permission.WRITE_CALENDAR)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // onSave runs only when every requested permission is
                                        // granted; a partial grant leaves the popup open with
                                        // nothing saved.
                                        if (all) {
                                            onSubmitListener.onSave(createTimeTodoInfo);
                                            dismiss();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // On a permanent denial the user is sent to the app's
                                        // permission settings screen; in either denial case the
                                        // popup stays open and nothing is saved.
                                        if (never) {
                                            XXPermissions.startPermissionActivity(context, permissions);
                                        }
                                    }
                                });
                    } else {
                        onSubmitListener.onSave(createTimeTodoInfo);
                        dismiss();
                    }
                }
                break;
        }
    }

    public void setOnSubmitListener(onSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }
}
