/*
 * Shows the home feed: a header with shortcuts, a top-room grid and a banner, above a two-column
 * staggered list of mixed recommendation cards that loads page by page through HomePresent.
 * initData picks a random starting page, restores the last cached first page, then requests data.
 * The presenter answers through successData, setData and the error callbacks, which share the page
 * and dataPage counters and the prefetch buffers cacheLists1 and cacheLists2. Header clicks, card
 * clicks and like toggles either open other activities or call the presenter.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zj.singclick.SingleClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.LikeFavSuccess;
import org.pelrinia.android.lib.Message.OrderLikeSuccess;
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.model.NewUserBookManager;
import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.lib.utils.ClipBoardUtil;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.HearderItemDecoration;
import org.pelrinia.android.lib.widget.SpacesItemDecoration;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.VerticalMarqueeLayout;
import org.pelrinia.android.lib.widget.dialog.AdsDialog;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.dialog.TimingCodeDialog;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Crowd.Activity.StudyCrowdActivity;
import org.pelrinia.android.module.Html.AdWebActivity;
import org.pelrinia.android.module.Html.NewYearActivity;
import org.pelrinia.android.module.Html.model.SpringActivityResult;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.pelrinia.android.module.Main.Adapter.HomeRecommedAdapter;
import org.pelrinia.android.module.Main.Adapter.MarqueeAdapter;
import org.pelrinia.android.module.Main.Model.HomeAdBean;
import org.pelrinia.android.module.Main.Model.HomeList;
import org.pelrinia.android.module.Main.Model.HomeMaequeeBean;
import org.pelrinia.android.module.Main.Model.HomeMaequeeList;
import org.pelrinia.android.module.Main.Model.HomeRecommedTopRoom;
import org.pelrinia.android.module.Main.Model.HomeRecommendBean;
import org.pelrinia.android.module.Main.Model.HomeRecommendNote;
import org.pelrinia.android.module.Main.Model.TimeInvitationCodeResult;
import org.pelrinia.android.module.Main.persent.HomePresent;
import org.pelrinia.android.module.Room.Activity.RoomListActivity;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.android.module.Search.Activity.SearchActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.android.module.Timing.Model.TheTimeUidResult;
import org.pelrinia.android.module.Timing.Model.TogetherStudyList;
import org.pelrinia.android.module.User.Activity.QRCodeActivity;
import org.pelrinia.android.module.calendar.Activity.CalendarDetailsActivity;
import org.pelrinia.android.module.calendar.Activity.TestCalendarActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;

/**
 * Implements OnRefreshListener so the pull-to-refresh layout, registered in initView, calls
 * onRefresh on this fragment.
 */
public class HomeFragment extends XFragment<HomePresent> implements OnRefreshListener {

    private HomeJumpListener homeJumpListener;
    private HomeHeaderViewHolder homeHeaderViewHolder;
    private ACache aCache;
    private boolean check = false;
    private boolean isUpdate = false;
    /**
     * True while a programmatic refresh may start; refresh() clears it, and the delayed task in
     * setData or onListApiError sets it again.
     */
    private boolean isrefresh = true;
    /**
     * Last page moved into the visible list; dataPage is the last page requested, and once
     * prefetching settles dataPage is two ahead of page.
     */
    private int page = 1;
    /**
     * Prefetched page that the next load-more appends to the list.
     */
    private List<HomeRecommendBean> cacheLists1;
    /**
     * Page after cacheLists1; it moves into cacheLists1 once that buffer has been used.
     */
    private List<HomeRecommendBean> cacheLists2;
    int oldcount = 0;
    private AccountManager mAccountManager;
    private TimingManager timingManager;
    private AdsDialog mAdDialog;
    private HomeAdBean homeAdBean;
    private boolean isShowAd = true;
    /**
     * Backing list shared with homeAdapter; indexes in it exclude the header, so adapter positions
     * are larger by getHeaderLayoutCount.
     */
    private List<HomeRecommendBean> lists;

    @BindView(R.id.home_message_icon)
    ImageView homeMessageIcon;
    @BindView(R.id.home_scan_qr_code)
    RelativeLayout homeScanQrCode;
    @BindView(R.id.home_recyclerview)
    RecyclerView mHomeRecyclerview;
    private HomeRecommedAdapter homeAdapter;
    private long lastClickTime;
    private int dataPage = 1;
    private List<View> mViews;
    /**
     * While true, the scroll listener redraws the whole list once the first span is back at
     * position 0.
     */
    private boolean isItemDeleted = false;
    private int likePos;
    private int mStatus;
    private int id;
    private String Uid2;
    /**
     * Last spring-activity reply; the header's new_user_look click reads it to choose where to go.
     */
    private SpringActivityResult data;
    @BindView(R.id.home_search_lay)
    RelativeLayout homeSearchLay;
    /**
     * Incremented on every pull-to-refresh and sent with each list request. setData only accepts a
     * page whose tag still matches.
     */
    private int refreshTag = 1;
    /**
     * Seconds since the epoch, set at start and on each refresh and sent as current_time with
     * every page request of that refresh.
     */
    private int postTime;
    private boolean isInitHeder;
    private int isShowAD;
    /**
     * Random start page; its request carries type 1 and every later page carries type 0.
     */
    private int initPage = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Order matters: the header holder must exist before initView adds its view to the adapter,
     * and initCache must follow initView because it notifies homeAdapter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mAccountManager = AccountManager.getInstance(context);
        timingManager = TimingManager.getInstance(context);
        homeHeaderViewHolder = new HomeHeaderViewHolder();
        aCache = ACache.get(getActivity());

