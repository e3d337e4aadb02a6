/*
 * Attaches ButterKnife debouncing click listeners to the close, add and search rows of
 * CreateOrAddCrowdPopWindows, each forwarding to its onClick, and detaches them in unbind. No
 * views are stored on the popup, because it declares no bound fields.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class CreateOrAddCrowdPopWindows_ViewBinding implements Unbinder {
    private CreateOrAddCrowdPopWindows target;
    private View crowdCloseView;
    private View addCrowdLlView;
    private View searchCrowdLlView;

    public CreateOrAddCrowdPopWindows_ViewBinding(CreateOrAddCrowdPopWindows target, View source) {
        this.target = target;

        // findRequiredView fails when the inflated layout lacks the id, so all three rows must
        // exist in that layout.
        View view = Utils.findRequiredView(source, R.id.crowd_close, "method 'onClick'");
        crowdCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_crowd_ll, "method 'onClick'");
        addCrowdLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_crowd_ll, "method 'onClick'");
        searchCrowdLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateOrAddCrowdPopWindows target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners releases the references that the anonymous listeners hold to the
        // popup.
        crowdCloseView.setOnClickListener(null);
        crowdCloseView = null;
        addCrowdLlView.setOnClickListener(null);
        addCrowdLlView = null;
        searchCrowdLlView.setOnClickListener(null);
        searchCrowdLlView = null;
    }
}
