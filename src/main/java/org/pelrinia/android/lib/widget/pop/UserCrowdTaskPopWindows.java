/*
 * Shows a full-screen popup that lists a crowd's tasks for the signed-in user and reports the
 * picked task to the caller. The constructor stores the host activity, listener and crowd id,
 * builds a header holder whose cancel view sends null to the listener, attaches that header to the
 * adapter, and fetches the list once; refresh and load-more stay off. getUserCrowdTask sends the
 * user's uid and the crowd id, keeps only tasks that are running now and whose status is not 1,
 * and switches between the list and the empty view. Item clicks and the header's cancel both end
 * in dismiss.
 */
package org.pelrinia.android.lib.widget.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Crowd.Adapter.UserCrowdTaskAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskListBean;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class UserCrowdTaskPopWindows extends PopupWindow {
    @BindView(R.id.user_crowd_task_recyclerView)
    SuperRecyclerView userCrowdTaskRecyclerview;
    @BindView(R.id.timing_mode_lay)
    FrameLayout timingModeLay;
    @BindView(R.id.user_friend_no_data)
    LinearLayout userFriendNoData;
    private View mMenuView;
    /**
     * Host activity; it is used for inflation, for requests, and for the window attributes changed
     * in showAtLocation and dismiss.
     */
    private Activity context;
    private onSubmitListener onSubmitListener;
    private List<CrowdTaskListBean> list;
    /**
     * Never changed in this class, so it stays 1 and each response replaces the list rather than
     * appending to it.
     */
    private int page = 1;
    private UserCrowdTaskAdapter adapter;
    /**
     * The crowd whose tasks are fetched; when it is null or empty no request is made.
     */
    private String crowd_id;

    public interface onSubmitListener {
        void onSubmit(View view, CrowdTaskListBean data);
    }


    @SuppressLint("InflateParams")
    public UserCrowdTaskPopWindows(final Activity context, onSubmitListener onSubmitListener,String crowd_id) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_user_crowd_task, null);
        ButterKnife.bind(this, mMenuView);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        this.context = context;
        this.onSubmitListener = onSubmitListener;
        this.crowd_id = crowd_id;
       // Created after this.context is set, because the inner holder inflates its layout from that
       // field.
       UserFriendHeaderViewHolder headerHolder = new UserFriendHeaderViewHolder();
        timingModeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A transparent background drawable, so the popup adds no colour of its own.
        ColorDrawable dw = new ColorDrawable(0x0000);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
        list = new ArrayList<>();
        adapter = new UserCrowdTaskAdapter(context, list);
        // The header view sits above the task rows inside the same adapter.
        adapter.addHeaderView(headerHolder.headerView);
        userCrowdTaskRecyclerview.setAdapter(adapter);
        userCrowdTaskRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Refresh and load-more are both off and no LoadingListener is set. The list is loaded
        // only by the constructor's call or by an outside call to getUserCrowdTask.
        userCrowdTaskRecyclerview.setRefreshEnabled(false);
        userCrowdTaskRecyclerview.setLoadMoreEnabled(false);
        // Closes the popup only when a listener exists; this uses the captured constructor
        // parameter, which is the same object as the field.
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(view, list.get(position));
                    dismiss();
                }
            }
        });
        getUserCrowdTask();
    }

    /**
     * A non-static inner class, so it reads the outer popup's context and onSubmitListener and
     * calls the outer dismiss.
     */
    public class UserFriendHeaderViewHolder {
        private View headerView;

        @SuppressLint("InflateParams")
        public UserFriendHeaderViewHolder() {
            // Inflated with a null parent; the adapter receives it through addHeaderView.
            headerView = LayoutInflater.from(context).inflate(R.layout.user_crowd_task_header, null);
            // Binds the cancel click through the generated header binding.
            ButterKnife.bind(this, headerView);
        }

        @OnClick(R.id.cancel_user_task_ll)
        public void onClick(View view) {
            if (view.getId() == R.id.cancel_user_task_ll) {
                // Null data marks a cancel, so the caller can tell it from a picked task; without
                // a listener the popup stays open.
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(view, null);
                    dismiss();
                }
            }
        }
    }

    /**
     * Fetches the crowd's task list in one request, with no paging parameters.
     */
    public void getUserCrowdTask() {
        // Without a crowd id nothing is sent and the views keep their current visibility.
        if (TextUtils.isEmpty(crowd_id)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The uid comes from the stored account and is sent as a string.
        params.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        params.put("crowd_id", crowd_id);
        Api.getService(context).getCrowdTaskList(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<CrowdTaskResult>(context) {
                    @Override
                    public void onNext(CrowdTaskResult userFriendList) {
                        // Stops before touching views once the host activity is finishing.
                        if (context.isFinishing()) {
                            return;
                        }
                        if (page == 1 && !list.isEmpty()) {
                            list.clear();
                        }
                        if (userFriendList.getResult() != null && userFriendList.getResult().size() > 0) {
                            // 只保留进行中且未完成的任务
                            for (int i = 0; i < userFriendList.getResult().size(); i++) {
                                // Times are multiplied by 1000L to compare with the millisecond
                                // clock, and the long operand turns a value like 2,000,000,000 s
                                // into 2,000,000,000,000 ms without int overflow. A task that
                                // started 60 s ago and ends in 60 s passes unless its status is 1.
                                // A task that has not started, or has already ended, is dropped.
                                if (userFriendList.getResult().get(i).getStart_time() * 1000L < System.currentTimeMillis()
                                        && userFriendList.getResult().get(i).getEnd_time() * 1000L > System.currentTimeMillis()&&userFriendList.getResult().get(i).getStatus()!=1) {
                                    list.add(userFriendList.getResult().get(i));
                                }
                            }
                            // A response that has tasks, none of which pass the filter, still
                            // shows the empty view.
                            if (list.size() > 0) {
                                userFriendNoData.setVisibility(View.GONE);
                                userCrowdTaskRecyclerview.setVisibility(View.VISIBLE);
                            }else {
                                userFriendNoData.setVisibility(View.VISIBLE);
                                userCrowdTaskRecyclerview.setVisibility(View.GONE);
                            }
                            userCrowdTaskRecyclerview.setLoadMoreEnabled(false);
                        } else {
                            // With page fixed at 1, an empty or null result always shows the empty
                            // view.
                            if (page == 1) {
                                userFriendNoData.setVisibility(View.VISIBLE);
                                userCrowdTaskRecyclerview.setVisibility(View.GONE);
                            }
                            userCrowdTaskRecyclerview.setLoadMoreEnabled(false);
                        }
                        // Stops both indicators even though refresh and load-more are disabled.
                        userCrowdTaskRecyclerview.completeRefresh();
                        userCrowdTaskRecyclerview.completeLoadMore();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // On failure the list and the visibility stay as they were; only the
                        // indicators are stopped.
                        userCrowdTaskRecyclerview.completeRefresh();
                        userCrowdTaskRecyclerview.completeLoadMore();
                        Log.e("ddddddddd", "onFail: " + e.getMessage());
                    }
                });
    }

    @OnClick({R.id.pop_close_img})
    public void onClick(View view) {
        // Only the close image is bound to this handler.
        if (view.getId() == R.id.pop_close_img) {
            dismiss();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Sets the host activity's window to full width and height before showing; dismiss sets
        // the same values before closing.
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
}
