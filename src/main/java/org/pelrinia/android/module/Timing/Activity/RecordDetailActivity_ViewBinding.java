/*
 * Connects RecordDetailActivity's annotated fields to views in its layout. The constructor looks
 * up the toolbar, the title text and the SuperRecyclerView under a root view and writes them into
 * the activity, and unbind sets those fields back to null. Binding must happen before the activity
 * uses the fields, and unbind may run only once.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class RecordDetailActivity_ViewBinding implements Unbinder {
    private RecordDetailActivity target;

    public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.recordDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_detail_recyclerView, "field 'recordDetailRecyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        RecordDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.recordDetailRecyclerView = null;
    }
}
