/*
 * Shows a scrolling feed of notes mixed with recommendation rows, with pull-to-refresh,
 * prefetching and in-place updates. Each pull-to-refresh picks a random start page, stamps a
 * request time and raises refreshTag. getData asks the presenter for page dataPage, and setData,
 * handed that tag back, drops stale answers, shows the first page, then keeps requesting until two
 * more pages wait in cacheLists1 and cacheLists2, which load-more moves into lists. Bus events and
 * presenter results for likes, follows, comments and shares patch the shared lists and redraw the
 * adapter. Sharing runs from onshare through the presenter to setShareResult, CheckPermission and
 * Share.
 */
package org.pelrinia.android.module.Attention.Fragment;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.samlss.broccoli.Broccoli;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.ClearCumFavSuccess;
import org.pelrinia.android.lib.Message.ClearDynamicSuccess;
import org.pelrinia.android.lib.Message.CumFavSuccess;
import org.pelrinia.android.lib.Message.LikeFavSuccess;
import org.pelrinia.android.lib.Message.OrderLikeSuccess;
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.Message.TransmitSuccess;
import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.lib.utils.GetImagePathsUitils;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.ReplyBbsPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardBbsPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardPopWindows;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Attention.Activity.TransmitActivity;
import org.pelrinia.android.module.Attention.Adapter.BbsListAdapter;
import org.pelrinia.android.module.Attention.Model.AttentionCommentBean;
import org.pelrinia.android.module.Attention.Model.BbsListBean;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.pelrinia.android.module.Attention.Model.BbsSquareList;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.Attention.Model.TimingStudyResultBean;
import org.pelrinia.android.module.Attention.present.AttentionReommendPresent;
import org.pelrinia.android.module.Crowd.Activity.CrowdInfoActivity;
import org.pelrinia.android.module.Crowd.Activity.StudyCrowdInfoActivity;
import org.pelrinia.android.module.Crowd.Model.AddCrowdStatusResult;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenBean;
import org.pelrinia.android.module.Html.AdWebActivity;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;

/**
 * Acts as the refresh layout's refresh listener, registered in initView; paging does not use this
 * class's load-more callback, because initView turns load more off on that layout and uses the
 * adapter's own load-more module.
 */
