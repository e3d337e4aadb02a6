/*
 * Looks up the toolbar, title, record list and no-data layout in a view tree and assigns them to
 * an OldRecordActivity's fields; unbind sets them back to null and can run only once.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class OldRecordActivity_ViewBinding implements Unbinder {
    private OldRecordActivity target;

    public OldRecordActivity_ViewBinding(OldRecordActivity target) {
        // With only the activity given, the search runs over its window's decor view, which holds
        // the activity's content once its layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public OldRecordActivity_ViewBinding(OldRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // quoted field name is used in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.oldRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.old_record_recyclerView, "field 'oldRecordRecyclerView'", RecyclerView.class);
        target.noDataRl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'noDataRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OldRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.oldRecordRecyclerView = null;
        target.noDataRl = null;
    }
}
