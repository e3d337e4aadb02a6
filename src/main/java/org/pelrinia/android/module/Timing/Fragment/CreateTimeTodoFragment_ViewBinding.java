/*
 * Attaches a CreateTimeTodoFragment's view fields to views found under a root view, and sends
 * clicks on ten of those views to the fragment's single onClick. The constructor looks up each
 * required view and stores it on the fragment. For each clickable view it also keeps its own
 * reference, so unbind can later remove the listener. unbind then clears the fragment's fields and
 * those listeners. Run the constructor once, then unbind at most once per instance.
 */
package org.pelrinia.android.module.Timing.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.zjun.widget.RuleView;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.NestedScrollView;

public class CreateTimeTodoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets it to null and uses that null as its
   * "already unbound" marker.
   */
  private CreateTimeTodoFragment target;

  /**
   * This field and the nine like it below each hold one clickable view, only so unbind can remove
   * its listener; three of those views have no field on the fragment, so these references are the
   * only way to reach them.
   */
  private View view2131364301;

  private View view2131364308;

  private View view2131364313;

  private View view2131364312;

  private View view2131364310;

  private View view2131364311;

  private View view2131362117;

  private View view2131362135;

  private View view2131362147;

  private View view2131363840;

  /**
   * source must contain every id looked up here. findRequiredView throws IllegalStateException
   * when an id is absent, and castView throws when the view is not of the given class, so a layout
   * change that drops or retypes a view fails here at bind time.
   */
  public CreateTimeTodoFragment_ViewBinding(final CreateTimeTodoFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only to build the error message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.mild_mode_ll, "field 'mildModeLl' and method 'onClick'");
    target.mildModeLl = Utils.castView(view, R.id.mild_mode_ll, "field 'mildModeLl'", LinearLayout.class);
    view2131364301 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap runs onClick once; every listener here calls the same
    // onClick, so the fragment must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed through unchanged.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_overlord_mode_ll, "field 'studyOverlordModeLl' and method 'onClick'");
    target.studyOverlordModeLl = Utils.castView(view, R.id.study_overlord_mode_ll, "field 'studyOverlordModeLl'", LinearLayout.class);
    view2131364308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yange_mode_ll, "field 'yangeModeLl' and method 'onClick'");
    target.yangeModeLl = Utils.castView(view, R.id.yange_mode_ll, "field 'yangeModeLl'", LinearLayout.class);
    view2131364313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_time_mode_ll, "field 'upTimeModeLl' and method 'onClick'");
    target.upTimeModeLl = Utils.castView(view, R.id.up_time_mode_ll, "field 'upTimeModeLl'", LinearLayout.class);
    view2131364312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_time_mode_ll, "field 'downTimeModeLl' and method 'onClick'");
    target.downTimeModeLl = Utils.castView(view, R.id.down_time_mode_ll, "field 'downTimeModeLl'", LinearLayout.class);
    view2131364310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tomato_time_mode_ll, "field 'tomatoTimeModeLl' and method 'onClick'");
    target.tomatoTimeModeLl = Utils.castView(view, R.id.tomato_time_mode_ll, "field 'tomatoTimeModeLl'", LinearLayout.class);
    view2131364311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, most views are only stored, not clicked, so findRequiredViewAsType does lookup
    // and cast in one step and no reference is kept in this class; each class argument must match
    // the field's declared type or the cast fails.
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
    target.tomatoNum1 = Utils.findRequiredViewAsType(source, R.id.tomato_num1, "field 'tomatoNum1'", LinearLayout.class);
    target.tomatoNum2 = Utils.findRequiredViewAsType(source, R.id.tomato_num2, "field 'tomatoNum2'", LinearLayout.class);
    target.tomatoNum3 = Utils.findRequiredViewAsType(source, R.id.tomato_num3, "field 'tomatoNum3'", LinearLayout.class);
    target.tomatoNum4 = Utils.findRequiredViewAsType(source, R.id.tomato_num4, "field 'tomatoNum4'", LinearLayout.class);
    target.tomatoNum5 = Utils.findRequiredViewAsType(source, R.id.tomato_num5, "field 'tomatoNum5'", LinearLayout.class);
    target.tomatoNum6 = Utils.findRequiredViewAsType(source, R.id.tomato_num6, "field 'tomatoNum6'", LinearLayout.class);
    target.targetName = Utils.findRequiredViewAsType(source, R.id.target_name, "field 'targetName'", EditText.class);
    target.isShowSb = Utils.findRequiredViewAsType(source, R.id.is_show_sb, "field 'isShowSb'", SwitchButton.class);
    target.addTipTimeRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_tip_time_recyclerView, "field 'addTipTimeRecyclerView'", RecyclerView.class);
    target.examNameTv = Utils.findRequiredViewAsType(source, R.id.exam_name_tv, "field 'examNameTv'", TextView.class);
    target.createTargetImg = Utils.findRequiredViewAsType(source, R.id.create_target_img, "field 'createTargetImg'", ImageView.class);
    target.tipTimeLl = Utils.findRequiredViewAsType(source, R.id.tip_time_ll, "field 'tipTimeLl'", LinearLayout.class);
    target.isShowLay = Utils.findRequiredViewAsType(source, R.id.is_show_lay, "field 'isShowLay'", RelativeLayout.class);
    target.examTv = Utils.findRequiredViewAsType(source, R.id.exam_tv, "field 'examTv'", TextView.class);
    // examNameLl sits among the plain fields but also gets a click listener, so unlike its
    // neighbours its reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.exam_name_ll, "field 'examNameLl' and method 'onClick'");
    target.examNameLl = Utils.castView(view, R.id.exam_name_ll, "field 'examNameLl'", LinearLayout.class);
    view2131363840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    // The three views from here have no fragment field, only the onClick binding, so
    // findRequiredView is called without a cast and the saved reference is the only handle to
    // them.
    view = Utils.findRequiredView(source, R.id.app_white_list_img, "method 'onClick'");
    view2131362117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tip_time_img, "method 'onClick'");
    view2131362135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_target_lay, "method 'onClick'");
    view2131362147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field nulled before any clearing, so a second unbind
    // call hits the null check and throws instead of clearing twice.
    CreateTimeTodoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every fragment field stops the fragment from keeping the views alive after unbind;
    // any fragment code that reads these fields afterwards gets null.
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
    target.isShowSb = null;
    target.addTipTimeRecyclerView = null;
    target.examNameTv = null;
    target.createTargetImg = null;
    target.tipTimeLl = null;
    target.isShowLay = null;
    target.examTv = null;
    target.examNameLl = null;
    target.nestedScrollView = null;

    // Each anonymous listener holds a reference to the fragment, so removing it breaks the link
    // from the views back to the fragment; the listener must be removed before the field is
    // nulled, or the call would throw NullPointerException.
    view2131364301.setOnClickListener(null);
    view2131364301 = null;
    view2131364308.setOnClickListener(null);
    view2131364308 = null;
    view2131364313.setOnClickListener(null);
    view2131364313 = null;
    view2131364312.setOnClickListener(null);
    view2131364312 = null;
    view2131364310.setOnClickListener(null);
    view2131364310 = null;
    view2131364311.setOnClickListener(null);
    view2131364311 = null;
    view2131363840.setOnClickListener(null);
    view2131363840 = null;
    view2131362117.setOnClickListener(null);
    view2131362117 = null;
    view2131362135.setOnClickListener(null);
    view2131362135 = null;
    view2131362147.setOnClickListener(null);
    view2131362147 = null;
  }
}
