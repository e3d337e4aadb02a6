/*
 * ButterKnife binding for SelectUserBgPopWindows. The constructor finds each required view by id,
 * casts it into the popup's fields and routes clicks on the cancel and custom views to
 * onViewClicked, and unbind reverses all of this. The two clickable views are also kept here so
 * that unbind can detach their listeners.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class SelectUserBgPopWindows_ViewBinding implements Unbinder {
  private SelectUserBgPopWindows target;

  private View selectCalendarBgCancleView;

  private View selectCalendarBgCustomView;

  public SelectUserBgPopWindows_ViewBinding(final SelectUserBgPopWindows target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws with this description, so the layout must
    // contain both clickable views.
    view = Utils.findRequiredView(source, R.id.select_calendar_bg_cancle, "field 'selectCalendarBgCancle' and method 'onViewClicked'");
    target.selectCalendarBgCancle = Utils.castView(view, R.id.select_calendar_bg_cancle, "field 'selectCalendarBgCancle'", TextView.class);
    selectCalendarBgCancleView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_calendar_bg_custom, "field 'selectCalendarBgCustom' and method 'onViewClicked'");
    target.selectCalendarBgCustom = Utils.castView(view, R.id.select_calendar_bg_custom, "field 'selectCalendarBgCustom'", LinearLayout.class);
    selectCalendarBgCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectCalendarBgRecyclerview = Utils.findRequiredViewAsType(source, R.id.select_calendar_bg_recyclerview, "field 'selectCalendarBgRecyclerview'", RecyclerView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectUserBgPopWindows target = this.target;
    // Throws on a second call, because the first call set the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectCalendarBgCancle = null;
    target.selectCalendarBgCustom = null;
    target.selectCalendarBgRecyclerview = null;
    target.lay = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // popup reachable.
    selectCalendarBgCancleView.setOnClickListener(null);
    selectCalendarBgCancleView = null;
    selectCalendarBgCustomView.setOnClickListener(null);
    selectCalendarBgCustomView = null;
  }
}
