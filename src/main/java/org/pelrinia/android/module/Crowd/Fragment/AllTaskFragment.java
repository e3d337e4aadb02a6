/*
 * Shows one crowd's tasks as a paged list with pull-to-refresh and load-more, asking
 * AllTaskPresenter for ten rows per page and rendering replies passed to setData. The page field
 * is shared state: refresh and the RefreshTaskMsg bus event reset it to 1, load-more advances it,
 * and onApiError steps it back after a failed load-more. LoadingLayout shows the loading, empty
 * and error states around the list. Tapping a task's reminder opens a popup whose chosen members
 * are @-mentioned in a text message sent to the crowd's IM group.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.os.Bundle;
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
import org.pelrinia.android.lib.widget.pop.CrowdTaskTipPopWindows;
import org.pelrinia.android.module.Crowd.Adapter.CrowdTaskAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskListBean;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskResult;
import org.pelrinia.android.module.Crowd.presenter.AllTaskPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;

/**
 * 全部任务列表
 */
public class AllTaskFragment extends XFragment<AllTaskPresenter> implements SuperRecyclerView.LoadingListener{

    @BindView(R.id.all_task_recyclerView)
    SuperRecyclerView allTaskRecyclerView;
    /**
     * Shares the list object with the fragment; rows change by mutating list and calling
     * notifyDataSetChanged, so reassigning list after initView would leave the adapter on the old
     * object.
     */
    private CrowdTaskAdapter adapter;
    private List<CrowdTaskListBean> list;
    private String crowd_id;
    private String group_id;//IM群id
    private int role;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    /**
     * 1-based page sent with each request; page 1 makes setData replace the rows, higher pages
     * append.
     */
    private int page = 1;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_task;
    }

    @Override
    public AllTaskPresenter newP() {
        return new AllTaskPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        crowd_id = getArguments().getString("crowd_id");
        group_id = getArguments().getString("group_id");
        role = getArguments().getInt("role");
        type = getArguments().getInt("type");
        // Must exist before initView hands it to the adapter and before getData's reply fills it.
        list = new ArrayList<>();
        initView();
        initEventBus();
        getData(true);

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });
        loadingLayout.setEmptyText("暂无群任务");
    }

    private void initView(){
        adapter = new CrowdTaskAdapter(context,list,role,type);
        allTaskRecyclerView.setAdapter(adapter);
        allTaskRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        allTaskRecyclerView.setRefreshEnabled(true);
        allTaskRecyclerView.setLoadMoreEnabled(true);
        allTaskRecyclerView.setLoadingListener(this);
        adapter.setOnTaskTipListener(new CrowdTaskAdapter.onTaskTipListener() {
            // p is the adapter position of the tapped task; the popup is built for list.get(p)
            // from the fragment's list.
            @Override
            public void onTaskTip(View v, int p) {
                //任务提醒
                CrowdTaskTipPopWindows taskTipPopWindows = new CrowdTaskTipPopWindows(context, new CrowdTaskTipPopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(int type, List<String> list) {
                        // Only type 0 with at least one chosen member sends a message. Inside
                        // onSubmit, type and list are the popup's arguments and shadow the
                        // fragment fields of the same names.
                        if (type==0&&list!=null&&list.size()>0){
                            V2TIMMessage message = V2TIMManager.getMessageManager()
                                    .createTextAtMessage("请以上成员查看群内的任务（系统发送的提醒，无需回复）",list);
                            // Sent to group_id as a group message with no single receiver; the
                            // callbacks are empty, so the send's outcome leaves the UI unchanged.
                            V2TIMManager.getMessageManager()
                                    .sendMessage(message, null, group_id, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                                        @Override
                                        public void onProgress(int progress) {

                                        }

                                        @Override
                                        public void onSuccess(V2TIMMessage v2TIMMessage) {

                                        }

                                        @Override
                                        public void onError(int code, String desc) {

                                        }
                                    });
                        }
                    }
                },list.get(p));
                // The anchor is looked up in the host activity rather than this fragment's layout,
                // so all_task_lay must exist in the activity's view tree.
                taskTipPopWindows.showAtLocation((View) getActivity().findViewById(R.id.all_task_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    private void initEventBus(){
        // Each RefreshTaskMsg restarts paging at page 1 with the loading state, until
        // onDestroyView unregisters the subscription.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshTaskMsg>() {
            @Override
            public void onEvent(RefreshTaskMsg refreshTaskMsg) {
                page=1;
                getData(true);
            }
        });
    }

    /**
     * Reads page at call time, so callers set it first; refresh and load-more pass false and rely
     * on the recycler view's own indicators.
     */
    private void getData(boolean showProgressDialog){
        if (showProgressDialog)
            loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String,String> map  = new HashMap<>();
        map.put("uid",AccountManager.getInstance(context).getAccount().getUid()+"");
        map.put("crowd_id",crowd_id);
        map.put("limit",10+"");
        map.put("page", page+"");
        getP().getAllTaskList(context,map,showProgressDialog);
    }

    /**
     * A non-empty reply switches to Success only when showProgressDialog is true. An empty or null
     * result on page 1 shows the Empty view; on a later page it leaves rows and status as they
     * are.
     */
    public void setData(CrowdTaskResult data,boolean showProgressDialog){
        if (page==1&&!list.isEmpty()){
            list.clear();
        }
        if (data.getResult()!=null&&data.getResult().size()>0){
            if (showProgressDialog)
                loadingLayout.setStatus(LoadingLayout.Success);
            list.addAll(data.getResult());
        }else {
            if (page==1){
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        }
        // Both indicators are ended because the reply may answer either a refresh or a load-more.
        allTaskRecyclerView.completeRefresh();
        allTaskRecyclerView.completeLoadMore();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // A failed load-more takes the page back and keeps the rows shown. Any other API error
        // shows the error view; its reload listener fetches again with the current page value.
        if (page > 1) {
            page--;
        } else {
            loadingLayout.setStatus(LoadingLayout.Error);
        }
        allTaskRecyclerView.completeRefresh();
        allTaskRecyclerView.completeLoadMore();
    }

    @Override
    public void onDestroyView() {
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        page=1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Advances before requesting; if that request fails, onApiError steps page back so the
        // next load-more asks for the same page.
        page++;
        getData(false);
    }
}
