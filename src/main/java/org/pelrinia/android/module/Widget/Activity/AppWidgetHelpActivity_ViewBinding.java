/*
 * Binds AppWidgetHelpActivity's toolbar fields and routes taps on four widget-help entries to its
 * onClick; unbind clears the fields and detaches the listeners. Each entry goes through click,
 * which finds the required view, installs a debouncing listener and returns the view so it can be
 * kept for unbind.
 */
package org.pelrinia.android.module.Widget.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

/** The view binding of AppWidgetHelpActivity, after its @BindView and @OnClick members (the one it lacked). */
public class AppWidgetHelpActivity_ViewBinding implements Unbinder {
  private AppWidgetHelpActivity target;

  private View viewTodoWidget;

  private View viewCheckInWidget;

  private View viewMemoWidget;

  private View viewAnniversaryWidget;

  /**
   * Uses the window's decor view as root, so setContentView must already have run or the required
   * lookups throw.
   */
  public AppWidgetHelpActivity_ViewBinding(AppWidgetHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppWidgetHelpActivity_ViewBinding(final AppWidgetHelpActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    viewTodoWidget = click(source, R.id.widgetHelp_tv_todoWidget, target);
    viewCheckInWidget = click(source, R.id.widgetHelp_tv_checkInWidget, target);
    viewMemoWidget = click(source, R.id.widgetHelp_tv_memoWidget, target);
    viewAnniversaryWidget = click(source, R.id.widgetHelp_tv_anniversaryWidget, target);
  }

  /**
   * Static, so target comes in as a parameter; a new entry needs a field, a call above and its two
   * lines in unbind.
   */
  private static View click(View source, int id, final AppWidgetHelpActivity target) {
    View view = Utils.findRequiredView(source, id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return view;
  }

  @Override
  public void unbind() {
    AppWidgetHelpActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.mToolbar = null;
    // Detaching the listeners drops their captured reference to the activity.
    viewTodoWidget.setOnClickListener(null);
    viewTodoWidget = null;
    viewCheckInWidget.setOnClickListener(null);
    viewCheckInWidget = null;
    viewMemoWidget.setOnClickListener(null);
    viewMemoWidget = null;
    viewAnniversaryWidget.setOnClickListener(null);
    viewAnniversaryWidget = null;
  }
}
