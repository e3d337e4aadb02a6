/*
 * Lists school names in a load-more RecyclerView and reports the tapped school to whoever
 * registered onSelectSchoolInfo. A caller starts a search with getData(name, 1). The presenter
 * answers through setData or onApiError, and each load-more repeats the same name with the next
 * page number. The page and school_name fields are shared by these paths, so setData reads each
 * response according to the page that was last requested.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Adapter.FriendSchoolAdapter;
import org.pelrinia.android.module.Friend.Presenter.FriendSchoolPresenter;
import org.pelrinia.android.module.User.Model.SchoolNameBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

public class FriendSchoolFragment extends XFragment<FriendSchoolPresenter> implements SuperRecyclerView.LoadingListener {

    @BindView(R.id.school_recyclerView)
    SuperRecyclerView schoolRecyclerView;

    private FriendSchoolAdapter adapter;
    /**
     * Backing list shared with the adapter. Items are added and cleared in place, never replaced
     * by a new list.
     */
    private List<SchoolNameBean.ResultBean> list;
    /**
     * Last page requested, starting at 1. Results for page 1 replace the list; results for later
     * pages are appended.
     */
    private int page=1;
    private String school_name;
    onSelectSchoolInfo onSelectSchoolInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        list=new ArrayList<>();
        initView();
    }

    private void initView() {
        adapter = new FriendSchoolAdapter(context, list,"");
        schoolRecyclerView.setAdapter(adapter);
        schoolRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        //设置下拉刷新
        schoolRecyclerView.setRefreshEnabled(false);
        //设置上拉加载更多
        schoolRecyclerView.setLoadMoreEnabled(true);
        // Only load-more reaches this listener, because refresh is disabled; that is why onRefresh
        // does nothing.
        schoolRecyclerView.setLoadingListener(this);
        //设置点击监听
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks made before a listener is registered are dropped. The position indexes
                // list directly.
                if (onSelectSchoolInfo != null){
                    onSelectSchoolInfo.onSelectSchoolInfo(list.get(position));
                }
            }

        });

    }

    /**
     * Stores the search term and the page before sending the request, so onLoadMore and setData
     * can use them. Every request asks for 30 rows for the current account's uid.
     */
    public void getData(String school_name,int page){
        this.school_name=school_name;
        this.page=page;
        Map<String, String> map = new HashMap<>();
        map.put("uid",AccountManager.getInstance(context).getAccount().getUid()+"");
        map.put("page",page+"");
        map.put("limit",30+"");
        map.put("name",school_name);
        getP().getSchoolName(context,map);
    }


    public void setData(SchoolNameBean bean) {
        // A new search (page 1) drops the earlier results.
        if (page==1&&!list.isEmpty()) {
            list.clear();
        }
        // Any non-empty page keeps load-more on. An empty first page turns it off, but an empty
        // later page leaves it on.
        if (bean.getResult()!=null&&bean.getResult().size()>0){
            schoolRecyclerView.setLoadMoreEnabled(true);
            list.addAll(bean.getResult());
        }else {
            if (page==1){
                schoolRecyclerView.setLoadMoreEnabled(false);
            }
        }
        adapter.notifyDataSetChanged();
        // Stops the load-more footer whether or not rows arrived.
        schoolRecyclerView.completeLoadMore();

    }

    @Override
    public void onApiError(NetError e) {
        super.onApiError(e);
        // The failed page is requested again on the next load-more.
        page--;
        schoolRecyclerView.completeLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_school;
    }

    @Override
    public FriendSchoolPresenter newP() {
        return new FriendSchoolPresenter();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // page advances before the request; onApiError takes it back if the request fails.
        page++;
        getData(school_name,page);

    }

    public interface onSelectSchoolInfo{
        void onSelectSchoolInfo(SchoolNameBean.ResultBean resultBean);
    }

    public void setOnSelectSchoolInfo(onSelectSchoolInfo onSelectSchoolInfo){
        this.onSelectSchoolInfo=onSelectSchoolInfo;
    }

}
