/*
 * Shows the signed-in user's profile page: follower and like counts, study days, certification
 * status, VIP state, an optional banner, and entries that open other screens. initData sends three
 * requests through the presenter (profile, VIP, banner), and setData, setVipData and setBannerData
 * take the matching results and fill the bound views. RxBus subscriptions re-send the VIP or
 * profile request when a RefreshVip or UpdateUserInfoMessage event arrives, and onDestroy removes
 * them. onResume repaints the name, avatar, target list and certification label from the cached
 * AccountManager account, so the screen shows stored values until a fresh profile result arrives.
 */
package org.pelrinia.android.module.Main.Fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.rxbus.RxBus;
import com.zj.singclick.SingleClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshVip;
import org.pelrinia.android.lib.Message.UpdateUserInfoMessage;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.dialog.IdAuditEtDialog;
import org.pelrinia.android.module.Html.MyBannerActivity;
import org.pelrinia.android.module.Integral.Activity.IntegralActivity;
import org.pelrinia.android.module.Main.Model.MyBannerData;
import org.pelrinia.android.module.Main.persent.MyInformationPresent;
import org.pelrinia.android.module.Room.Activity.RoomListActivity;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.User.Activity.EducationActivity;
import org.pelrinia.android.module.User.Activity.GiftCardActivity;
import org.pelrinia.android.module.User.Activity.InquireActivity;
import org.pelrinia.android.module.User.Activity.LearningBadgeActivity;
import org.pelrinia.android.module.User.Activity.LearningRecordActivity;
import org.pelrinia.android.module.User.Activity.MyFansActivity;
import org.pelrinia.android.module.User.Activity.MyFollowActivity;
import org.pelrinia.android.module.User.Activity.MyFriendsActivity;
import org.pelrinia.android.module.User.Activity.MyGiveActivity;
import org.pelrinia.android.module.User.Activity.MySettingActivity;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.android.module.User.Activity.QRCodeActivity;
import org.pelrinia.android.module.User.Activity.SignInActivity;
import org.pelrinia.android.module.User.Activity.TestTargetActivity;
import org.pelrinia.android.module.User.Activity.TransactionRecordActivity;
import org.pelrinia.android.module.User.Activity.VipCodeActivity;
import org.pelrinia.android.module.User.Model.UserPersonalCenterResult;
import org.pelrinia.android.module.User.Model.UserTargetBean;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.pelrinia.android.module.renzheng.RenZhengActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;

/**
 * The presenter type comes from newP, and getP() hands every network request to that
 * MyInformationPresent.
 */
public class MyFragment extends XFragment<MyInformationPresent> {

