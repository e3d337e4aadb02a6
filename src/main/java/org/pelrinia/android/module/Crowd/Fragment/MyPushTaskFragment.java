/*
 * Lists the tasks posted in a crowd, page by page, and lets users whose role is 1 or 2 remind
 * group members about a task or delete it. initData reads the crowd, group, role and type from the
 * arguments, builds the adapter over a list that is refilled in place, subscribes to
 * RefreshTaskMsg and requests page 1. The presenter reports list pages to setData, a finished
 * delete to getDeleteResult, and failures of either to onApiError. The page and loadingMore fields
 * link these paths, and the bus subscription lasts from initData until onDestroyView.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshTaskMsg;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.pop.CrowdTaskTipPopWindows;
import org.pelrinia.android.module.Crowd.Adapter.CrowdTaskAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskListBean;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskResult;
import org.pelrinia.android.module.Crowd.presenter.MyPushTaskPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;

public class MyPushTaskFragment extends XFragment<MyPushTaskPresenter> implements SuperRecyclerView.LoadingListener {
    @BindView(R.id.my_push_task_recyclerView)
    SuperRecyclerView myPushTaskRecyclerView;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    /**
     * One-based page sent with each list request; page 1 means setData replaces the rows.
     */
    private int page = 1;
    // Set while a load-more request is out: only its failure takes the page back. A failed
    // delete goes to onApiError too and leaves the page as it is.
    private boolean loadingMore;
    private CrowdTaskAdapter adapter;
    private List<CrowdTaskListBean> list;
    /**
     * crowd_id goes into list and delete requests; group_id only addresses the reminder messages.
     */
    private String crowd_id, group_id;
    /**
     * role gates the reminder and delete actions; role and type are both passed to the adapter.
     */
    private int role, type;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs arguments with crowd_id, group_id, role and type. A missing int key reads as 0,
        // which leaves both actions disabled.
        Bundle bundle = getArguments();
        crowd_id = bundle.getString("crowd_id");
        group_id = bundle.getString("group_id");
        role = bundle.getInt("role");
        type = bundle.getInt("type");
        list = new ArrayList<>();
        initView();
        // This subscription is matched by the unregister in onDestroyView.
        initEventBus();
        getData(true);

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });
        loadingLayout.setEmptyText("暂无发布的任务");
    }

    private void initView() {
        adapter = new CrowdTaskAdapter(context, list, role, type);
        myPushTaskRecyclerView.setAdapter(adapter);
        myPushTaskRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        myPushTaskRecyclerView.setRefreshEnabled(true);
        myPushTaskRecyclerView.setLoadMoreEnabled(true);
        myPushTaskRecyclerView.setLoadingListener(this);
        // Both listeners act only for role 1 or 2; for other roles the tap does nothing.
        adapter.setOnTaskTipListener(new CrowdTaskAdapter.onTaskTipListener() {
            @Override
            public void onTaskTip(View v, int pos) {
                if (role == 1 || role == 2) {
                    // The popup receives the tapped task from list at pos and reports back a code
                    // and the selected user ids.
                    CrowdTaskTipPopWindows tipPopWindows = new CrowdTaskTipPopWindows(context, new CrowdTaskTipPopWindows.onSubmitListener() {
                        @Override
                        public void onSubmit(int code, List<String> userId) {
                            // A message is sent only for code 0 with at least one selected user;
                            // an empty selection sends nothing.
                            if (code == 0) {
                                if (userId != null && userId.size() > 0) {
                                    // The text message mentions each selected user id and goes to
                                    // the group named by group_id. The callbacks only log, so a
                                    // failed send is not shown to the user.
                                    V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextAtMessage("请以上成员查看群内的任务（系统发送的提醒，无需回复）", userId);
                                    V2TIMManager.getMessageManager().
                                            sendMessage(v2TIMMessage, null, group_id, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                                                @Override
                                                public void onProgress(int i) {

                                                }

                                                @Override
                                                public void onSuccess(V2TIMMessage v2TIMMessage) {
                                                    Log.e("ddddddddddd", "onSuccess: ");
                                                }

                                                @Override
                                                public void onError(int i, String s) {
                                                    Log.e("ddddddddddd", "onError: code--->" + i + "——desc--->" + s);
                                                }
                                            });
                                }
                            }

                        }
                    }, list.get(pos));
                    // Anchored at the bottom centre of the host activity's my_push_task_lay view,
                    // so the hosting activity must contain that id.
                    tipPopWindows.showAtLocation((View) getActivity().findViewById(R.id.my_push_task_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        adapter.setOnTaskDeleteListener(new CrowdTaskAdapter.onTaskDeleteListener() {
            @Override
            public void onTaskDelete(View v, int pos) {
                if (role == 1 || role == 2) {
                    MessageTipDialog messageTipDialog = new MessageTipDialog(context);
                    // The delete request is made only after the user confirms. The position goes
                    // along with it so getDeleteResult removes the same index.
                    messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isOk) {
                            if (isOk) {
                                Map<String, String> params = new HashMap<>();
                                params.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
                                params.put("crowd_id", crowd_id);
                                // The task id is read from list at pos at confirmation time, not
                                // when the dialog opened.
                                params.put("crowd_task_id", "" + list.get(pos).getCrowd_task_id());
                                getP().getDeleteTask(context, params, pos);
                            }
                        }
                    });
                    messageTipDialog.showDialog("提示", "是否删除该任务？", "是", "否", true);
                }
            }
        });
    }

    /**
     * Removes the row locally instead of reloading, then posts a RefreshTaskMsg. That is the
     * message type initEventBus listens for, so it also resets paging to page 1 and reloads with
     * status 4. If the list is now empty, status 1 is set.
     */
    public void getDeleteResult(BaseModel result, int pos) {
        list.remove(pos);
        adapter.notifyDataSetChanged();
        BusProvider.getBus().post(new RefreshTaskMsg());
        if (list.size() == 0) {
            loadingLayout.setStatus(1);
        }

    }

    private void initEventBus() {
        // Any RefreshTaskMsg discards the current paging and reloads from page 1 as a visible
        // load.
        RxBus.Callback<RefreshTaskMsg> callback = new RxBus.Callback<RefreshTaskMsg>() {
            @Override
            public void onEvent(RefreshTaskMsg refreshRecordMsg) {
                page = 1;
                getData(true);
            }
        };
        BusProvider.getBus().subscribe(this, callback);
    }

    @Override
    public void onDestroyView() {
        // Unregistering keeps a later RefreshTaskMsg from reaching this fragment after its view is
        // gone.
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_push_task;
    }


    /**
     * show sets status 4 first and is passed to the presenter; pull-to-refresh and load-more pass
     * false.
     */
    private void getData(boolean show) {
        if (show) {
            loadingLayout.setStatus(4);
        }
        Map<String, String> parms = new HashMap<>();
        parms.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        parms.put("crowd_id", crowd_id);
        parms.put("limit", "10");
        parms.put("page", "" + page);
        getP().getMyPushTaskList(context, parms, show);
    }

    public void setData(CrowdTaskResult result, boolean show) {
        // Any arrival ends a pending load-more, so a later failure, such as a failed delete, is
        // not treated as a failed page.
        loadingMore = false;
        // Page 1 replaces the rows; later pages are appended.
        if (page == 1) {
            if (!list.isEmpty()) {
                list.clear();
            }
        }

        // An empty later page leaves the rows and the status unchanged; an empty page 1 sets
        // status 1.
        if (result.getResult() != null && result.getResult().size() > 0) {
            // Only visible loads switch to status 0, so a silent refresh keeps the current status.
            if (show) {
                loadingLayout.setStatus(0);
            }
            list.addAll(result.getResult());
        } else {
            if (page == 1) {
                loadingLayout.setStatus(1);
            }
        }
        myPushTaskRecyclerView.completeLoadMore();
        myPushTaskRecyclerView.completeRefresh();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // Only a failed load-more steps the page back: if page 3 fails, page returns to 2 and the
        // next load-more asks for 3 again. Any other failure, including one on page 1 or a delete,
        // sets status 2.
        if (loadingMore && page > 1) {
            page--;
        } else {
            loadingLayout.setStatus(2);
        }
        // Cleared here so that one failure cannot step the page back twice.
        loadingMore = false;
        myPushTaskRecyclerView.completeLoadMore();
        myPushTaskRecyclerView.completeRefresh();
    }

    @Override
    public MyPushTaskPresenter newP() {
        return new MyPushTaskPresenter();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Setting loadingMore together with the early increment lets onApiError know that this
        // step must be undone on failure.
        page++;
        loadingMore = true;
        getData(false);
    }
}
