/*
 * Shows friend diary entries filtered by the targets passed in at launch, under a header that
 * shows where-friends entries in a horizontal list with a once-a-second timer. initData sets up
 * the views and sends two requests through the presenter: getData for the header and
 * getFriendNoteData for diary page 1. The presenter answers through getResult, setData,
 * getLikeResult, sendCommentResult and onApiError. The list field is the shared row store: adapter
 * callbacks read it by position, while results and bus events change it in place and then notify
 * the adapter. Like results are posted on the bus, and this activity's own subscriptions apply
 * them to every row with the same diary id.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;
import com.zj.singclick.SingleClick;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.LikeFavSuccess;
import org.pelrinia.android.lib.Message.OrderLikeSuccess;
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.ReplyBbsPopWindows;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Attention.Activity.TransmitActivity;
import org.pelrinia.android.module.Attention.Model.AttentionCommentBean;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.Friend.Adapter.FriendsListAdapter;
import org.pelrinia.android.module.Friend.Adapter.StudyFriendsAdapter;
import org.pelrinia.android.module.Friend.Model.FriendDiaryResult;
import org.pelrinia.android.module.Friend.Model.FriendDynamicBean;
import org.pelrinia.android.module.Friend.Model.TargetInfo;
import org.pelrinia.android.module.Friend.Model.WhereFriendsInfoBean;
import org.pelrinia.android.module.Friend.Model.WhereFriendsResult;
import org.pelrinia.android.module.Friend.Presenter.FriendsListPresenter;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * 找道友板块的列表界面
 */
public class FriendsListActivity extends XActivity<FriendsListPresenter> implements SuperRecyclerView.LoadingListener {

    @BindView(R.id.friends_recyclerView)
    SuperRecyclerView friendsRecyclerView;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    private FriendsListAdapter adapter;
    private FriendsHeaderViewHolder viewHolder;
    /**
     * Header items from the latest where-friends response; it is cleared on each result and then
     * handed to the header view holder.
     */
    private List<WhereFriendsInfoBean> headerList;
    /**
     * Rows of the main list. It is passed to the adapter once and never reassigned; every update
     * mutates it in place and then calls notifyDataSetChanged.
     */
    List<FriendDynamicBean> list;
    private ReplyBbsPopWindows replyBbsPopWindows;
    private int notePos;
    /**
     * Taken from each non-empty where-friends result and passed on to the main adapter.
     */
    private int keywords;
    private int degree;

    /**
     * Starts this screen with the filter targets; the cast to Serializable throws if the given
     * List implementation is not serializable.
     */
    public static void show(Activity activity, List<TargetInfo> list) {
        Router.newIntent(activity)
                .to(FriendsListActivity.class)
                .putSerializable("list", (Serializable) list)
                .launch();
    }

    /**
     * Page of the diary list. It starts at 1, onLoadMore raises it and a failed load-more lowers
     * it again; only page 1 drives the loading layout status and clears the list.
     */
    private int page = 1;
    // Set while a diary load-more is out: only its failure takes the page back (the friend list,
    // follow, comment and like requests fail into onApiError too).
    private boolean loadingMore;
    /**
     * Filter targets read back from the launch intent; both request builders and the header's
     * look-all action use them.
     */
    private List<TargetInfo> targetList;
    AccountManager accountManager;

    @Override
    public void initData(Bundle savedInstanceState) {
        accountManager = AccountManager.getInstance(context);

        viewHolder = new FriendsHeaderViewHolder();
        headerList = new ArrayList<>();
        list = new ArrayList<>();
        replyBbsPopWindows = new ReplyBbsPopWindows(context);
        targetList = (List<TargetInfo>) getIntent().getSerializableExtra("list");
        // Views, adapter and listeners are set up before any request goes out, so the result
        // callbacks find them ready.
        initView();
        initEventBus();
        // These two requests are independent: one fills the header and the other loads diary page
        // 1.
        getData(true);
        getFriendNoteData();
        // Reload repeats only the header request; the diary list is not fetched again.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });
        loadingLayout.setEmptyText("暂无数据");
    }

