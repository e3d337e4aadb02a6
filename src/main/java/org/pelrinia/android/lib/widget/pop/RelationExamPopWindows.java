/*
 * Full-screen popup that lists calendar entries to pick from, or shows an empty-state view when
 * there are none. The constructor inflates the layout, binds its views, sets size, focus,
 * animation and a transparent background, and builds the list and adapter through initView, so
 * setData can be called any time after construction. Picking a row reports that entry to the
 * onSubmitListener, and the adapter's cancel action reports null; each is followed by dismiss.
 * setDarkWindow can dim the host activity's content with an overlay.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Timing.Adapter.RelationExamAdapter;
import org.pelrinia.android.module.calendar.Activity.TestCalendarActivity;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;

/**
 * 关联考试
 */

public class RelationExamPopWindows extends PopupWindow {
    private View mMenuView;
    /**
     * The host activity: its window attributes are set on show and dismiss, and its content frame
     * holds the dimming overlay.
     */
    private Activity context;
    private boolean isDark = false;
    /**
     * Created by the first setDarkWindow call and only shown or hidden after that.
     */
    private View mDialogView;
    private FrameLayout rootView;
    private onSubmitListener onSubmitListener;

    @BindView(R.id.relation_exam_superRecyclerView)
    SuperRecyclerView relationExamSuperRecyclerView;
    @BindView(R.id.timing_mode_lay)
    FrameLayout timingModeLay;
    @BindView(R.id.relation_exam_add_btn)
    TextView relationExamAddBtn;
    @BindView(R.id.relation_exam_no_date)
    LinearLayout relationExamNoDate;

    private List<MyCalenderBean> list;
    private RelationExamAdapter adapter;

    public RelationExamPopWindows(final Activity context, onSubmitListener onSubmitListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_relation_exam, null);
        // Binding must happen before any of the annotated fields are used below.
        ButterKnife.bind(this, mMenuView);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        this.context = context;
        this.onSubmitListener = onSubmitListener;

        // The outer layout acts as a backdrop: a tap on it closes the popup.
        timingModeLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The activity's content frame, where setDarkWindow adds its overlay.
        rootView = (FrameLayout) context.getWindow().getDecorView().findViewById(android.R.id.content);

        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_Animation);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        relationExamAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the calendar screen from the host activity; the popup stays open.
                TestCalendarActivity.show(context);
            }
        });

        initView();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Both show and dismiss set the activity window to full width and height before delegating
        // to PopupWindow.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    public void setDark(boolean isDark) {
        this.isDark = isDark;
    }

    public void setDarkWindow(boolean isVisible) {

        // The first call creates a full-size black view at 0.3 alpha and adds it on top of the
        // activity content. Later calls only change its visibility, so it is added just once.
        if (mDialogView == null) {
            mDialogView = new View(context);
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mDialogView.setLayoutParams(viewParams);
            mDialogView.setVisibility(View.VISIBLE);
            mDialogView.setBackgroundColor(context.getResources().getColor(R.color.black));
            mDialogView.setAlpha(0.3f);
            rootView.addView(mDialogView);
        }
        if (isVisible) {
            mDialogView.setVisibility(View.VISIBLE);
        } else {
            mDialogView.setVisibility(View.GONE);
        }
    }

    private int type;

    public void setData(List<MyCalenderBean> list, int nowTime, int type) {
        this.type = type;
        // Null or empty input only switches to the empty-state view; the previous entries stay in
        // the list.
        if (list != null && list.size() > 0) {
            relationExamNoDate.setVisibility(View.GONE);
            relationExamSuperRecyclerView.setVisibility(View.VISIBLE);
            // The list is cleared and refilled in place because the adapter holds this same
            // instance from initView; assigning a new list would leave the adapter showing the old
            // data.
            this.list.clear();
            this.list.addAll(list);
            // nowTime is passed to the adapter before the refresh; type is only stored.
            adapter.setNowTime(nowTime);
            adapter.notifyDataSetChanged();
        } else {
            relationExamNoDate.setVisibility(View.VISIBLE);
            relationExamSuperRecyclerView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new RelationExamAdapter(context, list);
        relationExamSuperRecyclerView.setAdapter(adapter);
        relationExamSuperRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Pull-to-refresh and load-more are both off, since the list is filled only through
        // setData.
        relationExamSuperRecyclerView.setRefreshEnabled(false);
        relationExamSuperRecyclerView.setLoadMoreEnabled(false);
        adapter.setOnItemCancelExamClickListener(new RelationExamAdapter.onItemCancelExamClickListener() {
            @Override
            public void onItemCancelExamClick(View view) {
                if (onSubmitListener != null) {
                    // A null entry is how a cancel is reported; the popup closes whether or not a
                    // listener is set.
                    onSubmitListener.onSubmit(view, null);
                }
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (onSubmitListener != null) {
                    // Position i indexes the list directly, so it relies on adapter positions
                    // matching list order; here the popup closes only when a listener exists.
                    onSubmitListener.onSubmit(view, list.get(i));
                    dismiss();
                }
            }
        });
    }

    public interface onSubmitListener {
        void onSubmit(View view, MyCalenderBean myCalenderBean);
    }
}
