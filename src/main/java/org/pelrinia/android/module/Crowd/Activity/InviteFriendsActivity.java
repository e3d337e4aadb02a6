/*
 * Lists friends who can be invited into a group and sends the invite. initData stores the crowd
 * id, wires the adapter to the shared list and asks the presenter for friends. setData refills
 * that list, and each tap flips one row's isSelect. invite turns the selected rows into the
 * member_uid parameter, and getResult shows the reply's msg and closes the page.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Crowd.Adapter.InviteFriendsAdapter;
import org.pelrinia.android.module.Crowd.presenter.InviteFriendsPresenter;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.router.Router;

/**
 * Invites friends into the group: the user's friends (those already in it can't be picked), a
 * tap selects one, the button sends crowd/invite with the chosen uids joined by commas.
 */
public class InviteFriendsActivity extends XActivity<InviteFriendsPresenter> {
    /**
     * Read once from the intent in initData, then sent with both the friend-list request and the
     * invite.
     */
    private String crowd_id;
    /**
     * The list is final and is only cleared and refilled, so the object handed to the adapter in
     * initData is always the one that changes.
     */
    private final List<FriendStudyListBean> list = new ArrayList<>();
    private InviteFriendsAdapter adapter;

    public static void show(Activity activity, String crowd_id) {
        Router.newIntent(activity)
                .to(InviteFriendsActivity.class)
                .putString("crowd_id", crowd_id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        crowd_id = getIntent().getStringExtra("crowd_id");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("邀请好友");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = findViewById(R.id.invite_friends_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new InviteFriendsAdapter(context, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnSelectListener(new InviteFriendsAdapter.onSelectListener() {
            @Override
            public void onSelect(View view, int pos) {
                FriendStudyListBean bean = list.get(pos);
                // Flips the flag: 1 becomes 0, and any other value, 0 included, becomes 1. The
                // selection lives on the bean itself, so a later setData discards it.
                bean.setIsSelect(bean.getIsSelect() == 1 ? 0 : 1);
                // Redraws every row, not just the row at pos.
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.invite_friends_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invite();
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("crowd_id", crowd_id);
        getP().getFriendsList(context, map, true);
    }

    private void invite() {
        StringBuilder builder = new StringBuilder();
        for (FriendStudyListBean bean : list) {
            if (bean.getIsSelect() == 1) {
                // A comma is added only once something is already in the builder, so uids 12 and
                // 34 give "12,34", with no leading or trailing comma.
                builder.append(builder.length() == 0 ? "" : ",").append(bean.getUid());
            }
        }
        // With nothing selected, a toast asks for at least one friend and no request is sent.
        if (builder.length() == 0) {
            ToastView.toast(context, "至少选择一个好友");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("crowd_id", crowd_id);
        map.put("member_uid", builder.toString());
        getP().getCrowdInvite(context, map);
    }

    public void setData(List<FriendStudyListBean> data, boolean is) {
        // Replaces the rows rather than appending; a null data leaves an empty list on screen.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    public void getResult(BaseModel model) {
        ToastView.toast(context, model.getMsg());
        // Shows the reply's msg and then closes the page, whatever the reply says.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public InviteFriendsPresenter newP() {
        return new InviteFriendsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends;
    }
}
