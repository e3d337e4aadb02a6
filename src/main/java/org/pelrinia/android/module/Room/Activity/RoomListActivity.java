/*
 * Shows a three-tab screen of room lists and lets the user join a room by invitation code. The
 * show overloads put optional type, crowd_id and crowd_task_id extras on the intent. initData
 * reads them and sets up the toolbar, then initFragment builds the three fragments, the tab
 * navigator and the pager, with type choosing the starting tab. Tapping the code icon opens a
 * dialog, and a code that passes its checks goes to the presenter's getInvitationCode.
 * setInvitationCode takes an InvitationCodeResult and opens RoomLiveActivity for its room id,
 * carrying the same crowd ids.
 */
package org.pelrinia.android.module.Room.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.ClipBoardUtil;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.RoomCodeDialog;
import org.pelrinia.android.module.Room.Fragment.CreateRoomFragment;
import org.pelrinia.android.module.Room.Fragment.OfficialRoomFragment;
import org.pelrinia.android.module.Room.Fragment.OtherRoomFragment;
import org.pelrinia.android.module.Room.Model.InvitationCodeResult;
import org.pelrinia.android.module.Room.persent.RoomListCodePresent;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class RoomListActivity  extends XActivity<RoomListCodePresent> {

    /**
     * Tab titles in page order, so titles[i] labels fragments.get(i); getPageTitle reads this
     * array while the navigator reads mDataList, which is built from it.
     */
    private String[] titles = new String[]{"官方", "圆桌", "助学"};
    private OfficialRoomFragment officialRoomFragment;
    private CreateRoomFragment createRoomFragment;
    private OtherRoomFragment otherRoomFragment;
    private HomeRoomPager mHomeRoomPager;
    /**
     * Fixed-size list view over titles, so both hold the same three entries in the same order.
     */
    private List<String> mDataList = Arrays.asList(titles);
    private List<Fragment> fragments;
    /**
     * Index of the tab shown first: 0 when no type extra was given, otherwise the extra's value,
     * passed unchanged to setCurrentItem.
     */
    private int type = 0;
    @BindView(R.id.buy_toolbar)
    Toolbar buyToolbar;
    @BindView(R.id.room_tablayout)
    MagicIndicator roomTablayout;
    @BindView(R.id.room_viewpager)
    ViewPager roomViewpager;
    /**
     * Null when the activity was launched through a show overload that does not set them; they are
     * forwarded to every fragment and to RoomLiveActivity.
     */
    private String crowd_id, crowd_task_id;
    @BindView(R.id.room_invite_code)
    ImageView roomInviteCode;
    @BindView(R.id.room_toolbar_line)
    View roomToolbarLine;

    /**
     * Launches with no extras, so initData reads type 0 and null crowd ids.
     */
    public static void show(Activity activity ) {
        Router.newIntent(activity)
                .to(RoomListActivity.class)
                .launch();
    }
    /**
     * Launches on the tab at the given index (0, 1 or 2 for the three tabs); the crowd ids stay
     * null.
     */
    public static void show(Activity activity  ,int type) {
        Router.newIntent(activity)
                .putInt("type", type)
                .to(RoomListActivity.class)
                .launch();
    }


    /**
     * Launches on the first tab and passes both crowd ids, which then reach each fragment's
     * arguments.
     */
    public static void show(Activity activity, String crowd_id, String crowd_task_id) {
        Router.newIntent(activity)
                .to(RoomListActivity.class)
                .putString("crowd_id", crowd_id)
                .putString("crowd_task_id", crowd_task_id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Empty title so the toolbar shows no title text once it becomes the action bar.
        buyToolbar.setTitle("");
        type = getIntent().getIntExtra("type",0);
        crowd_id = getIntent().getStringExtra("crowd_id");
        crowd_task_id = getIntent().getStringExtra("crowd_task_id");
        // Must come before the getSupportActionBar calls, which then configure this toolbar's up
        // arrow; onOptionsItemSelected handles taps on it.
        super.setSupportActionBar(buyToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initFragment();
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        officialRoomFragment = new OfficialRoomFragment();
        createRoomFragment = new CreateRoomFragment();
        otherRoomFragment = new OtherRoomFragment();

        // One Bundle instance is given to all three fragments, so they all read the same two crowd
        // id entries.
        Bundle bundle = new Bundle();
        bundle.putString("crowd_id", crowd_id);
        bundle.putString("crowd_task_id", crowd_task_id);
        officialRoomFragment.setArguments(bundle);
        createRoomFragment.setArguments(bundle);
        otherRoomFragment.setArguments(bundle);
        // Add order sets page order and must match titles: page 0 is the official fragment, 1 the
        // create fragment, 2 the other fragment.
        fragments.add(officialRoomFragment);
        fragments.add(createRoomFragment);
        fragments.add(otherRoomFragment);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, titles keep their own widths instead of splitting the bar evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                //设置标题字体为默认加粗
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(GetResourcesUitils.getColor(context, R.color.tv_color_AD));
                simplePagerTitleView.setSelectedColor(GetResourcesUitils.getColor(context, R.color.tv_color_1F));
                // index is the final parameter captured by this listener, so each title moves the
                // pager to its own page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        roomViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //设置线条为固定宽度
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //设置线条的宽高
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                //设置线条的圆角
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Different start and end interpolators make the line's two ends move at different
                // rates during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                //设置线条颜色
                indicator.setColors(Color.parseColor("#FFE60F"));
                return indicator;
            }
        });
        roomTablayout.setNavigator(commonNavigator);

        // Serves the prebuilt fragments in list order.
        mHomeRoomPager = new HomeRoomPager(getSupportFragmentManager());

        roomViewpager.setAdapter(mHomeRoomPager);
        // With three pages, a limit of 3 keeps all of them attached, so switching tabs does not
        // tear down and rebuild a fragment's view.
        roomViewpager.setOffscreenPageLimit(3);
        // Links pager scrolling and page changes to the indicator, so the underline follows swipes
        // as well as title taps.
        ViewPagerHelper.bind(roomTablayout, roomViewpager);
        // Runs after bind, so this page change is also reported to the indicator.
        roomViewpager.setCurrentItem(type);

    }

    public void onTabSelected(TabLayout.Tab tab) {
        roomViewpager.setCurrentItem(tab.getPosition());
    }

    /**
     * Inner class so it can read the activity's fragments list and titles array; positions 0 to 2
     * map straight to list indexes.
     */
    class HomeRoomPager extends FragmentPagerAdapter {

        public HomeRoomPager(FragmentManager fm) {
            super(fm);
        }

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
            return titles[position];
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the invite-code click through
        // RoomListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public RoomListCodePresent newP() {
        return new RoomListCodePresent();
    }


    /**
     * Opens the code dialog. A code reaches the presenter only if the dialog reports submit, the
     * text is non-empty and at least 8 characters long, and it starts with the fixed eight-letter
     * word PelriNia. Any other entry shows the same toast, and empty input is ignored without a message.
     */
    @OnClick(R.id.room_invite_code)
    public void onViewClicked() {
        RoomCodeDialog codeDialog = new RoomCodeDialog(context);
        codeDialog.setOnSubmitClickListener(new RoomCodeDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean i, String code) {
                if (i && !TextUtils.isEmpty(code)) {
                    // The length check also keeps substring(0, 8) in range. An 8-character code
                    // passes this check, while a 7-character code is rejected.
                    if (code.length() > 7) {
                        String substring = code.substring(0,8);
                        // Case-sensitive compare of the first eight characters: PelriNiaAB12
                        // passes, while Pelrinia AB12 with a lower-case n gets the toast.
                        if (substring.equals("PelriNia")){
                            Map<String, String> map = new HashMap<>();
                            // The whole code is sent, prefix included, under the invitation_code
                            // key.
                            map.put("invitation_code", code);
                            getP().getInvitationCode(context, map);
                        }else{
                            ToastView.toast(context, "请输入正确的邀请码！");
                        }
                    } else {
                        ToastView.toast(context, "请输入正确的邀请码！");
                    }

                }
            }
        });
        codeDialog.showDialog();
    }

    public void setInvitationCode(InvitationCodeResult invitationCodeResult) {
        // The clipboard is cleared before the null check, so it is emptied even when no result is
        // given.
        clearClipBoard();
        if (invitationCodeResult != null) {
            // The room id is turned into text with + "" and sent with this screen's crowd ids,
            // which may be null.
            RoomLiveActivity.show(context, invitationCodeResult.getResult().getRoom_id() + "", crowd_id, crowd_task_id);
        }
    }

    public void clearClipBoard() {
        ClipBoardUtil.clearClipboard();
    }


    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in initData; it acts as back and the event is
        // consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_room;
    }
}
