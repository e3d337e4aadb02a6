/*
 * Connects MyFragment's view fields and its single click handler to the views of an inflated
 * layout, then disconnects them again. The constructor looks up each id under source, casts the
 * view to the field's widget class and stores it on the fragment. For 26 of those views it also
 * keeps the view here and attaches a debounced listener that forwards to target.onClick. unbind
 * reverses this: it nulls the 53 fragment fields, then removes every listener and drops the kept
 * views. The constructor must finish before unbind is called, and unbind may run only once.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled in; it is set in the constructor and cleared by unbind, which
   * treats a null value as proof that the bindings were already released.
   */
  private MyFragment target;

  /**
   * Each ...ClickTarget field keeps the raw view that received a click listener, so unbind can
   * remove that listener without reading the fragment's fields, which it has already nulled by
   * then.
   */
  private View myIntercalateImageClickTarget;

  private View myAvatarImageClickTarget;

  private View myNameTextClickTarget;

  private View myPersonalCenterClickTarget;

  private View myFriendClickTarget;

  private View myFollowClickTarget;

  private View myFansLayClickTarget;

  private View myLikedLlClickTarget;

  private View myTargetLlClickTarget;

  private View myUnauthenticationLlClickTarget;

  private View myChestTaskClickTarget;

  private View myChestSleepClickTarget;

  private View myChestStudyClickTarget;

  private View chestRecordClickTarget;

  private View myBadgeLayClickTarget;

  private View roomSignInClickTarget;

  private View integralRlClickTarget;

  private View studyRecordLayClickTarget;

  private View myHeadRlClickTarget;

  private View myMemberClickTarget;

  private View myWalletLayClickTarget;

  private View myHomeInquireClickTarget;

  private View myGiftLayClickTarget;

  private View vipSvipImageClickTarget;

  private View scanQrCodeRlClickTarget;

  private View myBanneriImgClickTarget;

  /**
   * Binds the views found under source. Lookups run top to bottom and stop at the first failure:
   * if my_avatar_image were missing, findRequiredView would throw an IllegalStateException naming
   * 'myAvatarImage', after myIntercalateImage had already been assigned and given a listener.
   * target is final because every anonymous listener below captures it.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for every clickable view; it holds the uncast view between lookup and cast so that
    // the same object can also be stored as the click target.
    View view;
    // The description string is used only to build the error message when the id is not found; it
    // names both the field and the handler that need this view.
    view = Utils.findRequiredView(source, R.id.my_intercalate_image, "field 'myIntercalateImage' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout, so changing the element type in
    // the layout also requires changing the field type in MyFragment.
    target.myIntercalateImage = Utils.castView(view, R.id.my_intercalate_image, "field 'myIntercalateImage'", RelativeLayout.class);
    myIntercalateImageClickTarget = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // the previous one, and that flag is shared by all such listeners. As a result, a quick second
    // tap on this or any other debounced view does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 26 listeners call the same onClick with the clicked view, so that argument is the
        // only thing MyFragment's handler has to tell the sources apart.
        target.onClick(p0);
      }
    });
    // Every clickable entry repeats the same four steps in this order: find, cast and assign,
    // remember the raw view, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.my_avatar_image, "field 'myAvatarImage' and method 'onClick'");
    target.myAvatarImage = Utils.castView(view, R.id.my_avatar_image, "field 'myAvatarImage'", ImageView.class);
    myAvatarImageClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_name_text, "field 'myNameText' and method 'onClick'");
    target.myNameText = Utils.castView(view, R.id.my_name_text, "field 'myNameText'", TextView.class);
    myNameTextClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_personal_center, "field 'myPersonalCenter' and method 'onClick'");
    target.myPersonalCenter = Utils.castView(view, R.id.my_personal_center, "field 'myPersonalCenter'", ImageView.class);
    myPersonalCenterClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views such as this counter are looked up and cast in a single call, and they
    // get no listener and no click-target field.
    target.myFriendNumber = Utils.findRequiredViewAsType(source, R.id.my_friend_number, "field 'myFriendNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_friend, "field 'myFriend' and method 'onClick'");
    target.myFriend = Utils.castView(view, R.id.my_friend, "field 'myFriend'", LinearLayout.class);
    myFriendClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myFollowNumber = Utils.findRequiredViewAsType(source, R.id.my_follow_number, "field 'myFollowNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_follow, "field 'myFollow' and method 'onClick'");
    target.myFollow = Utils.castView(view, R.id.my_follow, "field 'myFollow'", LinearLayout.class);
    myFollowClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nine lookups from here on are plain bindings. myFans and myLiked are TextViews without a
    // listener; the clickable entries for fans and liked are myFansLay and myLikedLl below.
    target.myFansNumber = Utils.findRequiredViewAsType(source, R.id.my_fans_number, "field 'myFansNumber'", TextView.class);
    target.myFans = Utils.findRequiredViewAsType(source, R.id.my_fans, "field 'myFans'", TextView.class);
    target.myLikedNumber = Utils.findRequiredViewAsType(source, R.id.my_liked_number, "field 'myLikedNumber'", TextView.class);
    target.myLiked = Utils.findRequiredViewAsType(source, R.id.my_liked, "field 'myLiked'", TextView.class);
    target.myTask = Utils.findRequiredViewAsType(source, R.id.my_task, "field 'myTask'", TextView.class);
    target.myStudy = Utils.findRequiredViewAsType(source, R.id.my_study, "field 'myStudy'", TextView.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", TextView.class);
    target.myStartTime = Utils.findRequiredViewAsType(source, R.id.my_start_time, "field 'myStartTime'", TextView.class);
    target.myLearnNew = Utils.findRequiredViewAsType(source, R.id.my_learn_new, "field 'myLearnNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_fans_lay, "field 'myFansLay' and method 'onClick'");
    target.myFansLay = Utils.castView(view, R.id.my_fans_lay, "field 'myFansLay'", LinearLayout.class);
    myFansLayClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_liked_ll, "field 'myLikedLl' and method 'onClick'");
    target.myLikedLl = Utils.castView(view, R.id.my_liked_ll, "field 'myLikedLl'", LinearLayout.class);
    myLikedLlClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myTarget = Utils.findRequiredViewAsType(source, R.id.my_target, "field 'myTarget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_target_ll, "field 'myTargetLl' and method 'onClick'");
    target.myTargetLl = Utils.castView(view, R.id.my_target_ll, "field 'myTargetLl'", LinearLayout.class);
    myTargetLlClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id my_unauthentication_ll is stored in the fragment field
    // myUnauthenticationIcon, while the click-target field here follows the id's name. The
    // description uses the field name, so an error message would say 'myUnauthenticationIcon'.
    view = Utils.findRequiredView(source, R.id.my_unauthentication_ll, "field 'myUnauthenticationIcon' and method 'onClick'");
    target.myUnauthenticationIcon = Utils.castView(view, R.id.my_unauthentication_ll, "field 'myUnauthenticationIcon'", RelativeLayout.class);
    myUnauthenticationLlClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_chest_task, "field 'myChestTask' and method 'onClick'");
    target.myChestTask = Utils.castView(view, R.id.my_chest_task, "field 'myChestTask'", LinearLayout.class);
    myChestTaskClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_chest_sleep, "field 'myChestSleep' and method 'onClick'");
    target.myChestSleep = Utils.castView(view, R.id.my_chest_sleep, "field 'myChestSleep'", LinearLayout.class);
    myChestSleepClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_chest_study, "field 'myChestStudy' and method 'onClick'");
    target.myChestStudy = Utils.castView(view, R.id.my_chest_study, "field 'myChestStudy'", LinearLayout.class);
    myChestStudyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chest_record, "field 'chestRecord' and method 'onClick'");
    target.chestRecord = Utils.castView(view, R.id.chest_record, "field 'chestRecord'", LinearLayout.class);
    chestRecordClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_badge_lay, "field 'myBadgeLay' and method 'onClick'");
    target.myBadgeLay = Utils.castView(view, R.id.my_badge_lay, "field 'myBadgeLay'", RelativeLayout.class);
    myBadgeLayClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myDays = Utils.findRequiredViewAsType(source, R.id.my_days, "field 'myDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.room_sign_in, "field 'roomSignIn' and method 'onClick'");
    target.roomSignIn = Utils.castView(view, R.id.room_sign_in, "field 'roomSignIn'", ImageView.class);
    roomSignInClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.testTargetImg = Utils.findRequiredViewAsType(source, R.id.test_target_img, "field 'testTargetImg'", ImageView.class);
    target.myTargetTv = Utils.findRequiredViewAsType(source, R.id.my_target_tv, "field 'myTargetTv'", TextView.class);
    target.integralImg = Utils.findRequiredViewAsType(source, R.id.integral_img, "field 'integralImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.integral_rl, "field 'integralRl' and method 'onClick'");
    target.integralRl = Utils.castView(view, R.id.integral_rl, "field 'integralRl'", RelativeLayout.class);
    integralRlClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_record_lay, "field 'studyRecordLay' and method 'onClick'");
    target.studyRecordLay = Utils.castView(view, R.id.study_record_lay, "field 'studyRecordLay'", LinearLayout.class);
    studyRecordLayClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_head_rl, "field 'myHeadRl' and method 'onClick'");
    target.myHeadRl = Utils.castView(view, R.id.my_head_rl, "field 'myHeadRl'", RelativeLayout.class);
    myHeadRlClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_member, "field 'myMember' and method 'onClick'");
    target.myMember = Utils.castView(view, R.id.my_member, "field 'myMember'", ImageView.class);
    myMemberClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myUnauthenticationTv = Utils.findRequiredViewAsType(source, R.id.my_unauthentication_tv, "field 'myUnauthenticationTv'", TextView.class);
    target.myIdAuthenticationYes = Utils.findRequiredViewAsType(source, R.id.my_id_authentication_yes, "field 'myIdAuthenticationYes'", ImageView.class);
    target.myIdAuthenticationNo = Utils.findRequiredViewAsType(source, R.id.my_id_authentication_no, "field 'myIdAuthenticationNo'", ImageView.class);
    // myHeadVi is bound with findRequiredView and no cast, so any widget class at my_head_vi is
    // accepted and the fragment gets it as a plain View.
    target.myHeadVi = Utils.findRequiredView(source, R.id.my_head_vi, "field 'myHeadVi'");
    target.testWalletImg = Utils.findRequiredViewAsType(source, R.id.test_wallet_img, "field 'testWalletImg'", ImageView.class);
    target.myWalletTv = Utils.findRequiredViewAsType(source, R.id.my_wallet_tv, "field 'myWalletTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_wallet_lay, "field 'myWalletLay' and method 'onClick'");
    target.myWalletLay = Utils.castView(view, R.id.my_wallet_lay, "field 'myWalletLay'", RelativeLayout.class);
    myWalletLayClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentVipTv1 = Utils.findRequiredViewAsType(source, R.id.fragment_vip_tv1, "field 'fragmentVipTv1'", TextView.class);
    target.fragmentVipTv2 = Utils.findRequiredViewAsType(source, R.id.fragment_vip_tv2, "field 'fragmentVipTv2'", TextView.class);
    target.myInquire = Utils.findRequiredViewAsType(source, R.id.my_inquire, "field 'myInquire'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_home_inquire, "field 'myHomeInquire' and method 'onClick'");
    target.myHomeInquire = Utils.castView(view, R.id.my_home_inquire, "field 'myHomeInquire'", LinearLayout.class);
    myHomeInquireClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.testGiftImg = Utils.findRequiredViewAsType(source, R.id.test_gift_img, "field 'testGiftImg'", ImageView.class);
    target.myGiftTv = Utils.findRequiredViewAsType(source, R.id.my_gift_tv, "field 'myGiftTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_gift_lay, "field 'myGiftLay' and method 'onClick'");
    target.myGiftLay = Utils.castView(view, R.id.my_gift_lay, "field 'myGiftLay'", RelativeLayout.class);
    myGiftLayClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_svip_image, "field 'vipSvipImage' and method 'onClick'");
    target.vipSvipImage = Utils.castView(view, R.id.vip_svip_image, "field 'vipSvipImage'", ImageView.class);
    vipSvipImageClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_qr_code_rl, "field 'scanQrCodeRl' and method 'onClick'");
    target.scanQrCodeRl = Utils.castView(view, R.id.scan_qr_code_rl, "field 'scanQrCodeRl'", RelativeLayout.class);
    scanQrCodeRlClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is my_banner_img while the field is myBanneriImg; error text for this entry uses the
    // field name.
    view = Utils.findRequiredView(source, R.id.my_banner_img, "field 'myBanneriImg' and method 'onClick'");
    target.myBanneriImg = Utils.castView(view, R.id.my_banner_img, "field 'myBanneriImg'", ImageView.class);
    myBanneriImgClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Detaches the fragment from the views. After this, neither the bound views nor their listeners
   * hold a reference to it, so it can be released once its layout is gone.
   */
  @Override
  public void unbind() {
    // Read into a local because this.target is cleared before the fields are reset.
    MyFragment target = this.target;
    // A second call finds target null and throws, so each binding can be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field reset, so a repeat call is refused even if something below were to
    // throw partway through.
    this.target = null;

    // The 53 fragment fields are nulled in the order they were bound. From here on, MyFragment
    // reads null from every one of them, so its code must not touch these views once unbound.
    target.myIntercalateImage = null;
    target.myAvatarImage = null;
    target.myNameText = null;
    target.myPersonalCenter = null;
    target.myFriendNumber = null;
    target.myFriend = null;
    target.myFollowNumber = null;
    target.myFollow = null;
    target.myFansNumber = null;
    target.myFans = null;
    target.myLikedNumber = null;
    target.myLiked = null;
    target.myTask = null;
    target.myStudy = null;
    target.record = null;
    target.myStartTime = null;
    target.myLearnNew = null;
    target.myFansLay = null;
    target.myLikedLl = null;
    target.myTarget = null;
    target.myTargetLl = null;
    target.myUnauthenticationIcon = null;
    target.myChestTask = null;
    target.myChestSleep = null;
    target.myChestStudy = null;
    target.chestRecord = null;
    target.myBadgeLay = null;
    target.myDays = null;
    target.roomSignIn = null;
    target.testTargetImg = null;
    target.myTargetTv = null;
    target.integralImg = null;
    target.integralRl = null;
    target.studyRecordLay = null;
    target.myHeadRl = null;
    target.myMember = null;
    target.myUnauthenticationTv = null;
    target.myIdAuthenticationYes = null;
    target.myIdAuthenticationNo = null;
    target.myHeadVi = null;
    target.testWalletImg = null;
    target.myWalletTv = null;
    target.myWalletLay = null;
    target.fragmentVipTv1 = null;
    target.fragmentVipTv2 = null;
    target.myInquire = null;
    target.myHomeInquire = null;
    target.testGiftImg = null;
    target.myGiftTv = null;
    target.myGiftLay = null;
    target.vipSvipImage = null;
    target.scanQrCodeRl = null;
    target.myBanneriImg = null;

    // Removing the listener breaks the reference from the view to the anonymous listener, which
    // holds the fragment through its captured target. The field is then nulled so that this
    // binding drops the view as well.
    myIntercalateImageClickTarget.setOnClickListener(null);
    myIntercalateImageClickTarget = null;
    myAvatarImageClickTarget.setOnClickListener(null);
    myAvatarImageClickTarget = null;
    myNameTextClickTarget.setOnClickListener(null);
    myNameTextClickTarget = null;
    myPersonalCenterClickTarget.setOnClickListener(null);
    myPersonalCenterClickTarget = null;
    myFriendClickTarget.setOnClickListener(null);
    myFriendClickTarget = null;
    myFollowClickTarget.setOnClickListener(null);
    myFollowClickTarget = null;
    myFansLayClickTarget.setOnClickListener(null);
    myFansLayClickTarget = null;
    myLikedLlClickTarget.setOnClickListener(null);
    myLikedLlClickTarget = null;
    myTargetLlClickTarget.setOnClickListener(null);
    myTargetLlClickTarget = null;
    myUnauthenticationLlClickTarget.setOnClickListener(null);
    myUnauthenticationLlClickTarget = null;
    myChestTaskClickTarget.setOnClickListener(null);
    myChestTaskClickTarget = null;
    myChestSleepClickTarget.setOnClickListener(null);
    myChestSleepClickTarget = null;
    myChestStudyClickTarget.setOnClickListener(null);
    myChestStudyClickTarget = null;
    chestRecordClickTarget.setOnClickListener(null);
    chestRecordClickTarget = null;
    myBadgeLayClickTarget.setOnClickListener(null);
    myBadgeLayClickTarget = null;
    roomSignInClickTarget.setOnClickListener(null);
    roomSignInClickTarget = null;
    integralRlClickTarget.setOnClickListener(null);
    integralRlClickTarget = null;
    studyRecordLayClickTarget.setOnClickListener(null);
    studyRecordLayClickTarget = null;
    myHeadRlClickTarget.setOnClickListener(null);
    myHeadRlClickTarget = null;
    myMemberClickTarget.setOnClickListener(null);
    myMemberClickTarget = null;
    myWalletLayClickTarget.setOnClickListener(null);
    myWalletLayClickTarget = null;
    myHomeInquireClickTarget.setOnClickListener(null);
    myHomeInquireClickTarget = null;
    myGiftLayClickTarget.setOnClickListener(null);
    myGiftLayClickTarget = null;
    vipSvipImageClickTarget.setOnClickListener(null);
    vipSvipImageClickTarget = null;
    scanQrCodeRlClickTarget.setOnClickListener(null);
    scanQrCodeRlClickTarget = null;
    // This last pair mirrors the last clickable binding in the constructor. A new clickable view
    // needs an entry both there and here, or its listener keeps a reference to the fragment.
    myBanneriImgClickTarget.setOnClickListener(null);
    myBanneriImgClickTarget = null;
  }
}
