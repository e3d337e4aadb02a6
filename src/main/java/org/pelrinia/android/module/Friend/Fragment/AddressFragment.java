/*
 * Shows a search box over a paged list of address entries and keeps the current query text and
 * page number as the user types or scrolls. initData reads the "target_list" argument and then
 * wires the list, the editor-action listener and a text watcher, which all share the same list
 * instance with the adapter. Each text edit rebuilds the list from initList and resets paging, and
 * the keyboard search action clears the list and hides the keyboard. Callers can clear one entry's
 * selection by title, check whether GPS is on, or open the system location settings.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Friend.Adapter.SearchAddressFriendAdapter;
import org.pelrinia.android.module.Friend.Model.SelectAddressInfo;
import org.pelrinia.android.module.Friend.Model.TargetInfo;

public class AddressFragment extends XFragment implements TextView.OnEditorActionListener,SuperRecyclerView.LoadingListener{


    @BindView(R.id.address_search)
    EditText addressSearch;
    @BindView(R.id.address_recyclerView)
    SuperRecyclerView addressRecyclerView;
    private List<SelectAddressInfo> list;
    private SearchAddressFriendAdapter adapter;
    private double Latitude;
    private double Longitude;
    private String adCode;
    private List<TargetInfo> targetList;

    @Override
    public void initData(Bundle savedInstanceState) {
        list = new ArrayList<>();
        initList = new ArrayList<>();
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle; if the "target_list" key is absent, targetList is simply null.
        targetList = (List<TargetInfo>) getArguments().getSerializable("target_list");
        initView();
    }

    private void initView() {
        // The adapter is given the same list object that the text watcher, onEditorAction and
        // update_select mutate, so each of them only needs notifyDataSetChanged to redraw.
        adapter = new SearchAddressFriendAdapter(context,list);
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addressRecyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off and load-more is on, so scrolling to the end is the
        // gesture that reaches this fragment as onLoadMore.
        addressRecyclerView.setRefreshEnabled(false);
        addressRecyclerView.setLoadMoreEnabled(true);
        addressRecyclerView.setLoadingListener(this);
        addressSearch.setOnEditorActionListener(this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
// 添加输入框监听
        addressSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts from initList and page 1, so a new query never keeps rows
                // from the previous one. For example, typing "ab" and then deleting both letters
                // leaves list equal to initList, and only that empty case redraws the adapter;
                // non-empty text just stores searchStr.
                list.clear();
                list.addAll(initList);
                page = 1;
                if (s.length() > 0) {
                    searchStr = s.toString();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * 检查GPS是否打开
     *
     * @return ture 打开 false 没打开
     */
    public boolean getGpsStatus() {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // gps获取定位点
        boolean isGpsOk = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGpsOk) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 手动打开GPS
     */
    public void goToOpenGps() {
        // Opens the system location settings screen; nothing in this class is told when the user
        // comes back.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes only the search action; any other IME action returns false so
        // the editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            list.clear();
            // 隐藏键盘
            InputMethodManager imm = (InputMethodManager) addressSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // This uses the currently focused view's window token, so a view in the window must
            // hold focus when the search key is pressed.
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // 输入框为空时提示输入搜索内容
            if (TextUtils.isEmpty(addressSearch.getText().toString())) {
                // The list has already been cleared above, so an empty search leaves the list
                // empty and only shows the prompt.
                ToastView.toast(context, "请输入搜索内容");
            }
            return true;
        }
        return false;
    }

    /**
     * 取消标题与给定名称相同的地址的选中状态
     * @param addressName
     */
    public void update_select(String addressName) {
        // Only the first entry whose title equals addressName is deselected; addressName must be
        // non-null because equals is called on it, and nothing is redrawn when the list is empty.
        if(list != null && list.size() > 0){
            for(int i = 0 ; i < list.size() ;i++){
                if(addressName.equals(list.get(i).getTitle())){
                    list.get(i).setIsSelect(0);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_address;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Starts at 1, goes back to 1 on a text edit or refresh, and goes up by one on each load-more;
     * these callbacks change only this counter.
     */
    private int page = 1;
    private boolean isPermission;
    private String searchStr;
    onSelectListener onSelectListener;
    private List<SelectAddressInfo> initList;
    private String cityCode , default_address = "找附近道友";
    @Override
    public void onRefresh() {
        page = 1;
    }

    @Override
    public void onLoadMore() {
        page++;
    }
    /**
     * Stores a single callback; a later call replaces the earlier listener.
     */
    public void setOnSelectListener(AddressFragment.onSelectListener listener){
        this.onSelectListener = listener;
    }
    public interface onSelectListener{
        void onSelect(SelectAddressInfo info);
    }
}
