/*
 * Finds the views behind eight AppWidgetSetActivity fields and nulls them on unbind; no listeners
 * are installed, so unbind has nothing else to undo. Each lookup throws if the id is absent or the
 * view has another type, so the layout and these field types must change together.
 */
package org.pelrinia.android.module.Widget.Activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;

/** The view binding of AppWidgetSetActivity, after its @BindView members (the one it lacked). */
public class AppWidgetSetActivity_ViewBinding implements Unbinder {
  private AppWidgetSetActivity target;

  /**
   * Roots the lookups at the window's decor view, which holds the screen's views only after the
   * content view is set.
   */
  public AppWidgetSetActivity_ViewBinding(AppWidgetSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppWidgetSetActivity_ViewBinding(AppWidgetSetActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.appWidgetRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_widget_recyclerView, "field 'appWidgetRecyclerView'", RecyclerView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    // The field is a MagicIndicator, so the layout view under this id must be that class or a
    // subclass.
    target.appWidgetTabLayout = Utils.findRequiredViewAsType(source, R.id.app_widget_tablauout, "field 'appWidgetTabLayout'", MagicIndicator.class);
    target.colorBgRecyclerView = Utils.findRequiredViewAsType(source, R.id.color_bg_recyclerview, "field 'colorBgRecyclerView'", RecyclerView.class);
    target.colorTextRecyclerView = Utils.findRequiredViewAsType(source, R.id.color_text_recyclerview, "field 'colorTextRecyclerView'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AppWidgetSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    // After this, activity code touching these fields meets null.
    target.mToolbar = null;
    target.appWidgetRecyclerView = null;
    target.progressTv = null;
    target.seekBar = null;
    target.appWidgetTabLayout = null;
    target.colorBgRecyclerView = null;
    target.colorTextRecyclerView = null;
    target.toolbarTitle = null;
  }
}