    /**
     * These views are injected by ButterKnife from fragment_my, so no method that touches them may
     * run before binding has happened.
     */
    @BindView(R.id.my_head_vi)
    View myHeadVi;
    @BindView(R.id.my_avatar_image)
    ImageView myAvatarImage;
    @BindView(R.id.my_name_text)
    TextView myNameText;
    @BindView(R.id.my_personal_center)
    ImageView myPersonalCenter;
    @BindView(R.id.scan_qr_code_rl)
    RelativeLayout scanQrCodeRl;
    @BindView(R.id.my_head_rl)
    RelativeLayout myHeadRl;
    @BindView(R.id.my_id_authentication_no)
    ImageView myIdAuthenticationNo;
    @BindView(R.id.my_id_authentication_yes)
    ImageView myIdAuthenticationYes;
    @BindView(R.id.my_unauthentication_tv)
    TextView myUnauthenticationTv;
    /**
     * The certification row is bound under this name, and its clicks reach the
     * my_unauthentication_ll case in onClick.
     */
    @BindView(R.id.my_unauthentication_ll)
    RelativeLayout myUnauthenticationIcon;
    @BindView(R.id.my_wallet_tv)
    TextView myWalletTv;
    @BindView(R.id.test_wallet_img)
    ImageView testWalletImg;
    @BindView(R.id.my_wallet_lay)
    RelativeLayout myWalletLay;
    @BindView(R.id.my_gift_tv)
    TextView myGiftTv;
    @BindView(R.id.test_gift_img)
    ImageView testGiftImg;
    @BindView(R.id.my_gift_lay)
    RelativeLayout myGiftLay;
    @BindView(R.id.my_liked)
    TextView myLiked;
    @BindView(R.id.my_liked_number)
    TextView myLikedNumber;
    @BindView(R.id.my_liked_ll)
    LinearLayout myLikedLl;
    @BindView(R.id.my_intercalate_image)
    RelativeLayout myIntercalateImage;
    @BindView(R.id.my_friend_number)
    TextView myFriendNumber;
    @BindView(R.id.my_friend)
    LinearLayout myFriend;
    @BindView(R.id.my_fans_number)
    TextView myFansNumber;
    @BindView(R.id.my_fans)
    TextView myFans;
    @BindView(R.id.my_fans_lay)
    LinearLayout myFansLay;
    @BindView(R.id.my_follow_number)
    TextView myFollowNumber;
    @BindView(R.id.my_follow)
    LinearLayout myFollow;
    @BindView(R.id.room_sign_in)
    ImageView roomSignIn;
    @BindView(R.id.my_study)
    TextView myStudy;
    @BindView(R.id.my_days)
    TextView myDays;
    @BindView(R.id.my_start_time)
    TextView myStartTime;
    @BindView(R.id.record)
    TextView record;
    @BindView(R.id.study_record_lay)
    LinearLayout studyRecordLay;
    @BindView(R.id.my_target)
    TextView myTarget;
    @BindView(R.id.test_target_img)
    ImageView testTargetImg;
    @BindView(R.id.my_target_tv)
    TextView myTargetTv;
    @BindView(R.id.my_target_ll)
    LinearLayout myTargetLl;
    @BindView(R.id.my_inquire)
    TextView myInquire;
    @BindView(R.id.my_home_inquire)
    LinearLayout myHomeInquire;
    @BindView(R.id.my_task)
    TextView myTask;
    @BindView(R.id.my_chest_task)
    LinearLayout myChestTask;
    @BindView(R.id.my_chest_study)
    LinearLayout myChestStudy;
    @BindView(R.id.my_chest_sleep)
    LinearLayout myChestSleep;
    @BindView(R.id.my_learn_new)
    TextView myLearnNew;
    @BindView(R.id.integral_img)
    ImageView integralImg;
    @BindView(R.id.integral_rl)
    RelativeLayout integralRl;
    @BindView(R.id.chest_record)
    LinearLayout chestRecord;
    @BindView(R.id.my_member)
    ImageView myMember;
    @BindView(R.id.fragment_vip_tv1)
    TextView fragmentVipTv1;
    @BindView(R.id.fragment_vip_tv2)
    TextView fragmentVipTv2;
    @BindView(R.id.vip_svip_image)
    ImageView vipSvipImage;
    /**
     * Hidden by setBannerData whenever no banner result is available, and shown again when one
     * arrives.
     */
    @BindView(R.id.my_banner_img)
    ImageView myBanneriImg;
    /**
     * H5 address taken from the last banner result and passed to MyBannerActivity on click. It
     * stays null until a banner with a result arrives, and it keeps its old value when a later
     * banner call hides the image.
     */
    private String bannerUrl;

    /**
     * Set by the host and used only by the my_chest_task click, so it must be set before that
     * entry can be tapped, or the call throws a NullPointerException.
     */
    private HomeJumpListener homeJumpListener;

    public void setHomeJumpListener(HomeJumpListener homeJumpListener) {
        this.homeJumpListener = homeJumpListener;
    }

    /**
     * Lets the host switch to another page by position; this fragment only ever passes 1.
     */
    public interface HomeJumpListener {
        void onHomeJump(int pos);
    }

    /*
     *提示框
     * */
    private PopupWindow mPopupWindow;

    /**
     * Assigned in initData; getVipData, setData and onResume dereference it, so they depend on
     * initData having run first.
     */
    private AccountManager mAccountManager;

    private String uid;

