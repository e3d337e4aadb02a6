/*
 * Lists the posts for one searched topic, fetched page by page through the presenter, and lets the
 * user open, like, comment on, share, repost and follow from each entry. initData reads the topic
 * id, wires every adapter callback in initView and requests page one. The public result methods
 * setData, onApiError, getResult, getLikeResult, sendCommentResult and setShareResult update the
 * shared lists field or view state and refresh the adapter. Paging state lives in page and
 * loadingMore, which refresh, load-more and failure handling keep in step. Sharing takes two
 * steps: onshare stores the post's message fields and asks for share info, then setShareResult
 * checks storage permissions before Share shows the board.
 */
package org.pelrinia.android.module.Search.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.model.TodoTipManager;
import org.pelrinia.android.lib.utils.GetImagePathsUitils;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.RequestPermissionDialog;
import org.pelrinia.android.lib.widget.pop.ReplyBbsPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardBbsPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardPopWindows;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Attention.Activity.TransmitActivity;
import org.pelrinia.android.module.Attention.Adapter.AttentionRecommendAdapter;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendList;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.pelrinia.android.module.Search.present.SearchReusltPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * 搜索跳转话题列表
 */
public class SearchResultActivity extends XActivity<SearchReusltPresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shows the loading, empty, error, no-network or success state around the list; getData,
     * setData and onApiError switch between them.
     */
    @BindView(R.id.search_result_loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search_result_recyclerview)
    SuperRecyclerView searchResultRecyclerview;
    @BindView(R.id.toolbar_title)
    TextView mTitieTv;

    /**
     * One-based page to request next; onRefresh resets it to 1 and onLoadMore advances it before
     * the request goes out.
     */
    private int page = 1;
    /**
     * Entries shown by the adapter, which is built over this same list, so changes here appear
     * after notifyDataSetChanged; the detail listener class reads it directly.
     */
    List<AttentionRecommendBean> lists;
    private AttentionRecommendAdapter attentionRecommendAdapter;
    /**
     * Position whose like or unlike request is pending; getLikeResult applies the outcome to this
     * entry.
     */
    private int likePos;
    private AccountManager accountManager;
    private ReplyBbsPopWindows replyBbsPopWindows;
    private String topic_id;
    private ShareBoardBbsPopWindows shareBoardPopWindows;
    /**
     * Share board values: title, SubTitle, thumb and url come from setShareResult, and shareId
     * from onshare.
     */
    private String title, SubTitle, thumb, url, shareId;
    /**
     * Message title, message thumbnail and diary id that onshare stores for the share board.
     */
    private String msgTitle, msgThumb, mDiary_id;
    /**
     * True when the shared post's uid differs from the signed-in user's uid; handed to the share
     * board.
     */
    private boolean isTran;
    /**
     * True while a load-more request is outstanding; failure paths use it to step page back.
     */
    private boolean loadingMore;

    /**
     * Opens the result list for a topic and then finishes the calling activity, so going back does
     * not return to it.
     */
    public static void show(Activity activity, String topic_id, String topic_name) {

        Router.newIntent(activity)
                .to(SearchResultActivity.class)
                .putString("topic_id", topic_id)
                .putString("topic_name", topic_name)
                .launch();
        activity.finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list must exist before initView, because the adapter is built over it, and before
        // getData adds to it.
        lists = new ArrayList<>();
        accountManager = AccountManager.getInstance(this);
        replyBbsPopWindows = new ReplyBbsPopWindows(this);
        // Only the topic id is read back here; it is sent as topic_id with every page request.
        topic_id = getIntent().getStringExtra("topic_id");
        initView();
        // Passing true lets this first request show the full-screen loading state.
        getData(true);
    }

    @Override
    public SearchReusltPresent newP() {
        return new SearchReusltPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initView() {
        mToolbar.setTitle("");
        mTitieTv.setText("搜索结果");//设置主标题
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        attentionRecommendAdapter = new AttentionRecommendAdapter(SearchResultActivity.this, lists, 1);
        searchResultRecyclerview.setAdapter(attentionRecommendAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        searchResultRecyclerview.setRefreshEnabled(true);//允许刷新
        searchResultRecyclerview.setLoadMoreEnabled(true);//允许加载更多
        searchResultRecyclerview.setLoadingListener(this);//加载更多监听
        searchResultRecyclerview.setLayoutManager(manager);
        // Item taps open the detail screen with arguments chosen by entry type, the same choice
        // the detail listener makes.
        attentionRecommendAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only types 1 and 4 open the detail screen; taps on other types do nothing. A
                // type 4 entry whose original diary is null opens with empty image and topic lists
                // and empty original text.
                if (lists.get(position).getType() == 1) {
                    BbsInfoActivity.show(SearchResultActivity.this, lists.get(position).getDynamic_id() + "",
                            lists.get(position).getType(), lists.get(position).getDiary().getImg_arr(), lists.get(position).getDiary().getContent(),
                            lists.get(position).getDiary().getTopic(),
                            lists.get(position).getDiary().getUser().getNickname(),
                            lists.get(position).getDiary().getUser().getAvatar(),
                            lists.get(position).getDiary().getUser().getSign(),
                            lists.get(position).getDiary().getCmnt_nums(),
                            lists.get(position).getTime_stamp(),
                            lists.get(position).getDiary().getForward_nums(),
                            lists.get(position).getDiary().getFav_nums());

                } else if (lists.get(position).getType() == 4 && lists.get(position).getOrigin_diary() == null) {
                    BbsInfoActivity.show(SearchResultActivity.this, lists.get(position).getDynamic_id() + "", lists.get(position).getType(), new ArrayList(), lists.get(position).getDiary().getContent(),
                            "", lists.get(position).getDiary().getTopic(), new ArrayList(),
                            lists.get(position).getDiary().getUser().getNickname(), "",
                            lists.get(position).getDiary().getUser().getAvatar(),
                            lists.get(position).getDiary().getUser().getSign(),
                            lists.get(position).getDiary().getCmnt_nums(),
                            lists.get(position).getTime_stamp(),
                            lists.get(position).getDiary().getForward_nums(),
                            lists.get(position).getDiary().getFav_nums());
                } else if (lists.get(position).getType() == 4) {
                    BbsInfoActivity.show(SearchResultActivity.this, lists.get(position).getDynamic_id() + "", lists.get(position).getType(), lists.get(position).getOrigin_diary().getImg_arr(), lists.get(position).getDiary().getContent(),
                            lists.get(position).getOrigin_diary().getContent(),
                            lists.get(position).getDiary().getTopic(),
                            lists.get(position).getOrigin_diary().getTopic(),
                            lists.get(position).getDiary().getUser().getNickname(),
                            lists.get(position).getOrigin_diary().getUser().getNickname(),
                            lists.get(position).getDiary().getUser().getAvatar(),
                            lists.get(position).getDiary().getUser().getSign(),
                            lists.get(position).getDiary().getCmnt_nums(),
                            lists.get(position).getTime_stamp(),
                            lists.get(position).getDiary().getForward_nums(),
                            lists.get(position).getDiary().getFav_nums());
                }
            }
        });
        attentionRecommendAdapter.setAttentionSuccessListener(new AttentionRecommendAdapter.AttentionStatusListener() {
            @Override
            public void onAttentionStatus(int position) {
                // If the author is already followed (flag 1) the tap opens a one-to-one chat with
                // them; otherwise it sends a follow request.
                if (lists.get(position).getDiary().getUser_attention() == 1) {
                    //已关注进单聊
                    ChatActivity.navToChat(SearchResultActivity.this, lists.get(position).getDiary().getUser().getIm_id(), 1, lists.get(position).getDiary().getUser().getNickname(), lists.get(position).getDiary().getUser().getAvatar(), 0, lists.get(position).getDiary().getUser().getUid());
                } else {
                    addAttention(position);
                }
            }
        });
        attentionRecommendAdapter.setsendCommentListener(new AttentionRecommendAdapter.sendCommentListener() {
            @Override
            public void onAttentionStatus(int position) {
                // Opens the soft keyboard and the reply popup, then points the popup at the
                // entry's diary and dynamic ids with a prompt naming the author.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchResultRecyclerview, 2);
                replyBbsPopWindows.show();
                //默认帖子下评论
                replyBbsPopWindows.setUserInfo(lists.get(position).getDiary().getDiary_id(), "评论 " + lists.get(position).getDiary().getUser().getNickname(), 1, lists.get(position).getDynamic_id());

            }
        });
        attentionRecommendAdapter.setLikeListener(new AttentionRecommendAdapter.likeListener() {
            @Override
            public void onLikeStatus(int position) {
                // Like status 1 means already liked, so the tap undoes it; any other value sends a
                // like.
                if (lists.get(position).getDiary().getLike_status() == 1) {
                    cancelLike(position);
                } else {
                    addLike(position);
                }
            }
        });
        attentionRecommendAdapter.setTransmitListener(new AttentionRecommendAdapter.transmitListener() {
            @Override
            public void onTransmi(String diary_id, String content) {
                //转发功能
                TransmitActivity.show(context, diary_id, content);
            }
        });
        attentionRecommendAdapter.setShareListener(new AttentionRecommendAdapter.shareListener() {
            @Override
            public void onshare(int position) {
                // The ids, the repost flag and the message fields are stored here because Share
                // reads them once the share info arrives.
                mDiary_id = lists.get(position).getDiary().getDiary_id() + "";
                shareId = lists.get(position).getDynamic_id() + "";
                Map<String, String> map = new HashMap<>();
                map.put("dynamic_id", lists.get(position).getDynamic_id() + "");
                map.put("uid", accountManager.getAccount().getUid() + "");
                isTran = lists.get(position).getUid() != accountManager.getAccount().getUid();
                // Asks for the share title, description, icon and link; setShareResult reads the
                // matching fields.
                getP().getBbsShareInfo(SearchResultActivity.this, map);

                // Empty post content falls back to a fixed message title.
                if (!TextUtils.isEmpty(lists.get(position).getDiary().getContent())) {
                    msgTitle = lists.get(position).getDiary().getContent();
                } else {
                    msgTitle = "我发布了一篇动态，快来看一看！";
                }
                // With images, the message thumbnail is the first thumbnail path; with none, one
                // of four stock images is picked.
                if (lists.get(position).getDiary().getImg_arr() != null && lists.get(position).getDiary().getImg_arr().size() > 0) {
                    msgThumb = GetImagePathsUitils.getThumbs(lists.get(position).getDiary().getImg_arr()).get(0);
                } else {
                    String [] imgRandom = {"https://images.example/app_image/bbs_share2.png",
                            "https://images.example/app_image/bbs_share3.png",
                            "https://images.example/app_image/bbs_share4.png",
                            "https://images.example/app_image/bbs_share5.png"};
                    // Math.random() lies in [0, 1), so the index is 0 to 3; for example 0.6 gives
                    // 2.4, which casts to 2, the third image.
                    msgThumb = imgRandom[(int) (Math.random() * 4)];
                }
            }
        });
        replyBbsPopWindows.setOnSendListener(new ReplyBbsPopWindows.OnSendListener() {
            @Override
            public void sendComment(String content, int diaryId, int dynamicID) {
                // Builds the comment request from the signed-in uid and the ids the popup was
                // given by the comment listener, then closes the popup if it is still showing.
                Map<String, String> map = new HashMap<>();
                map.put("uid", accountManager.getAccount().getUid() + "");
                map.put("diary_id", diaryId + "");
                map.put("dynamic_id", dynamicID + "");
                map.put("content", content);
                getP().sendComment(SearchResultActivity.this, map, "");

                if (replyBbsPopWindows.isShowing()) {
                    replyBbsPopWindows.dismiss();
                }
            }
        });
        // Detail requests from the adapter go through the single-click listener class.
        attentionRecommendAdapter.setBbsinfoListener(new SearchResultActivity$8(this));
        attentionRecommendAdapter.setBbsTopicListener(new AttentionRecommendAdapter.bbsTopicListener() {
            @Override
            public void onbbsTopic(int position, String id) {
                // Topic taps open the detail screen as type 1 for the given id using this entry's
                // diary; entries without a diary are ignored.
                if (lists.get(position).getDiary() != null){
                    BbsInfoActivity.show(SearchResultActivity.this.context, id + "", 1, lists.get(position).getDiary().getImg_arr(),
                            lists.get(position).getDiary().getContent(),
                            lists.get(position).getDiary().getTopic(),
                            lists.get(position).getDiary().getUser().getNickname(),
                            lists.get(position).getDiary().getUser().getAvatar(),
                            lists.get(position).getDiary().getUser().getSign(),
                            lists.get(position).getDiary().getCmnt_nums(),
                            lists.get(position).getTime_stamp(),
                            lists.get(position).getDiary().getForward_nums(),
                            lists.get(position).getDiary().getFav_nums());
                }
            }
        });
    }

    /**
     * Follow request from the signed-in user to the entry's author; the author's uid and IM id are
     * passed on to the presenter as well.
     */
    public void addAttention(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", accountManager.getAccount().getUid() + "");
        map.put("to_uid", lists.get(position).getDiary().getUser().getUid() + "");
        getP().addAttention(this, map, lists.get(position).getDiary().getUser().getUid(), lists.get(position).getDiary().getUser().getIm_id());
    }

    /**
     * Same request shape as addAttention for unfollowing, without the IM id.
     */
    public void cancelAttention(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", accountManager.getAccount().getUid() + "");
        map.put("to_uid", lists.get(position).getDiary().getUser().getUid() + "");
        getP().cancelAttention(this, map, lists.get(position).getDiary().getUser().getUid());
    }

    /**
     * likePos must be set before the request, because getLikeResult applies the outcome to that
     * position.
     */
    public void addLike(int position) {
        likePos = position;
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", lists.get(position).getDynamic_id() + "");
        map.put("diary_id", lists.get(position).getDiary().getDiary_id() + "");
        map.put("uid", accountManager.getAccount().getUid() + "");
        getP().addLike(this, map);
    }

    public void cancelLike(int position) {
        likePos = position;
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", lists.get(position).getDynamic_id() + "");
        map.put("diary_id", lists.get(position).getDiary().getDiary_id() + "");
        map.put("uid", accountManager.getAccount().getUid() + "");
        getP().cancelLike(this, map);
    }

    /**
     * Type 1 reports a follow and type 2 an unfollow; every listed entry whose diary uid equals
     * uid gets the new follow flag, so all posts by that author change together. Any other type
     * only refreshes the adapter.
     */
    public void getResult(BaseModel baseModel, int type, int uid, String dynamic_id) {
        if (type == 1) {
            SendDynamicMsg.sendDynamicMsg(SearchResultActivity.this, 1509, dynamic_id);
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

    public void sendCommentResult(BaseModel baseModel, String dynamic_id) {
        SendDynamicMsg.sendDynamicMsg(SearchResultActivity.this, 1507, dynamic_id);
        ToastView.toast(context, "发布成功！");
    }

    public void getData(boolean show) {
        // When NetUtil reports -1 no request is sent: a pending load-more page is stepped back,
        // the no-network state shows only if nothing is listed yet, and both spinners stop.
        if (NetUtil.getNetWorkState(SearchResultActivity.this) == -1) {
            // For example, after page 2 has loaded, load-more moves page to 3; failing here
            // returns it to 2, so the next load-more asks for 3 again.
            if (loadingMore && page > 1)
                page--;
            loadingMore = false;
            if (lists.isEmpty())
                loadinglayout.setStatus(LoadingLayout.No_Network);
            searchResultRecyclerview.completeRefresh();
            searchResultRecyclerview.completeLoadMore();
        } else {
            // The full-screen loading state shows only for the first page when show is true;
            // refresh and load-more pass false.
            if (page == 1 && show)
                loadinglayout.setStatus(LoadingLayout.Loading);
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            // Each page holds up to ten entries for this topic and type 1, requested for the
            // signed-in uid.
            map.put("limit", "10");
            map.put("topic_id", topic_id);
            map.put("type", "1");
            map.put("uid", AccountManager.getInstance(SearchResultActivity.this).getAccount().getUid() + "");
            getP().getAttentionListList(this, map);
        }
    }

    public void setData(AttentionRecommendList attentionList) {
        // A first-page result replaces the list instead of adding to it, and load-more is enabled
        // again.
        if (page == 1 && !lists.isEmpty()) {
            lists.clear();
            searchResultRecyclerview.setLoadMoreEnabled(true);
        }
        loadingMore = false;
        // The empty state shows only when page one brings nothing; an empty later page keeps the
        // success state with the current entries.
        if ((attentionList.getDynamic() == null || attentionList.getDynamic().size() == 0) && page == 1) {
            loadinglayout.setStatus(LoadingLayout.Empty);
        } else {
            loadinglayout.setStatus(LoadingLayout.Success);
        }

        // Entries are appended in the order received; the adapter is refreshed in either case.
        if (attentionList.getDynamic() != null && attentionList.getDynamic().size() > 0) {
            lists.addAll(attentionList.getDynamic());
            attentionRecommendAdapter.notifyDataSetChanged();
        } else {
            attentionRecommendAdapter.notifyDataSetChanged();
        }
        // Both spinners stop whichever request this result answers.
        searchResultRecyclerview.completeRefresh();
        searchResultRecyclerview.completeLoadMore();
    }

    @Override
    public void onApiError(NetError error) {
        // Both spinners stop, and a failed load-more steps page back, as in getData.
        searchResultRecyclerview.completeRefresh();
        searchResultRecyclerview.completeLoadMore();
        if (loadingMore && page > 1)
            page--;
        loadingMore = false;
        // The error state covers the screen only when nothing is listed yet.
        if (lists.isEmpty())
            loadinglayout.setStatus(LoadingLayout.Error);
        // Error type 2 clears the stored login and timing info, shows the message and opens the
        // login welcome screen; type 3 only shows the message.
        if (error.getType() == 2) {
            AccountManager.getInstance(SearchResultActivity.this).clearLoginInfo();
            TodoTipManager.getInstance(context).clearTimeInfo();
            ToastView.toast(context, error.getMessage());
            LoginWelcomeActivity.show(SearchResultActivity.this);
        } else if (error.getType() == 3) {
            ToastView.toast(context, error.getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    public void getLikeResult(BaseModel baseModel, int type, String dynamic_id) {
        // Type 1 marks the entry at likePos liked and adds one to its fav count; any other type
        // marks it unliked and subtracts one, so a count of 5 becomes 6 on like and 4 on unlike.
        if (type == 1) {
            SendDynamicMsg.sendDynamicMsg(SearchResultActivity.this, 1506, dynamic_id);
            lists.get(likePos).getDiary().setLike_status(1);
            int like_num = lists.get(likePos).getDiary().getFav_nums();
            like_num++;
            lists.get(likePos).getDiary().setFav_nums(like_num);
        } else {
            lists.get(likePos).getDiary().setLike_status(0);
            int like_num = lists.get(likePos).getDiary().getFav_nums();
            like_num--;
            lists.get(likePos).getDiary().setFav_nums(like_num);
        }
        attentionRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes setData replace the list rather than append to it.
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // page advances before the request; getData or onApiError step it back if the page cannot
        // be loaded.
        page++;
        loadingMore = true;
        getData(false);
    }

    //获取分享信息后检查权限并弹出分享
    public void setShareResult(BbsShareResult bbsShareResult) {
        // Stores the title, description, icon and link that Share reads.
        title = bbsShareResult.getResult().getShare_title();
        SubTitle = bbsShareResult.getResult().getShare_describe();
        thumb = bbsShareResult.getResult().getShare_icon();
        url = bbsShareResult.getResult().getShare_h5();
        CheckPermission();
    }

    public void CheckPermission() {
        // Runtime permission requests apply from API 23 on; older versions share at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) { // 在android 6.0之前会默认返回true
                        Share();
                    } else {
                        // A denial shows the permission request dialog instead of the share board.
                        new RequestPermissionDialog(SearchResultActivity.this).showDialog();
                    }

                }
            });
        } else {
            Share();
        }
    }

    public void Share() {
        // Without a share link no board is shown.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(SubTitle)) {
            // A missing description falls back to a fixed line; Html.fromHtml below turns
            // whichever text is used into plain text.
            SubTitle = "示例学堂，让考研变简单";
        }

        // The report callback passed here does nothing.
        shareBoardPopWindows = new ShareBoardBbsPopWindows(this, title, url, Html.fromHtml(SubTitle).toString(), mDiary_id, thumb, shareId, msgTitle, msgThumb, 1, umShareListener, new ShareBoardPopWindows.onReportListener() {
            @Override
            public void oReportClick(int isReport) {

            }
        }, isTran);
        //弹出框软键盘随输入框上下变化
        shareBoardPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The board sits at the bottom center, shown against the attention_recommend_lay view.
        shareBoardPopWindows.showAtLocation((View) findViewById(R.id.attention_recommend_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Share callbacks for start, success, failure and cancel all do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up button acts as back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