        lists = new ArrayList<>();
        cacheLists1 = new ArrayList<>();
        cacheLists2 = new ArrayList<>();

        Random random = new Random();
        // nextInt(19) gives 0 to 18, so initPage is 1 to 19; a value of 7 makes the first request
        // ask for page 7.
        initPage = random.nextInt(19) + 1;
        dataPage = initPage;
        page = initPage;

        postTime = (int) (System.currentTimeMillis()/1000);
        initView();
        initCache();
        getSpringData();
        getData();
    }

    /**
     * Builds the feed adapter with the header, the load-more handler, the card and like listeners,
     * and the two-column layout.
     */
    private void initView() {
        refreshLayout.setOnRefreshListener(this);

        homeAdapter = new HomeRecommedAdapter(lists, getActivity());
        homeAdapter.addHeaderView(homeHeaderViewHolder.headerView);
        homeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When the shown page is past the requested one, only the spinners are stopped and
                // nothing is appended.
                if (page > dataPage){

                    refreshLayout.finishRefresh();
                    homeAdapter.getLoadMoreModule().loadMoreComplete();

                } else {
                    // Both counters move together, so the gap of two stays: with initPage 7 after
                    // prefetching, page 7 and dataPage 9 become 8 and 10, and getData then asks
                    // for page 10.
                    page++;
                    dataPage++;
                    if (cacheLists1 !=null && cacheLists1.size() > 0) {

                        // The insert position counts the header views in front of the list items.
                        int positionStart = lists.size() + homeAdapter.getHeaderLayoutCount();
                        int itemCount = cacheLists1.size();
                        lists.addAll(cacheLists1);
                        homeAdapter.notifyItemRangeInserted(positionStart, cacheLists1.size());

                        // A buffered page with fewer than 15 beans counts as the last one, so
                        // load-more is ended; each request asks for 30.
                        if (cacheLists1.size() < 15){

                            homeAdapter.getLoadMoreModule().loadMoreComplete();
                            homeAdapter.getLoadMoreModule().loadMoreEnd();

                        }

                        cacheLists1.clear();
                        refreshLayout.finishRefresh();
                        homeAdapter.getLoadMoreModule().loadMoreComplete();
                        Log.i("eeeeeeeeeee", "getDatassssssssssssssssss10: ---------" + dataPage + "--->" + page + "-->-->"+ cacheLists1.size() + "-->" + cacheLists2.size());
                        // The reply for the new dataPage comes back with a gap of two, so setData
                        // moves cacheLists2 into the now empty cacheLists1 and stores the new page
                        // in cacheLists2.
                        getData();

                    } else if (cacheLists2 !=null && cacheLists2.size() > 0){

                        // Only the second buffer holds data: its beans are moved into cacheLists1,
                        // appended in one step, and then both buffers are empty.
                        int positionStart = lists.size() + homeAdapter.getHeaderLayoutCount();
                        cacheLists1.addAll(cacheLists2);
                        cacheLists2.clear();
                        lists.addAll(cacheLists1);
                        homeAdapter.notifyItemRangeInserted(positionStart, cacheLists1.size());

                        if (cacheLists1.size() < 15){

                            homeAdapter.getLoadMoreModule().loadMoreComplete();
                            homeAdapter.getLoadMoreModule().loadMoreEnd();

                        }

                        cacheLists1.clear();
                        refreshLayout.finishRefresh();
                        homeAdapter.getLoadMoreModule().loadMoreComplete();
                        getData();
                        Log.i("eeeeeeeeeee", "getDatassssssssssssssssss11: ---------" + dataPage + "--->" + page + "-->-->"+ cacheLists1.size() + "-->" + cacheLists2.size());

                    } else {
                        // Both buffers are still empty because prefetching has not answered yet;
                        // the user sees a toast and another page is requested.
                        ToastView.toast(context, "下拉太快了，休息一下吧");
                        getData();
                    }

                }
            }
        });

        // pos indexes lists directly; only type 1 cards with a user, type 5 and type 7 open a
        // screen, and the other types do nothing.
        homeAdapter.setClickListener(new HomeRecommedAdapter.onClickListener() {
            @Override
            public void onClick(int pos) {
                if (pos >= 0){
                    //笔记
                    if (lists.get(pos).getItemType() == 1){
                        if (lists.get(pos).getHomeRecommendNote().getUser() != null){

                            BbsInfoActivity.show(getActivity(), lists.get(pos).getHomeRecommendNote().getDynamic_id() + ""
                                    ,1, lists.get(pos).getHomeRecommendNote().getImg_arr(), lists.get(pos).getHomeRecommendNote().getContent(), lists.get(pos).getHomeRecommendNote().getTopic(), lists.get(pos).getHomeRecommendNote().getUser().getNickname(), lists.get(pos).getHomeRecommendNote().getUser().getAvatar(), lists.get(pos).getHomeRecommendNote().getUser().getSign(), lists.get(pos).getHomeRecommendNote().getCmnt_nums(), 0,

                                    lists.get(pos).getHomeRecommendNote().getCmnt_nums(), lists.get(pos).getHomeRecommendNote().getFav_nums());

                        }

                    }else if (lists.get(pos).getItemType() == 2){
                    }
                    else if (lists.get(pos).getItemType() == 3){
                    }
                    else if (lists.get(pos).getItemType() == 4){
                    }
                    else if (lists.get(pos).getItemType() == 5){
                        AdWebActivity.show(context, lists.get(pos).getHomeRecommedActivity().getApp_url(), lists.get(pos).getHomeRecommedActivity().getName(), lists.get(pos).getHomeRecommedActivity().getId()+"");

                    }
                    else if (lists.get(pos).getItemType() == 6){
                    }
                    else if (lists.get(pos).getItemType() == 7){
                        CalendarDetailsActivity.show(context, lists.get(pos).getHomeRecommendCalnedar().getExamination_id()+"", "0", lists.get(pos).getHomeRecommendCalnedar().getTitle(), lists.get(pos).getHomeRecommendCalnedar().getExamination_time(), lists.get(pos).getHomeRecommendCalnedar().getWeek(), lists.get(pos).getHomeRecommendCalnedar().getExamination_img());
                    }
                }
            }
        });

        // Status 0 sends addLike and any other status sends cancelLike, each with the dynamic id,
        // diary id and current uid; the card in lists is not changed here.
        homeAdapter.setLikeListener(new HomeRecommedAdapter.likeListener() {
            @Override
            public void onLikeStatus(int status, int dynamic_id, int diary_id, int pos) {
                if (status == 0){
                    Map<String, String> map = new HashMap<>();
                    map.put("dynamic_id", dynamic_id + "");
                    map.put("diary_id", diary_id + "");
                    map.put("uid", mAccountManager.getAccount().getUid() + "");
                    getP().addLike(getActivity(), map);

                }else {
                    Map<String, String> map = new HashMap<>();
                    map.put("dynamic_id", dynamic_id + "");
                    map.put("diary_id", diary_id + "");
                    map.put("uid", mAccountManager.getAccount().getUid() + "");
                    getP().cancelLike(getActivity(), map);

                }
                // Time of the latest like toggle, in milliseconds.
                lastClickTime = System.currentTimeMillis();
            }
        });

        SpacesItemDecoration decoration = new SpacesItemDecoration((int) getResources().getDimension(R.dimen.dp_8));
        mHomeRecyclerview.addItemDecoration(decoration);
        // Two vertical columns; GAP_HANDLING_NONE keeps the layout manager from moving items
        // between columns to close gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mHomeRecyclerview.setLayoutManager(layoutManager);
        mHomeRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A pending redraw runs only when the first visible position of the first span is
                // 0, so notifyDataSetChanged happens once the list is scrolled back to the top.
                if(isItemDeleted){
                    int[] firstVisibleItems = ((StaggeredGridLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null);
                    if(firstVisibleItems!=null){
                        int firstVisibleItem = firstVisibleItems[0];
                        if(firstVisibleItem == 0 && homeAdapter !=null){
                            isItemDeleted = false;
                            homeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        mHomeRecyclerview.setAdapter(homeAdapter);

    }


    /**
     * 是否可见
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Subscribes each time the fragment becomes visible; onDestroy unregisters all of this
        // fragment's subscriptions at once.
        if (getUserVisibleHint()){
            BusProvider.getBus().subscribe(this, new RxBus.Callback<LikeFavSuccess>() {
                @Override
                public void onEvent(LikeFavSuccess likeFavSuccess) {
                    // Matches notes by comparing the diary id as a string; each match gets like
                    // status 1 and a count parsed from getCmnt_nums, and a non-numeric count
                    // throws NumberFormatException.
                    for (int i =0; i < lists.size(); i++){
                        if (lists.get(i).getHomeRecommendNote() != null){
                            if ((lists.get(i).getHomeRecommendNote().getDiary_id() + "").equals(likeFavSuccess.getId())) {
                                lists.get(i).getHomeRecommendNote().setLike_status(1);
                                lists.get(i).getHomeRecommendNote().setFav_nums(Integer.parseInt(likeFavSuccess.getCmnt_nums()));
                                homeAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                }
            });

            BusProvider.getBus().subscribe(this, new RxBus.Callback<OrderLikeSuccess>() {
                @Override
                public void onEvent(OrderLikeSuccess likeFavSuccess) {
                    for (int i =0; i < lists.size(); i++){
                        if (lists.get(i).getHomeRecommendNote() != null){
                            if ((lists.get(i).getHomeRecommendNote().getDiary_id() + "").equals(likeFavSuccess.getId())) {
                                // Same walk as above, but a match gets like status 0.
                                lists.get(i).getHomeRecommendNote().setLike_status(0);
                                lists.get(i).getHomeRecommendNote().setFav_nums(Integer.parseInt(likeFavSuccess.getCmnt_nums()));
                                homeAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                }
            });

        }

    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no bus callback reaches the list after the
        // fragment is gone.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Stores the timing id and status from the reply; a null reply leaves both unchanged.
     */
    public void getHomeTimeUid(TheTimeUidResult results){
        if (results != null){
            id = results.getResult().getTiming_id();
            mStatus = results.getResult().getStatus();

        }

    }

    /**
     * Wraps the notes saved under home_data1 as type 1 beans, so the feed shows the previous start
     * page before the network answers; the first fresh start page clears them in setData.
     */
    public void initCache(){

        // Only successData writes this key, and it stores the diary list of a start page there.
        List<HomeRecommendNote> listsCache = (List<HomeRecommendNote>) aCache.getAsObject("home_data1");
        if (listsCache!=null && listsCache.size() > 0) {
            for (int i = 0; i < listsCache.size(); i++) {
                HomeRecommendBean homeRecommendBean = new HomeRecommendBean();
                homeRecommendBean.setItemType(1);
                homeRecommendBean.setHomeRecommendNote(listsCache.get(i));
                lists.add(homeRecommendBean);
            }

            homeAdapter.notifyItemInserted(listsCache.size());
        }

    }


    @Override
    public HomePresent newP() {
        return new HomePresent();
    }

    /**
     * Without a network connection no request is sent and only both spinners stop; otherwise it
     * asks for dataPage and passes refreshTag and dataPage, which come back to setData and
     * onListApiError.
     */
    public void getData(){
        if (NetUtil.getNetWorkState(context) == -1){
            ToastView.toast(context, "请检查网络");
            refreshLayout.finishRefresh();
            homeAdapter.getLoadMoreModule().loadMoreComplete();

        } else {
            Map<String, String> map = new HashMap<>();
            map.put("page", dataPage + "");
            map.put("init_page", initPage + "");
            // With initPage 7, page 7 is sent as type 1 and pages 8 and 9 as type 0.
            if (dataPage == initPage){
                map.put("type", "1");

            }else {
                map.put("type", "0");
            }
            map.put("limit", "30");
            map.put("current_time", postTime + "");
            map.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
            getP().getHomeList(getActivity(), map,refreshTag,dataPage);

        }

    }

    public void getMarqueeData(){
        getP().getHomeMarqueeList(getActivity());

    }


    /**
     * Converts the reply with makeList, updates the top-room grid, caches the start page, then
     * passes the beans to setData with the request's tag.
     */
    public void successData(HomeList listDatas, int tag){

        List<HomeRecommendBean> homeRecommendBeanList = makeList(listDatas);
        // A non-empty room list replaces the header rooms; an empty one clears them only on the
        // start page, so later pages keep the rooms.
        if (listDatas.getTop_room_list() != null && listDatas.getTop_room_list().size() >0){
            homeHeaderViewHolder.addRoom(listDatas.getTop_room_list());

        } else if (dataPage == initPage){
            homeHeaderViewHolder.clearRoom();
        }

        // Only the start page's diary list is cached, which is the list initCache restores.
        if (page == initPage && dataPage == initPage){
            aCache.put("home_data1", (Serializable) listDatas.getDiary_list());
        }
        setData(homeRecommendBeanList, tag);

    }

    /**
     * With initPage 7: reply 7 fills lists and requests 8, reply 8 goes into cacheLists1 and
     * requests 9, and reply 9 goes into cacheLists2 and stops, so dataPage ends two ahead of page.
     */
    public void setData(List<HomeRecommendBean> listDatas, int tag){
        // A reply from an earlier refresh is dropped before any counter or list is touched.
        if (tag != refreshTag) {
            homeAdapter.getLoadMoreModule().loadMoreComplete();
            refreshLayout.finishRefresh();
            return;
        }
        // On a refresh's start page the old items, including restored cache, are dropped and
        // pull-to-refresh, turned off in onRefresh, is turned on again.
        if (page == initPage && dataPage == initPage) {
            lists.clear();
            refreshLayout.setEnableRefresh(true);
        }
        // A reply for the start page also empties both buffers, so no prefetched page from an
        // earlier refresh is kept.
        if (dataPage == initPage) {
            cacheLists1.clear();
            cacheLists2.clear();
        }
        // Past the start page with both buffers empty and an empty reply, only the load-more
        // spinner stops here; the empty-reply branch below then ends load-more.
        if (page != initPage && dataPage != initPage && cacheLists1.size() == 0 && cacheLists2.size() == 0 && listDatas.size() == 0){

            homeAdapter.getLoadMoreModule().loadMoreComplete();

        }

        if (listDatas != null && listDatas.size() >0 ) {
            // With an empty list the reply goes straight in: on the start page it becomes the
            // whole content, and on a later page it is appended.
            if (lists.size() == 0) {
                if (page == initPage){

                    if (tag == refreshTag){
                        lists.addAll(listDatas);

                        // True means the user pulled; false means refresh() started it, and then
                        // the spinners stop after 1 second and refresh() may run again after 1.5
                        // seconds.
                        if (isrefresh){
                            homeAdapter.getLoadMoreModule().loadMoreComplete();
                            refreshLayout.finishRefresh();

                        } else {

                            new Handler().postDelayed(new Runnable() { // 1秒后停止刷新
                                public void run() {

                                    homeAdapter.getLoadMoreModule().loadMoreComplete();
                                    refreshLayout.finishRefresh();


                                }
                            }, 1000);

                            new Handler().postDelayed(new Runnable() { // 1.5秒后恢复可刷新状态
                                public void run() {

                                    isrefresh = true;

                                }
                            }, 1500);

                        }

                    }else {

                        homeAdapter.getLoadMoreModule().loadMoreComplete();
                        refreshLayout.finishRefresh();
                    }

                    homeAdapter.notifyDataSetChanged();

                }else {

                    if (tag == refreshTag) {
                        int positionStart = lists.size() - 1;
                        int itemCount = listDatas.size();
                        lists.addAll(listDatas);
                        homeAdapter.notifyItemRangeInserted(positionStart, itemCount);

                    }

                    homeAdapter.getLoadMoreModule().loadMoreComplete();
                    refreshLayout.finishRefresh();


                }

            } else {
                //第二页加载
                if (dataPage - page == 1) {
                    // A gap of one means this is the page just after the shown one, so it waits in
                    // cacheLists1.
                    cacheLists1.addAll(listDatas);
                    homeAdapter.getLoadMoreModule().loadMoreComplete();

                } else if (dataPage - page == 2) {

                    // A gap of two: if load-more has emptied cacheLists1, cacheLists2 moves into
                    // it and the reply takes cacheLists2; otherwise the reply replaces
                    // cacheLists2.
                    if (cacheLists1.size() == 0) {

                        cacheLists1.addAll(cacheLists2);
                        cacheLists2.clear();
                        cacheLists2.addAll(listDatas);

                    } else {

                        cacheLists2.clear();
                        cacheLists2.addAll(listDatas);

                    }
                    homeAdapter.getLoadMoreModule().loadMoreComplete();

                } else {

                    // Any other gap, such as zero after onListApiError set both counters to the
                    // same page, appends the reply directly to the list.
                    int positionStart = lists.size() - 1;
                    int itemCount = listDatas.size();
                    lists.addAll(listDatas);
                    homeAdapter.notifyItemRangeInserted(positionStart, itemCount);
                    refreshLayout.finishRefresh();

                    if (cacheLists1.size() < 15){

                        homeAdapter.getLoadMoreModule().loadMoreComplete();

                    }else {

                        homeAdapter.getLoadMoreModule().loadMoreComplete();

                    }

                }

            }

            // Prefetching goes on until dataPage is two past page: page 7 with dataPage 8 moves to
            // 9 and requests it, while a gap of two stops here.
            if (dataPage - page != 2){
                dataPage++;
                getData();

            }

        }else {
            // Empty or missing page: nothing is appended, no further page is requested (the feed
            // has ended), and both spinners are stopped.
            homeAdapter.getLoadMoreModule().loadMoreEnd();
            refreshLayout.finishRefresh();

        }

    }

    /**
     * Passes the marquee reply to the header and caches it under HomeMaequeeList.
     */
    public void setMaequeeData(HomeMaequeeList maequeeData){

        homeHeaderViewHolder.update(maequeeData);
        aCache.put("HomeMaequeeList", maequeeData);

    }

    /**
     * 春日
     */
    private void getSpringData(){

        // The spring-activity request carries only the current uid.
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");

        getP().getSpringActivity(context, map);

    }

    /**
     * 春日
     */
    public void setSpringActivityData(SpringActivityResult data){
        // Keeps the reply for the header click. A non-empty spring_activity shows the banner with
        // the spring icon and no close button; otherwise the new-user banner with a close button
        // appears only while NewUserBookManager.isShow is true, and otherwise it is hidden.
        this.data = data;
        if (data.getResult() != null){

            if (homeHeaderViewHolder != null){

                if (!TextUtils.isEmpty(data.getResult().getSpring_activity())){

                    homeHeaderViewHolder.newUserBookRl.setVisibility(View.VISIBLE);
                    homeHeaderViewHolder.newUserLook.setImageResource(R.drawable.home_spring_activity_icon);
                    homeHeaderViewHolder.close.setVisibility(View.GONE);

                } else {

                    if (NewUserBookManager.getInstance(context).isShow()){

                        homeHeaderViewHolder.newUserLook.setImageResource(R.drawable.home_new_user_look);
                        homeHeaderViewHolder.close.setVisibility(View.VISIBLE);
                        homeHeaderViewHolder.newUserBookRl.setVisibility(View.VISIBLE);

                    } else {

                        homeHeaderViewHolder.newUserBookRl.setVisibility(View.GONE);

                    }

                }

            }

        } else {

            // A reply without a result falls back to the same new-user banner rule.
            if (NewUserBookManager.getInstance(context).isShow()){

                homeHeaderViewHolder.newUserLook.setImageResource(R.drawable.home_new_user_look);
                homeHeaderViewHolder.close.setVisibility(View.VISIBLE);
                homeHeaderViewHolder.newUserBookRl.setVisibility(View.VISIBLE);

            } else {

                homeHeaderViewHolder.newUserBookRl.setVisibility(View.GONE);

            }

        }

    }

    /**
     * Besides the base handling, stops the pull-to-refresh spinner.
     */
    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        refreshLayout.finishRefresh();

    }

    /**
     * Moves both counters back to the failed page, allows refresh() and pulling again, and stops
     * both spinners, so the next load-more or refresh continues from that page.
     */
    public void onListApiError(NetError error, int page){
        Log.e("homeList","onListApiError: "+error.getMessage());
        onApiError(error);
        dataPage = page;
        this.page = page;
        isrefresh = true;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.finishRefresh();
        homeAdapter.getLoadMoreModule().loadMoreComplete();

    }

    /**
     * Error type 2 clears the login and timing info, shows the message and opens the login screen;
     * type 3 only shows the message; other types are ignored.
     */
    public void onLikeErrpor(NetError error){
        if (error.getType() == 2)
        {
            AccountManager.getInstance(getActivity()).clearLoginInfo();
            TodoTipManager.getInstance(context).clearTimeInfo();
            ToastView.toast(context, error.getMessage());
            LoginWelcomeActivity.show(getActivity());

        }else if (error.getType() == 3){
            ToastView.toast(context, error.getMessage());

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SingleClick
    @OnClick({R.id.home_message_icon, R.id.home_scan_qr_code, R.id.home_search_lay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_message_icon:
                TimingCodeDialog dialog = new TimingCodeDialog(getActivity());
                dialog.setOnSubmitClickListener(new TimingCodeDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(boolean isSubmit, String text) {
                        if (isSubmit){
                            if (!TextUtils.isEmpty(text)){
                                // The code must be longer than six characters and start with a
                                // fixed five-character prefix; a six-character entry or a
                                // different prefix gets the error toast, while empty text or a
                                // cancelled dialog does nothing.
                                if (text.length() > 6){
                                    String codeStr = text.substring(0, 5);
                                    if (codeStr.equals("JSFan")){
                                        Map<String, String> map = new HashMap<>();
                                        map.put("invitation_code", text);
                                        getP().getTimingInvitationCode(getActivity(), map);

                                    } else {
                                        ToastView.toast(context, "请输入正确的邀请码！");
                                    }

                                } else {
                                    ToastView.toast(context, "请输入正确的邀请码！");
                                }

                            }

                        }

                    }
                });

                dialog.showDialog();

                break;

            case R.id.home_scan_qr_code:

                QRCodeActivity.show(getActivity());

                break;

            case R.id.home_search_lay:

                SearchActivity.show(getActivity());

                break;

        }
    }

    /**
     * Starts a new refresh: new tag, new random start page, reset counters, empty buffers and a
     * new postTime. Pulling stays disabled until setData handles the start page or onListApiError
     * runs.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A new tag makes setData ignore replies that belong to earlier refreshes.
        refreshTag = refreshTag + 1;
        Random random = new Random();
        initPage = random.nextInt(19) + 1;
        refreshLayout.setEnableRefresh(false);
        dataPage = initPage;
        page = initPage;
        cacheLists1.clear();
        cacheLists2.clear();
        postTime = (int) (System.currentTimeMillis()/1000);

        // The list request is sent before the spring request; the two replies are handled
        // separately.
        getData();
        getSpringData();

    }

    /**
     * Inner class so it can use the fragment's activity, context, data and homeJumpListener; the
     * generated binding fills its views in the constructor and sends their clicks to its onClick.
     */
    public class HomeHeaderViewHolder{
        @BindView(R.id.home_ll_plan)
        LinearLayout homeLlPlan;
        @BindView(R.id.home_ll_ask)
        LinearLayout homeLlAsk;
        @BindView(R.id.home_jump_room)
        ImageView homeJumpRoom;
        @BindView(R.id.home_room_recyclerview)
        RecyclerView homeRoomRecyclerview;
        @BindView(R.id.home_header_recommend_more)
        RelativeLayout homeHeaderRecommendMore;
        @BindView(R.id.home_ll_study)
        LinearLayout homeLlStudy;
        @BindView(R.id.home_ll_sleep)
        LinearLayout homeLlSleep;
        private View headerView;
        private List<HomeMaequeeBean> datas;
        private MarqueeAdapter marqueeAdapter;
        private HomeRecommedAdapter homeListAdapter;
        private List<HomeRecommendBean> homeBeanList;
        @BindView(R.id.home_right_icon)
        ImageView homeRightIcon;
        @BindView(R.id.new_user_book_rl)
        RelativeLayout newUserBookRl;
        @BindView(R.id.close)
        TextView close;
        @BindView(R.id.new_user_look)
        ImageView newUserLook;

        /**
         * Needs the fragment attached, because it inflates through getActivity and reads context
         * and resources.
         */
        public HomeHeaderViewHolder() {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home_layout, null);
            ButterKnife.bind(this, headerView);
            homeBeanList = new ArrayList<>();

            // Shows the banner when isShow is true; setSpringActivityData may change it later.
            if (NewUserBookManager.getInstance(context).isShow()){
                newUserBookRl.setVisibility(View.VISIBLE);

            }

            homeListAdapter = new HomeRecommedAdapter(homeBeanList, getActivity());
            HearderItemDecoration decoration = new HearderItemDecoration((int) getResources().getDimension(R.dimen.dp_8));
            homeRoomRecyclerview.addItemDecoration(decoration);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            homeRoomRecyclerview.setLayoutManager(layoutManager);
            homeRoomRecyclerview.setAdapter(homeListAdapter);
            homeListAdapter.setClickListener(new HomeRecommedAdapter.onClickListener() {
                @Override
                public void onClick(int pos) {
                    // Reads the bean one past the reported position, and only a type 99 bean opens
                    // the live room by its room id.
                    if (homeBeanList.get(pos + 1).getItemType() == 99){

                        RoomLiveActivity.show(getActivity(), homeBeanList.get(pos + 1).getHomeRecommedTopRoom().getRoom_id() + "");

                    }

                }
            });

        }


       public void update(HomeMaequeeList roomListResult) {
        }

        /**
         * Replaces the grid contents with one type 99 bean per room; an empty input leaves the
         * grid empty.
         */
        public void addRoom(List<HomeRecommedTopRoom> listData){
            homeBeanList.clear();
            for (int i = 0; i < listData.size(); i ++){
                HomeRecommendBean homeRecommendBean = new HomeRecommendBean();
                homeRecommendBean.setHomeRecommedTopRoom(listData.get(i));
                homeRecommendBean.setItemType(99);
                homeBeanList.add(homeRecommendBean);
            }

            homeListAdapter.notifyDataSetChanged();

        }

        public void clearRoom(){
            homeBeanList.clear();
            homeListAdapter.notifyDataSetChanged();

        }

       /**
        * 跑马灯条目视图
        */
        private View inflateView(LayoutInflater inflater,
                                 VerticalMarqueeLayout root, HomeMaequeeBean data) {
            // Uses an inflater from the activity when none is passed in.
            if (inflater == null) {
                inflater = LayoutInflater.from(getActivity());
            }
            View marqueeView = inflater.inflate(R.layout.item_home_marquee,
                    root, false);
            TextView textView = (TextView) marqueeView.findViewById(R.id.item_marquee_context);
            // With no user, the item's text and avatar stay unset.
            if (data.getUser() != null){

                // Nicknames longer than 9 characters are cut to the first 9 followed by dots, so a
                // 12-character name shows 9; shorter names are shown whole. The text is chosen by
                // types 1 to 5, with a default for any other type.
                if (data.getUser().getNickname().length() > 9){

                    String name = data.getUser().getNickname().substring(0,9);

                    if (data.getType() == 1){
                        textView.setText(name + "... :" + "发布了一篇日记");

                    } else if (data.getType() == 2) {
                        textView.setText(name + "... :" + "创建了学习计划");

                    } else if (data.getType() == 3) {
                        textView.setText(name + "... :" + "进行了起床入睡打卡");

                    } else if (data.getType() == 4) {
                        textView.setText(name + "... :" + "转发了一篇日记");

                    } else if (data.getType() == 5) {
                        textView.setText(name + "... :" + "进行了在线自习");

                    } else {
                        textView.setText(name + "... : " + "进入了番鱼");

                    }

                } else {

                    if (data.getType() == 1){
                        textView.setText(data.getUser().getNickname() + ":" + "发布了一篇日记");

                    } else if (data.getType() == 2) {
                        textView.setText(data.getUser().getNickname() + ":" + "创建了学习计划");

                    } else if (data.getType() == 3) {
                        textView.setText(data.getUser().getNickname() + ":" + "进行了起床入睡打卡");

                    } else if (data.getType() == 4) {
                        textView.setText(data.getUser().getNickname() + ":" + "转发了一篇日记");

                    } else if (data.getType() == 5) {
                        textView.setText(data.getUser().getNickname() + ":" + "进行了在线自习");

                    } else {
                        textView.setText(data.getUser().getNickname() + ": " + "进入了番鱼");

                    }

                }

                ImageView imageView = (ImageView) marqueeView.findViewById(R.id.item_marquee_headerig);
                ImageLoader.getSingleton().displayCircleImage(BaseApp.getContext(), data.getUser().getAvatar(), imageView);

            }

            return marqueeView;
        }

        /**
         * Multiplies by scaledDensity and adds 0.5 before truncating, so positive results round to
         * the nearest pixel: 14 sp at 1.75 gives 24.5 + 0.5 = 25.
         */
        private int sp2px(Context context, int sp) {
            final float scale = context.getResources().getDisplayMetrics().scaledDensity;
            return (int) (sp * scale + 0.5f);
        }

        /**
         * Plan, sleep and study pass 1, 2 and 3 to homeJumpListener, which must be set through
         * setHomeJumpListener before these views are clicked; the other ids open screens or
         * dialogs.
         */
        @SingleClick
        @OnClick({R.id.home_ll_plan, R.id.home_jump_room, R.id.home_header_recommend_more, R.id.home_ll_ask, R.id.home_ll_study, R.id.home_ll_sleep, R.id.new_user_look, R.id.home_ll_group, R.id.close})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.home_ll_plan:
                    homeJumpListener.onHomeJump(1);

                    break;

                // Closing asks for confirmation; only a confirm hides the banner and stores
                // update_is_show(false), so the constructor no longer shows it.
                case R.id.close:
                    MessageTipDialog dialog = new MessageTipDialog(context);
                    dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isSubmit) {
                            if (isSubmit){
                                newUserBookRl.setVisibility(View.GONE);
                                NewUserBookManager.getInstance(context).update_is_show(false);
                            }
                        }
                    });

                    dialog.showDialog("温馨提示", "确认要关闭新人必读手册吗？\n关闭后可以在【鱼泡-番鱼活动-帮助中心】继续查看", "关闭", "取消", true);
                    break;

                case R.id.new_user_look:
                    // Opens the spring page when the last reply has a non-empty spring_activity;
                    // otherwise, including before any reply arrives, it opens the fixed help page.
                    if (data != null && data.getResult() != null){

                        if (!TextUtils.isEmpty(data.getResult().getSpring_activity())){

                            NewYearActivity.show(context, data.getResult().getSpring_activity(), "春日学习季");

                        } else {

                            AdWebActivity.show(context, "https://m.studyapp.example/index/help/newperson", "新人必读手册");

                        }

                    } else {

                        AdWebActivity.show(context, "https://m.studyapp.example/index/help/newperson", "新人必读手册");

                    }

                    break;

                case R.id.home_ll_study:
                    homeJumpListener.onHomeJump(3);

                    break;
                case R.id.home_ll_sleep:

                    homeJumpListener.onHomeJump(2);

                    break;
                case R.id.home_ll_ask:

                    TestCalendarActivity.show(getActivity());

                    break;

                case R.id.home_ll_group:

                    StudyCrowdActivity.show(context);

                    break;

                case R.id.home_jump_room:
                    RoomListActivity.show(getActivity());

                    break;

                case R.id.home_header_recommend_more:
                    break;

            }

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    public void initCacheData() {

    }

    /**
     * Opens the timing room of the first member, only when there are members and the first one has
     * a user.
     */
    public void getTogetherResult(TogetherStudyList list) {
        if (list.getMember() !=null && list.getMember().size() > 0 && list.getMember().get(0).getUser() != null){

            int roomID = list.getMember().get(0).getTiming_room_id();
            TimingRoomActivity.show(context,roomID + "");

        }

    }

    public void setHomeJumpListener(HomeJumpListener listener) {
        this.homeJumpListener = listener;
    }

    /**
     * Stores pos in likePos and sends a like request for the note held by the bean at pos.
     */
    public void addLike(int pos){
        likePos = pos;

        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", lists.get(pos).getHomeRecommendNote().getDynamic_id() + "");
        map.put("diary_id", lists.get(pos).getHomeRecommendNote().getDiary_id() + "");
        map.put("uid", mAccountManager.getAccount().getUid() + "");
        getP().addLike(getActivity(), map);

    }

    /**
     * Same as addLike, but sends the cancel request.
     */
    public void cancelLike(int pos){
        likePos = pos;

        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", lists.get(pos).getHomeRecommendNote().getDynamic_id() + "");
        map.put("diary_id", lists.get(pos).getHomeRecommendNote().getDiary_id() + "");
        map.put("uid", mAccountManager.getAccount().getUid() + "");
        getP().cancelLike(getActivity(), map);

    }

    /**
     * Forwards only msg through SendDynamicMsg with a fixed code; baseModel and a are ignored.
     */
    public void getLikeResult(BaseModel baseModel, int a, String msg) {

        SendDynamicMsg.sendDynamicMsg(getActivity(), 1506, msg);

    }

    /**
     * Shows the ad dialog with homeAdBean at most once per fragment, and only while isShowAD is 1;
     * otherwise it only sets isUpdate.
     */
    public void onShowDialog() {
        if (isShowAD == 1){
            if (isShowAd){
                isShowAd = false;
                mAdDialog.showDialog(homeAdBean);

            }

        } else {
            isUpdate = true;
        }

    }

    /**
     * Builds the beans for one page: top entries first, then the diaries, then up to four extra
     * cards inserted among the diaries.
     */
    public List<HomeRecommendBean> makeList(HomeList listData){
        Random random = new Random();
        List<HomeRecommendBean> datas = new ArrayList<>();

        // Each top entry can give a note bean of type 1, an activity bean of type 5, both, or
        // neither.
        if (listData.getHome_top_list() != null && listData.getHome_top_list().size() > 0) {

            for (int i = 0; i < listData.getHome_top_list().size(); i++) {

                if (listData.getHome_top_list().get(i).getDiary() != null){
                    HomeRecommendBean recommendItem = new HomeRecommendBean();
                    recommendItem.setItemType(1);
                    recommendItem.setHomeRecommendNote(listData.getHome_top_list().get(i).getDiary());
                    datas.add(recommendItem);
                }

                if (listData.getHome_top_list().get(i).getActivity() != null) {
                    HomeRecommendBean recommendItem = new HomeRecommendBean();
                    recommendItem.setItemType(5);
                    recommendItem.setHomeRecommedActivity(listData.getHome_top_list().get(i).getActivity());
                    datas.add(recommendItem);
                }

            }
        }

        if (listData.getDiary_list() !=null && listData.getDiary_list().size() > 0){

            for (int i =0; i < listData.getDiary_list().size(); i ++){
                HomeRecommendBean recommendItem = new HomeRecommendBean();
                recommendItem.setItemType(1);
                recommendItem.setHomeRecommendNote(listData.getDiary_list().get(i));
                datas.add(recommendItem);
            }

            // With more than five diaries, each extra card is inserted at index 4 of the whole
            // result and pushes the earlier ones back, so from index 4 the order is topic (3),
            // timing (4), exam (7), activity (5). For example, 2 top beans and 6 diaries give 8
            // beans, with these four at 4 to 7 and the remaining diaries after them.
            if (listData.getDiary_list().size() > 5){
                if (listData.getActivity_list() != null && listData.getActivity_list().size() > 0) {
                    HomeRecommendBean recommendItem = new HomeRecommendBean();
                    recommendItem.setItemType(5);
                    recommendItem.setHomeRecommedActivity(listData.getActivity_list().get(0));
                    datas.add(4, recommendItem);
                }
            }

            if (listData.getDiary_list().size() > 5){
                if (listData.getExam_list() != null && listData.getExam_list().size() > 0) {
                    HomeRecommendBean recommendItem = new HomeRecommendBean();
                    recommendItem.setItemType(7);
                    recommendItem.setHomeRecommendCalnedar(listData.getExam_list().get(0));
                    datas.add(4, recommendItem);
                }
            }


            if (listData.getDiary_list().size() > 5){
                if (listData.getTiming_list() != null && listData.getTiming_list().size() > 0) {
                    HomeRecommendBean recommendItem = new HomeRecommendBean();
                    recommendItem.setItemType(4);
                    recommendItem.setHomeRecommendTimes(listData.getTiming_list());
                    datas.add(4, recommendItem);
                }
            }

            if (listData.getDiary_list().size() > 5){
                if (listData.getTopic_list() != null && listData.getTopic_list().size() > 0) {
                    HomeRecommendBean recommendItem = new HomeRecommendBean();
                    recommendItem.setItemType(3);
                    recommendItem.setHomeRecommendTopics(listData.getTopic_list());
                    datas.add(4, recommendItem);
                }
            }

        }

        return datas;

    }

    /**
     * Runs only while isrefresh is true and the list exists: stops any fling, jumps to the top and
     * calls autoRefresh, which reaches onRefresh through the listener set in initView; clearing
     * isrefresh makes a repeated call do nothing until it is set again.
     */
    public void refresh(){
        if (isrefresh){
            if (mHomeRecyclerview != null){
                mHomeRecyclerview.stopScroll();
                ((StaggeredGridLayoutManager) mHomeRecyclerview.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                refreshLayout.autoRefresh();
                isrefresh = false;
            }

        }

    }

    /**
     * Clears the clipboard whatever the reply contains.
     */
    public void setTimeInvitationCode(TimeInvitationCodeResult results){
        clearClipBoard();

    }

    public void clearClipBoard(){
        ClipBoardUtil.clearClipboard();

    }

    /**
     * Receives the header shortcut jumps, with values 1, 2 and 3 as chosen in the header's
     * onClick.
     */
    public interface HomeJumpListener{
        public void onHomeJump(int jump);

    }

}
