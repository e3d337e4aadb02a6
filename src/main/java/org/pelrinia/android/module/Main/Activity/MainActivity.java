/*
 * Builds five fragments in one FragNavController but gives only the first four a bottom-bar label;
 * the fifth is reached through onHomeJump from the fragments' jump listeners. initData wires the
 * bar, shows the home tab, starts onboarding for code 11 and fires the start-up requests. Of the
 * public set/get methods taking replies, setInitApp, setIsAbolescent, setUnreadCount and
 * setSleepDetails change the screen; most of the others are empty. The unread badge is fed both by
 * the start-up reply and by each RefreshInteractsMsg on the bus. Topics and registerDay from the
 * start-up reply are kept for the publish menu, which is rebuilt on every tap of the plus button.
 */
package org.pelrinia.android.module.Main.Activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshInteractsMsg;
import org.pelrinia.android.lib.model.IsAbolescent;
import org.pelrinia.android.lib.model.UploadImage;
import org.pelrinia.android.lib.utils.FragNavController;
import org.pelrinia.android.lib.widget.pop.CreateSleepPopWindows;
import org.pelrinia.android.lib.widget.pop.PublishPopWindows;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Main.Model.APPUpdate;
import org.pelrinia.android.module.Main.Model.AcvityCodeResult;
import org.pelrinia.android.module.Main.Model.AppInitBean;
import org.pelrinia.android.module.Main.Model.CrowdBean;
import org.pelrinia.android.module.Main.Fragment.HomeBbsFragment;
import org.pelrinia.android.module.Main.Fragment.HomeMsgFragment;
import org.pelrinia.android.module.Main.Fragment.MyCenterFragment;
import org.pelrinia.android.module.Main.Fragment.MyFragment;
import org.pelrinia.android.module.Main.Fragment.StudyTimingFragment;
import org.pelrinia.android.module.Main.Model.HomePublishTopicBean;
import org.pelrinia.android.module.Main.Model.HomePublishTopicList;
import org.pelrinia.android.module.Main.Model.RoomUid;
import org.pelrinia.android.module.Main.Model.SleepDetailsBean;
import org.pelrinia.android.module.Main.Model.TimeInvitationCodeResult;
import org.pelrinia.android.module.Main.Model.UnReadCount;
import org.pelrinia.android.module.Main.persent.MainTimePresent;
import org.pelrinia.android.module.Room.Model.InvitationCodeResult;
import org.pelrinia.android.module.Room.Activity.RoomLiveActivity;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Timing.Activity.CreateTimeTodoActivity;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Model.CreateMeasureWordResult;
import org.pelrinia.android.module.Timing.Model.CreateTimeResult;
import org.pelrinia.android.module.Timing.Model.MeasureWordResult;
import org.pelrinia.android.module.Timing.Model.MusicListResult;
import org.pelrinia.android.module.Timing.Model.TheTimeFinishResult;
import org.pelrinia.android.module.Timing.Model.TheTimeUidResult;
import org.pelrinia.android.module.Timing.Model.TimeInfo;
import org.pelrinia.android.module.Timing.Model.TimeTodoFinishResult;
import org.pelrinia.android.module.User.Activity.AdolescentActivity;
import org.pelrinia.android.module.User.Activity.PerfectInformationActivity;
import org.pelrinia.android.module.User.Model.AbolescentResult;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.pelrinia.android.module.push.Model.PushSleepResult;
import org.pelrinia.android.module.renzheng.Model.RenZhengReal;
import org.pelrinia.android.module.renzheng.Model.RenZhengStatus;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;

/**
 * The main screen of a logged-in user: four tabs (home, study, messages, me) under a bottom bar
 * whose middle "+" opens the publish menu. On start it asks the server for the user's state
 * (home/index_new: unread messages, a running timer, the room the user is in) and the youth-mode
 * flag. The code given to show() tells where the user comes from: 0 the splash, 1 a log-in of a
 * user with study targets, 11 a first log-in or a registration (no study targets yet).
 */
public class MainActivity extends XActivity<MainTimePresent> {
    /**
     * Tab indices double as positions in fragments and, for the first four, in tabViews; the click
     * loop in initData relies on that order.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_STUDY = 1;
    public static final int TAB_MSG = 2;
    public static final int TAB_ME = 3;
    /** MyFragment (settings, wallet, points, youth mode...), opened from the me tab's top-left button. */
    public static final int TAB_MORE = 4;

    /**
     * Filled once in initData; its order is the index space used by the controller and switchTab.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private FragNavController controller;
    /**
     * Bottom-bar labels in TAB_HOME to TAB_ME order, recoloured on each switch.
     */
    private TextView[] tabViews;
    private TextView unreadTv;
    /**
     * Entry code from the intent; only 11 changes anything on this screen.
     */
    private int code;
    /**
     * Kept in a field so the menu's own listener can dismiss it after a choice.
     */
    private PublishPopWindows publishPopWindows;
    /**
     * Empty until setInitApp gets topics; the publish menu is built with whatever is here at tap
     * time.
     */
    private List<HomePublishTopicBean> topics = new ArrayList<>();
    /**
     * Register day from the same reply, 0 until then, handed to the publish menu.
     */
    private int registerDay;

