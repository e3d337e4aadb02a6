/*
 * Looks up the tab indicator, pager, save layout, save label and cancel layout of a
 * CreateTimeTodoActivity. Four of them are assigned to the activity's fields, and clicks on the
 * save and cancel layouts go to its onClick(View). unbind reverses this by clearing the fields and
 * listeners, and it may run only once per binding.
 */
package org.pelrinia.android.module.Timing.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ViewPager;

public class CreateTimeTodoActivity_ViewBinding implements Unbinder {
    private CreateTimeTodoActivity target;

    private View saveLayView;
    private View cancelLayView;

    public CreateTimeTodoActivity_ViewBinding(CreateTimeTodoActivity target) {
        // The one-argument form searches the activity window's decor view, so the activity's
        // layout must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public CreateTimeTodoActivity_ViewBinding(final CreateTimeTodoActivity target, View source) {
        this.target = target;

        View view;
        target.timeTodoTabLayout = Utils.findRequiredViewAsType(source, R.id.time_todo_tabLayout, "field 'timeTodoTabLayout'", MagicIndicator.class);
        target.timeTodoViewPager = Utils.findRequiredViewAsType(source, R.id.time_todo_viewPager, "field 'timeTodoViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.save_lay, "field 'saveLay' and method 'onClick'");
        target.saveLay = Utils.castView(view, R.id.save_lay, "field 'saveLay'", RelativeLayout.class);
        saveLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners pass the clicked view, so the activity's single onClick gets the
                // view for save and for cancel alike.
                target.onClick(p0);
            }
        });
        target.timeTodoSave = Utils.findRequiredViewAsType(source, R.id.time_todo_save, "field 'timeTodoSave'", TextView.class);
        // The cancel layout has no field on the activity; its view is kept here only so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.cancel_lay, "method 'onClick'");
        cancelLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateTimeTodoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeTodoTabLayout = null;
        target.timeTodoViewPager = null;
        target.saveLay = null;
        target.timeTodoSave = null;

        // Removing the listeners stops these views from calling into the activity after it has
        // been unbound.
        saveLayView.setOnClickListener(null);
        saveLayView = null;
        cancelLayView.setOnClickListener(null);
        cancelLayView = null;
    }
}
