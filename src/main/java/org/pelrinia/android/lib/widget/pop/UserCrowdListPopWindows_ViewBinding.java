/*
 * Generated view binding for UserCrowdListPopWindows. The constructor looks up each bound view in
 * the popup's inflated layout, assigns it to the matching field of the target, and routes clicks
 * on the close image and the content layout to target.onClick. unbind reverses this by clearing
 * the fields and listeners, and it can run only once.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.pelrinia.android.R;

public class UserCrowdListPopWindows_ViewBinding implements Unbinder {
    /**
     * The popup being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private UserCrowdListPopWindows target;

    private View view2131299109;

    private View view2131300696;

    @UiThread
    public UserCrowdListPopWindows_ViewBinding(UserCrowdListPopWindows target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class, so a layout change that drops one of these ids fails at bind time.
        target.relationExamSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_crowd_superRecyclerView, "field 'relationExamSuperRecyclerView'", SuperRecyclerView.class);
        target.timingModeLay = Utils.findRequiredViewAsType(source, R.id.timing_mode_lay, "field 'timingModeLay'", FrameLayout.class);
        target.relationExamAddBtn = Utils.findRequiredViewAsType(source, R.id.user_crowd_add_btn, "field 'relationExamAddBtn'", TextView.class);
        target.relationExamNoDate = Utils.findRequiredViewAsType(source, R.id.user_crowd_no_date, "field 'relationExamNoDate'", LinearLayout.class);
        view2131299109 = Utils.findRequiredView(source, R.id.pop_close_img, "method 'onClick'");
        // The debouncing listener filters rapid repeat clicks before forwarding the view to
        // onClick, which tells the two sources apart by id.
        view2131299109.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131300696 = Utils.findRequiredView(source, R.id.user_crowd_content_lay, "method 'onClick'");
        view2131300696.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCrowdListPopWindows target = this.target;
        // A second unbind fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relationExamSuperRecyclerView = null;
        target.timingModeLay = null;
        target.relationExamAddBtn = null;
        target.relationExamNoDate = null;

        view2131299109.setOnClickListener(null);
        view2131299109 = null;
        view2131300696.setOnClickListener(null);
        view2131300696 = null;
    }
}
