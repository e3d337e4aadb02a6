/*
 * Shows the study-group screen: a five-column grid with up to four joined groups plus a footer
 * tile, and above it nothing but a paged, refreshable list of open groups. Requests are sent
 * through the presenter, and the public methods setUserCrowdData, setOpenList, getToCrowdInfo and
 * onJoinCrowdError apply what comes back. The open list starts at a random first page, 1 or 2,
 * kept in initPage. Together, page, initPage and loadingMore decide whether a response replaces or
 * extends the list, and whether a failure rewinds the page. Clicks on the add image and on the
 * footer tile pass through the SingleClick aspect before their bodies run.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.zj.singclick.SingleClickAspect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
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
import org.pelrinia.android.module.Main.persent.StudyCrowdActivityPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class StudyCrowdActivity extends XActivity<StudyCrowdActivityPresenter> implements SuperRecyclerView.LoadingListener {
    // Join point metadata used when routing onClick through the SingleClick aspect
    private static JoinPoint.StaticPart onClickStaticPart;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.my_study_crowd_lay)
    LinearLayout myStudyCrowdLay;
    @BindView(R.id.my_crowd_list_recyclerview)
    RecyclerView myCrowdListRecyclerview;
    @BindView(R.id.no_data_rl)
    RelativeLayout noDataRl;
    @BindView(R.id.crowd_list_recyclerview)
    SuperRecyclerView crowdListRecyclerview;
    @BindView(R.id.public_crowd_tag)
    TextView publicCrowdTag;
    private MyAddCrowdAdapter myAddCrowdAdapter;
    /**
     * Joined groups on show, at most four. The footer click reads its size to choose between the
     * full joined list and the add screen.
     */
    private List<CrowdResultBean> userCrowdList;
    /**
     * Built in initData before initView, because initView adds its footerView to the grid adapter.
     */
    private StudyCrowdFooterViewHolder footerViewHolder;
    /**
     * Package-visible so the static click body can create and show it. It is set back to null on
     * dismiss, so the next click builds a fresh one.
     */
    CreateOrAddCrowdPopWindows createOrAddCrowdPopWindows;
    private CrowdListAdapter adapter;
    /**
     * Open groups from every loaded page, shared with the list adapter, so each change is followed
     * by notifyDataSetChanged.
     */
    private List<CrowdOpenBean> list;
    /**
     * Page of the latest open-group request. It sits above initPage while load-more pages are out.
     */
    private int page = 1;
    /**
     * First page of the current run, 1 or 2 at random. A response for it replaces the list; a
     * later page is appended.
     */
    private int initPage = 1;
    // Set while a load-more request is out: only its failure takes the page back (the joined
    // groups and group-id requests fail into onApiError too).
    private boolean loadingMore;
    private long lastTipTime;
    /**
     * Holds the shown joined groups as JSON. It is cleared when none come back.
     */
    private CrowdManager instance;
    /**
     * Set when a join attempt reports error type 10, so the next onResume reloads both lists once.
     */
    private boolean isRefresh = false;

    static {
        initStaticParts();
    }

    /**
     * Builds the join point description of onClick once per class. The static initializer runs it
     * before any click can reach onClick.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("StudyCrowdActivity.java", StudyCrowdActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Crowd.Activity.StudyCrowdActivity",
                        "android.view.View", "view", "", "void"), 398);
    }

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(StudyCrowdActivity.class)
                .launch();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        list = new ArrayList<>();
        userCrowdList = new ArrayList<>();
        footerViewHolder = new StudyCrowdFooterViewHolder();
        instance = CrowdManager.getInstance(context);
        initView();
        initEventBus();
        getData();
        // page has to be set before getOpenCrowdData, which copies it into the request.
        // nextInt(2)+1 yields 1 or 2.
        page = initPage = new Random().nextInt(2)+1;
        getOpenCrowdData();
    }

    private void initView() {
        // The empty toolbar title leaves toolbarTitle as the only visible heading.
        mToolbar.setTitle("");
        toolbarTitle.setText("学习群");
        setSupportActionBar(mToolbar);
        // 给左上角图标的左边加上一个返回的图标
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        myAddCrowdAdapter = new MyAddCrowdAdapter(context, userCrowdList);
        myAddCrowdAdapter.addFooterView(footerViewHolder.footerView);
        myCrowdListRecyclerview.setAdapter(myAddCrowdAdapter);
        // Five columns fit the four joined groups plus the footer tile in one row.
        myCrowdListRecyclerview.setLayoutManager(new GridLayoutManager(context, 5));

        myAddCrowdAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int i = position + 1;

                getCrowdId(userCrowdList.get(i).getGroup_id(), i, view, 1);
            }
        });

        adapter = new CrowdListAdapter(context, list);
        crowdListRecyclerview.setAdapter(adapter);
        crowdListRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        crowdListRecyclerview.setLoadMoreEnabled(true);
        crowdListRecyclerview.setRefreshEnabled(true);
        // This activity takes pull-to-refresh and load-more through onRefresh and onLoadMore.
        crowdListRecyclerview.setLoadingListener(StudyCrowdActivity.this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Mode 2 tells getToCrowdInfo to read the open-group list at this position.
                getCrowdId(list.get(position).getGroup_id(), position, view, 2);
            }
        });
    }

    /**
     * Passes group_id to the presenter together with position, view and i. i is 1 for the joined
     * grid and 2 for the open list, the same values getToCrowdInfo takes.
     */
    private void getCrowdId(String group_id, int position, View view, int i) {
        Map<String, String> map = new HashMap<>();
        map.put("group_id", group_id);
        getP().getCrowdId(context, map, group_id, position, view, i);
    }
    /**
     * A null result means the group is gone, and only a toast is shown. For i == 1, or for an open
     * group with join_status 1, it asks the IM group manager for the current user's member info in
     * group_id and opens StudyCrowdInfoActivity only when that reply is nonempty. Any other open
     * group opens CrowdInfoActivity instead.
     */
    public void getToCrowdInfo(CrowdIdResult idResult, String group_id, int position, int i){
        if (idResult.getResult() != null){
            if (i == 1){
                List<String> list = new ArrayList<>();
                // Only the current user's IM id is queried, so a nonempty reply means that user is
                // still a member.
                list.add(AccountManager.getInstance(context).getAccount().getIm_id());
                V2TIMManager.getGroupManager().getGroupMembersInfo(group_id, list, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberInfos) {
                        if (v2TIMGroupMemberInfos != null && v2TIMGroupMemberInfos.size() > 0) {
                            // position indexes userCrowdList, which must still hold that entry
                            // when the callback fires.
                            StudyCrowdInfoActivity.show(context, "" + userCrowdList.get(position).getId(), userCrowdList.get(position).getGroup_id(), userCrowdList.get(position).getName());
                        } else {
                            ToastView.toast(context, "你已不在该群");
                        }
                    }
                    @Override
                    public void onError(int code, String desc) {
                        // Every IM error is shown to the user as not being in the group; the code
                        // and description go only to the log.
                        ToastView.toast(context, "你已不在该群");
                        Log.e("xxxxxxxxxxxxxxx", "onError: code=" + code + "desc=" + desc);
                    }
                });
            }else {
                // This reads the field list, because the local list below is declared inside this
                // block.
                if (list.get(position).getJoin_status() == 1) {
                    // This local shadows the field, so the callback reaches the open groups
                    // through StudyCrowdActivity.this.list.
                    List<String> list = new ArrayList<>();
                    list.add(AccountManager.getInstance(context).getAccount().getIm_id());
                    V2TIMManager.getGroupManager().getGroupMembersInfo(group_id, list, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberInfos) {
                            if (v2TIMGroupMemberInfos != null && v2TIMGroupMemberInfos.size() > 0) {
                                int id = StudyCrowdActivity.this.list.get(position).getId();
                                StudyCrowdInfoActivity.show(context, "" + id, StudyCrowdActivity.this.list.get(position).getGroup_id(), StudyCrowdActivity.this.list.get(position).getName());
                            } else {
                                ToastView.toast(context, "你已不在该群");
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                            ToastView.toast(context, "你已不在该群");
                            Log.e("xxxxxxxxxxxxxxx", "onError: code=" + code + "desc=" + desc);
                        }
                    });
                } else {
                    // Open groups the user has not joined open the group-info screen with the
                    // whole bean.
                    CrowdInfoActivity.show(context, list.get(position));
                }
            }
        }else {
            ToastView.toast(context, "该群已被解散");
        }
    }
    private void initEventBus() {
        // Each DestroyCrowdMsg reloads the joined groups and restarts the open list at a new
        // random first page. onDestroy removes this subscriber.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<DestroyCrowdMsg>() {
            @Override
            public void onEvent(DestroyCrowdMsg destroyCrowdMsg) {
                getData();
                Random random = new Random();
                initPage = random.nextInt(2) + 1;
                page = initPage;
                getOpenCrowdData();
            }
        });
    }

    /**
     * For error type 10, the bean is marked joined and the joined grid reloads. A DestroyCrowdMsg
     * is posted, the info screen opens, and isRefresh makes the next onResume reload. Every error,
     * type 10 included, then also goes through onApiError.
     */
    public void onJoinCrowdError(NetError e, CrowdOpenBean crowdOpenBean) {

        if (e.getType() == 10) {
            getData();
            crowdOpenBean.setJoin_status(1);
            ToastView.toast(context, e.getMessage());
            // This is the message initEventBus subscribes to, so its subscriber reloads both
            // lists.
            BusProvider.getBus().post(new DestroyCrowdMsg());
            StudyCrowdInfoActivity.show(context, "" + crowdOpenBean.getId(), crowdOpenBean.getGroup_id(), crowdOpenBean.getName());
            isRefresh = true;
        }
        onApiError(e);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so the reload runs only on the first resume after
        // onJoinCrowdError set it.
        if (isRefresh) {
            isRefresh = false;
            getData();
            page = initPage = new Random().nextInt(2) + 1;
            getOpenCrowdData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops bus events from reaching an activity that is being torn
        // down.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Always asks for page 1 with a limit of five; setUserCrowdData keeps at most four of the
     * results.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "5");
        map.put("page", "1");
        getP().getUserCrowd(context, map);
    }

    /**
     * Rebuilds userCrowdList from the response. With four or more groups, the first four are kept
     * and the footer shows the more icon, so six groups give four tiles plus more. With fewer, all
     * are kept and the footer shows the add icon. The shown list is saved as JSON to CrowdManager;
     * a null or empty result clears CrowdManager and hides the section instead.
     */
    public void setUserCrowdData(CrowdBean crowdBean) {
        // Cleared before the empty check, so an empty response leaves no stale tiles behind.
        userCrowdList.clear();
        if (crowdBean.getResult() == null || crowdBean.getResult().size() <= 0) {
            instance.clear();
            myStudyCrowdLay.setVisibility(View.GONE);

        } else {
            myStudyCrowdLay.setVisibility(View.VISIBLE);
            if (crowdBean.getResult().size() >= 4) {
                if (footerViewHolder != null) {
                    footerViewHolder.crowdMoreImg.setScaleType(ImageView.ScaleType.CENTER);
                    footerViewHolder.crowdMoreImg.setImageResource(R.drawable.add_crowd_more_icon);
                }
                if (myAddCrowdAdapter.getFooterLayout() != null) {
                    myAddCrowdAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                }
                // Exactly four are copied, so a fifth or later group stays off screen.
                for (int i = 0; i < 4; i++) {
                    userCrowdList.add(crowdBean.getResult().get(i));
                }
            } else {
                if (footerViewHolder != null) {
                    footerViewHolder.crowdMoreImg.setScaleType(ImageView.ScaleType.FIT_XY);
                    footerViewHolder.crowdMoreImg.setImageResource(R.drawable.add_study_crowd_icon);

                }
                if (myAddCrowdAdapter.getFooterLayout() != null) {
                    myAddCrowdAdapter.getFooterLayout().setVisibility(View.VISIBLE);
                }
                userCrowdList.addAll(crowdBean.getResult());
            }
            instance.updateCrowdList(JSON.toJSONString(userCrowdList));
        }
        myAddCrowdAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for ten open groups of the current page with the user's uid. setOpenList uses the same
     * ten to spot the last page.
     */
    private void getOpenCrowdData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        map.put("limit", "10");
        map.put("page", page + "");
        getP().getOpenCrowdList(context, map);
    }

    /**
     * The list is cleared only when the response is for initPage, and later pages are appended.
     * The empty-state view appears only when page is initPage. A page shorter than ten counts as the
     * last. For example, seven items are appended and load-more is turned off.
     */
    public void setOpenList(CrowdOpenResult crowdOpenResult) {
        // A response ends any pending load-more, so a later failure of another request does not
        // rewind the page.
        loadingMore = false;
        if (page == initPage && !list.isEmpty()) {
            list.clear();
        }
        if (crowdOpenResult.getResult() == null || crowdOpenResult.getResult().size() <= 0) {
            // An empty page always stops load-more. The empty state replaces the lists only on the
            // first page, so an empty later page keeps the items already loaded.
            crowdListRecyclerview.setLoadMoreEnabled(false);
            if (page == initPage) {
                noDataRl.setVisibility(View.VISIBLE);
                myCrowdListRecyclerview.setVisibility(View.GONE);
                crowdListRecyclerview.setVisibility(View.GONE);
                publicCrowdTag.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Restores all three views and the tag that an earlier empty first page may have
            // hidden.
            noDataRl.setVisibility(View.GONE);
            myCrowdListRecyclerview.setVisibility(View.VISIBLE);
            crowdListRecyclerview.setVisibility(View.VISIBLE);
            publicCrowdTag.setVisibility(View.VISIBLE);

            crowdListRecyclerview.setLoadMoreEnabled(true);
            list.addAll(crowdOpenResult.getResult());
            adapter.notifyDataSetChanged();
        }

        if (crowdOpenResult.getResult() != null && crowdOpenResult.getResult().size() < 10) {
            crowdListRecyclerview.setLoadMoreEnabled(false);
        }
        // Both stop calls run for every response, because either a refresh or a load-more may have
        // started it.
        crowdListRecyclerview.completeRefresh();
        crowdListRecyclerview.completeLoadMore();
    }

    @Override
    public void onApiError(NetError error) {
        // The base handling runs first; after that, the refresh and load-more indicators are
        // always stopped.
        super.onApiError(error);
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (loadingMore && page > initPage) {
            page--;
        }
        loadingMore = false;
        crowdListRecyclerview.completeRefresh();
        crowdListRecyclerview.completeLoadMore();
    }

    @Override
    public void onRefresh() {
        getData();
        // A refresh picks a new first page, 1 or 2, so setOpenList replaces the list instead of
        // appending to it.
        page = initPage = new Random().nextInt(2) + 1;
        getOpenCrowdData();
    }

    @Override
    public void onLoadMore() {
        // With initPage 2, the first load-more asks for page 3. If it fails, onApiError sets page
        // back to 2; if it succeeds, the next one asks for 4.
        page++;
        loadingMore = true;
        getOpenCrowdData();
    }

    /**
     * Inflates study_crowd_header and binds its no-data layout. setData hides that layout when the
     * bean has results and otherwise leaves it unchanged. As an inner class it reads the
     * activity's context, so it can be built only once that context exists.
     */
    public class StudyCrowdHeaderViewHolder {
        private View headerView;

        @BindView(R.id.no_data_rl)
        RelativeLayout noDataRl;

        public StudyCrowdHeaderViewHolder() {
            headerView = LayoutInflater.from(context)
                    .inflate(R.layout.study_crowd_header, null);

            ButterKnife.bind(this, headerView);
        }

        public void setData(CrowdBean crowdBean) {
            if (crowdBean.getResult() != null && crowdBean.getResult().size() > 0) {
                noDataRl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Owns the footer tile of the joined grid. It inflates study_crowd_footer, binds crowdMoreImg
     * and routes that image's clicks through the SingleClick aspect into onClickBody. As an inner
     * class it reads the activity's context and userCrowdList.
     */
    public class StudyCrowdFooterViewHolder {
        // Join point metadata used when routing onClick through the SingleClick aspect
        private JoinPoint.StaticPart onClickStaticPart;

        {
            // The instance initializer runs before the constructor body, so the join point
            // description exists before any click can arrive.
            initStaticParts();
        }

        /**
         * Join point metadata for the footer's onClick, built once per holder.
         */
        private void initStaticParts() {
            Factory factory = new Factory("StudyCrowdActivity.java", StudyCrowdFooterViewHolder.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "org.pelrinia.android.module.Crowd.Activity.StudyCrowdActivity$StudyCrowdFooterViewHolder",
                            "android.view.View", "view", "", "void"), 128);
        }

        private View footerView;

        @BindView(R.id.crowd_more_img)
        ImageView crowdMoreImg;

        public StudyCrowdFooterViewHolder() {
            // Inflated with no parent; the view gets its place when initView adds it as the
            // adapter footer.
            footerView = LayoutInflater.from(context)
                    .inflate(R.layout.study_crowd_footer, null);

            ButterKnife.bind(this, footerView);
        }

        /**
         * Four or more shown groups open the full joined list, and fewer open the add-group
         * screen. setUserCrowdData sets the matching icon with the same four-group test, so the
         * icon and the target agree.
         */
        final void onClickBody(StudyCrowdFooterViewHolder holder, View view, JoinPoint point) {
            if (view.getId() == R.id.crowd_more_img) {
                if (holder.outer().userCrowdList.size() >= 4) {
                    MyStudyCrowdActivity.show(holder.outer().context);
                } else {
                    AddStudyCrowdActivity.show(holder.outer().context);
                }
            }
        }

        @SingleClick(500L)
        @OnClick(R.id.crowd_more_img)
        public void onClick(View view) {
            // Wraps the click into a join point and a closure. The closure's run later calls
            // onClickBody with this holder, the view and that join point.
            try {
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, view, point};
                // the aspect decides whether the click body runs
                aspect.aroundJoinPoint(new StudyCrowdActivity$StudyCrowdFooterViewHolder$AjcClosure1(args)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any throwable from the aspect or the body leaves unchanged, checked ones
                // included.
                throw rethrow(throwable);
            }
        }

        /**
         * The unchecked cast to T lets a checked throwable escape without a throws clause. The
         * RuntimeException return type exists only so callers can write throw rethrow(...).
         */
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Gives onClickBody the activity that encloses the holder it receives.
         */
        private StudyCrowdActivity outer() {
            return StudyCrowdActivity.this;
        }

    }


    /**
     * 加减号
     */
    static final void onClickBody(StudyCrowdActivity activity, View view, JoinPoint point) {
        // Only the add image is handled. The popup is built lazily with a listener in which type 1
        // opens the create screen, type 2 the add screen, and any other type does nothing.
        if (view.getId() == R.id.add_crowd_img) {
            if (activity.createOrAddCrowdPopWindows == null) {
                activity.createOrAddCrowdPopWindows = new CreateOrAddCrowdPopWindows(activity.context, new CreateOrAddCrowdPopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(View view, int type) {
                        switch (type) {
                            //创建
                            case 1:
                                CreateStudyCrowdActivity.show(activity.context);
                                break;
                            //添加
                            case 2:
                                AddStudyCrowdActivity.show(activity.context);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
            // Showing only when not already shown avoids stacking a second popup. The dismiss
            // listener drops the instance so the next click builds a new one.
            if (!activity.createOrAddCrowdPopWindows.isShowing()) {
                // Anchored at the bottom center of study_crowd_lay, with no offset.
                activity.createOrAddCrowdPopWindows.showAtLocation((View) activity.findViewById(R.id.study_crowd_lay),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                activity.createOrAddCrowdPopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        activity.createOrAddCrowdPopWindows = null;
                    }
                });
            }
        }
    }

    @SingleClick(500L)
    @OnClick(R.id.add_crowd_img)
    public void onClick(View view) {
        // Same wrapping as in the footer holder: the closure carries this activity, the view and
        // the join point to the static onClickBody.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, point};
            // the aspect decides whether the click body runs
            aspect.aroundJoinPoint(new StudyCrowdActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home为应用程序图标的ID，默认为返回图标。R.id.home是命名空间，
        // 处理该事件可以通过设置该应用程序主活动(Activity)的父活动(Activity)来实现，
        if (item.getItemId() == android.R.id.home) {
            //点击图标要执行的动作，和返回键一样
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public StudyCrowdActivityPresenter newP() {
        return new StudyCrowdActivityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_crowd;
    }

    /**
     * Same rethrow as in the footer holder, made static for the activity's own onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
