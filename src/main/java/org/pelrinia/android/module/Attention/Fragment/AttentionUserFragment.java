/*
 * Shows a feed of posts from followed users, with pull-to-refresh and paged loading, above a
 * horizontal header of live rooms, timing sessions and recommended users. The same header entries
 * also fill a bottom sheet of suggestions. initData builds the row adapter over the lists field,
 * shows cached rows, then starts a refresh; getData sends the paged request, and setData,
 * setTimingData, getResult and onListAPiError apply the results to the lists and views. Row taps
 * come through adapter listeners that subtract the header count to reach lists indices. Likes,
 * follows and comments update rows in place, bus events from other screens keep them in step, and
 * page, isLoadMore and isrefresh carry the paging state between a request and its reply.
 */
package org.pelrinia.android.module.Attention.Fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.rxbus.RxBus;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.ClearCumFavSuccess;
import org.pelrinia.android.lib.Message.ClearDynamicSuccess;
import org.pelrinia.android.lib.Message.CumFavSuccess;
import org.pelrinia.android.lib.Message.LikeFavSuccess;
import org.pelrinia.android.lib.Message.OrderLikeSuccess;
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.Message.TransmitSuccess;
import org.pelrinia.android.lib.Message.UploadBbsStatus;
import org.pelrinia.android.lib.Message.UploadProgress;
import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.lib.utils.GetImagePathsUitils;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.utils.sta.MyBottomSheetDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.PushBssResultDialog;
import org.pelrinia.android.lib.widget.pop.ReplyBbsPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardBbsPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardPopWindows;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Attention.Activity.TransmitActivity;
import org.pelrinia.android.module.Attention.Adapter.AttentionTimingAdapter;
import org.pelrinia.android.module.Attention.Adapter.AttentionUserPopAdapter;
import org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter;
import org.pelrinia.android.module.Attention.Model.AttentionCommentBean;
import org.pelrinia.android.module.Attention.Model.AttentionHeader;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendList;
import org.pelrinia.android.module.Attention.Model.AttentionTimingList;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.Attention.Model.TimingStudyResultBean;
import org.pelrinia.android.module.Attention.present.AttentionUserPresent;
import org.pelrinia.android.module.Crowd.Activity.CrowdInfoActivity;
import org.pelrinia.android.module.Crowd.Activity.StudyCrowdInfoActivity;
import org.pelrinia.android.module.Crowd.Model.AddCrowdStatusResult;
import org.pelrinia.android.module.Crowd.Model.CrowdOpenBean;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.pelrinia.android.module.Main.Model.HomeMaequeeBean;
import org.pelrinia.android.module.Main.Model.HomeMaequeeList;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.android.module.Timing.Model.TogetherStudyList;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.android.module.push.Model.UploadImage;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionUserFragment extends XFragment<AttentionUserPresent> implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.not_follows_rl)
    RelativeLayout notFollowsRl;
    @BindView(R.id.not_follows_img)
    ImageView notFollowsImg;
    @BindView(R.id.attention_user_lay)
    FrameLayout attentionUserLay;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.attention_recommend_recyclerview)
    RecyclerView mAttentionRecommendRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.publish_user_bbs_image)
    ImageView publishUserBbsImage;
    @BindView(R.id.publish_user_bbs_progressbar)
    ProgressBar publishUserBbsProgressbar;
    @BindView(R.id.publish_user_bbs_tv)
    TextView publishUserBbsTv;
    @BindView(R.id.publish_user_bbs_lay)
    RelativeLayout publishUserBbsLay;

    /**
     * Time of the last handled like tap; the like listener drops any tap that comes within 500 ms
     * of it.
     */
    private long lastClickTime;

    private MyBottomSheetDialog mBottomSheetDialog;
    private SuperRecyclerView mAttentionUserRecycler;
    private RelativeLayout mAttentionUserBt;
    private AttentionUserPopAdapter mAttentionUserPopAdapter;
    /**
     * Entries shown both in the header strip and in the bottom-sheet list. Both adapters are given
     * this list, and setTimingData clears and refills it in place instead of assigning a new one.
     */
    private List<AttentionHeader> attentionHeaders;

    /**
     * Feed rows given to the row adapter; an index here equals an adapter position less the header
     * count.
     */
    private List<AttentionRecommendBean> lists;
    private BbsNoteListAdapter attentionRecommendAdapter;
    private AttentionUserHeaderViewHolder attentionUserHeaderViewHolder;
    private ArrayList<AttentionTimingList> mAttentionTimingLists;
    private AccountManager accountManager;
    private TimingManager timingManager;
    /**
     * Index into lists of the row whose like or unlike request was sent last. getLikeResult
     * updates that row, so a second tap before the first reply moves it to the newer row.
     */
    private int likePos;
    private int selectPos;

    /**
     * Whether the header view is attached to the row adapter. initView adds it, and setTimingData
     * adds or removes it, each only when the flag shows it is needed.
     */
    boolean isAddHeader = false;

    /**
     * One-based page number for the feed request. onRefresh resets it to 1, load more raises it,
     * and a failed load more lowers it again.
     */
    private int page = 1;

    PushBssResultDialog payResultDialog;
    /**
     * True when the first page came back empty or failed; the next time the page becomes visible,
     * the recommended-users sheet opens.
     */
    private Boolean playing = false;
    private boolean isVisible = false;
    /**
     * Gate for refresh(). It is cleared when refresh() starts an auto refresh and set again by
     * setData (at once, or 1.5 s later when old rows are replaced) or by onListAPiError, so
     * repeated calls do not stack refreshes.
     */
    private boolean isrefresh = true;
    /**
     * Set at the end of initData. onResume does nothing before then, because aCache and the upload
     * views are not ready yet.
     */
    private boolean isinit = false;
    /**
     * True while a load-more request is out, so that a failure knows to step page back.
     */
    private boolean isLoadMore = false;
    /**
     * Guards the bus subscriptions in setUserVisibleHint, so they are made once however often
     * visibility changes.
     */
    private boolean busSubscribed = false;

    /**
     * Share sheet text and image, filled by setShareResult and read by Share.
     */
    private String title, SubTitle, thumb;
    private String url, shareId, mDiary_id;
    /**
     * True when the shared row's uid is not the signed-in user's; passed on to the share sheet.
     */
    private boolean isTran;
    /**
     * Disk cache holding the last first page under userAttention and the pending upload state that
     * onResume reads.
     */
    private ACache aCache;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention_user;
    }

    @Override
    public AttentionUserPresent newP() {
        return new AttentionUserPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // lists and attentionHeaders must exist before initView, which hands them to the adapters.
        // replyBbsPopWindows must be built before it too, because initView sets its send listener.
        lists = new ArrayList<>();
        attentionHeaders = new ArrayList<>();
        accountManager = AccountManager.getInstance(getActivity());
        timingManager = TimingManager.getInstance(getActivity());
        replyBbsPopWindows = new ReplyBbsPopWindows(getActivity());
        aCache = ACache.get(getActivity());
        // Registers for the EventBus upload events handled below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
        // Runs after initView because it notifies the adapter. Cached rows stay on screen until a
        // first-page reply clears them in setData.
        initCache();
        // Starts a pull refresh, which reaches onRefresh and loads page 1.
        refreshLayout.autoRefresh();
        loadinglayout.setEmptyText("暂无数据");
        // Retry from the error or no-network state reloads whatever page is current.
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UploadProgress>() {
            @Override
            public void onEvent(UploadProgress event) {
            }
        });
        attentionRecommendAdapter.setTransmitListener(new BbsNoteListAdapter.transmitListener() {
            @Override
            public void onTransmi(String id, String title) {
                TransmitActivity.show(context,id,title);
            }
        });

        isinit = true;
    }

    public void initCache(){
        // Reads back the list setData stored under userAttention, cast to the row type. A missing
        // entry or an empty list leaves the feed empty until the first reply.
        List<AttentionRecommendBean> homeMaequeeBeanList = (List<AttentionRecommendBean>) aCache.getAsObject("userAttention");
        if (homeMaequeeBeanList != null) {
            if (homeMaequeeBeanList.size()>0){
                this.lists.addAll(homeMaequeeBeanList);
                this.attentionRecommendAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops both bus registrations: the EventBus one from initData, and the RxBus ones from
        // initData and setUserVisibleHint.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BusProvider.getBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(UploadProgress progress) {
        // Percentage from the finished and total counts. For example, 3 of 4 gives 0.75 and shows
        // 75%. The float casts keep the division from truncating to 0.
        float p = (float) progress.getFinishCount() / (float) progress.getSum();
        publishUserBbsProgressbar.setProgress((int) (p * 100));
        publishUserBbsTv.setText((int) (p * 100) + "%");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(UploadBbsStatus status) {
        // The upload bar hides on any status; only status 1 reloads the feed from page 1 so that
        // the new post appears.
        publishUserBbsLay.setVisibility(View.GONE);
        if (status.getStatus() == 1){
            page = 1;
            getData(false);
        }
    }

    private void initView() {
        // The header holder is built first because its view is added to the adapter a few lines
        // on; isAddHeader records that it is attached.
        attentionUserHeaderViewHolder = new AttentionUserHeaderViewHolder();
        attentionRecommendAdapter = new BbsNoteListAdapter(getActivity(), lists);
        attentionRecommendAdapter.setType(1);
        attentionRecommendAdapter.setShowType(1);
        attentionRecommendAdapter.addHeaderView(attentionUserHeaderViewHolder.headerView);
        isAddHeader = true;
        mAttentionRecommendRecyclerview.setAdapter(attentionRecommendAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mAttentionRecommendRecyclerview.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(this);
        // Pull-up on refreshLayout stays off. Paging runs through the adapter's load-more module
        // below, which is why onLoadMore in this class is empty.
        refreshLayout.setEnableLoadMore(false);
        attentionRecommendAdapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Setting isLoadMore together with the raised page lets getData or onListAPiError
                // step page back if this request fails.
                isLoadMore = true;
                page++;
                getData(false);
            }
        });
        attentionRecommendAdapter.setAttentionSuccessListener(new BbsNoteListAdapter.AttentionStatusListener() {
            @Override
            public void onAttentionStatus(int pos) {
                // The header view, while shown, sits ahead of the rows (setTimingData removes it),
                // so adapter position pos maps to lists index pos less the header count; the other
                // row listeners here use the same offset. A user_attention of 1 opens a chat with
                // the author, anything else sends a follow request.
                if (lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser_attention() == 1) {
                    ChatActivity.navToChat(getActivity(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser().getIm_id(), 1, lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser().getNickname(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser().getAvatar(), 0, lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser().getUid());
                } else {
                    addAttention(pos - attentionRecommendAdapter.getHeaderLayoutCount());
                }
            }
        });
        attentionRecommendAdapter.setsendCommentListener(new BbsNoteListAdapter.sendCommentListener() {
            @Override
            public void onAttentionStatus(int pos) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(getView(), InputMethodManager.SHOW_FORCED);
                replyBbsPopWindows.show();
                replyBbsPopWindows.setUserInfo(lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getDiary_id(), "评论 " + lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser().getNickname(), 1, lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDynamic_id());
            }
        });
        attentionRecommendAdapter.setLikeListener(new BbsNoteListAdapter.likeListener() {
            @Override
            public void onLikeStatus(int pos) {
                // Debounce: a tap within 500 ms of the last handled one is dropped. lastClickTime
                // moves only when a tap is handled, so a burst of quick taps counts once.
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                // like_status 1 means the row is already liked, so the tap unlikes; any other
                // value sends a like.
                if (lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getLike_status() == 1) {
                    cancelLike(pos - attentionRecommendAdapter.getHeaderLayoutCount());
                } else {
                    addLike(pos - attentionRecommendAdapter.getHeaderLayoutCount());
                }
                lastClickTime = System.currentTimeMillis();
            }
        });

        attentionRecommendAdapter.setShareListener(new BbsNoteListAdapter.shareListener() {
            @Override
            public void onshare(int pos) {
                // These values are kept for Share, which is reached from setShareResult through
                // the permission check once the share info is in.
                shareId = lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDynamic_id() + "";
                mDiary_id = lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getDiary_id() + "";

                Map<String, String> map = new HashMap<>();
                map.put("dynamic_id", lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDynamic_id() + "");
                map.put("uid", accountManager.getAccount().getUid() + "");
                // False when the row's uid matches the signed-in user's, so sharing one's own post
                // is flagged apart from sharing someone else's.
                isTran = lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getUid() == accountManager.getAccount().getUid() ? false : true ;
                getP().getBbsShareInfo(getActivity(), map);

                // The message title falls back to a fixed line when the post has no text.
                if (!TextUtils.isEmpty(lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getContent())) {
                    msgTitle = lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getContent();
                } else {
                    msgTitle = "我发布了一篇动态，快来看一看！";
                }
                // Thumbnail is the first image's thumb when the post has images. Otherwise it is
                // one of four fixed images picked by (int)(Math.random() * 4), which always falls
                // in 0 to 3.
                if (lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getImg_arr() != null && lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getImg_arr().size() > 0) {
                    msgThumb = GetImagePathsUitils.getThumbs(lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getImg_arr()).get(0);
                } else {
                    String[] sourceArrays = new String[]{
                            "https://cdn.example/app_image/bbs_share2.png",
                            "https://cdn.example/app_image/bbs_share3.png",
                            "https://cdn.example/app_image/bbs_share4.png",
                            "https://cdn.example/app_image/bbs_share5.png",
                    };
                    //获取随机数
                    int index = (int) (Math.random() * (sourceArrays.length));
                    msgThumb = sourceArrays[index];
                }
            }
        });
        replyBbsPopWindows.setOnSendListener(new ReplyBbsPopWindows.OnSendListener() {
            @Override
            public void sendComment(String comment, int pos, int dynamic_id) {
                // The pos argument is sent as the diary_id field. The window is dismissed as soon
                // as the request is issued, and sendCommentResult adds the returned comment to its
                // row.
                Map<String, String> map = new HashMap<>();
                map.put("uid", accountManager.getAccount().getUid() + "");
                map.put("diary_id", pos + "");
                map.put("content", comment);
                map.put("dynamic_id", dynamic_id + "");
                getP().sendComment(getActivity(), map, "");
                if (replyBbsPopWindows.isShowing()) {
                    replyBbsPopWindows.dismiss();
                }
            }
        });

        attentionRecommendAdapter.setBbsinfoListener(new BbsNoteListAdapter.bbsInfoListener() {
            @Override
            public void onbbsInfo(int pos) {
                // A row without a user opens the detail screen by dynamic id alone. With a user,
                // type 1 passes the post's own fields, and type 4 passes both the forward and the
                // forwarded diary, or empty lists and blank strings when the origin is missing.
                // Other types open nothing.
                if (lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser() != null) {
                    //1发布的是日记
                    if (lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getType() == 1) {
                        BbsInfoActivity.show(getActivity(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDynamic_id() + "", lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getType(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getImg_arr(),
                                lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getContent(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getTopic(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser().getNickname(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser().getAvatar(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser().getSign(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getCmnt_nums(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getTime_stamp(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getForward_nums(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getFav_nums());
                    }
                    //转发了一条新的日记
                    else if (lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getType() == 4) {
                        if (lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getOrigin_diary() != null) {
                            BbsInfoActivity.show(getActivity(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDynamic_id() + "", lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getType(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getOrigin_diary().getImg_arr(),
                                    lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getContent(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getOrigin_diary().getContent(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getTopic(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getOrigin_diary().getTopic(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser().getNickname(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getOrigin_diary().getUser().getNickname(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser().getAvatar(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser().getSign(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getCmnt_nums(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getTime_stamp(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getForward_nums(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getFav_nums());
                        } else {
                            ArrayList imgArrs = new ArrayList<>();
                            ArrayList topicBeans = new ArrayList<>();
                            BbsInfoActivity.show(getActivity(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDynamic_id() + "", lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getType(), imgArrs,
                                    lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getContent(), "", lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getTopic(), topicBeans, lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser().getNickname(), "", lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser().getAvatar(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser().getSign(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getCmnt_nums(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getTime_stamp(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getForward_nums(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getFav_nums());
                        }
                    }
                } else {
                    BbsInfoActivity.show(getActivity(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDynamic_id() + "");
                }
            }
        });

        attentionRecommendAdapter.setBbsTopicListener(new BbsNoteListAdapter.bbsTopicListener() {
            @Override
            public void onbbsTopic(int pos, String dynamic_id) {
                // Opens only when the row has both a diary and a user, always as type 1 and using
                // the dynamic_id the adapter passed rather than the row's own.
                if (lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary() != null) {
                    if (lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser() != null)
                        BbsInfoActivity.show(context, dynamic_id + "", 1, lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getImg_arr(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getContent(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getTopic(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser().getNickname(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser().getAvatar(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getUser().getSign(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getCmnt_nums(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getTime_stamp(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getForward_nums(), lists.get(pos - attentionRecommendAdapter.getHeaderLayoutCount()).getDiary().getFav_nums());
                }

            }
        });
        attentionRecommendAdapter.setTransmitListener(new BbsNoteListAdapter.transmitListener() {
            @Override
            public void onTransmi(String id, String title) {
                TransmitActivity.show(context,id,title);
            }
        });

        attentionRecommendAdapter.setOnTimingStudyListener(new BbsNoteListAdapter.onTimingStudyListener() {
            @Override
            public void onTimingStudy(View v, TimingStudyResultBean timingStudyResultBean, int status) {
                // study_type 3 opens a live room and 2 a timing room by their ids. Type 1 first
                // asks for the user's status in that crowd, and getAddCrowdStatusResult picks the
                // screen from the answer. Other values do nothing.
                if (timingStudyResultBean.getStudy_type() == 3) {//直播
                    RoomLiveActivity.show(context, timingStudyResultBean.getData().getRoom_id() + "");
                } else if (timingStudyResultBean.getStudy_type() == 2) {//计时课堂
                    TimingRoomActivity.show(context, timingStudyResultBean.getData().getTiming_room_id() + "");
                } else if (timingStudyResultBean.getStudy_type() == 1) {
                    Map<String, String> parms = new HashMap<>();
                    parms.put("uid", accountManager.getAccount().getUid() + "");
                    parms.put("crowd_id", timingStudyResultBean.getData().getId() + "");
                    getP().getAddCrowdStatus(context, parms,timingStudyResultBean);
                }
            }
        });
    }
    /**
     * Status 1 opens the study crowd screen with the crowd id, group id and name. Any other status
     * opens the crowd info screen with only the id set. A null result opens nothing.
     */
    public void getAddCrowdStatusResult(AddCrowdStatusResult result,TimingStudyResultBean bean){
        if (result.getResult() != null){
            if (result.getResult().getStatus()==1) {
                StudyCrowdInfoActivity.show(context,bean.getData().getId()+"",bean.getData().getGroup_id(),bean.getData().getName());
            } else {
                CrowdOpenBean crowdOpenBean = new CrowdOpenBean();
                crowdOpenBean.setId(bean.getData().getId());
                CrowdInfoActivity.show(context, crowdOpenBean);
            }
        }
    }
    private void initAttentionUser() {
        // Asks for a fresh header list; the sheet below shows attentionHeaders as they stand when
        // it is built.
        getUserInfoData();
        mAttentionTimingLists = new ArrayList<>();
        AccountManager.getInstance(getActivity());
        // A new dialog is built on every call, so each visible pass with playing set shows a fresh
        // sheet.
        mBottomSheetDialog = new MyBottomSheetDialog(getActivity());
        View view = View.inflate(context, R.layout.activity_attentiion_user, null);
        mBottomSheetDialog.setContentView(view);
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
        // The peek height is nearly the full screen height (see getPeekHeight), so the sheet opens
        // almost fully expanded.
        mBehavior.setPeekHeight(getPeekHeight());

        mAttentionUserBt = mBottomSheetDialog.getDelegate().findViewById(R.id.attention_user_bt);
        mBottomSheetDialog.getDelegate().findViewById(R.id.attention_user_rela).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mAttentionUserRecycler = mBottomSheetDialog.getDelegate().findViewById(R.id.attention_user_recycler);
        mAttentionUserBt = mBottomSheetDialog.getDelegate().findViewById(R.id.attention_user_bt);
        mAttentionUserPopAdapter = new AttentionUserPopAdapter(context, attentionHeaders);
        mAttentionUserRecycler.setAdapter(mAttentionUserPopAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mAttentionUserRecycler.setLayoutManager(layoutManager);
        mAttentionUserRecycler.setRefreshEnabled(false);
        mAttentionUserRecycler.setLoadMoreEnabled(false);
        mAttentionUserPopAdapter.notifyDataSetChanged();
        mAttentionUserBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneClickAttention();
            }
        });
        mAttentionUserPopAdapter.setOnPersonClickListener(new AttentionUserPopAdapter.onPersonListener() {
            @Override
            public void onPersonClick(int position, String uid) {
                PersonalCenterActivity.show(context,2,uid);
            }
        });
        mAttentionUserPopAdapter.setOnSubmitClickListener(new AttentionUserPopAdapter.onSubmitListener() {
            @Override
            public void onSubmitClick(int position) {
                // follow_type true marks an entry not yet followed: setTimingData sets it for
                // recommended users, and a one-click follow clears it. Only those entries send a
                // follow.
                if (attentionHeaders.get(position).getFollow_type()){ //如果是未关注

                    addAttentionPop(position);

                }
                mAttentionUserPopAdapter.notifyDataSetChanged();
            }
        });
        mBottomSheetDialog.show();

    }

    /**
     * Screen height less one fourteenth, in whole pixels. For example, 2240 gives 2240 - 160 =
     * 2080.
     */
    protected int getPeekHeight() {
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        return peekHeight - peekHeight / 14;
    }

    /**
     * Collects the to_uid of every header entry, rooms and timings included, and sends them as one
     * JSON array string, for example ["12","34"], or "[]" when the list is empty. The count goes
     * to the presenter as well.
     */
    public void oneClickAttention(){
        Map<String, String> map = new HashMap<>();
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < attentionHeaders.size(); i++) {
            arrayList.add(attentionHeaders.get(i).getTo_uid());
        }
        map.put("from_uid", accountManager.getAccount().getUid() + "");
        map.put("to_uid_arr", JSON.toJSONString(arrayList));

        getP().oneClickAttention(getActivity(), map,arrayList.size());
    }

    /**
     * Marks every entry as followed so that no later submit sends a follow for it, then reloads
     * the feed at the current page value.
     */
    public void oneClickAttentionResult(BaseModel baseModel){
        ToastView.toast(context,"关注成功");
        for (int i = 0; i < attentionHeaders.size(); i++) {
            attentionHeaders.get(i).setFollow_type(false);
        }
        getData(true);
        mAttentionUserPopAdapter.notifyDataSetChanged();
    }

    /**
     * pos is a lists index, the adapter position already reduced by the header count. The trailing
     * 1 marks a feed row; addAttentionPop passes 2, and getResult refreshes the feed when its from
     * argument is 2.
     */
    public void addAttention(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", accountManager.getAccount().getUid() + "");
        map.put("to_uid", lists.get(pos).getDiary().getUser().getUid() + "");
        getP().addAttention(getActivity(), map, lists.get(pos).getDiary().getUser().getUid(), lists.get(pos).getDiary().getUser().getIm_id(), 1);
    }

    public void addAttentionPop(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", accountManager.getAccount().getUid() + "");
        map.put("to_uid", attentionHeaders.get(pos).getTo_uid() + "");
        // to_uid is held as text, so it is parsed back to an int here; setTimingData always builds
        // it from an int uid.
        getP().addAttention(getActivity(), map, Integer.parseInt(attentionHeaders.get(pos).getTo_uid()),attentionHeaders.get(pos).getIm_id()+"", 2);
    }

    public void cancelAttention(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", accountManager.getAccount().getUid() + "");
        map.put("to_uid", lists.get(pos).getDiary().getUser().getUid() + "");
        getP().cancelAttention(getActivity(), map, lists.get(pos).getDiary().getUser().getUid());
    }
    public void cancelAttentionPop(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", accountManager.getAccount().getUid() + "");
        map.put("to_uid", attentionHeaders.get(pos).getTo_uid() + "");
        getP().cancelAttention(getActivity(), map, Integer.parseInt(attentionHeaders.get(pos).getTo_uid()));
    }

    public void addLike(int pos) {
        likePos = pos;
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", lists.get(pos).getDynamic_id() + "");
        map.put("diary_id", lists.get(pos).getDiary().getDiary_id() + "");
        map.put("uid", accountManager.getAccount().getUid() + "");
        getP().addLike(getActivity(), map);
    }

    public void cancelLike(int pos) {
        likePos = pos;
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", lists.get(pos).getDynamic_id() + "");
        map.put("diary_id", lists.get(pos).getDiary().getDiary_id() + "");
        map.put("uid", accountManager.getAccount().getUid() + "");
        getP().cancelLike(getActivity(), map);
    }

    /**
     * type 1 is a follow and 2 an unfollow. Every row whose diary uid matches is updated, so
     * several posts by one author all switch together. A user_attention of 1 then makes that row's
     * button open a chat instead.
     */
    public void getResult(BaseModel baseModel, int type, int uid, String im_id, int from) {
        if (type == 1) {
            SendDynamicMsg.sendDynamicMsg(getActivity(), 1506, im_id);
            if (from == 2) {
                refresh();
            }
            ToastView.toast(context, "关注成功");
        } else if (type == 2) {
            ToastView.toast(context, "已取消关注");
        }
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getDiary().getUid() == uid) {
                    if (type == 1) {
                        lists.get(i).getDiary().setUser_attention(1);
                    } else if (type == 2) {
                        lists.get(i).getDiary().setUser_attention(0);
                    }
                }
            }
            attentionRecommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches rows by the diary id parsed from the result's text field. The new comment is built
     * from the result and the signed-in account's profile, appended to the diary's comments, and
     * the count raised by one. The edit box is cleared only on a match, while the toast always
     * shows.
     */
    public void sendCommentResult(SendCommentResult sendCommentResult, String im_id) {
        SendDynamicMsg.sendDynamicMsg(getActivity(), 1507, im_id);
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getDiary().getDiary_id() == Integer.parseInt(sendCommentResult.getResult().getDiary_id())) {
                AttentionCommentBean commentBean = new AttentionCommentBean();
                commentBean.setAuthor_uid(sendCommentResult.getResult().getAuthor_uid());
                commentBean.setContent(sendCommentResult.getResult().getContent());
                commentBean.setCreate_time(sendCommentResult.getResult().getCreate_time());
                commentBean.setDiary_id(Integer.parseInt(sendCommentResult.getResult().getDiary_id()));
                commentBean.setDynamic_id(Integer.parseInt(sendCommentResult.getResult().getDynamic_id()));
                commentBean.setId(Integer.parseInt(sendCommentResult.getResult().getId()));
                commentBean.setUid(Integer.parseInt(sendCommentResult.getResult().getUid()));
                commentBean.setUpdate_time(sendCommentResult.getResult().getUpdate_time());

                AttentionCommentBean.UserBeanXX userBeanX = new AttentionCommentBean.UserBeanXX();
                userBeanX.setAvatar(accountManager.getAccount().getAvatar());
                userBeanX.setIm_id(im_id);
                userBeanX.setNickname(accountManager.getAccount().getNickname());
                userBeanX.setSex(accountManager.getAccount().getSex());
                userBeanX.setSign(accountManager.getAccount().getSign());
                userBeanX.setUid(accountManager.getAccount().getUid());
                userBeanX.setUsername(accountManager.getAccount().getUsername());
                commentBean.setUser(userBeanX);
                lists.get(i).getDiary().getComments().add(commentBean);
                int num = lists.get(i).getDiary().getCmnt_nums();
                lists.get(i).getDiary().setCmnt_nums(num + 1);
                attentionRecommendAdapter.notifyDataSetChanged();
                if (replyBbsPopWindows != null) {
                    replyBbsPopWindows.clearEdit();
                }

            }
        }

        ToastView.toast(context, "评论成功！");
    }


    /**
     * Type 1 marks the row at likePos liked; any other type unlikes it. The row's adapter has
     * already counted the tap in fav_nums.
     */
    public void getLikeResult(BaseModel baseModel, int type, String im_id) {
        if (type == 1) {
            SendDynamicMsg.sendDynamicMsg(getActivity(), 1506, im_id);
            lists.get(likePos).getDiary().setLike_status(1);
        } else {
            lists.get(likePos).getDiary().setLike_status(0);
        }
        attentionRecommendAdapter.notifyDataSetChanged();
    }

    /**
     * On API 23 and above the share waits for both permissions. A partial grant shares nothing,
     * and a permanent denial opens the app's permission settings. Older versions share at once.
     */
    public void CheckPermission() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= 23) {
            XXPermissions.with(context)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_PHONE_STATE)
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
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });
        } else {
            Share();
        }
    }

    /**
     * Stores the share fields, then goes through the permission check to Share.
     */
    public void setShareResult(BbsShareResult bbsShareResult) {
        title = bbsShareResult.getResult().getShare_title();
        SubTitle = bbsShareResult.getResult().getShare_describe();
        thumb = bbsShareResult.getResult().getShare_icon();
        url = bbsShareResult.getResult().getShare_h5();
        CheckPermission();
    }

    public void Share() {
        // Nothing shows when the share info had no h5 url. The subtitle may hold markup, so
        // Html.fromHtml turns it into plain text before display.
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(SubTitle)) {
                SubTitle = "示例应用，让考研变简单";
            }
            shareBoardPopWindows = new ShareBoardBbsPopWindows(getActivity(), title, url, Html.fromHtml(SubTitle).toString(), mDiary_id,
                    thumb, shareId, msgTitle, msgThumb,1, umShareListener, new ShareBoardPopWindows.onReportListener() {
                @Override
                public void oReportClick(int type) {
                }
            },isTran);
            shareBoardPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Anchored at the bottom centre of the fragment's root layout, found through the
            // activity.
            shareBoardPopWindows.showAtLocation((View) getActivity().findViewById(R.id.attention_user_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private ShareBoardBbsPopWindows shareBoardPopWindows;
    private String msgTitle;
    private String msgThumb;



    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    private ReplyBbsPopWindows replyBbsPopWindows;

    public void setTogetherData(TogetherStudyList togetherStudyList){

        // Opens the timing room of the first member; a null or empty member list does nothing.
        if (togetherStudyList.getMember()!=null&&togetherStudyList.getMember().size()>0){
            TimingRoomActivity.show(context, togetherStudyList.getMember().get(0).getTiming_room_id()+"");
        }
    }

    public void setData(AttentionRecommendList list, boolean isFresh) {
        isLoadMore = false;
        // On page 1 with rows already shown, the new page is cached under userAttention, the old
        // rows are cleared before appending, and load more is switched back on. When refresh()
        // started this (isrefresh false), the indicators stop after 1 s and refresh() is allowed
        // again after 1.5 s. With nothing shown yet, nothing is cached and isrefresh is simply
        // set.
        if (page == 1){
            if (!lists.isEmpty()){
                aCache.put("userAttention", (Serializable) list.getDynamic());
                lists.clear();
                attentionRecommendAdapter.getLoadMoreModule().setEnableLoadMore(true);
                if (!isrefresh){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishRefresh();
                            attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }, 1000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isrefresh = true;
                        }
                    }, 1500);
                }else {
                    refreshLayout.finishRefresh();
                    attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                isrefresh = true;
            }
        }


        // playing marks an empty first page so that setUserVisibleHint opens the recommended
        // sheet; any page with rows, or a later empty page, clears it.
        if ((list.getDynamic() == null || list.getDynamic().size() == 0) && page == 1) {
            notFollowsRl.setVisibility(View.VISIBLE);
            playing = true;
        } else {
            playing = false;
            notFollowsRl.setVisibility(View.GONE);
        }

        // A non-empty page is appended. An empty page ends load more, so for example an empty page
        // 3 shows the end and asks for no page 4.
        if (list.getDynamic() != null && list.getDynamic().size() > 0) {
            lists.addAll(list.getDynamic());
            attentionRecommendAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
            attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            refreshLayout.finishRefresh();
            attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
            attentionRecommendAdapter.getLoadMoreModule().loadMoreEnd();
        }

        // The header strip is reloaded together with the first page.
        if (page==1){
            getUserInfoData();
        }
    }

    /**
     * Each time the page becomes visible, the recommended sheet opens if the feed was empty; the
     * first time, bus handlers are subscribed to keep rows in step with likes, comments, forwards and
     * deletions made on other screens. Rows are matched by diary id compared as a string.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (playing) {
                initAttentionUser();
            }
            if (busSubscribed) {
                return;
            }
            busSubscribed = true;
            BusProvider.getBus().subscribe(this, new RxBus.Callback<LikeFavSuccess>() {
                @Override
                public void onEvent(LikeFavSuccess likeFavSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        // fav_nums takes the count the event carries in its getCmnt_nums field.
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(likeFavSuccess.getId())){
                            lists.get(i).getDiary().setLike_status(1);
                            lists.get(i).getDiary().setFav_nums(Integer.parseInt(likeFavSuccess.getCmnt_nums()));
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            BusProvider.getBus().subscribe(this, new RxBus.Callback<OrderLikeSuccess>() {
                @Override
                public void onEvent(OrderLikeSuccess orderLikeSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(orderLikeSuccess.getId())){
                            lists.get(i).getDiary().setLike_status(0);
                            lists.get(i).getDiary().setFav_nums(Integer.parseInt(orderLikeSuccess.getCmnt_nums()));
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            BusProvider.getBus().subscribe(this, new RxBus.Callback<CumFavSuccess>() {
                @Override
                public void onEvent(CumFavSuccess cumFavSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(cumFavSuccess.getId())){
                            lists.get(i).getDiary().setCmnt_nums(Integer.parseInt(cumFavSuccess.getCmnt_nums())+1);
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            BusProvider.getBus().subscribe(this, new RxBus.Callback<TransmitSuccess>() {
                @Override
                public void onEvent(TransmitSuccess transmitSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(transmitSuccess.getId())){
                            int num = lists.get(i).getDiary().getForward_nums();
                            // A forward raises the count by one locally; no count is taken from
                            // the event.
                            lists.get(i).getDiary().setForward_nums(num + 1);
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            // 删除动态
            BusProvider.getBus().subscribe(this, new RxBus.Callback<ClearDynamicSuccess>() {
                @Override
                public void onEvent(ClearDynamicSuccess clearDynamicSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(clearDynamicSuccess.getId())){
                            // The i-- keeps the loop on the element that shifted into the removed
                            // slot, so back-to-back matches are both removed. The empty state and
                            // the playing flag then follow the new size.
                            lists.remove(i);
                            i--;
                            if (lists.size() > 0 & lists!=null){
                                notFollowsRl.setVisibility(View.GONE);
                                playing = false;
                            }else {
                                notFollowsRl.setVisibility(View.VISIBLE);
                                playing= true;
                            }
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            BusProvider.getBus().subscribe(this, new RxBus.Callback<ClearCumFavSuccess>() {
                @Override
                public void onEvent(ClearCumFavSuccess clearCumFavSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(clearCumFavSuccess.getDiary_id())){
                            // Within the matching diary, each comment whose id matches is removed
                            // and the count lowered by one for each removal.
                            for (int j = 0; j < lists.get(i).getDiary().getComments().size(); j++) {
                                if ((lists.get(i).getDiary().getComments().get(j).getId()+"").equals(clearCumFavSuccess.getId())){
                                    lists.get(i).getDiary().getComments().remove(j);
                                    int num = lists.get(i).getDiary().getCmnt_nums();
                                    lists.get(i).getDiary().setCmnt_nums(num - 1);
                                    attentionRecommendAdapter.notifyDataSetChanged();
                                }
                            }


                        }
                    }
                }
            });


        }
    }

    public void setTimingData(AttentionTimingList attentionTimingList) {
        // Rebuilds attentionHeaders in a fixed order. Rooms come first as type 1, keyed by room
        // id. Timings follow as type 2, keyed by timing id, with the profile taken from the nested
        // user and no im_id. Recommended users come last as type 3, keyed by uid and marked not
        // followed.
        attentionHeaders.clear();
        if (attentionTimingList.getFriend_list() != null){
            if (attentionTimingList.getFriend_list().getRoom()!= null && attentionTimingList.getFriend_list().getRoom().size()>0){
                for (int i = 0; i < attentionTimingList.getFriend_list().getRoom().size(); i++) {
                    AttentionHeader attentionHeader = new AttentionHeader();
                    attentionHeader.setType(1);
                    attentionHeader.setAvatar(attentionTimingList.getFriend_list().getRoom().get(i).getAvatar());
                    attentionHeader.setId(attentionTimingList.getFriend_list().getRoom().get(i).getRoom_id());
                    attentionHeader.setIm_id(attentionTimingList.getFriend_list().getRoom().get(i).getIm_id());
                    attentionHeader.setNickname(attentionTimingList.getFriend_list().getRoom().get(i).getNickname());
                    attentionHeader.setSign(attentionTimingList.getFriend_list().getRoom().get(i).getSign());
                    attentionHeader.setTo_uid(attentionTimingList.getFriend_list().getRoom().get(i).getUid()+"");
                    attentionHeaders.add(attentionHeader);
                }
            }
            if (attentionTimingList.getFriend_list().getTiming()!=null&& attentionTimingList.getFriend_list().getTiming().size()>0){
                for (int i = 0; i < attentionTimingList.getFriend_list().getTiming().size(); i++) {
                    AttentionHeader attentionHeader = new AttentionHeader();
                    attentionHeader.setType(2);
                    attentionHeader.setAvatar(attentionTimingList.getFriend_list().getTiming().get(i).getUser().getAvatar());
                    attentionHeader.setId(attentionTimingList.getFriend_list().getTiming().get(i).getId());
                    attentionHeader.setNickname(attentionTimingList.getFriend_list().getTiming().get(i).getUser().getNickname());
                    attentionHeader.setSign(attentionTimingList.getFriend_list().getTiming().get(i).getUser().getSign());
                    attentionHeader.setTo_uid(attentionTimingList.getFriend_list().getTiming().get(i).getUid()+"");
                    attentionHeaders.add(attentionHeader);
                }
            }
        }
        if (attentionTimingList.getRecommend_list()!=null&&attentionTimingList.getRecommend_list().size()>0){
            for (int i = 0; i < attentionTimingList.getRecommend_list().size(); i++) {
                AttentionHeader attentionHeader = new AttentionHeader();
                attentionHeader.setType(3);
                attentionHeader.setFollow_type(true);
                attentionHeader.setAvatar(attentionTimingList.getRecommend_list().get(i).getAvatar());
                attentionHeader.setId(attentionTimingList.getRecommend_list().get(i).getUid());
                attentionHeader.setIm_id(attentionTimingList.getRecommend_list().get(i).getIm_id());
                attentionHeader.setNickname(attentionTimingList.getRecommend_list().get(i).getNickname());
                attentionHeader.setSign(attentionTimingList.getRecommend_list().get(i).getSign());
                attentionHeader.setTo_uid(attentionTimingList.getRecommend_list().get(i).getUid()+"");
                attentionHeaders.add(attentionHeader);
            }
        }

        // A non-empty list attaches the header if it is off. An empty one detaches it, which drops
        // getHeaderLayoutCount and so changes the offset the row listeners subtract.
        if (attentionHeaders !=null & attentionHeaders.size()>0){
            if (!isAddHeader){
                attentionRecommendAdapter.addHeaderView(attentionUserHeaderViewHolder.headerView);
                isAddHeader = true;
            }
            attentionUserHeaderViewHolder.attentionTimingAdapter.notifyDataSetChanged();
        }else {
            if (isAddHeader){
                isAddHeader = false;
                attentionRecommendAdapter.removeHeaderView(attentionUserHeaderViewHolder.headerView);
            }
        }

    }

    public void getUserInfoData() {
        Map<String, String> map = new HashMap<>();
        // Asks for 15 entries from a random page 1 to 4. nextInt(4) gives 0 to 3, and the + 1 is
        // integer addition done before the string join, so 2 becomes "3".
        map.put("page", new Random().nextInt(4) + 1 + "");
        map.put("limit", "15");
        map.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
        getP().getTimingUserList(getActivity(), map);
    }

    /**
     * Requests the members of a timing session, for header taps on type 2 entries.
     */
    public void getTogetherData(String timing_id) {
        Map<String, String> map = new HashMap<>();
        map.put("timing_id", timing_id);
        getP().doTogetherStudy(context, map);

    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    public void onListAPiError(NetError error) {

        // Status handling applies to page 1 only. Type 2 clears login and timing info and opens
        // the login screen. Type 6 shows the no-network state if nothing is shown. Type 3 shows
        // the error state if nothing is shown. Any other type also shows the not-following view
        // and sets playing.
        if (page == 1){
            if (error.getType() == 2) {
                AccountManager.getInstance(getActivity()).clearLoginInfo();
                TodoTipManager.getInstance(context).clearTimeInfo();
                ToastView.toast(context, error.getMessage());
                LoginWelcomeActivity.show(getActivity());
                loadinglayout.setStatus(LoadingLayout.Error);
            } else if (error.getType() == 6) {
                if (lists.size() == 0) {
                    loadinglayout.setStatus(LoadingLayout.No_Network);
                }
                refreshLayout.finishRefresh();
                attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                ToastView.toast(context, "网络出现问题了，请检查网络！");
            } else if (error.getType() == 3) {
                if (lists.size() == 0) {
                    loadinglayout.setStatus(LoadingLayout.Error);
                }
                refreshLayout.finishRefresh();
                attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (lists.size() == 0) {
                    loadinglayout.setStatus(LoadingLayout.Error);
                }
                notFollowsRl.setVisibility(View.VISIBLE);
                playing = true;
            }
        }

        // For every page, a failed load more steps page back, for example from 3 to 2, so that the
        // next pull asks for 3 again.
        if (isLoadMore && page > 1) {
            page--;
        }
        isLoadMore = false;
       // Releases the gate so that refresh() works again after a failure.
       isrefresh = true;
        refreshLayout.finishRefresh();
        attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
    }


    /**
     * page is read as it stands, so callers set it first: onRefresh resets it to 1 and the
     * load-more listener increments it. With no network (-1) no request goes out, the indicators
     * stop and a load-more page step is undone. Success status is set as soon as the request is
     * issued, before any reply.
     */
    public void getData(boolean isRefresh) {
        int netType = NetUtil.getNetWorkState(getActivity());
        if (netType == -1) {
            ToastView.toast(context, "请检查网络");
            if (isLoadMore && page > 1) {
                page--;
            }
            isLoadMore = false;
            refreshLayout.finishRefresh();
            attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
            return;
        } else {
            int page2 = page;
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            map.put("limit", "20");
            map.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid()+"");
            getP().getAttentionUserList(getActivity(), map,isRefresh);
            loadinglayout.setStatus(LoadingLayout.Success);
        }
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull resets paging and asks for page 1; setData then swaps out the old rows.
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isinit){
            // While an upload is pending (publishbbsProgress cached and non-empty), the bar
            // reappears with the cached progress, or 0% when none is cached, plus the first picked
            // image. Otherwise the bar hides.
            if (!TextUtils.isEmpty(aCache.getAsString("publishbbsProgress"))){
                UploadProgress uploadProgress = (UploadProgress) aCache.getAsObject("UploadProgress");
                if (uploadProgress != null){
                    float progress = (float)  uploadProgress.getFinishCount() / (float) uploadProgress.getSum();
                    publishUserBbsProgressbar.setProgress((int) (progress * 100));
                    publishUserBbsTv.setText((int) (progress * 100)  + "%");
                }else {
                    publishUserBbsProgressbar.setProgress(0);
                    publishUserBbsTv.setText(0  + "%");
                }
                List<UploadImage> newpushArr = (List<UploadImage>) aCache.getAsObject("newpushArr");
                if (newpushArr != null&&newpushArr.size()>0){
                    ImageLoader.getSingleton().displayImage(newpushArr.get(0).getSrc(),getActivity(),publishUserBbsImage);
                }
                publishUserBbsLay.setVisibility(View.VISIBLE);
            }else {
                publishUserBbsLay.setVisibility(View.GONE);
            }
        }

    }

    // 滚动到顶部并自动刷新
    public void refresh() {
        // Runs only when no earlier refresh() is still waiting on setData or an error, and only
        // once the list view is bound.
        if (isrefresh) {
            if (mAttentionRecommendRecyclerview != null) {
                mAttentionRecommendRecyclerview.scrollToPosition(0);
                refreshLayout.autoRefresh();
                isrefresh = false;
            }
        }
    }

    /**
     * Builds the header strip: inflates the header layout, binds its list and shows
     * attentionHeaders in a horizontal row.
     */
    public class AttentionUserHeaderViewHolder {
        @BindView(R.id.header_attention_user_recyclerview)
        RecyclerView headerAttentionUserRecyclerview;
        /**
         * Inflated as the holder is created, before the constructor body runs, so bind can find
         * the list inside it. getActivity() is read at that point, which happens when initView
         * builds the holder during initData.
         */
        private View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_attention_user, null);
        private List<HomeMaequeeBean> datas;
        private AttentionTimingAdapter attentionTimingAdapter;
        public AttentionUserHeaderViewHolder() {
            // Binding must come before the list field is used in the next lines, since until then
            // the field is null.
            ButterKnife.bind(this, headerView);
            attentionTimingAdapter = new AttentionTimingAdapter(getActivity(), attentionHeaders);
            headerAttentionUserRecyclerview.setAdapter(attentionTimingAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            headerAttentionUserRecyclerview.setLayoutManager(layoutManager);
            attentionTimingAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (attentionHeaders.get(position+1).getType() == 1){
                        //type 1：直播房间（id 为房间号）；type 2：计时（id 为计时 id）；type 3：推荐用户（id 为用户 uid）
                        RoomLiveActivity.show(getActivity(), attentionHeaders.get(position+1).getId()+"");
                    }else if (attentionHeaders.get(position+1).getType() == 2){
                        getTogetherData(attentionHeaders.get(position+1).getId()+"");
                    } else if (attentionHeaders.get(position+1).getType() == 3){
                       PersonalCenterActivity.show(getActivity(),2,attentionHeaders.get(position+1).getId()+"");
                    }
                }
            });
        }

        public void update(HomeMaequeeList datas) {
        }

    }
}
