/*
 * Binds the login button of a view tree to WelcomeFragment by storing it in the fragment's field
 * and sending its clicks to onClick; unbind undoes both.
 */
package org.pelrinia.android.module.Start.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
    private WelcomeFragment target;

    private View loginBtnView;

    public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the tree, and the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        WelcomeFragment target = this.target;
        // A binding can be cleared once; a second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginBtn = null;

        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
    }
}
