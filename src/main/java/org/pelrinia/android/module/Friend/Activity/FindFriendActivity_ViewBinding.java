/*
 * Connects FindFriendActivity's view fields and click handling to its layout, and undoes that on
 * unbind. The constructor looks up each required view by resource id under the source view. It
 * stores eleven of them in the activity's fields and attaches a debouncing click listener to seven
 * views, all routed to the single target.onClick(View). The seven clickable views are also kept
 * here so unbind can detach their listeners. unbind may run only once, and afterwards the activity
 * holds no bound views.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class FindFriendActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; it is set to null by unbind, which is how a second unbind is detected.
   */
  private FindFriendActivity target;

  /**
   * These seven View fields exist only so unbind can remove their click listeners; six of the
   * views are never stored on the activity.
   */
  private View view7f090584;

  private View view7f0905f6;

  private View view7f0905d5;

  private View view7f0905d2;

  private View view7f0905cb;

  private View view7f0905f2;

  private View view7f0905ff;

  @UiThread
  public FindFriendActivity_ViewBinding(FindFriendActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindFriendActivity_ViewBinding(final FindFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string only names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.friendNicknameEt = Utils.findRequiredViewAsType(source, R.id.friend_nickname_et, "field 'friendNicknameEt'", EditText.class);
    target.friendIdEt = Utils.findRequiredViewAsType(source, R.id.friend_id_et, "field 'friendIdEt'", EditText.class);
    target.friendSexTv = Utils.findRequiredViewAsType(source, R.id.friend_sex_tv, "field 'friendSexTv'", TextView.class);
    target.friendIdentityTv = Utils.findRequiredViewAsType(source, R.id.friend_identity_tv, "field 'friendIdentityTv'", TextView.class);
    target.friendTargetTv = Utils.findRequiredViewAsType(source, R.id.friend_target_tv, "field 'friendTargetTv'", TextView.class);
    target.friendExamTv = Utils.findRequiredViewAsType(source, R.id.friend_exam_tv, "field 'friendExamTv'", TextView.class);
    target.friendAddressTv = Utils.findRequiredViewAsType(source, R.id.friend_address_tv, "field 'friendAddressTv'", TextView.class);
    target.friendSchoolTv = Utils.findRequiredViewAsType(source, R.id.friend_school_tv, "field 'friendSchoolTv'", TextView.class);
    // find_friend_tv is both a field and a click target, so it is fetched untyped, cast for the
    // field, kept for unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.find_friend_tv, "field 'findFriendTv' and method 'onClick'");
    target.findFriendTv = Utils.castView(view, R.id.find_friend_tv, "field 'findFriendTv'", TextView.class);
    view7f090584 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. Each listener passes the clicked View to the shared onClick, which is all that
    // distinguishes the seven sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The row layouts are looked up only for click handling; they are not assigned to activity
    // fields.
    view = Utils.findRequiredView(source, R.id.friend_sex_rl, "method 'onClick'");
    view7f0905f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_identity_rl, "method 'onClick'");
    view7f0905d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_target_rl, "method 'onClick'");
    view7f0905ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_exam_rl, "method 'onClick'");
    view7f0905d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_address_rl, "method 'onClick'");
    view7f0905cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_school_rl, "method 'onClick'");
    view7f0905f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFriendActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the binding itself stops referencing the activity.
    this.target = null;

    // Nulling the activity's view fields lets the views be released while the activity lives on;
    // code that touches them afterwards gets a NullPointerException.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.friendNicknameEt = null;
    target.friendIdEt = null;
    target.friendSexTv = null;
    target.friendIdentityTv = null;
    target.friendTargetTv = null;
    target.friendExamTv = null;
    target.friendAddressTv = null;
    target.friendSchoolTv = null;
    target.findFriendTv = null;

    // Each listener is removed before its reference is dropped, because the listeners capture
    // target and would otherwise keep the activity reachable from the views.
    view7f090584.setOnClickListener(null);
    view7f090584 = null;
    view7f0905f6.setOnClickListener(null);
    view7f0905f6 = null;
    view7f0905d5.setOnClickListener(null);
    view7f0905d5 = null;
    view7f0905ff.setOnClickListener(null);
    view7f0905ff = null;
    view7f0905d2.setOnClickListener(null);
    view7f0905d2 = null;
    view7f0905cb.setOnClickListener(null);
    view7f0905cb = null;
    view7f0905f2.setOnClickListener(null);
    view7f0905f2 = null;
  }
}
