/*
 * Shows a paged feed of posts for one topic, taken from the "topic_id" argument, with
 * pull-to-refresh and load-more. Each row supports follow, like, comment, forward, share and
 * opening details. Row actions build request maps and hand them to the presenter. The public
 * result methods (getResult, sendCommentResult, setData, getLikeResult, setShareResult,
 * onApiError) apply the replies to the shared lists and redraw the adapter. The page counter is
 * shared by refresh, load-more, getData and onApiError, and likePos carries the tapped row from
 * the like request to its result. Bus events from other screens reload the list, adjust counts or
 * remove posts, and sharing runs only after a permission check.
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
import org.pelrinia.android.lib.utils.GetImagePathsUitils;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.ReplyBbsPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardBbsPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardPopWindows;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Attention.Activity.TransmitActivity;
import org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter;
import org.pelrinia.android.module.Attention.Model.AttentionCommentBean;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendList;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.pelrinia.android.module.Attention.present.TopicHotPresent;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.pelrinia.android.module.push.Model.PublishModel;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;

public class HotTopicFragment extends XFragment<TopicHotPresent> implements OnRefreshListener {

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.topic_hot_recyclerview)
    RecyclerView topicHotRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.topic_partici_image)
    ImageView topicParticiImage;
    @BindView(R.id.topic_partici_bt)
    TextView topicParticiBt;
    private AccountManager accountManager;
    /**
     * Next page to request, starting at 1. Refresh and the bus reload reset it to 1, load-more
     * increments it before requesting, and onApiError steps it back after a failed load-more.
     */
    private int page = 1;
    /**
     * Row index stored by addLike and cancelLike and read by getLikeResult to decide which row's
     * like flag to change.
     */
    private int likePos;
    /**
     * Backing list handed to the adapter in initView; it is changed in place and followed by
     * notifyDataSetChanged, so replacing the reference would leave the adapter showing the old
     * list.
     */
    private List<AttentionRecommendBean> lists;
    private BbsNoteListAdapter attentionRecommendAdapter;
    private ReplyBbsPopWindows replyBbsPopWindows;
    private ACache aCache;
    private long lastClickTime;
    private boolean isInit = false;
    private boolean isBusSubscribed = false;
    private ShareBoardBbsPopWindows shareBoardPopWindows;
    /**
     * Share title, subtitle, icon and link are filled in by setShareResult and read by Share.
     */
    private String title;
    private String thumb;
    private String url;
    private String SubTitle;
    /**
     * True when the shared post's uid differs from the signed-in user's uid; passed to the share
     * board.
     */
    private boolean isTran;
    /**
     * Topic id from the fragment arguments; sent with every list request and used by the
     * participate button's listener.
     */
    String mTopic_id1;
    /**
     * Message text and image for the share board, chosen in the share listener when the share icon
     * is tapped.
     */
    private String msgThumb;
    private String msgTitle;
    private String ShareId;
    private String mDiary_id;
    private String mTopic_id;
    /**
     * Share callbacks that do nothing, handed to the share board in Share.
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


    @Override
    public void initData(Bundle savedInstanceState) {
        lists = new ArrayList<>();
        accountManager = AccountManager.getInstance(getActivity());
        //弹出框
        replyBbsPopWindows = new ReplyBbsPopWindows(getActivity());
        aCache = ACache.get(getActivity());
        // getArguments() must be non-null. A missing "topic_id" key gives null, which getData
        // sends as the text "null".
        mTopic_id1 = getArguments().getString("topic_id");

        initView();
        // Passing true shows the full-page loader, because page is still 1 here.
        getData(true);
        loadinglayout.setEmptyText("暂无内容");
        // Reload requests the current page value; the full-page loader appears again only when
        // that value is 1.
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });
        // Another screen can ask for a reload. This reloads from the first page and does not show
        // the full-page loader.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateHotTopicMsg>() {
            @Override
            public void onEvent(UpdateHotTopicMsg updatenewsTopicMsg) {
                page = 1;
                getData(false);
            }
        });
    }

    /**
     * Wires the adapter, layout manager, refresh and load-more, then registers one listener per
     * row action. Every listener indexes lists with the position the adapter reports, so those
     * positions must match lists.
     */
    private void initView() {
        attentionRecommendAdapter = new BbsNoteListAdapter(getActivity(), lists);
        topicHotRecyclerview.setAdapter(attentionRecommendAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        topicHotRecyclerview.setLayoutManager(manager);
        refreshLayout.setOnRefreshListener(this);
        // The refresh layout's own load-more is turned off; paging comes from the adapter's
        // load-more module instead.
        refreshLayout.setEnableLoadMore(false);
        attentionRecommendAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request, and onApiError lowers it again if that load
                // fails.
                page++;
                getData(false);
            }
        });

        //关注
        attentionRecommendAdapter.setAttentionSuccessListener(new BbsNoteListAdapter.AttentionStatusListener() {
            @Override
            public void onAttentionStatus(int position) {
                if (lists.get(position).getDiary().getUser_attention() == 1) {//已关注，进入私信
                    ChatActivity.navToChat(getActivity(), lists.get(position).getDiary().getUser().getIm_id(), 1
                            , lists.get(position).getDiary().getUser().getNickname(), lists.get(position).getDiary().getUser().getAvatar(), 0, lists.get(position).getDiary().getUser().getUid());
                } else {//添加关注
                    // A follow request for the row's author; getResult later updates every row by
                    // that author.
                    addAttention(position);
                }
            }
        });
        //评论
        attentionRecommendAdapter.setsendCommentListener(new BbsNoteListAdapter.sendCommentListener() {
            @Override
            public void onAttentionStatus(int position) {
                // Rows without a diary or author are ignored. The soft keyboard is forced open
                // before the reply popup is shown and given the row's diary id, a "评论 <nickname>"
                // label and the dynamic id.
                if (lists.get(position).getDiary() != null && lists.get(position).getDiary().getUser() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(getView(), InputMethodManager.SHOW_FORCED);
                    replyBbsPopWindows.show();
                    replyBbsPopWindows.setUserInfo(lists.get(position).getDiary().getDiary_id(),
                            "评论 " + lists.get(position).getDiary().getUser().getNickname(), 1,
                            lists.get(position).getDynamic_id());
                }
            }
        });
        attentionRecommendAdapter.setLikeListener(new BbsNoteListAdapter.likeListener() {
            @Override
            public void onLikeStatus(int position) {
                // A like_status of 1 toggles to cancelLike, and any other value to addLike; both
                // record the row in likePos.
                if (lists.get(position).getDiary().getLike_status() == 1) {
                    //已点赞
                    cancelLike(position);
                } else {
                    addLike(position);
                }
                lastClickTime = System.currentTimeMillis();
            }
        });
        attentionRecommendAdapter.setTransmitListener(new BbsNoteListAdapter.transmitListener() {
            @Override
            public void onTransmi(String dynamic_id, String diary_id) {
                TransmitActivity.show(context, dynamic_id, diary_id);
            }
        });
        attentionRecommendAdapter.setShareListener(new BbsNoteListAdapter.shareListener() {
            @Override
            public void onshare(int position) {
                // Ids and message fields are stored now, before the share-info request returns;
                // Share reads them after setShareResult arrives.
                ShareId = lists.get(position).getDynamic_id() + "";
                mDiary_id = lists.get(position).getDiary().getDiary_id() + "";
                Map<String, String> map = new HashMap<>();
                map.put("dynamic_id", lists.get(position).getDynamic_id() + "");
                map.put("uid", accountManager.getAccount().getUid() + "");
                // For example, a post uid of 7 with an account uid of 3 gives true, while equal
                // uids give false.
                isTran = lists.get(position).getUid() != accountManager.getAccount().getUid();
                getP().getBbsShareInfo(getActivity(), map);
                // TextUtils.isEmpty covers both null and "", so either one falls back to the fixed
                // title.
                if (!TextUtils.isEmpty(lists.get(position).getDiary().getContent())) {
                    msgTitle = lists.get(position).getDiary().getContent();
                } else {
                    msgTitle = "我发布了一篇动态，快来看一看！";
                }
                // Posts with images use the first thumbnail; posts with a null or empty image list
                // get one of four fixed images.
                if (lists.get(position).getDiary().getImg_arr() != null && lists.get(position).getDiary().getImg_arr().size() > 0) {
                    msgThumb = GetImagePathsUitils.getThumbs(lists.get(position).getDiary().getImg_arr()).get(0);
                } else {
                    String[] imagePaths = {"https://images.example/app_image/bbs_share2.png",
                            "https://images.example/app_image/bbs_share3.png",
                            "https://images.example/app_image/bbs_share4.png",
                            "https://images.example/app_image/bbs_share5.png"};
                    // Math.random() is in [0, 1), so the index is 0 to 3. For example, 0.8 * 4 =
                    // 3.2 truncates to 3, the last image.
                    int index = (int) (Math.random() * imagePaths.length);
                    msgThumb = imagePaths[index];
                }
            }
        });
        // Builds the comment request from the popup's text and ids, then closes the popup. The
        // typed text is cleared later, in sendCommentResult.
        replyBbsPopWindows.setOnSendListener(new ReplyBbsPopWindows.OnSendListener() {
            @Override
            public void sendComment(String content, int diary_id, int a_id) {
                Map<String, String> map = new HashMap<>();
                map.put("uid", accountManager.getAccount().getUid() + "");
                map.put("diary_id", diary_id + "");
                map.put("content", content);
                map.put("dynamic_id", a_id + "");
                getP().sendComment(getActivity(), map, "");
                if (replyBbsPopWindows.isShowing()) {
                    replyBbsPopWindows.dismiss();
                }
            }
        });
        // Opens the detail screen by post type: type 1 is a plain post, type 4 a forward, and
        // other types do nothing.
        attentionRecommendAdapter.setBbsinfoListener(new BbsNoteListAdapter.bbsInfoListener() {
            @Override
            public void onbbsInfo(int position) {
                if (lists.get(position).getType() == 1) {
                    if (lists.get(position).getDiary() != null && lists.get(position).getDiary().getUser() != null) {
                        BbsInfoActivity.show(getActivity(), lists.get(position).getDynamic_id() + "", lists.get(position).getType()
                                , lists.get(position).getDiary().getImg_arr(), lists.get(position).getDiary().getContent(), lists.get(position).getDiary().getTopic()
                                , lists.get(position).getDiary().getUser().getNickname(), lists.get(position).getDiary().getUser().getAvatar()
                                , lists.get(position).getDiary().getUser().getSign(), lists.get(position).getDiary().getCmnt_nums(),
                                lists.get(position).getTime_stamp(), lists.get(position).getDiary().getForward_nums(), lists.get(position).getDiary().getFav_nums());
                    }
                } else if (lists.get(position).getType() == 4) {//转发
                    // When the original post is present, its images, text, topics and author go
                    // next to the forwarder's. Without it, empty lists and blank strings are
                    // passed in the original's slots.
                    if (lists.get(position).getOrigin_diary() != null) {
                        BbsInfoActivity.show(getActivity(), lists.get(position).getDynamic_id() + "", lists.get(position).getType()
                                , lists.get(position).getOrigin_diary().getImg_arr(), lists.get(position).getDiary().getContent(), lists.get(position).getOrigin_diary().getContent()
                                , lists.get(position).getDiary().getTopic(), lists.get(position).getOrigin_diary().getTopic(), lists.get(position).getDiary().getUser().getNickname()
                                , lists.get(position).getOrigin_diary().getUser().getNickname(), lists.get(position).getDiary().getUser().getAvatar()
                                , lists.get(position).getDiary().getUser().getSign(), lists.get(position).getDiary().getCmnt_nums(),
                                lists.get(position).getTime_stamp(), lists.get(position).getDiary().getForward_nums(), lists.get(position).getDiary().getFav_nums());
                    } else {
                        ArrayList imgs = new ArrayList<>();
                        ArrayList topic = new ArrayList<>();
                        BbsInfoActivity.show(getActivity(), lists.get(position).getDynamic_id() + "", lists.get(position).getType()
                                , imgs, lists.get(position).getDiary().getContent(), ""
                                , lists.get(position).getDiary().getTopic(), topic, lists.get(position).getDiary().getUser().getNickname()
                                , "", lists.get(position).getDiary().getUser().getAvatar(),
                                lists.get(position).getDiary().getUser().getSign(), lists.get(position).getDiary().getCmnt_nums(),
                                lists.get(position).getTime_stamp(), lists.get(position).getDiary().getForward_nums(), lists.get(position).getDiary().getFav_nums());
                    }
                }
            }
        });
        attentionRecommendAdapter.setTransmitListener(new BbsNoteListAdapter.transmitListener() {
            @Override
            public void onTransmi(String dynamic_id, String diary_id) {
                TransmitActivity.show(context, dynamic_id, diary_id);
            }
        });
        // A topic tap opens the detail screen as type 1 and passes the tapped topic_id where the
        // other listeners pass the dynamic id.
        attentionRecommendAdapter.setBbsTopicListener(new BbsNoteListAdapter.bbsTopicListener() {
            @Override
            public void onbbsTopic(int position, String topic_id) {
                if (lists.get(position).getDiary() != null) {
                    BbsInfoActivity.show(context, topic_id + "", 1, lists.get(position).getDiary().getImg_arr()
                            , lists.get(position).getDiary().getContent(), lists.get(position).getDiary().getTopic()
                            , lists.get(position).getDiary().getUser().getNickname(), lists.get(position).getDiary().getUser().getAvatar()
                            , lists.get(position).getDiary().getUser().getSign(), lists.get(position).getDiary().getCmnt_nums(),
                            lists.get(position).getTime_stamp(), lists.get(position).getDiary().getForward_nums(), lists.get(position).getDiary().getFav_nums());
                }
            }
        });
        // Shows the signed-in user's avatar beside the participate button.
        ImageLoader.getSingleton().displayCircleImage(context, accountManager.getAccount().getAvatar(), topicParticiImage);
        topicParticiBt.setOnClickListener(new HotTopicFragment$13(this));
    }

    //关注
    public void addAttention(int position) {
        // Besides the request map, the presenter gets the author's uid and IM id for the follow
        // call.
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", accountManager.getAccount().getUid() + "");
        map.put("to_uid", lists.get(position).getDiary().getUser().getUid() + "");
        getP().addAttention(getActivity(), map, lists.get(position).getDiary().getUser().getUid(), lists.get(position).getDiary().getUser().getIm_id());
    }

    //取消关注
    public void cancelAttention(int position) {
        // Same request as addAttention, but without the IM id.
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", accountManager.getAccount().getUid() + "");
        map.put("to_uid", lists.get(position).getDiary().getUser().getUid() + "");
        getP().cancelAttention(getActivity(), map, lists.get(position).getDiary().getUser().getUid());
    }

    public void addLike(int position) {
        // likePos is set before the request; if lists changes before the reply, the stored index
        // may point at a different row.
        this.likePos = position;
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", lists.get(position).getDynamic_id() + "");
        map.put("diary_id", lists.get(position).getDiary().getDiary_id() + "");
        map.put("uid", accountManager.getAccount().getUid() + "");
        getP().addLike(getActivity(), map);
    }

    //取消点赞
    public void cancelLike(int position) {
        this.likePos = position;
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", lists.get(position).getDynamic_id() + "");
        map.put("diary_id", lists.get(position).getDiary().getDiary_id() + "");
        map.put("uid", accountManager.getAccount().getUid() + "");
        getP().cancelLike(getActivity(), map);
    }

    /**
     * Code 1 means followed and code 2 unfollowed. Any other code shows no toast and leaves the
     * follow flags as they are, but the list is still redrawn and both update messages are still
     * posted.
     */
    public void getResult(BaseModel model, int code, int author_uid, String cId) {
        if (code == 1) {
            SendDynamicMsg.sendDynamicMsg(getActivity(), 1509, cId);
            ToastView.toast(context, "关注成功");
        } else if (code == 2) {
            ToastView.toast(context, "已取消关注");
        }
        // Every row whose diary uid matches is updated, not only the tapped row, so all posts by
        // one author show the same follow state.
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getDiary().getUid() == author_uid) {
                if (code == 1) {//添加关注
                    lists.get(i).getDiary().setUser_attention(1);
                } else if (code == 2) {//取消关注
                    lists.get(i).getDiary().setUser_attention(0);
                }
            }
        }
        attentionRecommendAdapter.notifyDataSetChanged();

        // Posts update messages on the bus so that other subscribers can refresh.
        BusProvider.getBus().post(new UpdateNewsTopicMsg());
        BusProvider.getBus().post(new UpdateFollowMsg());
    }

    /**
     * The reply text is cleared here rather than when sending, so it stays in the box until this
     * result arrives.
     */
    public void sendCommentResult(BaseModel model, String cId) {
        SendDynamicMsg.sendDynamicMsg(getActivity(), 1507, cId);
        ToastView.toast(context, "评论成功！");
        if (replyBbsPopWindows != null) {
            replyBbsPopWindows.clearEdit();
        }
    }

    //获取列表数据
    public void getData(boolean first) {
        // When NetUtil reports -1, the loader is set to status 3 and no request is sent.
        if (NetUtil.getNetWorkState(getActivity()) == -1) {
            loadinglayout.setStatus(3);
        } else {
            // Status 4 is shown only for a first load of page 1; refresh and load-more keep their
            // own indicators.
            if (page == 1) {//第一页第一种加载
                if (first) {
                    loadinglayout.setStatus(4);
                }
            }
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            // Ten items per page; setData treats any shorter page as the last one.
            map.put("limit", 10 + "");
            map.put("type", 1 + "");
            map.put("topic_id", mTopic_id1 + "");
            // The uid is read from AccountManager again on every request, not taken from the
            // cached field.
            map.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
            getP().getTopicHot(getActivity(), map, first);
        }
    }

    @Override
    public TopicHotPresent newP() {
        return new TopicHotPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_topic;
    }

    //获取数据
    public void setData(AttentionRecommendList result, boolean first) {
        // Page 1 replaces the list and later pages append. For example, page 2 returning 4 items
        // appends them and then calls loadMoreEnd, since 4 < 10.
        if (page == 1) {
            if (!lists.isEmpty()) {
                lists.clear();
            }
        }
        // Status 1 is set for an empty page 1 whether or not first is set. Status 0 is set only
        // when first is true, which undoes the status 4 set by getData(true).
        if ((result.getDynamic() == null || result.getDynamic().size() == 0) && page == 1) {
            loadinglayout.setStatus(1);
        } else if (first) {
            loadinglayout.setStatus(0);
        }
        if (result.getDynamic() != null && result.getDynamic().size() > 0) {
            lists.addAll(result.getDynamic());
            attentionRecommendAdapter.notifyDataSetChanged();
        } else {
            attentionRecommendAdapter.notifyDataSetChanged();
        }
        // Both the refresh indicator and the load-more indicator are finished on every reply,
        // whichever one started the request.
        refreshLayout.finishRefresh();
        attentionRecommendAdapter.getLoadMoreModule().loadMoreComplete();
        //查看是否有更多
        if (result.getDynamic() != null && result.getDynamic().size() < 10) {
            attentionRecommendAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getData(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // When isInit is set and a post is cached under "newpush", it is rebuilt as a type 1 row
        // and inserted at the top.
        if (lists != null) {
            PublishModel bbsPublishModel = (PublishModel) aCache.getAsObject("newpush");
            if (isInit && bbsPublishModel != null) {
                AttentionRecommendBean dynamic = new AttentionRecommendBean();
                dynamic.setDynamic_id(bbsPublishModel.getDynamic().getDynamic_id());
                dynamic.setCreate_time(bbsPublishModel.getDynamic().getCreate_time());
                dynamic.setUpdate_time(bbsPublishModel.getDynamic().getUpdate_time());
                dynamic.setFav_nums(bbsPublishModel.getDynamic().getFav_nums());
                dynamic.setDiary(bbsPublishModel.getDynamic().getDiary());
                dynamic.setRelation_id(bbsPublishModel.getDynamic().getRelation_id());
                dynamic.setType(1);
                dynamic.setUid(bbsPublishModel.getDynamic().getUid());
                lists.add(0, dynamic);
                attentionRecommendAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // Only a load-more past page 1 is rolled back. For example, a failed page 3 leaves page at
        // 2, so the next scroll asks for page 3 again.
        if (attentionRecommendAdapter.getLoadMoreModule().isLoading() && page > 1) {
            page--;
        }
        attentionRecommendAdapter.getLoadMoreModule().loadMoreFail();
    }

    //点赞返回
    public void getLikeResult(BaseModel model, int type) {
        // Type 1 marks the row at likePos as liked and any other type marks it unliked; the like
        // count itself is not changed.
        if (type == 1) {
            lists.get(likePos).getDiary().setLike_status(1);
        } else {
            lists.get(likePos).getDiary().setLike_status(0);
        }
        attentionRecommendAdapter.notifyDataSetChanged();
    }

    public void setShareResult(BbsShareResult result) {
        title = result.getResult().getShare_title();
        SubTitle = result.getResult().getShare_describe();
        thumb = result.getResult().getShare_icon();
        url = result.getResult().getShare_h5();
        // The share board appears only through the permission check, and only if a share URL
        // arrived.
        CheckPermission();
    }

    @Override
    public void onDestroy() {
        // Removes this fragment's bus subscriptions; both the reload callback and the callbacks
        // added in setUserVisibleHint used this fragment as the subscriber.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The bus subscriptions are made the first time the hint becomes true, and only once.
        if (getUserVisibleHint() && !isBusSubscribed) {
            isBusSubscribed = true;
            // Each callback below matches rows by diary id turned into text, because event ids are
            // compared as strings.
            BusProvider.getBus().subscribe(this, new RxBus.Callback<LikeFavSuccess>() {
                @Override
                public void onEvent(LikeFavSuccess likeFavSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(likeFavSuccess.getId())) {
                            lists.get(i).getDiary().setLike_status(1);
                            String cmnt_nums = likeFavSuccess.getCmnt_nums();
                            // The value from getCmnt_nums is parsed and stored as fav_nums; a
                            // non-numeric value makes Integer.parseInt throw
                            // NumberFormatException.
                            lists.get(i).getDiary().setFav_nums(Integer.parseInt(cmnt_nums));
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });

            BusProvider.getBus().subscribe(this, new RxBus.Callback<OrderLikeSuccess>() {
                @Override
                public void onEvent(OrderLikeSuccess OrderLikeSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(OrderLikeSuccess.getId())) {
                            // Same match as the like callback, but the like flag is cleared and
                            // the event's count is stored.
                            lists.get(i).getDiary().setLike_status(0);
                            String cmnt_nums = OrderLikeSuccess.getCmnt_nums();
                            lists.get(i).getDiary().setFav_nums(Integer.parseInt(cmnt_nums));
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            BusProvider.getBus().subscribe(this, new RxBus.Callback<CumFavSuccess>() {
                @Override
                public void onEvent(CumFavSuccess cumFavSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(cumFavSuccess.getId())) {//评论数量
                            String cmnt_nums = cumFavSuccess.getCmnt_nums();
                            // One is added to the event's count, so an event carrying "5" stores 6
                            // comments.
                            lists.get(i).getDiary().setCmnt_nums(Integer.parseInt(cmnt_nums) + 1);
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            BusProvider.getBus().subscribe(this, new RxBus.Callback<TransmitSuccess>() {
                @Override
                public void onEvent(TransmitSuccess cumFavSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(cumFavSuccess.getId())) {//转发数量
                            // The forward count comes from the row itself plus one; the event
                            // supplies only the id.
                            int cmnt_nums = lists.get(i).getDiary().getForward_nums();
                            lists.get(i).getDiary().setForward_nums(cmnt_nums + 1);
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            BusProvider.getBus().subscribe(this, new RxBus.Callback<ClearDynamicSuccess>() {
                @Override
                public void onEvent(ClearDynamicSuccess event) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(event.getId())) {
                            // Decrementing i keeps the index on the element that moved into the
                            // removed slot, so matches next to each other are removed too.
                            lists.remove(i);
                            i--;
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            BusProvider.getBus().subscribe(this, new RxBus.Callback<ClearCumFavSuccess>() {
                @Override
                public void onEvent(ClearCumFavSuccess event) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(event.getDiary_id())) {
                            for (int j = 0; j < lists.get(i).getDiary().getComments().size(); j++) {
                                // The comments list is read without a type, so each entry is cast
                                // before its id is compared with the event id.
                                if ((((AttentionCommentBean) lists.get(i).getDiary().getComments().get(j)).getId() + "").equals(event.getId())) {
                                    lists.get(i).getDiary().getComments().remove(j);
                                    int cmnt_nums = lists.get(i).getDiary().getCmnt_nums();
                                    // Each removed comment lowers the row's comment count by one.
                                    lists.get(i).getDiary().setCmnt_nums(cmnt_nums - 1);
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
        // Below Android 6.0, runtime permissions do not apply, so Share runs at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Share();
        } else {
            XXPermissions.with(context)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .permission("android.permission.READ_PHONE_STATE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Share runs only when every requested permission is granted; a
                            // partial grant does nothing.
                            if (all) {
                                Share();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A permanent denial opens the system settings page for those
                            // permissions, and a normal denial does nothing.
                            if (never) {
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });
        }
    }

    public void Share() {
        // Nothing is shown without a share URL. A missing subtitle gets a default text, and
        // Html.fromHtml(...).toString() turns any HTML in it into plain text.
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(SubTitle)) {
                SubTitle = "示例应用，让考研变简单";
            }
            shareBoardPopWindows = new ShareBoardBbsPopWindows(getActivity(), title, url, Html.fromHtml(SubTitle).toString()
                    , mDiary_id, thumb, ShareId, msgTitle, msgThumb, 1, umShareListener, new ShareBoardPopWindows.onReportListener() {
                @Override
                public void oReportClick(int pos) {
                }
            }, isTran);
            // The resize mode lets the keyboard shrink the popup's window instead of covering it.
            shareBoardPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The board is anchored at the bottom centre of the hot_topic_lay view in the
            // activity.
            shareBoardPopWindows.showAtLocation((View) getActivity().findViewById(R.id.hot_topic_lay), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);

        }
    }
}
