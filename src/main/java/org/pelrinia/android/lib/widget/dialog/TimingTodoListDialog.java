/*
 * Shows a full-screen popup listing the user's timing plans for one crowd, with a footer offering
 * either plan creation or an upgrade. The constructor inflates and binds the layout, attaches the
 * footer to the adapter and starts a fetch; getTodoList refills the shared list and sets the
 * footer, while notifyDataSetChanged lets the host activity add pages. Row, create-layout and
 * footer clicks all go to one onSubmitListener and are dropped until one is set. Footer clicks
 * pass through SingleClickAspect before handleFooterClick runs.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.android.module.Timing.Adapter.TimingTodoListAdapter;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TimeTodoResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Serves as the list's LoadingListener, so pull-to-refresh re-runs getTodoList; load-more does
 * nothing here.
 */
public class TimingTodoListDialog extends PopupWindow implements SuperRecyclerView.LoadingListener {
    @BindView(R.id.time_todo_img)
    ImageView timeTodoImg;
    @BindView(R.id.time_todo_tv)
    TextView timeTodoTv;
    @BindView(R.id.not_plan_rl)
    RelativeLayout notPlanRl;
    @BindView(R.id.time_todo_rl)
    RelativeLayout timeTodoRl;
    @BindView(R.id.time_plan_list_rl)
    RelativeLayout timePlanListRl;
    @BindView(R.id.time_todo_recyclerView)
    SuperRecyclerView timeTodoRecyclerView;
    @BindView(R.id.create_time_todo_lay)
    LinearLayout createTimeTodoLay;
    /**
     * Must be an Activity: its window attributes and isFinishing are used, and
     * notifyDataSetChanged casts it to TimingRoomActivity.
     */
    private Activity context;
    private View mMenuView;
    /**
     * Shared with the adapter by reference, so it is only changed in place, each change followed
     * by notifyDataSetChanged.
     */
    private List<TimeTodoList> list;
    private TimingTodoListAdapter timeTodoAdapter;
    public TimingTodoFooterViewHolder viewHolder;
    private onSubmitListener mOnItemSubmitListener;
    private String crowd_id;
    private int todo_max;
    /**
     * When true, the footer check compares the maximum with itself and always takes the
     * limit-reached branch.
     */
    private boolean isTodoMax;

    public interface onSubmitListener {
        /**
         * 计划执行事件
         */
        void onSubmitClick(View view, int item, TimeTodoList todoList, int position);

        /**
         * 创建计划或升级会员
         */
        void onSubmitClick(View view, int item);
    }

