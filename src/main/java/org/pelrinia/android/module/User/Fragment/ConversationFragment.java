/*
 * Shows the signed-in user's followed conversations as a paged list with pull-to-refresh and
 * load-more. initData creates the row list, wires the adapter and the list's callbacks, then asks
 * for page 1 with the full-screen loading view. onRefresh resets the page to 1 and onLoadMore
 * advances it before each call to getData, which either reports no network or passes the page
 * number to the presenter. setData applies a returned page and onApiError handles a failed one;
 * both share the page and lists fields and stop the list's indicators.
 */
package org.pelrinia.android.module.User.Fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.User.Adapter.MyFollowscConverstationAdapter;
import org.pelrinia.android.module.User.Model.MyFollowsConverstationBean;
import org.pelrinia.android.module.User.Model.MyFollowsConverstationList;
import org.pelrinia.android.module.User.present.MyFollowsConverstationPresent;
import org.melrodor.mvp.net.NetError;

public class ConversationFragment extends XFragment<MyFollowsConverstationPresent>
        implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.my_follow_conversation_recyclerview)
    SuperRecyclerView myFollowConversationRecyclerview;
    /**
     * Rows backing the adapter; it is replaced when page 1 comes back and appended to for every
     * later page.
     */
    private List<MyFollowsConverstationBean> lists;
    /**
     * One-based number of the page last requested; a failed load-more steps it back, so from 3 a
     * load-more asks for 4 and an offline or failed attempt returns it to 3.
     */
    private int page = 1;
    private MyFollowscConverstationAdapter myGroupAdapter;
    @BindView(R.id.my_follow_conversation_loading)
    LoadingLayout myFollowConversationLoading;

    @Override
    public void initData(Bundle savedInstanceState) {
        lists = new ArrayList<>();
        // Must run after lists is allocated, since initView hands that list to the adapter.
        initView();
        // true lets the full-screen loading view show for this first request.
        getData(true);
    }

    public void initView(){
        myGroupAdapter = new MyFollowscConverstationAdapter(context,lists);
        myFollowConversationRecyclerview.setAdapter(myGroupAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        myFollowConversationRecyclerview.setRefreshEnabled(true);
        myFollowConversationRecyclerview.setLoadMoreEnabled(true);//是否支持加载更多
        // Pull-down and scroll-to-end gestures now call onRefresh and onLoadMore here.
        myFollowConversationRecyclerview.setLoadingListener(this);
        myFollowConversationRecyclerview.setLayoutManager(linearLayoutManager);
        myGroupAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ToastView.toast(context,"我的话题");
            }
        });
    }


    @Override
    public MyFollowsConverstationPresent newP() {
        return new MyFollowsConverstationPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follows_conversation;
    }

    /**
     * 获取我的问题列表
     * @param loading
     */
    public void getData(boolean loading){

        // A network state of -1 is handled as offline and no request is sent.
        if (NetUtil.getNetWorkState(getContext()) == -1){
            myFollowConversationLoading.setStatus(LoadingLayout.No_Network);
            // Page 1 is never decremented, so the page number stays at 1 or above.
            if (page > 1){
                page -= 1;
            }
            // Both indicators are stopped because the code does not track whether a refresh or a
            // load-more started this call.
            myFollowConversationRecyclerview.completeRefresh();
            myFollowConversationRecyclerview.completeLoadMore();
        }else {
            // Only a first page asked for with loading true shows the loading view; refresh and
            // load-more rely on the list's own indicators.
            if (page == 1&&loading){
                myFollowConversationLoading.setStatus(LoadingLayout.Loading);
            }
            Map<String,String> params = new HashMap<>();
            // The page number is sent as its decimal string, for example "2".
            params.put("page",""+page);
            getP().getMyFollowsConverstationList(getContext(),params);
        }
    }

    /**
     * 设置数据加载
     * @param list
     */
    public void setData(MyFollowsConverstationList list){
        // Page 1 replaces the old rows, so a refresh clears the list only once its response
        // arrives, not when the gesture starts.
        if (page == 1&&!lists.isEmpty()){
            lists.clear();
            myGroupAdapter.notifyDataSetChanged();
            myFollowConversationRecyclerview.setLoadMoreEnabled(true);
        }
        // Success is set for every response, empty or not, since this fragment sets no empty
        // state.
        myFollowConversationLoading.setStatus(LoadingLayout.Success);
        // A null or empty page adds no rows, but both indicators are still stopped
        // below.
        if (list.getLists() != null && list.getLists().size() > 0){
            lists.addAll(list.getLists());
            myGroupAdapter.notifyDataSetChanged();
        }
        myFollowConversationRecyclerview.completeRefresh();
        myFollowConversationRecyclerview.completeLoadMore();
    }

    @Override
    public void onApiError(NetError error) {
        // A first-page failure swaps the list for the error view; a later failure steps the page
        // back, so page 2 failing returns to 1 and the next scroll asks for 2 again.
        if (page==1){
            myFollowConversationLoading.setStatus(LoadingLayout.Error);
        }else {
            page -= 1;
        }
        myFollowConversationRecyclerview.completeRefresh();
        myFollowConversationRecyclerview.completeLoadMore();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(context);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home/up button acts like the back button; other items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            context.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // getData(false) keeps the full-screen loading view hidden during a pull-to-refresh.
        page = 1;
        getData(false);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The page is raised before the request; getData or onApiError lowers it again if the
        // request cannot complete.
        page +=1;
        getData(false);
    }
}
