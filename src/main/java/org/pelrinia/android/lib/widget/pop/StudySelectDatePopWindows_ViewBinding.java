/*
 * Binds the calendar and container fields of StudySelectDatePopWindows to the views with those ids
 * in the source tree, failing with an exception if either is missing. No listeners are attached.
 * unbind clears both fields and throws on a second call because target is already null.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rich.library.CalendarSelectView;

import org.pelrinia.android.R;

public class StudySelectDatePopWindows_ViewBinding implements Unbinder {
  private StudySelectDatePopWindows target;

  public StudySelectDatePopWindows_ViewBinding(StudySelectDatePopWindows target, View source) {
    this.target = target;

    target.calendarSelect = Utils.findRequiredViewAsType(source, R.id.calendar_select, "field 'calendarSelect'", CalendarSelectView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StudySelectDatePopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarSelect = null;
    target.lay = null;
  }
}
