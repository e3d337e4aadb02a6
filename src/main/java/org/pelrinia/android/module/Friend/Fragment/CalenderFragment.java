/*
 * Loads a paged list of examinations through CalenderPresenter, twenty per request, and shows it
 * under an inflated header, or shows a no-data panel when the first page comes back empty. The
 * refresh and load-more callbacks set the page counter and call getData, and the results arrive in
 * setData, which replaces or appends rows and marks one as selected if it matches an entry in the
 * "target_list" argument. Tapping a row keeps exactly that row selected and passes it to the
 * registered listener, and update_select lets a caller clear a selection from outside. onApiError
 * undoes the page step and stops both loading spinners.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Adapter.CalenderAdapter;
import org.pelrinia.android.module.Friend.Model.ExaminationListBean;
import org.pelrinia.android.module.Friend.Model.ExaminationResult;
import org.pelrinia.android.module.Friend.Model.TargetInfo;
import org.pelrinia.android.module.Friend.Presenter.CalenderPresenter;
import org.melrodor.mvp.net.NetError;

public class CalenderFragment extends XFragment<CalenderPresenter> implements SuperRecyclerView.LoadingListener{


    @BindView(R.id.calender_recyclerView)
    SuperRecyclerView calenderRecyclerView;
    private List<ExaminationListBean> list;
    private CalenderAdapter adapter;
    private List<TargetInfo> targetList;
    @BindView(R.id.no_data_rl)
    RelativeLayout noDataRl;
    private CalenderHeaderViewHolder viewHolder;

    /**
     * Inflates the header layout with no parent and binds it to this holder; initView reads
     * headerView, so the holder must exist before initView runs.
     */
    public class CalenderHeaderViewHolder {
        private View headerView ;

        public CalenderHeaderViewHolder() {
            headerView = LayoutInflater.from(context).inflate(R.layout.calender_header, null);
            ButterKnife.bind(this , headerView);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewHolder = new CalenderHeaderViewHolder();
        list = new ArrayList<>();
        targetList = (List<TargetInfo>) getArguments().getSerializable("target_list");
        initView();
        // The first request is sent only after initView, because setData needs the adapter and the
        // recycler view to be set up already.
        getData();
    }

    private void getData(){
        Map<String, String> map = new HashMap<>();
        // Page and limit go as strings; with the fixed limit of "20", load-more on page 2 asks for
        // page 3 with the same size.
        map.put("page" , page+"");
        map.put("limit" , "20");
        getP().getExaminationList(getActivity(), map);
    }
    private void initView(){
        adapter = new CalenderAdapter(context , list);
        adapter.addHeaderView(viewHolder.headerView);
        calenderRecyclerView.setAdapter(adapter);
        calenderRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        calenderRecyclerView.setLoadMoreEnabled(true);
        calenderRecyclerView.setRefreshEnabled(true);
        calenderRecyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sets the flag to 1 on the tapped index and to 0 on every other row, so at most
                // one row is selected. The listener gets the row before its flag is set, and a
                // position outside the list clears all rows.
                for(int i = 0 ; i < list.size() ; i++){
                    if(position == i){
                        if(onSelectListener != null){
                            onSelectListener.onSelect(list.get(i));
                        }
                        list.get(i).setIsSelected(1);
                    }else{
                        list.get(i).setIsSelected(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setData(ExaminationResult data){
        // Page 1 replaces the current rows and later pages append to them.
        if(page == 1 && list.size() > 0){
            list.clear();
        }
        if(data.getResult() != null && data.getResult().size() > 0){
            if(targetList != null && targetList.size() > 0){
                boolean isSelect = false;
                // The outer loop stops at the first target that matches, so at most one result is
                // preselected per call. For example, with target ids [7, 9] and results with ids 9
                // and 7, only the row with id 7 is marked, because target 7 is checked first.
                for(int i = 0 ; i < targetList.size() &&!isSelect;i++){
                    TargetInfo info = targetList.get(i);
                    for(int j = 0 ; j < data.getResult().size() ; j++){
                        if(info.getId() == data.getResult().get(j).getExamination_id()){
                            data.getResult().get(j).setIsSelected(1);
                            isSelect = true;
                            break;
                        }
                    }
                }
            }
            calenderRecyclerView.setVisibility(View.VISIBLE);
            noDataRl.setVisibility(View.GONE);
            list.addAll(data.getResult());
            adapter.notifyDataSetChanged();
        }else{
            // An empty later page leaves the rows already shown; only an empty first page switches
            // to the no-data panel.
            if(page == 1){
                calenderRecyclerView.setVisibility(View.GONE);
                noDataRl.setVisibility(View.VISIBLE);
            }
        }
        // Both spinners are stopped on every response, whether the page had rows or not.
        calenderRecyclerView.completeLoadMore();
        calenderRecyclerView.completeRefresh();
    }


    /**
     * Only targets of type 4 are compared, and the search stops after the first matching row. The
     * adapter is redrawn even when nothing matched, as long as targetInfos is non-empty.
     */
    public void update_select(List<TargetInfo> targetInfos) {
        if(targetInfos != null && targetInfos.size() > 0){
            boolean isSelect = false;
            for(int i = 0 ; i < targetInfos.size() &&!isSelect;i++){
                TargetInfo info = targetInfos.get(i);
                if(info.getType() == 4){
                    for(int j = 0 ; j < list.size() ; j++){
                        if(info.getId() == list.get(j).getExamination_id()){
                            list.get(j).setIsSelected(0);
                            isSelect = true;
                            break;
                        }
                    }
                }

            }
            adapter.notifyDataSetChanged();
        }
    }
    private int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_calender;
    }

    @Override
    public CalenderPresenter newP() {
        return new CalenderPresenter();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes setData clear the old rows when the reply arrives.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is stepped before the request, so getData sends the next page number.
        page++;
        getData();
    }
    public void setOnSelectListener(CalenderFragment.onSelectListener listener){
        this.onSelectListener = listener;
    }
    onSelectListener onSelectListener;
    public interface onSelectListener{
        void onSelect(ExaminationListBean info);
    }
    /**
     * This also runs after a failed refresh, where page drops from 1 to 0, so the next load-more
     * asks for page 1 again.
     */
    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // The failed page is requested again on the next load-more, which the spinners no longer
        // hold back.
        page--;
        calenderRecyclerView.completeLoadMore();
        calenderRecyclerView.completeRefresh();
    }
}
