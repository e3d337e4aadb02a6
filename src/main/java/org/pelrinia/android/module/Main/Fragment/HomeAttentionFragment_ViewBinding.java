/*
 * Sets HomeAttentionFragment's tab strip and pager fields from views found by id under the given
 * root, and nulls them on unbind. Each lookup is required and typed, so a missing view or a wrong
 * type fails during construction.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;

public class HomeAttentionFragment_ViewBinding implements Unbinder {
  private HomeAttentionFragment target;

  public HomeAttentionFragment_ViewBinding(HomeAttentionFragment target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.home_attention_tablayout, "field 'mTablayout'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.home_attention_viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeAttentionFragment target = this.target;
    // Unbinding is allowed once. The target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewpager = null;
  }
}
