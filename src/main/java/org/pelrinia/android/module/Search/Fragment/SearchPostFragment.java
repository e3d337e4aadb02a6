/*
 * Shows a paged list of posts for a search in a pull-to-refresh list, requesting ten posts per
 * page through the presenter and taking each reply in setData or onApiError. The shared list
 * `lists` backs the adapter, and every adapter callback position indexes into it, to open a post,
 * follow or chat with its author, comment, like or share it. The fields `page` and `loadingMore`
 * track paging so failed loads can be undone, and `likePos` carries a like request's position
 * until getLikeResult runs. Sharing is split in two: a share tap stores post details and asks for
 * share info, then setShareResult checks permissions before Share opens the board. Bus events from
 * other screens update like, comment and forward counts on matching items.
 */
package org.pelrinia.android.module.Search.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;
import com.zj.singclick.SingleClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.CumFavSuccess;
import org.pelrinia.android.lib.Message.LikeFavSuccess;
import org.pelrinia.android.lib.Message.OrderLikeSuccess;
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.Message.TransmitSuccess;
import org.pelrinia.android.lib.utils.GetImagePathsUitils;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.ReplyBbsPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardBbsPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardPopWindows;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Attention.Activity.TransmitActivity;
import org.pelrinia.android.module.Attention.Adapter.AttentionRecommendAdapter;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendList;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.pelrinia.android.module.Search.present.SearchPostPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;

/**
 * @Fragment功能 帖子搜索
 */
