/*
 * Connects XiGuanFragment to its inflated layout. The constructor finds each required view by id,
 * casts it into a fragment field, and sends clicks on eleven views to the fragment's single
 * onClick method through debounced listeners. Those eleven clicked views are also held in this
 * object's own fields, so unbind can null every fragment field and then detach each listener. A
 * binding is one-shot: construct it after the layout exists, use the fragment's fields, then call
 * unbind exactly once, because a second unbind throws.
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

public class XiGuanFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private XiGuanFragment target;

  /**
   * These clicked views are kept here and not only in the fragment. Four of them (the app white
   * list image, the add-tip-time image, the exam name row and the create-target row) have no
   * fragment field, and unbind needs every one of them to remove its listener.
   */
  private View mildModeLlView;
  private View studyOverlordModeLlView;
  private View yangeModeLlView;
  private View upTimeModeLlView;
  private View downTimeModeLlView;
  private View tomatoTimeModeLlView;
  private View dayCompleteCountLlView;
  private View appWhiteListImgView;
  private View addTipTimeImgView;
  private View examNameLlView;
  private View createTargetLayView;

  /**
   * target is final so the anonymous listeners below can call target.onClick. A missing id or a
   * mismatched view class throws from Utils and leaves the fragment partly bound; the description
   * string in each call is what that error message names.
   */
  public XiGuanFragment_ViewBinding(final XiGuanFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Reused for each clickable view: it is found once as a plain View, cast for the fragment
    // field, saved for unbind, and given a listener.
    View view;
    // The description names both the field and onClick, so the error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.mild_mode_ll, "field 'mildModeLl' and method 'onClick'");
    target.mildModeLl = Utils.castView(view, R.id.mild_mode_ll, "field 'mildModeLl'", LinearLayout.class);
    mildModeLlView = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick. Every listener
    // in this constructor passes the clicked view straight on, so onClick receives that view and
    // must tell the eleven sources apart by itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_overlord_mode_ll, "field 'studyOverlordModeLl' and method 'onClick'");
    target.studyOverlordModeLl = Utils.castView(view, R.id.study_overlord_mode_ll, "field 'studyOverlordModeLl'", LinearLayout.class);
    studyOverlordModeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yange_mode_ll, "field 'yangeModeLl' and method 'onClick'");
    target.yangeModeLl = Utils.castView(view, R.id.yange_mode_ll, "field 'yangeModeLl'", LinearLayout.class);
    yangeModeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_time_mode_ll, "field 'upTimeModeLl' and method 'onClick'");
    target.upTimeModeLl = Utils.castView(view, R.id.up_time_mode_ll, "field 'upTimeModeLl'", LinearLayout.class);
    upTimeModeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_time_mode_ll, "field 'downTimeModeLl' and method 'onClick'");
    target.downTimeModeLl = Utils.castView(view, R.id.down_time_mode_ll, "field 'downTimeModeLl'", LinearLayout.class);
    downTimeModeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tomato_time_mode_ll, "field 'tomatoTimeModeLl' and method 'onClick'");
    target.tomatoTimeModeLl = Utils.castView(view, R.id.tomato_time_mode_ll, "field 'tomatoTimeModeLl'", LinearLayout.class);
    tomatoTimeModeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups without listeners. The class passed must match the element in the layout:
    // down_time_rulerView is bound as a LinearLayout, while rulerView and upRulerView are bound as
    // RuleView.
    target.downTimeRulerView = Utils.findRequiredViewAsType(source, R.id.down_time_rulerView, "field 'downTimeRulerView'", LinearLayout.class);
    target.downTimeImg = Utils.findRequiredViewAsType(source, R.id.down_time_img, "field 'downTimeImg'", ImageView.class);
    target.upTimeImg = Utils.findRequiredViewAsType(source, R.id.up_time_img, "field 'upTimeImg'", ImageView.class);
    target.tomatoTimeImg = Utils.findRequiredViewAsType(source, R.id.tomato_time_img, "field 'tomatoTimeImg'", ImageView.class);
    target.downTimeTv = Utils.findRequiredViewAsType(source, R.id.down_time_tv, "field 'downTimeTv'", TextView.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RuleView.class);
    target.upTimeMode = Utils.findRequiredViewAsType(source, R.id.up_time_mode, "field 'upTimeMode'", TextView.class);
    target.downTimeMode = Utils.findRequiredViewAsType(source, R.id.down_time_mode, "field 'downTimeMode'", TextView.class);
    target.tomatoTimeMode = Utils.findRequiredViewAsType(source, R.id.tomato_time_mode, "field 'tomatoTimeMode'", TextView.class);
    target.upRulerView = Utils.findRequiredViewAsType(source, R.id.up_rulerView, "field 'upRulerView'", RuleView.class);
    target.upTimeLl = Utils.findRequiredViewAsType(source, R.id.up_time_ll, "field 'upTimeLl'", LinearLayout.class);
    target.upContentTv = Utils.findRequiredViewAsType(source, R.id.up_content_tv, "field 'upContentTv'", TextView.class);
    target.tomatoContentTv = Utils.findRequiredViewAsType(source, R.id.tomato_content_tv, "field 'tomatoContentTv'", TextView.class);
    target.selectorTomatoNumLl = Utils.findRequiredViewAsType(source, R.id.selector_tomato_num_ll, "field 'selectorTomatoNumLl'", LinearLayout.class);
    // Six tomato-count rows are bound as separate fields, tomatoNum1 to tomatoNum6, and none of
    // them gets a listener here.
    target.tomatoNum1 = Utils.findRequiredViewAsType(source, R.id.tomato_num1, "field 'tomatoNum1'", LinearLayout.class);
    target.tomatoNum2 = Utils.findRequiredViewAsType(source, R.id.tomato_num2, "field 'tomatoNum2'", LinearLayout.class);
    target.tomatoNum3 = Utils.findRequiredViewAsType(source, R.id.tomato_num3, "field 'tomatoNum3'", LinearLayout.class);
    target.tomatoNum4 = Utils.findRequiredViewAsType(source, R.id.tomato_num4, "field 'tomatoNum4'", LinearLayout.class);
    target.tomatoNum5 = Utils.findRequiredViewAsType(source, R.id.tomato_num5, "field 'tomatoNum5'", LinearLayout.class);
    target.tomatoNum6 = Utils.findRequiredViewAsType(source, R.id.tomato_num6, "field 'tomatoNum6'", LinearLayout.class);
    target.targetName = Utils.findRequiredViewAsType(source, R.id.target_name, "field 'targetName'", EditText.class);
    target.addTipTimeRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_tip_time_recyclerView, "field 'addTipTimeRecyclerView'", RecyclerView.class);
    target.examNameTv = Utils.findRequiredViewAsType(source, R.id.exam_name_tv, "field 'examNameTv'", TextView.class);
    // This row sits between plain lookups but is one of the eleven clicked views, unlike the views
    // around it.
    view = Utils.findRequiredView(source, R.id.day_complete_count_ll, "field 'dayCompleteCountLl' and method 'onClick'");
    target.dayCompleteCountLl = Utils.castView(view, R.id.day_complete_count_ll, "field 'dayCompleteCountLl'", LinearLayout.class);
    dayCompleteCountLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dayCompleteUnit = Utils.findRequiredViewAsType(source, R.id.day_complete_unit, "field 'dayCompleteUnit'", TextView.class);
    target.dayCompleteCount = Utils.findRequiredViewAsType(source, R.id.day_complete_count, "field 'dayCompleteCount'", EditText.class);
    target.createTargetImg = Utils.findRequiredViewAsType(source, R.id.create_target_img, "field 'createTargetImg'", ImageView.class);
    // Click-only binding: the description names only the method, no fragment field receives this
    // view, and appWhiteListImgView is the only reference to it kept for unbind.
    view = Utils.findRequiredView(source, R.id.app_white_list_img, "method 'onClick'");
    appWhiteListImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tip_time_img, "method 'onClick'");
    addTipTimeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_name_ll, "method 'onClick'");
    examNameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_target_lay, "method 'onClick'");
    createTargetLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fragment fields first and the listeners after. Reading target into a local and
   * nulling this.target before any other work makes a second call fail fast with
   * IllegalStateException instead of repeating the work.
   */
  @Override
  public void unbind() {
    XiGuanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment fields assigned in the constructor are nulled; the four click-only views
    // have no fragment field to clear.
    target.recyclerView = null;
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
    target.dayCompleteCountLl = null;
    target.dayCompleteUnit = null;
    target.dayCompleteCount = null;
    target.createTargetImg = null;

    // Removing each listener drops the anonymous listener's reference to the fragment from the
    // view. These calls assume the constructor finished, since a field left null by an earlier
    // throw would fail here.
    mildModeLlView.setOnClickListener(null);
    mildModeLlView = null;
    studyOverlordModeLlView.setOnClickListener(null);
    studyOverlordModeLlView = null;
    yangeModeLlView.setOnClickListener(null);
    yangeModeLlView = null;
    upTimeModeLlView.setOnClickListener(null);
    upTimeModeLlView = null;
    downTimeModeLlView.setOnClickListener(null);
    downTimeModeLlView = null;
    tomatoTimeModeLlView.setOnClickListener(null);
    tomatoTimeModeLlView = null;
    dayCompleteCountLlView.setOnClickListener(null);
    dayCompleteCountLlView = null;
    appWhiteListImgView.setOnClickListener(null);
    appWhiteListImgView = null;
    addTipTimeImgView.setOnClickListener(null);
    addTipTimeImgView = null;
    examNameLlView.setOnClickListener(null);
    examNameLlView = null;
    // This is the last of the eleven; afterward the binding holds no views and no fragment.
    createTargetLayView.setOnClickListener(null);
    createTargetLayView = null;
  }
}
