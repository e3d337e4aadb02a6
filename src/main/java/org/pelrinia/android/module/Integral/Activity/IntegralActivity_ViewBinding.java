/*
 * Binds the five @BindView fields of IntegralActivity to views found by id, and clears them again
 * later. The two-argument constructor looks up each id in the given source and throws if a view is
 * missing or has the wrong type. unbind sets every field to null and works once; a second call
 * throws IllegalStateException.
 */
package org.pelrinia.android.module.Integral.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // Using the decor view lets the lookups reach every view in the activity's window, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.integralWebview = Utils.findRequiredViewAsType(source, R.id.integral_webview, "field 'integralWebview'", WebView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
    target.integralLay = Utils.findRequiredViewAsType(source, R.id.integral_lay, "field 'integralLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails the check above.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.integralWebview = null;
    target.loadingLayout = null;
    target.integralLay = null;
  }
}
