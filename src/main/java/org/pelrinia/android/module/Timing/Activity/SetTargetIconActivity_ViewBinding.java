/*
 * Binds SetTargetIconActivity's six view fields by id under a root view: the toolbar, the title,
 * both icon grids and two containers. unbind clears them again. A missing id or a view of another
 * type makes the lookup throw, so the layout must contain all six views.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class SetTargetIconActivity_ViewBinding implements Unbinder {
    private SetTargetIconActivity target;

    public SetTargetIconActivity_ViewBinding(SetTargetIconActivity target) {
        // The decor view is the lookup root, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    public SetTargetIconActivity_ViewBinding(SetTargetIconActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.noVipIconRecyclerView = Utils.findRequiredViewAsType(source, R.id.set_target_icon_recyclerView, "field 'noVipIconRecyclerView'", RecyclerView.class);
        target.timeTodoLay = Utils.findRequiredViewAsType(source, R.id.time_todo_lay, "field 'timeTodoLay'", LinearLayout.class);
        target.vipIconLl = Utils.findRequiredViewAsType(source, R.id.vip_icon_ll, "field 'vipIconLl'", LinearLayout.class);
        target.vipIconRecyclerView = Utils.findRequiredViewAsType(source, R.id.vip_icon_recyclerView, "field 'vipIconRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SetTargetIconActivity target = this.target;
        // A second unbind throws, because the first call already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views, so they can be released
        // with the layout.
        target.toolbar = null;
        target.toolbarTitle = null;
        target.noVipIconRecyclerView = null;
        target.timeTodoLay = null;
        target.vipIconLl = null;
        target.vipIconRecyclerView = null;
    }
}
