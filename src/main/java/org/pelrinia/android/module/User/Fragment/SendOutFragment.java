/*
 * Shows a paged list of the user's gift cards, filtered by the type and status values sent with
 * each request, with pull-to-refresh and load-more, and opens a card's page when the adapter
 * reports one. initData builds the adapter over lists and asks for page 1. getData sends each page
 * request through the presenter, setGiftCard replaces or extends lists, and onApiError steps back
 * a failed page. onRefresh and onLoadMore set the shared page field before each request.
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
import org.pelrinia.android.module.User.present.SendOutPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.NetError;

public class SendOutFragment extends XFragment<SendOutPresent> implements SuperRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.gift_card_re)
    SuperRecyclerView giftCardRe;
    /**
     * Page to request, starting at 1; a page-1 result replaces the list.
     */
    private int page = 1;
    private AccountManager accountManager;
    private List<GiftCardBean> lists;
    private MyGiftAdapter mMyGiftAdapter;
    private int uid;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        accountManager = AccountManager.getInstance(getActivity());
        lists = new ArrayList<>();
        initView();
        getData(true);

        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(true);
            }
        });
        loadinglayout.setEmptyText("暂无数据");
    }

    private void initView() {
        // The adapter is built over lists, so setGiftCard changes that list in place and then
        // notifies the adapter.
        mMyGiftAdapter = new MyGiftAdapter(context, lists);
        giftCardRe.setAdapter(mMyGiftAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        giftCardRe.setRefreshEnabled(true);
        giftCardRe.setLoadMoreEnabled(true);
        giftCardRe.setLoadingListener(this);
        giftCardRe.setLayoutManager(manager);

        uid = accountManager.getAccount().getUid();

        // The adapter reports a chosen card through this callback; only the gift card id is used,
        // passed on as a string.
        mMyGiftAdapter.setTargetData(new MyGiftAdapter.onSetTargetData() {
            @Override
            public void setSetTarget(int position, int gift_card_id) {
                GiftCateActivity.show(context, "" + gift_card_id);

            }
        });

    }

    private void getData(boolean isLoading) {
        // A state of -1 is taken as no connection: no request is sent and both indicators are
        // stopped.
        if (NetUtil.getNetWorkState(context) == -1) {
            loadinglayout.setStatus(LoadingLayout.No_Network);
            // page stays: the no-network view's reload asks for this page again.
            giftCardRe.completeLoadMore();
            giftCardRe.completeRefresh();
        } else {
            if (page == 1 && isLoading) {
                loadinglayout.setStatus(LoadingLayout.Loading);
            }
            Map<String, String> map = new HashMap<>();
            map.put("uid", "" + accountManager.getAccount().getUid());
            // Filter values sent with every page request; the page size is 10.
            map.put("type", "1");
            map.put("status", "0");
            map.put("page", "" + page);
            map.put("limit", "10");
            getP().doGiftCard(getActivity(), map, isLoading);
        }
    }

    public void setGiftCard(GiftCardResult result, boolean isLoading) {
        // A page-1 result replaces the earlier rows.
        if (page == 1 && !lists.isEmpty()) {
            lists.clear();
            mMyGiftAdapter.notifyDataSetChanged();
        }
        // Only an empty first page shows the Empty state; an empty later page leaves the status as
        // it was.
        if ((result.getResult().getGift_card_list() == null || result.getResult().getGift_card_list().size() == 0) && page == 1) {
            loadinglayout.setStatus(LoadingLayout.Empty);
        }else {
            if (isLoading) {
                loadinglayout.setStatus(LoadingLayout.Success);
            }
        }
        if (result.getResult().getGift_card_list() != null && result.getResult().getGift_card_list().size() > 0) {
            lists.addAll(result.getResult().getGift_card_list());
            mMyGiftAdapter.notifyDataSetChanged();
        }
        // Load-more stays on after any non-empty page and turns off only after an empty one. For
        // example, a page of 3 rows still allows another request, and if that request returns no
        // rows, load-more is switched off.
        if (result.getResult().getGift_card_list() != null && result.getResult().getGift_card_list().size() > 0) {
            giftCardRe.setLoadMoreEnabled(true);
        } else {
            giftCardRe.setLoadMoreEnabled(false);
        }
        giftCardRe.completeLoadMore();
        giftCardRe.completeRefresh();

    }

    @Override
    public SendOutPresent newP() {
        return new SendOutPresent();
    }

    @Override
    public void onApiError(NetError error) {
        // On error the indicators stop and a failed load-more steps the page back; the list and
        // the loading layout status stay as they were.
        if (page > 1) {
            page--;
        }
        giftCardRe.completeLoadMore();
        giftCardRe.completeRefresh();
    }


    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and passes false, so the Loading state is not shown.
        page = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; onApiError lowers it again if this page fails.
        page++;
        getData(false);
    }
}
