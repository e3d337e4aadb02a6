/*
 * Connects YearlyWebActivity to its layout. The constructor looks up the toolbar, title, WebView
 * and loading layout by id and assigns them to the activity's fields. It also wires the share
 * button to the activity's onClick through a debouncing listener. unbind undoes all of this by
 * clearing the fields and removing the listener, and it may be called only once.
 */
package org.pelrinia.android.module.Html;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;

import org.pelrinia.android.R;

public class YearlyWebActivity_ViewBinding implements Unbinder {
  private YearlyWebActivity target;

  private View view7f09126b;

  @UiThread
  public YearlyWebActivity_ViewBinding(YearlyWebActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YearlyWebActivity_ViewBinding(final YearlyWebActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.yearly_share_tv, "method 'onClick'");
    // Kept so that unbind can remove the click listener from the same view.
    view7f09126b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    YearlyWebActivity target = this.target;
    // After the first unbind, target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.webView = null;
    target.loadingLayout = null;

    view7f09126b.setOnClickListener(null);
    view7f09126b = null;
  }
}
