/*
 * Shows the members studying together on one timing record. The id from the launching intent is
 * sent to the presenter. The member list that comes back through setData fills the adapter's list
 * and the count label. Tapping a member opens their personal center, in one mode for the signed-in
 * user and another for anyone else. Paging state lives in page: refresh resets it to 1, load-more
 * increments it, and setData uses page 1 to decide whether to replace the list rather than append
 * to it.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.StatusBarUtil;
import org.pelrinia.android.module.Timing.Adapter.TogetherStudyAdapter;
import org.pelrinia.android.module.Timing.Model.TogetherStudyBean;
import org.pelrinia.android.module.Timing.Model.TogetherStudyList;
import org.pelrinia.android.module.Timing.persent.TogetherStudyPresent;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class TogetherStudyActivity extends XActivity<TogetherStudyPresent>
implements SuperRecyclerView.LoadingListener,SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.the_study_fork)
    RelativeLayout theStudyFork;
    @BindView(R.id.the_study_tv)
    TextView theStudyTv;
    @BindView(R.id.the_study_recycler)
    SuperRecyclerView theStudyRecycler;

    /**
     * Timing record id read from the "id" extra and sent as timing_id on each request; it is null
     * if the intent carries no such extra.
     */
    private String id;
    private TogetherStudyAdapter mTogetherStudyAdapter;
    /**
     * Created before initView because the adapter is built with this same object; setData clears
     * it and appends to it in place, then notifies the adapter.
     */
    private List<TogetherStudyBean> lists;
    /**
     * Page counter starting at 1. onRefresh resets it, onLoadMore increments it, and setData
     * checks it to decide whether to clear the old rows.
     */
    private int page=  1;
    private AccountManager mAccountManager;
    @Override
    public void initData(Bundle savedInstanceState) {
        mAccountManager = AccountManager.getInstance(this);
        id =  getIntent().getStringExtra("id");
        lists = new ArrayList<>();
        initView();
        getData(true);
    }

    private void initView() {
        mTogetherStudyAdapter = new TogetherStudyAdapter(context,lists);
        theStudyRecycler.setAdapter(mTogetherStudyAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Pull-to-refresh and load-more both start off; setData turns load-more on when a page-1
        // result replaces a non-empty list.
        theStudyRecycler.setRefreshEnabled(false);
        theStudyRecycler.setLoadMoreEnabled(false);
        theStudyRecycler.setLayoutManager(manager);
        mTogetherStudyAdapter.setTiemStudy(new TogetherStudyAdapter.TiemStudyInterFace() {
            @Override
            public void setOnClick(int posion) {
                // Example: if the tapped member's uid equals the signed-in account's uid, mode 1
                // is passed; any other uid gives mode 2. In both cases the uid is turned into a
                // string by concatenation.
                if (lists.get(posion).getUid() == mAccountManager.getAccount().getUid()){
                    PersonalCenterActivity.show(context,1,""+lists.get(posion).getUid());
                }else{
                    PersonalCenterActivity.show(context,2,""+lists.get(posion).getUid());
                }
            }
        });
    }

    @Override
    public TogetherStudyPresent newP() {
        return new TogetherStudyPresent();
    }

    @Override
    public int getLayoutId() {
       return R.layout.activity_together_study;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this);
        // Injects the @BindView fields and the the_study_fork click handler through the generated
        // TogetherStudyActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Closes the screen. It is reached through the debounced listener that the binding class
     * attaches.
     */
    @OnClick(R.id.the_study_fork)
    public void onClick() {
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the toolbar up button as a back press; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Starts this screen with the timing id stored under the "id" extra, which initData reads.
     */
    public static void show(Activity context, String id) {
        Router.newIntent(context)
                .to(TogetherStudyActivity.class)
                .putString("id", id)
                .launch();
    }
    @Override
    public void onRefresh() {
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        getData(false);
    }
    /**
     * Builds a fresh parameter map on each call, holding only timing_id, and passes this activity
     * along to the presenter.
     */
    public void getData(boolean isrefresh){
        Map<String,String> params = new HashMap<>();
        params.put("timing_id",id);
        getP().doTogetherStudy(this,params);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Example: on page 1 with 5 rows already shown, the rows are cleared and load-more is enabled,
     * then the returned members are appended. If the member list is null or empty, the count label
     * is not updated and the list stays as it was after clearing. The refresh and load-more
     * indicators are completed in every case.
     */
    public void setData(TogetherStudyList data) {
        if (page == 1 && !lists.isEmpty()){
            lists.clear();
            theStudyRecycler.setLoadMoreEnabled(true);
        }
        if (data.getMember() != null && data.getMember().size() > 0){
            int nums = data.getTogether_nums();
            theStudyTv.setText(nums+"");
            lists.addAll(data.getMember());
            mTogetherStudyAdapter.notifyDataSetChanged();
        }
        theStudyRecycler.completeRefresh();
        theStudyRecycler.completeLoadMore();
    }

    @Override
    public void onApiError(NetError err) {
        theStudyRecycler.completeRefresh();
        theStudyRecycler.completeLoadMore();
    }
}