    /** Opens the main screen as the task's only screen. */
    public static void show(Activity activity, int code) {
        Intent intent = new Intent(activity, MainActivity.class);
        // initData reads this back, with 0 when it is missing.
        intent.putExtra("code", code);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /** The tabs in bottom-bar order, then MyFragment; each hands its jumps on to onHomeJump. */
    private List<Fragment> createTabs() {
        List<Fragment> tabs = new ArrayList<>();
        HomeBbsFragment home = new HomeBbsFragment();
        home.setHomeJumpListener(new HomeBbsFragment.HomeJumpListener() {
            @Override
            public void onHomeJump(int position) {
                MainActivity.this.onHomeJump(position);
            }
        });
        MyCenterFragment me = new MyCenterFragment();
        me.setHomeJumpListener(new MyCenterFragment.HomeJumpListener() {
            @Override
            public void onHomeJump(int index) {
                MainActivity.this.onHomeJump(index);
            }
        });
        // Added in TAB_ constant order: home 0, study 1, messages 2, me 3, more 4. The me fragment
        // is created earlier but must be added fourth.
        tabs.add(home);
        tabs.add(new StudyTimingFragment());
        tabs.add(new HomeMsgFragment());
        MyFragment more = new MyFragment();
        more.setHomeJumpListener(new MyFragment.HomeJumpListener() {
            @Override
            public void onHomeJump(int index) {
                MainActivity.this.onHomeJump(index);
            }
        });
        tabs.add(me);
        tabs.add(more);
        return tabs;
    }

    /** 0 the me tab's top-left button: MyFragment; 2 the night check-in; 1 plan and 3 study: the study tab. */
    private void onHomeJump(int code) {
        // Code 0 goes to index 4, which has no bar label, so switchTab paints every label grey.
        if (code == 0) {
            switchTab(TAB_MORE);
        } else if (code == 2) {
            requestSleepDetails();
        } else {
            switchTab(TAB_STUDY);
        }
    }

    private void requestSleepDetails() {
        Map<String, String> map = new HashMap<>();
        // The uid goes as a decimal string, so 1024 is sent as "1024".
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        // Nothing opens yet; the check-in pop-up appears only when setSleepDetails runs with the
        // details.
        getP().getSleepDetails(context, map);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        code = getIntent().getIntExtra("code", 0);
        fragments.addAll(createTabs());
        // Must exist before any switchTab, which goes through it. It gets the saved state and the
        // fragment list, and starts at TAB_HOME.
        controller = new FragNavController(savedInstanceState, getSupportFragmentManager(), R.id.main_frame, fragments, TAB_HOME);
        tabViews = new TextView[]{findViewById(R.id.main_tab_home), findViewById(R.id.main_tab_study),
                findViewById(R.id.main_tab_msg), findViewById(R.id.main_tab_me)};
        unreadTv = findViewById(R.id.main_msg_unread);
        // Each label switches to its own position; the index is copied into a final local because
        // the listener captures it.
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTab(index);
                }
            });
        }
        findViewById(R.id.main_tab_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPublish();
            }
        });
        // Paints the labels for the home tab at start.
        switchTab(TAB_HOME);
        // Onboarding opens above this screen, which stays beneath it.
        if (code == 11) {
            startOnboarding();
        }
        // Asks for the start-up state and the youth-mode flag; until they are set, topics stays
        // empty and registerDay stays 0.
        getP().initApp(this);
        getP().getIsAbolescent(this);
        // the notice screens post it as they are left: the badge follows the server's unread count
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshInteractsMsg>() {
            @Override
            public void onEvent(RefreshInteractsMsg msg) {
                // Each event asks the server for the count again rather than changing the badge
                // locally.
                Map<String, String> map = new HashMap<>();
                map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
                getP().getUnReadCount(context, map);
            }
        });
    }

    /** Its bus subscription ends with the screen. */
    @Override
    public boolean useEventBus() {
        return true;
    }

    public void switchTab(int index) {
        // The controller swaps the shown fragment; the loop then paints the chosen label in the
        // main colour and the rest grey.
        controller.switchTab(index, false, 0, 0, 0, 0);
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(getResources().getColor(i == index ? R.color.main_color : R.color.tv_color_99));
        }
    }

    /** A new user (code 11) first fills in a profile and study targets. */
    private void startOnboarding() {
        PerfectInformationActivity.show(this);
    }

    /** The "+" menu: publish a post, start a timer or a todo, morning / night check-in. */
    private void showPublish() {
        // A fresh window each time picks up topics and registerDay as they stand now.
        publishPopWindows = new PublishPopWindows(this, new PublishPopWindows.onSubmitListener() {
            @Override
            public void onSubmit(int id_action, int topic_id) {
                // Any action code not listed only closes the menu.
                switch (id_action) {
                    case 0:
                        PublishActivity.show(context);
                        break;
                    case 1:
                        switchTab(TAB_STUDY);
                        break;
                    case 4:
                        // The topic id goes over as a string, which PublishActivity reads as its
                        // topic_id extra.
                        PublishActivity.showTopic(context, String.valueOf(topic_id));
                        break;
                    case 5:
                    // Morning and night check-in both fetch the sleep details first.
                    case 6:
                        requestSleepDetails();
                        break;
                    case 7:
                        CreateTimeTodoActivity.show(context);
                        break;
                }
                // Runs after every choice, so each choice also closes the menu.
                publishPopWindows.dismiss();
            }
        }, topics, registerDay);
        publishPopWindows.showAtLocation((View) findViewById(R.id.main_frame), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showUnread(int count) {
        // Zero or a negative count hides the badge, though its text is still set.
        unreadTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Capped for width: 7 shows "7", 150 shows "99+".
        unreadTv.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /** Unread messages, the publish menu's topics, and a timer or room left running is resumed. */
    public void setInitApp(AppInitBean bean) {
        showUnread(bean.getMessage_unread());
        // Topics and registerDay change only when both levels are present; otherwise the previous
        // values stay.
        if (bean.getTopic_activity() != null && bean.getTopic_activity().getTopic() != null) {
            topics = bean.getTopic_activity().getTopic();
            registerDay = bean.getTopic_activity().getRegister_day();
        }
        // A running timer wins, and the room is resumed only when no timer id above 0 came back.
        if (bean.getTiming_uid() != null && bean.getTiming_uid().getTiming_id() > 0) {
            TheTimerActivity.show(this, String.valueOf(bean.getTiming_uid().getTiming_id()));
        } else if (bean.getRoom_in_room() != null && bean.getRoom_in_room().getRoom_id() > 0) {
            RoomLiveActivity.show(this, String.valueOf(bean.getRoom_in_room().getRoom_id()));
        }
    }

    /**
     * These three handlers do nothing; the running timer and room at start-up are handled in
     * setInitApp.
     */
    public void getTimeUid(TheTimeUidResult result) {
    }

    public void getInitTimeUid(TheTimeUidResult result) {
    }

    public void getRoomUid(RoomUid roomUid) {
    }

    public void setUnreadCount(UnReadCount result) {
        // A missing result counts as no unread messages and hides the badge.
        showUnread(result.getResult() == null ? 0 : result.getResult().getUnread_nums());
    }

    /** As a log-in does: in youth mode outside the hours of use (is_right_work_rest not 1), the youth-mode screen. */
    public void setIsAbolescent(AbolescentResult result) {
        if (result.getResult().getIs_youth_mode() == 1) {
            // In youth mode the local flag is stored for this uid; outside it the stored flag is
            // cleared.
            IsAbolescent.getInstance(context).updateInfo(false, AccountManager.getInstance(context).getAccount().getUid());
            if (result.getResult().getIs_right_work_rest() != 1) {
                AdolescentActivity.show(this, "1");
            }
        } else {
            IsAbolescent.getInstance(context).clear();
        }
    }

    /**
     * This screen does not keep the upload config.
     */
    public void setTxCosConfig(UploadImage config) {
    }

    public void setUpdateInfo(APPUpdate appUpdate) {
    }

    public void setActivityTopic(HomePublishTopicList list) {
    }

    public void clearClipBoard() {
        // Replaces the primary clip with an empty plain-text clip under an empty label.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    public void setInvitationCode(InvitationCodeResult result) {
    }

    public void setActivityCode(AcvityCodeResult result) {
    }

    public void setTimeInvitationCode(TimeInvitationCodeResult result) {
    }

    public void TimeContinue(CreateTimeResult result, TimeInfo timeInfo, View view, List<FriendStudyListBean> friendClockList) {
    }

    public void onCreateApiError(NetError error, View view) {
        // The view is not used; the error goes to the shared handler.
        onApiError(error);
    }

    public void setExamData(MyCalenderResult result) {
    }

    public void setMusicData(MusicListResult result) {
    }

    public void setVipData(RoomVipResult result) {
    }

    public void getPushSleepResult(PushSleepResult result, String sleepTime) {
    }

    public void setMeasureWordList(MeasureWordResult result, View view) {
    }

    public void getResult(CreateMeasureWordResult result) {
    }

    public void setRealData(RenZhengReal result) {
    }

    public void setRenZhengStatus(RenZhengStatus model, int type, int renzhengType, RenZhengReal renZhengReal) {
    }

    public void getTimeFinish(TheTimeFinishResult result) {
    }

    public void getTimeTodoFinish(TimeTodoFinishResult result) {
    }

    /** The morning / night check-in choice of the publish menu. */
    public void setSleepDetails(SleepDetailsBean bean) {
        // The pop-up is anchored at the bottom centre of the fragment frame, like the publish
        // menu.
        new CreateSleepPopWindows(this, bean.getResult()).showAtLocation((View) findViewById(R.id.main_frame), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setUserCrowdData(CrowdBean bean) {
    }

    @Override
    public MainTimePresent newP() {
        // The presenter reached through getP() for every server request on this screen.
        return new MainTimePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
