/*
 * Binds six view fields of a TimeRecordPopWindows and attaches click handling to three more views
 * found by id under the same root. All three handlers forward to the popup's single onClick with
 * the clicked view, so that method has to tell the day-left, day-right and share-cancel views
 * apart by the view it receives. unbind nulls the fields and detaches each listener, and throws if
 * called a second time.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class TimeRecordPopWindows_ViewBinding implements Unbinder {
  private TimeRecordPopWindows target;

  /**
   * The clickable views are kept here rather than on the popup so unbind can remove their
   * listeners.
   */
  private View studyRecordDayLeftView;
  private View studyRecordDayRightView;
  private View shareCancelLayView;

  public TimeRecordPopWindows_ViewBinding(TimeRecordPopWindows target, View source) {
    this.target = target;

    View view;
    target.shareRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_recyclerView, "field 'shareRecyclerView'", RecyclerView.class);
    target.studyRecordLay = Utils.findRequiredViewAsType(source, R.id.study_record_lay, "field 'studyRecordLay'", RelativeLayout.class);
    target.studyRecordShareDate = Utils.findRequiredViewAsType(source, R.id.study_record_share_date, "field 'studyRecordShareDate'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.card_view1, "field 'cardView1'", CardView.class);
    target.pieHorLineLl = Utils.findRequiredViewAsType(source, R.id.pie_hor_line_ll, "field 'pieHorLineLl'", LinearLayout.class);
    // A plain lookup without a type check is enough because only a listener is attached; the
    // "method 'onClick'" text names the consumer in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.study_record_day_left, "method 'onClick'");
    studyRecordDayLeftView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so a
    // quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_record_day_right, "method 'onClick'");
    studyRecordDayRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_cancel_lay, "method 'onClick'");
    shareCancelLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TimeRecordPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareRecyclerView = null;
    target.studyRecordLay = null;
    target.studyRecordShareDate = null;
    target.cardView = null;
    target.cardView1 = null;
    target.pieHorLineLl = null;

    // Detaching the listener stops the view from keeping the popup alive through the anonymous
    // listener, which captured the target.
    studyRecordDayLeftView.setOnClickListener(null);
    studyRecordDayLeftView = null;
    studyRecordDayRightView.setOnClickListener(null);
    studyRecordDayRightView = null;
    shareCancelLayView.setOnClickListener(null);
    shareCancelLayView = null;
  }
}
