/*
 * Lists exams in a load-more list and hands a tapped exam to a registered listener. The list fills
 * only when a caller invokes getData with a year and a title. The presenter answers through
 * setData or onApiError, and onLoadMore repeats the last year and title for the next page.
 * Pull-to-refresh is off, so the rows only grow until a new getData call with page 1 replaces
 * them.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.os.Bundle;
import android.util.Log;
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
import org.pelrinia.android.module.Friend.Adapter.CalenderAdapter;
import org.pelrinia.android.module.Friend.Model.ExaminationListBean;
import org.pelrinia.android.module.Friend.Model.ExaminationResult;
import org.pelrinia.android.module.Friend.Presenter.FriendExamListPresenter;
import org.melrodor.mvp.net.NetError;

public class FriendExamFragment extends XFragment<FriendExamListPresenter> implements SuperRecyclerView.LoadingListener {

    private CalenderAdapter adapter;
    private List<ExaminationListBean> list;

    @BindView(R.id.exam_recyclerView)
    SuperRecyclerView examRecyclerView;

    private String year;
    private String title;
    private int page = 1;
    /**
     * Optional receiver for taps. While it is null, taps do nothing.
     */
    onSelectExamInfo onSelectExamInfo;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_exam;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        list = new ArrayList<>();
        initView();
    }

    private void initView() {

        adapter = new CalenderAdapter(context, list);
        examRecyclerView.setAdapter(adapter);
        examRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        examRecyclerView.setRefreshEnabled(false);
        examRecyclerView.setLoadMoreEnabled(true);
        examRecyclerView.setLoadingListener(this);

        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (onSelectExamInfo != null) {
                    // The adapter has no header here, so position indexes list directly.
                    onSelectExamInfo.onSelectExamInfo(list.get(position));
                }
            }
        });

    }

    /**
     * Stores year, title and page for onLoadMore, so a caller must invoke this once before the
     * user loads more. Each request asks for 30 rows.
     */
    public void getData(String year, String title, int page) {
        this.year = year;
        this.title = title;
        this.page = page;
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("limit", "30");
        map.put("year", year);
        map.put("title", title);
        Log.e("ddddddd", "getData: " + year + "--->" + title);
        getP().getExamList(context, map);
    }

    public void setData(ExaminationResult result) {

        // Page 1 replaces the rows and later pages add to them. An empty or null answer keeps the
        // rows, yet still notifies the adapter and stops the spinner.
        if (page == 1) {
            if (!list.isEmpty()) {
                list.clear();
            }
        }
        if (result.getResult() != null && result.getResult().size() > 0) {
            list.addAll(result.getResult());
        }
        adapter.notifyDataSetChanged();
        examRecyclerView.completeLoadMore();
    }

    /**
     * A failure leaves the rows as they are and stops the spinner. The failed page is taken back,
     * so the next load-more asks for it again.
     */
    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        // Lowered even from page 1. A failed first page leaves 0, so the next load-more asks for
        // page 1 again, which then clears and refills the list.
        page--;
        examRecyclerView.completeLoadMore();
    }

    @Override
    public FriendExamListPresenter newP() {
        return new FriendExamListPresenter();
    }


    public void setOnSelectExamInfo(FriendExamFragment.onSelectExamInfo onSelectExamInfo) {
        this.onSelectExamInfo = onSelectExamInfo;
    }

    public interface onSelectExamInfo {
        void onSelectExamInfo(ExaminationListBean bean);
    }

    /**
     * Refresh is turned off in initView, so this is left empty.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Moves to the next page using the year and title from the last getData call.
        page++;
        getData(year, title, page);


    }
}
