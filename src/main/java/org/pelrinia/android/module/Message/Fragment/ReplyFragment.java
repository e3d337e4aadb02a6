/*
 * Shows a paged list of reply messages for the signed-in account, fetched ten per page through the
 * presenter and appended to one list that the adapter also reads. Pull-to-refresh resets page to 1
 * and load-more increments it before asking. setData clears the list when a first page arrives,
 * and onApiError steps page back only while the isLoadingMore flag marks a pending load-more.
 * Tapping an item's reply action opens a shared pop-up whose submit builds a string form map and
 * hands it to the presenter. initData must run first, since it creates the account manager, pop-up
 * and list that initView and every listener use.
 */
package org.pelrinia.android.module.Message.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.ReplyBbsPopWindows;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Message.Adapter.ReplyAdapter;
import org.pelrinia.android.module.Message.Model.ReplyBean;
import org.pelrinia.android.module.Message.Model.ReplyResult;
import org.pelrinia.android.module.Message.persent.ReplyPresent;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;

public class ReplyFragment extends XFragment<ReplyPresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.reply_recyclerview)
    SuperRecyclerView replyRecyclerview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    private ReplyAdapter replyAdapter;
    /**
     * One instance shared by reference with the adapter, so each change here must be followed by
     * notifyDataSetChanged for the view to match.
     */
    private List<ReplyBean> lists;
    private int uid;
    private AccountManager accountManager;
    private ReplyBbsPopWindows replyBbsPopWindows;
    /**
     * One-based page number sent as "page": onRefresh sets it to 1, onLoadMore raises it before
     * the request, and onApiError lowers it after a failed load-more.
     */
    private int page = 1;
    /** True while a load-more request is pending, so only its failure steps page back. */
    private boolean isLoadingMore;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: initView reads the uid through accountManager, and the adapter built
        // there wraps lists, so both must exist before it runs.
        accountManager = AccountManager.getInstance(getActivity());
        replyBbsPopWindows = new ReplyBbsPopWindows(getActivity());
        lists = new ArrayList<>();
        initView();
        getData(true);
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Passes true, so the full-screen loading status shows again only when page is
                // still 1.
                getData(true);
            }
        });
        loadinglayout.setEmptyText("暂无回复消息");
    }

    private void initView() {
        replyAdapter = new ReplyAdapter(context, lists);
        replyRecyclerview.setAdapter(replyAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        replyRecyclerview.setRefreshEnabled(true);
        replyRecyclerview.setLoadMoreEnabled(true);
        replyRecyclerview.setLoadingListener(this);
        replyRecyclerview.setLayoutManager(layoutManager);
        uid = accountManager.getAccount().getUid();


        replyAdapter.setLikeListener(new ReplyAdapter.likeListener() {
            @Override
            public void onLikeStatus(int position) {
                // Compares the reply's sender with the current account: one's own profile opens
                // with argument 1, anyone else's with 2.
                if (lists.get(position).getFrom_uid() == accountManager.getAccount().getUid()) {
                    PersonalCenterActivity.show(context, 1, lists.get(position).getFrom_uid() + "");
                } else {
                    PersonalCenterActivity.show(context, 2, lists.get(position).getFrom_uid() + "");
                }
            }
        });
        replyAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A reply whose getDiary() is null only shows a toast instead of opening the post.
                if (lists.get(position).getDiary() != null) {
                    BbsInfoActivity.show(context, lists.get(position).getDynamic_id() + "");
                } else {
                    ToastView.toast(context, "抱歉，该帖子已被删除！");
                }
            }
        });

        replyAdapter.setmOnClickInterFace(new ReplyAdapter.OnClickInterFace() {
            @Override
            public void setOnClick(View view, int position, int type, int smallCommetID) {
                // A status of 0 blocks replying; any other status opens the pop-up addressed back
                // to that reply's sender, with the reply's id as parent_id and the sender's
                // nickname passed as both label and extra.
                if (lists.get(position).getStatus() == 0) {
                    ToastView.toast(context, "抱歉，此回复已被删除！");
                } else {
                    sendReply(view, lists.get(position).getFrom_user().getNickname(), lists.get(position).getComment_id(), accountManager.getAccount().getUid(), lists.get(position).getFrom_uid(), lists.get(position).getDiary_id(), lists.get(position).getId(), lists.get(position).getDynamic_id(), lists.get(position).getFrom_user().getNickname());
                }
            }
        });

    }

    public void sendReply(View v, String nickname, int comment_id, int from_uid, int to_uid, int diary_id, int parent_id, int dynamic_id, String extra) {
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard up for the tapped view before the pop-up appears.
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);

        replyBbsPopWindows.show();
        // extra + "" turns a null nickname into the text "null" rather than passing null on.
        replyBbsPopWindows.setUserReply("回复 " + nickname, 2, comment_id, from_uid, to_uid, diary_id, parent_id, dynamic_id, extra + "");
        // The single pop-up made in initData is reused, so each tap replaces the listener and only
        // the latest reply's values are sent.
        replyBbsPopWindows.setOnReplyListener(new ReplyBbsPopWindows.OnReplyListener() {
            @Override
            public void sendReply(String content, int comment_id, int from_uid, int to_uid, int diary_id, int parent_id, int studyDynamicID, String isAdminReply) {
                // Every int is turned into a string with + "", so the map holds seven string
                // fields.
                Map map = new HashMap();
                map.put("comment_id", comment_id + "");
                map.put("from_uid", from_uid + "");
                map.put("to_uid", to_uid + "");
                map.put("diary_id", diary_id + "");
                map.put("dynamic_id", studyDynamicID + "");
                map.put("content", content);
                map.put("parent_id", parent_id + "");

                getP().sendReply(getActivity(), map, "");
                // The pop-up closes as soon as the request is handed off, without waiting for its
                // outcome.
                if (replyBbsPopWindows.isShowing()) {
                    replyBbsPopWindows.dismiss();
                }
            }
        });
    }

    /**
     * Sends a dynamic message with code 1510 for the given id, shows a success toast, and clears
     * the pop-up's input only when the pop-up exists.
     */
    public void sendReplyResult(BaseModel model, String studyDynamicID) {

        SendDynamicMsg.sendDynamicMsg(getActivity(), 1510, studyDynamicID);
        ToastView.toast(context, "回复成功！");
        if (replyBbsPopWindows != null) {
            replyBbsPopWindows.clearEdit();
        }
    }

    @Override
    public ReplyPresent newP() {
        return new ReplyPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reply;
    }

    /**
     * Refresh and load-more pass false, so they keep their own list spinners instead of the
     * full-screen loading status, which shows only for page 1 with true.
     */
    public void getData(boolean isShowRefresh) {
        // -1: no network
        if (NetUtil.getNetWorkState(getActivity()) == -1) {
            loadinglayout.setStatus(3);
            // page stays: the no-network screen's reload asks for this page again.
            isLoadingMore = false;
            // No request will return, so the footer spinner is stopped here directly.
            replyRecyclerview.completeLoadMore();
            return;
        } else {
            if (page == 1 && isShowRefresh) {
                loadinglayout.setStatus(4);
            }
            Map map = new HashMap();
            map.put("page", page + "");
            map.put("limit", "10");
            // The uid is read fresh from the account on each request.
            map.put("uid", AccountManager.getInstance(getActivity()).getAccount().getUid() + "");
            getP().getReplyList(getActivity(), map, isShowRefresh);
        }
    }

    /**
     * Example: a refresh with 10 old items sets page 1, so they are cleared, load-more is
     * re-enabled and the new page appended; a page-2 reply with an empty list appends nothing and
     * leaves the status alone unless isShowRefresh is true.
     */
    public void setData(ReplyResult result, boolean isShowRefresh) {
        isLoadingMore = false;
        if (page == 1 && !lists.isEmpty()) {
            lists.clear();
            replyAdapter.notifyDataSetChanged();
            replyRecyclerview.setLoadMoreEnabled(true);
        }
        // Status 1 is set only for an empty first page; otherwise status 0 is set only when the
        // caller asked for the full-screen loader.
        if ((result.getResult().getReply_list() == null || result.getResult().getReply_list().size() == 0) && page == 1) {
            loadinglayout.setStatus(1);
        } else if (isShowRefresh) {
            loadinglayout.setStatus(0);
        }
        if (result.getResult().getReply_list() != null && result.getResult().getReply_list().size() > 0) {
            lists.addAll(result.getResult().getReply_list());
            replyAdapter.notifyDataSetChanged();
        }
        // Both spinners are stopped whichever one started the request.
        replyRecyclerview.completeRefresh();
        replyRecyclerview.completeLoadMore();
    }


    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // A failed reply send also lands here: only a failed load-more steps page back.
        if (isLoadingMore) {
            isLoadingMore = false;
            // Example: a load-more for page 3 fails, page drops back to 2, and the next load-more
            // asks for page 3 again.
            page--;
        }
        replyRecyclerview.completeRefresh();
        replyRecyclerview.completeLoadMore();
    }

    @Override
    public void onRefresh() {
        page = 1;
        isLoadingMore = false;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        isLoadingMore = true;
        getData(false);
    }
}
