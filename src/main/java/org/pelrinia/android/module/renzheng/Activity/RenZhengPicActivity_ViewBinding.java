/*
 * Looks up the activity's views under one root, stores them in its fields and wires their clicks,
 * and unbind undoes both. The constructor fills the toolbar and title first. It then fills the six
 * image slots through slot(), and they share one listener that calls onViewClicked(View). The tab
 * layout and the two upload layouts come next, and last the submit view, whose own listener calls
 * the no-argument onViewClicked(). The slot array and the submit view are kept only so unbind can
 * clear their listeners later, and a second unbind call throws.
 */
package org.pelrinia.android.module.renzheng.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import org.pelrinia.android.R;

/**
 * Binds views of RenZhengPicActivity. The submit view goes to onViewClicked(), the six upload
 * slots to onViewClicked(View).
 */
public class RenZhengPicActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which uses null here as its "already cleared" mark.
   */
  private RenZhengPicActivity target;

  /**
   * Kept so unbind can detach the submit listener, which holds the activity.
   */
  private View renzhengFourSubmitView;

  /** The six upload slots, whose listener unbind removes. */
  private View[] slotViews;

  public RenZhengPicActivity_ViewBinding(RenZhengPicActivity target) {
    // The decor view is the root, so the activity's layout must already be in its window or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its ID is missing or has the wrong type, so layout and field
   * types must stay in step.
   */
  public RenZhengPicActivity_ViewBinding(final RenZhengPicActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The description string names the field and its handler and ends up in the exception message
    // if the lookup fails.
    target.renzhengIdcradDown = slot(source, R.id.renzheng_idcrad_down, "field 'renzhengIdcradDown' and method 'onViewClicked'");
    target.renzhengIdcradOn = slot(source, R.id.renzheng_idcrad_on, "field 'renzhengIdcradOn' and method 'onViewClicked'");
    target.renzhengIdcradUp = slot(source, R.id.renzheng_idcrad_up, "field 'renzhengIdcradUp' and method 'onViewClicked'");
    target.renzhengHukouMain = slot(source, R.id.renzheng_hukou_main, "field 'renzhengHukouMain' and method 'onViewClicked'");
    target.renzhengHukouPerson1 = slot(source, R.id.renzheng_hukou_person1, "field 'renzhengHukouPerson1' and method 'onViewClicked'");
    target.renzhengHukouPerson2 = slot(source, R.id.renzheng_hukou_person2, "field 'renzhengHukouPerson2' and method 'onViewClicked'");
    // Built only after the six assignments above, so it holds the looked-up views rather than
    // nulls.
    slotViews = new View[]{target.renzhengIdcradDown, target.renzhengIdcradOn, target.renzhengIdcradUp,
        target.renzhengHukouMain, target.renzhengHukouPerson1, target.renzhengHukouPerson2};
    // One debouncing listener serves the six slots: the handler tells them apart by the view.
    DebouncingOnClickListener pick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the clicked view lets the handler switch on its ID.
        target.onViewClicked(v);
      }
    };
    for (View slot : slotViews) {
      slot.setOnClickListener(pick);
    }
    target.renzhengUploadTablayout = Utils.findRequiredViewAsType(source, R.id.renzheng_upload_tablayout, "field 'renzhengUploadTablayout'", TabLayout.class);
    target.renzhengUploadIdcardLay = Utils.findRequiredViewAsType(source, R.id.renzheng_upload_idcard_lay, "field 'renzhengUploadIdcardLay'", LinearLayout.class);
    target.renzhengUploadHukouLay = Utils.findRequiredViewAsType(source, R.id.renzheng_upload_hukou_lay, "field 'renzhengUploadHukouLay'", LinearLayout.class);
    // Looked up as a plain View first, so the same reference can be cast for the field and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.renzheng_four_submit, "field 'renzhengFourSubmit' and method 'onViewClicked'");
    target.renzhengFourSubmit = Utils.castView(view, R.id.renzheng_four_submit, "field 'renzhengFourSubmit'", TextView.class);
    renzhengFourSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This is the no-argument overload, separate from the slot handler.
        target.onViewClicked();
      }
    });
  }

  private static ImageView slot(View source, int id, String who) {
    // Lookup and cast share one description, so a missing ID and a wrong type both name the same
    // field.
    return Utils.castView(Utils.findRequiredView(source, id, who), id, who, ImageView.class);
  }

  @Override
  public void unbind() {
    RenZhengPicActivity target = this.target;
    // A second unbind call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.renzhengIdcradDown = null;
    target.renzhengIdcradOn = null;
    target.renzhengIdcradUp = null;
    target.renzhengHukouMain = null;
    target.renzhengHukouPerson1 = null;
    target.renzhengHukouPerson2 = null;
    target.renzhengUploadTablayout = null;
    target.renzhengUploadIdcardLay = null;
    target.renzhengUploadHukouLay = null;
    target.renzhengFourSubmit = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, and through
    // them to the activity.
    for (View slot : slotViews) {
      slot.setOnClickListener(null);
    }
    slotViews = null;
    renzhengFourSubmitView.setOnClickListener(null);
    renzhengFourSubmitView = null;
  }
}
