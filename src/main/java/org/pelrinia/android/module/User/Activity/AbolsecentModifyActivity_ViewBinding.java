/*
 * Binds AbolsecentModifyActivity's views and wires its clicks. The constructor writes each
 * required view into the activity's fields. For the submit button and the forgot-password row it
 * also keeps the view and installs a DebouncingOnClickListener that forwards to target.onClick.
 * unbind clears the fields, detaches those two listeners and drops the kept views; it works only
 * once, and a second call throws IllegalStateException.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jyn.vcview.YouthVerificationCodeView;

import org.pelrinia.android.R;

public class AbolsecentModifyActivity_ViewBinding implements Unbinder {
    private AbolsecentModifyActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's own field reference has
     * been nulled.
     */
    private View abolescentModifyBtView;

    private View modifyModifyLlView;

    public AbolsecentModifyActivity_ViewBinding(AbolsecentModifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AbolsecentModifyActivity_ViewBinding(final AbolsecentModifyActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.abolescentModifyTv = Utils.findRequiredViewAsType(source, R.id.abolescent_modify_tv, "field 'abolescentModifyTv'", YouthVerificationCodeView.class);
        // Lookup and type check are split between findRequiredView and castView, so the same view
        // instance receives both the field and the listener.
        view = Utils.findRequiredView(source, R.id.abolescent_modify_bt, "field 'abolescentModifyBt' and method 'onClick'");
        target.abolescentModifyBt = Utils.castView(view, R.id.abolescent_modify_bt, "field 'abolescentModifyBt'", TextView.class);
        abolescentModifyBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The listener captures the final target, so clicks keep reaching the activity
                // after this.target is cleared until unbind detaches them.
                target.onClick(clicked);
            }
        });
        target.modifyModifyTv = Utils.findRequiredViewAsType(source, R.id.modify_modify_tv, "field 'modifyModifyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.modify_modify_ll, "field 'modifyModifyLl' and method 'onClick'");
        target.modifyModifyLl = Utils.castView(view, R.id.modify_modify_ll, "field 'modifyModifyLl'", LinearLayout.class);
        modifyModifyLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AbolsecentModifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.abolescentModifyTv = null;
        target.abolescentModifyBt = null;
        target.modifyModifyTv = null;
        target.modifyModifyLl = null;

        // Detaching is needed because the listeners hold the captured target; without it the views
        // would still call the activity after unbind.
        abolescentModifyBtView.setOnClickListener(null);
        abolescentModifyBtView = null;
        modifyModifyLlView.setOnClickListener(null);
        modifyModifyLlView = null;
    }
}
