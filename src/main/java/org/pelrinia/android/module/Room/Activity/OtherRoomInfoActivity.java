/*
 * Shows another user's profile page together with a list of rooms from one category. initData
 * reads the intent extras and sets up the collapsing header and the list. It then makes three
 * presenter requests: the profile, the room list for the category id, and the follow status. The
 * public setters fill the views from those results. Scrolling the app bar fades the toolbar and
 * status bar in and out and swaps the header icons. Opening a locked room, or tapping the invite
 * icon, asks for an invitation code, and a returned room opens in RoomLiveActivity.
 */
package org.pelrinia.android.module.Room.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaeger.library.StatusBarUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFullActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.ClipBoardUtil;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.RoomCodeDialog;
import org.pelrinia.android.module.Room.Adapter.OtherRoomCateAdapter;
import org.pelrinia.android.module.Room.Model.InvitationCodeResult;
import org.pelrinia.android.module.Room.Model.RoomOfficialBean;
import org.pelrinia.android.module.Room.Model.RoomOfficialList;
import org.pelrinia.android.module.Room.persent.OtherRoomInfoPresent;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.pelrinia.android.module.User.Model.CheckFollowList;
import org.pelrinia.android.module.User.Model.UserPersonalCenterResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.router.Router;
import org.melrodor.mvp.widget.statusbar.StatusBarCompat;

/**
 * The presenter is created through newP and reached with getP for every network request.
 */
public class OtherRoomInfoActivity extends XFullActivity<OtherRoomInfoPresent> {

    /**
     * These annotated fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.other_room_info_bg)
    ImageView otherRoomInfoBg;
    @BindView(R.id.other_room_toolbar_back_btn)
    ImageView otherRoomToolbarBackBtn;
    @BindView(R.id.other_room_toolbar_back_bt)
    RelativeLayout otherRoomToolbarBackBt;
    @BindView(R.id.other_room_toolbar)
    Toolbar otherRoomToolbar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.people_center_clear)
    RelativeLayout peopleCenterClear;
    @BindView(R.id.other_room_info_appbarlayout)
    AppBarLayout otherRoomInfoAppbarlayout;
    @BindView(R.id.other_room_avater)
    CircleImageView otherRoomAvater;
    @BindView(R.id.other_room_username)
    TextView otherRoomUsername;
    @BindView(R.id.other_room_sign)
    TextView otherRoomSign;
    @BindView(R.id.other_room_fan_num)
    TextView otherRoomFanNum;
    @BindView(R.id.other_room_fan_lay)
    LinearLayout otherRoomFanLay;
    @BindView(R.id.other_room_attention_num)
    TextView otherRoomAttentionNum;
    @BindView(R.id.other_room_attention_lay)
    LinearLayout otherRoomAttentionLay;
    @BindView(R.id.other_room_likenum)
    TextView otherRoomLikenum;
    @BindView(R.id.other_room_num_lay)
    LinearLayout otherRoomNumLay;
    @BindView(R.id.other_room_tag_lay)
    LinearLayout otherRoomTagLay;
    @BindView(R.id.other_room_info)
    RecyclerView otherRoomInfoRecyclerview;
    @BindView(R.id.other_room_like_lay)
    LinearLayout otherRoomLikeLay;
    @BindView(R.id.other_room_top_lay)
    RelativeLayout otherRoomTopLay;
    @BindView(R.id.other_room_scan_qr)
    ImageView otherRoomScanQr;
    @BindView(R.id.other_room_id)
    TextView otherRoomId;
    @BindView(R.id.other_room_vip)
    ImageView otherRoomVip;
    @BindView(R.id.other_room_invite)
    ImageView otherRoomInvite;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.other_room_attention)
    TextView otherRoomAttention;
    @BindView(R.id.my_center_renzheng)
    ImageView myCenterRenzheng;
    @BindView(R.id.my_center_renzheng_info)
    TextView myCenterRenzhengInfo;
    @BindView(R.id.other_room_avater_lay)
    RelativeLayout otherRoomAvaterLay;

    /**
     * Sent as category_id when requesting the room list.
     */
    private String id;
    /**
     * The adapter wraps this same list, so adding to it and then notifying is enough to refresh
     * the rows.
     */
    private List<RoomOfficialBean> lists;
    private OtherRoomCateAdapter otherRoomCateAdapter;
    /**
     * Holds the last state passed to groupChange: 0 in between, 1 expanded, 2 collapsed. Starting
     * at 1 makes the first partial scroll swap the icons.
     */
    private int lastState = 1;
    private String uid;
    private String src;
    private String company_name;
    private String crowd_id;
    private String crowd_task_id;


