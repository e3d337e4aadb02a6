/*
 * Shows a paged list of a user's posts in a SuperRecyclerView that has an inflated header row, and
 * handles liking, commenting, following, forwarding, sharing and deleting for each row. Requests
 * go through the presenter from getP(), and public methods such as setData, onListAPiError,
 * getFindPermissionResult, getResult, sendCommentResult, setShareResult and setDynamicClear take
 * response objects and apply them to the lists field and the header. The adapter reports positions
 * that count the header, so every row handler subtracts one before it indexes lists. The page
 * counter is shared by refresh, load-more and error handling. RxBus events from other screens
 * update counters and states of matching entries.
 */
package org.pelrinia.android.module.User.Fragment;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.NoteDraftHistory;
import org.pelrinia.android.lib.Message.ClearCumFavSuccess;
import org.pelrinia.android.lib.Message.ClearDynamicSuccess;
import org.pelrinia.android.lib.Message.CumFavSuccess;
import org.pelrinia.android.lib.Message.LikeFavSuccess;
import org.pelrinia.android.lib.Message.OrderLikeSuccess;
import org.pelrinia.android.lib.Message.RefreshMyNote;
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
import org.pelrinia.android.module.Attention.Adapter.MyNoteListAdapter;
import org.pelrinia.android.module.Attention.Model.AttentionCommentBean;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;
import org.pelrinia.android.module.Attention.Model.BbsShareResult;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.Login.Activity.LoginWelcomeActivity;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.pelrinia.android.module.User.Activity.NoteDraftListActivity;
import org.pelrinia.android.module.User.Model.FindPermissionBean;
import org.pelrinia.android.module.User.Model.UserNoteBean;
import org.pelrinia.android.module.User.present.UserNotePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.litepal.LitePal;

/**
 * 我的笔记页面
 */
public class UserNoteFragment extends XFragment<UserNotePresent> implements SuperRecyclerView.LoadingListener {
    /**
     * Row 0 of this list is the header view added in initView, and rows 1 onward are the entries
     * of lists.
     */
    @BindView(R.id.user_note_recycler)
    SuperRecyclerView userNoteRecyclerview;
    /**
     * A 1-based page number sent with each list request. onRefresh and the RefreshMyNote event
     * reset it to 1, and onLoadMore increments it. setData treats page 1 as a fresh load and
     * clears lists before adding the new rows.
     */
    private int page = 1;
    private MyNoteListAdapter mUserNoteAdapter;
    private ShareBoardBbsPopWindows shareBoardPopWindows;
    private UserNoteHeaderViewHolder viewHolder;
    private AccountManager accountManager;
    private ReplyBbsPopWindows replyBbsPopWindows;
    /**
     * Entries shown by the adapter, which receives this list in initView. Handlers change it and
     * then call notifyDataSetChanged. Index i here corresponds to adapter position i + 1 because
     * of the header.
     */
    private List<AttentionRecommendBean> lists;
    /**
     * mTo_uid is read from the arguments only when type is "2", so a non-empty mTo_uid also marks
     * the other-user case in initData.
     */
    private String type, mTo_uid;//1个人2其他人
    /**
     * Share state: the share handler fills msgTitle, msgThumb and mDiary_id from the tapped row,
     * setShareResult fills title, SubTitle, thumb and url, and Share reads all of them.
     */
    private String msgTitle, msgThumb, title, SubTitle, thumb, url, mDiary_id;
    /**
     * selectPos is the index of the entry being deleted, set by getDynamicClear and used by
     * setDynamicClear. likePos is the index of the entry last liked or unliked.
     */
    private int selectPos, likePos;
    /**
     * True when the tapped post's uid differs from the signed-in user's uid; it is passed to the
     * share board.
     */
    private boolean isTran;
    private String shareId;
    /**
     * Time in milliseconds of the last like tap that was handled, used by the 500 ms guard in the
     * like listener.
     */
    private long lastClickTime;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The header holder must exist before initView adds its view to the adapter, and type and
        // mTo_uid must be read before the first load chooses which request to make.
        viewHolder = new UserNoteHeaderViewHolder();
        lists = new ArrayList<>();
        accountManager = AccountManager.getInstance(getActivity());
        replyBbsPopWindows = new ReplyBbsPopWindows(getActivity());
        type = getArguments().getString("type");
        if (type.equals("2")) {
            mTo_uid = getArguments().getString("to_uid");
        }
        initView();
        // For another user's notes, the permission check runs first and the list loads only if
        // getFindPermissionResult allows it. For the user's own notes, page 1 loads at once.
        if (!TextUtils.isEmpty(mTo_uid)) {
            getFindPermission();
        } else {
            getData(true);
        }

