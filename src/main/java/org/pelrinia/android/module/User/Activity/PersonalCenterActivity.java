/*
 * A user's profile page with a follow button and tabbed content. initData decides whose centre
 * this is (isSelf, mTo_uid), sets which buttons show and builds the tabs. onResume then calls
 * getData each time the screen comes forward, which asks PersonalCenterPresent for the profile
 * and, for another user, the follow state; replies arrive in setData and getCheckFollow. Follow,
 * unfollow and friend removal answer through getResultPersnal and doRemoveFriends, and both of
 * those call getData again. userAttention and userFriend, set by getCheckFollow, decide what the
 * follow button and the clear button do.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.NoScrollViewPager;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.User.Fragment.UserCalendarFragment;
import org.pelrinia.android.module.User.Fragment.UserDynamicFragment;
import org.pelrinia.android.module.User.Fragment.UserLikeFragment;
import org.pelrinia.android.module.User.Fragment.UserNoteFragment;
import org.pelrinia.android.module.User.Model.CheckFollowList;
import org.pelrinia.android.module.User.Model.UserPersonalCenterResult;
import org.pelrinia.android.module.User.present.PersonalCenterPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.router.Router;

/**
 * A user's personal centre: profile, counts, tags, follow state and their dynamics, notes, likes
 * (and, for oneself, the exam calendar). type 1 shows one's own centre, type 2 another user's
 * (uid); one's own uid as type 2 shows one's own centre too.
 */
