/*
 * Feeds an autocomplete dropdown whose single row is a scrollable, paginated list of suggestion
 * strings. getCount reports one row whenever data is non-empty. getView builds that row as a
 * SuperRecyclerView over the same data list through AutoSimpleAdapter. Scrolling to the end calls
 * onLoadMore, which requests the next page of users for searchStr, appends nicknames or identity
 * numbers to data, and refreshes the dropdown. The filter only swaps in a copy of data, and a
 * click on an inner item passes the chosen string up to onClickItemListener.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Friend.Model.FindUserInfoResult;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class AutoCompleteAdapter extends BaseAdapter implements Filterable, SuperRecyclerView.LoadingListener {
    onClickItemListener onClickItemListener;


    private Context context;

    private List<String> data;

    /**
     * Last page loaded. It starts at 1, so the first load-more asks for page 2, and it is rolled
     * back when a request fails.
     */
    private int page=1;

    private String searchStr;

    /**
     * A value of 1 searches by nickname; any other value searches by identity number, both in the
     * request key and in the string appended to data.
     */
    private int type;



    public AutoCompleteAdapter(Context context, List<String> data,int type) {
        this.context = context;
        this.data = data;
        this.type=type;
    }


    /**
     * Sets the query text that onLoadMore sends; until this is called the value is null.
     */
    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }


    // 整个结果列表作为下拉框中的一项显示
    @Override
    public int getCount() {
        if (this.data != null && this.data.size() > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // While getCount returns at most 1, only position 0 is requested, so this gives the first
        // suggestion.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view and inner list are built on every call, with no convertView reuse, so a
        // redraw after notifyDataSetChanged rebuilds the inner list over whatever data holds at
        // that moment.
        View view = LayoutInflater.from(context).inflate(R.layout.auto_complete_item, null);

        SuperRecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        AutoSimpleAdapter autoSimpleAdapter = new AutoSimpleAdapter(context, data);

        recyclerView.setAdapter(autoSimpleAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setRefreshEnabled(false);

        recyclerView.setLoadMoreEnabled(true);

        // Reaching the end of the inner list calls back into onLoadMore on this adapter.
        recyclerView.setLoadingListener(this);

        autoSimpleAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (onClickItemListener != null) {
                    // The inner position indexes data directly, so the callback receives the
                    // string shown in that row.
                    onClickItemListener.onItemClick(view, data.get(position));
                }
            }
        });

        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // No matching is done: any non-empty constraint yields a copy of the whole list.
                // An empty one leaves values null, so publishResults keeps the current list.
                if (!TextUtils.isEmpty((CharSequence) constraint) && data != null && data.size() > 0) {
                    List<String> searchData = new ArrayList<>(data);
                    filterResults.count = searchData.size();
                    filterResults.values = searchData;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results.values != null) {
                    data = (List<String>) results.values;
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Example: after one earlier success page is 2, so this request asks for page 3 with 10
        // results per page.
        page++;

        Map<String, String> map = new HashMap<>();

        map.put("page",page+"");

        map.put("limit","10");

        if (type==1){
            map.put("keywords",searchStr);
        }else{
            map.put("identity_nums",searchStr);
        }

        // The request passes through XApi's transformer and scheduler, and the subscriber below
        // handles the result.
        Api.getService(context).getUserByKey(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<FindUserInfoResult>(context) {
                    @Override
                    public void onNext(FindUserInfoResult findUserInfoResult) {
                        // A null or empty result adds nothing but still triggers a refresh.
                        if (findUserInfoResult.getResult()!=null&&findUserInfoResult.getResult().size()>0){
                            for (int i = 0; i <findUserInfoResult.getResult().size() ; i++) {
                                if (type==1){
                                    data.add(findUserInfoResult.getResult().get(i).getNickname());
                                }else{
                                    data.add(findUserInfoResult.getResult().get(i).getIdentity_nums());
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Undoes the increment so the next load-more asks for the same page again.
                        page--;
                    }
                });

    }

    public void setOnClickItemListener(AutoCompleteAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface onClickItemListener {
        void onItemClick(View view, String str);
    }
}
