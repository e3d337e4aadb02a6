/*
 * Shows a paged list of people matching the search targets passed in the intent, where each row
 * carries an elapsed-time counter. initData builds the views and requests page 1. getData turns
 * the target list into request parameters for the presenter. setData merges a result page into the
 * shared list. Pull-to-refresh resets the page to 1, load-more advances it, and onApiError steps a
 * failed later page back. A Handler ticks baseTimer once per second, and it is restarted on every
 * page-1 result.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Adapter.FriendsTimeListAdapter;
import org.pelrinia.android.module.Friend.Model.TargetInfo;
import org.pelrinia.android.module.Friend.Model.WhereFriendsInfoBean;
import org.pelrinia.android.module.Friend.Model.WhereFriendsResult;
import org.pelrinia.android.module.Friend.Presenter.FriendTimeListPresenter;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class FriendsTimeListActivity extends XActivity<FriendTimeListPresenter> implements SuperRecyclerView.LoadingListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.friends_time_recyclerView)
    SuperRecyclerView friendsTimeRecyclerView;
    private FriendsTimeListAdapter adapter;
    /**
     * The same instance is handed to the adapter, so setData changes it in place and then notifies
     * the adapter.
     */
    private List<WhereFriendsInfoBean> list;
    private FriendsTimeListViewHolder viewHolder;
    private SimpleDateFormat sd;
    /**
     * Page number sent with the next request, counted from 1. onLoadMore raises it before
     * requesting.
     */
    private int page = 1;
    /**
     * Seconds counted by the tick handler since the last page-1 result. setData resets it to 0
     * before initTime restarts the count.
     */
    private int baseTimer = 0;
    /**
     * Search targets read from the intent; getData turns each one into a request parameter
     * according to its type.
     */
    private List<TargetInfo> targetList;

    /**
     * The cast to Serializable fails at runtime unless the given list implementation is
     * serializable; initData reads the list back under the same key.
     */
    public static void show(Activity activity, List<TargetInfo> targetList) {
        Router.newIntent(activity).to(FriendsTimeListActivity.class)
                .putSerializable("targetInfoList", (Serializable) targetList)
                .launch();
    }

    @Override
    public FriendTimeListPresenter newP() {
        return new FriendTimeListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends_time_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must exist before initView, which attaches its header view to the adapter.
        viewHolder = new FriendsTimeListViewHolder();
        // getData loops over targetList.size(), so this extra must be present.
        targetList = (List<TargetInfo>) getIntent().getSerializableExtra("targetInfoList");
        list = new ArrayList<>();
        sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // initView runs first so the adapter exists before any result reaches setData.
        initView();
        getData();
    }


    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("找道友");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter keeps the same list object that setData fills.
        adapter = new FriendsTimeListAdapter(context, list, targetList);
        adapter.addHeaderView(viewHolder.headerView);
        friendsTimeRecyclerView.setAdapter(adapter);
        friendsTimeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        friendsTimeRecyclerView.setLoadMoreEnabled(true);
        friendsTimeRecyclerView.setRefreshEnabled(true);
        friendsTimeRecyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row is looked up in list by the position passed in; the uid is sent as a
                // string.
                PersonalCenterActivity.show(context, 2, "" + list.get(position).getUid());
            }
        });

    }

    /**
     * Sends the current page with a fixed limit of 20 and the caller's uid. Types 1, 2 and 4 set
     * identity, schoolid and examination. A later target of the same type overwrites an earlier
     * one, because map.put replaces. Type 3 adds citycode and areacode only when a city code is
     * present. Types not listed add nothing.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
         map.put("page", "" + page);
         map.put("limit", "20");
        // Type 5 targets are sent together as a comma-separated id list
        String target = "";
        for (int i = 0; i < targetList.size(); i ++) {
            if (targetList.get(i).getType() == 1) {
                map.put("identity", "" + targetList.get(i).getId());
            } else if (targetList.get(i).getType() == 2) {
                map.put("schoolid", "" + targetList.get(i).getId());
            } else if (targetList.get(i).getType() == 3) {
                if (!TextUtils.isEmpty(targetList.get(i).getCityCode())) {
                    map.put("citycode", targetList.get(i).getCityCode());
                    map.put("areacode", targetList.get(i).getAreaCode());
                }
            }else if (targetList.get(i).getType() == 4) {
                map.put("examination", "" + targetList.get(i).getId());
            }else if (targetList.get(i).getType() == 5) {
                // A comma goes only between ids, so targets 7 then 9 give "7,9".
                if (target.length() > 0) {
                    target += ",";
                }
                target += targetList.get(i).getId();
            }
        }
        // The target key is left out when there is no type 5 target.
        if (!TextUtils.isEmpty(target)) {
            map.put("target", target);
        }

        getP().getWhereFriends(context, map);

    }

    /**
     * On page 1 the list is replaced and the tick restarts from 0; later pages append. A row with
     * timing gets ing_time = now in seconds minus start_time. For example, a start 300 s ago gives
     * 300. Otherwise a row with a room measures from its parsed create_time. Rows with neither are
     * still added. Each timed row also records the current baseTimer.
     */
    public void setData(WhereFriendsResult data) {
        if (page == 1) {
            baseTimer = 0;
            initTime();
            list.clear();
        }
        if (data.getResult() != null) {
            adapter.setKeywordsAndDegree(data.getResult().getKeywords(), data.getResult().getDegree());
            if (data.getResult().getInfo() != null
                    && data.getResult().getInfo().size() > 0) {
                for (int i = 0; i < data.getResult().getInfo().size(); i++) {
                    if (data.getResult().getInfo().get(i).getTiming() != null) {
                        data.getResult().getInfo().get(i).getTiming().setIng_time(
                                (int) (System.currentTimeMillis() / 1000 - data.getResult().getInfo().get(i).getTiming().getStart_time()));
                        data.getResult().getInfo().get(i).getTiming().setBaseTimer(baseTimer);
                    } else if (data.getResult().getInfo().get(i).getRoom() != null) {
                        long createTime = strToDateLong(
                            data.getResult().getInfo().get(i).getRoom().getCreate_time());
                        data.getResult().getInfo().get(i).getRoom().setIng_time(
                                (int) (System.currentTimeMillis() / 1000 - createTime));
                        data.getResult().getInfo().get(i).getRoom().setBaseTimer(baseTimer);
                    }
                    list.add(data.getResult().getInfo().get(i));
                }
            }
        }
        // Both indicators are ended because the call can follow either a refresh or a load-more,
        // and this also happens when the result is null.
        adapter.notifyDataSetChanged();
        friendsTimeRecyclerView.completeRefresh();
        friendsTimeRecyclerView.completeLoadMore();
    }
    /**
     * Reads yyyy-MM-dd HH:mm:ss in the device's default time zone and returns epoch seconds, the
     * same scale as System.currentTimeMillis() / 1000 in setData.
     */
    public long strToDateLong(String strDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = format.parse(strDate, pos);
        return strtodate.getTime() / 1000;
    }

    /**
     * Built once in initData; its inflated view becomes the adapter's header row.
     */
    public class FriendsTimeListViewHolder {
        private View headerView;

        private FriendsTimeListViewHolder() {
            headerView = LayoutInflater.from(context)
                    .inflate(R.layout.friends_time_header, null);
        }
    }

    /**
     * Null until the first page-1 result reaches setData.
     */
    private Handler mTimeHandler;
    // Advances the shared timer once per second and pushes it to the adapter
    public void initTime() {
        // Pending ticks of the old handler are removed so only one tick chain runs; without this,
        // each refresh would add a chain and the count would advance faster.
        if(mTimeHandler!=null){
            mTimeHandler.removeMessages(0);
        }
        // The no-argument Handler uses the calling thread's looper, so ticks run on the thread
        // that called setData.
        mTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                baseTimer = baseTimer + 1;
                adapter.setTime(baseTimer);
                // Each tick schedules the next, so the chain continues until removeMessages(0) is
                // called.
                sendMessageDelayed(Message.obtain(this, 0), 1000);
            }
        };
        mTimeHandler.sendMessageDelayed(Message.obtain(mTimeHandler, 0), 1000);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tick chain so it no longer updates the adapter after the activity is
        // destroyed.
        if(mTimeHandler!=null){
            mTimeHandler.removeMessages(0);
        }
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        friendsTimeRecyclerView.completeRefresh();
        friendsTimeRecyclerView.completeLoadMore();
        // Undoes the increment from onLoadMore so the next load-more requests the same page again;
        // page 1 is never lowered.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button enabled in initView acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
