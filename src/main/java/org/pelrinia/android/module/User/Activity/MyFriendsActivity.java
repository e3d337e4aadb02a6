/*
 * Shows the signed-in user's friends in a paged, pull-to-refresh list, 30 rows per request.
 * initData wires row taps to the friend's personal centre and the row button to a chat, then loads
 * page 1. getData asks MyFriendsPresent for the current page, and setData takes the reply. The
 * shared page field is reset by onRefresh and doRemoveFriends, advanced by onLoadMore, and read by
 * setData to decide whether to replace or append.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.pelrinia.android.module.User.Adapter.MyFriendsAdapter;
import org.pelrinia.android.module.User.Model.MyFriendsBean;
import org.pelrinia.android.module.User.Model.MyFriendsList;
import org.pelrinia.android.module.User.present.MyFriendsPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.router.Router;

/**
 * My friends (mutual follows), 30 a page; a row opens the friend's personal centre, its button a chat.
 */
public class MyFriendsActivity extends XActivity<MyFriendsPresent> implements SuperRecyclerView.LoadingListener {
    SuperRecyclerView recyclerView;
    TextView emptyTv;
    /**
     * MyFriendsAdapter shares this list by reference; it is cleared and refilled in place so the
     * adapter keeps seeing the same list.
     */
    private final List<MyFriendsBean> lists = new ArrayList<>();
    private MyFriendsAdapter adapter;
    private int page = 1;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(MyFriendsActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的好友");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.my_friends_recyclerview);
        emptyTv = findViewById(R.id.my_friends_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        adapter = new MyFriendsAdapter(context, lists);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Friend rows nest the user under getUser(), whereas the fans list reads from_uid
                // directly from the row.
                PersonalCenterActivity.show(context, 2, lists.get(position).getUser().getUid() + "");
            }
        });
        adapter.sendMsgListener(new MyFriendsAdapter.sendMsgListener() {
            @Override
            public void refuse(int position) {
                MyFriendsBean.UserBean user = lists.get(position).getUser();
                // The row button's callback opens a chat with the friend, passing their IM id,
                // nickname, avatar and uid to ChatActivity.
                ChatActivity.navToChat(context, user.getIm_id(), 1, user.getNickname(), user.getAvatar(), 0, user.getUid());
            }
        });
        // isFirst is true only here; every later load passes false.
        getData(true);
    }

    public void getData(boolean isFirst) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // The limit of 30 must match the 30 in setData's no-more test.
        params.put("limit", "30");
        params.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getFriendsList(context, params, isFirst);
    }

    public void setData(MyFriendsList list, boolean isFirst) {
        // Page 1 clears the list before adding; later pages append.
        if (page == 1) {
            lists.clear();
        }
        // A null friend_list leaves the list as it is, yet the loading indicators are still ended
        // below.
        if (list.getFriend_list() != null) {
            lists.addAll(list.getFriend_list());
        }
        adapter.notifyDataSetChanged();
        emptyTv.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.completeRefresh();
        recyclerView.completeLoadMore();
        // Fewer than 30 rows, or none, marks the last page: 30 rows keeps load-more on, while 7
        // turns it off.
        recyclerView.setNoMore(list.getFriend_list() == null || list.getFriend_list().size() < 30);
    }

    /**
     * The friend is removed on the server; the list reloads from page 1.
     */
    public void doRemoveFriends(BaseModel model, String imId) {
        // The toast shows the server's own message from the model.
        ToastView.toast(context, model.getMsg());
        // Reset to page 1 so the removed friend drops out when the list is replaced.
        page = 1;
        getData(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so setData sees a page above 1 and appends.
        page++;
        getData(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_friends;
    }

    @Override
    public MyFriendsPresent newP() {
        return new MyFriendsPresent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
