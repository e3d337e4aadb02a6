/*
 * Connects the two header views of a ColorHeaderViewHolder to the views found by resource id in a
 * source view, and clears them again on unbind. The constructor fills both fields. unbind releases
 * the holder and may run only once per binding.
 */
package org.pelrinia.android.module.Widget.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class AppWidgetSetActivity$ColorHeaderViewHolder_ViewBinding implements Unbinder
{
  private AppWidgetSetActivity.ColorHeaderViewHolder target;

  public AppWidgetSetActivity$ColorHeaderViewHolder_ViewBinding(AppWidgetSetActivity.ColorHeaderViewHolder target,
      View source)
  {
    this.target = target;

    // The lookup fails at once if the source has no view with this id or the view is not of the
    // given class, so the layout must provide both.
    target.addWidgetAddLay = Utils.findRequiredViewAsType(source, R.id.app_widget_add_lay, "field 'addWidgetAddLay'", LinearLayout.class);
    target.appWidgetAddImg = Utils.findRequiredViewAsType(source, R.id.app_widget_add_img, "field 'appWidgetAddImg'", ImageView.class);
  }

  @Override
  public void unbind()
  {
    AppWidgetSetActivity.ColorHeaderViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind reaches this throw instead of
    // silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addWidgetAddLay = null;
    target.appWidgetAddImg = null;
  }
}
