package org.pelrinia.android.module.Timing.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.robinhood.ticker.TickerView;

import org.pelrinia.android.R;

/**
 * Holds the holder until unbind; the null left after unbind marks the binding as already cleared.
 */
public class TimingTodoFragment$TimingTodoHeaderViewHolder_ViewBinding implements Unbinder {
  private TimingTodoFragment.TimingTodoHeaderViewHolder target;

  private View view7f091182;

  public TimingTodoFragment$TimingTodoHeaderViewHolder_ViewBinding(final TimingTodoFragment.TimingTodoHeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The counter widgets are bound as TickerView, from the ticker widget library, while their
    // unit and date labels are plain TextViews. The layout must use these exact classes at these
    // ids or the cast check throws.
    target.timeTotoTotalTv = Utils.findRequiredViewAsType(source, R.id.time_todo_total_tv, "field 'timeTotoTotalTv'", TickerView.class);
    target.completeTimeTodoHour = Utils.findRequiredViewAsType(source, R.id.complete_time_todo_hour, "field 'completeTimeTodoHour'", TickerView.class);
    target.completeTimeTodoHourUnit = Utils.findRequiredViewAsType(source, R.id.complete_time_todo_hour_unit, "field 'completeTimeTodoHourUnit'", TextView.class);
    target.completeTimeTodoMinute = Utils.findRequiredViewAsType(source, R.id.complete_time_todo_minute, "field 'completeTimeTodoMinute'", TickerView.class);
    target.completeTimeTodoMinuteUnit = Utils.findRequiredViewAsType(source, R.id.complete_time_todo_minute_unit, "field 'completeTimeTodoMinuteUnit'", TextView.class);
    target.timeTodoTotalNumTv = Utils.findRequiredViewAsType(source, R.id.time_todo_total_num_tv, "field 'timeTodoTotalNumTv'", TickerView.class);
    target.timeTodoTotalHourTv = Utils.findRequiredViewAsType(source, R.id.time_todo_total_hour_tv, "field 'timeTodoTotalHourTv'", TickerView.class);
    target.timeTodoTotalHourDate = Utils.findRequiredViewAsType(source, R.id.time_todo_total_hour_date, "field 'timeTodoTotalHourDate'", TextView.class);
    target.timeTodoTotalMinuteTv = Utils.findRequiredViewAsType(source, R.id.time_todo_total_minute_tv, "field 'timeTodoTotalMinuteTv'", TickerView.class);
    target.timeTodoTotalMinuteDate = Utils.findRequiredViewAsType(source, R.id.time_todo_total_minute_date, "field 'timeTodoTotalMinuteDate'", TextView.class);
    target.todayTimeTv = Utils.findRequiredViewAsType(source, R.id.today_time_tv, "field 'todayTimeTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userAvatarImg = Utils.findRequiredViewAsType(source, R.id.user_avatar_img, "field 'userAvatarImg'", ImageView.class);
    // This row has no holder field, so view7f091182 is kept solely so that unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.user_look_ll, "method 'onClick'");
    view7f091182 = view;
    // The debounced listener hands the clicked view to target.onClick. Because the anonymous class
    // captures target, the row keeps the holder reachable until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimingTodoFragment.TimingTodoHeaderViewHolder target = this.target;
    // A repeated unbind throws here, and the fields below are left untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so any later use of them from the holder fails
    // with a NullPointerException.
    target.timeTotoTotalTv = null;
    target.completeTimeTodoHour = null;
    target.completeTimeTodoHourUnit = null;
    target.completeTimeTodoMinute = null;
    target.completeTimeTodoMinuteUnit = null;
    target.timeTodoTotalNumTv = null;
    target.timeTodoTotalHourTv = null;
    target.timeTodoTotalHourDate = null;
    target.timeTodoTotalMinuteTv = null;
    target.timeTodoTotalMinuteDate = null;
    target.todayTimeTv = null;
    target.userNameTv = null;
    target.userAvatarImg = null;

    // Clearing the listener releases the captured holder. Nulling the field releases the row from
    // this binding.
    view7f091182.setOnClickListener(null);
    view7f091182 = null;
  }
}