    private void initView() {

        toolbar.setTitle("");
        toolbarTitle.setText("找道友");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Seeds the list with one type 1 row so the adapter has something to show before diary
        // data arrives; setData for page 1 clears it.
        FriendDynamicBean bean = new FriendDynamicBean();
        bean.setItemType(1);
        list.add(bean);
        adapter = new FriendsListAdapter(context, list, targetList);
        adapter.addHeaderView(viewHolder.headerView);
        friendsRecyclerView.setAdapter(adapter);
        friendsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Pull-to-refresh is off, which is why onRefresh is empty; only load-more pages through
        // the diary list.
        friendsRecyclerView.setRefreshEnabled(false);
        friendsRecyclerView.setLoadMoreEnabled(true);
        friendsRecyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @SingleClick
            @Override
            public void onItemClick(View view, int position) {
                // Rows whose dynamic is null are ignored, so only real posts open the detail
                // screen.
                if (list != null && list.size() > 0) {
                    if (list.get(position).getDynamic() != null) {
                        BbsInfoActivity.show(context, list.get(position).getDynamic().getDynamic_id() + "", 1,
                                list.get(position).getDynamic().getImg_arr(), list.get(position).getDynamic().getContent(),
                                list.get(position).getDynamic().getTopic(), list.get(position).getNickname(),
                                list.get(position).getAvatar(), list.get(position).getSign(),
                                list.get(position).getDynamic().getCmnt_nums(), list.get(position).getTime_stamp(),
                                list.get(position).getDynamic().getForward_nums(), list.get(position).getDynamic().getFav_nums());

                    }
                }
            }
        });
        // The adapter position is shifted by two before indexing list; for pos 5 the row is
        // list.get(3). A followed author (user_attention 1) opens a chat, otherwise a follow
        // request is sent.
        adapter.setAttentionSuccessListener(new FriendsListAdapter.AttentionStatusListener() {
            @Override
            public void onAttentionStatus(int pos) {
                if (list.get(pos - 2).getDynamic() != null)
                    if (list.get(pos - 2).getUser_attention() == 1) {
                        ChatActivity.navToChat(context, list.get(pos - 2).getIm_id(), 1, list.get(pos - 2).getNickname(), list.get(pos - 2).getAvatar(), 0, list.get(pos - 2).getUid());

                    } else {

                        addAttention(pos - 2);

                    }

            }
        });

        // Here the shift is one. A row with like_status 1 is unliked and any other value is liked;
        // the outcome returns through getLikeResult.
        adapter.setLikeListener(new FriendsListAdapter.likeListener() {

            @Override
            public void onLikeStatus(int pos) {
                if (list.get(pos - 1).getDynamic() != null)
                    if (list.get(pos - 1).getLike_status() == 1) {
                        cancelLike(pos - 1);
                    } else {

                        addLike(pos - 1);

                    }

            }
        });
        // Sends the typed text with the diary and dynamic ids that setUserInfo stored on the
        // popup. The popup closes as soon as the request starts, before its result;
        // sendCommentResult clears the text later.
        replyBbsPopWindows.setOnSendListener(new ReplyBbsPopWindows.OnSendListener() {
            @Override
            public void sendComment(String result, int diary_id, int dynamic_id) {
                Map<String, String> map = new HashMap<>();
                map.put("uid", "" + accountManager.getAccount().getUid());
                map.put("diary_id", "" + diary_id);
                map.put("content", result);
                map.put("dynamic_id", "" + dynamic_id);
                getP().sendComment(context, map, "");
                if (replyBbsPopWindows.isShowing())
                    replyBbsPopWindows.dismiss();
            }
        });
        // Comment button: forces the soft keyboard up, shows the popup, then loads it with the
        // row's diary id, a prompt with the author's nickname and the dynamic id.
        adapter.setsendCommentListener(new FriendsListAdapter.sendCommentListener() {
            @Override
            public void onAttentionStatus(int pos) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(getWindow().getDecorView(), InputMethodManager.SHOW_FORCED);
                replyBbsPopWindows.show();
                replyBbsPopWindows.setUserInfo(list.get(pos - 1).getDynamic().getDiary_id(), "评论 " + list.get(pos - 1).getNickname(), 1, list.get(pos - 1).getDynamic().getDynamic_id());

            }
        });
        // Forwarding opens the forward screen with the content and type from the adapter.
        adapter.setTranmsitListener(new FriendsListAdapter.tranmsitListener() {
            @Override
            public void onTranmsitStatus(String path, String content, String type) {

                TransmitActivity.show(context, content, type);

            }
        });

    }

    private void initEventBus() {
        // Two subscriptions keep like state in sync. Any row whose diary id matches the event id
        // gets like_status 1 here (0 for OrderLikeSuccess) and the event's count as fav_nums.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<LikeFavSuccess>() {
            @Override
            public void onEvent(LikeFavSuccess likeFavSuccess) {

                for (int i = 0; i < list.size(); i++) {

                    if (list.get(i).getDynamic() != null && (list.get(i).getDynamic().getDiary_id() + "").equals(likeFavSuccess.getId())) {

                        list.get(i).setLike_status(1);

                        String num = likeFavSuccess.getCmnt_nums();

                        // The count arrives as a string under the cmnt_nums name but is stored as
                        // fav_nums; Integer.parseInt throws on text that is not a number.
                        list.get(i).getDynamic().setFav_nums(Integer.parseInt(num));
                        adapter.notifyDataSetChanged();

                    }

                }


            }
        });


        BusProvider.getBus().subscribe(this, new RxBus.Callback<OrderLikeSuccess>() {
            @Override
            public void onEvent(OrderLikeSuccess likeFavSuccess) {

                for (int i = 0; i < list.size(); i++) {

                    if (list.get(i).getDynamic() != null && (list.get(i).getDynamic().getDiary_id() + "").equals(likeFavSuccess.getId())) {

                        list.get(i).setLike_status(0);

                        String num = likeFavSuccess.getCmnt_nums();

                        list.get(i).getDynamic().setFav_nums(Integer.parseInt(num));
                        adapter.notifyDataSetChanged();

                    }

                }


            }
        });


    }


    /**
     * Builds the diary request for the current page, 10 rows per page. Types 1, 2 and 4 each set
     * one key, so a later target of the same type overwrites an earlier one. Type 3 adds city and
     * area only when a city code is present. Type 5 ids are joined with commas, so ids 7 and 9
     * give target=7,9, and the key is left out when there are none.
     */
    private void getFriendNoteData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + accountManager.getAccount().getUid());
        map.put("page", "" + page);
        map.put("limit", "10");
        String target = "";
        for (int i = 0; i < targetList.size(); i++) {
            if (targetList.get(i).getType() == 1) {
                map.put("identity", "" + targetList.get(i).getId());
            } else if (targetList.get(i).getType() == 2) {
                map.put("schoolid", "" + targetList.get(i).getId());
            } else if (targetList.get(i).getType() == 3) {
                if (!TextUtils.isEmpty(targetList.get(i).getCityCode())) {
                    map.put("citycode", targetList.get(i).getCityCode());
                    map.put("areacode", targetList.get(i).getAreaCode());
                }

            } else if (targetList.get(i).getType() == 4) {
                map.put("examination", "" + targetList.get(i).getId());
            } else if (targetList.get(i).getType() == 5) {

                if (target.length() > 0) {
                    target += ",";
                }
                target += targetList.get(i).getId();


            }
        }

        if (!TextUtils.isEmpty(target)) {
            map.put("target", target);
        }
        getP().getFriendDiary(context, map);

    }

    /**
     * Sends the row's dynamic and diary ids with the user's uid; position goes along so
     * getLikeResult can find the same row.
     */
    public void cancelLike(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", "" + list.get(position).getDynamic().getDynamic_id());
        map.put("diary_id", "" + list.get(position).getDynamic().getDiary_id());
        map.put("uid", "" + accountManager.getAccount().getUid());
        getP().cancelLike(context, map, position);
    }

    public void addLike(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", "" + list.get(position).getDynamic().getDynamic_id());
        map.put("diary_id", "" + list.get(position).getDynamic().getDiary_id());
        map.put("uid", "" + accountManager.getAccount().getUid());
        getP().addLike(context, map, position);
    }

    /**
     * Action 1 means a like succeeded: the user is notified and LikeFavSuccess is posted, which
     * this activity's subscription turns into like_status 1. Any other action posts
     * OrderLikeSuccess, giving like_status 0. Both events carry the row's current fav_nums as the
     * count.
     */
    public void getLikeResult(BaseModel model, int action, String message, int pos) {
        if (action == 1) {
            SendDynamicMsg.sendDynamicMsg(context, 1506, message);
            LikeFavSuccess ms = new LikeFavSuccess();
            ms.setId(list.get(pos).getDynamic().getDiary_id() + "");
            ms.setCmnt_nums(list.get(pos).getDynamic().getFav_nums() + "");
            BusProvider.getBus().post(ms);
        } else {
            OrderLikeSuccess ms = new OrderLikeSuccess();
            ms.setId(list.get(pos).getDynamic().getDiary_id() + "");
            ms.setCmnt_nums(list.get(pos).getDynamic().getFav_nums() + "");
            BusProvider.getBus().post(ms);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Finds each row whose diary id equals the returned one, appends a comment built from the
     * response and the signed-in account, and raises cmnt_nums by one, so 4 becomes 5. Ids arrive
     * as strings and are parsed with Integer.parseInt. The success toast appears even when no row
     * matched.
     */
    public void sendCommentResult(SendCommentResult result, String message) {
        SendDynamicMsg.sendDynamicMsg(context, 1507, message);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDynamic() != null && list.get(i).getDynamic().getDiary_id() == Integer.parseInt(result.getResult().getDiary_id())) {
                AttentionCommentBean comment = new AttentionCommentBean();
                comment.setAuthor_uid(result.getResult().getAuthor_uid());
                comment.setContent(result.getResult().getContent());
                comment.setCreate_time(result.getResult().getCreate_time());
                comment.setDiary_id(Integer.parseInt(result.getResult().getDiary_id()));
                comment.setDynamic_id(Integer.parseInt(result.getResult().getDynamic_id()));
                comment.setId(Integer.parseInt(result.getResult().getId()));
                comment.setUid(Integer.parseInt(result.getResult().getUid()));
                comment.setUpdate_time(result.getResult().getUpdate_time());
                AttentionCommentBean.UserBeanXX user = new AttentionCommentBean.UserBeanXX();
                user.setAvatar(accountManager.getAccount().getAvatar());
                user.setIm_id(message);
                user.setNickname(accountManager.getAccount().getNickname());
                user.setSex(accountManager.getAccount().getSex());
                user.setSign(accountManager.getAccount().getSign());
                user.setUid(accountManager.getAccount().getUid());
                user.setUsername(accountManager.getAccount().getUsername());
                comment.setUser(user);
                list.get(i).getDynamic().getComments().add(comment);
                int num = list.get(i).getDynamic().getCmnt_nums();
                list.get(i).getDynamic().setCmnt_nums(num + 1);
                adapter.notifyDataSetChanged();
                if (replyBbsPopWindows != null)
                    replyBbsPopWindows.clearEdit();

            }
        }
        ToastView.toast(context, "评论成功！");
    }

    /**
     * Follow request from the signed-in user to the row's author; the author's uid and IM id are
     * passed along for the result.
     */
    public void addAttention(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", "" + accountManager.getAccount().getUid());
        map.put("to_uid", "" + list.get(pos).getUid());
        getP().addAttention(context, map, list.get(pos).getUid(), list.get(pos).getIm_id());
    }

    /**
     * Action 1 is a follow and 2 an unfollow. Every row whose dynamic uid equals uid gets
     * user_attention set to match, so all posts by that author change together; any other action
     * only notifies the adapter.
     */
    public void getResult(BaseModel model, int action, int uid, String message) {
        if (action == 1) {
            SendDynamicMsg.sendDynamicMsg(context, 1506, message);
            ToastView.toast(context, "关注成功");
        } else if (action == 2) {
            ToastView.toast(context, "已取消关注");
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {

                if (list.get(i).getDynamic() != null && list.get(i).getDynamic().getUid() == uid) {

                    if (action == 1) {
                        list.get(i).setUser_attention(1);
                    } else if (action == 2) {
                        list.get(i).setUser_attention(0);
                    }

                }

            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same filter rules as getFriendNoteData, but always asks for page 1. When NetUtil
     * reports -1, no request is sent and the layout shows the no-network state.
     */
    private void getData(boolean loading) {
        if (NetUtil.getNetWorkState(context) == -1) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        } else {
            // The full-screen loading state appears only when page is 1 and the caller asked for
            // it.
            if (page == 1 && loading) {
                loadingLayout.setStatus(LoadingLayout.Loading);
            }
            Map<String, String> map = new HashMap<>();
            map.put("uid", "" + accountManager.getAccount().getUid());
            map.put("page", "1");
            map.put("limit", "10");
            String target = "";
            for (int i = 0; i < targetList.size(); i++) {
                if (targetList.get(i).getType() == 1) {
                    map.put("identity", "" + targetList.get(i).getId());
                } else if (targetList.get(i).getType() == 2) {
                    map.put("schoolid", "" + targetList.get(i).getId());
                } else if (targetList.get(i).getType() == 3) {
                    if (!TextUtils.isEmpty(targetList.get(i).getCityCode())) {
                        map.put("citycode", targetList.get(i).getCityCode());
                        map.put("areacode", targetList.get(i).getAreaCode());
                    }
                } else if (targetList.get(i).getType() == 4) {
                    map.put("examination", "" + targetList.get(i).getId());
                } else if (targetList.get(i).getType() == 5) {

                    if (target.length() > 0) {
                        target += ",";
                    }
                    target += targetList.get(i).getId();


                }
            }
            if (!TextUtils.isEmpty(target)) {
                map.put("target", target);
            }
            getP().getWhereFriends(context, map, loading);
        }
    }

    public void getResult(WhereFriendsResult result, boolean loading) {
        // The header list is cleared first. A null result marks the layout as error and an empty
        // info list marks it as empty, each only on page 1, and neither case rebuilds the header.
        if (!headerList.isEmpty())
            headerList.clear();
        if (result.getResult() == null) {
            if (page == 1) {
                loadingLayout.setStatus(LoadingLayout.Error);
            }
            return;
        }
        if (result.getResult().getInfo() == null || result.getResult().getInfo().size() <= 0) {
            if (page == 1) {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
            return;
        }

        if (page == 1)
            loadingLayout.setStatus(LoadingLayout.Success);
        keywords = result.getResult().getKeywords();
        degree = result.getResult().getDegree();
        // keywords and degree go to the main adapter here and to the header adapter through
        // setData below.
        adapter.setKeywordsAndDegree(keywords, degree);
        headerList.addAll(result.getResult().getInfo());
        viewHolder.setData(headerList, targetList, result.getResult().getKeywords(), result.getResult().getDegree());
    }

    /**
     * The first page replaces the whole list; later pages are appended. On the first page a null
     * result leaves the list empty and an empty result puts back the single type 1 placeholder.
     */
    public void setData(FriendDiaryResult result) {
        // Any diary response ends a pending load-more, so a later error from another request does
        // not take the page back.
        loadingMore = false;
        if (page == 1 && !list.isEmpty())
            list.clear();
        if (result.getResult() != null) {
            if (result.getResult() != null && result.getResult().size() > 0) {
                list.addAll(result.getResult());
            } else if (page == 1) {
                FriendDynamicBean bean = new FriendDynamicBean();
                bean.setItemType(1);
                list.add(bean);

            }
        }
        // Both spinners stop whatever the result held.
        friendsRecyclerView.completeLoadMore();
        friendsRecyclerView.completeRefresh();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the bus callbacks, then removes the pending header tick so its handler stops
        // rescheduling itself.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
        if (viewHolder != null && viewHolder.mTimeHandler != null) {
            viewHolder.mTimeHandler.removeMessages(0);
        }
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // Stops the spinners on failure; a failed load-more takes its page back, so the next
        // load-more asks for it again.
        if (loadingMore && page > 1) {
            page--;
        }
        loadingMore = false;
        friendsRecyclerView.completeLoadMore();
        friendsRecyclerView.completeRefresh();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so getFriendNoteData asks for the next one, for
        // example 2 after 1; if that request fails, onApiError puts it back to 1.
        page++;
        loadingMore = true;
        getFriendNoteData();
    }

    /**
     * Inner class: it uses the activity's context, accountManager, headerList and targetList
     * directly.
     */
    public class FriendsHeaderViewHolder {

        @BindView(R.id.study_friends_recyclerView)
        RecyclerView studyFriendsRecyclerView;
        private StudyFriendsAdapter adapter;
        private int baseTimer = 0;
        private SimpleDateFormat sd;
        private Handler mTimeHandler;
        private int pos;
        private View headerView;

        public FriendsHeaderViewHolder() {
            // The header is inflated without a parent and bound at once, so
            // studyFriendsRecyclerView exists before initView adds headerView to the adapter.
            headerView = LayoutInflater.from(context).inflate(R.layout.friends_header, null);
            ButterKnife.bind(this, headerView);
        }

        /**
         * Computes each item's elapsed seconds before building the adapter. Timing items use now
         * minus start_time, so start_time 1000 with now 1060 gives 60; room items parse
         * create_time first. A new horizontal adapter then replaces the old one and the timer
         * restarts.
         */
        public void setData(List<WhereFriendsInfoBean> list, List<TargetInfo> targetList, int keywords, int degree) {
            sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getTiming() != null) {
                    list.get(i).getTiming().setIng_time((int) (System.currentTimeMillis() / 1000 - list.get(i).getTiming().getStart_time()));
                } else if (list.get(i).getRoom() != null) {
                    long time = strToDateLong(list.get(i).getRoom().getCreate_time());
                    list.get(i).getRoom().setIng_time((int) (System.currentTimeMillis() / 1000 - time));
                }
            }
            adapter = new StudyFriendsAdapter(context, list, targetList, keywords, degree);
            studyFriendsRecyclerView.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            studyFriendsRecyclerView.setLayoutManager(layoutManager);
            initTime();
            adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @SingleClick(500)
                @Override
                public void onItemClick(View view, int position) {
                    // The adapter position is shifted by one into list. Tapping one's own entry
                    // opens the personal center with 1 and anyone else's with 2.
                    if (accountManager.getAccount().getUid() == list.get(position + 1).getUid()) {
                        PersonalCenterActivity.show(context, 1, list.get(position + 1).getUid() + "");
                    } else {
                        PersonalCenterActivity.show(context, 2, list.get(position + 1).getUid() + "");
                    }

                }
            });

        }

        private int getRecyclerViewLastPosition(LinearLayoutManager layoutManager) {
            int[] positionInfo = new int[2];
            positionInfo[0] = layoutManager.findFirstCompletelyVisibleItemPosition();
            OrientationHelper mOrientationHelper = OrientationHelper.createOrientationHelper(layoutManager, RecyclerView.VERTICAL);
            int mLength = headerList.size();
            int mStartKey = mOrientationHelper.getStartAfterPadding();
            int mEndKey = (int) (mOrientationHelper.getEndAfterPadding() / 1.4);
            int mDy = (mLength > 0 ? 1 : -1);
            for (int mI = 0; mI != mLength; mI += mDy) {
                View mView = studyFriendsRecyclerView.getChildAt(mI);
                if (mView == null) {
                    continue;
                }
                int mStart = mOrientationHelper.getDecoratedStart(mView);
                int mEnd = mOrientationHelper.getDecoratedEnd(mView);
                if (mStart < mEndKey && mEnd > mStartKey) {
                    if (mStart >= mStartKey || mEnd <= mEndKey) {
                        positionInfo[1] = mStart;
                        return positionInfo[0];
                    }
                }
            }
            return positionInfo[0];
        }


        /**
         * Parses a yyyy-MM-dd HH:mm:ss string in the default time zone and converts milliseconds
         * to whole seconds by dividing by 1000.
         */
        public long strToDateLong(String strDate) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ParsePosition pos = new ParsePosition(0);
            Date strtodate = formatter.parse(strDate, pos);
            long longData = strtodate.getTime() / 1000;
            return longData;
        }

        /**
         * Replaces the tick handler. Each message raises baseTimer by one, gives it to the header
         * adapter and schedules the next tick a second later, so the loop runs until onDestroy
         * removes message 0. baseTimer is never reset, so it keeps counting across setData calls.
         */
        public void initTime() {
            if (mTimeHandler != null) {
                // 移除尚未处理的计时消息
                mTimeHandler.removeMessages(0);
            }
            mTimeHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    baseTimer++;
                    adapter.setTime(baseTimer);
                    sendMessageDelayed(Message.obtain(this, 0), 1000);

                }
            };
            mTimeHandler.sendMessageDelayed(Message.obtain(mTimeHandler, 0), 1000);

        }

        /**
         * Bound by the generated view binding; opens the full time list with the same targets.
         */
        @OnClick(R.id.look_all)
        public void onClick() {
            FriendsTimeListActivity.show(context, targetList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends_list;
    }

    @Override
    public FriendsListPresenter newP() {
        return new FriendsListPresenter();
    }


    /**
     * The toolbar's home arrow behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
