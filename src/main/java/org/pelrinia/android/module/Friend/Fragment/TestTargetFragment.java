/*
 * Shows test targets in a three-column grid and lets at most three be selected at once. initData
 * reads the "target_list" argument, builds the adapter and requests the targets, which are
 * delivered through setData. setData pre-selects every target whose TargetInfo has type 5 and a
 * matching id. The ids of selected items are kept in a set whose size enforces the cap: a tap adds
 * an id and tells the listener, and update_select removes one again.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Friend.Adapter.TargetAdapter;
import org.pelrinia.android.module.Friend.Model.TargetInfo;
import org.pelrinia.android.module.Friend.Presenter.TestTargetPresenter;
import org.pelrinia.android.module.User.Model.TestTargetList;
import org.pelrinia.android.module.User.Model.TestTargetResult;

public class TestTargetFragment extends XFragment<TestTargetPresenter> {

    @BindView(R.id.target_recyclerView)
    RecyclerView targetRecyclerView;

    private TargetAdapter adapter;
    private List<TestTargetList> list;
    onSelectListener onSelectListener;

    private int selectNum;
    /**
     * Ids of the selected items. As a HashSet it ignores an id that is already present, so
     * selecting the same item twice does not use up a slot.
     */
    private Set<Integer> set;

    private List<TargetInfo> targetList;

    @Override
    public void initData(Bundle savedInstanceState) {
        list = new ArrayList<>();
        set = new HashSet<>();

        targetList = (List<TargetInfo>) getArguments().getSerializable("target_list");

        initView();

        getData();
    }

    private void initView() {
        adapter = new TargetAdapter(context, list);
        targetRecyclerView.setAdapter(adapter);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        targetRecyclerView.setLayoutManager(layoutManager);

        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Once three ids are held, every tap is refused, even a tap on an item that is
                // already selected. The toast shows at most once per 2000 ms: after a toast at
                // t=0, a tap at 1500 ms is ignored silently and one at 2500 ms toasts again.
                if (set.size() == 3){

                    if ( (System.currentTimeMillis() - lastTipTime) < 2000){
                        return;
                    }

                    lastTipTime = System.currentTimeMillis();

                    ToastView.toast(context, "最多同时选择3项！");

                    return;
                }

                position++;
                // Selects the list entry whose index equals the shifted position; if no index
                // matches, nothing is selected but the grid is still refreshed.
                for (int i = 0; i < list.size(); i++) {
                    if (position == i){
                        set.add(list.get(i).getId());

                        list.get(i).setIsSelect(1);

                        if (onSelectListener != null){
                            onSelectListener.onSelect(list.get(i));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Starts at 0, so the first refused tap always shows the toast.
     */
    private long lastTipTime;

    private void getData() {
        getP().getTestTargetList(context);
    }

    public void setData(TestTargetResult bean){
        // A null or empty result is ignored.
        if (bean.getResult() != null && bean.getResult().size()>0){


            selectNum = 0;

            if (targetList != null && targetList.size()>0){
                for (int i = 0; i < targetList.size(); i++) {
                    TargetInfo targetInfo = targetList.get(i);
                    // Only type 5 entries count; for each, the first result with the same id is
                    // marked and its id added to the set, so pre-selections count toward the cap
                    // of three.
                    if (targetInfo.getType() == 5){

                        for (int j = 0; j < bean.getResult().size(); j++) {
                            if (targetInfo.getId() == bean.getResult().get(j).getId()){

                                bean.getResult().get(j).setIsSelect(1);
                                set.add(targetInfo.getId());
                                break;
                            }
                        }

                    }
                }
            }

            // Results are appended after marking, not replacing earlier ones.
            list.addAll(bean.getResult());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the first item with this id and removes the id from the set, which frees a slot under
     * the cap. The listener is not called. An unknown id changes nothing, but the grid is still
     * refreshed.
     */
    public void update_select(int id){
        for (int i = 0; i < list.size(); i++) {
            if (id == list.get(i).getId()){
                set.remove(id);

                list.get(i).setIsSelect(0);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public TestTargetPresenter newP() {
        return new TestTargetPresenter();
    }

    public interface onSelectListener{
        void onSelect(TestTargetList testTargetList);
    }

    public void setOnSelectListener(onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test_target;
    }
}
