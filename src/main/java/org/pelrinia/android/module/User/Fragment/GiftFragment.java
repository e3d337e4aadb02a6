/*
 * Shows the signed-in account's gift cards requested with type "0" and status "1", ten at a time,
 * in a refreshable list that loads further pages on scroll. initData gets the account manager,
 * sets up the adapter and callbacks, requests page 1 with the full-screen states, and lets the
 * reload button repeat that request. getData either reports no network or sends the page to the
 * presenter. setGiftCard applies the result and onApiError handles a failure; both rely on the
 * page and lists fields. Tapping a card opens GiftCateActivity with the card's id.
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
import org.pelrinia.android.module.User.present.GiftCardPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

public class GiftFragment extends XFragment<GiftCardPresent> implements SuperRecyclerView.LoadingListener , SwipeRefreshLayout.OnRefreshListener {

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
        // Needed before initView, which reads the account's uid.
        accountManager = AccountManager.getInstance(getActivity());
        lists = new ArrayList<>();
        initView();
        getData(true);
        // The reload button repeats the first-page request with isPass true, so the loading,
        // offline and error views can show again.
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });
        // Message shown by the Empty state when the first page returns no cards.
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
                // The adapter's card id is handed to GiftCateActivity as a string.
                GiftCateActivity.show(context,id+"");
            }
        });
    }

    private MyGiftAdapter mMyGiftAdapter;


    private void getData(boolean isPass) {
        if (NetUtil.getNetWorkState(context) == -1) {
            // The offline view appears only for requests that asked for full-screen states; a
            // gesture while offline just stops its indicator.
            if (isPass) {
                loadinglayout.setStatus(LoadingLayout.No_Network);
            }
            // Stepping back keeps a later load-more on the page that could not be fetched, and
            // never takes page below 1.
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
            // The uid comes from the current account on each request, not from the uid field.
            params.put("uid", accountManager.getAccount().getUid()+"");
            params.put("type","0");
            params.put("status","1");
            params.put("page", page + "");
            // Page size is fixed at 10 cards.
            params.put("limit", 10 + "");
            getP().doGiftCard(getActivity(),params,isPass);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    public GiftCardPresent newP() {
        return new GiftCardPresent();
    }

    public void setGiftCard(GiftCardResult giftCardResult, boolean isPass) {
        // A first-page response clears the earlier rows before the new ones are added.
        if (page ==1&&!lists.isEmpty()){
            lists.clear();
            mMyGiftAdapter.notifyDataSetChanged();
        }

       // Empty is only shown when page 1 brings back a null or empty list; an empty later page
       // leaves the existing rows visible.
       if((giftCardResult.getResult().getGift_card_list()==null||giftCardResult.getResult().getGift_card_list().size()==0)&&page==1){
           loadinglayout.setStatus(LoadingLayout.Empty);
       }else if(isPass){
           loadinglayout.setStatus(LoadingLayout.Success);
       }
        if(giftCardResult.getResult().getGift_card_list() != null && giftCardResult.getResult().getGift_card_list().size() > 0){
            lists.addAll(giftCardResult.getResult().getGift_card_list());
            mMyGiftAdapter.notifyDataSetChanged();
        }
        // A page with no cards switches load-more off; a later non-empty response, such as a
        // refresh with results, switches it back on.
        if(giftCardResult.getResult().getGift_card_list() != null && giftCardResult.getResult().getGift_card_list().size() > 0){
            giftCardRe.setLoadMoreEnabled(true);
        }else {
            giftCardRe.setLoadMoreEnabled(false);
        }
        giftCardRe.completeLoadMore();
        giftCardRe.completeRefresh();
    }

    /**
     * A failed request stops both indicators; a failed load-more steps the page back and a
     * failed first page with no rows shows the error view.
     */
    @Override
    public void onApiError(NetError error) {
        if (page > 1) {
            // A failed load-more at page 4 returns to 3, so the next scroll retries page 4.
            page -= 1;
        } else if (lists.isEmpty()) {
            loadinglayout.setStatus(LoadingLayout.Error);
        }
        giftCardRe.completeLoadMore();
        giftCardRe.completeRefresh();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // The list is cleared only when the page-1 response arrives in setGiftCard, not here.
        page = 1;
        getData(false);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Incremented before the request; a request that is not sent or fails undoes it.
        page +=1;
        getData(false);
    }
}
