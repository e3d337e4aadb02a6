/*
 * Looks up the activity's views under one root, stores them in its fields, and gives the submit
 * view a listener that calls onViewClicked(). Its other views get no listener from this class. The
 * submit view is kept so unbind can clear its listener later. unbind nulls every bound field, and
 * a second unbind call throws.
 */
package org.pelrinia.android.module.renzheng;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.EditNinePhoto.EditNinePhotoLayout;

/**
 * Binds views of RenZhengThreeActivity. Only the submit view gets a click listener.
 */
public class RenZhengThreeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which treats null here as "already cleared".
   */
  private RenZhengThreeActivity target;

  private View renzhengFourSubmitView;

  public RenZhengThreeActivity_ViewBinding(RenZhengThreeActivity target) {
    // Uses the window's decor view as the root, so the layout must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its ID is missing or has the wrong type, so layout and field
   * types must stay in step.
   */
  public RenZhengThreeActivity_ViewBinding(final RenZhengThreeActivity target, View source) {
    this.target = target;

    View view;
    target.renzhengSchoolNameEdit = Utils.findRequiredViewAsType(source, R.id.renzheng_school_name_edit, "field 'renzhengSchoolNameEdit'", EditText.class);
    target.renzhengSchoolGardeEdit = Utils.findRequiredViewAsType(source, R.id.renzheng_school_garde_edit, "field 'renzhengSchoolGardeEdit'", EditText.class);
    target.renzhengNoteEdit = Utils.findRequiredViewAsType(source, R.id.renzheng_note_edit, "field 'renzhengNoteEdit'", EditText.class);
    target.renzhengCardPic = Utils.findRequiredViewAsType(source, R.id.renzheng_card_pic, "field 'renzhengCardPic'", EditNinePhotoLayout.class);
    target.renzhengHonorPic = Utils.findRequiredViewAsType(source, R.id.renzheng_honor_pic, "field 'renzhengHonorPic'", EditNinePhotoLayout.class);
    // Looked up as a plain View so the same reference can be both cast for the field and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.renzheng_four_submit, "field 'renzhengFourSubmit' and method 'onViewClicked'");
    target.renzhengFourSubmit = Utils.castView(view, R.id.renzheng_four_submit, "field 'renzhengFourSubmit'", TextView.class);
    // Kept so unbind can detach the listener, which holds the activity.
    renzhengFourSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The submit view alone routes here, to the no-argument handler.
        target.onViewClicked();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.renzhengHonorTitle = Utils.findRequiredViewAsType(source, R.id.renzheng_honor_title, "field 'renzhengHonorTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RenZhengThreeActivity target = this.target;
    // A repeated unbind call throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use these fields, because they are null.
    target.renzhengSchoolNameEdit = null;
    target.renzhengSchoolGardeEdit = null;
    target.renzhengNoteEdit = null;
    target.renzhengCardPic = null;
    target.renzhengHonorPic = null;
    target.renzhengFourSubmit = null;
    target.mToolbar = null;
    target.toolbarTitle = null;
    target.renzhengHonorTitle = null;

    renzhengFourSubmitView.setOnClickListener(null);
    renzhengFourSubmitView = null;
  }
}
