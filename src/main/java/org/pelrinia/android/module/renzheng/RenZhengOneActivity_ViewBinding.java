/*
 * Binds the views of RenZhengOneActivity's layout into its fields and routes clicks on three text
 * views to its onViewClicked(View), then undoes all of it in unbind. The one-argument constructor
 * searches the window's decor view, while the two-argument one searches any given root. Each
 * clickable view is also kept in a private field so unbind can detach its listener. unbind works
 * once; a second call throws.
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

public class RenZhengOneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private RenZhengOneActivity target;

  /**
   * Held only so unbind can remove the click listener, apart from the activity's own field for the
   * same view.
   */
  private View renzhengConditionApplyView;

  private View renzhengConditionPicView;

  private View renzhengConditionAgreementView;

  public RenZhengOneActivity_ViewBinding(RenZhengOneActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RenZhengOneActivity_ViewBinding(final RenZhengOneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the string only names the field in
    // that error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Fetched as a plain View first so one instance can be cast into the field, kept for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.renzheng_condition_apply, "field 'renzhengConditionApply' and method 'onViewClicked'");
    target.renzhengConditionApply = Utils.castView(view, R.id.renzheng_condition_apply, "field 'renzhengConditionApply'", TextView.class);
    renzhengConditionApplyView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method with the clicked view, so the activity must
        // tell them apart by view id.
        target.onViewClicked(v);
      }
    });
    target.renzhengNameEdit = Utils.findRequiredViewAsType(source, R.id.renzheng_name_edit, "field 'renzhengNameEdit'", EditText.class);
    target.renzhengIdcardEdit = Utils.findRequiredViewAsType(source, R.id.renzheng_idcard_edit, "field 'renzhengIdcardEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.renzheng_condition_pic, "field 'renzhengConditionPic' and method 'onViewClicked'");
    target.renzhengConditionPic = Utils.castView(view, R.id.renzheng_condition_pic, "field 'renzhengConditionPic'", TextView.class);
    renzhengConditionPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzheng_condition_agreement, "field 'renzhengConditionAgreement' and method 'onViewClicked'");
    target.renzhengConditionAgreement = Utils.castView(view, R.id.renzheng_condition_agreement, "field 'renzhengConditionAgreement'", TextView.class);
    renzhengConditionAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RenZhengOneActivity target = this.target;
    // The target is cleared right after this check, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity holds no views after unbinding.
    target.toolbarTitle = null;
    target.mToolbar = null;
    target.renzhengConditionApply = null;
    target.renzhengNameEdit = null;
    target.renzhengIdcardEdit = null;
    target.renzhengConditionPic = null;
    target.renzhengConditionAgreement = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures the activity and would keep it reachable from its view.
    renzhengConditionApplyView.setOnClickListener(null);
    renzhengConditionApplyView = null;
    renzhengConditionPicView.setOnClickListener(null);
    renzhengConditionPicView = null;
    renzhengConditionAgreementView.setOnClickListener(null);
    renzhengConditionAgreementView = null;
  }
}