    /**
     * This variant leaves out the crowd ids, so initData reads them as null and passes null on to
     * RoomLiveActivity.
     */
    public static void show(Activity activity, String uid, String id, String src, String company_name) {
        Router
                .newIntent(activity)
                .to(OtherRoomInfoActivity.class)
                .putString("uid", uid)
                .putString("id", id)
                .putString("src", src)
                .putString("company_name", company_name)
                .launch();
    }

    /**
     * The crowd ids are only carried through to RoomLiveActivity when a room is opened.
     */
    public static void show(Activity activity, String uid, String id, String src,
                            String company_name, String crowd_id, String crowd_task_id) {
        Router
                .newIntent(activity)
                .to(OtherRoomInfoActivity.class)
                .putString("uid", uid)
                .putString("id", id)
                .putString("src", src)
                .putString("company_name", company_name)
                .putString("crowd_id", crowd_id)
                .putString("crowd_task_id", crowd_task_id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any extra that is missing comes back null; later uid + "" and id + "" then send the text
        // "null".
        uid = getIntent().getStringExtra("uid");
        id = getIntent().getStringExtra("id");
        src = getIntent().getStringExtra("src");
        company_name = getIntent().getStringExtra("company_name");
        crowd_id = getIntent().getStringExtra("crowd_id");
        crowd_task_id = getIntent().getStringExtra("crowd_task_id");
        lists = new ArrayList<>();
        // Opaque white is the base color; the toolbar and status bar only vary its alpha from it.
        rgb = 0xffffffff;
        // initView creates the adapter that setData relies on, so it runs before the requests are
        // made.
        initView();
        initStatus();
        getUserData();
        getData();
        checkFollow();
    }

    public void initView() {
        otherRoomInfoAppbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The fraction collapsed, from 0 fully expanded to 1 fully collapsed. For example,
                // a scroll range of 400 and an offset of -100 gives 0.25.
                float alpha = Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf(appBarLayout.getTotalScrollRange());
                // With alpha 0.25 the white base becomes alpha 63, which is 255 × 0.25 truncated.
                otherRoomToolbar.setBackgroundColor(changeAlpha(rgb, alpha));
                StatusBarCompat.setStatusBarColor(context, changeAlpha(rgb, alpha));
                // The exact float comparisons only match at the two ends of the scroll; every
                // value in between takes the last branch.
                if (alpha == 0.0) {
                    groupChange(1.0f, 1);
                } else if (alpha == 1.0) {
                    groupChange(1.0f, 2);
                } else {
                    if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                        peopleCenterClear.setVisibility(View.GONE);
                    }
                    // Passes state 0, which groupChange ignores unless the previous state was an
                    // end state.
                    groupChange(alpha, 0);
                }

            }
        });
        otherRoomCateAdapter = new OtherRoomCateAdapter(context, lists);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        otherRoomInfoRecyclerview.setAdapter(otherRoomCateAdapter);
        otherRoomInfoRecyclerview.setLayoutManager(manager);
        otherRoomCateAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A locked entry (is_lock 1) asks for an invitation code instead of opening the
                // room directly.
                if (lists.get(position + 1).getIs_lock() == 1) {
                    RoomCodeDialog dialog = new RoomCodeDialog(context);
                    dialog.setOnSubmitClickListener(new RoomCodeDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isOk, String code) {
                            if (isOk) {
                                // An empty code closes with no message. A code of 8 or more
                                // characters must start with "PelriNia" to be sent. For example,
                                // "PelriNia12" is sent and "PelriNi" is rejected. The length check
                                // keeps substring(0, 8) in range.
                                if (!TextUtils.isEmpty(code)) {
                                    if (code.length() > 7) {
                                        String invitationCode = code.substring(0, 8);
                                        if (invitationCode.equals("PelriNia")) {
                                            Map<String, String> map = new HashMap<>();
                                            // The full code is sent, not just the checked prefix.
                                            map.put("invitation_code", code);
                                            getP().getInvitationCode(context, map);
                                        } else {
                                            ToastView.toast(context, "请输入正确的邀请码！");
                                        }
                                    } else {
                                        ToastView.toast(context, "请输入正确的邀请码！");
                                    }
                                }
                            }
                        }
                    });
                    dialog.showDialog();
                } else {
                    // The room id is turned into a string by concatenation; the crowd ids may be
                    // null.
                    RoomLiveActivity.show(
                            context,
                            lists.get(position + 1).getRoom_id() + "",
                            crowd_id,
                            crowd_task_id);
                }
            }
        });
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("category_id", id + "");
        getP().getRoomOfficialList(this, map);
    }

    public void setData(RoomOfficialList result) {
        // A null or empty list changes nothing. Each call appends rather than replaces, so a
        // repeated response adds duplicate rows.
        if (result.getResult().getRoom_list() != null && result.getResult().getRoom_list().size() > 0) {
            lists.addAll(result.getResult().getRoom_list());
            otherRoomCateAdapter.notifyDataSetChanged();
        }
    }


    public void getUserData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid + "");
        getP().getUserEditProfileList(this, map);
    }

    public void setUserData(UserPersonalCenterResult userPersonalCenterResult) {
        otherRoomUsername.setText(userPersonalCenterResult.getResult().getNickname());
        // Concatenating with "" shows the text "null" if the sign is null.
        otherRoomSign.setText(userPersonalCenterResult.getResult().getSign() + "");
        GlideApp.with(context).load(userPersonalCenterResult.getResult().getAvatar()).fitCenter().into(otherRoomAvater);
        otherRoomFanNum.setText(userPersonalCenterResult.getResult().getFan_nums() + "");
        otherRoomAttentionNum.setText(userPersonalCenterResult.getResult().getAttention_nums() + "");
        otherRoomLikenum.setText(userPersonalCenterResult.getResult().getFav_nums() + "");
        otherRoomId.setText("番鱼号:" + userPersonalCenterResult.getResult().getIdentity_nums());
        // Types 0 and 5 through 8 are handled. Any other value leaves the badge as the layout or
        // an earlier call left it.
        if (userPersonalCenterResult.getResult().getAuthentication_type() == 0) {
            myCenterRenzheng.setVisibility(View.GONE);
        } else if (userPersonalCenterResult.getResult().getAuthentication_type() == 5) {
            myCenterRenzheng.setVisibility(View.VISIBLE);
            myCenterRenzheng.setImageResource(R.drawable.renzheng_identity_icon);
        } else if (userPersonalCenterResult.getResult().getAuthentication_type() == 6) {
            myCenterRenzheng.setVisibility(View.VISIBLE);
            myCenterRenzheng.setImageResource(R.drawable.renzheng_study_icon);
        } else if (userPersonalCenterResult.getResult().getAuthentication_type() == 7) {
            myCenterRenzheng.setVisibility(View.VISIBLE);
            myCenterRenzheng.setImageResource(R.drawable.renzheng_dav_icon);
        } else if (userPersonalCenterResult.getResult().getAuthentication_type() == 8) {
            myCenterRenzheng.setVisibility(View.VISIBLE);
            myCenterRenzheng.setImageResource(R.drawable.renzheng_media_icon);
        }
        // Falls back to the src image from the intent when the profile has no background URL.
        if (TextUtils.isEmpty(userPersonalCenterResult.getResult().getBackground_image_url())) {
            GlideApp.with(context).load(src).fitCenter().into(otherRoomInfoBg);
        } else {
            GlideApp.with(context).load(userPersonalCenterResult.getResult().getBackground_image_url()).fitCenter().into(otherRoomInfoBg);
        }
        // The text comes from the intent extra, not from the profile response.
        myCenterRenzhengInfo.setText(company_name);
    }

    @Override
    public OtherRoomInfoPresent newP() {
        return new OtherRoomInfoPresent();
    }

    private CollapsingToolbarLayoutState state;
    /**
     * Set in initData and used as the base color for the fading toolbar.
     */
    private int rgb;

    private enum CollapsingToolbarLayoutState {
        EXPANDED,//展开状态
        COLLAPSED,//折叠状态
        INTERNEDIATE//中间状态
    }



    private void initStatus() {
        // On API 19 and above the status bar is made see-through. The toolbar's top margin is then
        // set to the status bar height so it sits just below the bar.
        if (Build.VERSION.SDK_INT >= 19) {
            StatusBarUtil.setTransparentForImageView(context, null);
            int statusBarHeight = getStatusBarHeight(context);
            CollapsingToolbarLayout.LayoutParams mparam = (CollapsingToolbarLayout.LayoutParams) otherRoomToolbar.getLayoutParams();
            mparam.topMargin = statusBarHeight;
            otherRoomToolbar.setLayoutParams(mparam);

        }
    }

    private int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name. If none exists the id is 0, and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = context.getResources().getDimensionPixelSize(resourceId);
        return height;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_room_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the @OnClick method to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Keeps the red, green and blue values and scales only the alpha. For example, 0xffffffff with
     * fraction 0.5 gives alpha 127, because 127.5 is truncated.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }


    /**
     * State 1, expanded, uses the light icons. States 0 and 2 use the dark ones. A repeated 0
     * returns early so the images aren't reset on every scroll frame.
     */
    public void groupChange(float alpha, int state) {
        switch (state) {
            case 0:
                if (lastState == 0) {
                    return;
                }
                otherRoomToolbarBackBtn.setImageResource(R.drawable.toolbar_back_black);
                otherRoomInvite.setImageResource(R.drawable.room_invite_code);
                break;
            case 1:
                otherRoomToolbarBackBtn.setImageResource(R.drawable.other_room_back);
                otherRoomInvite.setImageResource(R.drawable.other_room_invite);
                break;
            case 2:
                otherRoomToolbarBackBtn.setImageResource(R.drawable.toolbar_back_black);
                otherRoomInvite.setImageResource(R.drawable.room_invite_code);
                break;
        }
        this.lastState = state;
    }

    /**
     * 1 means the current user already follows this user. It is set by getCheckFollow or
     * setAttention.
     */
    private int userAttention;

    @OnClick({R.id.other_room_toolbar_back_bt, R.id.other_room_attention, R.id.other_room_avater_lay,R.id.other_room_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.other_room_toolbar_back_bt:
                finish();
                break;
            case R.id.other_room_attention:
                // Only following is possible here; tapping when already following does nothing.
                if (userAttention != 1) {
                    addAttention();
                }
                break;
            case R.id.other_room_avater_lay:
                // Compares the logged-in uid, as text, with the shown uid. Your own profile opens
                // in mode 1 with no uid, and anyone else's opens in mode 2 with the uid.
                if (("" + AccountManager.getInstance(context).getAccount().getUid()).equals(uid)) {
                    PersonalCenterActivity.show(context, 1, "");
                } else {
                    PersonalCenterActivity.show(context, 2, uid);
                }
                break;
            case R.id.other_room_invite: {
                // Applies the same code check as the locked-room dialog and sends an accepted code
                // to getInvitationCode.
                RoomCodeDialog dialog = new RoomCodeDialog(context);
                dialog.setOnSubmitClickListener(new RoomCodeDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(boolean isOk, String code) {
                        if (isOk) {
                            if (!TextUtils.isEmpty(code)) {
                                // Same rule as the locked-room dialog: 8 or more characters
                                // starting with "PelriNia".
                                if (code.length() > 7) {
                                    String invitationCode = code.substring(0, 8);
                                    if (invitationCode.equals("PelriNia")) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("invitation_code", code);
                                        getP().getInvitationCode(context, map);
                                    } else {
                                        ToastView.toast(context, "请输入正确的邀请码！");
                                    }
                                } else {
                                    ToastView.toast(context, "请输入正确的邀请码！");
                                }
                            }
                        }
                    }
                });
                dialog.showDialog();
                break;
            }
        }
    }


    public void checkFollow() {
        Map<String, String> map = new HashMap<>();
        map.put("check_uid", uid + "");
        getP().checkFollow(this, map);
    }

    public void getCheckFollow(CheckFollowList checkFollowList) {
        // The mutual flag is only looked at when user_attention is 1; otherwise the button just
        // reads "follow".
        userAttention = checkFollowList.getUser_attention();
        if (userAttention == 1) {
            if (checkFollowList.getMutual_attention() == 1) {
                otherRoomAttention.setText("互相关注");
            } else {
                otherRoomAttention.setText("已关注");
            }
        } else {
            otherRoomAttention.setText("关注");
        }
    }

    public void addAttention() {
        Map<String, String> map = new HashMap<>();
        // The follow goes from the logged-in account to the shown uid.
        map.put("from_uid", AccountManager.getInstance(this).getAccount().getUid() + "");
        map.put("to_uid", uid + "");
        getP().addAttentionPersonal(this, map);
    }

    /**
     * Updates the local state without asking the server again, so a mutual follow shows only as
     * "followed".
     */
    public void setAttention() {
        userAttention = 1;
        otherRoomAttention.setText("已关注");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home or up button acts like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setInvitationCode(InvitationCodeResult invitationCodeResult){
        // The clipboard is cleared before the null check, so it is cleared even when no result
        // arrives.
        clearClipBoard();
        if (invitationCodeResult != null) {
            // Opens the room linked to the code, passing along the crowd ids from the intent.
            RoomLiveActivity.show(context, invitationCodeResult.getResult().getRoom_id() + "",
                    crowd_id, crowd_task_id);
        }
    }

    public void clearClipBoard() {
        ClipBoardUtil.clearClipboard();
    }


}