        //刷新笔记列表
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshMyNote>() {
            @Override
            public void onEvent(RefreshMyNote refreshMyNote) {
                // Resets to the first page, so setData clears the list and reloads it from the
                // top.
                page = 1;
                getData(false);
            }
        });
    }

    /**
     * 查询是否有权限查看该用户的动态
     */
    private void getFindPermission() {
        // Sends the viewer's uid and the profile owner's uid with a fixed types value to the
        // permission request.
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        map.put("to_uid", "" + mTo_uid);
        map.put("types", "2");
        getP().getFindPermission(context, map);
    }

    /**
     * 查看权限返回结果
     *
     * @param bean
     */
    public void getFindPermissionResult(FindPermissionBean bean) {
        // A null result leaves the screen unchanged. An is_look of 1 loads the first page. Any
        // other value turns off refresh and load-more and replaces the empty-state panel with the
        // private panel.
        if (bean.getResult() != null) {
            if (bean.getResult().getIs_look() == 1) {
                getData(true);
            } else { //没有权限
                userNoteRecyclerview.setRefreshEnabled(false);
                userNoteRecyclerview.setLoadMoreEnabled(false);
                viewHolder.notNoteRl.setVisibility(View.GONE);
                viewHolder.dynamicPrivateRl.setVisibility(View.VISIBLE);
            }

        }
    }

    private void initView() {
        // Both gestures report back to this fragment through onRefresh and onLoadMore.
        userNoteRecyclerview.setLoadMoreEnabled(true);
        userNoteRecyclerview.setRefreshEnabled(true);
        userNoteRecyclerview.setLoadingListener(this);
        mUserNoteAdapter = new MyNoteListAdapter(getActivity(), lists);
        // The header is added before the adapter is attached. From here on, every adapter position
        // is one higher than its index in lists.
        mUserNoteAdapter.addHeaderView(viewHolder.headerView);
        userNoteRecyclerview.setAdapter(mUserNoteAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        userNoteRecyclerview.setLayoutManager(manager);

        // The publish button in the header opens the publish screen.
        viewHolder.userNoteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishActivity.show(context);
            }
        });

        mUserNoteAdapter.setAttentionSuccessListener(new MyNoteListAdapter.AttentionStatusListener() {
            @Override
            public void onAttentionStatus(int position) {
                // The header counts as position 0, so, for example, position 3 maps to lists index
                // 2.
                int pos = position - 1;
                // If the viewer already follows the author, this opens a chat with that author.
                // Otherwise it sends a follow request through addAttention.
                if (lists.get(pos).getDiary().getUser_attention() == 1) { //已关注跳转聊天
                    ChatActivity.navToChat(getActivity(), lists.get(pos).getDiary().getUser().getIm_id(), 1,
                            lists.get(pos).getDiary().getUser().getNickname(), lists.get(pos).getDiary().getUser().getAvatar(),
                            0, lists.get(pos).getDiary().getUser().getUid());
                } else {
                    addAttention(pos);
                }
            }
        });

        //评论
        mUserNoteAdapter.setsendCommentListener(new MyNoteListAdapter.sendCommentListener() {
            @Override
            public void onAttentionStatus(int position) {
                int pos = position - 1;
                // Rows whose diary or author is missing show a toast instead of opening the reply
                // box.
                if (lists.get(pos).getDiary() != null && lists.get(pos).getDiary().getUser() != null) {
                    InputMethodManager imm =
                            (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(getView(), InputMethodManager.SHOW_FORCED);
                    replyBbsPopWindows.show();
                    // The send listener is replaced on every tap. setUserInfo then hands the popup
                    // this row's diary id and dynamic id, along with a label built from the
                    // author's nickname.
                    replyBbsPopWindows.setOnSendListener(new ReplyBbsPopWindows.OnSendListener() {
                        @Override
                        public void sendComment(String content, int diaryId, int dynamic_id) {
                            Map<String, String> map = new HashMap<>();
                            map.put("uid", "" + accountManager.getAccount().getUid());
                            map.put("diary_id", "" + diaryId);
                            map.put("dynamic_id", "" + dynamic_id);
                            map.put("content", content);
                            // The comment is sent with the viewer's uid, both ids and the text.
                            // The popup is then dismissed right away, without waiting for the
                            // response.
                            getP().sendComment(getActivity(), map, "");
                            if (replyBbsPopWindows.isShowing()) {
                                replyBbsPopWindows.dismiss();
                            }
                        }
                    });
                    replyBbsPopWindows.setUserInfo(lists.get(pos).getDiary().getDiary_id(),
                            "评论 " + lists.get(pos).getDiary().getUser().getNickname(), 1, lists.get(pos).getDynamic_id());
                } else {
                    ToastView.toast(context, "抱歉，该帖子已被删除");
                }
                
            }
        });
        //点赞
        mUserNoteAdapter.setLikeListener(new MyNoteListAdapter.likeListener() {
            @Override
            public void onLikeStatus(int position) {
                int pos = position - 1;
                // Taps within 500 ms of the last handled tap are dropped. lastClickTime changes
                // only when a tap is handled, so taps at 0, 300 and 600 ms handle the first and
                // third.
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                // On the user's own list the like state comes from like_status. On another user's
                // list it comes from tourist_like_status. A value of 1 means the tap cancels the
                // like; any other value adds one.
                if (type.equals("1")) {
                    if (lists.get(pos).getDiary().getLike_status() == 1) {
                        cancelLike(pos);
                    } else {
                        addLike(pos);
                    }
                } else {
                    if (lists.get(pos).getDiary().getTourist_like_status() == 1) {
                        cancelLike(pos);
                    } else {
                        addLike(pos);
                    }
                }

                lastClickTime = System.currentTimeMillis();
            }
        });
        //转发
        mUserNoteAdapter.setTransmitListener(new MyNoteListAdapter.transmitListener() {
            @Override
            public void onTransmi(String diary_id, String dymin_id) {
                // Opens the forward screen for the row's diary and dynamic ids; the first argument
                // is the fixed string "0".
                TransmitActivity.show(context, "0", diary_id, dymin_id);
            }
        });

        //分享
        mUserNoteAdapter.setShareListener(new MyNoteListAdapter.shareListener() {
            @Override
            public void onshare(int position) {
                int pos = position - 1;
                // Records the row's ids and asks the presenter for share info. setShareResult
                // later fills the remaining fields and opens the share board through
                // CheckPermission.
                mDiary_id = "" + lists.get(pos).getDiary().getDiary_id();

                shareId = "" + lists.get(pos).getDynamic_id();
                Map<String, String> map = new HashMap<>();
                map.put("dynamic_id", "" + lists.get(pos).getDynamic_id());
                map.put("uid", "" + accountManager.getAccount().getUid());
                // This compares the post's uid with the signed-in user's uid; the result is passed
                // to the share board as isTran.
                isTran = lists.get(pos).getUid() != accountManager.getAccount().getUid();
                getP().getBbsShareInfo(getActivity(), map);

                // Empty post content falls back to a fixed message text.
                if (!TextUtils.isEmpty(lists.get(pos).getDiary().getContent())) {
                    msgTitle = lists.get(pos).getDiary().getContent();
                } else {
                    msgTitle = "我发布了一篇动态，快来看一看！";
                }

                // When the post has images, the first image's thumbnail is used. Otherwise one of
                // four fixed images is picked at random.
                if (lists.get(pos).getDiary().getImg_arr() != null && lists.get(pos).getDiary().getImg_arr().size() > 0) {
                    msgThumb = GetImagePathsUitils.getThumbs(lists.get(pos).getDiary().getImg_arr()).get(0);
                } else {

                    String[] msgThumbString = {"https://cdn.example/app_image/bbs_share2.png",
                            "https://cdn.example/app_image/bbs_share3.png",
                            "https://cdn.example/app_image/bbs_share4.png",
                            "https://cdn.example/app_image/bbs_share5.png"};
                    // Math.random() * 4 lies in [0, 4), so the cast gives an index from 0 to 3.
                    // For example, 2.7 becomes 2.
                    msgThumb = msgThumbString[(int) (Math.random() * 4)];
                }


            }
        });

        //跳转详情
        mUserNoteAdapter.setBbsinfoListener(new MyNoteListAdapter.bbsInfoListener() {
            @Override
            public void onbbsInfo(int position) {
                int pos = position - 1;
                // Rows with a missing diary or author show the deleted-post toast instead of
                // opening details.
                if (lists.get(pos).getDiary() != null && lists.get(pos).getDiary().getUser() != null) {
                    // Type 1 passes the diary's own fields. Type 4 passes both the forwarding text
                    // and the original post's fields. Any other type opens nothing.
                    if (lists.get(pos).getType() == 1) {
                        BbsInfoActivity.show(getActivity(), "" + lists.get(pos).getDynamic_id(), lists.get(pos).getType(), lists.get(pos).getDiary().getImg_arr(),
                                lists.get(pos).getDiary().getContent(), lists.get(pos).getDiary().getTopic(), lists.get(pos).getDiary().getUser().getNickname(),
                                lists.get(pos).getDiary().getUser().getAvatar(), lists.get(pos).getDiary().getUser().getSign(),
                                lists.get(pos).getDiary().getCmnt_nums(), lists.get(pos).getTime_stamp(), lists.get(pos).getDiary().getForward_nums()
                                , lists.get(pos).getDiary().getFav_nums());
                    } else if (lists.get(pos).getType() == 4) { //如果有转发-如果无原来的动态为空
                        if (lists.get(pos).getOrigin_diary() != null) {
                            BbsInfoActivity.show(getActivity(), "" + lists.get(pos).getDynamic_id(), lists.get(pos).getType(), lists.get(pos).getOrigin_diary().getImg_arr(),
                                    lists.get(pos).getDiary().getContent(), lists.get(pos).getOrigin_diary().getContent(), lists.get(pos).getDiary().getTopic(), lists.get(pos).getOrigin_diary().getTopic(),
                                    lists.get(pos).getDiary().getUser().getNickname(), lists.get(pos).getOrigin_diary().getUser().getNickname(), lists.get(pos).getDiary().getUser().getAvatar(),
                                    lists.get(pos).getDiary().getUser().getSign(), lists.get(pos).getDiary().getCmnt_nums(), lists.get(pos).getTime_stamp(),
                                    lists.get(pos).getDiary().getForward_nums(), lists.get(pos).getDiary().getFav_nums());
                        } else {
                            // When the original post is gone, its images, content, topic and
                            // nickname are passed as empty lists and strings.
                            BbsInfoActivity.show(getActivity(), "" + lists.get(pos).getDynamic_id(), lists.get(pos).getType(), new ArrayList<>(),
                                    lists.get(pos).getDiary().getContent(), "", lists.get(pos).getDiary().getTopic(), new ArrayList<>(),
                                    lists.get(pos).getDiary().getUser().getNickname(), "", lists.get(pos).getDiary().getUser().getAvatar(),
                                    lists.get(pos).getDiary().getUser().getSign(), lists.get(pos).getDiary().getCmnt_nums(), lists.get(pos).getTime_stamp(),
                                    lists.get(pos).getDiary().getForward_nums(), lists.get(pos).getDiary().getFav_nums());
                        }
                    }
                } else {
                    ToastView.toast(context, "抱歉，该帖子已被删除");
                }
            }
        });

        //话题
        mUserNoteAdapter.setBbsTopicListener(new MyNoteListAdapter.bbsTopicListener() {
            @Override
            public void onbbsTopic(int position, String topic) {
                int pos = position - 1;
                // Opens the detail screen with the tapped topic string as the id and the type
                // fixed at 1, plus the row's own fields.
                BbsInfoActivity.show(context, "" + topic, 1, lists.get(pos).getDiary().getImg_arr(),
                        lists.get(pos).getDiary().getContent(), lists.get(pos).getDiary().getTopic(), lists.get(pos).getDiary().getUser().getNickname(),
                        lists.get(pos).getDiary().getUser().getAvatar(), lists.get(pos).getDiary().getUser().getSign(),
                        lists.get(pos).getDiary().getCmnt_nums(), lists.get(pos).getTime_stamp(),
                        lists.get(pos).getDiary().getForward_nums(), lists.get(pos).getDiary().getFav_nums());
            }
        });
    }

    @Override
    public UserNotePresent newP() {
        return new UserNotePresent();
    }

    public void onListAPiError(NetError error) {
        // Errors on later pages step the page counter back and stop the spinners, so items already
        // loaded stay on screen.
        if (page == 1) {
            // Only a first-page failure changes the screen. Type 2 clears the stored login and
            // timing info and opens the login screen. Type 6 shows a network message. Type 3 shows
            // the server message. Any other type shows the empty panel, and on another user's list
            // it also swaps the publish button for bgNoteBt.
            if (error.getType() == 2) {
                AccountManager.getInstance(getActivity()).clearLoginInfo();
                TodoTipManager.getInstance(context).clearTimeInfo();
                ToastView.toast(context, error.getMessage());
                LoginWelcomeActivity.show(getActivity());
            } else if (error.getType() == 6) {
                ToastView.toast(context, "网络出现问题了，请检查网络！");
            } else if (error.getType() == 3) {
                ToastView.toast(context, error.getMessage());
            } else {
                viewHolder.notNoteRl.setVisibility(View.VISIBLE);
                if (type.equals("2")) {
                    viewHolder.userNoteBtn.setVisibility(View.GONE);
                    viewHolder.bgNoteBt.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // For example, load-more raises page from 2 to 3. If page 3 fails, page goes back to
            // 2, so the next onLoadMore asks for page 3 again.
            page--;
        }
        // Both spinners stop whichever branch ran, because a refresh or a load-more may be in
        // progress.
        userNoteRecyclerview.completeRefresh();
        userNoteRecyclerview.completeLoadMore();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //删除动态
    public void getDynamicClear(int dynamic_id, int commitId) {
        // Finds the list index of the entry with this dynamic_id and keeps it in selectPos for
        // setDynamicClear. If no entry matches, selectPos is left unchanged.
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getDynamic_id() == dynamic_id) {
                selectPos = i;
                break;
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("diary_id", "" + commitId);
        map.put("dynamic_id", "" + dynamic_id);
        map.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
        getP().getDynamicClear(getActivity(), map);
    }

    public void setDynamicClear() {
        // Removes the entry chosen by getDynamicClear. If the list becomes empty, the empty-state
        // panel is shown again.
        lists.remove(selectPos);
        mUserNoteAdapter.notifyDataSetChanged();
        ToastView.toast(context, "删除成功");
        if (lists.size() == 0) {
            viewHolder.notNoteRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ensures the event subscriptions in setUserVisibleHint are registered at most once per
     * fragment instance, however often the visibility hint changes.
     */
    private boolean busSubscribed;

    /**
     * 切换viewPager需要这个方法控制，当fragment初始化的时候也会执行这个方法
     *
     * @param isVisibleToUser 当前fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Subscriptions to like, comment, forward and delete events are registered the first time
        // the fragment is visible, once. Each handler finds its entries by comparing diary_id as a string.
        if (getUserVisibleHint() && !busSubscribed) {
            busSubscribed = true;
            /**
             * 点赞
             */
            BusProvider.getBus().subscribe(this, new RxBus.Callback<LikeFavSuccess>() {
                @Override
                public void onEvent(LikeFavSuccess likeFavSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        // Marks the post as liked and stores the event's cmnt_nums string, parsed
                        // as an int, in fav_nums. Integer.parseInt throws if that string is not
                        // numeric.
                        if (("" + lists.get(i).getDiary().getDiary_id()).equals(likeFavSuccess.getId())) {
                            lists.get(i).getDiary().setLike_status(1);
                            lists.get(i).getDiary().setFav_nums(Integer.parseInt(likeFavSuccess.getCmnt_nums()));
                            mUserNoteAdapter.notifyDataSetChanged();
                        }

                    }
                }
            });

            BusProvider.getBus().subscribe(this, new RxBus.Callback<OrderLikeSuccess>() {
                @Override
                public void onEvent(OrderLikeSuccess orderLikeSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        // Matches the same way as the like handler, but clears the like and takes
                        // the new count from the event.
                        if (("" + lists.get(i).getDiary().getDiary_id()).equals(orderLikeSuccess.getId())) {
                            lists.get(i).getDiary().setLike_status(0);
                            lists.get(i).getDiary().setFav_nums(Integer.parseInt(orderLikeSuccess.getCmnt_nums()));
                            mUserNoteAdapter.notifyDataSetChanged();
                        }

                    }
                }
            });


            /**
             * 评论成功
             */
            BusProvider.getBus().subscribe(this, new RxBus.Callback<CumFavSuccess>() {
                @Override
                public void onEvent(CumFavSuccess cumFavSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if (("" + lists.get(i).getDiary().getDiary_id()).equals(cumFavSuccess.getId())) {
                            // Stores the event's count plus one. For example, "4" becomes 5
                            // comments on the matching entry.
                            lists.get(i).getDiary().setCmnt_nums(Integer.parseInt(cumFavSuccess.getCmnt_nums()) + 1);
                            mUserNoteAdapter.notifyDataSetChanged();
                        }

                    }
                }
            });


            /**
             * 转发成功
             */
            BusProvider.getBus().subscribe(this, new RxBus.Callback<TransmitSuccess>() {
                @Override
                public void onEvent(TransmitSuccess transmitSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        if (("" + lists.get(i).getDiary().getDiary_id()).equals(transmitSuccess.getId())) {
                            // Adds one to the stored forward count of the matching entry, so 7
                            // becomes 8.
                            int forward_num = lists.get(i).getDiary().getForward_nums();
                            int result_forward_num = forward_num + 1;
                            lists.get(i).getDiary().setForward_nums(result_forward_num);
                            mUserNoteAdapter.notifyDataSetChanged();
                        }

                    }
                }
            });


            BusProvider.getBus().subscribe(this, new RxBus.Callback<ClearDynamicSuccess>() {
                @Override
                public void onEvent(ClearDynamicSuccess clearDynamicSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        // Removes the entry whose diary_id matches the event's id and refreshes
                        // the list.
                        if (("" + lists.get(i).getDiary().getDiary_id()).equals(clearDynamicSuccess.getId())) {
                            lists.remove(i);
                            mUserNoteAdapter.notifyDataSetChanged();
                        }

                    }
                }
            });

            BusProvider.getBus().subscribe(this, new RxBus.Callback<ClearCumFavSuccess>() {
                @Override
                public void onEvent(ClearCumFavSuccess clearCumFavSuccess) {
                    for (int i = 0; i < lists.size(); i++) {
                        // Matches the post by diary_id, then its comment by id, removes that
                        // comment, and lowers the post's comment count by one.
                        if (("" + lists.get(i).getDiary().getDiary_id()).equals(clearCumFavSuccess.getDiary_id())) {
                            for (int j = 0; j < lists.get(i).getDiary().getComments().size(); j++) {
                                if (("" + lists.get(i).getDiary().getComments().get(j).getId()).equals(clearCumFavSuccess.getId())) {
                                    lists.get(i).getDiary().getComments().remove(j);
                                    int cmnt_nums = lists.get(i).getDiary().getCmnt_nums();
                                    lists.get(i).getDiary().setCmnt_nums((cmnt_nums) - 1);
                                    mUserNoteAdapter.notifyDataSetChanged();
                                }
                            }

                        }

                    }
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        // Removes the bus subscriptions registered with this fragment as subscriber, both the
        // RefreshMyNote one from initData and the visibility-time ones.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }


    public void getData(boolean de) {
        // -1 from getNetWorkState means no connection. In that case no request is made, setData
        // and onListAPiError are not called, and the spinners are stopped here.
        if (NetUtil.getNetWorkState(getActivity()) != -1) {
            int pa = page;
            // The own list sends the signed-in uid. Another user's list sends the owner as uid and
            // the viewer as tourist_uid. Both ask for 10 posts per page.
            if (type.equals("1")) {
                Map<String, String> map = new HashMap<>();
                map.put("page", "" + page);
                map.put("limit", "10");
                map.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                getP().getUserNoteList(getActivity(), map, de);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("page", "" + page);
                map.put("limit", "10");
                map.put("uid", mTo_uid);
                map.put("tourist_uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                getP().getUserNoteList(getActivity(), map, de);
            }

        } else {
            userNoteRecyclerview.completeRefresh();
            userNoteRecyclerview.completeLoadMore();
        }
    }

    public void setData(UserNoteBean bean, boolean de) {
        // A first-page load replaces the list and turns load-more back on, since an earlier empty
        // page may have turned it off.
        if (page == 1) {
            lists.clear();
            userNoteRecyclerview.setLoadMoreEnabled(true);
        }

        // Only the user's own list shows drafts. It counts locally stored drafts for the signed-in
        // uid; the loop checks each draft's uid against the account again before counting it.
        if (type.equals("1")) {
            List<NoteDraftHistory> noteList = LitePal.where("uid=?", "" + AccountManager.getInstance(context).getAccount().getUid()).find(NoteDraftHistory.class);
            if (noteList != null && noteList.size() > 0) {
                List<NoteDraftHistory> noteDraftHistoryList = new ArrayList<>();
                for (int i = 0; i < noteList.size(); i++) {
                    if (accountManager.getAccount().getUid() == noteList.get(i).getUid()) {
                        noteDraftHistoryList.add(noteList.get(i));
                    }
                }
                // The count sets the header's draft row. For example, 2 shows it with the count
                // text, and 0 hides it.
                viewHolder.setIsShowDraft(noteDraftHistoryList.size());
            } else {
                viewHolder.setIsShowDraft(0);
            }
        }
        // An empty first page shows the empty panel. On another user's list, the publish button is
        // replaced by bgNoteBt.
        if (bean.getDynamic() != null && bean.getDynamic().size() == 0 && page == 1) {
            viewHolder.notNoteRl.setVisibility(View.VISIBLE);
            if (type.equals("2")) {
                viewHolder.userNoteBtn.setVisibility(View.GONE);
                viewHolder.bgNoteBt.setVisibility(View.VISIBLE);
            }
        }
        if (bean.getDynamic() != null && bean.getDynamic().size() > 0) {
            viewHolder.notNoteRl.setVisibility(View.GONE);
            for (int i = 0; i < bean.getDynamic().size(); i++) {
                // Entries with no diary or author are skipped, so a page can add fewer rows than
                // it returned.
                if (bean.getDynamic().get(i).getDiary() != null && bean.getDynamic().get(i).getDiary().getUser() != null) {
                    lists.add(bean.getDynamic().get(i));
                }
            }
            mUserNoteAdapter.notifyDataSetChanged();
        }

        // A page of any size other than zero keeps load-more on. Only a missing or empty page
        // turns it off.
        if (bean.getDynamic() == null || bean.getDynamic().size() == 0) {
            userNoteRecyclerview.setLoadMoreEnabled(false);
        }
        userNoteRecyclerview.completeRefresh();
        userNoteRecyclerview.completeLoadMore();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);

    }

    /**
     * 关注用户
     */
    public void addAttention(int pos) {
        // Sends the viewer as from_uid and the post author as to_uid. The author's uid is also
        // passed to the presenter as a separate argument.
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", "" + accountManager.getAccount().getUid());
        map.put("to_uid", "" + lists.get(pos).getDiary().getUser().getUid());
        getP().addAttention(getActivity(), map, lists.get(pos).getDiary().getUser().getUid(), "");
    }

    /**
     * 取消关注
     */
    public void cancelAttention(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", "" + accountManager.getAccount().getUid());
        map.put("to_uid", "" + lists.get(pos).getDiary().getUser().getUid());
        getP().cancelAttention(getActivity(), map, lists.get(pos).getDiary().getUser().getUid());
    }

    /**
     * 点赞
     */
    public void addLike(int pos) {
        // Records the row in likePos, then sends the row's dynamic and diary ids with the viewer's
        // uid.
        likePos = pos;
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", "" + lists.get(pos).getDynamic_id());
        map.put("diary_id", "" + lists.get(pos).getDiary().getDiary_id());   //内容id
        map.put("uid", "" + accountManager.getAccount().getUid());
        getP().addLike(getActivity(), map);
    }

    /**
     * 取消点赞
     */
    public void cancelLike(int pos) {
        // Mirrors addLike with the same parameters, but calls the presenter's cancel request.
        likePos = pos;
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", "" + lists.get(pos).getDynamic_id());
        map.put("diary_id", "" + lists.get(pos).getDiary().getDiary_id());  //内容id
        map.put("uid", "" + accountManager.getAccount().getUid());
        getP().cancelLike(getActivity(), map);
    }

    public void getLikeResult(BaseModel bath, int pos, String imId) {
    }

    public void getResult(BaseModel bath, int pos, int address, String imId) {
        // Here pos is an action code, not a list index. A value of 1 shows the follow toast and
        // sends a SendDynamicMsg with 1509 to imId. A value of 2 shows the unfollow toast.
        if (pos == 1) {
            SendDynamicMsg.sendDynamicMsg(context, 1509, imId);
            ToastView.toast(context, "关注成功");
        } else if (pos == 2) {
            ToastView.toast(context, "已取消关注");
        }
        for (int i = 0; i < lists.size(); i++) {
            // Every entry whose diary uid equals address gets the new attention state, so all rows
            // by that author change together.
            if (lists.get(i).getDiary().getUid() == address) {
                if (pos == 1) {
                    lists.get(i).getDiary().setUser_attention(1);
                } else if (pos == 2) {
                    lists.get(i).getDiary().setUser_attention(0);
                }
            }
        }

        mUserNoteAdapter.notifyDataSetChanged();
    }

    /**
     * 评论返回成功
     */
    public void sendCommentResult(SendCommentResult sendCommentResult, String imId) {
        // A SendDynamicMsg with 1507 is sent to imId before the list is updated.
        SendDynamicMsg.sendDynamicMsg(getActivity(), 1507, imId);
        for (int i = 0; i < lists.size(); i++) {
            // Each entry whose diary_id equals the parsed response id gets a new comment and one
            // more on its comment count. Integer.parseInt throws if the response id is not
            // numeric.
            if (lists.get(i).getDiary().getDiary_id() == Integer.parseInt(sendCommentResult.getResult().getDiary_id())) {

                AttentionCommentBean attentionCommentBean = new AttentionCommentBean();
                attentionCommentBean.setAuthor_uid(sendCommentResult.getResult().getAuthor_uid());
                attentionCommentBean.setContent(sendCommentResult.getResult().getContent());
                attentionCommentBean.setCreate_time(sendCommentResult.getResult().getCreate_time());
                attentionCommentBean.setDiary_id(Integer.parseInt(sendCommentResult.getResult().getDiary_id()));
                attentionCommentBean.setDynamic_id(Integer.parseInt(sendCommentResult.getResult().getDynamic_id()));
                attentionCommentBean.setId(Integer.parseInt(sendCommentResult.getResult().getId()));
                attentionCommentBean.setUid(Integer.parseInt(sendCommentResult.getResult().getUid()));
                attentionCommentBean.setUpdate_time(sendCommentResult.getResult().getUpdate_time());

                // The comment's author data comes from the signed-in account plus the passed imId,
                // not from the response.
                AttentionCommentBean.UserBeanXX userBeanXX = new AttentionCommentBean.UserBeanXX();
                userBeanXX.setAvatar(accountManager.getAccount().getAvatar());
                userBeanXX.setIm_id(imId);
                userBeanXX.setNickname(accountManager.getAccount().getNickname());
                userBeanXX.setSex(accountManager.getAccount().getSex());
                userBeanXX.setSign(accountManager.getAccount().getSign());
                userBeanXX.setUid(accountManager.getAccount().getUid());
                userBeanXX.setUsername(accountManager.getAccount().getUsername());
                attentionCommentBean.setUser(userBeanXX);
                lists.get(i).getDiary().getComments().add(attentionCommentBean);

                int cmnt_nums = lists.get(i).getDiary().getCmnt_nums();
                lists.get(i).getDiary().setCmnt_nums(cmnt_nums + 1);
                mUserNoteAdapter.notifyDataSetChanged();

            }

        }
        ToastView.toast(context, "评论成功！");
        if (replyBbsPopWindows != null) {
            // Empties the reply box after a successful comment, so the next reply starts blank.
            replyBbsPopWindows.clearEdit();
        }
    }

    /**
     * 设置分享信息
     *
     * @param bbsShareResult
     */
    public void setShareResult(BbsShareResult bbsShareResult) {
        // Stores the server's share title, description, icon and link, then goes through the
        // permission check before the board can open.
        title = bbsShareResult.getResult().getShare_title();
        SubTitle = bbsShareResult.getResult().getShare_describe();
        thumb = bbsShareResult.getResult().getShare_icon();
        url = bbsShareResult.getResult().getShare_h5();
        CheckPermission();

    }

    //判断分享权限
    public void CheckPermission() {
        // From API 23 on, Share runs only when every requested permission is granted. A permanent
        // denial hands the denied list to XXPermissions.startPermissionActivity, and no board
        // opens. Below API 23, Share runs directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            XXPermissions.with(context).permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE).permission(Manifest.permission.READ_PHONE_STATE).request(new OnPermissionCallback() {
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
     * 分享
     */
    public void Share() {
        // Without a share link no board opens. An empty subtitle gets a fixed default, and the
        // subtitle is passed through Html.fromHtml so only its plain text reaches the board.
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(SubTitle)) {
                SubTitle = "星途学苑，让考研变简单";
            }
            shareBoardPopWindows = new ShareBoardBbsPopWindows(getActivity(), title, url, Html.fromHtml(SubTitle).toString(),
                    mDiary_id, thumb, shareId, msgTitle, msgThumb, 1, umShareListener, new ShareBoardPopWindows.onReportListener() {
                @Override
                public void oReportClick(int pos) {

                }
            }, isTran);
            shareBoardPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The board is anchored at the bottom centre of the activity's user_note_lay view.
            shareBoardPopWindows.showAtLocation((View) getActivity().findViewById(R.id.user_note_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Every share callback is empty, so share success, failure and cancel change nothing here.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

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

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes back to the first page, which setData treats as a full reload.
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // The network is checked before page is incremented, so an offline load-more leaves page
        // unchanged and only stops the spinner.
        if (NetUtil.getNetWorkState(getActivity()) == -1) {
            userNoteRecyclerview.completeLoadMore();
            return;
        }
        page++;
        getData(false);
    }


    /**
     * Inflates the header layout when created, using the fragment's context field, so it must be
     * built after context is set. It then binds its fields to that layout with ButterKnife.
     */
    public class UserNoteHeaderViewHolder {
        private View headerView = LayoutInflater.from(context).inflate(R.layout.user_note_header, null);
        @BindView(R.id.user_note_btn)
        RelativeLayout userNoteBtn;
        @BindView(R.id.not_note_rl)
        RelativeLayout notNoteRl;
        @BindView(R.id.not_note_img)
        ImageView notNoteImg;
        @BindView(R.id.bg_note_bt)
        TextView bgNoteBt;
        @BindView(R.id.dynamic_private_rl)
        RelativeLayout dynamicPrivateRl;
        @BindView(R.id.note_draft_list_rl)
        RelativeLayout noteDraftListRl;
        @BindView(R.id.note_draft_num)
        TextView noteDraftNum;

        public UserNoteHeaderViewHolder() {
            ButterKnife.bind(this, headerView);
        }

        public void setIsShowDraft(int num) {
            // The count text is always updated, but the draft row is visible only for a positive
            // count.
            noteDraftNum.setText(num + "篇日记待发布");
            if (num > 0) {
                noteDraftListRl.setVisibility(View.VISIBLE);
            } else {
                noteDraftListRl.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.note_draft_list_rl)
        public void onClick() {
            NoteDraftListActivity.show(context);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_note;
    }
}
