/*
 * Shows the current user's incoming comment messages as a paged list with pull-to-refresh and
 * load-more, and lets the user open the sender's profile, open the commented post, or reply. The
 * first load runs when the fragment first becomes visible. Refresh resets page to 1 and load-more
 * raises it, and both call getData, which asks the presenter for ten items of the current page.
 * setData merges each returned page into lists and updates the loading layout, while onApiError
 * steps page back after a failed load-more. Replies go through one reused popup whose listener
 * builds the request for the presenter, and sendReplyResult notifies the recipient and clears the
 * input.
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
import org.pelrinia.android.module.Message.Adapter.CommentAdapter;
import org.pelrinia.android.module.Message.Model.CommentBean;
import org.pelrinia.android.module.Message.Model.CommentResult;
import org.pelrinia.android.module.Message.persent.CommentPresent;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;

/**
 * 评论界面
 */
public class CommentFragment extends XFragment<CommentPresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.comment_recyclerview)
    SuperRecyclerView commentRecyclerview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * The same instance is handed to the adapter in initView, so it is changed in place (clear,
     * addAll) and each change is followed by notifyDataSetChanged.
     */
    private List<CommentBean> lists;
    private CommentAdapter commentAdapter;
    /**
     * Page sent with the next request: 1 after refresh, raised by onLoadMore, lowered again when a
     * pending load-more fails.
     */
    private int page = 1;  //当前第一页
    /** True while a load-more request is pending, so only its failure steps page back. */
    private boolean isLoadingMore;
    private int uid;
    /**
     * Set on the first visible hint so the initial getData(true) runs once per fragment instance.
     */
    private boolean isInit;
    private AccountManager accountManager;
    /**
     * One popup serves every reply: sendReply registers its listener again on each call, and
     * sendReplyResult empties its text.
     */
    private ReplyBbsPopWindows replyBbsPopWindows;

    @Override
    public void initData(Bundle savedInstanceState) {
        accountManager = AccountManager.getInstance(getActivity());
        lists = new ArrayList<>();
        // accountManager and lists must be set before initView, which reads the current uid and
        // hands lists to the adapter.
        initView();
        replyBbsPopWindows = new ReplyBbsPopWindows(getActivity());

        // Reload from the empty or no-network screen asks for the current page again, with the
        // full loading status shown.
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });
        loadinglayout.setEmptyText("暂无评论消息");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Later visibility changes do not reload; only refresh and load-more fetch after the first
        // load.
        if (isVisibleToUser && !isInit) {
            isInit = true;
            getData(true);
        }
    }

    private void initView() {
        commentAdapter = new CommentAdapter(context, lists);
        commentRecyclerview.setAdapter(commentAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        commentRecyclerview.setRefreshEnabled(true);
        commentRecyclerview.setLoadMoreEnabled(true);
        commentRecyclerview.setLoadingListener(this);
        commentRecyclerview.setLayoutManager(layoutManager);
        uid = accountManager.getAccount().getUid();

        commentAdapter.setLikeListener(new CommentAdapter.likeListener() {
            @Override
            public void onLikeStatus(int position) {
                // Nothing happens when the comment has no sender; mode 1 opens the sender's
                // profile when the sender is the logged-in user, mode 2 otherwise.
                if (lists.get(position).getFrom_user() != null) {
                    if (lists.get(position).getFrom_user().getUid() == accountManager.getAccount().getUid()) {
                        PersonalCenterActivity.show(context, 1, "" + lists.get(position).getFrom_user().getUid());

                    } else {
                        PersonalCenterActivity.show(context, 2, "" + lists.get(position).getFrom_user().getUid());
                    }
                }
            }
        });

        commentAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null diary is taken to mean the post was deleted, so a toast appears instead
                // of opening the post page keyed by dynamic id.
                if (lists.get(position).getDiary() == null) {
                    ToastView.toast(context, "抱歉，该帖子已被删除！");
                } else {
                    int dynamicId = lists.get(position).getDynamic_id();
                    BbsInfoActivity.show(context, "" + dynamicId);
                }
            }
        });

        commentAdapter.setmOnClickInterFace(new CommentAdapter.OnClickInterFace() {
            @Override
            public void setOnClick(View view, int status, int Preson, int pos) {
                if (lists != null) {
                    if (lists.size() > 0) {
                        // The second callback argument, named status, is used as the list index; a
                        // reply needs a sender, and a comment whose own status is 0 is treated as
                        // deleted.
                        if (lists.get(status).getFrom_user() != null) {
                            if (lists.get(status).getStatus() == 0){
                                ToastView.toast(context, "抱歉，该评论已被删除！");
                            }else {
                                // The reply goes to the comment's sender, from the logged-in user,
                                // with the comment's id, diary id and dynamic id and a parent id
                                // of 0.
                                sendReply(view,
                                        lists.get(status).getFrom_user().getNickname(),
                                        lists.get(status).getId(),
                                        accountManager.getAccount().getUid(),
                                        lists.get(status).getFrom_user().getUid(),
                                        lists.get(status).getDiary_id(),
                                        0,
                                        lists.get(status).getDynamic_id()
                                );
                            }

                        }
                    }
                }
            }
        });

    }

    /**
     * 进行回复
     */
    public void sendReply(View view, String reName, int commentId, int fromUid, int toUid, int diaryId, int parentId, int dynamic_id) {
        //自动弹出键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        replyBbsPopWindows.show();
        // The popup receives all ids up front and passes them back in its OnReplyListener
        // callback, so the listener below builds the request from the callback's values rather
        // than from this method's parameters.
        replyBbsPopWindows.setUserReply("回复 " + reName, 2, commentId, fromUid, toUid, diaryId, parentId, dynamic_id, "");
        replyBbsPopWindows.setOnReplyListener(new ReplyBbsPopWindows.OnReplyListener() {
            @Override
            public void sendReply(String content, int commentId, int fromUid, int toUid, int diaryId, int parentId, int dynamic_id, String im_id) {
                // Every value is sent as a string; numeric ids are turned into strings by
                // concatenation with an empty string.
                Map<String, String> map = new HashMap<>();
                map.put("comment_id", "" + commentId);
                map.put("from_uid", "" + fromUid);
                map.put("to_uid", "" + toUid);
                map.put("diary_id", "" + diaryId);
                map.put("dynamic_id", "" + dynamic_id);
                map.put("content", content);
                map.put("parent_id", "" + parentId);
                //回复评论的回复
                getP().sendReply(getActivity(), map, "");
                // The popup closes as soon as the request is sent, before any result; its text is
                // only cleared on success, in sendReplyResult.
                if (replyBbsPopWindows.isShowing()) {
                    replyBbsPopWindows.dismiss();
                }
            }
        });
    }


    public void sendReplyResult(BaseModel baseModel, String toUid) {
        // The recipient's dynamic message goes out before the toast; the popup's input is cleared
        // only if the popup exists.
        SendDynamicMsg.sendDynamicMsg(getActivity(), 1510, toUid);
        ToastView.toast(context, "回复成功！");
        if (replyBbsPopWindows != null) {
            replyBbsPopWindows.clearEdit();
        }
    }

    /**
     * 获取数据
     *
     * @param clean 是否显示加载状态
     */
    public void getData(boolean clean) {
        // A state of -1 is treated as no network: the no-network status is shown and both list
        // indicators are stopped without sending a request.
        if (NetUtil.getNetWorkState(getActivity()) == -1) {
            loadinglayout.setStatus(LoadingLayout.No_Network);
            // page stays: the no-network screen's reload asks for this page again.
            isLoadingMore = false;
            commentRecyclerview.completeRefresh();
            commentRecyclerview.completeLoadMore();
        } else {
            // The full-screen loading status appears only for a first-page load that asked for it;
            // refresh and load-more pass false and rely on the list's own indicators.
            if (page == 1) {
                if (clean) {
                    loadinglayout.setStatus(LoadingLayout.Loading);
                }
            }
            Map map = new HashMap<>();
            map.put("page", "" + page);
            // Ten items per page, for the uid read fresh from AccountManager on each request.
            map.put("limit", "" + 10);
            map.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
            getP().getCommentMessageList(getActivity(), map, clean);
        }

    }

    public void setData(CommentResult commentResult, boolean clean) {
        // Cleared first, so an API error that follows a successful load does not lower page.
        isLoadingMore = false;

        // A first-page result replaces old rows: after a refresh with 25 rows shown, those 25 are
        // cleared before the new page is added, and load-more is enabled again.
        if (page == 1 && !lists.isEmpty()) {
            lists.clear();
            commentAdapter.notifyDataSetChanged();
            commentRecyclerview.setLoadMoreEnabled(true);
        }

        // Empty status only for an empty first page; an empty later page leaves both the rows and
        // the status as they are.
        if ((commentResult.getResult().getComment_list() == null || commentResult.getResult().getComment_list().size() == 0) && page == 1) {
            loadinglayout.setStatus(LoadingLayout.Empty);
        } else {
            // Success is set only for loads that showed the full loading status.
            if (clean) {
                loadinglayout.setStatus(LoadingLayout.Success);
            }
        }
        boolean hasData = commentResult.getResult().getComment_list() != null && commentResult.getResult().getComment_list().size() > 0;
        if (hasData) {
            lists.addAll(commentResult.getResult().getComment_list());
            commentAdapter.notifyDataSetChanged();
        }

        // Both indicators are stopped whichever kind of load this result answered.
        commentRecyclerview.completeRefresh();
        commentRecyclerview.completeLoadMore();
    }

    @Override
    public CommentPresent newP() {
        return new CommentPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }


    @Override
    public void onApiError(NetError e) {
        super.onApiError(e);
        // A failed reply send also lands here: only a failed load-more steps page back.
        if (isLoadingMore) {
            isLoadingMore = false;
            // Example: load-more raises page from 2 to 3; if that request fails, page goes back to
            // 2, so the next load-more asks for page 3 again.
            page--;
        }
        commentRecyclerview.completeRefresh();
        commentRecyclerview.completeLoadMore();
    }

    @Override
    public void onRefresh() {
        // Refresh starts over at page 1; the old rows stay until setData receives that page and
        // clears them.
        page = 1;
        isLoadingMore = false;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Page is raised before the request is sent; offline, getData leaves it raised, and an API
        // error lowers it.
        page++;
        isLoadingMore = true;
        getData(false);
    }
}
