/*
 * Connects VipCodeActivity's seven annotated view fields and its click handler to the inflated
 * layout, and releases them on unbind. Three views are both fields and click targets: the rule
 * text, the captcha image and the submit button. Each is found once, cast to its field type and
 * given a listener that forwards to onViewClicked. Each of these three views is also kept in its
 * own field so unbind can detach the listener. Every lookup is required, so a missing id or a view
 * of the wrong type stops binding.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class VipCodeActivity_ViewBinding implements Unbinder {
    private VipCodeActivity target;

    private View view2131299333;
    private View view2131299337;
    private View view2131300076;

    public VipCodeActivity_ViewBinding(VipCodeActivity target) {
        // Views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public VipCodeActivity_ViewBinding(final VipCodeActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.redeemc_code_title, "field 'mTitleTv'", TextView.class);
        // The view is found once and reused for both the field cast and the listener, so the field
        // and the click target are the same object.
        view = Utils.findRequiredView(source, R.id.redeemc_code_rule, "field 'mRedeemcCodeRule' and method 'onViewClicked'");
        target.mRedeemcCodeRule = Utils.castView(view, R.id.redeemc_code_rule, "field 'mRedeemcCodeRule'", TextView.class);
        view2131299333 = view;
        // Debounced clicks go to onViewClicked, whose switch decides what each view does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.redeemc_code_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRedeemcCodeNum = Utils.findRequiredViewAsType(source, R.id.redeemc_code_num, "field 'mRedeemcCodeNum'", EditText.class);
        target.mRedeemcCodeVerification = Utils.findRequiredViewAsType(source, R.id.redeemc_code_verification, "field 'mRedeemcCodeVerification'", EditText.class);
        view = Utils.findRequiredView(source, R.id.redeemc_code_verification_img, "field 'mRedeemcCodeVerificationImg' and method 'onViewClicked'");
        target.mRedeemcCodeVerificationImg = Utils.castView(view, R.id.redeemc_code_verification_img, "field 'mRedeemcCodeVerificationImg'", ImageView.class);
        view2131299337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_redeemc_code, "field 'mSubmitRedeemcCode' and method 'onViewClicked'");
        target.mSubmitRedeemcCode = Utils.castView(view, R.id.submit_redeemc_code, "field 'mSubmitRedeemcCode'", TextView.class);
        view2131300076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VipCodeActivity target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mRedeemcCodeRule = null;
        target.mToolbar = null;
        target.mRedeemcCodeNum = null;
        target.mRedeemcCodeVerification = null;
        target.mRedeemcCodeVerificationImg = null;
        target.mSubmitRedeemcCode = null;

        // Removing the listeners drops their reference to the activity before the stored views are
        // cleared.
        view2131299333.setOnClickListener(null);
        view2131299333 = null;
        view2131299337.setOnClickListener(null);
        view2131299337 = null;
        view2131300076.setOnClickListener(null);
        view2131300076 = null;
    }
}
