/*
 * Shows the signed-in user's topics as a paged list with pull-to-refresh and load-more, and opens
 * a topic when a row is tapped. initData builds the adapter over the shared lists field and asks
 * for page 1. getData sends each page request through the presenter, setData replaces or extends
 * lists with a page result, and onApiError undoes a failed page step. The page field is shared by
 * every path: refresh resets it to 1, load-more raises it before asking, and a failed later page
 * lowers it again.
 */
package org.pelrinia.android.module.User.Fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.module.Attention.Activity.TopicActivity;
import org.pelrinia.android.module.User.Adapter.MyTopicAdapter;
import org.pelrinia.android.module.User.Model.MyFollowsUserBean;
import org.pelrinia.android.module.User.Model.MyTopicBean;
import org.pelrinia.android.module.User.Model.MyTopicResult;
import org.pelrinia.android.module.User.present.MyTopicUserPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

public class MyTopicFragment extends XFragment<MyTopicUserPresent> implements OnRefreshListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.my_topic_user_recyclerview)
    RecyclerView myTopicUserRecyclerview;
    @BindView(R.id.my_topic_user_loading)
    LoadingLayout myTopicUserLoading;
    /**
     * Page of the current or next request, starting at 1; a page-1 result replaces lists instead
     * of extending it.
     */
    private int page = 1;
    private AccountManager mAccountManager;
    private MyFollowsUserBean data;
    /**
     * Rows the adapter shows; the adapter is built over this same list, so setData changes it in
     * place and then notifies the adapter.
     */
    private List<MyTopicBean> lists;
    private MyTopicAdapter mMyTopicAdapter;
    private int mUser_attention;
    private int user_attention;
    private int selectPos;
    @BindView(R.id.not_follows_img)
    ImageView notFollowsImg;
    @BindView(R.id.not_follows_rl)
    RelativeLayout notFollowsRl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_topic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAccountManager = AccountManager.getInstance(context);
        // lists must exist before initView, because the adapter is built over it.
        lists = new ArrayList<>();
        initView();
        // The first load passes true so the loading layout shows its Loading state while page 1 is
        // fetched.
        getData(true);

        myTopicUserLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry from the error or no-network view; true again so a retry of page 1 shows
                // Loading.
                getData(true);
            }
        });
        myTopicUserLoading.setEmptyText("暂无数据");
    }

    public void initView() {
        mMyTopicAdapter = new MyTopicAdapter(context, lists);
        myTopicUserRecyclerview.setAdapter(mMyTopicAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        refreshLayout.setOnRefreshListener(this);
        // Paging comes from the adapter's load-more module, so the refresh layout's own load-more
        // stays off.
        refreshLayout.setEnableLoadMore(false);
        myTopicUserRecyclerview.setLayoutManager(manager);
        mMyTopicAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; onApiError lowers it again if this page
                // fails.
                page++;
                getData(false);
            }
        });
        //跳转
        mMyTopicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes lists directly because the adapter shows that list; the topic
                // id is passed on as a string.
                TopicActivity.show(context, "" + lists.get(position).getTopic_id());
            }
        });
    }

    public void getData(boolean isLoading) {
        // A state of -1 is treated as no connection: no request is sent, and both indicators are
        // stopped so neither keeps spinning.
        if (NetUtil.getNetWorkState(context) == -1) {
            myTopicUserLoading.setStatus(LoadingLayout.No_Network);
            // page stays: the no-network view's reload asks for this page again.
            refreshLayout.finishRefresh();
            mMyTopicAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            // Only a first load or a reload of page 1 shows the full-screen Loading state; refresh
            // and load-more rely on their own indicators.
            if (page == 1 && isLoading) {
                myTopicUserLoading.setStatus(LoadingLayout.Loading);
            }
            Map<String, String> map = new HashMap<>();
            map.put("page", "" + page);
            // Page size is 30; setData compares the returned count with the same number to decide
            // whether more pages may exist.
            map.put("limit", "30");
            map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
            // The isLoading flag is handed to the presenter along with the request parameters.
            getP().MyTopicResultList(context, map, isLoading);
        }
    }

    public void setData(MyTopicResult data, boolean isLoading) {
        // A page-1 result replaces the list, so a refresh does not append to the old rows.
        if (page == 1 && !lists.isEmpty()) {
            lists.clear();
        }
        // An empty or missing first page shows the empty-topics panel; an empty later page keeps
        // the panel hidden and the rows in place.
        if ((data.getResult().getUser_topic_list() == null || data.getResult().getUser_topic_list().size() == 0) && page == 1) {
            notFollowsRl.setVisibility(View.VISIBLE);
        } else {
            notFollowsRl.setVisibility(View.GONE);
            if (isLoading) {
                myTopicUserLoading.setStatus(LoadingLayout.Success);
            }
        }
        if (data.getResult().getUser_topic_list() != null && data.getResult().getUser_topic_list().size() > 0) {
            lists.addAll(data.getResult().getUser_topic_list());
            mMyTopicAdapter.notifyDataSetChanged();
            mMyTopicAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            mMyTopicAdapter.notifyDataSetChanged();
        }

        //设置加载完成
        if (data.getResult().getUser_topic_list() == null || data.getResult().getUser_topic_list().size() < 30) {
            // Fewer than 30 rows, or none, marks the last page, and loadMoreEnd stops further
            // load-more calls. For example, 30 rows leave load-more open, while 12 rows end it.
            mMyTopicAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // Ends the pull-to-refresh indicator whether or not any rows came back.
        refreshLayout.finishRefresh();

    }


    @Override
    public MyTopicUserPresent newP() {
        return new MyTopicUserPresent();
    }

    @Override
    public void onApiError(NetError error) {
        // Only a failed first page switches to the error screen; a failed later page keeps the
        // rows already shown and steps the page back.
        if (page == 1) {
            myTopicUserLoading.setStatus(LoadingLayout.Error);
        } else {
            page--;
        }
        // Both indicators are stopped on any failure.
        refreshLayout.finishRefresh();
        mMyTopicAdapter.getLoadMoreModule().loadMoreComplete();
    }


    //toolbar点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home button acts as Back for the hosting activity.
                context.onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh starts over at page 1 and passes false, so the Loading state is not shown while
        // the refresh indicator spins.
        page = 1;
        getData(false);
    }
}
