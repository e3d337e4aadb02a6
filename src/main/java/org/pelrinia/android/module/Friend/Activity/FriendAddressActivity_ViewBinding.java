/*
 * Connects FriendAddressActivity's annotated view fields and its onClick handler to views in the
 * layout, and unbind reverses each of those links.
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

public class FriendAddressActivity_ViewBinding implements Unbinder {
  private FriendAddressActivity target;

  private View view7f0900bc;

  /**
   * Searches from the window's decor view, so it works only after the activity's content view has
   * been set.
   */
  public FriendAddressActivity_ViewBinding(FriendAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws if the id is absent from the layout or the view is not of
   * the stated type.
   */
  public FriendAddressActivity_ViewBinding(final FriendAddressActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.searchAddressEt = Utils.findRequiredViewAsType(source, R.id.search_address_et, "field 'searchAddressEt'", EditText.class);
    target.locationLl = Utils.findRequiredViewAsType(source, R.id.location_ll, "field 'locationLl'", LinearLayout.class);
    target.addressFlow = Utils.findRequiredViewAsType(source, R.id.address_flow, "field 'addressFlow'", FlowLayout.class);
    target.addressFragment = Utils.findRequiredViewAsType(source, R.id.address_fragment, "field 'addressFragment'", FrameLayout.class);
    target.locationAddressLl = Utils.findRequiredViewAsType(source, R.id.location_address_ll, "field 'locationAddressLl'", LinearLayout.class);
    // The view is kept in a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.all_address_tv, "method 'onClick'");
    view7f0900bc = view;
    // The debouncing listener stops a rapid double tap from running onClick twice, which would
    // otherwise set the result and call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendAddressActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.searchAddressEt = null;
    target.locationLl = null;
    target.addressFlow = null;
    target.addressFragment = null;
    target.locationAddressLl = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
  }
}
