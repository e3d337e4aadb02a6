/*
 * Connects a MyCenterFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource id inside the given root, casts it to the field's
 * declared type and stores it on the fragment. Eighteen of those views also get a debounced click
 * listener that forwards to the fragment's onClick. The clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. The constructor runs once after
 * the layout exists and unbind once when the views go away; a second unbind throws.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.robinhood.ticker.TickerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;

/**
 * Implements the Unbinder contract, so a caller keeps this object only to call unbind when the
 * fragment's view is torn down.
 */
public class MyCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set in the constructor and cleared to null by
   * unbind, which then treats null as its marker that the bindings are already gone.
   */
  private MyCenterFragment target;

  /**
   * Each of these eighteen fields keeps a clickable view exactly as found, apart from the
   * fragment's own field. This lets unbind still remove the listener after the fragment's fields
   * have been nulled.
   */
  private View personalCenterBgView;
  private View personalCenterAvaterView;
  private View personalCenterUsernameView;
  private View personalCenterSexView;
  private View personalCenterScanQrView;
  private View personalCenterSignView;
  private View personalCenterAttentionLayView;
  private View personalCenterLikeLayView;
  private View personalCenterToolbarBackBtView;
  private View personalCenterToolbarView;
  private View personalCneterRenzhengView;
  private View personalCenterFanLayView;
  private View myCenterVipLayView;
  private View myCenterStudyLayView;
  private View personalCenterToolbarSignBtnView;
  private View myCenternCutbgView;
  private View personalCneterEditinfoLayView;
  private View myCenterCrowdLayView;

  /**
   * Searches for every view inside source, and every lookup is required. If an id is absent, or
   * its view is not of the expected class, an IllegalStateException is thrown at that point and no
   * binding object is returned. Fields assigned before the failure stay set on the fragment.
   * Example: if personal_center_sex were missing, bg, editinfo, avatar, avatar layout and username
   * would already be bound when the throw happens.
   */
  public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
    this.target = target;

    // Scratch reference reused for every clickable view. It holds the found view from the lookup
    // through the cast, the save into a field here and the listener registration.
    View view;
    // The description string only feeds the error message. It names both the field and the method,
    // so a missing view reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.personal_center_bg, "field 'personalCenterBg' and method 'onClick'");
    // castView checks the found view against the field's class, here ImageView. A mismatch fails
    // with the same kind of exception as a missing view.
    target.personalCenterBg = Utils.castView(view, R.id.personal_center_bg, "field 'personalCenterBg'", ImageView.class);
    // Saved here as a plain View because unbind only needs setOnClickListener, which every View
    // has.
    personalCenterBgView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the reset it
    // posts after a click, so a burst of taps yields one doClick. The anonymous class captures the
    // final target parameter, not the field, so it still points at the fragment after unbind nulls
    // the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so the single onClick receives all eighteen
        // registrations and is told which view fired.
        target.onClick(v);
      }
    });
    // Non-clickable views go through findRequiredViewAsType, which does the lookup and the cast in
    // one call. No extra reference is kept, since there is no listener to remove later.
    target.personalCneterEditinfo = Utils.findRequiredViewAsType(source, R.id.personal_cneter_editinfo, "field 'personalCneterEditinfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_cneter_avater, "field 'personalCneterAvater' and method 'onClick'");
    target.personalCneterAvater = Utils.castView(view, R.id.personal_cneter_avater, "field 'personalCneterAvater'", CircleImageView.class);
    personalCenterAvaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The avatar image bound above and its surrounding layout are bound separately. Only the image
    // gets a click listener.
    target.personalCneterAvaterLay = Utils.findRequiredViewAsType(source, R.id.personal_cneter_avater_lay, "field 'personalCneterAvaterLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.personal_center_username, "field 'personalCenterUsername' and method 'onClick'");
    target.personalCenterUsername = Utils.castView(view, R.id.personal_center_username, "field 'personalCenterUsername'", TextView.class);
    personalCenterUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_sex, "field 'personalCenterSex' and method 'onClick'");
    target.personalCenterSex = Utils.castView(view, R.id.personal_center_sex, "field 'personalCenterSex'", ImageView.class);
    personalCenterSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only fields like this one get no listener, even when they sit next to clickable
    // views.
    target.personalCenterVip = Utils.findRequiredViewAsType(source, R.id.personal_center_vip, "field 'personalCenterVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_center_scan_qr, "field 'personalCenterScanQr' and method 'onClick'");
    target.personalCenterScanQr = Utils.castView(view, R.id.personal_center_scan_qr, "field 'personalCenterScanQr'", ImageView.class);
    personalCenterScanQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_center_sign, "field 'personalCenterSign' and method 'onClick'");
    target.personalCenterSign = Utils.castView(view, R.id.personal_center_sign, "field 'personalCenterSign'", TextView.class);
    personalCenterSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.personalCenterAttentionNum = Utils.findRequiredViewAsType(source, R.id.personal_center_attention_num, "field 'personalCenterAttentionNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_center_attention_lay, "field 'personalCenterAttentionLay' and method 'onClick'");
    target.personalCenterAttentionLay = Utils.castView(view, R.id.personal_center_attention_lay, "field 'personalCenterAttentionLay'", LinearLayout.class);
    personalCenterAttentionLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.personalCenterLikenum = Utils.findRequiredViewAsType(source, R.id.personal_center_likenum, "field 'personalCenterLikenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_center_like_lay, "field 'personalCenterLikeLay' and method 'onClick'");
    target.personalCenterLikeLay = Utils.castView(view, R.id.personal_center_like_lay, "field 'personalCenterLikeLay'", LinearLayout.class);
    personalCenterLikeLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Layout containers are bound as their exact layout class. If the layout changes one of them
    // from LinearLayout to another container type, this cast fails at bind time.
    target.personalCenterNumLay = Utils.findRequiredViewAsType(source, R.id.personal_center_num_lay, "field 'personalCenterNumLay'", LinearLayout.class);
    target.personalCenterTopLay = Utils.findRequiredViewAsType(source, R.id.personal_center_top_lay, "field 'personalCenterTopLay'", RelativeLayout.class);
    // Two distinct ids are bound here. back_btn is an ImageView with no listener, while back_bt,
    // on the next lines, is a clickable RelativeLayout.
    target.personalCenterToolbarBackBtn = Utils.findRequiredViewAsType(source, R.id.personal_center_toolbar_back_btn, "field 'personalCenterToolbarBackBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_center_toolbar_back_bt, "field 'personalCenterToolbarBackBt' and method 'onClick'");
    target.personalCenterToolbarBackBt = Utils.castView(view, R.id.personal_center_toolbar_back_bt, "field 'personalCenterToolbarBackBt'", RelativeLayout.class);
    personalCenterToolbarBackBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toolbar itself is clickable and is cast to the androidx Toolbar, not the platform one.
    view = Utils.findRequiredView(source, R.id.personal_center_toolbar, "field 'personalCenterToolbar' and method 'onClick'");
    target.personalCenterToolbar = Utils.castView(view, R.id.personal_center_toolbar, "field 'personalCenterToolbar'", Toolbar.class);
    personalCenterToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The next five bindings cover the collapsing header, tab indicator, app bar, pager and outer
    // coordinator. None of them receive listeners here.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.personalCenterTablayout = Utils.findRequiredViewAsType(source, R.id.personal_center_tablayout, "field 'personalCenterTablayout'", MagicIndicator.class);
    target.personalCneterInfoAppbarlayout = Utils.findRequiredViewAsType(source, R.id.personal_cneter_info_appbarlayout, "field 'personalCneterInfoAppbarlayout'", AppBarLayout.class);
    target.personalCenterPager = Utils.findRequiredViewAsType(source, R.id.personal_center_pager, "field 'personalCenterPager'", ViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.personalCenterId = Utils.findRequiredViewAsType(source, R.id.personal_center_id, "field 'personalCenterId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_cneter_renzheng, "field 'personalCneterRenzheng' and method 'onClick'");
    target.personalCneterRenzheng = Utils.castView(view, R.id.personal_cneter_renzheng, "field 'personalCneterRenzheng'", LinearLayout.class);
    personalCneterRenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.personalCenterFanNum = Utils.findRequiredViewAsType(source, R.id.personal_center_fan_num, "field 'personalCenterFanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_center_fan_lay, "field 'personalCenterFanLay' and method 'onClick'");
    target.personalCenterFanLay = Utils.castView(view, R.id.personal_center_fan_lay, "field 'personalCenterFanLay'", LinearLayout.class);
    personalCenterFanLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.personalCenterTagLay = Utils.findRequiredViewAsType(source, R.id.personal_center_tag_lay, "field 'personalCenterTagLay'", LinearLayout.class);
    target.myCenterRenzheng = Utils.findRequiredViewAsType(source, R.id.my_center_renzheng, "field 'myCenterRenzheng'", ImageView.class);
    target.myCenterVipTv = Utils.findRequiredViewAsType(source, R.id.my_center_vip_tv, "field 'myCenterVipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_center_vip_lay, "field 'myCenterVipLay' and method 'onClick'");
    target.myCenterVipLay = Utils.castView(view, R.id.my_center_vip_lay, "field 'myCenterVipLay'", RelativeLayout.class);
    myCenterVipLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_center_study_lay, "field 'myCenterStudyLay' and method 'onClick'");
    target.myCenterStudyLay = Utils.castView(view, R.id.my_center_study_lay, "field 'myCenterStudyLay'", RelativeLayout.class);
    myCenterStudyLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The sign button in the toolbar is a clickable RelativeLayout. The sign TextView bound
    // earlier has its own separate listener, so both routes reach onClick with different views.
    view = Utils.findRequiredView(source, R.id.personal_center_toolbar_sign_btn, "field 'personalCenterToolbarSignBtn' and method 'onClick'");
    target.personalCenterToolbarSignBtn = Utils.castView(view, R.id.personal_center_toolbar_sign_btn, "field 'personalCenterToolbarSignBtn'", RelativeLayout.class);
    personalCenterToolbarSignBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_centern_cutbg, "field 'myCenternCutbg' and method 'onClick'");
    target.myCenternCutbg = Utils.castView(view, R.id.my_centern_cutbg, "field 'myCenternCutbg'", LinearLayout.class);
    myCenternCutbgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The study counters below use TickerView for the numeric values and plain TextView for the
    // unit or date labels beside them. A layout that swaps one of these types fails the cast.
    target.personalCenterRenzhengReal = Utils.findRequiredViewAsType(source, R.id.personal_center_renzheng_real, "field 'personalCenterRenzhengReal'", ImageView.class);
    target.studyTodayNowNum = Utils.findRequiredViewAsType(source, R.id.study_today_now_num, "field 'studyTodayNowNum'", TickerView.class);
    target.studyTodayNowHour = Utils.findRequiredViewAsType(source, R.id.study_today_now_hour, "field 'studyTodayNowHour'", TickerView.class);
    target.studyTodayNowHourUnit = Utils.findRequiredViewAsType(source, R.id.study_today_now_hour_unit, "field 'studyTodayNowHourUnit'", TextView.class);
    target.studyTodayNowMinute = Utils.findRequiredViewAsType(source, R.id.study_today_now_minute, "field 'studyTodayNowMinute'", TickerView.class);
    target.studyTodayNowMinuteUnit = Utils.findRequiredViewAsType(source, R.id.study_today_now_minute_unit, "field 'studyTodayNowMinuteUnit'", TextView.class);
    target.studyTodaySumNum = Utils.findRequiredViewAsType(source, R.id.study_today_sum_num, "field 'studyTodaySumNum'", TickerView.class);
    target.studyTodayUnit = Utils.findRequiredViewAsType(source, R.id.study_today_unit, "field 'studyTodayUnit'", TextView.class);
    target.studyTodaySunHour = Utils.findRequiredViewAsType(source, R.id.study_today_sun_hour, "field 'studyTodaySunHour'", TickerView.class);
    target.studyTodaySunHourDate = Utils.findRequiredViewAsType(source, R.id.study_today_sun_hour_date, "field 'studyTodaySunHourDate'", TextView.class);
    target.studyTodaySunMinute = Utils.findRequiredViewAsType(source, R.id.study_today_sun_minute, "field 'studyTodaySunMinute'", TickerView.class);
    target.studyTodaySunMinuteDate = Utils.findRequiredViewAsType(source, R.id.study_today_sun_minute_date, "field 'studyTodaySunMinuteDate'", TextView.class);
    // Bound with findRequiredView alone, without a cast, so the fragment field only needs to be a
    // View. Any view class under that id is accepted.
    target.personalCneterEditinfoDot = Utils.findRequiredView(source, R.id.personal_cneter_editinfo_dot, "field 'personalCneterEditinfoDot'");
    view = Utils.findRequiredView(source, R.id.personal_cneter_editinfo_lay, "field 'personalCneterEditinfoLay' and method 'onClick'");
    target.personalCneterEditinfoLay = Utils.castView(view, R.id.personal_cneter_editinfo_lay, "field 'personalCneterEditinfoLay'", LinearLayout.class);
    personalCneterEditinfoLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The RecyclerView is only bound here; no adapter or layout manager is set on it.
    target.myCrowdListRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_crowd_list_recyclerview, "field 'myCrowdListRecyclerview'", RecyclerView.class);
    // The last clickable binding; its view is saved for unbind like the other seventeen.
    view = Utils.findRequiredView(source, R.id.my_center_crowd_lay, "field 'myCenterCrowdLay' and method 'onClick'");
    target.myCenterCrowdLay = Utils.castView(view, R.id.my_center_crowd_lay, "field 'myCenterCrowdLay'", LinearLayout.class);
    myCenterCrowdLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases everything the constructor set, so the fragment holds no bound views once its layout
   * is gone. The fragment's fields are nulled first, then the listeners are removed.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the work below while the method can
    // still reach the fragment.
    MyCenterFragment target = this.target;
    // A second call finds the field null and throws, so unbind may run only once per binding
    // object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before resetting anything means a failure later in this method still
    // leaves the object marked as unbound.
    this.target = null;

    // Each of the fifty fields the constructor assigned on the fragment is set back to null,
    // including those bound without a listener. Any field added to the constructor needs a
    // matching line here.
    target.personalCenterBg = null;
    target.personalCneterEditinfo = null;
    target.personalCneterAvater = null;
    target.personalCneterAvaterLay = null;
    target.personalCenterUsername = null;
    target.personalCenterSex = null;
    target.personalCenterVip = null;
    target.personalCenterScanQr = null;
    target.personalCenterSign = null;
    target.personalCenterAttentionNum = null;
    target.personalCenterAttentionLay = null;
    target.personalCenterLikenum = null;
    target.personalCenterLikeLay = null;
    target.personalCenterNumLay = null;
    target.personalCenterTopLay = null;
    target.personalCenterToolbarBackBtn = null;
    target.personalCenterToolbarBackBt = null;
    target.personalCenterToolbar = null;
    target.collapsingToolbarLayout = null;
    target.personalCenterTablayout = null;
    target.personalCneterInfoAppbarlayout = null;
    target.personalCenterPager = null;
    target.container = null;
    target.personalCenterId = null;
    target.personalCneterRenzheng = null;
    target.personalCenterFanNum = null;
    target.personalCenterFanLay = null;
    target.personalCenterTagLay = null;
    target.myCenterRenzheng = null;
    target.myCenterVipTv = null;
    target.myCenterVipLay = null;
    target.myCenterStudyLay = null;
    target.personalCenterToolbarSignBtn = null;
    target.myCenternCutbg = null;
    target.personalCenterRenzhengReal = null;
    target.studyTodayNowNum = null;
    target.studyTodayNowHour = null;
    target.studyTodayNowHourUnit = null;
    target.studyTodayNowMinute = null;
    target.studyTodayNowMinuteUnit = null;
    target.studyTodaySumNum = null;
    target.studyTodayUnit = null;
    target.studyTodaySunHour = null;
    target.studyTodaySunHourDate = null;
    target.studyTodaySunMinute = null;
    target.studyTodaySunMinuteDate = null;
    // A plain-View field, cleared the same way as the typed ones.
    target.personalCneterEditinfoDot = null;
    target.personalCneterEditinfoLay = null;
    target.myCrowdListRecyclerview = null;
    target.myCenterCrowdLay = null;

    // Listeners are removed through this object's saved references, which the lines above left
    // untouched, and each reference is then dropped. All eighteen are dereferenced without a null
    // check, which holds because the constructor either sets every one or throws before an
    // instance exists.
    personalCenterBgView.setOnClickListener(null);
    personalCenterBgView = null;
    personalCenterAvaterView.setOnClickListener(null);
    personalCenterAvaterView = null;
    personalCenterUsernameView.setOnClickListener(null);
    personalCenterUsernameView = null;
    personalCenterSexView.setOnClickListener(null);
    personalCenterSexView = null;
    personalCenterScanQrView.setOnClickListener(null);
    personalCenterScanQrView = null;
    personalCenterSignView.setOnClickListener(null);
    personalCenterSignView = null;
    personalCenterAttentionLayView.setOnClickListener(null);
    personalCenterAttentionLayView = null;
    personalCenterLikeLayView.setOnClickListener(null);
    personalCenterLikeLayView = null;
    personalCenterToolbarBackBtView.setOnClickListener(null);
    personalCenterToolbarBackBtView = null;
    personalCenterToolbarView.setOnClickListener(null);
    personalCenterToolbarView = null;
    personalCneterRenzhengView.setOnClickListener(null);
    personalCneterRenzhengView = null;
    personalCenterFanLayView.setOnClickListener(null);
    personalCenterFanLayView = null;
    myCenterVipLayView.setOnClickListener(null);
    myCenterVipLayView = null;
    myCenterStudyLayView.setOnClickListener(null);
    myCenterStudyLayView = null;
    personalCenterToolbarSignBtnView.setOnClickListener(null);
    personalCenterToolbarSignBtnView = null;
    myCenternCutbgView.setOnClickListener(null);
    myCenternCutbgView = null;
    personalCneterEditinfoLayView.setOnClickListener(null);
    personalCneterEditinfoLayView = null;
    // A new clickable binding needs its own field, a save in the constructor and a matching pair
    // of lines here. Otherwise its listener stays attached after unbind.
    myCenterCrowdLayView.setOnClickListener(null);
    myCenterCrowdLayView = null;
  }
}
