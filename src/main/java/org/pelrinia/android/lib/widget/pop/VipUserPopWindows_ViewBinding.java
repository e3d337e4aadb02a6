/*
 * Binds the five view fields of a VipUserPopWindows from the inflated source view by id. These are
 * the tab layout, both RecyclerViews, the root layout and the pay image. Binding fails with an
 * exception naming the field if an id is missing or has the wrong view type. ButterKnife.bind in
 * the popup's constructor creates this binding. No listeners are attached here, so unbind only
 * nulls the fields, and it may run once.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import org.pelrinia.android.R;

public class VipUserPopWindows_ViewBinding implements Unbinder {
  private VipUserPopWindows target;

  public VipUserPopWindows_ViewBinding(VipUserPopWindows target, View source) {
    this.target = target;

    target.popUserTablayout = Utils.findRequiredViewAsType(source, R.id.pop_user_tablayout, "field 'popUserTablayout'", TabLayout.class);
    target.popVipPeopleMember = Utils.findRequiredViewAsType(source, R.id.pop_vip_people_member, "field 'popVipPeopleMember'", RecyclerView.class);
    target.popVipPeopleUser = Utils.findRequiredViewAsType(source, R.id.pop_vip_people_user, "field 'popVipPeopleUser'", RecyclerView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
    target.popVipPeoplePay = Utils.findRequiredViewAsType(source, R.id.pop_vip_people_pay, "field 'popVipPeoplePay'", ImageView.class);
  }

  @Override
  public void unbind() {
    VipUserPopWindows target = this.target;
    // A second unbind throws here instead of clearing an already released target again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popUserTablayout = null;
    target.popVipPeopleMember = null;
    target.popVipPeopleUser = null;
    target.lay = null;
    target.popVipPeoplePay = null;
  }
}
