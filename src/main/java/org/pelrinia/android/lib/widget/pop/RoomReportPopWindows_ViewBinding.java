/*
 * Binds a RoomReportPopWindows to its inflated views. The constructor looks up the user list, the
 * container layout and the submit label by id and stores them in the target's fields. unbind
 * clears them again, so the popup no longer holds those views.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class RoomReportPopWindows_ViewBinding implements Unbinder {
  private RoomReportPopWindows target;

  public RoomReportPopWindows_ViewBinding(RoomReportPopWindows target, View source) {
    this.target = target;

    target.popRoomUserRecyclerview = Utils.findRequiredViewAsType(source, R.id.pop_room_user_recyclerview, "field 'popRoomUserRecyclerview'", RecyclerView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
    target.popRoomReportSubmit = Utils.findRequiredViewAsType(source, R.id.pop_room_report_submit, "field 'popRoomReportSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomReportPopWindows target = this.target;
    // A second unbind call fails here, because the first call already dropped the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popRoomUserRecyclerview = null;
    target.lay = null;
    target.popRoomReportSubmit = null;
  }
}
