/*
 * Connects the activity's view fields and click handling to the inflated layout. The constructor
 * looks up each view by id, assigns it to a field of the activity, and attaches debouncing click
 * listeners to the submit button and the VIP row. Both listeners forward to onViewClicked. The two
 * clickable views are kept so unbind can detach their listeners after clearing the target and its
 * fields.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
    private EditUserInfoActivity target;

    private View submitView;
    private View idVipView;

    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_tltle, "field 'mTitle'", TextView.class);
        // Throws if the layout lacks this id, so a layout change that drops a bound view fails at
        // bind time.
        View submit = Utils.findRequiredView(source, R.id.edit_userinfo_submit, "field 'editUserinfoSubmit' and method 'onViewClicked'");
        target.editUserinfoSubmit = Utils.castView(submit,
                R.id.edit_userinfo_submit, "field 'editUserinfoSubmit'", TextView.class);
        submitView = submit;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, in
        // addition to any filtering done by the aspect there.
        submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_toolbar, "field 'mToolbar'", Toolbar.class);
        target.editUserinfoInfo = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_info, "field 'editUserinfoInfo'", EditText.class);
        target.editUserinfoHint = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_hint, "field 'editUserinfoHint'", TextView.class);
        View vip=Utils.findRequiredView(source, R.id.edit_userinfo_id_vip, "field 'editUserinfoIdVip' and method 'onViewClicked'");
        target.editUserinfoIdVip = Utils.castView(vip,R.id.edit_userinfo_id_vip, "field 'editUserinfoIdVip'", LinearLayout.class);
        idVipView = vip;
        vip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        EditUserInfoActivity target = this.target;
        // target is nulled first, so a second unbind call throws instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.editUserinfoSubmit = null;
        target.mToolbar = null;
        target.editUserinfoInfo = null;
        target.editUserinfoHint = null;
        target.editUserinfoIdVip = null;

        // Detaching the listeners drops their references to the target activity, so those views no
        // longer keep the activity reachable.
        submitView.setOnClickListener(null);
        submitView = null;
        idVipView.setOnClickListener(null);
        idVipView = null;
    }
}
