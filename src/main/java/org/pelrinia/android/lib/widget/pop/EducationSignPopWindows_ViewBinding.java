/*
 * Binds an EducationSignPopWindows to its layout. The edit field and both buttons are looked up,
 * cast into the target's fields and given debouncing click listeners that forward to
 * target.onClick. lay is looked up and cast without a listener. unbind nulls the four target
 * fields, removes the three listeners and can run only once.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class EducationSignPopWindows_ViewBinding implements Unbinder {
  private EducationSignPopWindows target;

  /**
   * Kept apart from target.modifySignTv because unbind nulls the target field before it removes
   * the listeners.
   */
  private View modifySignTvView;

  private View modifySignNoView;

  private View modifySignYesView;

  public EducationSignPopWindows_ViewBinding(EducationSignPopWindows target, View source) {
    this.target = target;

    View view;
    // The edit field's own listener is what lets a tap on the text reach onClick's keyboard
    // branch.
    view = Utils.findRequiredView(source, R.id.modify_sign_tv, "field 'modifySignTv' and method 'onClick'");
    target.modifySignTv = Utils.castView(view, R.id.modify_sign_tv, "field 'modifySignTv'", EditText.class);
    modifySignTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_sign_no, "field 'modifySignNo' and method 'onClick'");
    target.modifySignNo = Utils.castView(view, R.id.modify_sign_no, "field 'modifySignNo'", TextView.class);
    modifySignNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_sign_yes, "field 'modifySignYes' and method 'onClick'");
    target.modifySignYes = Utils.castView(view, R.id.modify_sign_yes, "field 'modifySignYes'", TextView.class);
    modifySignYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to RelativeLayout, so the layout's lay id has to name a view of that type or
    // construction fails.
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EducationSignPopWindows target = this.target;
    // A second call throws, since the first one cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifySignTv = null;
    target.modifySignNo = null;
    target.modifySignYes = null;
    target.lay = null;

    // Each listener captures target, so removing them leaves the views with no reference back to
    // the cleared popup.
    modifySignTvView.setOnClickListener(null);
    modifySignTvView = null;
    modifySignNoView.setOnClickListener(null);
    modifySignNoView = null;
    modifySignYesView.setOnClickListener(null);
    modifySignYesView = null;
  }
}
