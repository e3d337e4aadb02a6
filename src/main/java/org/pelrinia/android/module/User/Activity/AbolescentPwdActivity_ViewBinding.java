/*
 * View binder for AbolescentPwdActivity: the constructor looks up each required view in the source
 * tree by id and writes it into the activity's fields, and unbind nulls them again. The
 * one-argument constructor uses the window's decor view as the source, so the content view must
 * already be set. Unbind works only once: a second call throws IllegalStateException because
 * target has already been cleared.
 */
package org.pelrinia.android.module.User.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.YouthVerificationCodeView;

import org.pelrinia.android.R;

public class AbolescentPwdActivity_ViewBinding implements Unbinder {
    private AbolescentPwdActivity target;

    public AbolescentPwdActivity_ViewBinding(AbolescentPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AbolescentPwdActivity_ViewBinding(AbolescentPwdActivity target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a wrong view type makes it throw, with the
        // quoted field name in the message.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.abolescentPwdTv = Utils.findRequiredViewAsType(source, R.id.abolescent_pwd_tv, "field 'abolescentPwdTv'", YouthVerificationCodeView.class);
        target.abolescentPwdBt = Utils.findRequiredViewAsType(source, R.id.abolescent_pwd_bt, "field 'abolescentPwdBt'", TextView.class);
        target.abolescentPwdOpen = Utils.findRequiredViewAsType(source, R.id.abolescent_pwd_open, "field 'abolescentPwdOpen'", TextView.class);
        target.abolescentPwdOk = Utils.findRequiredViewAsType(source, R.id.abolescent_pwd_ok, "field 'abolescentPwdOk'", TextView.class);
        target.modifyPwdTv = Utils.findRequiredViewAsType(source, R.id.modify_pwd_tv, "field 'modifyPwdTv'", TextView.class);
        target.modifyPwdLl = Utils.findRequiredViewAsType(source, R.id.modify_pwd_ll, "field 'modifyPwdLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AbolescentPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so a repeated unbind hits the check above instead of
        // clearing twice.
        this.target = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.abolescentPwdTv = null;
        target.abolescentPwdBt = null;
        target.abolescentPwdOpen = null;
        target.abolescentPwdOk = null;
        target.modifyPwdTv = null;
        target.modifyPwdLl = null;
    }
}
