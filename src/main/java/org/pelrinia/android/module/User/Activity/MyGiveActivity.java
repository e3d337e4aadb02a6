/*
 * Lists the likes received, one page of ten at a time, either for the signed-in account (type "1")
 * or for another user whose uid comes in the intent (type "2"). initData reads the extras and
 * builds the list, then getData requests page 1. getData sends the page, the limit and a uid to
 * the presenter, and setData takes the result back, replacing the list on page 1 and appending to
 * it on later pages. The counter `page` and the list `lists` are shared by the request side, the
 * result side and the adapter.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Message.Adapter.GiveThumbsAdapter;
import org.pelrinia.android.module.Message.Model.GiveThumbsBean;
import org.pelrinia.android.module.Message.Model.GiveThumbsResult;
import org.pelrinia.android.module.User.present.MyGivePresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class MyGiveActivity extends XActivity<MyGivePresenter> implements SuperRecyclerView.LoadingListener {

    @BindView(R.id.give_recyclerview)
    SuperRecyclerView giveRecyclerview;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Filled only for type "2" and sent as the uid of every request in that mode.
     */
    private String to_uid;
    private GiveThumbsAdapter giveThumbsAdapter;
    /**
     * The same list object is handed to the adapter, so setData changes it in place and never
     * reassigns it.
     */
    private List<GiveThumbsBean> lists;
    /**
     * One-based page counter: set to 1 by refresh and moved up by load-more.
     */
    private int page = 1;
    private AccountManager accountManager;
    private String type;

    /**
     * For viewing another user's likes: pass type "2", since to_uid is read back only for that
     * type.
     */
    public static void show(Activity context, String type, String to_uid) {
        Router.newIntent(context)
                .to(MyGiveActivity.class)
                .putString("to_uid", to_uid)
                .putString("type", type)
                .launch();
    }

    /**
     * For the signed-in account's own likes (type "1"), where requests take the uid from the
     * account instead.
     */
    public static void show(Activity context, String type) {
        Router.newIntent(context)
                .to(MyGiveActivity.class)
                .putString("type", type)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        lists = new ArrayList<>();
        // type must be read before initView and getData, because both call type.equals on it.
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("2")) {
                to_uid = getIntent().getStringExtra("to_uid");
            }
        }
        initView();
        getData(true);
        // A reload from the error or no-network view passes true, so the full-screen loading state
        // shows again when on page 1.
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });
        loadinglayout.setEmptyText("暂无点赞消息");

    }

    /**
     * isLoading is true on first load and reload, and false for pull-to-refresh and load-more,
     * where the list shows its own indicators. The same flag reaches setData, which sets the
     * Success state only when it is true.
     */
    private void getData(boolean isLoading) {
        // A state of -1 shows the no-network view and sends no request, leaving page as it is.
        if (NetUtil.getNetWorkState(this) == -1) {
            loadinglayout.setStatus(LoadingLayout.No_Network);
        } else {
            // The full-screen loading state is only for a first page asked for with isLoading, so
            // refresh and later pages keep the current content visible.
            if (page == 1) {
                if (isLoading) {
                    loadinglayout.setStatus(LoadingLayout.Loading);
                }
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("page", page + "");
            map.put("limit", "10");
            // Type "1" sends the signed-in account's uid. Any other type sends to_uid.
            if (type.equals("1")) {
                map.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
            } else {
                map.put("uid", to_uid);
            }

            getP().getGiveThumbsList(this, map, isLoading);

        }
    }

    private void initView() {
        toolbar.setTitle("");
        if (type.equals("1")) {
            toolbarTitle.setText("我的获赞");

        } else {
            toolbarTitle.setText("对方获赞");

        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The adapter is created over the shared `lists`, so it shows whatever setData adds or
        // clears.
        giveThumbsAdapter = new GiveThumbsAdapter(context, lists);
        giveRecyclerview.setAdapter(giveThumbsAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        giveRecyclerview.setRefreshEnabled(true);
        giveRecyclerview.setLoadMoreEnabled(true);
        giveRecyclerview.setLoadingListener(this);
        giveRecyclerview.setLayoutManager(linearLayoutManager);
        accountManager = AccountManager.getInstance(this);

        giveThumbsAdapter.setLikeListener(new GiveThumbsAdapter.likeListener() {
            @Override
            public void onLikeStatus(int position) {
                // A liker who is the signed-in account opens the personal center in mode 1. Anyone
                // else opens it in mode 2, with the liker's uid as a string.
                if (lists.get(position).getFrom_user().getUid() == accountManager.getAccount().getUid()) {
                    PersonalCenterActivity.show(context, 1, lists.get(position).getFrom_user().getUid() + "");
                } else {
                    PersonalCenterActivity.show(context, 2, lists.get(position).getFrom_user().getUid() + "");
                }
            }
        });
        giveThumbsAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null diary means the liked post is gone, so a toast is shown. A diary with a
                // null img_arr does nothing on tap. Otherwise the post opens by its dynamic id.
                if (lists.get(position).getDiary() == null) {
                    ToastView.toast(context, "抱歉，该帖子已被删除！");
                } else {
                    if (lists.get(position).getDiary().getImg_arr() != null) {
                        BbsInfoActivity.show(context, lists.get(position).getDynamic_id() + "");
                    }
                }

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public MyGivePresenter newP() {
        return new MyGivePresenter();
    }

    @Override
    public void onApiError(NetError err) {
        super.onApiError(err);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_give;
    }

    /**
     * Example: a refresh (page 1, isLoading false) that returns 3 items clears the old list, adds
     * the 3 and closes the refresh indicator, and leaves the loading layout unchanged. An empty
     * page 3 adds nothing and still completes load-more.
     */
    public void setData(GiveThumbsResult result, boolean isLoading) {
        if (page == 1 && !lists.isEmpty()) {
            lists.clear();
            // Load-more is turned back on whenever a first page replaces the list.
            giveRecyclerview.setLoadMoreEnabled(true);
        }
        // A null list and an empty list count the same. The Empty view is only for page 1, so an
        // empty later page keeps the items already shown.
        if ((result.getResult().getFav_list() == null || result.getResult().getFav_list().size() == 0) && page == 1) {
            loadinglayout.setStatus(LoadingLayout.Empty);
        } else if (isLoading) {
            loadinglayout.setStatus(LoadingLayout.Success);
        }


        if (result.getResult().getFav_list() != null && result.getResult().getFav_list().size() > 0) {
            lists.addAll(result.getResult().getFav_list());
            giveThumbsAdapter.notifyDataSetChanged();
        }

        // Both completions run on every result, so whichever indicator started the request stops.
        giveRecyclerview.completeRefresh();
        giveRecyclerview.completeLoadMore();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 before the request makes setData take its clearing branch for the new
        // first page.
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the request is sent. For example, after pages 1 and 2,
        // load-more asks for page 3 with limit 10, which is items 21–30. Offline it moves too: the
        // no-network view's reload then asks for that page.
        page += 1;
        getData(false);
    }
}
