/*
 * Shows friend-search results and pages through more of them. The launcher passes the filter list
 * and the first batch of results. That batch is copied into the adapter's list, and if it holds
 * fewer than 8 entries the next page is fetched at once. getData turns each filter into a request
 * parameter and calls the presenter. The presenter reports back through setData on success or
 * onApiError on failure. page is shared between these: it is raised before each request and
 * lowered again on failure.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Adapter.FriendListAdapter;
import org.pelrinia.android.module.Friend.Model.TargetInfo;
import org.pelrinia.android.module.Friend.Model.WhereFriendsInfoBean;
import org.pelrinia.android.module.Friend.Model.WhereFriendsResult;
import org.pelrinia.android.module.Friend.Presenter.FriendListPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class FriendListActivity extends XActivity<FriendListPresenter>
        implements SuperRecyclerView.LoadingListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.friend_recyclerView)
    SuperRecyclerView friendRecyclerView;

    /**
     * Number of the page last requested; page 1 is the batch passed in at launch, so the first
     * fetch asks for page 2.
     */
    private int page = 1;//分页
    private List<TargetInfo> targetList;//用户筛选条件列表信息
    private List<WhereFriendsInfoBean> friendInfoList;//好友返回数据
    /**
     * Backing list handed to the adapter; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<WhereFriendsInfoBean> list;
    private FriendListAdapter adapter;

    /**
     * Both lists travel in the intent as Serializable, so the cast throws if the passed List type
     * is not serializable.
     */
    public static void show(Activity activity, List<TargetInfo> targetInfoList, List<WhereFriendsInfoBean> friendInfoList) {
        Router.newIntent(activity)
                .to(FriendListActivity.class)
                .putSerializable("list", (Serializable) targetInfoList)
                .putSerializable("friendInfoList", (Serializable) friendInfoList)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        targetList = (List<TargetInfo>) getIntent().getSerializableExtra("list");
        friendInfoList = (List<WhereFriendsInfoBean>) getIntent().getSerializableExtra("friendInfoList");
        list = new ArrayList<>();
        list.addAll(friendInfoList);
        initView();
        // A first batch of fewer than 8 entries triggers an immediate fetch; for example, with 5
        // entries page becomes 2 and getData runs.
        if (list.size() < 8) {
            page++;
            getData();
        }
    }

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("查找结果");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new FriendListAdapter(context, list, targetList);
        friendRecyclerView.setAdapter(adapter);
        friendRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Pull-to-refresh is off, so onRefresh stays empty and only load-more drives paging.
        friendRecyclerView.setRefreshEnabled(false);
        friendRecyclerView.setLoadMoreEnabled(true);
        friendRecyclerView.setLoadingListener(this);
    }

    @Override
    public void onRefresh() {}

    @Override
    public void onLoadMore() {
        // Raised before the request; onApiError lowers it if the request fails.
        page++;
        getData();
    }

    /**
     * 获取列表
     * */
    private void getData() {
        // Every request sends the user id, the page and a page size of 15, plus one parameter per
        // filter.
        Map<String, String> params = new HashMap<>(8);
        params.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        params.put("page", page + "");
        params.put("limit", 15 + "");
        // Each filter type maps to one key; a later filter of the same type overwrites the earlier
        // value, because HashMap.put replaces it.
        for (int i = 0; i < targetList.size(); i++) {
            TargetInfo targetInfo = targetList.get(i);
            if (targetInfo.getType() == 1) {
                params.put("keywords", targetInfo.getTitle());
            } else if (targetInfo.getType() == 2) {
                params.put("identity_nums", targetInfo.getTitle());
            } else if (targetInfo.getType() == 3) {
                params.put("sex", targetInfo.getSex() + "");
            } else if (targetInfo.getType() == 4) {
                params.put("identity", targetInfo.getId() + "");
            } else if (targetInfo.getType() == 5) {
                params.put("target", targetInfo.getTarget_id());
            }else if (targetInfo.getType() == 6) {
                params.put("examination", targetInfo.getId() + "");
            }else if (targetInfo.getType() == 7) {
                // A location filter is sent only when both the city code and the area code are
                // set; with either one empty it is skipped.
                if (!TextUtils.isEmpty(targetInfo.getCityCode()) && !TextUtils.isEmpty(targetInfo.getAreaCode())) {
                    params.put("citycode", targetInfo.getCityCode());
                    params.put("areacode", targetInfo.getAreaCode());
                }
            }else if (targetInfo.getType() == 8) {
                params.put("schoolname", targetInfo.getTitle());
            }
        }
        getP().getFriendList(context, params);
    }

    public void setData(WhereFriendsResult result) {
        // The list is cleared only when the reply is for page 1, so later pages are appended to
        // it.
        if (page == 1 && !list.isEmpty()) {
            list.clear();
        }
        if (result.getResult() == null || result.getResult().getInfo() == null || result.getResult().getInfo().size() <= 0) {
            //没有数据了
        } else {
            list.addAll(result.getResult().getInfo());
            adapter.notifyDataSetChanged();
        }

        // A missing or empty page disables load-more, so the list stops asking for pages once the
        // server returns none.
        if (result.getResult() != null && result.getResult().getInfo() != null && result.getResult().getInfo().size() > 0) {
            friendRecyclerView.setLoadMoreEnabled(true);
        } else {
            friendRecyclerView.setLoadMoreEnabled(false);
        }
        // Ends the loading indicator whether or not the page had data.
        friendRecyclerView.completeLoadMore();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // The failed page is requested again on the next load-more.
        page--;
        // Ends the loading indicator so a later load-more can start.
        friendRecyclerView.completeLoadMore();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public FriendListPresenter newP() {
        return new FriendListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_list;
    }
}
