/*
 * Assigns VipAgreementActivity's title TextView, Toolbar and WebView by looking up their ids, and
 * nulls all three again on unbind.
 */
package org.pelrinia.android.module.Vip.Fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class VipAgreementActivity_ViewBinding implements Unbinder {
    private VipAgreementActivity target;

    /**
     * The one-argument form searches the activity's decor view, so the views are found only after
     * the content layout has been set. Otherwise the required lookups throw.
     */
    public VipAgreementActivity_ViewBinding(VipAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VipAgreementActivity_ViewBinding(VipAgreementActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so renaming or
        // retyping a view in the layout breaks binding at once.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    }

    @Override
    public void unbind() {
        VipAgreementActivity target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.mToolbar = null;
        target.web = null;
    }
}