public class PersonalCenterActivity extends XActivity<PersonalCenterPresent> {
    @BindView(R.id.personal_center_username)
    TextView personalCenterUsername;
    @BindView(R.id.personal_center_sign)
    TextView personalCenterSign;
    @BindView(R.id.personal_center_sex)
    ImageView personalCenterSex;
    @BindView(R.id.personal_center_attention_num)
    TextView personalCenterAttentionNum;
    @BindView(R.id.personal_center_attention_lay)
    LinearLayout personalCenterAttentionLay;
    @BindView(R.id.personal_center_likenum)
    TextView personalCenterLikenum;
    @BindView(R.id.personal_center_like_lay)
    LinearLayout personalCenterLikeLay;
    @BindView(R.id.personal_center_num_lay)
    LinearLayout personalCenterNumLay;
    @BindView(R.id.personal_center_top_lay)
    RelativeLayout personalCenterTopLay;
    @BindView(R.id.personal_center_toolbar_back_btn)
    ImageView personalCenterToolbarBackBtn;
    @BindView(R.id.personal_center_toolbar)
    Toolbar personalCenterToolbar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.personal_center_tablayout)
    MagicIndicator personalCenterTablayout;
    @BindView(R.id.personal_cneter_info_appbarlayout)
    AppBarLayout personalCneterInfoAppbarlayout;
    @BindView(R.id.personal_center_pager)
    NoScrollViewPager personalCenterPager;
    @BindView(R.id.personal_center_toolbar_back_bt)
    RelativeLayout personalCenterToolbarBackBt;
    @BindView(R.id.personal_cneter_avater)
    CircleImageView personalCneterAvater;
    @BindView(R.id.personal_cneter_avater_lay)
    RelativeLayout personalCneterAvaterLay;
    @BindView(R.id.personal_center_bg)
    ImageView personalCenterBg;
    @BindView(R.id.personal_center_fan_num)
    TextView personalCenterFanNum;
    @BindView(R.id.personal_center_fan_lay)
    LinearLayout personalCenterFanLay;
    @BindView(R.id.personal_center_id)
    TextView personalCenterId;
    @BindView(R.id.personal_center_tag_lay)
    LinearLayout personalCenterTagLay;
    @BindView(R.id.personal_center_vip)
    ImageView personalCenterVip;
    @BindView(R.id.personal_center_scan_qr)
    ImageView personalCenterScanQr;
    @BindView(R.id.my_center_renzheng)
    ImageView myCenterRenzheng;
    @BindView(R.id.my_center_user_attention)
    TextView myCenterUserAttention;
    @BindView(R.id.my_center_user_edit)
    TextView myCenterUserEdit;
    @BindView(R.id.my_center_user_message)
    TextView myCenterUserMessage;
    @BindView(R.id.people_center_clear)
    RelativeLayout peopleCenterClear;
    @BindView(R.id.people_center_ll)
    LinearLayout peopleCenterLl;
    @BindView(R.id.container)
    CoordinatorLayout container;

    /**
     * True when this is the signed-in user's own centre; fixed in initData and read by the tabs,
     * getData and the click handlers.
     */
    private boolean isSelf;
    /**
     * uid of the user shown; replaced by one's own uid whenever isSelf is true, so it is never
     * empty after initData.
     */
    private String mTo_uid;
    private int userAttention;
    /**
     * 1 when the user is a friend; only then does the clear button offer removal.
     */
    private int userFriend;
    /**
     * IM id from the last profile load, handed over when removing the friend.
     */
    private String mIm_id;
    /**
     * fragments and titles are parallel lists, so index i in one is the page and in the other its
     * tab title; both are filled once, in initPager.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    /**
     * type 1: one's own centre (uid may be empty); type 2: the user with this uid.
     */
    public static void show(Activity context, int type, String uid) {
        // uid is passed as given; initData treats an empty or missing uid as one's own centre.
        Router.newIntent(context)
                .to(PersonalCenterActivity.class)
                .putInt("type", type)
                .putString("uid", uid)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // One's own uid as text, so it can be compared with the string extra.
        String own = AccountManager.getInstance(context).getAccount().getUid() + "";
        mTo_uid = getIntent().getStringExtra("uid");
        // There are three ways to land on one's own centre: type 1 (also the default when the
        // extra is absent), an empty or missing uid, or a type 2 uid equal to one's own. For
        // example, type 2 with uid "" gives isSelf true and sets mTo_uid to one's own uid.
        isSelf = getIntent().getIntExtra("type", 1) == 1 || TextUtils.isEmpty(mTo_uid) || own.equals(mTo_uid);
        if (isSelf) {
            mTo_uid = own;
        }
        setSupportActionBar(personalCenterToolbar);
        personalCenterToolbar.setTitle("");
        myCenterUserEdit.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        myCenterUserAttention.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        // The message button stays hidden in both modes.
        myCenterUserMessage.setVisibility(View.GONE);
        // The clear button appears only on another user's centre, and the QR button only on one's
        // own.
        peopleCenterClear.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        personalCenterScanQr.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        initPager();
    }

    /**
     * Gives each content tab type "1" for one's own centre, or "2" plus to_uid for another's, so
     * the same fragment classes can show either user.
     */
    private Fragment tab(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("type", isSelf ? "1" : "2");
        if (!isSelf) {
            bundle.putString("to_uid", mTo_uid);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initPager() {
        fragments.add(tab(new UserDynamicFragment()));
        titles.add("动态");
        fragments.add(tab(new UserNoteFragment()));
        titles.add("日记");
        fragments.add(tab(new UserLikeFragment()));
        titles.add("赞过");
        // The exam calendar tab exists only on one's own centre and gets no arguments, so another
        // user's centre has three tabs and one's own has four.
        if (isSelf) {
            fragments.add(new UserCalendarFragment());
            titles.add("考试");
        }
        personalCenterPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Keeps every tab (3 or 4) alive off screen, so switching tabs does not recreate their
        // fragments.
        personalCenterPager.setOffscreenPageLimit(fragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextColor(Color.parseColor("#999999"));
                titleView.setClipColor(Color.BLACK);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below moves the
                        // indicator when the pager is swiped.
                        personalCenterPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#ACD598"));
                return indicator;
            }
        });
        personalCenterTablayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(personalCenterTablayout, personalCenterPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just at creation, so counts and follow state are current after
        // returning from the profile editor or a follow list.
        getData();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", mTo_uid);
        // tourist_uid tells the server who is viewing; on one's own centre it is left out and no
        // follow check is made.
        if (!isSelf) {
            map.put("tourist_uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            Map<String, String> check = new HashMap<>();
            check.put("check_uid", mTo_uid);
            getP().checkFollow(context, check);
        }
        getP().getUserEditProfileList(context, map);
    }

    public void setData(UserPersonalCenterResult result) {
        UserPersonalCenterResult.ResultBean bean = result.getResult();
        // A reply without a result leaves the page as it was.
        if (bean == null) {
            return;
        }
        personalCenterUsername.setText(bean.getNickname());
        personalCenterSign.setText(bean.getSign() + "");
        // Sex 0 hides the icon, 1 shows the man icon, and any other value shows the woman icon.
        if (bean.getSex() == 0) {
            personalCenterSex.setVisibility(View.GONE);
        } else {
            personalCenterSex.setVisibility(View.VISIBLE);
            personalCenterSex.setImageResource(bean.getSex() == 1 ? R.drawable.my_center_man : R.drawable.my_center_women);
        }
        personalCenterAttentionNum.setText(bean.getAttention_nums() + "");
        personalCenterFanNum.setText(bean.getFan_nums() + "");
        personalCenterLikenum.setText(bean.getFav_nums() + "");
        personalCenterId.setText("番鱼号：" + bean.getIdentity_nums());
        personalCenterVip.setVisibility(bean.getIs_vip() == 1 ? View.VISIBLE : View.GONE);
        // Any authentication_type other than 0 shows the verified badge.
        myCenterRenzheng.setVisibility(bean.getAuthentication_type() == 0 ? View.GONE : View.VISIBLE);
        mIm_id = bean.getIm_id();
        // Tags are rebuilt on each load, because setData runs on every resume and would otherwise
        // add duplicates.
        personalCenterTagLay.removeAllViews();
        if (bean.getIdentity() != null) {
            personalCenterTagLay.addView(tag(bean.getIdentity().getIdentity_name()));
        }
        if (bean.getTargets() != null) {
            // At most five target tags follow the optional identity tag, giving at most six tags;
            // with eight targets, only the first five show.
            for (int i = 0; i < bean.getTargets().size() && i < 5; i++) {
                personalCenterTagLay.addView(tag(bean.getTargets().get(i).getTarget_name()));
            }
        }
        ImageLoader.getSingleton().displayCircleImage(context, bean.getAvatar(), personalCneterAvater);
    }

    /**
     * Builds one tag chip; padding and margin are in raw pixels, and the text size is in sp.
     */
    private TextView tag(String text) {
        TextView textView = new TextView(context);
        textView.setTextColor(0xffffffff);
        textView.setTextSize(10);
        textView.setBackgroundResource(R.drawable.bg_my_center_tag);
        textView.setPadding(12, 6, 12, 6);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 6;
        textView.setLayoutParams(params);
        textView.setText(text);
        return textView;
    }

    /**
     * Stores both flags for the click handlers and labels the button with the current follow
     * state.
     */
    public void getCheckFollow(CheckFollowList result) {
        userAttention = result.getUser_attention();
        userFriend = result.getUser_friend();
        myCenterUserAttention.setText(userAttention == 1 ? "已关注" : "关注");
    }

    /**
     * type 1: followed; type 2: unfollowed. The profile and follow state are read again.
     */
    public void getResultPersnal(BaseModel model, int type) {
        // After the toast, getData reloads the profile and follow state so the label and fan count
        // match the server.
        ToastView.toast(context, type == 1 ? "关注成功" : "已取消关注");
        getData();
    }

    public void setVipData(RoomVipResult result) {
    }

    /**
     * Called after a confirmed friend removal; reloading also refreshes userFriend through the
     * follow check.
     */
    public void doRemoveFriends(BaseModel model, String imId) {
        ToastView.toast(context, "已删除好友");
        getData();
    }

    /**
     * The edit button (one's own centre) and the follow / unfollow button (another user's).
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_center_user_edit:
                EditProfileActivity.show(context);
                break;
            case R.id.my_center_user_attention:
                Map<String, String> params = new HashMap<>();
                params.put("from_uid", AccountManager.getInstance(context).getAccount().getUid() + "");
                params.put("to_uid", mTo_uid);
                // Unfollows when the last check returned 1 and follows otherwise; the label only
                // changes once the result arrives and getData runs.
                if (userAttention == 1) {
                    getP().cancelAttentionPersonal(context, params);
                } else {
                    getP().addAttentionPersonal(context, params);
                }
                break;
        }
    }

    /**
     * Handles the header views: editing, the follow list and the QR code act only where isSelf
     * allows, while the likes list opens for either user.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_center_toolbar_back_bt:
                finish();
                break;
            case R.id.personal_center_username:
            case R.id.personal_center_sign:
            case R.id.personal_center_sex:
                // Name, sign and sex open the editor only on one's own centre; on another's they
                // do nothing.
                if (isSelf) {
                    EditProfileActivity.show(context);
                }
                break;
            case R.id.personal_center_attention_lay:
                if (isSelf) {
                    MyFollowActivity.show(context);
                }
                break;
            case R.id.personal_center_like_lay:
                if (isSelf) {
                    MyGiveActivity.show(context, "1");
                } else {
                    // For another user, the likes list gets "2" and their uid; one's own gets "1"
                    // alone.
                    MyGiveActivity.show(context, "2", mTo_uid);
                }
                break;
            case R.id.personal_center_scan_qr:
                MyScanQrCodeActivity.show(context);
                break;
            case R.id.people_center_clear:
                // Without a friend relation the tap does nothing; otherwise removal waits for the
                // dialog's confirmation.
                if (userFriend == 1) {
                    MessageTipDialog dialog = new MessageTipDialog(context);
                    dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isOk) {
                            // isOk false means the dialog was cancelled, so no request is sent.
                            if (isOk) {
                                Map<String, String> map = new HashMap<>();
                                map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
                                map.put("friend_uid", mTo_uid);
                                // mIm_id from the last profile load goes with the request, so the
                                // presenter has the friend's IM id.
                                getP().getRemoveFriendsList(context, map, mIm_id);
                            }
                        }
                    });
                    dialog.showDialog("提示", "确定要删除好友?", "确定", "取消", true);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    public PersonalCenterPresent newP() {
        return new PersonalCenterPresent();
    }
}
