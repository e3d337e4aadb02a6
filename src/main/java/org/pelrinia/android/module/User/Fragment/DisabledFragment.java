/*
 * Shows the signed-in account's gift cards requested with type "2" and status "1", ten per page,
 * with pull-to-refresh and load-more. initData gets the account manager, builds the adapter, asks
 * for page 1 with the full-screen states, and then lets the loading layout's reload button repeat
 * that request. getData sends the page or shows the offline state, and setGiftCard applies a
 * returned page. setGiftCard sets the Empty, Success or load-more state from whether the page held
 * any cards, and a tapped card opens GiftCateActivity with its id.
 */
package org.pelrinia.android.module.User.Fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.module.User.Activity.GiftCateActivity;
import org.pelrinia.android.module.User.Adapter.MyGiftAdapter;
import org.pelrinia.android.module.User.Model.GiftCardBean;
import org.pelrinia.android.module.User.Model.GiftCardResult;
import org.pelrinia.android.module.User.present.DisabledPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

public class DisabledFragment extends XFragment<DisabledPresent> implements SuperRecyclerView.LoadingListener , SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.gift_card_re)
    SuperRecyclerView giftCardRe;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    private int page =1;
    private List<GiftCardBean> lists;
    private int uid;
    private AccountManager accountManager;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be set before initView, which reads the account's uid.
        accountManager = AccountManager.getInstance(getActivity());
        lists = new ArrayList<>();
        initView();
        getData(true);
        // Reload from the error, empty or offline view repeats the request with isPass true, so
        // the full-screen states show again.
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });
        // Text the Empty state displays when the first page has no cards.
        loadinglayout.setEmptyText("暂无数据");
    }

    /**
     * 初始化view
     */
    private void initView() {
        mMyGiftAdapter = new MyGiftAdapter(context,lists);
        giftCardRe.setAdapter(mMyGiftAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        giftCardRe.setRefreshEnabled(true);
        giftCardRe.setLoadMoreEnabled(true);//是否支持加载更多
        giftCardRe.setLoadingListener(this);
        giftCardRe.setLayoutManager(linearLayoutManager);
        uid = accountManager.getAccount().getUid();
        mMyGiftAdapter.setTargetData(new MyGiftAdapter.onSetTargetData() {
            @Override
            public void setSetTarget(int position, int id) {
                // The card id from the adapter is passed on as a decimal string.
                GiftCateActivity.show(context,id+"");
            }
        });
    }

    private MyGiftAdapter mMyGiftAdapter;


    private void getData(boolean isPass) {
        if (NetUtil.getNetWorkState(context) == -1) {
            // Refresh and load-more pass false, so an offline gesture only stops the indicators
            // and leaves the current list on screen.
            if (isPass) {
                loadinglayout.setStatus(LoadingLayout.No_Network);
            }
            // A load-more that cannot be sent steps the page back so the next scroll retries the
            // same page; page 1 stays at 1.
            if (page > 1) {
                page -= 1;
            }
            giftCardRe.completeLoadMore();
            giftCardRe.completeRefresh();
        } else{
            if (page == 1&&isPass) {
                loadinglayout.setStatus(LoadingLayout.Loading);
            }
            Map<String, String> params = new HashMap<>();
            // The uid is read from the account on every request rather than from the uid field.
            params.put("uid", accountManager.getAccount().getUid()+"");
            params.put("type","2");
            params.put("status","1");
            params.put("page", page + "");
            // Each request asks for at most 10 cards.
            params.put("limit", 10 + "");
            getP().doGiftCard(getActivity(),params,isPass);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    public DisabledPresent newP() {
        return new DisabledPresent();
    }

    public void setGiftCard(GiftCardResult giftCardResult, boolean isPass) {
        // A page-1 response replaces whatever rows a previous refresh or load-more left.
        if (page ==1&&!lists.isEmpty()){
            lists.clear();
            mMyGiftAdapter.notifyDataSetChanged();
        }

       // Empty is set only for a first page with a null or empty card list; an empty later page
       // keeps the current rows and state.
       if((giftCardResult.getResult().getGift_card_list() == null || giftCardResult.getResult().getGift_card_list().size()==0)&&page==1){
           loadinglayout.setStatus(LoadingLayout.Empty);
       }else if(isPass){
           loadinglayout.setStatus(LoadingLayout.Success);
       }
        if(giftCardResult.getResult().getGift_card_list() != null && giftCardResult.getResult().getGift_card_list().size() > 0){
            lists.addAll(giftCardResult.getResult().getGift_card_list());
            mMyGiftAdapter.notifyDataSetChanged();
        }
        // An empty page switches load-more off, so after page 3 returns nothing no further
        // onLoadMore fires until a non-empty response switches it back on.
        if(giftCardResult.getResult().getGift_card_list() != null && giftCardResult.getResult().getGift_card_list().size() > 0){
            giftCardRe.setLoadMoreEnabled(true);
        }else {
            giftCardRe.setLoadMoreEnabled(false);
        }
        giftCardRe.completeLoadMore();
        giftCardRe.completeRefresh();
    }

    /**
     * Errors stop the indicators. A failed first page with no rows shows the error view, and a
     * failed load-more steps the page back.
     */
    @Override
    public void onApiError(NetError error) {
        if (page == 1 && lists.isEmpty()) {
            loadinglayout.setStatus(LoadingLayout.Error);
        }
        // From page 3 a failed load-more returns to 2, so the next scroll asks for 3 again.
        if (page > 1) {
            page -= 1;
        }
        giftCardRe.completeLoadMore();
        giftCardRe.completeRefresh();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Passing false keeps the full-screen loading view hidden while the pull-to-refresh
        // spinner runs.
        page = 1;
        getData(false);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Raised before the request; getData or onApiError steps it back if that page is not
        // fetched.
        page +=1;
        getData(false);
    }
}