    private String to_uid;
    private String user_attention;
    @BindView(R.id.my_badge_lay)
    RelativeLayout myBadgeLay;
    /**
     * Copy of fav_nums from the last profile result.
     */
    private int likeNum;
    /**
     * Last certification code received from the server, the same value that is pushed into the
     * account cache.
     */
    private int mIs_certified;
    private TextView mMyLikedTvv, mMyLikedTv, mMyLikedButtonYes;
    private ImageView mMyLikedImage;
    private String mSign2;
    private String sex2;
    private String mUsername2;
    private String identity2;


    /**
     * Order matters here: mAccountManager must be assigned before getVipData, which reads it, and
     * isInit turns true only after the profile and VIP requests are sent and the sign-in animation
     * has started.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mAccountManager = AccountManager.getInstance(getActivity());

        getData(true);
        getVipData();
        initView();
        isInit = true;
        getBannerData();
        // Both subscriptions use this fragment as the subscriber, so the single unregister(this)
        // in onDestroy removes both. A RefreshVip event reloads only the VIP block, and an
        // UpdateUserInfoMessage reloads the whole profile.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshVip>() {
            @Override
            public void onEvent(RefreshVip vip) {
                getVipData();
            }
        });
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateUserInfoMessage>() {
            @Override
            public void onEvent(UpdateUserInfoMessage message) {
                getData(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so that bus events can no longer call into a
        // destroyed fragment's views.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * The cast needs the room_sign_in drawable to be an animation list; any other drawable type
     * would throw a ClassCastException here.
     */
    private void initView() {
        roomSignIn.setBackgroundResource(R.drawable.room_sign_in);
        AnimationDrawable drawable = (AnimationDrawable) roomSignIn.getBackground();
        // Disabling one-shot makes the frames loop for as long as the view lives, instead of
        // stopping after a single pass.
        drawable.setOneShot(false);
        drawable.start();
    }


