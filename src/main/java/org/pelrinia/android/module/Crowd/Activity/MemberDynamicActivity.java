/*
 * Shows a crowd's member diary feed as a paged, pull-to-refresh list, and routes each item's
 * actions to chat, detail, forward, like or comment requests. initData reads the crowd id, builds
 * the list, popup and adapter, subscribes to the bus, and fetches page one. getData sends uid,
 * page, a limit of 10 and crowd_id to the presenter. The page counter and the list are shared
 * state: refresh resets the page to 1, load-more raises it, and onApiError lowers it again after a
 * failed later page. The public setData and getLikeResult take the fetched page and the like
 * outcome, then redraw the adapter.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.DestroyCrowdMsg;
import org.pelrinia.android.lib.Message.LikeFavSuccess;
import org.pelrinia.android.lib.Message.OrderLikeSuccess;
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.widget.pop.ReplyBbsPopWindows;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Attention.Activity.TransmitActivity;
import org.pelrinia.android.module.Attention.Adapter.BbsNoteListAdapter;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendResult;
import org.pelrinia.android.module.Crowd.presenter.MemberDynamicPresenter;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * Implements OnRefreshListener so the pull-to-refresh layout calls onRefresh directly on this
 * activity.
 */
public class MemberDynamicActivity extends XActivity<MemberDynamicPresenter> implements OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.member_dynamic_recyclerView)
    RecyclerView memberDynamicRecyclerView;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The 1-based page to request next; setData treats 1 as a fresh load that replaces the list.
     */
    private int page = 1;
    private String crowd_id;
    private BbsNoteListAdapter adapter;
    /**
     * Backing data for the adapter; every item listener indexes into it by the position the
     * adapter reports, so it must stay in step with what the adapter shows.
     */
    private List<AttentionRecommendBean> list;
    /**
     * One comment input popup, reused for every item.
     */
    private ReplyBbsPopWindows replyBbsPopWindows;

    /**
     * Starts this screen with the crowd id in the "crowd_id" extra, which initData reads back.
     */
    public static void show(Activity activity, String crowd_id) {
        Router.newIntent(activity)
                .to(MemberDynamicActivity.class)
                .putString("crowd_id", crowd_id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null if the activity was started without the extra; it then goes into the request map as
        // null.
        crowd_id = getIntent().getStringExtra("crowd_id");
        // The list and the popup must exist before initView, which hands the list to the adapter
        // and registers the popup's send listener.
        this.list = new ArrayList<>();
        this.replyBbsPopWindows = new ReplyBbsPopWindows(context);
        this.initView();
        this.initEventBus();
        // Only this first fetch shows the full-screen loading state; reload, refresh and load-more
        // all pass false.
        this.getData(true);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(false);
            }
        });
        // Text the loading layout shows when page one comes back with no items.
        loadingLayout.setEmptyText("暂无成员日记");
    }

    private void initView() {
        // The toolbar's own title is cleared so that only the separate title TextView shows the
        // heading.
        toolbar.setTitle("");
        toolbarTitle.setText("成员日记");
        MemberDynamicActivity.this.setSupportActionBar(toolbar);
        // Enables the Up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.adapter = new BbsNoteListAdapter(context, list);
        adapter.setShowType(1);
        memberDynamicRecyclerView.setAdapter(adapter);
        memberDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Load-more on the refresh layout is off; paging runs through the adapter's load-more
        // module, and this layout only handles pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, and onApiError lowers it if the request
                // fails. For example, with page 2 loaded, a scroll asks for 3; a failure puts the
                // counter back to 2, so the next load-more asks for 3 again.
                page++;
                getData(false);
            }
        });

        adapter.setAttentionSuccessListener(new BbsNoteListAdapter.AttentionStatusListener() {
            @Override
            public void onAttentionStatus(int position) {
                // Only when user_attention is 1 does the tap open a chat, passing the author's IM
                // id, nickname, avatar and uid; any other value does nothing.
                if (list.get(position + 1 - 1).getDiary().getUser_attention() == 1) {
                    ///聊天
                    ChatActivity.navToChat(context, list.get(position + 1 - 1).getDiary().getUser().getIm_id(), 1, list.get(position + 1 - 1).getDiary().getUser().getNickname(), list.get(position + 1 - 1).getDiary().getUser().getAvatar(), 0, list.get(position + 1 - 1).getDiary().getUser().getUid());
                }
            }
        });

        adapter.setsendCommentListener(new BbsNoteListAdapter.sendCommentListener() {
            @Override
            public void onAttentionStatus(int position) {

                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(getWindow().getDecorView(), InputMethodManager.SHOW_FORCED);
                replyBbsPopWindows.show();
                // Stores on the popup the tapped item's diary id and dynamic id, plus a prompt
                // built from the author's nickname.
                replyBbsPopWindows.setUserInfo(list.get(position + 1 - 1).getDiary().getDiary_id(), "评论 " + list.get(position + 1 - 1).getDiary().getUser().getNickname(), 1, list.get(position + 1 - 1).getDynamic_id());
            }
        });

        replyBbsPopWindows.setOnSendListener(new ReplyBbsPopWindows.OnSendListener() {
            @Override
            public void sendComment(String text, int diary_id, int dynamic_id) {
                // Builds the comment request from the current account uid, the diary and dynamic
                // ids, and the entered text.
                Map<String, String> map = new HashMap<>();
                map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
                map.put("diary_id", "" + diary_id);
                map.put("dynamic_id", "" + dynamic_id);
                map.put("content", text);
                getP().sendComment(context, map, "");
                // The popup closes as soon as the request is handed to the presenter, before any
                // result arrives.
                if (replyBbsPopWindows.isShowing()) {
                    replyBbsPopWindows.dismiss();
                }
            }
        });

        adapter.setLikeListener(new BbsNoteListAdapter.likeListener() {
            @Override
            public void onLikeStatus(int position) {
                // A like_status of 1 sends cancelLike; any other value sends addLike.
                if (list.get(position + 1 - 1).getDiary().getLike_status() == 1) {
                    cancelLike(position + 1 - 1);
                } else {
                    addLike(position + 1 - 1);
                }
            }
        });

        adapter.setShareListener(new BbsNoteListAdapter.shareListener() {
            @Override
            public void onshare(int position) {
            }
        });

        adapter.setBbsinfoListener(new BbsNoteListAdapter.bbsInfoListener() {
            @Override
            public void onbbsInfo(int position) {
                // Without a user object, only the dynamic id is passed to the detail screen.
                if (list.get(position + 1 - 1).getDiary().getUser() != null) {
                    // Type 1 passes the diary's own images, content and topic, and type 4 also
                    // passes the original diary's fields; any other type opens nothing.
                    if (list.get(position + 1 - 1).getType() == 1) {
                        BbsInfoActivity.show(context, list.get(position + 1 - 1).getDynamic_id() + "", list.get(position + 1 - 1).getType(), list.get(position + 1 - 1).getDiary().getImg_arr(), list.get(position + 1 - 1).getDiary().getContent(), list.get(position + 1 - 1).getDiary().getTopic(), list.get(position + 1 - 1).getDiary().getUser().getNickname(), list.get(position + 1 - 1).getDiary().getUser().getAvatar(), list.get(position + 1 - 1).getDiary().getUser().getSign(), list.get(position + 1 - 1).getDiary().getCmnt_nums(), list.get(position + 1 - 1).getTime_stamp(),list.get(position + 1 - 1).getDiary().getForward_nums(),list.get(position + 1 - 1).getDiary().getFav_nums());
                    } else if (list.get(position + 1 - 1).getType() == 4) {
                        if (list.get(position + 1 - 1).getOrigin_diary() != null) {
                            BbsInfoActivity.show(context, list.get(position + 1 - 1).getDynamic_id() + "", list.get(position + 1 - 1).getType(), list.get(position + 1 - 1).getOrigin_diary().getImg_arr(), list.get(position + 1 - 1).getDiary().getContent(), list.get(position + 1 - 1).getOrigin_diary().getContent(), list.get(position + 1 - 1).getDiary().getTopic(), list.get(position + 1 - 1).getOrigin_diary().getTopic(),list.get(position + 1 - 1).getDiary().getUser().getNickname(), list.get(position + 1 - 1).getOrigin_diary().getUser().getNickname(), list.get(position + 1 - 1).getDiary().getUser().getAvatar(), list.get(position + 1 - 1).getDiary().getUser().getSign(), list.get(position + 1 - 1).getDiary().getCmnt_nums(), list.get(position + 1 - 1).getTime_stamp(),list.get(position + 1 - 1).getDiary().getForward_nums(),list.get(position + 1 - 1).getDiary().getFav_nums());

                        } else {
                            // With no origin diary, empty image and topic lists and empty strings
                            // go where the origin fields would be.
                            ArrayList imgs = new ArrayList<>();
                            ArrayList topics = new ArrayList<>();
                            BbsInfoActivity.show(context, list.get(position + 1 - 1).getDynamic_id() + "", list.get(position + 1 - 1).getType(), imgs, list.get(position + 1 - 1).getDiary().getContent(), "", list.get(position + 1 - 1).getDiary().getTopic(), topics, list.get(position + 1 - 1).getDiary().getUser().getNickname(), "", list.get(position + 1 - 1).getDiary().getUser().getAvatar(), list.get(position + 1 - 1).getDiary().getUser().getSign(), list.get(position + 1 - 1).getDiary().getCmnt_nums(), list.get(position + 1 - 1).getTime_stamp(),list.get(position + 1 - 1).getDiary().getForward_nums(),list.get(position + 1 - 1).getDiary().getFav_nums());
                        }
                    }
                } else {
                    BbsInfoActivity.show(context, list.get(position + 1 - 1).getDynamic_id() + "");
                }
            }
        });

        adapter.setBbsTopicListener(new BbsNoteListAdapter.bbsTopicListener() {
            @Override
            public void onbbsTopic(int position, String topic) {
                // Opens nothing when the diary or its user is null, since the call reads fields of
                // both.
                if (list.get(position + 1 - 1).getDiary() != null && list.get(position + 1 - 1).getDiary().getUser() != null) {
                    // The dynamic id is passed as in the other calls, with the type fixed at 1.
                    BbsInfoActivity.show(context, list.get(position + 1 - 1).getDynamic_id() + "", 1, list.get(position + 1 - 1).getDiary().getImg_arr(), list.get(position + 1 - 1).getDiary().getContent(), list.get(position + 1 - 1).getDiary().getTopic(), list.get(position + 1 - 1).getDiary().getUser().getNickname(), list.get(position + 1 - 1).getDiary().getUser().getAvatar(), list.get(position + 1 - 1).getDiary().getUser().getSign(), list.get(position + 1 - 1).getDiary().getCmnt_nums(), list.get(position + 1 - 1).getTime_stamp(),list.get(position + 1 - 1).getDiary().getForward_nums(),list.get(position + 1 - 1).getDiary().getFav_nums());
                }
            }
        });

        adapter.setTransmitListener(new BbsNoteListAdapter.transmitListener() {
            @Override
            public void onTransmi(String img_url, String content) {
                // Opens the forward screen with the image url and content that the adapter
                // supplies.
                TransmitActivity.show(context, img_url, content);

            }
        });

    }

    private void initEventBus() {
        // Finishes this screen whenever a DestroyCrowdMsg is posted on the bus; the subscription
        // is removed in onDestroy.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<DestroyCrowdMsg>() {
            @Override
            public void onEvent(DestroyCrowdMsg destroyCrowdMsg) {
                //关闭
                MemberDynamicActivity.this.finish();

            }
        });
    }

    //添加点赞
    public void addLike(int position) {

        // The request carries the item's dynamic id, diary id and the account uid; the position is
        // passed to the presenter, and getLikeResult takes a position to read the same item.
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", list.get(position).getDynamic_id() + "");
        map.put("diary_id", list.get(position).getDiary().getDiary_id() + "");
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().addLike(context, map, position);

    }

    //取消点赞
    public void cancelLike(int position) {
        // Uses the same three keys as addLike; only the presenter call differs.
        Map<String, String> map = new HashMap<>();
        map.put("dynamic_id", list.get(position).getDynamic_id() + "");
        map.put("diary_id", list.get(position).getDiary().getDiary_id() + "");
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().cancelLike(context, map, position);

    }

    //点赞
    public void getLikeResult(BaseModel result, int type, String msg, int position) {
        // Type 1 sends a dynamic message with code 1506 and posts LikeFavSuccess; any other type
        // posts OrderLikeSuccess. Both events carry the item's diary id and its fav_nums as
        // strings.
        if (type == 1) {
            SendDynamicMsg.sendDynamicMsg(context, 1506, msg);
            LikeFavSuccess likeFavSuccess = new LikeFavSuccess();
            likeFavSuccess.setId(list.get(position).getDiary().getDiary_id() + "");
            likeFavSuccess.setCmnt_nums(list.get(position).getDiary().getFav_nums() + "");
            BusProvider.getBus().post(likeFavSuccess);
        } else {
            OrderLikeSuccess orderLikeSuccess = new OrderLikeSuccess();
            orderLikeSuccess.setId(list.get(position).getDiary().getDiary_id() + "");
            orderLikeSuccess.setCmnt_nums(list.get(position).getDiary().getFav_nums() + "");
            BusProvider.getBus().post(orderLikeSuccess);
        }
        // Redraws the whole list after either branch.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no later bus event reaches this activity.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Treats the toolbar's Up button as Back.
                onBackPressed();
                return true;
        }
        // Every other menu item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    private void getData(boolean isShowLoading) {
        if (isShowLoading) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
        Map<String, String> map = new HashMap<>();
        // The uid is read from the current account on every call; page and limit together select a
        // slice of 10 items.
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        map.put("page", "" + page);
        map.put("limit", "10");
        map.put("crowd_id", crowd_id);
        getP().getMemberDynamic(context, map, isShowLoading);
    }

    public void setData(AttentionRecommendResult result, boolean isShowLoading) {
        // On page 1 the old items are dropped first, so a refresh replaces the list instead of
        // appending; on later pages, 20 shown items plus 10 new ones make 30.
        if (page == 1 && !list.isEmpty()) {
            list.clear();
        }
        if (result.getResult() != null) {
            if (result.getResult().getDynamic() != null && result.getResult().getDynamic().size() > 0) {
                // Success is set on every load that returns items, so an earlier error state is cleared.
                if (isShowLoading || loadingLayout.getStatus() != LoadingLayout.Success) {
                    loadingLayout.setStatus(LoadingLayout.Success);
                }
                list.addAll(result.getResult().getDynamic());
                // loadMoreComplete lets the adapter ask for the next page when the user scrolls to
                // the end.
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {///结束了
                // Only an empty first page shows the empty state; an empty later page just ends
                // load-more and keeps the shown items.
                if (page == 1) {
                    loadingLayout.setStatus(LoadingLayout.Empty);
                }
                // loadMoreEnd stops further load-more requests until a refresh.
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            // A null result is handled the same way as an empty list.
            if (page == 1) {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
            adapter.getLoadMoreModule().loadMoreEnd();
        }
        // Runs on every outcome, so the clear on page 1 shows as well as any appended items.
        adapter.notifyDataSetChanged();
        // Stops the pull-to-refresh indicator whether or not a pull started this load.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // A failed later page rolls the page back and lets load-more retry. A failed first page sets
        // the error state, whose reload button refetches it without the loading state. A failed
        // like or comment (also reported here) leaves the page counter as it is.
        if (adapter.getLoadMoreModule().isLoading() && page > 1) {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        } else {
            loadingLayout.setStatus(LoadingLayout.Error);
        }
        // The pull-to-refresh indicator also stops on failure.
        refreshLayout.finishRefresh();
    }

    @Override
    public MemberDynamicPresenter newP() {
        return new MemberDynamicPresenter();
    }

    @Override
    public int getLayoutId() {
        // The layout that holds the views bound to the @BindView fields.
        return R.layout.activity_member_dynamic;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the page to 1 makes setData clear the list; the loading state is not shown
        // because the pull indicator already is.
        page = 1;
        getData(false);
    }
}
