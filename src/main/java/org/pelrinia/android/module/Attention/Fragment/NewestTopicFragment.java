/*
 * Shows a paged list of posts for one topic, whose id comes from the fragment arguments. Pages of
 * 10 are requested through TopicNewPresent and shown by BbsNoteListAdapter. The page field is
 * shared by pull-to-refresh, load-more, the reload button and the result methods: page 1 replaces
 * the list and later pages append to it. Adapter row callbacks look up the row in lists by
 * position and start follow, like, comment, share or detail actions. The result methods and the
 * bus subscriptions then patch rows in lists in place and redraw the adapter. Sharing takes two
 * steps: tapping share requests share info, and setShareResult then checks permissions before
 * Share shows the board.
 */
package org.pelrinia.android.module.Attention.Fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.ClearCumFavSuccess;
import org.pelrinia.android.lib.Message.ClearDynamicSuccess;
import org.pelrinia.android.lib.Message.CumFavSuccess;
import org.pelrinia.android.lib.Message.LikeFavSuccess;
import org.pelrinia.android.lib.Message.OrderLikeSuccess;
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.Message.TransmitSuccess;
import org.pelrinia.android.lib.Message.UpdateFollowMsg;
import org.pelrinia.android.lib.Message.UpdateHotTopicMsg;
import org.pelrinia.android.lib.Message.UpdateNewsTopicMsg;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.lib.utils.GetImagePathsUitils;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.ReplyBbsPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardBbsPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardPopWindows;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Attention.Activity.TransmitActivity;
import org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendList;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Attention.present.TopicNewPresent;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;

