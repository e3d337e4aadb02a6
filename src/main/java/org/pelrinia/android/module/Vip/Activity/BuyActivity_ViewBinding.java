/*
 * Binds BuyActivity's three annotated view fields by looking up each id under a root view, which
 * is the window's decor view when none is given. The lookup is a required-view lookup that names
 * the field in its error. unbind nulls the fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package org.pelrinia.android.module.Vip.Activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;

public class BuyActivity_ViewBinding implements Unbinder {
  private BuyActivity target;

  public BuyActivity_ViewBinding(BuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyActivity_ViewBinding(BuyActivity target, View source) {
    this.target = target;

    target.buyTablayout = Utils.findRequiredViewAsType(source, R.id.buy_tablayout, "field 'buyTablayout'", MagicIndicator.class);
    target.buyToolbar = Utils.findRequiredViewAsType(source, R.id.buy_toolbar, "field 'buyToolbar'", Toolbar.class);
    target.buyViewpager = Utils.findRequiredViewAsType(source, R.id.buy_viewpager, "field 'buyViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyTablayout = null;
    target.buyToolbar = null;
    target.buyViewpager = null;
  }
}
