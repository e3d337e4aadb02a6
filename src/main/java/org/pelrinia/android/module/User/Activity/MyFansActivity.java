/*
 * Shows the signed-in user's followers in a paged, pull-to-refresh list whose rows can follow back
 * or unfollow. initData wires up the list, row taps and the follow button, then requests page 1.
 * getData sends the current page to MyFansPresent, whose reply arrives in setData, and follow
 * changes are answered through getResultFans. The page field is shared state: onRefresh and
 * getResultFans reset it to 1, onLoadMore advances it, and setData reads it to decide whether to
 * replace or append.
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
import org.pelrinia.android.module.User.Adapter.MyFansAdapter;
import org.pelrinia.android.module.User.Model.MyCheckFollowResult;
import org.pelrinia.android.module.User.Model.MyFansBean;
import org.pelrinia.android.module.User.Model.MyFansList;
import org.pelrinia.android.module.User.present.MyFansPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.router.Router;

/**
 * The users who follow me, 30 a page; each row follows back or unfollows.
 */
public class MyFansActivity extends XActivity<MyFansPresent> implements SuperRecyclerView.LoadingListener {
    /**
     * Found with findViewById in initData rather than bound by annotation, so both views are null
     * until initData has run.
     */
    SuperRecyclerView recyclerView;
    TextView emptyTv;
    /**
     * MyFansAdapter holds this same list by reference, so it is changed in place and never
     * replaced; the adapter only shows changes after notifyDataSetChanged.
     */
    private final List<MyFansBean> lists = new ArrayList<>();
    private MyFansAdapter adapter;
    /**
     * Page number of the next request, starting at 1; setData relies on it still holding the page
     * that was just requested.
     */
    private int page = 1;
    private int selectPos;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(MyFansActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的粉丝");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.my_fans_recyclerview);
        emptyTv = findViewById(R.id.my_fans_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        adapter = new MyFansAdapter(context, lists);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the follower's personal centre as type 2 with their from_uid, the user who
                // follows me.
                PersonalCenterActivity.show(context, 2, lists.get(position).getFrom_uid() + "");
            }
        });
        adapter.setmOnClickInterFace(new MyFansAdapter.OnClickInterFace() {
            @Override
            public void setOnClick(int position, int userAttention, int to_uid) {
                selectPos = position;
                Map<String, String> params = new HashMap<>();
                // from_uid is always the signed-in user and to_uid is the fan on the row.
                params.put("from_uid", AccountManager.getInstance(context).getAccount().getUid() + "");
                params.put("to_uid", to_uid + "");
                if (userAttention == 1) {
                    getP().cancelAttentionFans(context, params);
                } else {
                    getP().addAttentionFans(context, params, "");
                }
            }
        });
        // This is the only call with isFirst true; refreshes, load-more and follow results pass
        // false.
        getData(true);
    }

    /**
     * Requests page `page` for the signed-in user with a fixed limit of 30, which must stay equal
     * to the 30 that setData compares against.
     */
    public void getData(boolean isFirst) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", "30");
        params.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getFansList(context, params, isFirst);
    }

    public void setData(MyFansList list, boolean isFirst) {
        // Page 1 replaces the list and any later page appends; after a refresh, page is 1, so
        // stale rows are dropped before the new ones are added.
        if (page == 1) {
            lists.clear();
        }
        // A null fan_list adds nothing, but setData still ends the refresh or load-more and marks
        // that there are no more pages.
        if (list.getFan_list() != null) {
            lists.addAll(list.getFan_list());
        }
        adapter.notifyDataSetChanged();
        // The empty view depends on the whole accumulated list, not just this response.
        emptyTv.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.completeRefresh();
        recyclerView.completeLoadMore();
        // A short page ends paging: 30 rows on page 2 leaves load-more on, while 12 rows turns it
        // off.
        recyclerView.setNoMore(list.getFan_list() == null || list.getFan_list().size() < 30);
    }

    /**
     * type 1: followed back; type 2: unfollowed. Either way the list reloads from page 1.
     */
    public void getResultFans(BaseModel model, int type, String imId) {
        ToastView.toast(context, type == 1 ? "关注成功" : "已取消关注");
        // Reloading from page 1 replaces the list, so each row's follow state comes fresh from the
        // server; pages loaded beyond the first are dropped.
        page = 1;
        getData(false);
    }

    public void getCheckFollow(MyCheckFollowResult result) {
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so setData sees a page above 1 and appends.
        page++;
        getData(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    public MyFansPresent newP() {
        return new MyFansPresent();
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
