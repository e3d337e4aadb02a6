package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Timing.Adapter.TimeTodoSeqAdapter;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TimeTodoResult;
import org.pelrinia.android.module.Timing.Model.TimeTodoSeqInfo;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class TimeTodoSeqDialog extends Dialog implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.time_todo_seq_recyclerview)
    SwipeMenuRecyclerView timeTodoSeqRecyclerview;
    @BindView(R.id.message_tip_no)
    TextView messageTipNo;
    @BindView(R.id.message_tip_yes)
    TextView messageTipYes;

    private TimeTodoSeqAdapter timeTodoSeqAdapter;
    private SwipeMenuRecyclerView swipeMenuRecyclerView;
    @BindView(R.id.not_plan_rl)
    RelativeLayout notPlanRl;

    private onSubmitListener mOnItemSubmitListener;
    /**
     * Page number sent to the server, starting at 1; onLoadMore raises it before each further
     * fetch.
     */
    private int page = 1;
    private Activity context;
    /**
     * The same instance is passed to the adapter at construction, so appends, swaps and removals
     * made here show once the adapter is notified; it is assigned only in the constructor.
     */
    private List<TimeTodoList> list;
    /**
     * Filled only when yes is tapped and never cleared in this class.
     */
    private List<TimeTodoSeqInfo> timeTodoSeqInfoList;
    /**
     * Index of the item whose remove button was tapped last; notifyDataSetChanged removes list at
     * this index.
     */
    private int pos;

    public TimeTodoSeqDialog(Activity context) {
        super(context);
        setContentView(R.layout.dialog_time_todo_seq);
        // Must follow setContentView, because the bound views are looked up in that layout, and
        // must precede any use of timeTodoSeqRecyclerview below.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        list = new ArrayList<>();
        timeTodoSeqInfoList = new ArrayList<>();
        this.context = context;
        timeTodoSeqAdapter = new TimeTodoSeqAdapter(context, list);
        timeTodoSeqRecyclerview.setAdapter(timeTodoSeqAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        timeTodoSeqRecyclerview.setLayoutManager(layoutManager);
        // helper is a field with an initializer, so it is already built here even though it is
        // declared below the constructor.
        helper.attachToRecyclerView(timeTodoSeqRecyclerview);
        // The request is asynchronous; rows reach list later, in onNext.
        getData();
        timeTodoSeqAdapter.setOnStartDragListener(new TimeTodoSeqAdapter.OnStartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                // Lets the adapter start a drag on a view holder from its own trigger, in addition
                // to the helper's default long-press drag.
                helper.startDrag(viewHolder);
            }
        });

        timeTodoSeqAdapter.setItemRemoveClickListener(new TimeTodoSeqAdapter.itemRemoveClickListener() {
            @Override
            public void onClick(int pos) {
                // Without a listener the tap is ignored and pos keeps its earlier value.
                if (mOnItemSubmitListener != null) {
                    TimeTodoSeqDialog.this.pos = pos;
                    mOnItemSubmitListener.onRemoveClick(list.get(pos), pos);
                }
            }
        });
    }

    /**
     * Removes the entry at pos and refreshes the adapter, then swaps in the empty-plan view once
     * list is empty. Example: with 3 items and a remove tap at index 1, this call leaves 2 items
     * and the list stays visible. Does nothing when list is already empty.
     */
    public void notifyDataSetChanged() {

        if (list != null && timeTodoSeqAdapter != null && list.size() > 0) {
            list.remove(pos);
            timeTodoSeqAdapter.notifyDataSetChanged();
            if (list.size() <= 0) {
                timeTodoSeqRecyclerview.setVisibility(View.GONE);
                notPlanRl.setVisibility(View.VISIBLE);
            }
        }

    }

    private ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;//上下拖动的标识
            int swipeFlags = 0;//不处理滑动的策略
            // Only up and down drags are allowed and swiping is off, so onSwiped has nothing to
            // handle.
            int flags = makeMovementFlags(dragFlags, swipeFlags);
            return flags;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {

            if (list != null && list.size() > 0) {
                // The backing list is swapped first so it matches the on-screen order, then the
                // adapter is told of the move. Example: dragging the item at 2 onto 1 swaps list
                // entries 2 and 1, so the numbering built on yes follows the dragged order.
                Collections.swap(list, viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
                timeTodoSeqAdapter.notifyItemMoved(viewHolder.getAdapterPosition(),viewHolder1.getAdapterPosition());
            }
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            return super.isLongPressDragEnabled();
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return super.isItemViewSwipeEnabled();
        }
    });


    public void getData() {

        Map<String, String> map = new HashMap<>();
        // All parameters go as strings: the account uid, the current page and a fixed page size of
        // 10.
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        map.put("page", page + "");
        map.put("limit", "10");
        Api.getService(context)
                .getTimeTodoList(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<TimeTodoResult>(context) {

                    @Override
                    public void onNext(TimeTodoResult data) {
                        // Non-empty results are appended to list rather than replacing it, so
                        // later pages add to earlier ones; a missing or empty result shows the
                        // empty-plan view instead.
                        if (data.getResult() != null && data.getResult().getTodo_list() != null && data.getResult().getTodo_list().size() > 0) {
                            notPlanRl.setVisibility(View.GONE);
                            timeTodoSeqRecyclerview.setVisibility(View.VISIBLE);
                            list.addAll(data.getResult().getTodo_list());
                            timeTodoSeqAdapter.notifyDataSetChanged();

                        } else {
                            timeTodoSeqRecyclerview.setVisibility(View.GONE);
                            notPlanRl.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });

    }

    /**
     * Merges locally stored tip items, read as a JSON array, into list. Each is flagged as a tip
     * and appended only if no entry in list has the same id. The merged list is then written back
     * to the manager and the adapter is refreshed. Example: list ids [4, 7] and stored tips [7, 9]
     * give [4, 7, 9].
     */
    private void initTipData() {
        TodoTipManager todoTipManager = TodoTipManager.getInstance(context);
        String todoTipList = todoTipManager.getToDoList();
        if (!TextUtils.isEmpty(todoTipList)) {
            List<TimeTodoList> tipList = JSON.parseArray(todoTipList, TimeTodoList.class);

            if (tipList != null && tipList.size() > 0) {
                for (int i = 0; i < tipList.size(); i++) {
                    tipList.get(i).setIsTip(1);

                    if (list != null && list.size() > 0) {
                        for (int z = 0; z < list.size(); z++) {
                            if (tipList.get(i).getId() == list.get(z).getId()) {
                                break;
                            } else {
                                // A tip is appended only when the scan reaches the last entry
                                // without a match; on the next pass the appended entry matches
                                // itself, which ends the loop.
                                if (z == list.size() - 1) {
                                    list.add(tipList.get(i));
                                }
                            }
                        }
                    } else {
                        list.add(tipList.get(i));
                    }
                }

                todoTipManager.updateTipList(JSON.toJSONString(list));
                timeTodoSeqAdapter.notifyDataSetChanged();
            }

        }
    }

    public void showDialog() {

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.ad_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        this.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Raises page before fetching, so getData asks for the next page and appends it.
     */
    @Override
    public void onLoadMore() {
        page++;
        getData();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Yes numbers items from 1 in their current order. Example: items with ids [12, 5] after a
     * drag give the pairs (12, 1) and (5, 2). The listener is called only when list is non-empty,
     * but the dialog closes either way.
     */
    @OnClick({R.id.message_tip_no, R.id.message_tip_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_tip_no:
                dismiss();
                break;
            case R.id.message_tip_yes:
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        TimeTodoSeqInfo timeTodoSeqInfo = new TimeTodoSeqInfo();
                        timeTodoSeqInfo.setId(list.get(i).getId());
                        timeTodoSeqInfo.setSeq((i + 1));
                        timeTodoSeqInfoList.add(timeTodoSeqInfo);
                    }

                    if (mOnItemSubmitListener != null) {
                        mOnItemSubmitListener.onSubmitClick(timeTodoSeqInfoList, list);
                    }
                }

                dismiss();
                break;
        }
    }

    public interface onSubmitListener {
        public void onSubmitClick(List<TimeTodoSeqInfo> timeTodoSeqInfoList, List<TimeTodoList> todoLists);

        void onRemoveClick(TimeTodoList timeTodoList, int pos);
    }

    public void setOnSubmitClickListener(onSubmitListener submitListener) {
        mOnItemSubmitListener = submitListener;
    }

}