public class SearchPostFragment extends XFragment<SearchPostPresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bound list view with refresh and load-more turned on; initView registers this fragment as
     * its listener, so it calls onRefresh and onLoadMore here.
     */
    @BindView(R.id.topic_hot_recyclerview)
    SuperRecyclerView topicHotRecyclerview;
    /**
     * One-based page number sent with each request. onRefresh resets it to 1, onLoadMore raises it
     * before requesting, and a failed or offline load-more lowers it again.
     */
    private int page = 1;
    /**
     * True only while a load-more request is pending, so the error and offline paths know that the
     * page increment must be undone.
     */
    private boolean loadingMore;
    /**
     * Set the first time the fragment becomes visible, so the bus subscriptions in
     * setUserVisibleHint are added only once.
     */
    private boolean isInit = false;
    private AttentionRecommendAdapter attentionRecommendAdapter;
    /**
     * The adapter is given this same list instance, so changes to it show only after
     * notifyDataSetChanged. Positions from adapter callbacks and `likePos` are indexes into it.
     */
    List<AttentionRecommendBean> lists;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * Topic id sent as `topic_id` with each request and passed to the publish screen.
     */
    String mTopic_id1;
    private ShareBoardBbsPopWindows shareBoardPopWindows;
    /**
     * Passed to the share board: false when the shared post's uid equals the signed-in user's uid,
     * true otherwise.
     */
    private boolean isTran;
    private ReplyBbsPopWindows replyBbsPopWindows;
    private AccountManager accountManager;
    private ACache aCache;
    /**
     * Share state in two parts: ShareId, mDiary_id, msgTitle and msgThumb are filled when a share
     * is tapped; title, SubTitle, thumb and url are filled from the share-info reply. Share reads
     * all of them.
     */
    private String title, SubTitle, thumb, url, ShareId, msgTitle, msgThumb, mDiary_id;
    @BindView(R.id.topic_partici_image)
    ImageView topicParticiImage;
    @BindView(R.id.topic_partici_bt)
    TextView topicParticiBt;
    /**
     * Position of the post whose like or unlike request was sent last; getLikeResult applies the
     * reply to this position.
     */
    private int likePos;
    /**
     * Share callbacks that take no action; the listener is handed to the share board in Share.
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

    /**
     * lists must exist before initView builds the adapter on it. The first request passes
     * isRefresh true so the loading state is shown while it runs.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        lists = new ArrayList<>();
        accountManager = AccountManager.getInstance(getActivity());
        replyBbsPopWindows = new ReplyBbsPopWindows(getActivity());
        aCache = ACache.get(getActivity());
        initView();
        getData(true);
        // Text shown when the first page comes back with no posts.
        loadinglayout.setEmptyText("暂无数据");
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying from the empty, error or no-network state requests the current page
                // again with the loading state shown; page is not reset here.
                getData(true);
            }
        });
    }

    private void initView() {
        attentionRecommendAdapter = new AttentionRecommendAdapter(getActivity(), lists, 1);
        topicHotRecyclerview.setAdapter(attentionRecommendAdapter);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
        topicHotRecyclerview.setRefreshEnabled(true);
        topicHotRecyclerview.setLoadMoreEnabled(true);
        topicHotRecyclerview.setLoadingListener(this);
        topicHotRecyclerview.setLayoutManager(gridLayoutManager);
        // A tapped row opens its detail screen only for type 1 and type 4 items; tapping any other
        // type does nothing.
        attentionRecommendAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (lists.get(pos).getType() == 1) {
                    BbsInfoActivity.show(getActivity(), lists.get(pos).getDynamic_id() + "", lists.get(pos).getType(), lists.get(pos).getDiary().getImg_arr(), lists.get(pos).getDiary().getContent(), lists.get(pos).getDiary().getTopic(), lists.get(pos).getDiary().getUser().getNickname()
                            , lists.get(pos).getDiary().getUser().getAvatar(), lists.get(pos).getDiary().getUser().getSign(), lists.get(pos).getDiary().getCmnt_nums(), lists.get(pos).getTime_stamp(), lists.get(pos).getDiary().getForward_nums(), lists.get(pos).getDiary().getFav_nums());
                } else if (lists.get(pos).getType() == 4) {
                    // A type 4 item passes both its own diary and its origin diary to the detail
                    // screen. Images and the second topic come from the origin; content, author,
                    // counts and the first topic come from the item's own diary.
                    if (lists.get(pos).getOrigin_diary() != null) {
                    BbsInfoActivity.show(getActivity(), lists.get(pos).getDynamic_id() + "", lists.get(pos).getType(), lists.get(pos).getOrigin_diary().getImg_arr(), lists.get(pos).getDiary().getContent()
                            , lists.get(pos).getOrigin_diary().getContent(), lists.get(pos).getDiary().getTopic(), lists.get(pos).getOrigin_diary().getTopic(), lists.get(pos).getDiary().getUser().getNickname(), lists.get(pos).getOrigin_diary().getUser().getNickname()
                            , lists.get(pos).getDiary().getUser().getAvatar(), lists.get(pos).getDiary().getUser().getSign(), lists.get(pos).getDiary().getCmnt_nums(), lists.get(pos).getTime_stamp(), lists.get(pos).getDiary().getForward_nums(), lists.get(pos).getDiary().getFav_nums());
                    } else {
                        // With no origin diary, the detail screen gets empty image and topic lists
                        // and empty strings for origin content and origin nickname.
                        ArrayList stringList = new ArrayList<>();
                        ArrayList topicBeans = new ArrayList<>();
                        BbsInfoActivity.show(getActivity(), lists.get(pos).getDynamic_id() + "", lists.get(pos).getType(), stringList, lists.get(pos).getDiary().getContent()
                                , "", lists.get(pos).getDiary().getTopic(), topicBeans, lists.get(pos).getDiary().getUser().getNickname(), "", lists.get(pos).getDiary().getUser().getAvatar(),
                                lists.get(pos).getDiary().getUser().getSign(), lists.get(pos).getDiary().getCmnt_nums(), lists.get(pos).getTime_stamp(), lists.get(pos).getDiary().getForward_nums(), lists.get(pos).getDiary().getFav_nums());
                    }
                }
            }
        });
        attentionRecommendAdapter.setAttentionSuccessListener(new AttentionRecommendAdapter.AttentionStatusListener() {
            @Override
            public void onAttentionStatus(int pos) {
                // A user_attention of 1 opens a chat with the post's author. Any other value sends
                // a follow request; getResult later sets the flag to 1 on the author's posts.
                if (lists.get(pos).getDiary().getUser_attention() == 1) {
                    ChatActivity.navToChat(getActivity(), lists.get(pos).getDiary().getUser().getIm_id(), 1, lists.get(pos).getDiary().getUser().getNickname(), lists.get(pos).getDiary().getUser().getAvatar(), 0, lists.get(pos).getDiary().getUser().getUid());
                } else {
                    addAttention(pos);
                }
            }
        });
        attentionRecommendAdapter.setTransmitListener(new AttentionRecommendAdapter.transmitListener() {
            @Override
            public void onTransmi(String coverUri, String title) {
                // Opens the forward screen with the cover and title the adapter supplies.
                TransmitActivity.show(context,coverUri,title);
            }
        });
        attentionRecommendAdapter.setsendCommentListener(new AttentionRecommendAdapter.sendCommentListener() {
            @Override
            public void onAttentionStatus(int pos) {
                // The keyboard is forced open before the reply popup shows, so typing can start at
                // once.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.showSoftInput(getView(), InputMethodManager.SHOW_FORCED);
                replyBbsPopWindows.show();
                // The popup keeps the diary id and dynamic id. It hands them back to sendComment
                // as `filePath` and `dynamic_id` when the comment is sent.
                replyBbsPopWindows.setUserInfo(lists.get(pos).getDiary().getDiary_id(), "评论 " + lists.get(pos).getDiary().getUser().getNickname(), 1, lists.get(pos).getDynamic_id());
            }
        });
        attentionRecommendAdapter.setLikeListener(new AttentionRecommendAdapter.likeListener() {
            @Override
            public void onLikeStatus(int pos) {
                // like_status 1 sends an unlike; any other value sends a like. Either path records
                // likePos so getLikeResult can update the row.
                if (lists.get(pos).getDiary().getLike_status() == 1) {
                    cancelLike(pos);
                } else {
                    addLike(pos);
                }
            }
        });
        attentionRecommendAdapter.setShareListener(new AttentionRecommendAdapter.shareListener() {
            @Override
            public void onshare(int pos) {
                // Both ids are saved before the asynchronous share-info request, because Share
                // runs later from setShareResult and needs them.
                ShareId = lists.get(pos).getDynamic_id() + "";
                mDiary_id = lists.get(pos).getDiary().getDiary_id() + "";
                Map map = new HashMap<>();
                map.put("dynamic_id", lists.get(pos).getDynamic_id() + "");
                map.put("uid", accountManager.getAccount().getUid() + "");
                if (lists.get(pos).getUid() == accountManager.getAccount().getUid()) {
                    isTran = false;
                } else {
                    isTran = true;
                }
                // Share info is requested here; setShareResult stores the reply and then opens the
                // board through CheckPermission.
                getP().getBbsShareInfo(getActivity(), map);
                // An item with empty content gets a fixed message title instead.
                if (!TextUtils.isEmpty(lists.get(pos).getDiary().getContent())) {
                    msgTitle = lists.get(pos).getDiary().getContent();
                } else {
                    msgTitle = "我发布了一篇动态，快来看一看！";
                }
                // The message thumbnail is the first thumbnail of the post's images. A post with
                // no images gets one of four fixed images, picked at random.
                if (lists.get(pos).getDiary().getImg_arr() != null && lists.get(pos).getDiary().getImg_arr().size() > 0) {
                    msgThumb = GetImagePathsUitils.getThumbs(lists.get(pos).getDiary().getImg_arr()).get(0);
                } else {
                    String[] array = {"https://assets.example/app_image/bbs_share2.png"
                            , "https://assets.example/app_image/bbs_share3.png"
                            , "https://assets.example/app_image/bbs_share4.png"
                            , "https://assets.example/app_image/bbs_share5.png"};
                    // Math.random returns a value in [0, 1), so i * 4 lies in [0, 4) and the cast
                    // gives an index from 0 to 3. For example, 0.73 gives 2.92, which selects
                    // index 2.
                    double i = Math.random();
                    msgThumb = array[(int) (i * 4)];
                }
            }
        });
        replyBbsPopWindows.setOnSendListener(new ReplyBbsPopWindows.OnSendListener() {
            @Override
            public void sendComment(String comment, int filePath, int dynamic_id) {
                // Parameters for the comment request. `filePath` carries the diary id set on the
                // popup in the comment listener.
                Map map = new HashMap<>();
                map.put("uid", accountManager.getAccount().getUid() + "");
                map.put("diary_id", filePath + "");
                map.put("content", comment);
                map.put("dynamic_id", dynamic_id + "");
                getP().sendComment(getActivity(), map, "");
                // The popup closes as soon as the request is sent, without waiting for the reply.
                // sendCommentResult clears the input once the comment succeeds.
                if (replyBbsPopWindows.isShowing()) {
                    replyBbsPopWindows.dismiss();
                }
            }
        });
        // Same dispatch as a row tap: type 1 and type 4 open details and other types do nothing.
        // @SingleClick guards it against repeated taps.
        attentionRecommendAdapter.setBbsinfoListener(new AttentionRecommendAdapter.bbsInfoListener() {
            @SingleClick
            @Override
            public void onbbsInfo(int id) {
                if (lists.get(id).getType() == 1) {
                    BbsInfoActivity.show(getActivity(), lists.get(id).getDynamic_id() + "", lists.get(id).getType(), lists.get(id).getDiary().getImg_arr(), lists.get(id).getDiary().getContent(), lists.get(id).getDiary().getTopic(), lists.get(id).getDiary().getUser().getNickname()
                            , lists.get(id).getDiary().getUser().getAvatar(), lists.get(id).getDiary().getUser().getSign(), lists.get(id).getDiary().getCmnt_nums(), lists.get(id).getTime_stamp(), lists.get(id).getDiary().getForward_nums(), lists.get(id).getDiary().getFav_nums());
                } else if (lists.get(id).getType() == 4) {
                    if (lists.get(id).getOrigin_diary() != null) {
                        BbsInfoActivity.show(getActivity(), lists.get(id).getDynamic_id() + "", lists.get(id).getType(), lists.get(id).getOrigin_diary().getImg_arr(), lists.get(id).getDiary().getContent()
                                , lists.get(id).getOrigin_diary().getContent(), lists.get(id).getDiary().getTopic(), lists.get(id).getOrigin_diary().getTopic(), lists.get(id).getDiary().getUser().getNickname(), lists.get(id).getOrigin_diary().getUser().getNickname()
                                , lists.get(id).getDiary().getUser().getAvatar(), lists.get(id).getDiary().getUser().getSign(), lists.get(id).getDiary().getCmnt_nums(), lists.get(id).getTime_stamp(), lists.get(id).getDiary().getForward_nums(), lists.get(id).getDiary().getFav_nums());
                    } else {
                        // 原帖已不存在时，以空图片和空话题打开
                        ArrayList stringList = new ArrayList<>();
                        ArrayList topicBeans = new ArrayList<>();
                        BbsInfoActivity.show(getActivity(), lists.get(id).getDynamic_id() + "", lists.get(id).getType(), stringList, lists.get(id).getDiary().getContent()
                                , "", lists.get(id).getDiary().getTopic(), topicBeans, lists.get(id).getDiary().getUser().getNickname(), "", lists.get(id).getDiary().getUser().getAvatar(),
                                lists.get(id).getDiary().getUser().getSign(), lists.get(id).getDiary().getCmnt_nums(), lists.get(id).getTime_stamp(), lists.get(id).getDiary().getForward_nums(), lists.get(id).getDiary().getFav_nums());
                    }
                }
            }
        });
        attentionRecommendAdapter.setBbsTopicListener(new AttentionRecommendAdapter.bbsTopicListener() {
            @Override
            public void onbbsTopic(int id, String topic_id) {
                // Opens only for items that have an origin diary. It passes the tapped topic_id as
                // the id with type 1, using the item's own diary fields for the rest.
                if (lists.get(id).getOrigin_diary() != null) {
                    BbsInfoActivity.show(context, topic_id + "", 1, lists.get(id).getDiary().getImg_arr(), lists.get(id).getDiary().getContent(), lists.get(id).getDiary().getTopic(), lists.get(id).getDiary().getUser().getNickname()
                            , lists.get(id).getDiary().getUser().getAvatar(), lists.get(id).getDiary().getUser().getSign(), lists.get(id).getDiary().getCmnt_nums(), lists.get(id).getTime_stamp(), lists.get(id).getDiary().getForward_nums(), lists.get(id).getDiary().getFav_nums());
                }
            }
        });
        // Shows the signed-in account's avatar next to the publish button.
        ImageLoader.getSingleton().displayCircleImage(context, accountManager.getAccount().getAvatar(), topicParticiImage);
        topicParticiBt.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Opens the publish screen with mTopic_id1 as the topic.
                PublishActivity.showTopic(context,mTopic_id1);
            }
        });
    }

    /**
     * Sends a follow request from the signed-in user to the post's author. The author's uid and IM
     * id go to the presenter as well, and getResult with type 1 marks the author's posts as
     * followed.
     */
    public void addAttention(int pos) {
        Map map = new HashMap<>();
        map.put("from_uid", accountManager.getAccount().getUid() + "");
        map.put("to_uid", lists.get(pos).getDiary().getUser().getUid() + "");
        getP().addAttention(getActivity(), map, lists.get(pos).getDiary().getUser().getUid(), lists.get(pos).getDiary().getUser().getIm_id());
    }

    /**
     * Sends an unfollow request for the post's author; getResult with type 2 clears the followed
     * flag on matching posts.
     */
    public void cancelAttention(int pos) {
        Map map = new HashMap<>();
        map.put("from_uid", accountManager.getAccount().getUid() + "");
        map.put("to_uid", lists.get(pos).getDiary().getUser().getUid() + "");
        getP().cancelAttention(getActivity(), map, lists.get(pos).getDiary().getUser().getUid());
    }

    /**
     * Records the position first so getLikeResult updates the right row, then sends dynamic id,
     * diary id and uid.
     */
    public void addLike(int pos) {
        likePos = pos;
        Map map = new HashMap<>();
        map.put("dynamic_id", lists.get(pos).getDynamic_id() + "");
        map.put("diary_id", lists.get(pos).getDiary().getDiary_id() + "");
        map.put("uid", accountManager.getAccount().getUid() + "");
        getP().addLike(getActivity(), map);
    }

    /**
     * Records the position and sends the same parameters as addLike, but through the presenter's
     * unlike request.
     */
    public void cancelLike(int pos) {
        likePos = pos;
        Map map = new HashMap<>();
        map.put("dynamic_id", lists.get(pos).getDynamic_id() + "");
        map.put("diary_id", lists.get(pos).getDiary().getDiary_id() + "");
        map.put("uid", accountManager.getAccount().getUid() + "");
        getP().cancelLike(getActivity(), map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_topic;
    }

    @Override
    public SearchPostPresent newP() {
        return new SearchPostPresent();
    }

    /**
     * Handles one page of results: it stops both spinners, replaces old items on page 1 or appends
     * on later pages, and sets the loading layout state.
     */
    public void setData(AttentionRecommendList list, boolean isRefresh) {
        loadingMore = false;
        topicHotRecyclerview.completeRefresh();
        topicHotRecyclerview.completeLoadMore();
        // Clearing only on page 1 makes a refresh replace the list while load-more appends.
        // Load-more is turned back on with each fresh first page.
        if (page == 1 && !lists.isEmpty()) {
            lists.clear();
            topicHotRecyclerview.setLoadMoreEnabled(true);
        }
        // The empty state is shown only for an empty first page. An empty later page leaves the
        // shown items as they are.
        if ((list.getDynamic() == null || list.getDynamic().size() == 0) && page == 1) {
            loadinglayout.setStatus(LoadingLayout.Empty);
        } else if (isRefresh) {
            loadinglayout.setStatus(LoadingLayout.Success);
        }
        // A null or empty page adds nothing and skips the redraw.
        boolean isOk = list.getDynamic() != null && list.getDynamic().size() > 0;
        if (isOk) {
            lists.addAll(list.getDynamic());
            attentionRecommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops both spinners and undoes a failed load-more's page increment, so the next load-more
     * asks for the same page again. The error state is shown only when no posts are on screen.
     */
    @Override
    public void onApiError(NetError error) {
        topicHotRecyclerview.completeRefresh();
        topicHotRecyclerview.completeLoadMore();
        // For example, if page 3 fails, page goes back to 2 and the next load-more requests page 3
        // again.
        if (loadingMore && page > 1)
            page--;
        loadingMore = false;
        if (lists.isEmpty())
            loadinglayout.setStatus(LoadingLayout.Error);
        super.onApiError(error);
    }

    @Override
    public void onDestroy() {
        // Removes the bus subscriptions added in setUserVisibleHint.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Applies a like reply to the item at likePos. likeStatus 1 marks it liked and adds one to its
     * fav count, for example 5 becomes 6. Any other value marks it unliked and subtracts one.
     */
    public void getLikeResult(BaseModel response, int likeStatus) {
        if (likeStatus == 1) {
            lists.get(likePos).getDiary().setLike_status(1);
            lists.get(likePos).getDiary().setFav_nums(lists.get(likePos).getDiary().getFav_nums() + 1);
        } else {
            lists.get(likePos).getDiary().setLike_status(0);
            lists.get(likePos).getDiary().setFav_nums(lists.get(likePos).getDiary().getFav_nums() - 1);
        }
        attentionRecommendAdapter.notifyDataSetChanged();
    }

    /**
     * After a successful comment, sends a dynamic message with code 1507 and repId, shows a toast
     * and empties the reply popup's input.
     */
    public void sendCommentResult(BaseModel response, String repId) {
        SendDynamicMsg.sendDynamicMsg(getActivity(), 1507, repId);
        ToastView.toast(context, "评论成功！");
        if (replyBbsPopWindows != null) {
            replyBbsPopWindows.clearEdit();
        }
    }

    /**
     * With no network, no request is sent, a load-more's page is rolled back, the spinners stop
     * and the no-network state is shown while the list is empty.
     */
    public void getData(boolean isRefresh) {
        // A network state of -1 is the no-network case handled below.
        if (NetUtil.getNetWorkState(getActivity()) == -1) {
            if (loadingMore && page > 1)
                page--;
            loadingMore = false;
            if (lists.isEmpty())
                loadinglayout.setStatus(LoadingLayout.No_Network);
            topicHotRecyclerview.completeRefresh();
            topicHotRecyclerview.completeLoadMore();
        } else {

            // The full-screen loading state is used only for first-page loads with isRefresh true.
            // Pull-to-refresh keeps the current list visible.
            if (page == 1 && isRefresh) {
                loadinglayout.setStatus(LoadingLayout.Loading);
            }
            Map map = new HashMap<>();
            map.put("page", page + "");
            // Pages hold ten posts; the uid is read fresh from the account on each request.
            map.put("limit", "10");
            map.put("type", "2");
            map.put("topic_id", mTopic_id1 + "");
            map.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
            // isRefresh is passed through so setData knows whether to switch the layout to
            // Success.
            getP().getTopicHot(getActivity(), map, isRefresh);
        }
    }

    @Override
    public void onRefresh() {
        // Back to the first page; passing false keeps the layout state, and setData clears the old
        // items when the reply arrives.
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; the error and offline paths lower it again when
        // loadingMore is true.
        page++;
        loadingMore = true;
        getData(false);
    }

    /**
     * Handles a follow (type 1) or unfollow (type 2) reply: it shows a toast, then updates every
     * item whose diary uid equals uid, so all listed posts by that author change together. Type 1
     * also sends a dynamic message with code 1509.
     */
    public void getResult(BaseModel response, int type, int uid, String repId) {
        if (type == 1) {
            SendDynamicMsg.sendDynamicMsg(getActivity(), 1509, repId);
            ToastView.toast(context, "关注成功");
        } else if (type == 2) {
            ToastView.toast(context, "已取消关注");
        }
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

    /**
     * Stores the share title, description, icon and link from the reply, then goes through the
     * permission check, which opens the share board.
     */
    public void setShareResult(BbsShareResult response) {
        title = response.getResult().getShare_title();
        SubTitle = response.getResult().getShare_describe();
        thumb = response.getResult().getShare_icon();
        url = response.getResult().getShare_h5();
        CheckPermission();
    }

    /**
     * The bus subscriptions are added once, the first time the fragment becomes visible, and removed
     * in onDestroy. Each handler finds items by comparing the diary id, as a string, with the event
     * id.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && !isInit) {
            isInit = true;
            // On a like event, every item whose diary id matches is marked liked, and its fav
            // count is replaced by the event's getCmnt_nums value parsed as an integer.
            BusProvider.getBus().subscribe(this, new RxBus.Callback<LikeFavSuccess>() {
                @Override
                public void onEvent(LikeFavSuccess favSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(favSuccess.getId())) {
                            lists.get(i).getDiary().setLike_status(1);
                            String num = favSuccess.getCmnt_nums();
                            lists.get(i).getDiary().setFav_nums(Integer.parseInt(num));
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            // On an unlike event, matching items are marked unliked, and their fav count is
            // replaced by the event's parsed value.
            BusProvider.getBus().subscribe(this, new RxBus.Callback<OrderLikeSuccess>() {
                @Override
                public void onEvent(OrderLikeSuccess orderLikeSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(orderLikeSuccess.getId())) {
                            lists.get(i).getDiary().setLike_status(0);
                            String num = orderLikeSuccess.getCmnt_nums();
                            lists.get(i).getDiary().setFav_nums(Integer.parseInt(num));
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            // On a comment event, the comment count of matching items becomes the event's number
            // plus one; for example, 4 becomes 5.
            BusProvider.getBus().subscribe(this, new RxBus.Callback<CumFavSuccess>() {
                @Override
                public void onEvent(CumFavSuccess favSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(favSuccess.getId())) {
                            String num = favSuccess.getCmnt_nums();
                            int count = Integer.parseInt(num);
                            lists.get(i).getDiary().setCmnt_nums(count + 1);
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            // On a forward event, the forward count of matching items is raised by one from the
            // locally held value.
            BusProvider.getBus().subscribe(this, new RxBus.Callback<TransmitSuccess>() {
                @Override
                public void onEvent(TransmitSuccess favSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if ((lists.get(i).getDiary().getDiary_id() + "").equals(favSuccess.getId())) {
                            int count = lists.get(i).getDiary().getForward_nums();
                            lists.get(i).getDiary().setForward_nums(count + 1);
                            attentionRecommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns at once if the activity is gone or finishing. On Android M and later it asks for
     * storage and phone-state permissions and shares only when all are granted; older versions
     * share at once.
     */
    public void CheckPermission() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(context)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_PHONE_STATE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant opens nothing, so the share tap ends silently.
                            if (all) {
                                Share();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A denial that is not permanent just ends the share with no message.
                            if (never) {
                                // 被永久拒绝时跳转到应用权限设置页面
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });
        } else {
            Share();
        }
    }

    /**
     * Opens nothing until the share-info reply has given a non-empty url. A missing description
     * gets a default text, and the description is passed through Html.fromHtml to become plain
     * text.
     */
    public void Share() {
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(SubTitle)) {
                SubTitle = "研线课堂，让考研变简单";
            }
            // The board gets both the server share info and the post details saved in the share
            // listener, plus isTran and the share listener that takes no action.
            shareBoardPopWindows = new ShareBoardBbsPopWindows(getActivity(), title, url, Html.fromHtml(SubTitle).toString(), mDiary_id, thumb, ShareId, msgTitle, msgThumb, 1, umShareListener, new ShareBoardPopWindows.onReportListener() {
                @Override
                public void oReportClick(int whichClick) {
                }
            }, isTran);
            // Resize mode lets the board's layout shrink above the keyboard rather than being
            // covered.
            shareBoardPopWindows.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The board is anchored at the bottom centre of the activity's hot_topic_lay view.
            shareBoardPopWindows.showAtLocation((View) getActivity().findViewById(R.id.hot_topic_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
