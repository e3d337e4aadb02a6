/*
 * Shows the signed-in account's locally saved note drafts in a two-column staggered grid and lets
 * the user open or delete each one. initData builds the list, hands that same list to the adapter,
 * then fills it from the LitePal table filtered by account uid, so later changes to it followed by
 * notifyDataSetChanged update the grid. Bus messages keep this screen in step with others: an
 * update message reloads from the database, a close message finishes the activity, and destruction
 * posts a refresh for the user's notes.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.rxbus.RxBus;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.NoteDraftHistory;
import org.pelrinia.android.lib.Message.CloseDraftMsg;
import org.pelrinia.android.lib.Message.RefreshMyNote;
import org.pelrinia.android.lib.Message.UpdateDraftListMsg;
import org.pelrinia.android.lib.model.DraftListManager;
import org.pelrinia.android.lib.model.DraftManager;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.pelrinia.android.module.User.Adapter.NoteDraftListAdapter;
import org.pelrinia.android.module.User.present.NoteDraftListPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;
import org.litepal.LitePal;

/***
 * 本地草稿列表界面
 */
public class NoteDraftListActivity extends XActivity<NoteDraftListPresenter> implements SuperRecyclerView.LoadingListener {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.note_draft_recyclerView) SuperRecyclerView noteDraftRecyclerView;
    @BindView(R.id.no_data_rl) RelativeLayout noDataRl;
    private NoteDraftListAdapter adapter;
    /**
     * The adapter is built from this instance, and the code only changes it in place with clear,
     * add and remove before notifying the adapter.
     */
    private List<NoteDraftHistory> list;
    private DraftListManager instance;
    /**
     * Reset to 1 on refresh and update events and raised on load-more; initCache itself reads
     * every matching row without paging.
     */
    private int page = 1;
    private DraftManager draftManager;
    private AccountManager accountManager;

    public static void show(Activity context) {
        Router.newIntent(context).to(NoteDraftListActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_note_draft_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: the list must exist before initView gives it to the adapter, and initView
        // must run before initCache, which calls notifyDataSetChanged on that adapter.
        list = new ArrayList<>();
        instance = DraftListManager.getInstance(context);
        draftManager = DraftManager.getInstance(context);
        accountManager = AccountManager.getInstance(context);
        initView();
        initCache();
        initEventBus();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("本地草稿");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new NoteDraftListAdapter(context, list);
        noteDraftRecyclerView.setAdapter(adapter);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        noteDraftRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Pull-to-refresh and load-more are off; the whole draft set is loaded at once.
        noteDraftRecyclerView.setRefreshEnabled(false);
        noteDraftRecyclerView.setLoadMoreEnabled(false);

        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                PublishActivity.show(context, list.get(pos));
            }
        });

        adapter.setOnDraftDeleteListener(new NoteDraftListAdapter.onDraftDeleteListener() {
            @Override
            public void onDraftDelete(View view, int pos) {
                // The row is deleted from the database before it leaves the list, since remove
                // shifts later items and pos would then point at the next draft.
                list.get(pos).delete();
                list.remove(pos);
                adapter.notifyDataSetChanged();

                if (list.size() > 0) {
                    noteDraftRecyclerView.setVisibility(View.VISIBLE);
                    noDataRl.setVisibility(View.GONE);
                } else {
                    noteDraftRecyclerView.setVisibility(View.GONE);
                    noDataRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initCache() {
        list.clear();

        // The uid is concatenated into a String because the query placeholder takes strings, e.g.
        // uid 42 becomes "42".
        List<NoteDraftHistory> usernamequeries = LitePal.where("uid=?", "" + AccountManager.getInstance(context).getAccount().getUid()).find(NoteDraftHistory.class);

        if (usernamequeries != null && usernamequeries.size() > 0) {
            for (int i = 0; i < usernamequeries.size(); i++) {
                if (usernamequeries.get(i).getUid() == AccountManager.getInstance(context).getAccount().getUid()) {
                    list.add(usernamequeries.get(i));
                }
            }
        }
        // A non-empty list shows the grid, an empty one shows noDataRl; the adapter is only
        // notified in the non-empty branch.
        if (list.size() > 0) {
            adapter.notifyDataSetChanged();
            noteDraftRecyclerView.setVisibility(View.VISIBLE);
            noDataRl.setVisibility(View.GONE);
        } else {
            noteDraftRecyclerView.setVisibility(View.GONE);
            noDataRl.setVisibility(View.VISIBLE);
        }
    }

    private void initEventBus() {
        // A posted UpdateDraftListMsg reloads the list from the database and resets page to 1.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateDraftListMsg>() {
            @Override
            public void onEvent(UpdateDraftListMsg updateDraftListMsg) {
                page = 1;
                initCache();
            }
        });


        BusProvider.getBus().subscribe(this, new RxBus.Callback<CloseDraftMsg>() {
            @Override
            public void onEvent(CloseDraftMsg updateDraftListMsg) {
                // finish runs 100 ms later on a Handler bound to the current thread's looper.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 100);
            }
        });
    }

    @Override
    public NoteDraftListPresenter newP() {
        return new NoteDraftListPresenter();
    }

    @Override
    public void onRefresh() {
        page = 1;
    }

    @Override
    public void onLoadMore() {
        page++;
    }

    /**
     * Shows the server message, drops the entry at position, saves the remaining list as JSON
     * through DraftListManager and shows the empty view when nothing is left; LitePal rows are not
     * touched here.
     */
    public void getResult(BaseModel baseModel, int position) {
        ToastView.toast(context, baseModel.getMsg());
        list.remove(position);

        instance.updateDraftList(JSON.toJSONString(list));

        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            noteDraftRecyclerView.setVisibility(View.GONE);
            noDataRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        noteDraftRecyclerView.completeRefresh();
        noteDraftRecyclerView.completeLoadMore();
    }

    @Override
    protected void onDestroy() {
        // Both bus callbacks are removed before teardown; RefreshMyNote is posted after
        // super.onDestroy.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
        BusProvider.getBus().post(new RefreshMyNote());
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
