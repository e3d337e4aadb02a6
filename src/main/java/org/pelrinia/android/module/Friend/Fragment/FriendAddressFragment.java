/*
 * Shows a list of address entries and passes the tapped entry to a registered callback. The
 * keyword and page are kept in fields: getData records them, setPage overrides the page, and
 * load-more steps the page and records it again with the same keyword. Refresh is turned off on
 * the list and its callback does nothing.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Adapter.SearchAddressFriendAdapter;
import org.pelrinia.android.module.Friend.Model.SelectAddressInfo;

public class FriendAddressFragment extends XFragment implements  SuperRecyclerView.LoadingListener{

    @BindView(R.id.address_recyclerView)
    SuperRecyclerView addressRecyclerView;
    private List<SelectAddressInfo> list;
    private SearchAddressFriendAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        list = new ArrayList<>();
        initView();
    }

    private void initView() {
        adapter = new SearchAddressFriendAdapter(context , list);
        addressRecyclerView.setAdapter(adapter);
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With refresh off, scrolling to the end through onLoadMore is the only loading gesture
        // that changes the page here.
        addressRecyclerView.setRefreshEnabled(false);
        addressRecyclerView.setLoadMoreEnabled(true);
        addressRecyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
             // The adapter position is used directly as the list index, and taps are ignored while
             // no callback is set.
             if(onSelectAddressInfo != null){
                 onSelectAddressInfo.onSelectAddressInfo(list.get(position));
             }
            }
        });
    }
    private int page = 1;
    /**
     * Lets the owner reset paging, for example back to 1 before a new keyword.
     */
    public void setPage(int page){
        this.page = page;
    }
    private String searchStr;
    // 记录搜索关键字和页码
    public void getData(String searchStr , int page){
        this.searchStr = searchStr;
        this.page = page;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Keeps the last keyword, so going from page 1 to 2 records the same searchStr with page
        // 2.
        page ++;
        getData(searchStr , page);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_address;
    }

    @Override
    public Object newP() {
        return null;
    }
    public interface onSelectAddressInfo{
        void onSelectAddressInfo(SelectAddressInfo addressInfo);
    }
    FriendAddressFragment.onSelectAddressInfo onSelectAddressInfo;
    public void setOnSelectAddressInfo(FriendAddressFragment.onSelectAddressInfo onSelectAddressInfo){
        this.onSelectAddressInfo = onSelectAddressInfo;
    }
}
