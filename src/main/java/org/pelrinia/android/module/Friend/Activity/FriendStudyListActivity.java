/*
 * Lists the user's friends who are currently studying and lets the user join the room of one of
 * them. initData builds the adapter on a shared list and then calls getData, which shows the
 * loading state and asks the presenter for data keyed by the user's uid. The response arrives in
 * setData, which switches the LoadingLayout to success or empty; API failures switch it to error.
 * Pull-to-refresh repeats the same request.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Adapter.FriendStudyListAdapter;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Friend.Model.FriendStudyResult;
import org.pelrinia.android.module.Friend.Presenter.FriendStudyListPresenter;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.android.module.Timing.Activity.TimingRoomActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * 道友正在学习列表
 */
public class FriendStudyListActivity extends XActivity<FriendStudyListPresenter> implements SuperRecyclerView.LoadingListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.friend_study_recyclerView)
    RecyclerView friendStudyRecyclerView;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadingLayout;
    private FriendStudyListAdapter adapter;
    /**
     * The adapter receives this same list instance, so setData changes what the adapter shows by
     * editing the list in place, never by replacing it.
     */
    private List<FriendStudyResult> list;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(FriendStudyListActivity.class)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        list = new ArrayList<>();
        initView();
        getData();
    }



    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("正在学习的道友");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new FriendStudyListAdapter(context, list);
        friendStudyRecyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        friendStudyRecyclerView.setLayoutManager(manager);

        adapter.setOnTogetherRoomListener(new FriendStudyListAdapter.onTogetherRoomListener() {
            @Override
            public void onTogetherRoom(FriendStudyListBean bean) {

                // Type 2 opens a timing room and type 1 opens a live room; any other type does
                // nothing. The room id is passed on as a string.
                if (bean.getType() == 2) {
                    TimingRoomActivity.show(context, bean.getRoom_id()+"");
                } else if (bean.getType() == 1) {
                    RoomLiveActivity.show(context, bean.getRoom_id()+"");
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadMore() {

    }

    private void getData() {
        // The loading state is shown first; setData or onApiError must later replace it, or the
        // screen stays in the loading state.
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, String> map = new HashMap<>();
        // The only request parameter is the current account's uid, converted to a string by
        // concatenation.
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getFriendStudyList(context, map);
    }

    public void setData(FriendStudyResult result) {
        // Clearing first means each response replaces the previous one rather than being added to
        // it.
        if (!list.isEmpty()) {
            list.clear();
        }
        // A null result and an empty inner list both lead to the empty state, and in both cases
        // the cleared list is left as it is.
        if (result.getResult() != null) {
            if (result.getResult().getList() != null && result.getResult().getList().size() > 0) {
                loadingLayout.setStatus(LoadingLayout.Success);
                // The whole response is added as one item, so after setData the list holds either
                // 0 or 1 elements.
                list.add(result);
                adapter.notifyDataSetChanged();
            } else {
                loadingLayout.setStatus(LoadingLayout.Empty);
            }
        } else {
            loadingLayout.setStatus(LoadingLayout.Empty);
        }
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
    public void onApiError(NetError e) {
        super.onApiError(e);
        // The superclass handler runs first, and the layout then changes to the error state,
        // replacing the loading state set in getData.
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public FriendStudyListPresenter newP() {
        return new FriendStudyListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_study_list;
    }
}
