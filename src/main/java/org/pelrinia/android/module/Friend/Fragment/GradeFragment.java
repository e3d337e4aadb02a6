/*
 * Shows grade sections, each with child categories, in a vertical RecyclerView and keeps at most
 * one child marked as selected. initData reads the "target_list" argument, builds the adapter and
 * asks the presenter for the grade list, which is delivered through setData. setData pre-marks a
 * child that matches a passed TargetInfo before appending the sections. A tap marks the tapped
 * child, unmarks all others and reports the section and child to the registered listener.
 * update_select unmarks a child again. Every change edits the list the adapter shares and then
 * calls notifyDataSetChanged.
 */
package org.pelrinia.android.module.Friend.Fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Friend.Adapter.SelectGradeAdapter;
import org.pelrinia.android.module.Friend.Model.TargetInfo;
import org.pelrinia.android.module.Friend.Presenter.GradePresenter;
import org.pelrinia.android.module.User.Model.SelectGardeCate;
import org.pelrinia.android.module.User.Model.SelectGardeSec;

public class GradeFragment extends XFragment<GradePresenter> {

    @BindView(R.id.select_garde_recyclerview)
    RecyclerView selectGradeRecyclerView;

    private SelectGradeAdapter adapter;
    /**
     * Backing list that is handed to the adapter; it is only filled or edited in place and never
     * reassigned, so the adapter always sees the current items.
     */
    private List<SelectGardeSec> list;
    onSelectListener onSelectListener;

    /**
     * Set once setData finds a matching child and reset only in initData, so it ends all further
     * matching in this and any later setData call.
     */
    private boolean isBreak;

    private List<TargetInfo> targetList;

    @Override
    public void initData(Bundle savedInstanceState) {
        list = new ArrayList<>();
        isBreak = false;

        // getArguments() must not be null; a missing "target_list" key yields null, which setData
        // and the marking loops accept.
        targetList = (List<TargetInfo>) getArguments().getSerializable("target_list");

        // The adapter must exist before the presenter request, because setData calls
        // notifyDataSetChanged on it.
        initView();

        getP().getGardeList(context);
    }

    private void initView() {
        adapter = new SelectGradeAdapter(context, list);
        selectGradeRecyclerView.setAdapter(adapter);

        selectGradeRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnSelectListener(new SelectGradeAdapter.onSelectListener() {
            @Override
            public void onSelect(int groupPosition, int childPosition) {
                // Walks every section: in the tapped section the child at childPosition gets
                // isSelect 1 and its siblings 0, and every child of every other section gets 0.
                // For example, a tap at (1, 2) clears all of section 0, clears children 0 and 1 of
                // section 1 and marks child 2.
                for (int i = 0; i < list.size(); i++) {
                    if (i == groupPosition){
                        for (int j = 0; j < list.get(i).getSon().size(); j++) {
                            if (j == childPosition){
                                if (onSelectListener != null){
                                    // The listener is told about the tapped child before its flag
                                    // is set, and only when a listener is registered.
                                    onSelectListener.onSelect(list.get(i), list.get(i).getSon().get(j));
                                }

                                list.get(i).getSon().get(j).setIsSelect(1);

                            }else {
                                list.get(i).getSon().get(j).setIsSelect(0);
                            }
                        }
                    }else {
                        for (int j = 0; j < list.get(i).getSon().size(); j++) {
                            list.get(i).getSon().get(j).setIsSelect(0);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Callback that receives the section and the chosen child within it.
     */
    public interface onSelectListener{
        void onSelect(SelectGardeSec sec, SelectGardeCate cate);
    }

    public void setData(List<SelectGardeSec> gardeList){
        // A null or empty result leaves the current list and view unchanged.
        if (gardeList != null && gardeList.size()>0){

            if (targetList != null && targetList.size()>0){
                for (int i = 0; i < targetList.size(); i++) {
                    if (! isBreak){
                        TargetInfo targetInfo = targetList.get(i);
                        for (int j = 0; j < gardeList.size(); j++) {
                            if (! isBreak){
                                SelectGardeSec select = gardeList.get(j);
                                // A target only matches within the section whose id equals its
                                // section id.
                                if (targetInfo.getSecId() == select.getId() ){

                                    for (SelectGardeCate cate : select.getSon()) {

                                        // The first child whose id equals the target's id is
                                        // marked, and isBreak then ends the child loop and both
                                        // outer loops. With targets (section 2, child 7) and
                                        // (section 3, child 9), only child 7 of section 2 gets
                                        // marked.
                                        if (targetInfo.getId() == cate.getId()  ){
                                            cate.setIsSelect(1);
                                            isBreak = true;
                                            break;
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }

            // Sections are appended, not replacing earlier ones, after their flags have been set
            // on the incoming objects.
            list.addAll(gardeList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unmarks the first child that matches any entry of targetList, using the same
     * section-then-child matching as setData. The local isBreak keeps each call independent of the
     * field. A null or empty list does nothing, not even a refresh.
     */
    public void update_select(List<TargetInfo> targetList){
        if (targetList != null && targetList.size()>0){
            boolean isBreak = false;
            for (int i = 0; i < targetList.size(); i++) {
                if (! isBreak){
                    TargetInfo targetInfo = targetList.get(i);
                    for (int j = 0; j < list.size(); j++) {
                        if (! isBreak){
                            SelectGardeSec select = list.get(j);
                            if (targetInfo.getSecId() == select.getId() ){

                                for (SelectGardeCate cate : select.getSon()) {

                                    if (targetInfo.getId() == cate.getId()  ){
                                        cate.setIsSelect(0);
                                        isBreak = true;
                                        break;
                                    }
                                }

                            }
                        }
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public GradePresenter newP() {
        return new GradePresenter();
    }


    /**
     * Passing null is allowed; the tap handler checks for a listener before calling it.
     */
    public void setOnSelectListener(onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grade;
    }
}
