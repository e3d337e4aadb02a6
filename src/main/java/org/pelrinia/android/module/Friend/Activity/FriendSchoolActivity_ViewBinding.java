/*
 * Connects FriendSchoolActivity to its layout: it looks up seven views by id into the activity's
 * fields and forwards debounced clicks on the "all schools" view to onClick(View). Every lookup is
 * required, so a layout that lacks any of these ids fails when binding rather than later with a
 * null field. unbind undoes the binding once, clearing each field and removing the click listener.
 */
package org.pelrinia.android.module.Friend.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;

import org.pelrinia.android.R;

public class FriendSchoolActivity_ViewBinding implements Unbinder {
  private FriendSchoolActivity target;

  private View allSchoolTvView;

  public FriendSchoolActivity_ViewBinding(FriendSchoolActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FriendSchoolActivity_ViewBinding(final FriendSchoolActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different class, and
    // its message names the field being bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.searchSchoolEt = Utils.findRequiredViewAsType(source, R.id.search_school_et, "field 'searchSchoolEt'", EditText.class);
    target.hotSchoolLl = Utils.findRequiredViewAsType(source, R.id.hot_school_ll, "field 'hotSchoolLl'", LinearLayout.class);
    target.schoolFlow = Utils.findRequiredViewAsType(source, R.id.school_flow, "field 'schoolFlow'", FlowLayout.class);
    target.schoolFragment = Utils.findRequiredViewAsType(source, R.id.school_fragment, "field 'schoolFragment'", FrameLayout.class);
    target.locationSchoolLl = Utils.findRequiredViewAsType(source, R.id.location_school_ll, "field 'locationSchoolLl'", LinearLayout.class);
    // The view is stored so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.all_school_tv, "method 'onClick'");
    allSchoolTvView = view;
    // The clicked view is passed on, which the activity's onClick uses to check the id before
    // returning the "all" result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FriendSchoolActivity target = this.target;
    // This guard makes a repeated unbind call an explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.searchSchoolEt = null;
    target.hotSchoolLl = null;
    target.schoolFlow = null;
    target.schoolFragment = null;
    target.locationSchoolLl = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // view.
    allSchoolTvView.setOnClickListener(null);
    allSchoolTvView = null;
  }
}
