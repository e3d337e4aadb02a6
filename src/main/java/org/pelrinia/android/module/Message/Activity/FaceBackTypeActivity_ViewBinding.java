/*
 * Binds FaceBackTypeActivity's title text, toolbar and recycler view by id from a root view, by
 * default the window's decor view. No click listeners are attached, and unbind clears the three
 * fields once, throwing if called a second time.
 */
package org.pelrinia.android.module.Message.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class FaceBackTypeActivity_ViewBinding implements Unbinder {
    private FaceBackTypeActivity target;

    public FaceBackTypeActivity_ViewBinding(FaceBackTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FaceBackTypeActivity_ViewBinding(FaceBackTypeActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the root, so a layout missing any of these
        // views fails at bind time.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.faceBackTypeRecyclerview = Utils.findRequiredViewAsType(source, R.id.face_back_type_recyclerview, "field 'faceBackTypeRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FaceBackTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.mToolbar = null;
        target.faceBackTypeRecyclerview = null;
    }
}
