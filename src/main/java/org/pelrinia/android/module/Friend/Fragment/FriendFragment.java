/*
 * Shows a feed of friends' notes in a RecyclerView under a header that holds two entry buttons, a
 * two-tab indicator and a frame whose child fragment the tabs swap. initData builds the lists,
 * then the adapter and header, subscribes to refresh events and asks the presenter for the friend
 * count. The presenter answers in getResult, which either starts loading notes through getData or
 * shows an empty state; note pages come back in setData, and failures in onApiError or
 * onListAPiError. The page field is shared by refresh, load more, bus events and both failure
 * paths, and each of them moves it up, down or back to 1. Like and unlike requests come back in
 * getLikeResult, which posts bus events.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zj.singclick.SingleClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.LikeFavSuccess;
import org.pelrinia.android.lib.Message.OrderLikeSuccess;
import org.pelrinia.android.lib.Message.RefreshFriendMsg;
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.ReplyBbsPopWindows;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Attention.Activity.TransmitActivity;
import org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendList;
import org.pelrinia.android.module.Friend.Activity.FindFriendActivity;
import org.pelrinia.android.module.Friend.Activity.FriendBookActivity;
import org.pelrinia.android.module.Friend.Model.UserFriendCountResult;
import org.pelrinia.android.module.Friend.Presenter.FriendPresent;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.pelrinia.android.module.Timing.Model.TogetherStudyList;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;

/**
 * 功能描述：首页朋友Fragment
 */