    public TimingTodoListDialog(Activity context, String crowd_id, boolean isTodoMax) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_time_todo_list, null);
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        this.crowd_id = crowd_id;
        this.isTodoMax = isTodoMax;
        this.setAnimationStyle(R.style.pop_Animation);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setFocusable(true);
        this.context = context;
        mMenuView.findViewById(R.id.time_todo_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimingTodoListDialog.this.dismiss();
            }
        });
        // The holder inflates with context, set above, and must exist before the adapter receives
        // its footer view.
        viewHolder = new TimingTodoFooterViewHolder();
        list = new ArrayList<>();
        timeTodoAdapter = new TimingTodoListAdapter(context, list);
        timeTodoAdapter.addFooterView(viewHolder.footerView);
        timeTodoRecyclerView.setAdapter(timeTodoAdapter);
        timeTodoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Both gestures start disabled; notifyDataSetChanged enables them once the host supplies
        // pages.
        timeTodoRecyclerView.setLoadMoreEnabled(false);
        timeTodoRecyclerView.setRefreshEnabled(false);
        timeTodoRecyclerView.setLoadingListener(this);
        // Needs the adapter and the bound createTimeTodoLay, so it runs after both exist; the
        // first fetch starts last.
        onClickListener();
        getTodoList();
    }

    /**
     * Requests plans for the current uid and crowd_id. On success the whole list is replaced, the
     * empty-state view and recycler view swap visibility and the footer is updated; on failure
     * only the refresh spinner stops.
     */
    public void getTodoList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        map.put("crowd_id", crowd_id);
        Api.getService(context)
                .getTimeTodoList(map)
                .compose(XApi.<TimeTodoResult>getApiTransformer())
                .compose(XApi.<TimeTodoResult>getScheduler())
                .subscribe(new ApiSubscriber<TimeTodoResult>(context) {
                    @Override
                    public void onNext(TimeTodoResult timeTodoResult) {
                        // A late result for a finishing or destroyed activity is ignored, so no
                        // view of a dead window is touched.
                        if (TimingTodoListDialog.this.context.isFinishing() || TimingTodoListDialog.this.context.isDestroyed()) {
                            return;
                        }
                        // Cleared even when the result is null, which leaves an empty list but
                        // keeps the old visibility and footer state.
                        list.clear();
                        if (timeTodoResult.getResult() != null) {
                            todo_max = timeTodoResult.getResult().getNo_vip_create_max_nums();
                            if (timeTodoResult.getResult().getTodo_list() != null && timeTodoResult.getResult().getTodo_list().size() > 0) {
                                notPlanRl.setVisibility(View.GONE);
                                timeTodoRecyclerView.setVisibility(View.VISIBLE);
                                list.addAll(timeTodoResult.getResult().getTodo_list());
                            } else {
                                notPlanRl.setVisibility(View.VISIBLE);
                                timeTodoRecyclerView.setVisibility(View.GONE);
                            }
                            // Example: with maximum 3 and total 1 the normal branch calls
                            // isTodoMax(1, 3) and shows the create image; with isTodoMax set it
                            // calls isTodoMax(3, 3), the limit-reached case, where membership
                            // decides.
                            if (isTodoMax) {
                                if (viewHolder != null) {
                                    viewHolder.isTodoMax(timeTodoResult.getResult().getNo_vip_create_max_nums(), timeTodoResult.getResult().getNo_vip_create_max_nums());
                                }
                            } else {
                                if (viewHolder != null) {
                                    viewHolder.isTodoMax(timeTodoResult.getResult().getTotal_nums(), timeTodoResult.getResult().getNo_vip_create_max_nums());
                                }
                            }
                        }
                        timeTodoRecyclerView.completeRefresh();
                        timeTodoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(NetError e) {
                        timeTodoRecyclerView.completeRefresh();
                        Log.e("dddddddddd", "onFail: " + e.getMessage());
                    }
                });
    }

    /**
     * Merges one page from the host: page 1 clears stored rows first, later pages append. For an
     * empty first page with is_finishing 0, both gestures are turned off again; both spinners stop
     * in every case.
     */
    public void notifyDataSetChanged(List<TimeTodoList> todoList, int is_finishing) {
        int page = ((TimingRoomActivity) context).getPage();
        timeTodoRecyclerView.setRefreshEnabled(true);
        timeTodoRecyclerView.setLoadMoreEnabled(true);
        // Example: page 1 with two stored rows and three new ones leaves three rows; a following
        // page 2 of three leaves six.
        if (page == 1) {
            if (list != null && list.size() > 0) {
                list.clear();
                timeTodoAdapter.notifyDataSetChanged();
                timeTodoRecyclerView.setLoadMoreEnabled(true);
            }
        }
        if (todoList != null && todoList.size() > 0) {
            list.addAll(todoList);
            timeTodoAdapter.notifyDataSetChanged();
            notPlanRl.setVisibility(View.GONE);
            timeTodoRecyclerView.setVisibility(View.VISIBLE);
        } else if (page == 1 && is_finishing == 0) {
            timeTodoRecyclerView.setRefreshEnabled(false);
            timeTodoRecyclerView.setLoadMoreEnabled(false);
        }
        timeTodoRecyclerView.completeRefresh();
        timeTodoRecyclerView.completeLoadMore();
    }

    /**
     * 创建自己待办最大数
     */
    public int getTodo_max() {
        return todo_max;
    }

    private void onClickListener() {
        timeTodoAdapter.setItemPlayOnClickListener(new TimingTodoListAdapter.itemPlayOnClickListener() {
            @Override
            public void onPlayClick(View view, int position) {
                // The adapter's position runs one ahead of the list index, so position 1 maps to
                // entry 0; the run action is sent as item code 1.
                if (mOnItemSubmitListener != null) mOnItemSubmitListener.onSubmitClick(view, 1, list.get(position - 1), (position - 1));
            }
        });
        timeTodoAdapter.setItemInfoOnClickListener(new TimingTodoListAdapter.itemInfoOnClickListener() {
            @Override
            public void onItemInfoClick(View view, int position) {

            }
        });
        createTimeTodoLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends item code 0, the same code the footer's create image sends.
                if (mOnItemSubmitListener != null) mOnItemSubmitListener.onSubmitClick(view, 0);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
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

    public void setOnSubmitClickListener(onSubmitListener listener) {
        // Replaces any earlier listener; null silences every click callback, since each caller
        // checks it.
        this.mOnItemSubmitListener = listener;
    }

    @Override
    public void onRefresh() {
        getTodoList();
    }

    @Override
    public void onLoadMore() {
    }

    // Join point describing the footer's onClick execution, handed to SingleClickAspect
    private static JoinPoint.StaticPart footerClickStaticPart;

    static {
        // Built once when the class loads; onClick pairs this static part with the holder and the
        // clicked view on each click.
        Factory factory = new Factory("TimingTodoListDialog.java", TimingTodoFooterViewHolder.class);
        footerClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "org.pelrinia.android.lib.widget.dialog.TimingTodoListDialog$TimingTodoFooterViewHolder",
                        "android.view.View", "view", "", "void"), 93);
    }

    /**
     * An inner class, since it reads the dialog's context and listener, so only a dialog instance
     * can create it.
     */
    public class TimingTodoFooterViewHolder {
        @BindView(R.id.create_time_todo_img)
        ImageView createTimeTodoImg;
        @BindView(R.id.vip_create_Time_todo_lay)
        LinearLayout vipCreateTimeTodoLay;
        private View footerView;

        public TimingTodoFooterViewHolder() {
            footerView = LayoutInflater.from(context).inflate(R.layout.item_time_todo_footer, null);
            ButterKnife.bind(this, footerView);
        }

        /**
         * Reached from onClick through TimingTodoFooterClickClosure.run. create_time_todo_img
         * sends code 0 and vip sends code 1; any other id does nothing.
         */
        final void handleFooterClick(View view, JoinPoint point) {
            if (view.getId() == R.id.create_time_todo_img) {
                if (mOnItemSubmitListener != null) mOnItemSubmitListener.onSubmitClick(view, 0);
            } else if (view.getId() == R.id.vip) {
                if (mOnItemSubmitListener != null) mOnItemSubmitListener.onSubmitClick(view, 1);
            }
        }

        /**
         * Routes the click through SingleClickAspect, which decides whether it is handled.
         */
        @SingleClick
        @OnClick({R.id.create_time_todo_img, R.id.vip})
        public void onClick(View view) {
            try {
                // The holder is passed as both this and target, with the view as the single
                // argument.
                JoinPoint point = Factory.makeJP(footerClickStaticPart, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                // The closure's run reads index 0 as the holder, 1 as the view and 2 as the join
                // point, so this order must hold.
                Object[] state = {this, view, point};
                aspect.aroundJoinPoint(new TimingTodoFooterClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Anything thrown by the aspect or handler is rethrown as is, checked or not,
                // without wrapping.
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Picks which footer control shows. Below the limit the create image shows; at or above it
         * VIP or SVIP users still get the image and others get the upgrade layout. Example: total
         * 3, maximum 3, neither flag 1 shows the upgrade layout.
         */
        public void isTodoMax(int total, int max_total) {
            if (total >= max_total) {
                if (AccountManager.getInstance(context).getUserIsVip() == 1) {
                    vipCreateTimeTodoLay.setVisibility(View.GONE);
                    createTimeTodoImg.setVisibility(View.VISIBLE);
                } else {
                    if (AccountManager.getInstance(context).getUserIsSvip() == 1) {
                        vipCreateTimeTodoLay.setVisibility(View.GONE);
                        createTimeTodoImg.setVisibility(View.VISIBLE);
                    } else {
                        vipCreateTimeTodoLay.setVisibility(View.VISIBLE);
                        createTimeTodoImg.setVisibility(View.GONE);
                    }
                }
            } else {
                vipCreateTimeTodoLay.setVisibility(View.GONE);
                createTimeTodoImg.setVisibility(View.VISIBLE);
            }
        }

        // Rethrows a checked throwable without declaring it
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast leaves the original throwable untouched; the return type only
            // lets callers write throw.
            throw (T) thrown;
        }
    }
}
