/*
 * Connects the three views of NotFriendslWindows' layout to its fields, routes their clicks to
 * onViewClicked, and undoes that wiring on unbind. For each id, the constructor looks the view up
 * in the source view, casts it to the field's type, keeps it so its listener can be cleared later,
 * and installs a debouncing click listener. unbind may run only once, because it clears the target
 * reference first.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class NotFriendslWindows_ViewBinding implements Unbinder {
    private NotFriendslWindows target;

    private View reportPopView;
    private View reportDissView;
    private View popPersonCneterLayView;

    public NotFriendslWindows_ViewBinding(NotFriendslWindows target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent from the inflated
        // layout, so a layout change that drops an id shows up at bind time rather than on first
        // click.
        view = Utils.findRequiredView(source, R.id.report_pop, "field 'reportPop' and method 'onViewClicked'");
        target.reportPop = Utils.castView(view, R.id.report_pop, "field 'reportPop'", TextView.class);
        reportPopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_diss, "field 'reportDiss' and method 'onViewClicked'");
        target.reportDiss = Utils.castView(view, R.id.report_diss, "field 'reportDiss'", TextView.class);
        reportDissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pop_person_cneter_lay, "field 'popPersonCneterLay' and method 'onViewClicked'");
        target.popPersonCneterLay = Utils.castView(view, R.id.pop_person_cneter_lay, "field 'popPersonCneterLay'", FrameLayout.class);
        popPersonCneterLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NotFriendslWindows target = this.target;
        // The target is copied into a local before the field is cleared, so its view fields can
        // still be nulled below, and a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reportPop = null;
        target.reportDiss = null;
        target.popPersonCneterLay = null;

        reportPopView.setOnClickListener(null);
        reportPopView = null;
        reportDissView.setOnClickListener(null);
        reportDissView = null;
        popPersonCneterLayView.setOnClickListener(null);
        popPersonCneterLayView = null;
    }
}
