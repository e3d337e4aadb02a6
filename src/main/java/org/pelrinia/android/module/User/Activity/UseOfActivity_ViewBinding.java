/*
 * Connects UseOfActivity's annotated fields and its date-row click handler to views in the
 * inflated layout, and undoes the connection on unbind. The one-argument constructor looks the
 * views up under the window's decor view. Each lookup is required, so a missing id or a view of
 * the wrong type makes binding fail at once. The date row's view is kept in a field so unbind can
 * remove its listener.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class UseOfActivity_ViewBinding implements Unbinder {
    private UseOfActivity target;

    /**
     * Holds the date row so unbind can detach its click listener.
     */
    private View view2131300682;

    public UseOfActivity_ViewBinding(UseOfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UseOfActivity_ViewBinding(final UseOfActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.useOfDate = Utils.findRequiredViewAsType(source, R.id.use_of_date, "field 'useOfDate'", TextView.class);
        target.useOfRecyclerView = Utils.findRequiredViewAsType(source, R.id.use_of_recyclerView, "field 'useOfRecyclerView'", SuperRecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.use_of_date_lay, "method 'onClick'");
        view2131300682 = view;
        // Clicks pass through a debouncing listener before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UseOfActivity target = this.target;
        // A second unbind throws, since target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.useOfDate = null;
        target.useOfRecyclerView = null;
        target.loadingLayout = null;

        view2131300682.setOnClickListener(null);
        view2131300682 = null;
    }
}
