package org.pelrinia.android.module.Timing.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.pelrinia.android.R;

public class TimingTodoFragment_ViewBinding implements Unbinder {
    private TimingTodoFragment target;

    private View view7f0903d6;

    public TimingTodoFragment_ViewBinding(final TimingTodoFragment target, View source) {
        this.target = target;

        View view;
        // The create layout is looked up once, then type-checked for the createTodoLay field and
        // kept in view7f0903d6 so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.create_time_todo_lay, "field 'createTodoLay' and method 'onClick'");
        target.createTodoLay = Utils.castView(view, R.id.create_time_todo_lay, "field 'createTodoLay'", LinearLayout.class);
        view7f0903d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // refreshLayout must be a SmartRefreshLayout in the layout at this id, or the type check
        // throws while the fragment is being bound.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.timeTodoRecyclerView = Utils.findRequiredViewAsType(source, R.id.time_todo_recyclerView, "field 'timeTodoRecyclerView'", RecyclerView.class);
        target.notPlanRl = Utils.findRequiredViewAsType(source, R.id.not_plan_rl, "field 'notPlanRl'", RelativeLayout.class);
        target.timeTodoImg = Utils.findRequiredViewAsType(source, R.id.time_todo_img, "field 'timeTodoImg'", ImageView.class);
        target.timeTodoTv = Utils.findRequiredViewAsType(source, R.id.time_todo_tv, "field 'timeTodoTv'", TextView.class);
        target.timePlanListRl = Utils.findRequiredViewAsType(source, R.id.time_plan_list_rl, "field 'timePlanListRl'", RelativeLayout.class);
    }

    /**
     * Must follow the constructor and run at most once. It clears the fragment's fields, then
     * detaches the create button's listener, which holds the captured fragment.
     */
    @Override
    public void unbind() {
        TimingTodoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.createTodoLay = null;
        target.refreshLayout = null;
        target.timeTodoRecyclerView = null;
        target.notPlanRl = null;
        target.timeTodoImg = null;
        target.timeTodoTv = null;
        target.timePlanListRl = null;

        // Until this listener is cleared, the create button keeps the fragment reachable through
        // the anonymous listener.
        view7f0903d6.setOnClickListener(null);
        view7f0903d6 = null;
    }
}
