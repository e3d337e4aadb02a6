/*
 * Shows the user's study crowds in a paged list that can be refreshed and extended. initData
 * creates the shared list before initView hands it to the adapter, then loads page 1. onRefresh
 * resets page to 1 and onLoadMore advances it, and each calls getData, which asks the presenter
 * for 10 items of the current page. setUserCrowdData merges a returned page into the list, and
 * onApiError steps page back after a failed later page. A DestroyCrowdMsg reloads from page 1, and
 * tapping an item opens StudyCrowdInfoActivity.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.DestroyCrowdMsg;
import org.pelrinia.android.module.Crowd.Adapter.MyStudyCrowdAdapter;
import org.pelrinia.android.module.Crowd.presenter.MyStudyCrowdPresenter;
import org.pelrinia.android.module.Main.Model.CrowdBean;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * 我的学习群
 */
public class MyStudyCrowdActivity extends XActivity<MyStudyCrowdPresenter> implements SuperRecyclerView.LoadingListener{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.my_study_crowd_recyclerview)
    SuperRecyclerView myStudyCrowdRecyclerview;

    /**
     * The same list instance the adapter holds, so changes show after notifyDataSetChanged; it is
     * cleared only when a page-1 result arrives.
     */
    private List<CrowdResultBean> list;
    private MyStudyCrowdAdapter adapter;
    /**
     * One-based page of the most recent request; getData reads it when building the request.
     */
    private int page=1;

    public static void show(Activity activity){
        Router.newIntent(activity)
                .to(MyStudyCrowdActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created before initView, because the adapter is constructed with this list.
        list = new ArrayList<>();
        initView();
        initEventBus();
        getData();
    }

    private void initView() {
        mToolbar.setTitle("");
        toolbarTitle.setText("我的学习群");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new MyStudyCrowdAdapter(context,list);
        myStudyCrowdRecyclerview.setAdapter(adapter);
        myStudyCrowdRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        myStudyCrowdRecyclerview.setRefreshEnabled(true);
        myStudyCrowdRecyclerview.setLoadMoreEnabled(true);
        myStudyCrowdRecyclerview.setLoadingListener(this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Passes the row's id as a string, its group id and its name; position indexes
                // list directly.
                StudyCrowdInfoActivity.show(context, list.get(position).getId() + "",list.get(position).getGroup_id(),list.get(position).getName());
            }
        });
    }

    private void initEventBus() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<DestroyCrowdMsg>() {
            @Override
            public void onEvent(DestroyCrowdMsg destroyCrowdMsg) {
                // Any DestroyCrowdMsg reloads from the first page, and the list is replaced when
                // that page arrives.
                page=1;
                getData();
            }
        });
    }

    private void getData() {
        Map<String,String> map = new HashMap<>();
        map.put("limit","10");
        map.put("page",page+"");
        getP().getUserCrowd(context,map);
    }

    public void setUserCrowdData(CrowdBean data) {
        // A first page replaces the list and later pages append. Example: after pages 1 and 2 (20
        // rows), a refresh that returns 10 rows leaves 10.
        if (page==1){
            if (!list.isEmpty()){
                list.clear();
            }
        }
        if (data.getResult()!=null&&data.getResult().size()>0){
            list.addAll(data.getResult());
        }else {
            // An empty or null result on page 1 closes the screen; an empty later page only stops
            // the spinners.
            if (page==1){
                finish();
            }
        }

        adapter.notifyDataSetChanged();
        // Both are completed because a result may answer either a refresh or a load-more.
        myStudyCrowdRecyclerview.completeRefresh();
        myStudyCrowdRecyclerview.completeLoadMore();
    }

    @Override
    protected void onDestroy() {
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // Rolls back the page that onLoadMore advanced, so the next load-more asks for the same
        // page again; for example, a failed page 3 sets page to 2 and the retry requests 3. Page 1
        // never drops below 1.
        if (page>1){
            page--;
        }
        myStudyCrowdRecyclerview.completeLoadMore();
        myStudyCrowdRecyclerview.completeRefresh();
    }

    @Override
    public void onRefresh() {
        page=1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, and onApiError undoes this on failure.
        page++;
        getData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow behaves like back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public MyStudyCrowdPresenter newP() {
        return new MyStudyCrowdPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_study_crowd;
    }
}