public class NewestTopicFragment extends XFragment<TopicNewPresent> implements OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.topic_hot_recyclerview)
    RecyclerView topicHotRecyclerview;
    /**
     * Backing list handed to the adapter in initView; every change is made in place on this same
     * list and followed by notifyDataSetChanged.
     */
    private List<AttentionRecommendBean> lists;
    private BbsNoteListAdapter attentionRecommendAdapter;
    /**
     * One-based page index sent with each request: reset to 1 by refresh and UpdateNewsTopicMsg,
     * incremented by load-more, and stepped back by onApiError when a load-more fails.
     */
    private int page = 1;
    private AccountManager accountManager;
    /**
     * Row that the last like or unlike request was sent for; getLikeResult writes its result into
     * this row.
     */
    private int likePos;
    private ReplyBbsPopWindows replyBbsPopWindows;
    /**
     * Set when share is tapped and passed to the share board later in Share.
     */
    private String ShareId, mDiary_id;
    private ACache aCache;
    private ShareBoardBbsPopWindows shareBoardPopWindows;
    /**
     * Filled from the server share info in setShareResult; Share does nothing while url is empty.
     */
    private String title, SubTitle, thumb, url;
    /**
     * Chosen locally when share is tapped: the post text or a fallback line, and the first image
     * thumbnail or a random default image.
     */
    private String msgTitle, msgThumb;
    /**
     * True when the shared post belongs to another user; passed to the share board as its last
     * argument.
     */
    private boolean isTran;
    /**
     * Time of the last like tap that was handled, used for the 500 ms debounce.
     */
    private long lastClickTime;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.topic_partici_image)
    ImageView topicParticiImage;
    @BindView(R.id.topic_partici_bt)
    TextView topicParticiBt;
    /**
     * Makes sure the bus subscriptions in setUserVisibleHint are made only once, on the first time
     * the fragment becomes visible.
     */
    private boolean isInit = false;
    /**
     * Topic id from the "topic_id" argument; it is sent with every page request and opened by the
     * publish button.
     */
    String mTopic_id1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list must exist before initView, because the adapter is built around this instance.
        lists = new ArrayList<>();
        accountManager = AccountManager.getInstance(getActivity());
        replyBbsPopWindows = new ReplyBbsPopWindows(getActivity());
        aCache = ACache.get(getActivity());
        // getArguments() must be set when the fragment is created. A missing key gives null, which
        // getData then sends as the text "null".
        mTopic_id1 = getArguments().getString("topic_id");
        initView();
        // First load with isRefresh true, so page 1 switches the loading layout to its Loading
        // state.
        getData(true);
        loadinglayout.setEmptyText("暂无数据");
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The retry reuses the current page value rather than resetting it to 1.
                getData(true);
            }
        });
        //刷新详情动态
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateNewsTopicMsg>() {
            @Override
            public void onEvent(UpdateNewsTopicMsg dynamicSuccess) {
                // Reloads from page 1. isRefresh is false, so the loading layout is not switched
                // to Loading.
                page = 1;
                getData(false);
            }
        });
    }

    private void initView() {
        attentionRecommendAdapter = new BbsNoteListAdapter(getActivity(), lists);
        topicHotRecyclerview.setAdapter(attentionRecommendAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        topicHotRecyclerview.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(this);
        // Paging through the refresh layout is turned off; more rows are loaded through the
        // adapter's load-more module instead.
        refreshLayout.setEnableLoadMore(false);
        attentionRecommendAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; if the request fails, onApiError lowers
                // it again.
                page++;
                getData(false);
            }
        });
        attentionRecommendAdapter.setAttentionSuccessListener(new BbsNoteListAdapter.AttentionStatusListener() {
            @Override
            public void onAttentionStatus(int pos) {
                //已关注则进入聊天，否则关注
                if (lists.get(pos).getDiary().getUser_attention() == 1){
                    ChatActivity.navToChat(getActivity(), lists.get(pos).getDiary().getUser().getIm_id(),
                            1, lists.get(pos).getDiary().getUser().getNickname(), lists.get(pos).getDiary().getUser().getAvatar(),
                            0, lists.get(pos).getDiary().getUser().getUid());
                }else {
                    addAttention(pos);
                }
            }
        });
        attentionRecommendAdapter.setTransmitListener(new BbsNoteListAdapter.transmitListener() {
            @Override
            public void onTransmi(String dynamic_id_origin, String dynamic_type) {
                TransmitActivity.show(context, dynamic_id_origin, dynamic_type);
            }
        });

        //评论 点击
        attentionRecommendAdapter.setsendCommentListener(new BbsNoteListAdapter.sendCommentListener() {
            @Override
            public void onAttentionStatus(int pos) {
                //弹出评论pop
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Forces the soft keyboard up before showing the reply pop. setUserInfo then loads
                // the pop with this row's diary id, a prompt that includes the author's nickname,
                // and the dynamic id.
                imm.showSoftInput(getView(), InputMethodManager.SHOW_FORCED);
                replyBbsPopWindows.show();
                //初始化pop上的信息
                replyBbsPopWindows.setUserInfo(lists.get(pos).getDiary().getDiary_id(), "评论 " + lists.get(pos).getDiary().getUser().getNickname(), 1, lists.get(pos).getDynamic_id());
            }
        });

        //点赞
        attentionRecommendAdapter.setLikeListener(new BbsNoteListAdapter.likeListener() {
            @Override
            public void onLikeStatus(int pos) {
                // Drops any tap that comes within 500 ms of the last handled tap. Since
                // lastClickTime starts at 0, the first tap always passes. With taps at 0, 300 and
                // 600 ms, the 300 ms tap is dropped and the 600 ms tap is handled, because 600 − 0
                // ≥ 500.
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                // Toggles the like: like_status 1 means already liked, so the tap sends an unlike.
                if (lists.get(pos).getDiary().getLike_status() == 1) {
                    cancelLike(pos);
                } else {
                    addLike(pos);
                }
                // Updated only for handled taps, so dropped taps do not extend the debounce
                // window.
                lastClickTime = System.currentTimeMillis();
            }
        });

        //分享
        attentionRecommendAdapter.setShareListener(new BbsNoteListAdapter.shareListener() {
            @Override
            public void onshare(int position) {
                // These ids are stored for Share, which runs only after the share info request
                // comes back through setShareResult.
                ShareId = "" + lists.get(position).getDynamic_id();
                mDiary_id = "" + lists.get(position).getDiary().getDiary_id();
                Map<String, String> map = new HashMap<>();
                map.put("dynamic_id", "" + lists.get(position).getDynamic_id());
                map.put("uid", "" + accountManager.getAccount().getUid());
                //分享类型判断
                if (lists.get(position).getUid() != accountManager.getAccount().getUid()) {
                    isTran = true;
                } else {
                    isTran = false;
                }
                getP().getBbsShareInfo(getActivity(), map);

                // Empty post text falls back to a fixed invitation line.
                if (!TextUtils.isEmpty(lists.get(position).getDiary().getContent())) {
                    msgTitle = lists.get(position).getDiary().getContent();
                } else {
                    msgTitle = "我发布了一篇动态，快来看一看！";
                }
                // Uses the first thumbnail when the post has images. Otherwise Math.random() * 4
                // lies in [0, 4), and the int cast picks index 0–3, so each of the four default
                // images is equally likely.
                if (lists.get(position).getDiary().getImg_arr() != null && lists.get(position).getDiary().getImg_arr().size() > 0) {
                    msgThumb = GetImagePathsUitils.getThumbs(lists.get(position).getDiary().getImg_arr()).get(0);
                } else {
                    String[] image = {"https://cdn.example/app_image/bbs_share2.png",
                            "https://cdn.example/app_image/bbs_share3.png",
                            "https://cdn.example/app_image/bbs_share4.png",
                            "https://cdn.example/app_image/bbs_share5.png"};
                    msgThumb = image[(int) (Math.random() * 4)];
                }
            }
        });

        //发送评论
        replyBbsPopWindows.setOnSendListener(new ReplyBbsPopWindows.OnSendListener() {
            @Override
            public void sendComment(String message, int id, int dynamic_id) {
                // The comment request carries the ids the pop returns. The pop is dismissed at
                // once, without waiting for the result; sendCommentResult clears its text later.
                Map<String, String> map = new HashMap<>();
                map.put("uid", "" + accountManager.getAccount().getUid());
                map.put("diary_id", "" + id);
                map.put("content", message);
                map.put("dynamic_id", "" + dynamic_id);
                getP().sendComment(getActivity(), map, "");
                if (replyBbsPopWindows.isShowing()) {
                    replyBbsPopWindows.dismiss();
                }
            }
        });

        //点击情况
        attentionRecommendAdapter.setBbsinfoListener(new BbsNoteListAdapter.bbsInfoListener() {
            @Override
            public void onbbsInfo(int pos) {
                // Rows without a diary cannot be opened, so the tap is ignored.
                if (lists.get(pos).getDiary() == null) {
                    return;
                }
                //动态点击详情
                if(lists.get(pos).getType() == 1) {
                    BbsInfoActivity.show(getActivity(), "" + lists.get(pos).getDynamic_id(), lists.get(pos).getType(), lists.get(pos).getDiary().getImg_arr(),
                            lists.get(pos).getDiary().getContent(), lists.get(pos).getDiary().getTopic(),
                            lists.get(pos).getDiary().getUser().getNickname(), lists.get(pos).getDiary().getUser().getAvatar(),
                            lists.get(pos).getDiary().getUser().getSign(), lists.get(pos).getDiary().getCmnt_nums(), lists.get(pos).getTime_stamp(), lists.get(pos).getDiary().getForward_nums(), lists.get(pos).getDiary().getFav_nums());
                }else if(lists.get(pos).getType() == 4) {
                    if(lists.get(pos).getOrigin_diary() != null) { //origin_diary 元素存在
                        // Forwarded post: images come from the origin diary, while both texts,
                        // both topics and both nicknames are passed so the detail can show the
                        // pair.
                        BbsInfoActivity.show(getActivity(), "" + lists.get(pos).getDynamic_id(), lists.get(pos).getType(), lists.get(pos).getOrigin_diary().getImg_arr(),
                                lists.get(pos).getDiary().getContent(), lists.get(pos).getOrigin_diary().getContent(), lists.get(pos).getDiary().getTopic(), lists.get(pos).getOrigin_diary().getTopic(),
                                lists.get(pos).getDiary().getUser().getNickname(), lists.get(pos).getOrigin_diary().getUser().getNickname(),
                                lists.get(pos).getDiary().getUser().getAvatar(),
                                lists.get(pos).getDiary().getUser().getSign(), lists.get(pos).getDiary().getCmnt_nums(), lists.get(pos).getTime_stamp(), lists.get(pos).getDiary().getForward_nums(), lists.get(pos).getDiary().getFav_nums());

                    }else { //已删除处理办法
                        // The origin post is gone, so empty image and topic lists and empty
                        // strings are passed, and the detail still opens with the forwarding
                        // post's own data.
                        List<ImageModel> img_arr = new ArrayList<>();
                        List<BbsTopicBean> topicList = new ArrayList<>();
                        BbsInfoActivity.show(getActivity(), "" + lists.get(pos).getDynamic_id(), lists.get(pos).getType(), img_arr,
                                lists.get(pos).getDiary().getContent(), "", lists.get(pos).getDiary().getTopic(), topicList,
                                lists.get(pos).getDiary().getUser().getNickname(), "",
                                lists.get(pos).getDiary().getUser().getAvatar(),
                                lists.get(pos).getDiary().getUser().getSign(), lists.get(pos).getDiary().getCmnt_nums(), lists.get(pos).getTime_stamp(), lists.get(pos).getDiary().getForward_nums(), lists.get(pos).getDiary().getFav_nums());
                    }
                }
            }

        });

        //话题点击处理
        attentionRecommendAdapter.setBbsTopicListener(new BbsNoteListAdapter.bbsTopicListener() {
            @Override
            public void onbbsTopic(int pos, String topic) {
                // A topic tap opens the detail, with the topic as its id and type 1, only for rows
                // that have an origin diary.
                if (lists.get(pos).getOrigin_diary() != null) {
                    BbsInfoActivity.show(context, "" + topic, 1, lists.get(pos).getDiary().getImg_arr(), lists.get(pos).getDiary().getContent(), lists.get(pos).getDiary().getTopic(),
                            lists.get(pos).getDiary().getUser().getNickname(), lists.get(pos).getDiary().getUser().getAvatar(),
                            lists.get(pos).getDiary().getUser().getSign(), lists.get(pos).getDiary().getCmnt_nums(), lists.get(pos).getTime_stamp(), lists.get(pos).getDiary().getForward_nums(), lists.get(pos).getDiary().getFav_nums());

                }
            }
        });

        //话题头像

        ImageLoader.getSingleton().displayCircleImage(context, accountManager.getAccount().getAvatar(), topicParticiImage);
        // 发布话题点击
        topicParticiBt.setOnClickListener(new TopicPublishClickListener(NewestTopicFragment.this));

        attentionRecommendAdapter.setTransmitListener(new BbsNoteListAdapter.transmitListener() {
            @Override
            public void onTransmi(String dynamic_id_origin, String dynamic_type) {
                TransmitActivity.show(context, dynamic_id_origin, dynamic_type);
            }
        });
    }

    //关注
    public void addAttention(int pos) {
        // from_uid is the current user and to_uid is the row's author. The presenter also gets the
        // author's uid and IM id.
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", "" + accountManager.getAccount().getUid());
        map.put("to_uid", "" + lists.get(pos).getDiary().getUser().getUid());
        getP().addAttention(getActivity(), map, lists.get(pos).getDiary().getUser().getUid(), lists.get(pos).getDiary().getUser().getIm_id());
    }

    //取消关注
    public void cancelAttention(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", "" + accountManager.getAccount().getUid());
        map.put("to_uid", "" + lists.get(pos).getDiary().getUser().getUid());
        getP().cancelAttention(getActivity(), map, lists.get(pos).getDiary().getUser().getUid());
    }

    //点赞
    public void addLike(int pos) {
        // Remembered so that getLikeResult knows which row to update.
        this.likePos = pos;
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", "" + lists.get(pos).getDynamic_id());
        map.put("diary_id", "" + lists.get(pos).getDiary().getDiary_id());
        map.put("uid", "" + accountManager.getAccount().getUid());
        getP().addLike(getActivity(), map);
    }

    //取消点赞
    public void cancelLike(int pos) {
        this.likePos = pos;
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", "" + lists.get(pos).getDynamic_id());
        map.put("diary_id", "" + lists.get(pos).getDiary().getDiary_id());
        map.put("uid", "" + accountManager.getAccount().getUid());
        getP().cancelLike(getActivity(), map);
    }

    /**
     * type 1 is a follow result and type 2 an unfollow result; any other type only redraws the
     * list and posts the two bus messages.
     */
    public void getResult(BaseModel model, int type, int uid, String topic_id) {
        if (type == 1) {
            SendDynamicMsg.sendDynamicMsg(getActivity(), 1509, topic_id);
            ToastView.toast(context, "关注成功");

        } else if (type == 2) {
            ToastView.toast(context, "已取消关注");
        }
        // Updates every row whose diary uid matches, not only the tapped row, so all posts by the
        // same author show the same follow state.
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
        // Tells other screens to refresh their hot-topic and follow data.
        BusProvider.getBus().post(new UpdateHotTopicMsg());
        BusProvider.getBus().post(new UpdateFollowMsg());
    }

    public void sendCommentResult(BaseModel model, String dynamic_id) {
        SendDynamicMsg.sendDynamicMsg(getActivity(), 1507, dynamic_id);
        ToastView.toast(context, "评论成功！");
        // Clears the reply text only after the comment succeeds; the pop itself was already
        // dismissed when the comment was sent.
        if (replyBbsPopWindows != null) {
            replyBbsPopWindows.clearEdit();
        }
    }

    public void getData(boolean isRefresh) {
        // A network state of -1 shows the No_Network view and sends no request; page is left
        // unchanged.
        if (NetUtil.getNetWorkState(getActivity()) == -1) {
            loadinglayout.setStatus(LoadingLayout.No_Network);
        } else {
            // Only an explicit first-page load shows the full Loading state. Pull-to-refresh,
            // load-more and bus reloads pass false, so the current rows stay visible.
            if (page == 1 && isRefresh) {
                loadinglayout.setStatus(LoadingLayout.Loading);
            }
            Map<String, String> map = new HashMap<>();
            map.put("page", "" + page);
            // Asks for 10 rows of page page; on page 3, for example, it sends "page"="3" and
            // "limit"="10".
            map.put("limit", "" + 10);
            map.put("type", "2");
            map.put("topic_id", "" + mTopic_id1);
            map.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid()); //uid
            getP().getTopicHot(getActivity(), map, isRefresh);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_topic;
    }

    @Override
    public TopicNewPresent newP() {
        return new TopicNewPresent();
    }


    public void setData(AttentionRecommendList attentionRecommendList, boolean isRefresh) {
        // Both the pull-to-refresh and the load-more indicators are ended first, whatever the
        // response holds.
        refreshLayout.finishRefresh();
        attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
        // On page 1 the old rows are cleared before the new ones are added, so a refresh replaces
        // the list instead of appending to it.
        if (page == 1 && !lists.isEmpty()) {
            lists.clear();
        }
        // A null or empty first page shows the Empty view. A non-empty response switches to
        // Success only on an explicit refresh; other loads leave the current state as it is.
        if ((attentionRecommendList.getDynamic() == null || attentionRecommendList.getDynamic().size() == 0) && page == 1) {
            loadinglayout.setStatus(LoadingLayout.Empty);
        } else if (isRefresh) {
            loadinglayout.setStatus(LoadingLayout.Success);
        }
        // Any rows received are appended. An empty or null later page adds nothing and calls
        // loadMoreEnd, so page 2 returning 0 rows stops any further load-more.
        if (attentionRecommendList.getDynamic() != null && attentionRecommendList.getDynamic().size() > 0) {
            lists.addAll(attentionRecommendList.getDynamic());
            attentionRecommendAdapter.notifyDataSetChanged();

        } else {
            attentionRecommendAdapter.getLoadMoreModule().loadMoreEnd();
            attentionRecommendAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // Undoes the increment made by load-more, so the next attempt asks for the same page
        // again: a failed request for page 3 sets page back to 2, and the next scroll requests 3
        // again.
        if (attentionRecommendAdapter.getLoadMoreModule().isLoading() && page > 1) {
            page--;
        }
        attentionRecommendAdapter.getLoadMoreModule().loadMoreFail();
    }

    public void getLikeResult(BaseModel baseModel, int type) {
        // type 1 marks the row at likePos liked and any other value unliked. The like count is not
        // changed here.
        if (type == 1) {
            lists.get(likePos).getDiary().setLike_status(1);
        } else {
            lists.get(likePos).getDiary().setLike_status(0);
        }
        attentionRecommendAdapter.notifyDataSetChanged();
    }

    public void setShareResult(BbsShareResult bbsShareResult) {
        title = bbsShareResult.getResult().getShare_title();
        SubTitle = bbsShareResult.getResult().getShare_describe();
        thumb = bbsShareResult.getResult().getShare_icon();
        url = bbsShareResult.getResult().getShare_h5();
        // The share fields must be set before CheckPermission, because Share reads them once
        // permission is granted.
        CheckPermission();
    }

    @Override
    public void onDestroy() {
        // Removes every subscription this fragment made, both the one from initData and those from
        // setUserVisibleHint, before the fragment goes away.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The subscriptions are made the first time the fragment is visible; isInit stops later
        // visibility changes from registering the handlers again.
        if (getUserVisibleHint() && !isInit) {
            isInit = true;
            //点赞成功的回调
            BusProvider.getBus().subscribe(this, new RxBus.Callback<LikeFavSuccess>() {
                @Override
                public void onEvent(LikeFavSuccess dynamicSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        // Rows are matched by comparing the diary id, turned into a string, with
                        // the event's id. Integer.parseInt below throws NumberFormatException if
                        // the event's count is not numeric.
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(dynamicSuccess.getId())) {
                            lists.get(i).getDiary().setLike_status(1);
                            // The event's getCmnt_nums value is used as the new fav_nums count.
                            lists.get(i).getDiary().setFav_nums(Integer.parseInt(dynamicSuccess.getCmnt_nums()));
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            //取消点赞的回调
            BusProvider.getBus().subscribe(this, new RxBus.Callback<OrderLikeSuccess>() {
                @Override
                public void onEvent(OrderLikeSuccess dynamicSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(dynamicSuccess.getId())) {
                            lists.get(i).getDiary().setLike_status(0);
                            lists.get(i).getDiary().setFav_nums(Integer.parseInt(dynamicSuccess.getCmnt_nums()));
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            //评论成功的回调
            BusProvider.getBus().subscribe(this, new RxBus.Callback<CumFavSuccess>() {
                @Override
                public void onEvent(CumFavSuccess dynamicSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(dynamicSuccess.getId())) {
                            // The new comment count is the event's count plus one.
                            lists.get(i).getDiary().setCmnt_nums(Integer.parseInt(dynamicSuccess.getCmnt_nums()) + 1);
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            //转播成功的回调
            BusProvider.getBus().subscribe(this, new RxBus.Callback<TransmitSuccess>() {
                @Override
                public void onEvent(TransmitSuccess dynamicSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(dynamicSuccess.getId())) {
                            // The forward count is raised by one locally; the event carries no
                            // count.
                            lists.get(i).getDiary().setForward_nums(lists.get(i).getDiary().getForward_nums() + 1);
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            //删除动态成功的回调
            BusProvider.getBus().subscribe(this, new RxBus.Callback<ClearDynamicSuccess>() {
                @Override
                public void onEvent(ClearDynamicSuccess success) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(success.getId())) {
                            lists.remove(i);
                            // Stepping back after removal rechecks the row that shifted into index
                            // i. In [A, A, B], removing A at 0 leaves i at 0 again, so the second
                            // A is also removed.
                            i--;
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            //删除评论成功的回调
            BusProvider.getBus().subscribe(this, new RxBus.Callback<ClearCumFavSuccess>() {
                @Override
                public void onEvent(ClearCumFavSuccess dynamicSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(dynamicSuccess.getDiary_id())) {
                            for (int j = 0; j < lists.get(i).getDiary().getComments().size(); j++) {
                                if ((lists.get(i).getDiary().getComments().get(j).getId() + "").equals(dynamicSuccess.getId())) {
                                    lists.get(i).getDiary().getComments().remove(j);
                                    // Removing a comment also lowers the diary's comment count by
                                    // one, so the count stays in step with what is shown.
                                    lists.get(i).getDiary().setCmnt_nums(lists.get(i).getDiary().getCmnt_nums() - 1);
                                    attentionRecommendAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    public void CheckPermission() {
        // Runtime permission requests are needed only from API 23 (M); older versions share
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(context)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_PHONE_STATE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Shares only when all requested permissions were granted; a partial
                            // grant does nothing.
                            if (all) {
                                Share();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // For permissions that were permanently denied, opens the app's
                            // permission settings page, because the system dialog will not appear
                            // again.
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
     * Every share outcome is ignored; the callbacks do nothing.
     */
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

    public void Share() {
        // An empty url means no share info has arrived yet, so no board is shown.
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(SubTitle)) {
                SubTitle = "示例应用，让考研变简单";
            }
            shareBoardPopWindows = new ShareBoardBbsPopWindows(getActivity(), title, url,
                    Html.fromHtml(SubTitle).toString(), mDiary_id, thumb, ShareId, msgTitle, msgThumb, 1,
                    umShareListener, new ShareBoardPopWindows.onReportListener() {
                @Override
                public void oReportClick(int position) {

                }
            }, isTran);
            // ADJUST_RESIZE lets the board resize when the keyboard opens inside it.
            shareBoardPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The board is anchored at the bottom centre of the activity's hot_topic_lay view,
            // which must be present in the activity layout.
            shareBoardPopWindows.showAtLocation((View) getActivity().findViewById(R.id.hot_topic_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh starts again at page 1. isRefresh is false, so the rows stay visible
        // while the new page loads.
        page = 1;
        getData(false);
    }
}
