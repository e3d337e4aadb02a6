/*
 * Shows the comments of one post ten at a time and sends new comments or answers through
 * CommentMorePresent. The presenter reports back through setData, sendCommentResult,
 * sendReplyResult and setRemoveCmtReply. The comment list, the page counter and the four
 * reply-target fields live in this activity. setReplyTo fills the reply target and send reads it.
 * After every successful send or removal, page 1 is loaded again, and that load replaces the whole
 * list.
 */
package org.pelrinia.android.module.Attention.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Attention.Adapter.BbsCoomentAdapter;
import org.pelrinia.android.module.Attention.Model.BbsCommentReplayBean;
import org.pelrinia.android.module.Attention.Model.BbsInfoCommentBean;
import org.pelrinia.android.module.Attention.Model.BbsInfoCommentResult;
import org.pelrinia.android.module.Attention.Model.SendCommentResult;
import org.pelrinia.android.module.Attention.Model.SendReplyResult;
import org.pelrinia.android.module.Attention.present.CommentMorePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 * Every comment of a post (the detail screen shows the first 10), page by page, with a box to
 * comment on the post or, after tapping a comment or a reply, to answer it.
 */
public class CommentMoreActivity extends XActivity<CommentMorePresent> implements SuperRecyclerView.LoadingListener {
    /**
     * Serves both as the page size sent to the server and as the threshold in setData: a page
     * shorter than this means there is nothing more to load.
     */
    private static final int LIMIT = 10;

    SuperRecyclerView recyclerView;
    EditText commentEt;
    /**
     * The list given to the adapter. setData changes it and then calls notifyDataSetChanged, and
     * the click listeners index into it by adapter position.
     */
    private final List<BbsInfoCommentBean> lists = new ArrayList<>();
    private BbsCoomentAdapter adapter;
    private String diaryId;
    private String dynamicId;
    /**
     * Set by load when a request goes out, not when its answer arrives. onLoadMore asks for this
     * value plus one.
     */
    private int page = 1;
    /** The comment being answered, and the reply in it (0 for the comment itself); null: a new comment. */
    private BbsInfoCommentBean replyTo;
    /**
     * The three fields below are read by send only when replyTo is non-null, and setReplyTo always
     * writes them together.
     */
    private int replyToUid;
    private int replyParentId;
    private String replyToName;

    /**
     * The extra keys here must match those that initData reads back. dynamic_id is needed only
     * when sending.
     */
    public static void show(Activity activity, String diary_id, String nickname, String dynamic_id) {
        Router.newIntent(activity)
                .to(CommentMoreActivity.class)
                .putString("diary_id", diary_id)
                .putString("nickname", nickname)
                .putString("dynamic_id", dynamic_id)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_more;
    }

    @Override
    public CommentMorePresent newP() {
        return new CommentMorePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        diaryId = getIntent().getStringExtra("diary_id");
        dynamicId = getIntent().getStringExtra("dynamic_id");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("nickname") + "的动态评论");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.comment_more_recyclerview);
        commentEt = findViewById(R.id.comment_more_et);
        adapter = new BbsCoomentAdapter(this, lists);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        // Tapping a comment answers the comment itself, so parentId is 0. A comment without a user
        // gets an empty name in the hint.
        adapter.setOnItemClickListener((view, position) -> {
            BbsInfoCommentBean comment = lists.get(position);
            setReplyTo(comment, comment.getUid(), 0, comment.getUser() == null ? "" : comment.getUser().getNickname());
        });
        // The replyListener passes parentPos as the index within the comment's replies and
        // position as the comment's index in lists. For example, the second reply under the third
        // comment gives parentPos 1 and position 2. The reply's id becomes parent_id. from_user is
        // read with no null check.
        adapter.setReplyListener((view, parentPos, position) -> {
            BbsCommentReplayBean reply = lists.get(position).getReplay().get(parentPos);
            setReplyTo(lists.get(position), reply.getFrom_user().getUid(), reply.getId(), reply.getFrom_user().getNickname());
        });
        findViewById(R.id.comment_more_send).setOnClickListener(v -> send());
        // Page 1 passes isRefresh true, so setData starts from an empty list.
        load(1);
    }

    /**
     * Sends nothing. It only remembers the target until the next send and shows the name in the
     * input hint.
     */
    private void setReplyTo(BbsInfoCommentBean comment, int toUid, int parentId, String name) {
        replyTo = comment;
        replyToUid = toUid;
        replyParentId = parentId;
        replyToName = name;
        commentEt.setHint("回复 " + name);
    }

    /**
     * Setting page == 1 as the refresh flag is what makes setData clear the list before adding.
     */
    private void load(int page) {
        this.page = page;
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", LIMIT + "");
        map.put("diary_id", diaryId);
        getP().getBbsComment(this, map, page == 1);
    }

    /**
     * Input that is empty or only whitespace is refused with a toast. With no reply target a plain
     * comment is sent. Otherwise the reply also carries comment_id, from_uid, to_uid and
     * parent_id. An empty im_id is passed in both cases.
     */
    private void send() {
        String msg = commentEt.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            ToastView.toast(context, "请输入评论内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("diary_id", diaryId);
        map.put("dynamic_id", dynamicId);
        map.put("content", msg);
        if (replyTo == null) {
            getP().sendComment(this, map, "");
        } else {
            map.put("comment_id", replyTo.getId() + "");
            map.put("from_uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            map.put("to_uid", replyToUid + "");
            map.put("parent_id", replyParentId + "");
            getP().sendReply(this, map, "", replyToName);
        }
    }

    /** A page of comments; the first page replaces the list. */
    public void setData(BbsInfoCommentResult result, boolean isRefresh) {
        // Both indicators are stopped whichever gesture started the load.
        recyclerView.completeRefresh();
        recyclerView.completeLoadMore();
        if (isRefresh) {
            lists.clear();
        }
        if (result.getResult() != null) {
            lists.addAll(result.getResult());
        }
        // With 25 comments, pages hold 10, 10 and 5, and the third page turns on no-more. With
        // exactly 20, page 2 is full, so one more load returns nothing before no-more is set.
        recyclerView.setNoMore(result.getResult() == null || result.getResult().size() < LIMIT);
        adapter.notifyDataSetChanged();
    }

    public void sendCommentResult(SendCommentResult result, String im_id) {
        sent("评论成功！");
    }

    public void sendReplyResult(SendReplyResult result, String im_id, String userName) {
        sent("回复成功！");
    }

    /**
     * Clears the input and the reply target before reloading. Otherwise the next send would answer
     * the old comment again.
     */
    private void sent(String msg) {
        commentEt.setText("");
        commentEt.setHint("说点什么吧");
        replyTo = null;
        ToastView.toast(context, msg);
        load(1);
    }

    /**
     * All arguments are ignored; the list is simply reloaded from page 1.
     */
    public void setRemoveCmtReply(int type, int delete_id, String diary_id) {
        load(1);
    }

    @Override
    public void onRefresh() {
        load(1);
    }

    @Override
    public void onLoadMore() {
        load(page + 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
