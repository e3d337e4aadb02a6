/*
 * Popup that lists the user's study plans in a SuperRecyclerView, with a placeholder when there
 * are none, and hands play taps back through a submit listener. It must be created from a
 * TimingRoomActivity: paging reads and writes that activity's page number and loads data through
 * it. The list given to the constructor is shared with the adapter, and notifyDataSetChanged
 * appends to it in place. While the popup is shown the activity window is dimmed to 0.3 alpha, and
 * dismiss sets it back to 1. Pull-to-refresh and load-more start disabled and are disabled again
 * on every notifyDataSetChanged.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.android.module.Timing.Adapter.TimeTodoListAdapter;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;

public class TimeTodoListDialog extends PopupWindow implements SuperRecyclerView.LoadingListener {
    private Activity context;
    @BindView(R.id.time_plan_list_rl)
    RelativeLayout timePlanListRl;
    @BindView(R.id.time_todo_recyclerView)
    SuperRecyclerView timeTodoRecyclerView;
    @BindView(R.id.not_plan_rl)
    RelativeLayout notPlanRl;
    @BindView(R.id.time_todo_tv)
    TextView timeTodoTv;
    @BindView(R.id.time_todo_img)
    ImageView timeTodoImg;
    private onSubmitListener mOnItemSubmitListener;
    private View mMenuView;
    private List<TimeTodoList> list;
    private TimeTodoListAdapter timeTodoAdapter;

    /**
     * 弹出框初始化
     *
     * @param context
     */
    public TimeTodoListDialog(Activity context, List<TimeTodoList> list) {
        // list must not be null, since its size is read below; context is later cast to
        // TimingRoomActivity.
        super(context);

        LayoutInflater inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mMenuView = inflater.inflate(R.layout.dialog_time_todo_list, null);
        // Must run before any @BindView field is used; the visibility switch below depends on it.
        ButterKnife.bind(this, mMenuView);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        this.context = context;
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_Animation);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Height is the screen height over 2.5, truncated: a 1920 px tall screen gives 768 px.
        this.setHeight((int) (metrics.heightPixels / 2.5));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setFocusable(true);
        this.context = context;
        this.list = list;
        // An empty starting list shows the placeholder and hides the recycler view.
        if (list.size() == 0) {
            notPlanRl.setVisibility(View.VISIBLE);
            timeTodoRecyclerView.setVisibility(View.GONE);
        } else {
            notPlanRl.setVisibility(View.GONE);
            timeTodoRecyclerView.setVisibility(View.VISIBLE);
        }
        timeTodoAdapter = new TimeTodoListAdapter(context, list);
        timeTodoRecyclerView.setAdapter(timeTodoAdapter);
        timeTodoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        timeTodoRecyclerView.setLoadMoreEnabled(false);
        timeTodoRecyclerView.setRefreshEnabled(false);
        timeTodoRecyclerView.setLoadingListener(this);
        // Adapter callbacks are attached only after timeTodoAdapter exists above.
        onClickListener();

    }

    /**
     * Appends the new plans and never clears existing ones. A batch that is this dialog's own list
     * (TimingRoomActivity refills that list before it calls here) is only shown again: adding it
     * to itself showed every plan twice. A null or empty batch leaves the list and the
     * placeholder unchanged. The placeholder is hidden once items arrive and is never shown again
     * here. Both loading indicators are always stopped at the end.
     */
    public void notifyDataSetChanged(List<TimeTodoList> userStudyPlans, int pageSize) {
        // The cast throws ClassCastException when context is not a TimingRoomActivity.
        int page = ((TimingRoomActivity) context).getPage();
        timeTodoRecyclerView.setRefreshEnabled(false);
        timeTodoRecyclerView.setLoadMoreEnabled(false);
        if ((userStudyPlans != null) && (userStudyPlans.size() > 0)) {
            // Identity check, not equals: a different list with the same plans is still appended.
            if (userStudyPlans != list) {
                list.addAll(userStudyPlans);
            }
            // The adapter holds the same list object, so notifying it is enough to show the
            // appended plans.
            timeTodoAdapter.notifyDataSetChanged();
            notPlanRl.setVisibility(View.GONE);
            timeTodoRecyclerView.setVisibility(View.VISIBLE);
        } else {
            if (page == 1 && pageSize == 0) {
                timeTodoRecyclerView.setRefreshEnabled(false);
                timeTodoRecyclerView.setLoadMoreEnabled(false);
            }
        }
        timeTodoRecyclerView.completeRefresh();
        timeTodoRecyclerView.completeLoadMore();
    }




    private void onClickListener() {

        /**
         * 点击播放
         */
        timeTodoAdapter.setItemPlayOnClickListener(new TimeTodoListAdapter.itemPlayOnClickListener() {
            @Override
            public void onPlayClick(View v, int position) {
                // A timing id of 0 means no timing is running; the listener gets mode 1 in that
                // case and 2 while a timing is running.
                if (CheckIsTiming.getInstance(context).getTimingId() == 0) {//没有计时
                    if (mOnItemSubmitListener != null) {
                        // Adapter positions start one past the list: position 1 maps to list index
                        // 0, and that index is what the listener receives as position.
                        mOnItemSubmitListener.onSubmitClick(v, 1, list.get(position - 1), position - 1);
                    }
                } else {
                    if (mOnItemSubmitListener != null) {
                        mOnItemSubmitListener.onSubmitClick(v, 2, list.get(position - 1), position - 1);
                    }
                }
            }
        });
        /**
         * 点击删除
         */
        timeTodoAdapter.setItemDeleteOnClickListener(new TimeTodoListAdapter.itemDeleteOnClickListener() {

            @Override
            public void onDeleteClick(View v, int position) {
                TimeTodoList todo = list.get(position - 1);
            }
        });
        timeTodoAdapter.setItemDialogOnClickListener(new TimeTodoListAdapter.itemDialogOnClickListener() {
            @Override
            public void onDialogClick(View v, int position) {

            }
        });
/**
 * 点击vip
 */
        timeTodoAdapter.setItemVipOnClickListener(new TimeTodoListAdapter.itemVipOnClickListener() {
            @Override
            public void onVipClick(View v) {
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the host activity's window, not the popup, before the popup appears.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        //设置透明度为0.3
        lp.alpha = 0.3f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Undoes the dimming from showAtLocation by setting the activity window back to full
        // opacity.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    public void setOnSubmitClickListener(onSubmitListener onItemSubmitListener) {
        mOnItemSubmitListener = onItemSubmitListener;
    }

    public interface onSubmitListener {
        /**
         * isAccept carries 1 or 2 as chosen in the play handler, and position is the plan's index
         * in the list.
         */
        void onSubmitClick(View view, int isAccept, TimeTodoList UserStudyPlan, int position);
    }

    /**
     * Restarts paging: the host's page is set to 1 before page 1 is requested.
     */
    @Override
    public void onRefresh() {
        ((TimingRoomActivity) context).setPage(1);
        ((TimingRoomActivity) context).getData(1);
    }

    @Override
    public void onLoadMore() {
        // Next page is the host's current page plus one, stored before it is fetched: from page 2
        // the host moves to 3 and loads 3.
        int page = ((TimingRoomActivity) context).getPage() + 1;
        ((TimingRoomActivity) context).setPage(page);
        ((TimingRoomActivity) context).getData(page);
    }
}
