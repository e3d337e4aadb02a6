/*
 * Shows two lists of groups. One is a five-column grid of up to four joined groups, followed by a
 * footer button. The other is a list of open groups with pull-to-refresh and paging. Requests go
 * out through getP(), and the public methods setUserCrowdData, setOpenList, getToCrowdInfo and
 * onJoinCrowdError render their results. The open list starts on a random page, 1 or 2, held in
 * initPage; page is the page last asked for. A DestroyCrowdMsg, a refresh or error type 10 on a
 * join reloads the list from a new random start.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.rxbus.RxBus;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zj.singclick.SingleClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.DestroyCrowdMsg;
import org.pelrinia.android.lib.model.CrowdManager;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.CreateOrAddCrowdPopWindows;
import org.pelrinia.android.module.Crowd.Adapter.CrowdListAdapter;
import org.pelrinia.android.module.Crowd.Adapter.MyAddCrowdAdapter;
import org.pelrinia.android.module.Crowd.Model.CrowdIdResult;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenBean;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenResult;
import org.pelrinia.android.module.Main.Model.CrowdBean;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.pelrinia.android.module.Main.persent.StudyCrowdFragmentPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;

public class StudyCrowdFragment extends XFragment<StudyCrowdFragmentPresenter> implements SuperRecyclerView.LoadingListener {

    /**
     * StudyCrowdFragment_ViewBinding assigns these four fields when the layout is bound and sets
     * them back to null on unbind.
     */
    @BindView(R.id.my_study_crowd_lay)
    LinearLayout myStudyCrowdLay;

    @BindView(R.id.my_crowd_list_recyclerview)
    RecyclerView myCrowdListRecyclerView;

    @BindView(R.id.public_crowd_tag)
    TextView publicCrowdTag;

    @BindView(R.id.study_crowd_recyclerView)
    SuperRecyclerView studyCrowdRecyclerView;

    private CreateOrAddCrowdPopWindows createOrAddCrowdPopWindows;

    private MyAddCrowdAdapter myAddCrowdAdapter;

    private CrowdListAdapter adapter;

    private List<CrowdOpenBean> lists;

    /**
     * Holds the joined groups shown in the grid, at most four of them; the footer click compares
     * its size with 4.
     */
    private List<CrowdResultBean> userCrowdList;

    private StudyCrowdFooterViewHolder footerViewHolder;

    private StudyCrowdHeaderViewHolder viewHolder;

    private CrowdManager instance;

    private long lastTipTime;

    /**
     * This is the first open-list page of the current load cycle. setOpenList clears the list only
     * when page equals it, and onApiError never moves page below it.
     */
    private int initPage =1;
    /**
     * This page number goes with the next open-list request; onLoadMore raises it before sending
     * that request.
     */
    private int page = 1;
    // Set while a load-more request is out: only its failure takes the page back (the joined
    // groups and group-id requests fail into onApiError too).
    private boolean loadingMore;

    @Override
    public void initData(Bundle savedInstanceState) {

        instance = CrowdManager.getInstance(context);

        // Both holders inflate their layouts in their constructors, so they must exist before
        // initView adds the header and footer.
        viewHolder = new StudyCrowdHeaderViewHolder();

        footerViewHolder = new StudyCrowdFooterViewHolder();

        lists = new ArrayList<>();

        userCrowdList = new ArrayList<>();

        initView();

        initEventBus();

        getData();

        // nextInt(2)+1 gives 1 or 2. page has to be set before getOpenCrowdData, because that
        // method reads it; getData always asks for page 1.
        initPage = new Random().nextInt(2)+1;
        page = initPage;

        getOpenCrowdData();
    }


    private void initView() {
        myAddCrowdAdapter = new MyAddCrowdAdapter(context,userCrowdList);

        myAddCrowdAdapter.addFooterView(footerViewHolder.footerView);

        myCrowdListRecyclerView.setAdapter(myAddCrowdAdapter);

        // Five columns match the at most four joined groups plus the footer.
        myCrowdListRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));

        myAddCrowdAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int pos = position+1;
                getCrowdId(userCrowdList.get(pos).getGroup_id(),pos,view,1);
            }
        });

        adapter = new CrowdListAdapter(context, lists);
        adapter.addHeaderView(viewHolder.headerView);
        studyCrowdRecyclerView.setAdapter(adapter);
        studyCrowdRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        studyCrowdRecyclerView.setRefreshEnabled(true);
        studyCrowdRecyclerView.setLoadMoreEnabled(true);
        studyCrowdRecyclerView.setLoadingListener(this);

        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                getCrowdId(lists.get(position).getGroup_id(),position,view,2);
            }
        });
    }

    /**
     * join tells getToCrowdInfo which list position indexes: 1 means the joined-groups grid
     * (userCrowdList) and 2 means the open list (lists). The group id goes into the request map
     * and is also passed to the presenter on its own.
     */
    private void getCrowdId(String group_id, int position,View view,int join) {
        Map<String,String> map = new HashMap<>();
        map.put("group_id",group_id);
        getP().getCrowdId(context,map,group_id,position,view,join);
    }

    /**
     * A null result shows the "group dissolved" toast. Otherwise, for a joined group, the IM SDK
     * is asked for the current user's member info in that group. A joined group is any grid click,
     * or an open group whose join_status is 1. A non-empty answer opens StudyCrowdInfoActivity,
     * while an empty answer or an error shows the "no longer in group" toast. An open group with
     * any other join_status opens CrowdInfoActivity with its bean instead.
     */
    public void getToCrowdInfo(CrowdIdResult groupResult, String group_id, int position,int join) {

        if (groupResult.getResult() != null){
            if (join == 1){
                // groupIDList holds one entry, the current account's IM id, so the query checks
                // membership for this user only.
                List<String> groupIDList = new ArrayList<>();
                groupIDList.add(AccountManager.getInstance(context).getAccount().getIm_id());
                V2TIMManager.getGroupManager().getGroupMembersInfo(group_id, groupIDList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                        if (v2TIMGroupMemberFullInfos != null && v2TIMGroupMemberFullInfos.size()>0){
                            // userCrowdList is read at position when the SDK answers, not at the
                            // time of the click.
                            StudyCrowdInfoActivity.show(context,userCrowdList.get(position).getId()+"", userCrowdList.get(position).getGroup_id(),userCrowdList.get(position).getName());
                        }else {
                            ToastView.toast(context,"你已不在该群");
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastView.toast(context,"你已不在该群");
                        Log.e("xxxxxxxxxxxxxxx", "onError: code="+i+"desc="+s );
                    }
                });
            }else {

                if (lists.get(position).getJoin_status() == 1){
                    List<String> groupIDList = new ArrayList<>();
                    groupIDList.add(AccountManager.getInstance(context).getAccount().getIm_id());
                    V2TIMManager.getGroupManager().getGroupMembersInfo(group_id, groupIDList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                            if (v2TIMGroupMemberFullInfos != null && v2TIMGroupMemberFullInfos.size()>0){
                                int uid = lists.get(position).getId();
                                StudyCrowdInfoActivity.show(context,uid+"",lists.get(position).getGroup_id(),lists.get(position).getName());
                            }else {
                                ToastView.toast(context,"你已不在该群");
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            ToastView.toast(context,"你已不在该群");
                            Log.e("xxxxxxxxxxxxxxx", "onError: code="+i+"desc="+s );
                        }
                    });
                }else {
                    CrowdInfoActivity.show(context,lists.get(position));
                }
            }
        }else {
            ToastView.toast(context, "该群已被解散");
        }

    }


    private void initEventBus() {
        // onJoinCrowdError posts this same message type. Each event restarts the open list on a
        // new random page and reloads the joined groups.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<DestroyCrowdMsg>() {
            @Override
            public void onEvent(DestroyCrowdMsg crowdMsg) {
                initPage =  new Random().nextInt(2)+1;
                page = initPage;
                getOpenCrowdData();
                getData();
            }
        });
    }

    /**
     * Asks for page 1 with a limit of 5; setUserCrowdData displays at most four of the results.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "5");
        map.put("page", "1");
        getP().getUserCrowd(context, map);
    }

    /**
     * Asks for 10 open groups on the current page, sent together with the account uid.
     */
    private void getOpenCrowdData(){
        Map<String, String> map = new HashMap<>();
        map.put("uid", ""+AccountManager.getInstance(context).getAccount().getUid());
        map.put("limit", "10");
        map.put("page", page+"");
        getP().getOpenCrowdList(context, map);
    }

    /**
     * Rebuilds the grid from crowdBean. With four or more results, the footer shows the "more"
     * icon with CENTER scaling and only the first four are kept; for example, 6 results keep
     * indexes 0 to 3. With one to three results, it shows the add icon with FIT_XY scaling and
     * keeps them all. The kept groups are saved as JSON through CrowdManager. An empty or null
     * result clears that store and hides the whole section.
     */
    public void setUserCrowdData(CrowdBean crowdBean) {
        userCrowdList.clear();
        if (crowdBean.getResult() != null && crowdBean.getResult().size() > 0) {
            myStudyCrowdLay.setVisibility(View.VISIBLE);
            if (crowdBean.getResult().size() >= 4) {
                if (null != footerViewHolder) {
                    footerViewHolder.crowdMoreImg.setScaleType(ImageView.ScaleType.CENTER);
                    footerViewHolder.crowdMoreImg.setImageResource(R.drawable.add_crowd_more_icon);
                }

                if (myAddCrowdAdapter.getFooterLayout() != null) {
                    myAddCrowdAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                }

                // The size check above guarantees that indexes 0 to 3 exist.
                for (int i = 0; i < 4; i++) {
                    userCrowdList.add(crowdBean.getResult().get(i));
                }
                instance.updateCrowdList(JSON.toJSONString(userCrowdList));

            } else {
                if (null != footerViewHolder) {
                    footerViewHolder.crowdMoreImg.setScaleType(ImageView.ScaleType.FIT_XY);
                    footerViewHolder.crowdMoreImg.setImageResource(R.drawable.add_study_crowd_icon);
                }

                if (myAddCrowdAdapter.getFooterLayout() != null) {
                    myAddCrowdAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                }

                userCrowdList.addAll(crowdBean.getResult());
                instance.updateCrowdList(JSON.toJSONString(userCrowdList));
            }

        } else {
            instance.clear();
            myStudyCrowdLay.setVisibility(View.GONE);
        }
        myAddCrowdAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the bus subscription made in initEventBus before the views are torn down.
     */
    @Override
    public void onDestroyView() {
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_crowd;
    }

    @Override
    public StudyCrowdFragmentPresenter newP() {
        return new StudyCrowdFragmentPresenter();
    }


    /**
     * A response for the start page replaces the list, and any later page adds to it. For example,
     * with initPage 2, two load-mores add pages 3 and 4 after page 2's items. A non-empty page
     * keeps load-more on and hides the empty-state header. An empty page turns load-more off; if
     * it is the start page, it also shows the header and hides the section tag. Both spinners are
     * closed at the end.
     */
    public void setOpenList(CrowdOpenResult crowdOpenResult) {
        loadingMore = false;
        if (page == initPage &&!lists.isEmpty()) {
            lists.clear();
        }

        if (crowdOpenResult.getResult() != null && crowdOpenResult.getResult().size()>0){
            studyCrowdRecyclerView.setLoadMoreEnabled(true);
            lists.addAll(crowdOpenResult.getResult());
            adapter.notifyDataSetChanged();
            viewHolder.headerView.setVisibility(View.GONE);
            studyCrowdRecyclerView.setVisibility(View.VISIBLE);
            publicCrowdTag.setVisibility(View.VISIBLE);
        }else {
            studyCrowdRecyclerView.setLoadMoreEnabled(false);
            if (page == initPage) {
                viewHolder.headerView.setVisibility(View.VISIBLE);
                publicCrowdTag.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        }

        studyCrowdRecyclerView.completeRefresh();
        studyCrowdRecyclerView.completeLoadMore();
    }

    /**
     * For error type 10, the bean is marked as joined, the message is shown, a DestroyCrowdMsg is
     * posted, the info screen opens and the open list restarts. Every error, type 10 included,
     * then goes through onApiError.
     */
    public void onJoinCrowdError(NetError e, CrowdOpenBean crowdOpenBean) {
        if (e.getType() == 10){
            crowdOpenBean.setJoin_status(1);
            ToastView.toast(context,e.getMessage());
            BusProvider.getBus().post(new DestroyCrowdMsg());
            StudyCrowdInfoActivity.show(context,crowdOpenBean.getId()+"", crowdOpenBean.getGroup_id(),crowdOpenBean.getName());
            initPage =  new Random().nextInt(2)+1;
            page = initPage;
            getOpenCrowdData();

        }

        onApiError(e);
    }

    /**
     * Steps page back by one only if a load-more was pending and page is above initPage. For
     * example, with initPage 1, a failed request for page 3 sets page to 2, so the next load-more
     * asks for 3 again. Both spinners are closed either way.
     */
    @Override
    public void onApiError(NetError e) {
        super.onApiError(e);
        if (loadingMore && page > initPage) {
            page--;
        }
        loadingMore = false;
        studyCrowdRecyclerView.completeRefresh();
        studyCrowdRecyclerView.completeLoadMore();
    }

    /**
     * page is reset to a new random start before getOpenCrowdData reads it, so setOpenList then
     * replaces the list instead of adding to it.
     */
    @Override
    public void onRefresh() {
        getData();
        initPage =  new Random().nextInt(2)+1;
        page = initPage;
        getOpenCrowdData();
    }

    /**
     * page is raised and loadingMore is set before the request, so that onApiError can undo
     * exactly this one step.
     */
    @Override
    public void onLoadMore() {
        page++;
        loadingMore = true;
        getOpenCrowdData();
    }

    public void getAddCrowdResult(BaseModel model, CrowdOpenBean crowdOpenBean) {

    }

    /**
     * Inflates the empty-state header with no parent and binds noDataRl into it. It needs the
     * fragment's context, which is why initData builds it.
     */
    public class StudyCrowdHeaderViewHolder {

        @BindView(R.id.no_data_rl)
        RelativeLayout noDataRl;

        private View headerView;

        public StudyCrowdHeaderViewHolder() {
            headerView = LayoutInflater.from(context).inflate(R.layout.study_crowd_header, null);
            ButterKnife.bind(this, headerView);
        }
    }


    /**
     * Inflates the footer and binds crowdMoreImg. A click opens MyStudyCrowdActivity when four or
     * more groups are shown, which is when setUserCrowdData sets the "more" icon, and opens
     * AddStudyCrowdActivity otherwise.
     */
    public class StudyCrowdFooterViewHolder {

        @BindView(R.id.crowd_more_img)
        ImageView crowdMoreImg;

        private View footerView;

        public StudyCrowdFooterViewHolder() {
            footerView = LayoutInflater.from(context).inflate(R.layout.study_crowd_footer, null);
            ButterKnife.bind(this, footerView);
        }

        @OnClick(R.id.crowd_more_img)
        @SingleClick(500)
        public void onClick(View view) {
            if (view.getId() == R.id.crowd_more_img) {
                if (userCrowdList.size() >= 4) {
                    MyStudyCrowdActivity.show(context);
                } else {
                    AddStudyCrowdActivity.show(context);
                }
            }

        }

    }
}
