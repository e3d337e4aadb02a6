/*
 * Lists topics that match a search keyword in a paged, pull-to-refresh list, and a tapped topic
 * opens TopicActivity. setUpdateTopic stores the keyword and restarts at page 1, but only after
 * initData has built the views. getData asks SearchsTopicPresent for pages of 15, setData merges a
 * returned page, and onApiError handles a failed request. The shared page counter goes up before a
 * load more and back down when that request fails or cannot be sent. lists backs the adapter: page
 * 1 clears it and later pages append to it.
 */
package org.pelrinia.android.module.Search.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.module.Attention.Activity.TopicActivity;
import org.pelrinia.android.module.Search.Adpater.SearchTopicAdapter;
import org.pelrinia.android.module.Search.Model.SearchTopicBean;
import org.pelrinia.android.module.Search.Model.SearchTopicResult;
import org.pelrinia.android.module.Search.present.SearchsTopicPresent;
import org.pelrinia.android.module.User.Model.MyFollowsUserBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

public class SearchsTopicFragment extends XFragment<SearchsTopicPresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.my_topic_user_recyclerview)
    SuperRecyclerView myTopicUserRecyclerview;
    @BindView(R.id.my_topic_user_loading)
    LoadingLayout myTopicUserLoading;



    private SearchTopicAdapter searchTopicAdapter;
    private MyFollowsUserBean data;
    private int page = 1;
    private List<SearchTopicBean> lists;
    private String type;
    private int user_attention;
    private AccountManager mAccountManager;
    private int selectPos;
    private int mUser_attention;
    private String keyword;
    private boolean isInit=false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_topic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAccountManager=AccountManager.getInstance(context);
        lists = new ArrayList<>();
        initView();
        // Here the keyword is still unset, so this call does nothing; the first real load comes
        // from setUpdateTopic.
        getData(true);

        myTopicUserLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(false);
            }
        });
        myTopicUserLoading.setEmptyText("暂无数据");
        // Set last, so setUpdateTopic calls that arrive before the views and list exist are
        // ignored.
        isInit = true;
    }

    public void initView() {
        searchTopicAdapter = new SearchTopicAdapter(context, lists);
        myTopicUserRecyclerview.setAdapter(searchTopicAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        myTopicUserRecyclerview.setRefreshEnabled(true);
        myTopicUserRecyclerview.setLoadMoreEnabled(true);
        myTopicUserRecyclerview.setLoadingListener(this);
        myTopicUserRecyclerview.setLayoutManager(layoutManager);
        searchTopicAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(lists!=null&&lists.size()>0){
                    // Clamps the position to the last index, e.g. position 5 in a list of 5 topics
                    // opens topic 4; an empty list opens nothing.
                    position = position>lists.size()-1?lists.size()-1:position;
                    TopicActivity.show(context, ""+lists.get(position).getTopic_id());
                }
            }
        });



    }

    public void getData(boolean isFirts) {
        if(!TextUtils.isEmpty(keyword)){
            // With no network no request is sent. Page 1 shows No_Network only for a first load or
            // an empty list, so existing rows stay visible. A later page is stepped back, e.g. 3
            // becomes 2, so the next load more asks for 3 again.
            if(NetUtil.getNetWorkState(BaseApp.app) == -1){
                if (page == 1) {
                    if (isFirts || lists.isEmpty())
                        myTopicUserLoading.setStatus(LoadingLayout.No_Network);
                } else {
                    page--;
                }
                // Both indicators are stopped because either a refresh or a load more may have led
                // to this call.
                myTopicUserRecyclerview.completeRefresh();
                myTopicUserRecyclerview.completeLoadMore();
            }else{
                if(page==1 && isFirts){
                    myTopicUserLoading.setStatus(LoadingLayout.Loading);
                }
                Map<String, String> params = new HashMap<>();
                params.put("page", page + "");
                params.put("limit", "15");
                params.put("name", ""+ keyword);
                params.put("type", "1");
                getP().MySearchList(context, params, isFirts);
            }
        }
    }

    public void setData(SearchTopicResult result, boolean isFirst) {
        // A first page replaces the old rows and turns load more back on, since an earlier empty
        // page may have turned it off.
        if(page==1){
            if(lists!=null){
                lists.clear();
                myTopicUserRecyclerview.setLoadMoreEnabled(true);
            }
        }

        // An empty first page shows the Empty status; otherwise Success is set only when isFirst
        // is true, which clears the Loading status that getData sets for a first load.
        if((result.getResult().getList() == null || result.getResult().getList().size()==0)&&page==1){
            myTopicUserLoading.setStatus(LoadingLayout.Empty);
        }else{
            if(isFirst){
                myTopicUserLoading.setStatus(LoadingLayout.Success);
            }
        }

        if(result.getResult().getList() != null && result.getResult().getList().size() >0){
            lists.addAll(result.getResult().getList());
        }else{
            // An empty page of any number ends paging until the next page 1 result.
            myTopicUserRecyclerview.setLoadMoreEnabled(false);
        }

        searchTopicAdapter.notifyDataSetChanged();
        myTopicUserRecyclerview.completeRefresh();
        myTopicUserRecyclerview.completeLoadMore();
    }


    @Override
    public SearchsTopicPresent newP() {
        return new SearchsTopicPresent();
    }

    @Override
    public void onApiError(NetError error) {
        // A failed first page shows the Error status, whose reload calls getData(false); a failed
        // later page rolls the counter back, so the same page is requested again.
        if (page == 1) {
            if (myTopicUserLoading != null)
                myTopicUserLoading.setStatus(LoadingLayout.Error);//错误回调页面
        } else {
            page--;
        }
        myTopicUserRecyclerview.completeRefresh();
        myTopicUserRecyclerview.completeLoadMore();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            context.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRefresh() {
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // The counter goes up before the request and is undone by onApiError or by the offline
        // branch.
        ++page;
        getData(false);
    }

    public void setUpdateTopic(String keyword){
        if(isInit){
            this.keyword = keyword;
            page = 1;
            getData(true);
        }

    }
}