    @Override
    public MyInformationPresent newP() {
        return new MyInformationPresent();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    /**
     * The uid is read fresh from AccountManager and turned into a string by concatenating it with
     * an empty string. The result comes back later through setData, not as a return value.
     */
    public void getData(boolean loadmore) {
        Map<String, String> p = new HashMap<>();
        p.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
        getP().getUserEditProfileList(getActivity(), p);
    }

    public void setData(UserPersonalCenterResult resultBeans) {
        // A null result returns early and leaves every view showing its previous values.
        if (resultBeans.getResult() != null) {
            UserPersonalCenterResult.ResultBean bean = resultBeans.getResult();
            myFriendNumber.setText("" + bean.getSport_nums());
            myFansNumber.setText("" + bean.getFan_nums());
            myFollowNumber.setText("" + bean.getAttention_nums());
            myLikedNumber.setText("" + bean.getFav_nums());
            likeNum = bean.getFav_nums();
            myDays.setText("我已经学习了" + bean.getDays() + "天");
            String start = bean.getCreate_time();
            String end = bean.getNow_time();
            // Each timestamp is split on a space and only its first part is kept, so a value made
            // of a date, a space and a time shows just the date. The two dates are joined by "  -
            // ". A null create_time or now_time would throw before the name is set.
            String[] startParts = start.split(" ");
            String[] endParts = end.split(" ");
            myStartTime.setText(startParts[0] + "  -  " + endParts[0]);
            myNameText.setText(bean.getNickname());
            ImageLoader.getSingleton().displayCircleImage(getActivity(), bean.getAvatar(), myAvatarImage);
            // Writing the code into the account cache lets onResume show the same label the next
            // time the page comes back.
            mAccountManager.updateIsCertified(bean.getIs_certified());
            mIs_certified = bean.getIs_certified();
            // Codes 0 to 3 map to the labels "not certified", "certified", "pending review" and
            // "review failed". Every branch sets the same visibility, background and colour, and
            // only the text differs. Any other code leaves the previous label. The label text is
            // also what the certification click in onClick checks.
            if (bean.getIs_certified() == 0) {
                myIdAuthenticationNo.setVisibility(View.GONE);
                myIdAuthenticationYes.setVisibility(View.VISIBLE);
                myUnauthenticationTv.setBackgroundResource(R.drawable.bg_id_btn);
                myUnauthenticationTv.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                myUnauthenticationTv.setText("未认证");
            } else if (bean.getIs_certified() == 1) {
                myIdAuthenticationNo.setVisibility(View.GONE);
                myIdAuthenticationYes.setVisibility(View.VISIBLE);
                myUnauthenticationTv.setBackgroundResource(R.drawable.bg_id_btn);
                myUnauthenticationTv.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                myUnauthenticationTv.setText("已认证");
            } else if (bean.getIs_certified() == 2) {
                myIdAuthenticationNo.setVisibility(View.GONE);
                myIdAuthenticationYes.setVisibility(View.VISIBLE);
                myUnauthenticationTv.setBackgroundResource(R.drawable.bg_id_btn);
                myUnauthenticationTv.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                myUnauthenticationTv.setText("待审核");
            } else if (bean.getIs_certified() == 3) {
                myIdAuthenticationNo.setVisibility(View.GONE);
                myIdAuthenticationYes.setVisibility(View.VISIBLE);
                myUnauthenticationTv.setBackgroundResource(R.drawable.bg_id_btn);
                myUnauthenticationTv.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
                myUnauthenticationTv.setText("审核未通过");
            }
        }
    }

    /**
     * Sends the uid from the cached account; the answer arrives through setVipData.
     */
    public void getVipData() {
        Map<String, String> p = new HashMap<>();
        p.put("uid", "" + mAccountManager.getAccount().getUid());
        getP().getRoomVip(getActivity(), p);
    }

    /**
     * An is_vip of 0 takes the non-VIP branch, and every other value is treated as an active VIP.
     */
    public void setVipData(RoomVipResult result) {
        if (result.getResult().getVip().getIs_vip() == 0) {
            fragmentVipTv1.setVisibility(View.VISIBLE);
            fragmentVipTv2.setVisibility(View.GONE);
            vipSvipImage.setVisibility(View.GONE);
            // This replaces the click listener ButterKnife attached to my_member, because a view
            // holds only one OnClickListener. After this runs, the my_member case in onClick is no
            // longer reached, and the purchase screen opens in mode 0 for non-VIPs.
            myMember.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    BuyActivity.show(context, 0);
                }
            });
            // Even without VIP, room_minutes above 0 brings back the svip image with the
            // timed-room artwork that was hidden just above.
            if (result.getResult().getVip().getRoom_minutes() > 0) {
                vipSvipImage.setVisibility(View.VISIBLE);
                vipSvipImage.setImageResource(R.drawable.svip_time_img);
            }

        } else {
            //开通
            String time = result.getResult().getVip().getCreate_time();
            time = result.getResult().getVip().getEnd_time();
            if (time != null) {
                // The pattern splits on both "-" and space, so a year-month-day value followed by
                // a time gives year, month and day in parts 0 to 2. These are rebuilt as
                // year年month月day日 with a VIP-expiry prefix. If end_time is null, the second label
                // keeps its earlier text but is still made visible below.
                String time2[] = time.split("[- ]");
                fragmentVipTv2.setText("VIP时间：" + time2[0] + "年" + time2[1] + "月" + time2[2] + "日到期");

            }
            fragmentVipTv1.setVisibility(View.GONE);
            vipSvipImage.setVisibility(View.VISIBLE);
            fragmentVipTv2.setVisibility(View.VISIBLE);
            // For VIPs the member view opens the purchase screen in mode 1, the same mode used by
            // the svip image case in onClick.
            myMember.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    BuyActivity.show(context, 1);
                }
            });

        }
    }

    public void getBannerData() {
        // The request has no parameters; the presenter's answer is handed to setBannerData.
        getP().getBannerData(getActivity());
    }

    /**
     * A null body or a null result both hide the banner image. Only a present result loads the
     * image, stores the H5 address and shows the image.
     */
    public void setBannerData(MyBannerData body) {
        if (body != null) {
            if (body.getResult() != null) {
                ImageLoader.getSingleton().displayImage(body.getResult().getImg_url(), getActivity(), myBanneriImg);
                bannerUrl = body.getResult().getH5_url();
                myBanneriImg.setVisibility(View.VISIBLE);
            } else {
                myBanneriImg.setVisibility(View.GONE);
            }
        } else {
            myBanneriImg.setVisibility(View.GONE);

        }
    }


    /**
     * ButterKnife sends every listed view to this single handler, and the switch picks the target
     * screen by view id. Ids not matched by a case do nothing.
     */
    @OnClick({R.id.my_head_rl, R.id.my_name_text, R.id.my_personal_center, R.id.my_avatar_image, R.id.my_unauthentication_ll, R.id.my_wallet_lay, R.id.my_gift_lay, R.id.my_liked_ll, R.id.my_intercalate_image, R.id.my_friend, R.id.my_fans_lay, R.id.my_follow, R.id.room_sign_in, R.id.study_record_lay, R.id.my_target_ll, R.id.my_home_inquire, R.id.my_chest_task, R.id.my_chest_study, R.id.my_chest_sleep, R.id.integral_rl, R.id.my_badge_lay, R.id.chest_record, R.id.my_member, R.id.vip_svip_image, R.id.my_banner_img, R.id.scan_qr_code_rl})
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            // The avatar, the name text, the head area and the personal-center icon all open
            // PersonalCenterActivity with the same arguments, 1 and "".
            case R.id.my_avatar_image:
                PersonalCenterActivity.show(context, 1, "");
                break;
            case R.id.vip_svip_image:
                BuyActivity.show(getActivity(), 1);
                break;
            case R.id.my_member:

                BuyActivity.show(getActivity(), 1);
                break;
            case R.id.my_wallet_lay:
                TransactionRecordActivity.show(context);
                break;
            case R.id.my_gift_lay:
                GiftCardActivity.show(getActivity());
                break;
            case R.id.scan_qr_code_rl:
                QRCodeActivity.show(getActivity());
                break;
            case R.id.integral_rl:
                IntegralActivity.show(getActivity());
                break;
            case R.id.room_sign_in:
                SignInActivity.show(context);
                break;
            case R.id.my_banner_img:
                // Passes whatever bannerUrl holds at the time of the click, which is null if no
                // banner result has arrived yet.
                MyBannerActivity.show(context, bannerUrl);
                break;
            case R.id.my_chest_sleep:
                VipCodeActivity.show(getActivity());
                break;
            case R.id.my_chest_study:
                RoomListActivity.show(getActivity());
                break;
            case R.id.my_chest_task:
                // Does not open a screen. It asks the host to switch to page position 1 through
                // the listener.
                homeJumpListener.onHomeJump(1);
                break;
            case R.id.my_badge_lay:
                LearningBadgeActivity.show(getActivity());
                break;
            case R.id.my_liked_ll:
                MyGiveActivity.show(getActivity(), "1");
                break;
            case R.id.my_fans_lay:
                MyFansActivity.show(getActivity());
                break;
            case R.id.my_follow:
                MyFollowActivity.show(getActivity());
                break;
            case R.id.my_friend:
                MyFriendsActivity.show(getActivity());
                break;
            // The chest record entry and the study record row lead to the same learning-record
            // screen.
            case R.id.chest_record:
            case R.id.study_record_lay:
                LearningRecordActivity.show(getActivity());
                break;
            case R.id.my_target_ll:
                TestTargetActivity.show(getActivity(), 1, 1);
                break;
            case R.id.my_home_inquire:
                InquireActivity.show(getActivity());
                break;
            case R.id.my_intercalate_image:
                MySettingActivity.show(getActivity());
                break;
            case R.id.my_personal_center:
                PersonalCenterActivity.show(getActivity(), 1, "");
                break;
            case R.id.my_unauthentication_ll:
                //判断是否认证过 认证过可以进行二次审核
                RenZhengActivity.show(getActivity());
                // The choice rests on the label text that setData or onResume last wrote, not on
                // mIs_certified. Only the exact "certified" text opens IdAuditEtDialog, and every
                // other label, including the layout's initial text, opens EducationActivity.
                // RenZhengActivity is started in both cases.
                if (myUnauthenticationTv.getText().toString().equals("已认证")) {
                    new IdAuditEtDialog(context).show();
                } else {
                    EducationActivity.show(getActivity());
                }

                break;
            case R.id.my_name_text:
                PersonalCenterActivity.show(context, 1, "");
                break;
            case R.id.my_head_rl:
                PersonalCenterActivity.show(context, 1, "");
                break;

        }
    }


    /**
     * Changes only the host window's alpha: values below 1 dim the whole activity and 1f restores
     * it. The edited LayoutParams must be passed back through setAttributes before the window uses
     * the new alpha.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;


        getActivity().getWindow().setAttributes(lp);
    }


    public void initpopuWind() {

    }


    /**
     * When a popup is closed, this listener sets the window alpha back to fully opaque.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);///设置屏幕透明度
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The study targets are stored as a JSON array string in the account cache and are parsed
        // into UserTargetBean objects on every resume.
        List<UserTargetBean> list = JSON.parseArray(mAccountManager.getUserTarget(), UserTargetBean.class);

        String targetName = "";
        // The names are joined with two spaces after each one, so targets A and B give "A  B  "
        // with a trailing gap. A null or empty list leaves the label blank.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                targetName = targetName + list.get(i).getTarget_name() + "  ";
            }
        }

        myTarget.setText(targetName);
        // The name and avatar come from the cached account, so they can differ from the server
        // values that setData paints once the profile request returns.
        myNameText.setText(mAccountManager.getAccount().getNickname());
        ImageLoader.getSingleton().displayCircleImage(getActivity(), mAccountManager.getAccount().getAvatar(), myAvatarImage);
        // The same mapping from code to label as in setData, but read from the cached account, so
        // the label shown after resuming depends on what setData last wrote through
        // updateIsCertified.
        if (mAccountManager.getAccount().getIs_certified() == 0) {
            myIdAuthenticationNo.setVisibility(View.GONE);
            myIdAuthenticationYes.setVisibility(View.VISIBLE);
            myUnauthenticationTv.setBackgroundResource(R.drawable.bg_id_btn);
            myUnauthenticationTv.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
            myUnauthenticationTv.setText("未认证");
        } else if (mAccountManager.getAccount().getIs_certified() == 1) {
            myIdAuthenticationNo.setVisibility(View.GONE);
            myIdAuthenticationYes.setVisibility(View.VISIBLE);
            myUnauthenticationTv.setBackgroundResource(R.drawable.bg_id_btn);
            myUnauthenticationTv.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
            myUnauthenticationTv.setText("已认证");
        } else if (mAccountManager.getAccount().getIs_certified() == 2) {
            myIdAuthenticationNo.setVisibility(View.GONE);
            myIdAuthenticationYes.setVisibility(View.VISIBLE);
            myUnauthenticationTv.setBackgroundResource(R.drawable.bg_id_btn);
            myUnauthenticationTv.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
            myUnauthenticationTv.setText("待审核");
        } else if (mAccountManager.getAccount().getIs_certified() == 3) {
            myIdAuthenticationNo.setVisibility(View.GONE);
            myIdAuthenticationYes.setVisibility(View.VISIBLE);
            myUnauthenticationTv.setBackgroundResource(R.drawable.bg_id_btn);
            myUnauthenticationTv.setTextColor(GetResourcesUitils.getColor(context, R.color.tv_color_33));
            myUnauthenticationTv.setText("审核未通过");
        }
    }

    /**
     * Reports whether initData has finished sending its requests; it stays false until then.
     */
    public boolean isInit() {

        return isInit;
    }

    private boolean isInit = false;

    @Override
    public int getLayoutId() {
        // This layout is the one whose ids the @BindView fields and the @OnClick list refer to.
        return R.layout.fragment_my;
    }
}
