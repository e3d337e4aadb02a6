/*
 * Binds the twelve view fields of BeautyPopWindows to views in the inflated layout and clears them
 * again on unbind. It registers no listeners. The tab, radio and slider handlers are set up in the
 * popup's own constructor after ButterKnife.bind has filled these fields.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import org.pelrinia.android.R;

public class BeautyPopWindows_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind fail.
   */
  private BeautyPopWindows target;

  /**
   * Runs during ButterKnife.bind, so the popup's constructor can use its fields only after that
   * call returns.
   */
  public BeautyPopWindows_ViewBinding(BeautyPopWindows target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view is not of the given class; the
    // quoted text names the field in that message.
    target.popBeautyTablayout = Utils.findRequiredViewAsType(source, R.id.pop_beauty_tablayout, "field 'popBeautyTablayout'", TabLayout.class);
    target.popBeautyMeiyan = Utils.findRequiredViewAsType(source, R.id.pop_beauty_meiyan, "field 'popBeautyMeiyan'", RadioGroup.class);
    target.popBeautyLvjing = Utils.findRequiredViewAsType(source, R.id.pop_beauty_lvjing, "field 'popBeautyLvjing'", RadioGroup.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
    target.seek = Utils.findRequiredViewAsType(source, R.id.seek, "field 'seek'", SeekBar.class);
    target.beautyTabNo = Utils.findRequiredViewAsType(source, R.id.beauty_tab_no, "field 'beautyTabNo'", RadioButton.class);
    target.beautyTabMeibai = Utils.findRequiredViewAsType(source, R.id.beauty_tab_meibai, "field 'beautyTabMeibai'", RadioButton.class);
    target.beautyTabHongrong = Utils.findRequiredViewAsType(source, R.id.beauty_tab_hongrong, "field 'beautyTabHongrong'", RadioButton.class);
    target.lvjingTabNo = Utils.findRequiredViewAsType(source, R.id.lvjing_tab_no, "field 'lvjingTabNo'", RadioButton.class);
    target.lvjingTabGuanghua = Utils.findRequiredViewAsType(source, R.id.lvjing_tab_guanghua, "field 'lvjingTabGuanghua'", RadioButton.class);
    target.lvjingTabNature = Utils.findRequiredViewAsType(source, R.id.lvjing_tab_nature, "field 'lvjingTabNature'", RadioButton.class);
    target.lvjingTabMenglong = Utils.findRequiredViewAsType(source, R.id.lvjing_tab_menglong, "field 'lvjingTabMenglong'", RadioButton.class);
  }

  @Override
  public void unbind() {
    BeautyPopWindows target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any popup handler that still runs would meet null fields, so unbind belongs
    // after the popup is done with its views.
    target.popBeautyTablayout = null;
    target.popBeautyMeiyan = null;
    target.popBeautyLvjing = null;
    target.lay = null;
    target.seek = null;
    target.beautyTabNo = null;
    target.beautyTabMeibai = null;
    target.beautyTabHongrong = null;
    target.lvjingTabNo = null;
    target.lvjingTabGuanghua = null;
    target.lvjingTabNature = null;
    target.lvjingTabMenglong = null;
  }
}