public class AttentionReommendFragment extends XFragment<AttentionReommendPresent> implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.attention_recommend_recyclerview)
    RecyclerView mAttentionRecommendRecyclerview;
    @BindView(R.id.attention_recommend_loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built in initView over the same lists instance, so every change to lists shows only after a
     * notifyDataSetChanged call.
     */
    private BbsListAdapter attentionRecommendAdapter;
    /**
     * Rows on screen, shared by the adapter, the bus callbacks, the presenter result methods and
     * the click handlers, which all index into it by adapter position.
     */
    private List<BbsListBean> lists;
    private AccountManager accountManager;
    /**
     * Row position of the most recent like or unlike request, written by addLike and cancelLike.
     */
    private int likePos;
    @BindView(R.id.attention_recommend_lay)
    FrameLayout attentionRecommendLay;
    private ReplyBbsPopWindows replyBbsPopWindows;
    /**
     * Diary id of the note picked for sharing, captured in onshare and handed to the share window
     * in Share.
     */
    private String mDiary_id;
    @BindView(R.id.attenrion_recommend_placeholder1)
    RelativeLayout attenrionRecommendPlaceholder1;
    @BindView(R.id.attenrion_recommend_placeholder2)
    TextView attenrionRecommendPlaceholder2;
    @BindView(R.id.attenrion_recommend_placeholder3)
    TextView attenrionRecommendPlaceholder3;
    @BindView(R.id.attenrion_recommend_placeholder4)
    RelativeLayout attenrionRecommendPlaceholder4;
    @BindView(R.id.attenrion_recommend_placeholder5)
    TextView attenrionRecommendPlaceholder5;
    @BindView(R.id.attenrion_recommend_placeholder6)
    ImageView attenrionRecommendPlaceholder6;
    @BindView(R.id.attenrion_recommend_placeholder7)
    ImageView attenrionRecommendPlaceholder7;
    @BindView(R.id.attenrion_recommend_placeholder8)
    ImageView attenrionRecommendPlaceholder8;
    @BindView(R.id.attenrion_recommend_placeholder9)
    TextView attenrionRecommendPlaceholder9;
    @BindView(R.id.attenrion_recommend_placeholder10)
    TextView attenrionRecommendPlaceholder10;
    @BindView(R.id.attenrion_recommend_placeholder11)
    TextView attenrionRecommendPlaceholder11;
    @BindView(R.id.attenrion_recommend_placeholder_lay)
    LinearLayout attenrionRecommendPlaceholderLay;
    private Broccoli broccoli;
    /**
     * page is the last page moved into lists, dataPage the last page requested, which runs up to
     * two ahead of page; baseTimer counts seconds since initTime last started.
     */
    private int page = 1, dataPage = 1, baseTimer = 0;
    private boolean isInit = false;
    /**
     * Disk cache holding the first page of the latest round under the key "BbsSquare1", read back
     * by initCache on start.
     */
    private ACache aCache;
    /**
     * Prefetch buffers: once filled, cacheLists1 holds page + 1 and cacheLists2 holds page + 2;
     * onRefresh empties both.
     */
    private List<BbsListBean> cacheLists1, cacheLists2;
    /**
     * Gate for refresh(). It is false while a refresh started from refresh() is running, and is
     * set back to true 1.5 s after its first page arrives, at once when that page is empty or no
     * network is available, or on any API error.
     */
    private boolean isrefresh = true;
    /**
     * Whole seconds since the epoch, sent as current_time with every page request; it is reset
     * only on start, reload and pull-to-refresh, so all pages of one round carry the same value.
     */
    private int postTime;
    /**
     * refreshTag rises on each pull-to-refresh and goes out with each request so setData can
     * ignore answers from an older round; initPage is the random first page of the current round,
     * from 1 to 10.
     */
    private int refreshTag = 1, initPage = 1;
    /**
     * 计时相关
     */
    private Handler mTimeHandler;

    /**
     * Time of the last like tap in milliseconds, written by the like listener.
     */
    private long lastClickTime;//点赞时间

    /**
     * Sets up state and views, shows cached rows, schedules the first refresh and subscribes to
     * note events; initView must run before initCache, because initCache notifies the adapter that
     * initView creates.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        lists = new ArrayList<>();
        cacheLists1 = new ArrayList<>();
        cacheLists2 = new ArrayList<>();
        accountManager = AccountManager.getInstance(getActivity());
        // One reply window is made per fragment and reused for every comment; the comment listener
        // fills in its target note each time.
        replyBbsPopWindows = new ReplyBbsPopWindows(getActivity());
        aCache = ACache.get(getActivity());
        /**初始化设置随机数，在做加载更多时，随机加载一页，加大数据随机性**/
        Random random = new Random();
        // nextInt(10) gives 0 to 9, so the first page is 1 to 10; page and dataPage start on it so
        // setData treats the first answer as the round's first page.
        initPage = random.nextInt(10) + 1;
        page = initPage;
        dataPage = initPage;
        broccoli = new Broccoli();
        // Dividing milliseconds by 1000 gives whole seconds, which fit in an int.
        postTime = (int) (System.currentTimeMillis() / 1000);
        initView();

        initCache();

        // Starts a refresh after 1500 ms, which runs onRefresh and requests the first page; until
        // then the cached rows stay on screen.
        refreshLayout.autoRefresh(1500);

        /**点赞成功**/
        BusProvider.getBus().subscribe(this, new RxBus.Callback<LikeFavSuccess>() {
            @Override
            public void onEvent(LikeFavSuccess likeFavSuccess) {
                // Matches rows by diary id compared as strings and skips rows without a note bean,
                // such as recommendation rows; the new like count is the event's getCmnt_nums
                // value, and Integer.parseInt throws on text that is not a number.
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getBbsNoteBean() != null && (lists.get(i).getBbsNoteBean().getDiary_id() + "").equals(likeFavSuccess.getId())) {
                        lists.get(i).getBbsNoteBean().setLike_status(1);
                        String favNums = likeFavSuccess.getCmnt_nums();
                        lists.get(i).getBbsNoteBean().setFav_nums(Integer.parseInt(favNums));
                        attentionRecommendAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        /**取消点赞成功**/
        BusProvider.getBus().subscribe(this, new RxBus.Callback<OrderLikeSuccess>() {
            @Override
            public void onEvent(OrderLikeSuccess orderLikeSuccess) {
                // Same matching as the like callback, but sets like_status back to 0 and takes the
                // new count from the event.
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getBbsNoteBean() != null && (lists.get(i).getBbsNoteBean().getDiary_id() + "").equals(orderLikeSuccess.getId())) {
                        lists.get(i).getBbsNoteBean().setLike_status(0);
                        String favNums = orderLikeSuccess.getCmnt_nums();
                        lists.get(i).getBbsNoteBean().setFav_nums(Integer.parseInt(favNums));
                        attentionRecommendAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        /**评论/回复成功**/
        BusProvider.getBus().subscribe(this, new RxBus.Callback<CumFavSuccess>() {
            @Override
            public void onEvent(CumFavSuccess cumFavSuccess) {
                // Sets the comment count to the event's count plus one, so an event carrying 4
                // leaves 5 on the row.
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getBbsNoteBean() != null && (lists.get(i).getBbsNoteBean().getDiary_id() + "").equals(cumFavSuccess.getId())) {
                        String cmntNums = cumFavSuccess.getCmnt_nums();
                        lists.get(i).getBbsNoteBean().setCmnt_nums(Integer.parseInt(cmntNums) + 1);
                        attentionRecommendAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        /**转发成功**/
        BusProvider.getBus().subscribe(this, new RxBus.Callback<TransmitSuccess>() {
            @Override
            public void onEvent(TransmitSuccess transmitSuccess) {
                // The forward count is raised by one from the row's own value; the event gives
                // only the id.
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getBbsNoteBean() != null && (lists.get(i).getBbsNoteBean().getDiary_id() + "").equals(transmitSuccess.getId())) {
                        int forwardNums = lists.get(i).getBbsNoteBean().getForward_nums();
                        lists.get(i).getBbsNoteBean().setForward_nums(forwardNums + 1);
                        attentionRecommendAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        /**删除笔记**/
        BusProvider.getBus().subscribe(this, new RxBus.Callback<ClearDynamicSuccess>() {
            @Override
            public void onEvent(ClearDynamicSuccess clearDynamicSuccess) {
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getBbsNoteBean() != null && (lists.get(i).getBbsNoteBean().getDiary_id() + "").equals(clearDynamicSuccess.getId())) {
                        // After removing by index, i is stepped back so the loop revisits the same
                        // index, which now holds the next row; without that the next row would be
                        // skipped.
                        lists.remove(i);
                        i--;
                        attentionRecommendAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        /**删除评论**/
        BusProvider.getBus().subscribe(this, new RxBus.Callback<ClearCumFavSuccess>() {
            @Override
            public void onEvent(ClearCumFavSuccess clearCumFavSuccess) {
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getBbsNoteBean() != null && (lists.get(i).getBbsNoteBean().getDiary_id() + "").equals(clearCumFavSuccess.getDiary_id())) {
                        // Looks inside the matching note for the comment whose id equals the event
                        // id, removes it and lowers the note's comment count by one.
                        for (int k = 0; k < lists.get(i).getBbsNoteBean().getComments().size(); k++) {
                            if ((lists.get(i).getBbsNoteBean().getComments().get(k).getId() + "").equals(clearCumFavSuccess.getId())) {
                                lists.get(i).getBbsNoteBean().getComments().remove(k);
                                int cmntNums = lists.get(i).getBbsNoteBean().getCmnt_nums();
                                lists.get(i).getBbsNoteBean().setCmnt_nums(cmntNums - 1);
                                attentionRecommendAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
        loadinglayout.setEmptyText("暂无数据");
        // Reload from the loading layout stamps a new request time and requests dataPage with
        // isNetError true; setData then restarts the seconds timer when that answer is the round's
        // first page and lists is empty.
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                postTime = (int) (System.currentTimeMillis() / 1000);
                getData(true);
            }
        });
    }

    /**
     * Fills lists from the disk copy of the last first page, when one exists and is non-empty, so
     * rows appear before the network answers; setData clears lists again when the new first page
     * arrives.
     */
    public void initCache() {
        List<BbsListBean> cacheList = (List<BbsListBean>) aCache.getAsObject("BbsSquare1");
        if (cacheList != null && cacheList.size() > 0) {
            lists.addAll(cacheList);
            attentionRecommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Wires the adapter, its layout manager and every row callback; each callback reads lists by
     * position, so positions must match the adapter's rows.
     */
    private void initView() {
        attentionRecommendAdapter = new BbsListAdapter(lists, getActivity());
        mAttentionRecommendRecyclerview.setAdapter(attentionRecommendAdapter);
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        mAttentionRecommendRecyclerview.setLayoutManager(layout);

        refreshLayout.setOnRefreshListener(this);

        // Paging runs through the adapter's load-more module below, not through the refresh
        // layout.
        refreshLayout.setEnableLoadMore(false);
        // Called by the adapter near the end of the list. It advances page and dataPage together,
        // shows one buffered page and requests the next, so two pages stay ahead. Example:
        // initPage 4 with pages 5 and 6 buffered; here page becomes 5 and dataPage 7, page 5 is
        // appended and page 7 requested; when page 7 arrives, setData sees 7 - 5 = 2, moves page 6
        // into cacheLists1 and keeps page 7 in cacheLists2.
        attentionRecommendAdapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                dataPage++;
                if (cacheLists1 != null && cacheLists1.size() > 0) {
                    //笔记
                    lists.addAll(cacheLists1);
                    attentionRecommendAdapter.notifyDataSetChanged();
                    if (cacheLists1.size() < 5) {
                        attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    cacheLists1.clear();
                    refreshLayout.finishRefresh();
                    attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                    // Requests dataPage, now two ahead of page, to refill the buffer behind the
                    // page just shown.
                    getData(false);
                } else if (cacheLists2 != null && cacheLists2.size() > 0) {
                    // cacheLists1 is empty but cacheLists2 holds a page, so that page is moved up
                    // and shown the same way, leaving both buffers empty until the request below
                    // answers.
                    cacheLists1.addAll(cacheLists2);
                    cacheLists2.clear();
                    //笔记
                    lists.addAll(cacheLists1);
                    attentionRecommendAdapter.notifyDataSetChanged();
                    if (cacheLists1.size() < 5) {
                        attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    cacheLists1.clear();
                    refreshLayout.finishRefresh();
                    attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                    getData(false);
                } else {
                    // No page is buffered yet, so nothing is appended and both counters are set
                    // back; only the toast is shown.
                    page--;
                    dataPage--;
                    ToastView.toast(context, "下拉太快了，休息一下吧");
                }
            }
        });

        /**笔记详情**/
        attentionRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only note rows (type 1) open the detail screen and activity rows (type 5) open a
                // web page; taps on other row types do nothing.
                if (lists.get(position).getItemType() == 1) {
                    BbsInfoActivity.show(getActivity(), lists.get(position).getBbsNoteBean().getDynamic_id() + "", 1, lists.get(position).getBbsNoteBean().getImg_arr(), lists.get(position).getBbsNoteBean().getContent(), lists.get(position).getBbsNoteBean().getTopic(), lists.get(position).getBbsNoteBean().getUser().getNickname(), lists.get(position).getBbsNoteBean().getUser().getAvatar(), lists.get(position).getBbsNoteBean().getUser().getSign(), lists.get(position).getBbsNoteBean().getCmnt_nums(), lists.get(position).getBbsNoteBean().getTime_stamp(), lists.get(position).getBbsNoteBean().getForward_nums(), lists.get(position).getBbsNoteBean().getFav_nums());
                } else if (lists.get(position).getItemType() == 5) {
                    AdWebActivity.show(context, lists.get(position).getBbsActivityBean().getApp_url(), lists.get(position).getBbsActivityBean().getName(), lists.get(position).getBbsActivityBean().getId() + "");
                }
            }
        });

        /**跳转转发**/
        attentionRecommendAdapter.setTranmsitListener(new BbsListAdapter.tranmsitListener() {
            @Override
            public void onTranmsitStatus(String content, String forwardCardInfo, String time) {
                TransmitActivity.show(context, content, forwardCardInfo, time);
            }
        });

        /**话题点击**/
        attentionRecommendAdapter.setBbsTopicListener(new BbsListAdapter.bbsTopicListener() {
            @Override
            public void onbbsTopic(int position, String topic) {
                // Opens the detail screen with the tapped topic text as its first id argument
                // instead of the note's dynamic id; the other details come from the note at that
                // position.
                BbsInfoActivity.show(context, topic + "", 1, lists.get(position).getBbsNoteBean().getImg_arr(), lists.get(position).getBbsNoteBean().getContent(), lists.get(position).getBbsNoteBean().getTopic(), lists.get(position).getBbsNoteBean().getUser().getNickname(), lists.get(position).getBbsNoteBean().getUser().getAvatar(), lists.get(position).getBbsNoteBean().getUser().getSign(), lists.get(position).getBbsNoteBean().getCmnt_nums(), lists.get(position).getBbsNoteBean().getTime_stamp(), lists.get(position).getBbsNoteBean().getForward_nums(), lists.get(position).getBbsNoteBean().getFav_nums());
            }
        });

        /**关注成功**/
        attentionRecommendAdapter.setAttentionSuccessListener(new BbsListAdapter.AttentionStatusListener() {
            @Override
            public void onAttentionStatus(int position) {
                // When the author is already followed (user_attention 1) the button opens a chat
                // with that user; otherwise it sends a follow request with attentionType 1.
                if (lists.get(position).getBbsNoteBean().getUser_attention() == 1) {
                    /**聊天**/
                    ChatActivity.navToChat(getActivity(), lists.get(position).getBbsNoteBean().getUser().getIm_id(), 1, lists.get(position).getBbsNoteBean().getUser().getNickname(), lists.get(position).getBbsNoteBean().getUser().getAvatar(), 0, lists.get(position).getBbsNoteBean().getUser().getUid());
                } else {
                    addAttention(position);
                }
            }
        });

        /**评论**/
        attentionRecommendAdapter.setsendCommentListener(new BbsListAdapter.sendCommentListener() {
            @Override
            public void onAttentionStatus(int position) {
                // Forces the soft keyboard up before showing the reply window, then tells the
                // window which note and dynamic the comment belongs to.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(getView(), InputMethodManager.SHOW_FORCED);
                replyBbsPopWindows.show();
                replyBbsPopWindows.setUserInfo(lists.get(position).getBbsNoteBean().getDiary_id(), "评论 " + lists.get(position).getBbsNoteBean().getUser().getNickname(), 1, lists.get(position).getBbsNoteBean().getDynamic_id());
            }
        });

        /**点赞，取消点赞**/
        attentionRecommendAdapter.setLikeListener(new BbsListAdapter.likeListener() {
            @Override
            public void onLikeStatus(int position) {
                // Toggles by the row's current like_status: 1 sends an unlike, any other value a
                // like. The row is not changed here; the LikeFavSuccess and OrderLikeSuccess bus
                // callbacks update it.
                if (lists.get(position).getBbsNoteBean().getLike_status() == 1) {
                    cancelLike(position);
                } else {
                    addLike(position);
                }
                lastClickTime = System.currentTimeMillis();
            }
        });

        /**分享弹窗**/
        attentionRecommendAdapter.setShareListener(new BbsListAdapter.shareListener() {
            @Override
            public void onshare(int position) {
                /**获取分享信息**/
                ShareId = lists.get(position).getBbsNoteBean().getDynamic_id() + "";
                // Captures the note's ids and share texts when the share request is sent, because
                // Share reads these fields once setShareResult runs.
                mDiary_id = lists.get(position).getBbsNoteBean().getDiary_id() + "";
                Map<String, String> getBbsShareInfoMap = new HashMap<>();
                getBbsShareInfoMap.put("dynamic_id", lists.get(position).getBbsNoteBean().getDynamic_id() + "");
                getBbsShareInfoMap.put("uid", accountManager.getAccount().getUid() + "");
                // isTran is true when the note's author is not the current user.
                isTran = lists.get(position).getBbsNoteBean().getUid() != accountManager.getAccount().getUid();
                getP().getBbsShareInfo(getActivity(), getBbsShareInfoMap);
                if (!TextUtils.isEmpty(lists.get(position).getBbsNoteBean().getContent())) {
                    msgTitle = lists.get(position).getBbsNoteBean().getContent();
                } else {
                    msgTitle = "我发布了一篇动态，快来看一看！";
                }
                // The thumbnail is the note's first image thumb, or, when it has no images, one of
                // four fixed images; Math.random() * 4 lies in [0, 4), so the cast picks index 0
                // to 3.
                if (lists.get(position).getBbsNoteBean().getImg_arr() != null && lists.get(position).getBbsNoteBean().getImg_arr().size() > 0) {
                    msgThumb = GetImagePathsUitils.getThumbs(lists.get(position).getBbsNoteBean().getImg_arr()).get(0);
                } else {
                    String[] urls = {
                            "https://assets.example/app_image/bbs_share2.png",
                            "https://assets.example/app_image/bbs_share3.png",
                            "https://assets.example/app_image/bbs_share4.png",
                            "https://assets.example/app_image/bbs_share5.png",
                    };
                    msgThumb = urls[((int) (Math.random() * 4))];
                }
            }

        });

        /**发送评论**/
        replyBbsPopWindows.setOnSendListener(new ReplyBbsPopWindows.OnSendListener() {
            @Override
            public void sendComment(String content, int diary_id, int dynamic_id) {
                // Sends the comment with the ids the reply window was given in the comment
                // listener; sendCommentResult updates the row once the presenter reports success.
                Map<String, String> sendCommentMap = new HashMap<>();
                sendCommentMap.put("uid", accountManager.getAccount().getUid() + "");
                sendCommentMap.put("diary_id", diary_id + "");
                sendCommentMap.put("content", content);
                sendCommentMap.put("dynamic_id", dynamic_id + "");
                getP().sendComment(getActivity(), sendCommentMap, "");
                if (replyBbsPopWindows.isShowing()) {
                    replyBbsPopWindows.dismiss();
                }
            }
        });

        /**前往详情**/
        attentionRecommendAdapter.setBbsinfoListener(new BbsListAdapter.bbsInfoListener() {
            @Override
            public void onbbsInfo(int position) {
                // Only note rows open details from this callback.
                if (lists.get(position).getItemType() == 1) {
                    BbsInfoActivity.show(getActivity(), lists.get(position).getBbsNoteBean().getDynamic_id() + "", 1, lists.get(position).getBbsNoteBean().getImg_arr(), lists.get(position).getBbsNoteBean().getContent(), lists.get(position).getBbsNoteBean().getTopic(), lists.get(position).getBbsNoteBean().getUser().getNickname(), lists.get(position).getBbsNoteBean().getUser().getAvatar(), lists.get(position).getBbsNoteBean().getUser().getSign(), lists.get(position).getBbsNoteBean().getCmnt_nums(), lists.get(position).getBbsNoteBean().getTime_stamp(), lists.get(position).getBbsNoteBean().getForward_nums(), lists.get(position).getBbsNoteBean().getFav_nums());
                }

            }
        });

        /**话题点击**/
        attentionRecommendAdapter.setBbsTopicListener(new BbsListAdapter.bbsTopicListener() {
            @Override
            public void onbbsTopic(int position, String topic) {
                BbsInfoActivity.show(context, topic + "", 1, lists.get(position).getBbsNoteBean().getImg_arr(), lists.get(position).getBbsNoteBean().getContent(), lists.get(position).getBbsNoteBean().getTopic(), lists.get(position).getBbsNoteBean().getUser().getNickname(), lists.get(position).getBbsNoteBean().getUser().getAvatar(), lists.get(position).getBbsNoteBean().getUser().getSign(), lists.get(position).getBbsNoteBean().getCmnt_nums(), lists.get(position).getBbsNoteBean().getTime_stamp(), lists.get(position).getBbsNoteBean().getForward_nums(), lists.get(position).getBbsNoteBean().getFav_nums());
            }
        });

        /**关注成功**/
        attentionRecommendAdapter.setbbsUserAttentionListener(new BbsListAdapter.bbsUserAttentionListener() {
            @Override
            public void onAttention(String title, int position, int postions) {
                // Follow from a user-recommendation row: position is the row, postions the user
                // inside it, and attentionType 2 tells getResult to update that row's user list.
                Map<String, String> addAttentionMap = new HashMap<>();
                addAttentionMap.put("from_uid", accountManager.getAccount().getUid() + "");
                addAttentionMap.put("to_uid", lists.get(position).getBbsUserBeans().get(postions).getUid() + "");
                getP().addAttention(getActivity(), addAttentionMap, lists.get(position).getBbsUserBeans().get(postions).getUid(), position, 2);
            }
        });

        attentionRecommendAdapter.setOnTimingStudyListener(new BbsListAdapter.onTimingStudyListener() {
            @Override
            public void onTimingStudy(View view, TimingStudyResultBean timingStudyResultBean, int position) {
                // study_type 3 opens a live room and 2 a timing room by id; 1 asks the presenter
                // whether the user is in the crowd, passing the bean along for
                // getAddCrowdStatusResult. Other values do nothing.
                if (timingStudyResultBean.getStudy_type() == 3) {
                    RoomLiveActivity.show(context, timingStudyResultBean.getData().getRoom_id() + "");
                } else if (timingStudyResultBean.getStudy_type() == 2) {
                    TimingRoomActivity.show(context, timingStudyResultBean.getData().getTiming_room_id() + "");
                } else if (timingStudyResultBean.getStudy_type() == 1) {
                    Map<String, String> getAddCrowdStatusMap = new HashMap<>();
                    getAddCrowdStatusMap.put("uid", accountManager.getAccount().getUid() + "");
                    getAddCrowdStatusMap.put("crowd_id", timingStudyResultBean.getData().getId() + "");
                    getP().getAddCrowdStatus(context, getAddCrowdStatusMap, timingStudyResultBean);
                }
            }
        });
    }

    /**
     * Handles the crowd status answer for a timing row: status 1 opens the study crowd screen, any
     * other status the crowd info screen, and a null result opens nothing.
     */
    public void getAddCrowdStatusResult(AddCrowdStatusResult addCrowdStatusResult, TimingStudyResultBean timingStudyResultBean) {
        if (addCrowdStatusResult.getResult() != null) {
            if (addCrowdStatusResult.getResult().getStatus() == 1) {
                StudyCrowdInfoActivity.show(context, timingStudyResultBean.getData().getId() + "",
                        timingStudyResultBean.getData().getGroup_id(),
                        timingStudyResultBean.getData().getName());
            } else {
                CrowdOpenBean crowdOpenBean = new CrowdOpenBean();
                crowdOpenBean.setId(timingStudyResultBean.getData().getId());
                CrowdInfoActivity.show(context, crowdOpenBean);
            }
        }
    }

    /**
     * Follow request for the author of a note row; attentionType 1 makes getResult update every
     * note row whose author uid matches.
     */
    public void addAttention(int position) {
        Map<String, String> addAttentionMap = new HashMap<>();
        addAttentionMap.put("from_uid", accountManager.getAccount().getUid() + "");
        addAttentionMap.put("to_uid", lists.get(position).getBbsNoteBean().getUser().getUid() + "");
        getP().addAttention(getActivity(), addAttentionMap, lists.get(position).getBbsNoteBean().getUser().getUid(), position, 1);
    }

    /**
     * Unfollow request for a note row's author, passing the author's uid to the presenter.
     */
    public void cancelAttention(int position) {
        Map<String, String> cancelAttentionMap = new HashMap<>();
        cancelAttentionMap.put("from_uid", accountManager.getAccount().getUid() + "");
        cancelAttentionMap.put("to_uid", lists.get(position).getBbsNoteBean().getUser().getUid() + "");
        getP().cancelAttention(getActivity(), cancelAttentionMap, lists.get(position).getBbsNoteBean().getUser().getUid());
    }

    /**
     * Stores the row and sends a like request with the note's dynamic id, diary id and the current
     * uid.
     */
    public void addLike(int position) {
        likePos = position;
        Map<String, String> addLikeMap = new HashMap<>();
        addLikeMap.put("dynamic_id", lists.get(position).getBbsNoteBean().getDynamic_id() + "");
        addLikeMap.put("diary_id", lists.get(position).getBbsNoteBean().getDiary_id() + "");
        addLikeMap.put("uid", accountManager.getAccount().getUid() + "");
        getP().addLike(getActivity(), addLikeMap);
    }

    /**
     * Same request body as addLike, sent to the unlike call.
     */
    public void cancelLike(int position) {
        likePos = position;
        Map<String, String> cancelLikeMap = new HashMap<>();
        cancelLikeMap.put("dynamic_id", lists.get(position).getBbsNoteBean().getDynamic_id() + "");
        cancelLikeMap.put("diary_id", lists.get(position).getBbsNoteBean().getDiary_id() + "");
        cancelLikeMap.put("uid", accountManager.getAccount().getUid() + "");
        getP().cancelLike(getActivity(), cancelLikeMap);
    }

    /**
     * 点赞
     *
     * @param bbsDynamicLike
     * @param type
     */
    public void getLikeResult(BaseModel bbsDynamicLike, int type) {
    }

    /**
     * 关注
     *
     * @param baseModel
     * @param type
     */
    public void getResult(BaseModel baseModel, int type, int uid, int position, int attentionType) {
        // type picks the toast and the new user_attention value: 1 sets it to 1, 2 sets it to 0,
        // and any other type changes no row but still redraws.
        if (type == 1) {
            ToastView.toast(context, "关注成功");
        } else if (type == 2) {
            ToastView.toast(context, "已取消关注");
        }
        // attentionType 2 updates only the user list in the given row, matching by uid; otherwise
        // every note row whose author uid matches is updated, so all notes by one author switch
        // together. Example: with three notes by uid 42, one follow sets user_attention 1 on all
        // three.
        if (attentionType == 2) {
            for (int i = 0; i < lists.get(position).getBbsUserBeans().size(); i++) {
                if (lists.get(position).getBbsUserBeans().get(i).getUid() == uid) {
                    if (type == 1) {
                        lists.get(position).getBbsUserBeans().get(i).setUser_attention(1);
                    } else if (type == 2) {
                        lists.get(position).getBbsUserBeans().get(i).setUser_attention(0);
                    }
                }
            }
        } else {
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getItemType() == 1) {
                    if (lists.get(i).getBbsNoteBean().getUid() == uid) {
                        if (type == 1) {
                            lists.get(i).getBbsNoteBean().setUser_attention(1);
                        } else if (type == 2) {
                            lists.get(i).getBbsNoteBean().setUser_attention(0);
                        }
                    }
                }
            }
        }
        attentionRecommendAdapter.notifyDataSetChanged();
    }

    /**
     * 发表评论
     *
     * @param sendCommentResult
     */
    public void sendCommentResult(SendCommentResult sendCommentResult, String content) {
        /**发送动态消息**/
        SendDynamicMsg.sendDynamicMsg(getActivity(), 1507, content);
        // Finds each note row with the new comment's diary id, appends a comment built from the
        // server result and the current account, raises the count by one and clears the reply box.
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getBbsNoteBean() != null) {
                // The result carries its ids as strings, so each is parsed with Integer.parseInt
                // before comparing or storing.
                if (lists.get(i).getBbsNoteBean().getDiary_id() == Integer.parseInt(sendCommentResult.getResult().getDiary_id())) {
                    AttentionCommentBean attentionCommentBean = new AttentionCommentBean();
                    attentionCommentBean.setAuthor_uid(sendCommentResult.getResult().getAuthor_uid());
                    attentionCommentBean.setContent(sendCommentResult.getResult().getContent());
                    attentionCommentBean.setCreate_time(sendCommentResult.getResult().getCreate_time());
                    attentionCommentBean.setDiary_id(Integer.parseInt(sendCommentResult.getResult().getDiary_id()));
                    attentionCommentBean.setDynamic_id(Integer.parseInt(sendCommentResult.getResult().getDynamic_id()));
                    attentionCommentBean.setId(Integer.parseInt(sendCommentResult.getResult().getId()));
                    attentionCommentBean.setUid(Integer.parseInt(sendCommentResult.getResult().getUid()));
                    attentionCommentBean.setUpdate_time(sendCommentResult.getResult().getUpdate_time());
                    AttentionCommentBean.UserBeanXX userBeanXX = new AttentionCommentBean.UserBeanXX();
                    userBeanXX.setAvatar(accountManager.getAccount().getAvatar());
                    userBeanXX.setIm_id(content);
                    userBeanXX.setNickname(accountManager.getAccount().getNickname());
                    userBeanXX.setSex(accountManager.getAccount().getSex());
                    userBeanXX.setSign(accountManager.getAccount().getSign());
                    userBeanXX.setUid(accountManager.getAccount().getUid());
                    userBeanXX.setUsername(accountManager.getAccount().getUsername());
                    attentionCommentBean.setUser(userBeanXX);
                    lists.get(i).getBbsNoteBean().getComments().add(attentionCommentBean);
                    int cmntNums = lists.get(i).getBbsNoteBean().getCmnt_nums();
                    lists.get(i).getBbsNoteBean().setCmnt_nums(cmntNums + 1);
                    attentionRecommendAdapter.notifyDataSetChanged();
                    if (replyBbsPopWindows != null) {
                        replyBbsPopWindows.clearEdit();
                    }
                }
            }
        }
        ToastView.toast(context, "评论成功！");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention_reommend;
    }

    @Override
    public AttentionReommendPresent newP() {
        return new AttentionReommendPresent();
    }

    /**
     * 列表请求错误
     *
     * @param mApiError
     */
    public void onListAPiError(NetError mApiError) {
        // Errors from the feed request: the refresh gate reopens and the placeholder layout hides
        // in every case, but the type-specific handling runs only while page equals initPage, that
        // is, before any load-more has advanced this round.
        isrefresh = true;
        attenrionRecommendPlaceholderLay.setVisibility(View.GONE);
        if (page == initPage) {
            // Type 2 clears the stored login and timing info, shows the server message and opens
            // the login welcome screen; the other branches set loading status 3 for type 6 and 2
            // otherwise, but only when lists is empty, so rows already shown stay visible.
            if (mApiError.getType() == 2) {
                AccountManager.getInstance(getActivity()).clearLoginInfo();
                TodoTipManager.getInstance(context).clearTimeInfo();
                ToastView.toast(context, mApiError.getMessage());
                LoginWelcomeActivity.show(getActivity());
            } else if (mApiError.getType() == 6) {
                if (lists.size() == 0) {
                    loadinglayout.setStatus(3);
                }
                refreshLayout.finishRefresh();
                attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                ToastView.toast(context, "网络出现问题了，请检查网络！");
            } else if (mApiError.getType() == 3) {
                if (lists.size() == 0) {
                    loadinglayout.setStatus(2);
                }
                refreshLayout.finishRefresh();
                attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                ToastView.toast(context, mApiError.getMessage());
            } else {
                if (lists.size() == 0) {
                    loadinglayout.setStatus(2);
                }
                refreshLayout.finishRefresh();
                attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        // Ends the refresh animation for every error, including load-more errors that skip the
        // block above.
        refreshLayout.finishRefresh();
    }

    /**
     * With no network (getNetWorkState returns -1) it reopens the refresh gate and ends both
     * loading states; otherwise it asks the presenter for page dataPage, passing refreshTag so
     * setData can check which round the answer belongs to.
     */
    public void getData(boolean isNetError) {
        if (NetUtil.getNetWorkState(getActivity()) == -1) {
            isrefresh = true;
            ToastView.toast(context, "请检查网络");
            refreshLayout.finishRefresh();
            attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            Map<String, String> getAttentionListMap = new HashMap<>();
            getAttentionListMap.put("page", dataPage + "");
            getAttentionListMap.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
            // init_page and current_time stay fixed for a round, so every page of one round is
            // requested with the same start page and timestamp.
            getAttentionListMap.put("init_page", initPage + "");
            getAttentionListMap.put("current_time", postTime + "");
            getP().getAttentionListList(getActivity(), getAttentionListMap, isNetError, refreshTag);
            loadinglayout.setStatus(0);
        }
    }

    /**
     * Receives one page. refreshCode must equal refreshTag, or the page is from an older round and
     * is dropped. The first page of a round replaces lists and the disk cache; later pages go to
     * cacheLists1, cacheLists2 or, when lists is empty, straight to lists. While answers are
     * non-empty and dataPage is not two ahead of page, it requests the next dataPage, so one round
     * fetches three pages in a row.
     */
    public void setData(List<BbsListBean> data, boolean isNetError, int refreshCode) {
        if (refreshCode != refreshTag) {
            return;
        }
        // An empty first page reopens the refresh gate here, since no rows arrive to reopen it
        // further down.
        if (data.size() == 0 && page == initPage) {
            isrefresh = true;
        }
        // Both counters on initPage mark the round's first page: lists is cleared even when data
        // is empty, and the page is saved for initCache.
        if (page == initPage && dataPage == initPage) {
            lists.clear();
            aCache.put("BbsSquare1", (Serializable) data);
        }
        if (dataPage == initPage) {
            cacheLists2.clear();
        }
        if (data.size() == 0 && dataPage == 1) {

        } else if (dataPage == initPage) {
            // On the round's first page with nothing shown and isNetError true, as reload passes
            // it, baseTimer restarts from 0; makeList stamps that value on timing beans.
            if (lists.size() == 0 && isNetError == true) {
                baseTimer = 0;
                initTime();
            }
        }
        // Past the first page, with both buffers empty and an empty answer, the load-more state is
        // ended since nothing is left to show.
        if (page != initPage && dataPage != initPage && cacheLists1.size() == 0 && cacheLists2.size() == 0 && data.size() == 0) {
            attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
        }
        if (data != null && data.size() > 0) {
            // An empty lists means nothing is shown yet, so the page goes straight to the screen
            // instead of into a buffer.
            if (lists.size() == 0) {
                if (page == initPage) {
                    if (refreshCode == refreshTag) {
                        attenrionRecommendPlaceholderLay.setVisibility(View.GONE);
                        lists.addAll(data);
                        Log.i("eeeeeeeeeee", "getData: ---------" + dataPage + "--->" + page);
                        attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                        // When refresh() started this round it closed the gate; the header then
                        // finishes after 1 s and the gate reopens after 1.5 s, so refresh() cannot
                        // start another round until then.
                        if (!isrefresh) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                                    refreshLayout.finishRefresh();

                                }
                            }, 1000); //延迟1s执行
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    isrefresh = true;
                                }
                            }, 1500); //延迟1.5s执行
                        } else {
                            attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                            refreshLayout.finishRefresh();
                        }
                        attentionRecommendAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Nothing shown yet although load-more has advanced page, so the answer is
                    // shown directly.
                    if(refreshCode == refreshTag){
                        attenrionRecommendPlaceholderLay.setVisibility(View.GONE);
                        lists.addAll(data);
                        attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                        refreshLayout.finishRefresh();
                        attentionRecommendAdapter.notifyDataSetChanged();
                    }
                    Log.i("eeeeeeeeeee", "getData: ---------" + dataPage + "--->" + page);
                }
            } else {
                // lists already has rows, so the gap between dataPage and page picks the slot: 1
                // goes to cacheLists1, 2 to cacheLists2, any other gap straight to lists. Example:
                // page 5 and dataPage 7 with cacheLists1 emptied by load-more: cacheLists2 (page
                // 6) moves up and data (page 7) takes its place.
                if (dataPage - page == 1) {
                    cacheLists1.addAll(data);
                } else if (dataPage - page == 2) {
                    if (cacheLists1.size() == 0) {
                        cacheLists1.addAll(cacheLists2);
                        cacheLists2.clear();
                        cacheLists2.addAll(data);
                    } else {
                        cacheLists2.clear();
                        cacheLists2.addAll(data);
                    }
                } else {
                    attenrionRecommendPlaceholderLay.setVisibility(View.GONE);
                    lists.addAll(data);
                    attentionRecommendAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                    if (cacheLists1.size() < 5) {
                        attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }
            // Keeps fetching until dataPage is two ahead of page; at a gap of 2 the chain stops
            // and the next request comes from load-more.
            if (dataPage - page != 2) {
                dataPage++;
                getData(false);
            }
            attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
        }
        if (data.size() == 0 && dataPage == 1) {

        } else if (dataPage == initPage) {
            lists.size();
        }
    }

    /**
     * Generic API errors end both loading states and reopen the refresh gate before the base class
     * handles them.
     */
    @Override
    public void onApiError(NetError error) {
        refreshLayout.finishRefresh();
        attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
        isrefresh = true;
        super.onApiError(error);
    }

    /**
     * 分享
     */
    private String title;
    private String SubTitle;
    private String thumb;
    private String url;

    private String msgTitle;
    private String msgThumb;
    private String ShareId;
    private boolean isTran;

    /**
     * Stores the share title, description, icon and page link from the presenter's answer, then
     * starts the permission check that leads to Share.
     */
    public void setShareResult(BbsShareResult bbsShareResult) {
        title = bbsShareResult.getResult().getShare_title();
        SubTitle = bbsShareResult.getResult().getShare_describe();
        thumb = bbsShareResult.getResult().getShare_icon();
        url = bbsShareResult.getResult().getShare_h5();
        CheckPermission();
    }

    /**
     * 权限相关
     */
    public void CheckPermission() {
        // From Android 6.0 it asks for both permissions first and shares only when all are
        // granted; a permanent denial opens the permission settings and a plain denial does
        // nothing. Older versions share at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(context)
                    .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Share();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });
        } else {
            Share();
        }
    }

    /**
     * 显示分享弹窗
     */
    private ShareBoardBbsPopWindows shareBoardPopWindows;

    public void Share() {
        // Shares only when the answer carried a link; an empty description gets a default text,
        // and Html.fromHtml turns any markup in it into plain text.
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(SubTitle)) {
                SubTitle = "星光自习室，让考研变简单";
            }
            // The window gets both the server's share data and the note's own title, thumb and ids
            // captured in onshare; its report callback is empty.
            shareBoardPopWindows = new ShareBoardBbsPopWindows(getActivity(), title, url, Html.fromHtml(SubTitle).toString(), mDiary_id, thumb, ShareId, msgTitle, msgThumb, 1, umShareListener, new ShareBoardPopWindows.onReportListener() {
                @Override
                public void oReportClick(int position) {

                }
            }, isTran);
            shareBoardPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Anchored at the bottom centre of the fragment's root frame, looked up through the
            // activity.
            shareBoardPopWindows.showAtLocation((View) getActivity().findViewById(R.id.attention_recommend_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 分享监听
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // All four callbacks are empty, so the start, success, error and cancel of a share show
        // nothing here.
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * 刷新列表
     */
    public void refresh() {
        // Public entry to start a new round: it acts only while the gate is open and the list view
        // is bound, scrolls to the top and lets autoRefresh call onRefresh. Closing the gate marks
        // that refresh() started the round, so setData delays the end of the header animation.
        if (isrefresh) {
            if (mAttentionRecommendRecyclerview != null) {
                mAttentionRecommendRecyclerview.scrollToPosition(0);
                refreshLayout.autoRefresh();
                isrefresh = false;
            }
        }

    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Refresh-layout load-more path: advances only page, shows cacheLists1 if it holds rows,
        // then requests dataPage unchanged; initView turns this path off with
        // setEnableLoadMore(false).
        page++;
        if (cacheLists1 != null && cacheLists1.size() > 0) {
            //笔记
            lists.addAll(cacheLists1);
            attentionRecommendAdapter.notifyDataSetChanged();
            if (cacheLists1.size() < 5) {
                attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
            }
            cacheLists1.clear();
            attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
            refreshLayout.finishRefresh();
        }
        getData(false);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts a new round: raising refreshTag makes setData ignore answers still pending from
        // the last round, a fresh random start page gives different content, the buffers are
        // emptied and a new timestamp is taken before the first page is requested.
        refreshTag++;
        /**初始化设置随机数，在做加载更多时，随机加载一页，加大数据随机性**/
        Random random = new Random();
        initPage = random.nextInt(10) + 1;
        page = initPage;
        dataPage = initPage;
        cacheLists1.clear();
        cacheLists2.clear();
        postTime = (int) (System.currentTimeMillis() / 1000);
        getData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getUserVisibleHint();
    }

    @Override
    public void onDestroy() {
        // Stops the seconds timer and unsubscribes every bus callback registered in initData, so
        // none runs after the fragment is destroyed.
        if (mTimeHandler != null) {
            mTimeHandler.removeCallbacksAndMessages(null);
        }
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }


    /**
     * 整理数据，组合成对应的item
     *
     * @param data
     * @return
     */
    public List<BbsListBean> makeList(BbsSquareList data) {
        // Turns one server answer into rows: each diary becomes a note row (type 1), then each
        // non-empty side list becomes one extra row inserted at index 2. Extra rows are added only
        // when at least five rows exist, so answers with fewer than five diaries get none. Since
        // each insert goes to index 2, later ones land above earlier ones: with five diaries and
        // all six lists, the order is d0, d1, type 7, 6, 5, 4, 3, 2, d2, d3, d4.
        List<BbsListBean> bbsListBeans = new ArrayList<>();
        if (data.getDiary_list() != null && data.getDiary_list().size() > 0) {
            /**item1最先加载**/
            for (int i = 0; i < data.getDiary_list().size(); i++) {
                BbsListBean bbsListBeanTemp = new BbsListBean();
                bbsListBeanTemp.setItemType(1);
                bbsListBeanTemp.setBbsNoteBean(data.getDiary_list().get(i));
                bbsListBeanTemp.setUnderway_study(data.getDiary_list().get(i).getUnderway_study());
                bbsListBeans.add(bbsListBeanTemp);
            }
            /**总共展示是5个item，这里要加判断**/
            if (data.getUser_list() != null && data.getUser_list().size() > 0 && bbsListBeans.size() >= 5) {
                BbsListBean bbsListBeanTemp = new BbsListBean();
                bbsListBeanTemp.setItemType(2);
                bbsListBeanTemp.setBbsUserBeans(data.getUser_list());
                bbsListBeans.add(2, bbsListBeanTemp);
            }

            if (data.getTopic_list() != null && data.getTopic_list().size() > 0 && bbsListBeans.size() >= 5) {
                BbsListBean bbsListBeanTemp = new BbsListBean();
                bbsListBeanTemp.setItemType(3);
                bbsListBeanTemp.setBbsTopicBeans(data.getTopic_list());
                bbsListBeans.add(2, bbsListBeanTemp);
            }

            if (data.getTiming_list() != null && data.getTiming_list().size() > 0 && bbsListBeans.size() >= 5) {
                BbsListBean bbsListBeanTemp = new BbsListBean();
                bbsListBeanTemp.setItemType(4);
                for (int i = 0; i < data.getTiming_list().size(); i++) {
                    // Each timing bean gets the current baseTimer count of seconds.
                    data.getTiming_list().get(i).setBaseTimer(baseTimer);
                }
                bbsListBeanTemp.setBbsTimeBeans(data.getTiming_list());
                bbsListBeans.add(2, bbsListBeanTemp);
            }

            if (data.getActivity_list() != null && data.getActivity_list().size() > 0 && bbsListBeans.size() >= 5) {
                BbsListBean bbsListBeanTemp = new BbsListBean();
                bbsListBeanTemp.setItemType(5);
                // Only the first entry of the activity list becomes a row.
                bbsListBeanTemp.setBbsActivityBean(data.getActivity_list().get(0));
                bbsListBeans.add(2, bbsListBeanTemp);
            }

            if (data.getRoom_list() != null && data.getRoom_list().size() > 0 && bbsListBeans.size() >= 5) {
                BbsListBean bbsListBeanTemp = new BbsListBean();
                bbsListBeanTemp.setItemType(6);
                bbsListBeanTemp.setBbsRoomBeans(data.getRoom_list());
                bbsListBeans.add(2, bbsListBeanTemp);
            }

            if (data.getExam_list() != null && data.getExam_list().size() > 0 && bbsListBeans.size() >= 5) {
                BbsListBean bbsListBeanTemp = new BbsListBean();
                bbsListBeanTemp.setItemType(7);
                bbsListBeanTemp.setBbsCalendarBeans(data.getExam_list());
                bbsListBeans.add(2, bbsListBeanTemp);
            }
        }
        return bbsListBeans;
    }

    /**
     * 初始化计时
     */
    public void initTime() {
        // Starts a one-second tick that raises baseTimer. The old handler's pending tick is
        // removed first; otherwise its self-repeating message would keep running beside the new
        // one and baseTimer would climb twice per second.
        if (mTimeHandler != null) {
            mTimeHandler.removeMessages(0);
        }
        // The no-argument Handler binds to the calling thread's looper, so this must run on a
        // thread with a looper, such as the main thread.
        mTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                baseTimer++;
                // Each tick schedules the next, so the count keeps running until initTime or
                // onDestroy removes the messages.
                this.sendMessageDelayed(Message.obtain(this, 0), 1000);
            }
        };

        Message message = Message.obtain(mTimeHandler, 0);
        mTimeHandler.sendMessageDelayed(message, 1000);
    }
}