public class FriendFragment extends XFragment<FriendPresent> implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.home_friends_recyclerview)
    RecyclerView homeFriendsRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AccountManager accountManager;
    private BbsNoteListAdapter homeFriendAdapter;
    /**
     * Backing list shared with the adapter. The header takes adapter position 0, so the item at
     * adapter position p is lists.get(p - 1); every adapter callback below applies that shift.
     */
    private List<AttentionRecommendBean> lists;
    private HomeHeaderViewHolder headerViewHolder;
    private ReplyBbsPopWindows replyBbsPopWindows;

    /**
     * Tab labels: their count sets how many tabs exist, index 0 shows the study fragment and index
     * 1 the rank fragment.
     */
    static final String[] titles = new String[]{"学习中", "排行榜"};
    /**
     * Keeps the indicator in step with the selected tab without a ViewPager; handlePageSelected is
     * called on every tab tap and on first show.
     */
    FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    private List<Fragment> fragments;
    /**
     * Current note page, starting at 1. Load more increments it, refresh and bus events reset it
     * to 1, and a load-more that has no network or fails steps it back.
     */
    private int page = 1;
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA media) {
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both lists must exist before initView, which hands lists to the adapter.
        lists = new ArrayList<>();
        fragments = new ArrayList<>();
        replyBbsPopWindows = new ReplyBbsPopWindows(getActivity());

        //账号管理 实例化
        accountManager = AccountManager.getInstance(context);
        // Order matters: initView creates headerViewHolder, which the bus handler and the
        // friend-count result both use.
        initFragment();
        initView();
        initEventBus();
        // Starts the load chain; the answer arrives in getResult, which decides whether notes are
        // fetched at all.
        getUserFriendCount();
    }

    public void initFragment() {

    }

    public void initView() {
        // The holder inflates and binds its own layout in its constructor, so headerView is ready
        // for addHeaderView.
        headerViewHolder = new HomeHeaderViewHolder();
        homeFriendAdapter = new BbsNoteListAdapter(context, lists);
        homeFriendAdapter.addHeaderView(headerViewHolder.headerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        homeFriendsRecyclerview.setAdapter(homeFriendAdapter);
        homeFriendsRecyclerview.setLayoutManager(linearLayoutManager);

        // Shows the study tab after a short delay; see HomeHeaderViewHolder.initFragment.
        headerViewHolder.initFragment();
        refreshLayout.setOnRefreshListener(this);
        // The refresh layout only handles pull-to-refresh; paging is driven by the adapter's
        // load-more module set up next.
        refreshLayout.setEnableLoadMore(false);
        //加载更多
        homeFriendAdapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page moves forward before the request; getData or onListAPiError take it back if
                // the request cannot be sent or fails.
                page++;
                getData(false);
            }
        });

        homeFriendAdapter.setAttentionSuccessListener(new BbsNoteListAdapter.AttentionStatusListener() {

            @Override
            public void onAttentionStatus(int position) {
                // A private chat opens only when getUser_attention is 1; any other value does
                // nothing. Example: a tap at adapter position 3 reads lists index 2.
                if (lists.get(position - 1).getDiary().getUser_attention() == 1) {
                    //私聊
                    ChatActivity.navToChat(getActivity(), lists.get(position - 1).getDiary().getUser().getIm_id(),
                            1, lists.get(position - 1).getDiary().getUser().getNickname(),
                            lists.get(position - 1).getDiary().getUser().getAvatar(), 0, lists.get(position - 1).getDiary().getUser().getUid());

                }
            }
        });


        //评论
        homeFriendAdapter.setsendCommentListener(new BbsNoteListAdapter.sendCommentListener() {

            @Override
            public void onAttentionStatus(int position) {
                InputMethodManager imm = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is raised before the reply popup is shown, so typing can begin at
                // once.
                imm.showSoftInput(getView(), InputMethodManager.SHOW_FORCED);
                replyBbsPopWindows.show();
                // The diary id and dynamic id are stored in the popup and come back in sendComment
                // as diaryId and value.
                replyBbsPopWindows.setUserInfo(lists.get(position - 1).getDiary().getDiary_id(),
                        "评论 " + lists.get(position - 1).getDiary().getUser().getNickname(), 1,
                        lists.get(position - 1).getDynamic_id());
            }
        });
        replyBbsPopWindows.setOnSendListener(new ReplyBbsPopWindows.OnSendListener() {

            @Override
            public void sendComment(String content, int diaryId, int value) {
                // value is the dynamic id given to setUserInfo, and uid is the signed-in account.
                // The popup is closed once the request is handed to the presenter.
                Map<String, String> map = new HashMap();
                map.put("uid", "" + accountManager.getAccount().getUid());
                map.put("diary_id", "" + diaryId);
                map.put("dynamic_id", "" + value);
                map.put("content", content);
                getP().sendComment(getActivity(), map, "");
                if (replyBbsPopWindows.isShowing()) {
                    replyBbsPopWindows.dismiss();
                }
            }
        });

        /**
         * 点赞
         */
        homeFriendAdapter.setLikeListener(new BbsNoteListAdapter.likeListener() {

            @Override
            public void onLikeStatus(int position) {
                // Like status 1 means already liked, so the tap cancels; any other value adds a
                // like. The index passed on is already shifted to a lists index.
                if (lists.get(position - 1).getDiary().getLike_status() == 1) {
                    cancelLike(position - 1);
                } else {
                    addLike(position - 1);
                }
            }
        });

        /**
         * 分享
         */
        homeFriendAdapter.setShareListener(new BbsNoteListAdapter.shareListener() {

            @Override
            public void onshare(int position) {
            }
        });

        /**
         * 点击详情
         */
        homeFriendAdapter.setBbsinfoListener(new BbsNoteListAdapter.bbsInfoListener() {

            @Override
            public void onbbsInfo(int position) {
                // Without a user only the dynamic id is sent to BbsInfoActivity. With a user, type
                // 1 opens a plain note and type 4 a forward; any other type opens nothing.
                if (lists.get(position - 1).getDiary().getUser() != null) {
                    if (lists.get(position - 1).getType() == 1) {
                        BbsInfoActivity.show(getActivity(), "" + lists.get(position - 1).getDynamic_id(), lists.get(position - 1).getType(),
                                lists.get(position - 1).getDiary().getImg_arr(), lists.get(position - 1).getDiary().getContent(),
                                lists.get(position - 1).getDiary().getTopic(), lists.get(position - 1).getDiary().getUser().getNickname(),
                                lists.get(position - 1).getDiary().getUser().getAvatar(), lists.get(position - 1).getDiary().getUser().getSign(),
                                lists.get(position - 1).getDiary().getCmnt_nums(), lists.get(position - 1).getTime_stamp(), lists.get(position - 1).getDiary().getForward_nums(),
                                lists.get(position - 1).getDiary().getFav_nums());


                    } else if (lists.get(position - 1).getType() == 4) {//转发
                        // A forward whose original is present passes both texts, topics and
                        // nicknames, with images taken from the original. When the original is
                        // null, empty lists and empty strings fill the original's slots.
                        if (lists.get(position - 1).getOrigin_diary() != null) {
                            BbsInfoActivity.show(getActivity(), "" + lists.get(position - 1).getDynamic_id(), lists.get(position - 1).getType(),
                                    lists.get(position - 1).getOrigin_diary().getImg_arr(), lists.get(position - 1).getDiary().getContent(), //转发内容
                                    lists.get(position - 1).getOrigin_diary().getContent(), //原内容
                                    lists.get(position - 1).getDiary().getTopic(), lists.get(position - 1).getOrigin_diary().getTopic(),
                                    lists.get(position - 1).getDiary().getUser().getNickname(), lists.get(position - 1).getOrigin_diary().getUser().getNickname(),
                                    lists.get(position - 1).getDiary().getUser().getAvatar(), lists.get(position - 1).getDiary().getUser().getSign(),
                                    lists.get(position - 1).getDiary().getCmnt_nums(), lists.get(position - 1).getTime_stamp(),
                                    lists.get(position - 1).getDiary().getForward_nums(),//转发笔记的转发数量
                                    lists.get(position - 1).getDiary().getFav_nums()); // 转发笔记的点赞数量

                        } else {
                            ArrayList img = new ArrayList();
                            ArrayList topic = new ArrayList();
                            BbsInfoActivity.show(getActivity(), "" + lists.get(position - 1).getDynamic_id(), lists.get(position - 1).getType(), img,
                                    lists.get(position - 1).getDiary().getContent(), "",
                                    lists.get(position - 1).getDiary().getTopic(), topic, lists.get(position - 1).getDiary().getUser().getNickname(), "",
                                    lists.get(position - 1).getDiary().getUser().getAvatar(), lists.get(position - 1).getDiary().getUser().getSign(),
                                    lists.get(position - 1).getDiary().getCmnt_nums(), lists.get(position - 1).getTime_stamp(),
                                    lists.get(position - 1).getDiary().getForward_nums(),//转发笔记的转发数量
                                    lists.get(position - 1).getDiary().getFav_nums()); // 转发笔记的点赞数量
                        }
                    }
                } else {
                    BbsInfoActivity.show(getActivity(), "" + lists.get(position - 1).getDynamic_id());
                }
            }
        });

        /**
         * 点话题
         */
        homeFriendAdapter.setBbsTopicListener(new BbsNoteListAdapter.bbsTopicListener() {

            @Override
            public void onbbsTopic(int position, String topicId) {

                // Opens the details with topicId as the id and type 1; nothing opens when the
                // diary or its user is null.
                if (lists.get(position - 1).getDiary() != null) {
                    if (lists.get(position - 1).getDiary().getUser() != null) {
                        BbsInfoActivity.show(context, "" + topicId, 1,
                                lists.get(position - 1).getDiary().getImg_arr(), lists.get(position - 1).getDiary().getContent(),
                                lists.get(position - 1).getDiary().getTopic(), lists.get(position - 1).getDiary().getUser().getNickname(),
                                lists.get(position - 1).getDiary().getUser().getAvatar(), lists.get(position - 1).getDiary().getUser().getSign(),
                                lists.get(position - 1).getDiary().getCmnt_nums(), lists.get(position - 1).getTime_stamp(), lists.get(position - 1).getDiary().getForward_nums(),
                                lists.get(position - 1).getDiary().getFav_nums());
                    }
                }
            }
        });

         /*
          *转发
          **/
        homeFriendAdapter.setTransmitListener(new BbsNoteListAdapter.transmitListener() {
            @Override
            public void onTransmi(String gsonInfo, String type) {

                TransmitActivity.show(context, gsonInfo, type);

            }
        });

    }

    private void initEventBus() {
        // A refresh request posted elsewhere reloads note page 1 and refreshes the tab fragment
        // that index marks as shown.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshFriendMsg>() {
            @Override
            public void onEvent(RefreshFriendMsg refreshEvent) {
                page = 1;
                // Passes false, while getResult passes true; getData only hands the flag on to the
                // presenter.
                getData(false);
                if (headerViewHolder.index == 0) {
                    headerViewHolder.friendStudyFragment.onRefresh();
                } else {
                    headerViewHolder.friendRankFragment.onRefresh();
                }

            }
        });
    }

    private void getUserFriendCount() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + accountManager.getAccount().getUid());
        getP().getUserFriendCount(context, map);

    }

    /**
     * Called by the presenter with the friend count. A positive count loads notes with the flag
     * set to true; zero or less clears the list and shows the no-data view. Both paths stop the
     * refresh spinner and redraw the list.
     */
    public void getResult(UserFriendCountResult result) {

        if (result.getResult() > 0) {
            getData(true);
        } else {
            lists.clear();
            // Order matters: both methods set friendNoteLl, and setIsNoData(true) called last
            // leaves it hidden.
            headerViewHolder.setIsNoNote(false);
            headerViewHolder.setIsNoData(true);
        }
        refreshLayout.finishRefresh();
        homeFriendAdapter.notifyDataSetChanged();

    }

    /**
     * position is a lists index, not an adapter position; the presenter hands it back to
     * getLikeResult unchanged.
     */
    public void addLike(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", "" + lists.get(position).getDynamic_id());
        map.put("diary_id", "" + lists.get(position).getDiary().getDiary_id());
        map.put("uid", "" + accountManager.getAccount().getUid());
        getP().addLike(getActivity(), map, position);
    }

    public void cancelLike(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", "" + lists.get(position).getDynamic_id());
        map.put("diary_id", "" + lists.get(position).getDiary().getDiary_id());
        map.put("uid", "" + accountManager.getAccount().getUid());
        // Same request body as addLike; only the presenter call differs.
        getP().cancelLike(getActivity(), map, position);
    }

    /**
     * 点赞/取消点赞结果
     *
     * @param like
     */
    public void getLikeResult(BaseModel like, int code, String msg, int position) {

        // code 1 marks a like and any other code a cancel. Each posts a bus event carrying the
        // diary id and the item's fav count as the list holds it; this method does not change that
        // count.
        if (code == 1) {//点赞
            SendDynamicMsg.sendDynamicMsg(context, 1506, msg);
            LikeFavSuccess likeFavSuccess = new LikeFavSuccess();
            likeFavSuccess.setId("" + lists.get(position).getDiary().getDiary_id());
            likeFavSuccess.setCmnt_nums("" + lists.get(position).getDiary().getFav_nums());
            BusProvider.getBus().post(likeFavSuccess);
        } else {//取消赞
            OrderLikeSuccess orderLikeSuccess = new OrderLikeSuccess();
            orderLikeSuccess.setId("" + lists.get(position).getDiary().getDiary_id());
            orderLikeSuccess.setCmnt_nums("" + lists.get(position).getDiary().getFav_nums());
            BusProvider.getBus().post(orderLikeSuccess);
        }
        homeFriendAdapter.notifyDataSetChanged();
    }

    /**
     * 请求数据
     */
    public void getData(boolean isFriendSuccess) {

        // 获取网络状态的方法
        int net = NetUtil.getNetWorkState(getActivity());
        // -1 from NetUtil means no connection. Both the refresh and the load-more spinners are
        // stopped here so neither keeps running, and a load-more's page step is undone.
        if (net == -1) {
            ToastView.toast(context, "请检查网络");
            // The page > 1 guard keeps page from dropping below 1, so a refresh with no network
            // stays at page 1.
            if (homeFriendAdapter.getLoadMoreModule().isLoading() && page > 1) {
                page--;
            }
            refreshLayout.finishRefresh();
            homeFriendAdapter.getLoadMoreModule().loadMoreComplete();
            return;
        } else {

            int i = page;
            Map<String, String> map = new HashMap();
            // Each request names the current page and a limit of 20.
            map.put("page", page + "");
            map.put("limit", "20");
            map.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
            getP().getFriendNoteList(getActivity(), map, isFriendSuccess);
        }
    }


    /**
     * 获得笔记列表
     *
     * @param recommendList
     */
    public void setData(AttentionRecommendList recommendList, boolean isFriendRefresh) {

        if (page == 1 && !lists.isEmpty()) {
            lists.clear();
            homeFriendAdapter.getLoadMoreModule().setEnableLoadMore(true);
            homeFriendAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // A null or empty page ends load more. On page 1 it also shows the no-note view; on page
        // 3, pages 1 and 2 stay and the module shows its end state.
        if (recommendList.getDynamic() == null || recommendList.getDynamic().size() <= 0) {
            if (page == 1) {
                headerViewHolder.setIsNoData(false);
                headerViewHolder.setIsNoNote(true);
            }
            homeFriendAdapter.getLoadMoreModule().loadMoreComplete();
            homeFriendAdapter.getLoadMoreModule().loadMoreEnd();

        } else {
            headerViewHolder.setIsNoNote(false);
            headerViewHolder.setIsNoData(false);
            // The list is shown again and the new items are added before the adapter is told to
            // redraw.
            homeFriendsRecyclerview.setVisibility(View.VISIBLE);
            lists.addAll(recommendList.getDynamic());
            homeFriendAdapter.notifyDataSetChanged();
            homeFriendAdapter.getLoadMoreModule().loadMoreComplete();
        }
        refreshLayout.finishRefresh();
    }


    @Override
    public void onDestroyView() {
        // Removes the RxBus callback from initEventBus so refresh events stop reaching this
        // fragment after its views are torn down.
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }

    /**
     * 实例化p层
     *
     * @return
     */
    @Override
    public FriendPresent newP() {
        return new FriendPresent();
    }

    @Override
    public void onApiError(NetError error) {
        headerViewHolder.setIsNoNote(false);
        headerViewHolder.setIsNoData(true);
        refreshLayout.finishRefresh();
        super.onApiError(error);
    }

    /**
     * List request failures stop the refresh spinner. The items already shown stay. A failed
     * load-more takes its page back and offers a retry, so the next load-more asks for it again.
     */
    public void onListAPiError(NetError error) {
        refreshLayout.finishRefresh();
        // The page > 1 guard leaves a failed refresh at page 1 and only steps back a failed
        // load-more.
        if (homeFriendAdapter.getLoadMoreModule().isLoading() && page > 1) {
            page--;
            homeFriendAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Header shown above the feed. It inflates and binds its own layout, builds the two-tab
     * indicator and swaps the study and rank fragments into the header frame through the child
     * fragment manager.
     */
    public class HomeHeaderViewHolder {

        private View headerView;
        @BindView(R.id.friend_note_ll)
        LinearLayout friendNoteLl;
        @BindView(R.id.home_friends_book_lay)
        RelativeLayout homeFriendsBookLay;
        @BindView(R.id.home_friends_find_lay)
        RelativeLayout homeFriendsFindLay;
        @BindView(R.id.home_fiends_tablauout)
        MagicIndicator homeFiendsTablauout;
        @BindView(R.id.header_content_ll)
        LinearLayout headerContentLl;
        @BindView(R.id.header_top_ll)
        LinearLayout headerTopLl;
        @BindView(R.id.no_data_rl)
        RelativeLayout noDataRl;
        @BindView(R.id.no_note_rl)
        RelativeLayout noNoteRl;
        @BindView(R.id.home_fiends_framelayout)
        FrameLayout homeFriendsFrameLayout;

        boolean isFriendBook = false;

        /**
         * Selected tab, 0 for study and 1 for rank. It starts at 0, which matches the tab
         * initFragment shows first.
         */
        int index;
        FragmentManager manager;
        /**
         * Title views are collected as the navigator creates them, so setTabEnable can switch all
         * of them at once.
         */
        private List<ClipPagerTitleView> list;
        /**
         * Loading dialog shown while a newly chosen tab loads; the fragments' load-complete
         * callbacks close it.
         */
        private LoadDialog dialog;


        public HomeHeaderViewHolder() {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home_friend, null);
            ButterKnife.bind(this, headerView);
            // Child fragment manager, so the tab fragments live inside this fragment's lifecycle.
            manager = getChildFragmentManager();
            dialog = new LoadDialog(context, false, "加载中");
            list = new ArrayList<>();
            friendRankFragment = new FriendRankFragment();
            // When a tab fragment finishes loading, the tabs are enabled again and the dialog
            // closes; this pairs with the disabling in the tab click.
            friendRankFragment.setOnLoadCompleteListener(new FriendRankFragment.onLoadCompleteListener() {
                @Override
                public void onLoadComplete() {
                    setTabEnable(true);
                    dialog.dismiss();
                }
            });
            friendStudyFragment = new FriendStudyFragment();
            friendStudyFragment.setOnLoadCompleteListener(new FriendStudyFragment.onLoadCompleteListener() {
                @Override
                public void onLoadComplete() {
                    setTabEnable(true);
                    dialog.dismiss();
                }
            });
            CommonNavigator commonNavigator = new CommonNavigator(context);
            // Adjust mode spreads the titles evenly across the indicator width.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int position) {
                    final ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                    clipPagerTitleView.setText(titles[position]);
                    clipPagerTitleView.setTextColor(Color.parseColor("#1F1F1F"));
                    clipPagerTitleView.setClipColor(Color.parseColor("#1F1F1F"));
                    clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @SingleClick(500)
                        @Override
                        public void onClick(View v) {
                            // Tapping the tab already shown replaces its fragment again but skips
                            // the dialog and leaves the tabs enabled. Tapping the other tab shows
                            // the dialog and ends with every tab disabled until onLoadComplete.
                            mFragmentContainerHelper.handlePageSelected(position);
                            if (index != position) {
                                dialog.show();
                                setTabEnable(true);
                                setTabEnable(false);
                            }
                            index = position;

                            if (position == 0) {
                                isFriendBook = false;
                                FragmentTransaction transaction = manager.beginTransaction();
                                transaction.replace(R.id.home_fiends_framelayout, friendStudyFragment);
                                transaction.commit();
                            } else {
                                FragmentTransaction transaction = manager.beginTransaction();
                                transaction.replace(R.id.home_fiends_framelayout, friendRankFragment);
                                transaction.commit();
                            }
                        }
                    });
                    list.add(clipPagerTitleView);
                    return clipPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    float lineHeight = context.getResources().getDimension(R.dimen.dp_33);
                    float linePadding = UIUtil.dip2px(context, 1);
                    // Bar height is the dp_33 dimension less 1dp at top and bottom; the radius is
                    // half that height, so the ends are fully rounded, and the y offset equals the
                    // 1dp padding.
                    float v = lineHeight - (2 * linePadding);
                    indicator.setLineHeight(v);
                    indicator.setRoundRadius(v / 2);
                    indicator.setYOffset(linePadding);
                    indicator.setColors(Color.parseColor("#FFE60F"));
                    return indicator;
                }
            });
            homeFiendsTablauout.setNavigator(commonNavigator);
            // Attaching lets handlePageSelected move the indicator directly.
            mFragmentContainerHelper.attachMagicIndicator(homeFiendsTablauout);


        }

        public void setTabEnable(boolean isEnable) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setEnabled(isEnable);
            }
        }

        FriendRankFragment friendRankFragment;
        FriendStudyFragment friendStudyFragment;

        /**
         * true hides the notes, content and top sections and shows no_data_rl; false does the
         * reverse. Both this method and setIsNoNote set friendNoteLl, so whichever runs last
         * decides whether it shows.
         */
        public void setIsNoData(boolean isShow) {
            if (isShow) {
                friendNoteLl.setVisibility(View.GONE);
                headerContentLl.setVisibility(View.GONE);
                headerTopLl.setVisibility(View.GONE);
                noDataRl.setVisibility(View.VISIBLE);
            } else {
                friendNoteLl.setVisibility(View.VISIBLE);
                headerContentLl.setVisibility(View.VISIBLE);
                headerTopLl.setVisibility(View.VISIBLE);
                noDataRl.setVisibility(View.GONE);
            }
        }

        /**
         * Switches between the notes area and no_note_rl; the sections setIsNoData controls are
         * left as they are.
         */
        public void setIsNoNote(boolean isShow) {
            if (isShow) {
                noNoteRl.setVisibility(View.VISIBLE);
                friendNoteLl.setVisibility(View.GONE);
            } else {
                friendNoteLl.setVisibility(View.VISIBLE);
                noNoteRl.setVisibility(View.GONE);
            }
        }

        public void initFragment() {
            // Runs 100 ms later on the calling thread's looper, then selects tab 0 in the
            // indicator and puts the study fragment in the frame.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFragmentContainerHelper.handlePageSelected(0);
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.home_fiends_framelayout, friendStudyFragment);
                    transaction.commit();
                }
            }, 100);
        }

        @OnClick({R.id.home_friends_book_lay, R.id.home_friends_find_lay, R.id.to_find_friend})
        @SingleClick
        public void onClick(View view) {
            // The find-friends entry and to_find_friend open the same screen; ids not listed do
            // nothing.
            switch (view.getId()) {
                case R.id.home_friends_book_lay:
                    FriendBookActivity.show(context);
                    break;
                case R.id.home_friends_find_lay:
                case R.id.to_find_friend:
                    FindFriendActivity.show(context);
                    break;
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Pull-to-refresh resets page, then asks for the friend count again, whose getResult
        // reloads the notes. It also refreshes whichever tab fragment is shown.
        page = 1;

        getUserFriendCount();
        if (headerViewHolder.index == 0) {
            headerViewHolder.friendStudyFragment.onRefresh();
        } else {
            headerViewHolder.friendRankFragment.onRefresh();
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    public void setTogetherData(TogetherStudyList togetherStudyList) {
        // Only the first member's timing room opens; a null or empty member list does nothing.
        if (togetherStudyList.getMember() != null && togetherStudyList.getMember().size() > 0) {
            TimingRoomActivity.show(context, "" + togetherStudyList.getMember().get(0).getTiming_room_id());
        }

    }

}
