/*
 * Lists friend requests and lets the user answer them. getData asks the presenter for a page of
 * 20. setData fills the list, handle sends an answer for one row, setApplyStatus follows the
 * server's reply, and onApiError covers failed requests. The page field links them: refresh,
 * reload and every answer reset it to 1, load-more raises it, and setData clears the list only on
 * page 1.
 */
package org.pelrinia.android.module.Message.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshInteractsMsg;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Message.Adapter.ApplyFriendsAdapter;
import org.pelrinia.android.module.Message.Model.ApplyFriendsBean;
import org.pelrinia.android.module.Message.Model.ApplyFriendsResult;
import org.pelrinia.android.module.Message.persent.ApplyFriendsPresent;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * Friend requests, sent and received, 20 a page. A received request that waits can be accepted
 * (the two become friends, on the server and in the IM) or refused; a row opens the other user's
 * profile.
 */
public class FriendsMeaageActivity extends XActivity<ApplyFriendsPresent> implements SuperRecyclerView.LoadingListener {

    Toolbar toolbar;
    TextView toolbarTitle;
    LoadingLayout loadingLayout;
    SuperRecyclerView friendsMessageRecyclerView;
    /**
     * Shared with the adapter, which reports taps as positions in this list.
     */
    private final List<ApplyFriendsBean> list = new ArrayList<>();
    private ApplyFriendsAdapter adapter;
    private int page = 1;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(FriendsMeaageActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends_meaage;
    }

    @Override
    public ApplyFriendsPresent newP() {
        return new ApplyFriendsPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        loadingLayout = findViewById(R.id.loadinglayout);
        friendsMessageRecyclerView = findViewById(R.id.friends_message_recyclerView);
        toolbar.setTitle("");
        toolbarTitle.setText("好友申请");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new ApplyFriendsAdapter(context, list, AccountManager.getInstance(context).getAccount().getUid());
        friendsMessageRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        friendsMessageRecyclerView.setAdapter(adapter);
        friendsMessageRecyclerView.setRefreshEnabled(true);
        friendsMessageRecyclerView.setLoadMoreEnabled(true);
        friendsMessageRecyclerView.setLoadingListener(this);
        // The accept and refuse buttons both end in handle, with answer type 1 or 2 passed to the
        // server as is.
        adapter.setApplyListener(position -> handle(position, 1));
        adapter.setRefuseListener(position -> handle(position, 2));
        // The profile opens with 2 as its first argument and the row's uid as text.
        adapter.setCateListener((position, uid) -> PersonalCenterActivity.show(context, 2, uid + ""));
        loadingLayout.setOnReloadListener(v -> {
            page = 1;
            getData(true);
        });
        loadingLayout.setEmptyText("暂无好友申请");
        getData(true);
    }

    private void getData(boolean isLoading) {
        // Only the first load and a reload show full-screen loading; refresh, load-more and the
        // reload after an answer pass false.
        if (isLoading) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        // The limit is 20 here, and setData uses the same number to spot the last page.
        map.put("limit", "20");
        getP().getApplyFriendsList(context, map, isLoading);
    }

    /** type 1 accepts the request of the row, 2 refuses it. */
    private void handle(int position, int type) {
        // position indexes list directly, so it must come from the adapter's current rows.
        ApplyFriendsBean item = list.get(position);
        Map<String, String> map = new HashMap<>();
        map.put("from_uid", item.getFrom_uid() + "");
        map.put("type", type + "");
        // The applicant's IM id travels with the request so the answer can add the IM friend. A
        // row without from_user sends null, and the IM step is then skipped.
        getP().applyFriends(context, map, type, item.getFrom_user() == null ? null : item.getFrom_user().getIm_id());
    }

    /** Page 1 replaces the list, later pages append; an empty page 1 shows the empty text. */
    public void setData(ApplyFriendsResult result, boolean isLoading) {
        if (page == 1) {
            list.clear();
        }
        List<ApplyFriendsBean> rows = result.getResult() == null ? null : result.getResult().getApply_list();
        if (rows != null) {
            list.addAll(rows);
        }
        loadingLayout.setStatus(list.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
        adapter.notifyDataSetChanged();
        friendsMessageRecyclerView.completeRefresh();
        friendsMessageRecyclerView.completeLoadMore();
        // A page under 20 rows, 7 for example, turns load-more off; a full page of 20 leaves it
        // on.
        friendsMessageRecyclerView.setNoMore(rows == null || rows.size() < 20);
    }

    /**
     * The server took the answer: an accepted applicant also becomes the user's IM friend. The list
     * reloads from page 1 to show the new status.
     */
    public void setApplyStatus(BaseModel data, int type, String im_id) {
        ToastView.toast(context, data.getMsg());
        // Only an accept with a known IM id adds the friend in the IM; a refusal or a blank id
        // skips this step.
        if (type == 1 && !TextUtils.isEmpty(im_id)) {
            // Both IM callbacks are empty: the server's message has already been shown, and the
            // list reloads whatever the IM answers.
            V2TIMManager.getFriendshipManager().addFriend(new V2TIMFriendAddApplication(im_id), new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                @Override
                public void onSuccess(V2TIMFriendOperationResult result) {
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
        // Reloads from page 1 without the loading view, so the answered row shows its new state.
        page = 1;
        getData(false);
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // A failed list request or answer request both land here and switch to the error view.
        loadingLayout.setStatus(LoadingLayout.Error);
        friendsMessageRecyclerView.completeRefresh();
        friendsMessageRecyclerView.completeLoadMore();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so setData appends the answer.
        page++;
        getData(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Leaving, the message tab reloads its counts (the badge and this row). */
    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getBus().post(new RefreshInteractsMsg());
    }
}
