/*
 * Sends one shared item to a friend chosen from a paged list. The show overloads pack the item
 * into the intent, and initData unpacks it into fields and loads page 1 of 30 friends through the
 * presenter, which answers with setData or onApiError. A tap calls send, which builds the IM
 * message from those fields and sends it. Refresh, reload and load-more only change the page field
 * before asking again.
 */
package org.pelrinia.android.module.Message.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Message.Adapter.ShareFriendsAdapter;
import org.pelrinia.android.module.Message.Model.MutualUserBean;
import org.pelrinia.android.module.Message.Model.ShareFriendsPresent;
import org.melrodor.mvp.net.NetError;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's friends (mutual follows); tapping one sends the shared item to that friend as a
 * one-to-one IM message and closes the screen. msg_type 1 is a card (a custom message of
 * share_type 1502 + type, drawn by ChatLayoutHelper: 1503 post, 1504 timing room, 1505 and 1506
 * live room, 1507 timing room), msg_type 2 a local picture (an image message).
 */
public class ShareFriendsActivity extends XActivity<ShareFriendsPresent> implements SuperRecyclerView.LoadingListener {

    Toolbar toolbar;
    TextView toolbarTitle;
    LoadingLayout loadingLayout;
    SuperRecyclerView shareFriendsRecyclerView;
    private final List<MutualUserBean> list = new ArrayList<>();
    private ShareFriendsAdapter adapter;
    private LoadDialog loadDialog;
    private int page = 1;
    /**
     * 1 is a card and 2 a picture; a missing extra counts as 1.
     */
    private int msgType;
    /**
     * Added to 1502 to give share_type; 0 when the extra is absent.
     */
    private int type;
    private String title;
    private String thumb;
    private String id;
    /**
     * Copied as is into the card's JSON as timing_type.
     */
    private int timingType;
    /**
     * Non-empty only when a caller of the eight-argument show passes it; it changes the card's
     * title and content.
     */
    private String name;
    /**
     * Used only when msgType is 2.
     */
    private String imagePath;

    /** A card of the item id (type as in the class comment); title and thumb show on it. */
    public static void show(Context context, int msgType, int type, String title, String thumb, String id, int timingType) {
        // With name null, the card takes title as its title and carries no share_content.
        show(context, msgType, type, title, thumb, id, timingType, null);
    }

    /** As above; a timing room also gives its name, which becomes the card's title. */
    public static void show(Context context, int msgType, int type, String title, String thumb, String id, int timingType, String name) {
        Intent intent = new Intent(context, ShareFriendsActivity.class);
        intent.putExtra("msg_type", msgType);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("thumb", thumb);
        intent.putExtra("id", id);
        intent.putExtra("timing_type", timingType);
        intent.putExtra("name", name);
        launch(context, intent);
    }

    /** A picture saved at imagePath (msgType 2). */
    public static void show(Context context, int msgType, String imagePath) {
        Intent intent = new Intent(context, ShareFriendsActivity.class);
        intent.putExtra("msg_type", msgType);
        intent.putExtra("image_path", imagePath);
        launch(context, intent);
    }

    private static void launch(Context context, Intent intent) {
        // From a context that is not an activity, such as the application, startActivity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_friends;
    }

    @Override
    public ShareFriendsPresent newP() {
        return new ShareFriendsPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no extras, this becomes a card of share_type 1502 with timing_type 0.
        msgType = intent.getIntExtra("msg_type", 1);
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        thumb = intent.getStringExtra("thumb");
        id = intent.getStringExtra("id");
        timingType = intent.getIntExtra("timing_type", 0);
        name = intent.getStringExtra("name");
        imagePath = intent.getStringExtra("image_path");
        // Created once and reused for every send; it is shown before a send and dismissed in both
        // send callbacks.
        loadDialog = new LoadDialog(context, true, "分享中");
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        loadingLayout = findViewById(R.id.loadinglayout);
        shareFriendsRecyclerView = findViewById(R.id.share_friends_recyclerView);
        toolbar.setTitle("");
        toolbarTitle.setText("分享给好友");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new ShareFriendsAdapter(context, list);
        shareFriendsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        shareFriendsRecyclerView.setAdapter(adapter);
        shareFriendsRecyclerView.setRefreshEnabled(true);
        shareFriendsRecyclerView.setLoadMoreEnabled(true);
        shareFriendsRecyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes list directly, and each tap sends at once with no confirmation.
                send(list.get(position));
            }
        });
        loadingLayout.setOnReloadListener(v -> {
            page = 1;
            getData(true);
        });
        loadingLayout.setEmptyText("暂无好友");
        getData(true);
    }

    private void getData(boolean isLoading) {
        if (isLoading) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        // A limit of 30, matched by setData's last-page check.
        map.put("limit", "30");
        getP().getFriendsList(context, map);
    }

    /** Page 1 replaces the list, later pages append; an empty page 1 shows the empty text. */
    public void setData(List<MutualUserBean> result) {
        if (page == 1) {
            list.clear();
        }
        if (result != null) {
            list.addAll(result);
        }
        loadingLayout.setStatus(list.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
        adapter.notifyDataSetChanged();
        shareFriendsRecyclerView.completeRefresh();
        shareFriendsRecyclerView.completeLoadMore();
        // A null or short answer, 25 rows for example, turns load-more off.
        shareFriendsRecyclerView.setNoMore(result == null || result.size() < 30);
    }

    /** Sends the item to the friend; on success the screen closes, on failure it stays. */
    private void send(MutualUserBean friend) {
        // Stays null unless one of the cases below builds it; a null message ends in the failure
        // toast.
        V2TIMMessage message = null;
        if (msgType == 1) {
            JSONObject json = new JSONObject();
            try {
                // For example, type 1 gives 1503, a post card.
                json.put("share_type", 1502 + type);
                // With name "Room A" and title "Evening", share_title is "Room A" and
                // share_content is "Evening"; with no name, share_title is the title and
                // share_content is absent.
                json.put("share_title", TextUtils.isEmpty(name) ? title : name);
                json.put("share_thumb", thumb);
                json.put("share_id", id);
                if (!TextUtils.isEmpty(name)) {
                    json.put("share_content", title);
                }
                json.put("timing_type", timingType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON text becomes the custom message's payload bytes, in the platform's default
            // charset.
            message = V2TIMManager.getMessageManager().createCustomMessage(json.toString().getBytes());
        } else if (msgType == 2 && !TextUtils.isEmpty(imagePath)) {
            message = V2TIMManager.getMessageManager().createImageMessage(imagePath);
        }
        // A friend row without to_user has no IM id to send to.
        if (message == null || friend.getTo_user() == null) {
            ToastView.toast(context, "分享失败");
            return;
        }
        loadDialog.show();
        // A one-to-one send: the receiver is the friend's IM id, the group id is null, priority is
        // normal, it is not online-only, and no offline push info is given.
        V2TIMManager.getMessageManager().sendMessage(message, friend.getTo_user().getIm_id(), null,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        loadDialog.dismiss();
                        ToastView.toast(context, "分享成功");
                        // Only a successful send closes the screen; a failure leaves it open for
                        // another try.
                        finish();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        loadDialog.dismiss();
                        ToastView.toast(context, "分享失败");
                    }
                });
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // A failed friend-list request switches to the error view and stops both list indicators.
        loadingLayout.setStatus(LoadingLayout.Error);
        shareFriendsRecyclerView.completeRefresh();
        shareFriendsRecyclerView.completeLoadMore();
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
}
