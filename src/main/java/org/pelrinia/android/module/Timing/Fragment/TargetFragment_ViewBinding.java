/*
 * Binds the target-setup screen's widgets from an inflated layout into a TargetFragment and routes
 * every clickable one to that fragment's single onClick(View). The constructor runs first: it
 * looks up each id under the given root, writes the typed view into the fragment's field and
 * attaches a debouncing click listener where needed. It keeps every view that got a listener in
 * its own field, twelve in all, so that unbind can remove those listeners later. unbind must run
 * at most once: it clears the fragment's view fields, detaches the listeners and drops the
 * fragment reference, after which the binding is dead.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zjun.widget.RuleView;

import org.pelrinia.android.R;

public class TargetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to reject a
   * second call.
   */
  private TargetFragment target;

  /**
   * Each view7f... field keeps one view that received a click listener, so unbind can reach it
   * again after the fragment's own field is cleared. The plain-field views are not kept here
   * because they carry no listener.
   */
  private View view7f090489;

  private View view7f090955;

  private View view7f09104e;

  private View view7f090540;

  private View view7f090e7c;

  private View view7f09009a;

  private View view7f09113f;

  private View view7f0904d1;

  private View view7f0903c7;

  private View view7f091263;

  private View view7f090d62;

  private View view7f0900d4;

  /**
   * Precondition: source must contain every id looked up below, and the view at each id must be of
   * the stated type. Otherwise the library's lookup or cast throws and construction stops, leaving
   * the fields assigned so far in place. The fragment's fields are written directly, so they must
   * be visible from this package.
   */
  public TargetFragment_ViewBinding(final TargetFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is looked up once with findRequiredView.
    // castView then checks its type for the field, and the same untyped reference is kept for the
    // listener. The quoted description only feeds the exception message if the lookup or cast
    // fails.
    view = Utils.findRequiredView(source, R.id.day_complete_count_ll, "field 'dayCompleteCountLl' and method 'onClick'");
    target.dayCompleteCountLl = Utils.castView(view, R.id.day_complete_count_ll, "field 'dayCompleteCountLl'", LinearLayout.class);
    view7f090489 = view;
    // Every listener forwards to the same target.onClick, so that method must tell the clicked
    // views apart by the View it receives. The debouncing base class drops a click that arrives
    // while an earlier debounced click is still pending, which guards against double taps. The
    // anonymous class captures target, so the view keeps the fragment reachable until unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which does the lookup and the type
    // check in one call and registers no listener.
    target.dayCompleteUnit = Utils.findRequiredViewAsType(source, R.id.day_complete_unit, "field 'dayCompleteUnit'", TextView.class);
    target.dayCompleteCount = Utils.findRequiredViewAsType(source, R.id.day_complete_count, "field 'dayCompleteCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mild_mode_ll, "field 'mildModeLl' and method 'onClick'");
    target.mildModeLl = Utils.castView(view, R.id.mild_mode_ll, "field 'mildModeLl'", LinearLayout.class);
    view7f090955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_overlord_mode_ll, "field 'studyOverlordModeLl' and method 'onClick'");
    target.studyOverlordModeLl = Utils.castView(view, R.id.study_overlord_mode_ll, "field 'studyOverlordModeLl'", LinearLayout.class);
    view7f090e7c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yange_mode_ll, "field 'yangeModeLl' and method 'onClick'");
    target.yangeModeLl = Utils.castView(view, R.id.yange_mode_ll, "field 'yangeModeLl'", LinearLayout.class);
    view7f091263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_time_mode_ll, "field 'upTimeModeLl' and method 'onClick'");
    target.upTimeModeLl = Utils.castView(view, R.id.up_time_mode_ll, "field 'upTimeModeLl'", LinearLayout.class);
    view7f09113f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_time_mode_ll, "field 'downTimeModeLl' and method 'onClick'");
    target.downTimeModeLl = Utils.castView(view, R.id.down_time_mode_ll, "field 'downTimeModeLl'", LinearLayout.class);
    view7f0904d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tomato_time_mode_ll, "field 'tomatoTimeModeLl' and method 'onClick'");
    target.tomatoTimeModeLl = Utils.castView(view, R.id.tomato_time_mode_ll, "field 'tomatoTimeModeLl'", LinearLayout.class);
    view7f09104e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.downTimeRulerView = Utils.findRequiredViewAsType(source, R.id.down_time_rulerView, "field 'downTimeRulerView'", LinearLayout.class);
    target.downTimeImg = Utils.findRequiredViewAsType(source, R.id.down_time_img, "field 'downTimeImg'", ImageView.class);
    target.upTimeImg = Utils.findRequiredViewAsType(source, R.id.up_time_img, "field 'upTimeImg'", ImageView.class);
    target.tomatoTimeImg = Utils.findRequiredViewAsType(source, R.id.tomato_time_img, "field 'tomatoTimeImg'", ImageView.class);
    target.downTimeTv = Utils.findRequiredViewAsType(source, R.id.down_time_tv, "field 'downTimeTv'", TextView.class);
    // rulerView and upRulerView are bound as RuleView from the ruler widget library, so the layout
    // must declare that class at these ids.
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RuleView.class);
    target.upTimeMode = Utils.findRequiredViewAsType(source, R.id.up_time_mode, "field 'upTimeMode'", TextView.class);
    target.downTimeMode = Utils.findRequiredViewAsType(source, R.id.down_time_mode, "field 'downTimeMode'", TextView.class);
    target.tomatoTimeMode = Utils.findRequiredViewAsType(source, R.id.tomato_time_mode, "field 'tomatoTimeMode'", TextView.class);
    target.upRulerView = Utils.findRequiredViewAsType(source, R.id.up_rulerView, "field 'upRulerView'", RuleView.class);
    target.upTimeLl = Utils.findRequiredViewAsType(source, R.id.up_time_ll, "field 'upTimeLl'", LinearLayout.class);
    target.upContentTv = Utils.findRequiredViewAsType(source, R.id.up_content_tv, "field 'upContentTv'", TextView.class);
    target.tomatoContentTv = Utils.findRequiredViewAsType(source, R.id.tomato_content_tv, "field 'tomatoContentTv'", TextView.class);
    target.selectorTomatoNumLl = Utils.findRequiredViewAsType(source, R.id.selector_tomato_num_ll, "field 'selectorTomatoNumLl'", LinearLayout.class);
    // The six tomato-count containers are bound one by one as separate LinearLayout fields rather
    // than as a collection.
    target.tomatoNum1 = Utils.findRequiredViewAsType(source, R.id.tomato_num1, "field 'tomatoNum1'", LinearLayout.class);
    target.tomatoNum2 = Utils.findRequiredViewAsType(source, R.id.tomato_num2, "field 'tomatoNum2'", LinearLayout.class);
    target.tomatoNum3 = Utils.findRequiredViewAsType(source, R.id.tomato_num3, "field 'tomatoNum3'", LinearLayout.class);
    target.tomatoNum4 = Utils.findRequiredViewAsType(source, R.id.tomato_num4, "field 'tomatoNum4'", LinearLayout.class);
    target.tomatoNum5 = Utils.findRequiredViewAsType(source, R.id.tomato_num5, "field 'tomatoNum5'", LinearLayout.class);
    target.tomatoNum6 = Utils.findRequiredViewAsType(source, R.id.tomato_num6, "field 'tomatoNum6'", LinearLayout.class);
    target.targetName = Utils.findRequiredViewAsType(source, R.id.target_name, "field 'targetName'", EditText.class);
    target.addTipTimeRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_tip_time_recyclerView, "field 'addTipTimeRecyclerView'", RecyclerView.class);
    target.examNameTv = Utils.findRequiredViewAsType(source, R.id.exam_name_tv, "field 'examNameTv'", TextView.class);
    target.completeDateTv = Utils.findRequiredViewAsType(source, R.id.complete_date_tv, "field 'completeDateTv'", TextView.class);
    target.isToday = Utils.findRequiredViewAsType(source, R.id.is_today, "field 'isToday'", TextView.class);
    target.createTargetImg = Utils.findRequiredViewAsType(source, R.id.create_target_img, "field 'createTargetImg'", ImageView.class);
    // From here on the views only handle clicks and have no fragment field. The binding's own
    // field is therefore the only reference that lets unbind remove their listeners.
    view = Utils.findRequiredView(source, R.id.app_white_list_img, "method 'onClick'");
    view7f0900d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tip_time_img, "method 'onClick'");
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_name_ll, "method 'onClick'");
    view7f090540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selector_over_day_ll, "method 'onClick'");
    view7f090d62 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_target_lay, "method 'onClick'");
    view7f0903c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set up. The fragment's view fields and listeners must be
   * released when its view hierarchy goes away, so that neither side keeps the other alive.
   */
  @Override
  public void unbind() {
    TargetFragment target = this.target;
    // A second call finds target already null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means later code in the fragment that uses these views after
    // unbind will hit a NullPointerException.
    target.dayCompleteCountLl = null;
    target.dayCompleteUnit = null;
    target.dayCompleteCount = null;
    target.mildModeLl = null;
    target.studyOverlordModeLl = null;
    target.yangeModeLl = null;
    target.upTimeModeLl = null;
    target.downTimeModeLl = null;
    target.tomatoTimeModeLl = null;
    target.downTimeRulerView = null;
    target.downTimeImg = null;
    target.upTimeImg = null;
    target.tomatoTimeImg = null;
    target.downTimeTv = null;
    target.rulerView = null;
    target.upTimeMode = null;
    target.downTimeMode = null;
    target.tomatoTimeMode = null;
    target.upRulerView = null;
    target.upTimeLl = null;
    target.upContentTv = null;
    target.tomatoContentTv = null;
    target.selectorTomatoNumLl = null;
    target.tomatoNum1 = null;
    target.tomatoNum2 = null;
    target.tomatoNum3 = null;
    target.tomatoNum4 = null;
    target.tomatoNum5 = null;
    target.tomatoNum6 = null;
    target.targetName = null;
    target.addTipTimeRecyclerView = null;
    target.examNameTv = null;
    target.completeDateTv = null;
    target.isToday = null;
    target.createTargetImg = null;

    // Detaching each listener breaks the view-to-fragment link held by the captured target.
    // Nulling the field then lets the view itself be released from this binding.
    view7f090489.setOnClickListener(null);
    view7f090489 = null;
    view7f090955.setOnClickListener(null);
    view7f090955 = null;
    view7f090e7c.setOnClickListener(null);
    view7f090e7c = null;
    view7f091263.setOnClickListener(null);
    view7f091263 = null;
    view7f09113f.setOnClickListener(null);
    view7f09113f = null;
    view7f0904d1.setOnClickListener(null);
    view7f0904d1 = null;
    view7f09104e.setOnClickListener(null);
    view7f09104e = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f090540.setOnClickListener(null);
    view7f090540 = null;
    view7f090d62.setOnClickListener(null);
    view7f090d62 = null;
    view7f0903c7.setOnClickListener(null);
    view7f0903c7 = null;
  }
}
