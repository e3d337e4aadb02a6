/*
 * Connects AgeRenzhengActivity's views to its fields and to its click handler, and undoes that in
 * unbind. The constructor finds each required view in the source tree and assigns it to the
 * activity field with a type check. For the eight clickable views it also keeps a private
 * reference and installs a DebouncingOnClickListener that forwards to onViewClicked. unbind clears
 * the activity fields, then removes the listeners through those kept references, and it may run
 * only once.
 */
package org.pelrinia.android.module.Room.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class AgeRenzhengActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and uses that to detect a second call.
   */
  private AgeRenzhengActivity target;

  /**
   * Clickable views are kept here so unbind can still reach them after the activity's own fields
   * have been cleared.
   */
  private View copyApplyBookView;

  private View roomApplyBookView;

  private View hukouMainView;

  private View hukouPerson1View;

  private View hukouPerson2View;

  private View fourSubmitView;

  private View applyAgreementView;

  private View applyPrivacyView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this constructor runs.
   */
  public AgeRenzhengActivity_ViewBinding(AgeRenzhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgeRenzhengActivity_ViewBinding(final AgeRenzhengActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The description string names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // Each clickable view is found once, cast into its field, remembered, and given a listener.
    // Its description names both the field and the method, so a failure points to both.
    view = Utils.findRequiredView(source, R.id.copy_apply_book, "field 'copyApplyBook' and method 'onViewClicked'");
    target.copyApplyBook = Utils.castView(view, R.id.copy_apply_book, "field 'copyApplyBook'", TextView.class);
    copyApplyBookView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another one. A quick
    // double tap therefore cannot open two pickers or send two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_apply_book, "field 'roomApplyBook' and method 'onViewClicked'");
    target.roomApplyBook = Utils.castView(view, R.id.room_apply_book, "field 'roomApplyBook'", ImageView.class);
    roomApplyBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzheng_hukou_main, "field 'renzhengHukouMain' and method 'onViewClicked'");
    target.renzhengHukouMain = Utils.castView(view, R.id.renzheng_hukou_main, "field 'renzhengHukouMain'", ImageView.class);
    hukouMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzheng_hukou_person1, "field 'renzhengHukouPerson1' and method 'onViewClicked'");
    target.renzhengHukouPerson1 = Utils.castView(view, R.id.renzheng_hukou_person1, "field 'renzhengHukouPerson1'", ImageView.class);
    hukouPerson1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzheng_hukou_person2, "field 'renzhengHukouPerson2' and method 'onViewClicked'");
    target.renzhengHukouPerson2 = Utils.castView(view, R.id.renzheng_hukou_person2, "field 'renzhengHukouPerson2'", ImageView.class);
    hukouPerson2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This layout has no click handler, so no reference to it is kept for unbind.
    target.renzhengUploadHukouLay = Utils.findRequiredViewAsType(source, R.id.renzheng_upload_hukou_lay, "field 'renzhengUploadHukouLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.renzheng_four_submit, "field 'renzhengFourSubmit' and method 'onViewClicked'");
    target.renzhengFourSubmit = Utils.castView(view, R.id.renzheng_four_submit, "field 'renzhengFourSubmit'", TextView.class);
    fourSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_agreement, "field 'applyAgreement' and method 'onViewClicked'");
    target.applyAgreement = Utils.castView(view, R.id.apply_agreement, "field 'applyAgreement'", TextView.class);
    applyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_privacy, "field 'applyPrivacy' and method 'onViewClicked'");
    target.applyPrivacy = Utils.castView(view, R.id.apply_privacy, "field 'applyPrivacy'", TextView.class);
    applyPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is set to null before the fields are cleared, so a second call fails at the check
    // instead of touching cleared state.
    AgeRenzhengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.mToolbar = null;
    target.copyApplyBook = null;
    target.roomApplyBook = null;
    target.renzhengHukouMain = null;
    target.renzhengHukouPerson1 = null;
    target.renzhengHukouPerson2 = null;
    target.renzhengUploadHukouLay = null;
    target.renzhengFourSubmit = null;
    target.applyAgreement = null;
    target.applyPrivacy = null;

    // Listeners are removed through the kept references, because the matching activity fields were
    // already set to null above.
    copyApplyBookView.setOnClickListener(null);
    copyApplyBookView = null;
    roomApplyBookView.setOnClickListener(null);
    roomApplyBookView = null;
    hukouMainView.setOnClickListener(null);
    hukouMainView = null;
    hukouPerson1View.setOnClickListener(null);
    hukouPerson1View = null;
    hukouPerson2View.setOnClickListener(null);
    hukouPerson2View = null;
    fourSubmitView.setOnClickListener(null);
    fourSubmitView = null;
    applyAgreementView.setOnClickListener(null);
    applyAgreementView = null;
    applyPrivacyView.setOnClickListener(null);
    applyPrivacyView = null;
  }
}
