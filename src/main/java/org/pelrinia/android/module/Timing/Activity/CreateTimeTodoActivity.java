package org.pelrinia.android.module.Timing.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zj.singclick.SingleClick;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.CalendarReminderUtils;
import org.pelrinia.android.lib.utils.DensityUtil;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.utils.TimeUtil;
import org.pelrinia.android.lib.utils.TimingUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.UpdateStatusMsg;
import org.pelrinia.android.lib.widget.ViewPager;
import org.pelrinia.android.lib.widget.dialog.AppWhiteListDialog;
import org.pelrinia.android.module.Timing.Fragment.CreateTimeTodoFragment;
import org.pelrinia.android.module.Timing.Fragment.TargetFragment;
import org.pelrinia.android.module.Timing.Fragment.XiGuanFragment;
import org.pelrinia.android.module.Timing.Model.AppInfo;
import org.pelrinia.android.module.Timing.Model.AppWhiteListResult;
import org.pelrinia.android.module.Timing.Model.CreateTimeTodoInfo;
import org.pelrinia.android.module.Timing.Model.CreateTodoResult;
import org.pelrinia.android.module.Timing.Model.ModifyTimeTodoResult;
import org.pelrinia.android.module.Timing.Model.TimeTodoInfo;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.persent.TimeTodoPresenter;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class CreateTimeTodoActivity extends XActivity<TimeTodoPresenter> {
    private TimeTodoPagerAdapter timeTodoPagerAdapter;
    private List<Fragment> fragments;
    /**
     * The order must match the order of fragments built in initView, because the adapter and the
     * tab strip both look up by position.
     */
    private String[] titles = new String[]{"定待办", "养习惯", "设目标"};
    /**
     * A fixed-size list view over titles, used only to count and label the tab strip entries.
     */
    private List<String> mDataList = Arrays.asList(titles);
    @BindView(R.id.time_todo_tabLayout)
    MagicIndicator timeTodoTabLayout;
    @BindView(R.id.time_todo_viewPager)
    ViewPager timeTodoViewPager;
    @BindView(R.id.time_todo_save)
    TextView timeTodoSave;
    @BindView(R.id.save_lay)
    RelativeLayout saveLay;
    private CreateTimeTodoFragment createTimeTodoFragment;
    private XiGuanFragment xiGuanFragment;
    private TargetFragment targetFragment;
    /**
     * The item being edited, read from the launching Intent; it is null when the screen was opened
     * through the no-argument show.
     */
    private TimeTodoList timeTodoInfo;
    /**
     * 1 marks edit mode and sends save to modifyTimeTodo; the Intent default of 0 means create.
     */
    private int type;
    private AppWhiteListDialog appWhiteListDialog;
    private ACache aCache;
    /**
     * Becomes true when the app cache is empty or when any cached entry replaced a scanned one,
     * and then makes initAppInfo rewrite the cache.
     */
    private boolean isUpdateSystem = false;
    /**
     * Seconds in a day (86400), because the calendar timestamps here are in seconds, not
     * milliseconds.
     */
    private int oneDay = 24 * 3600;

    /**
     * Edit entry point: passes the item and type 1, so initView switches to the item's page and
     * save modifies instead of creating.
     */
    public static void show(Activity activity, TimeTodoList timeTodoInfo) {
        Router.newIntent(activity).to(CreateTimeTodoActivity.class).putSerializable("timeTodoInfo", timeTodoInfo).
                anim(R.anim.activity_up, R.anim.anim_no).putInt("type", 1).launch();
    }

    /**
     * Create entry point: with no extras, type reads as 0 and timeTodoInfo as null.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity).to(CreateTimeTodoActivity.class).anim(R.anim.activity_up, R.anim.anim_no).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_todo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Order matters: the extras are read and the fragments created before initAppInfo runs, since
     * that method uses both to build the fragment arguments.
     */
    private void initView() {
        type = getIntent().getIntExtra("type", 0);
        timeTodoInfo = (TimeTodoList) getIntent().getSerializableExtra("timeTodoInfo");
        fragments = new ArrayList<>();
        createTimeTodoFragment = new CreateTimeTodoFragment();
        fragments.add(createTimeTodoFragment);
        xiGuanFragment = new XiGuanFragment();
        fragments.add(xiGuanFragment);
        targetFragment = new TargetFragment();
        fragments.add(targetFragment);
        timeTodoPagerAdapter = new TimeTodoPagerAdapter(getSupportFragmentManager());
        timeTodoViewPager.setAdapter(timeTodoPagerAdapter);
        // With only three pages, a limit of 3 keeps every fragment alive while off screen, so
        // switching tabs does not drop what the user typed on another page.
        timeTodoViewPager.setOffscreenPageLimit(3);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the strip width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                // Titles are drawn gray and turn black where the sliding indicator covers them.
                clipPagerTitleView.setTextColor(GetResourcesUitils.getColor(context,R.color.tv_color_99));
                clipPagerTitleView.setClipColor(Color.BLACK);
                clipPagerTitleView.setTextSize(DensityUtil.sp2px(context,14));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper below moves the
                        // indicator back in step with the pager.
                        timeTodoViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.dp_28);
                float borderWidth = UIUtil.dip2px(context, 1);
                // The pill fills the strip minus one border at top and bottom; for a 56 px strip
                // and 2 px borders that is 56 − 2×2 = 52 px, and the Y offset of one border
                // centers it.
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                // A radius of half the strip height rounds the line's ends into a pill shape.
                indicator.setRoundRadius(context.getResources().getDimension(R.dimen.dp_14));
                indicator.setYOffset(borderWidth);
                indicator.setColors(GetResourcesUitils.getColor(context,R.color.main_color));
                return indicator;
            }
        });
        timeTodoTabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(timeTodoTabLayout, timeTodoViewPager);
        // Sticky subscription: the latest UpdateStatusMsg is delivered even if it was posted
        // before this screen opened, and it turns swiping between pages on or off. onDestroy
        // removes it.
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<UpdateStatusMsg>() {
            @Override
            public void onEvent(UpdateStatusMsg updateStatusMsg) {
                timeTodoViewPager.isScroll = updateStatusMsg.isScroll();
            }
        });
        // Runs last because it needs timeTodoInfo, type and the three fragment instances that were
        // set up above.
        initAppInfo();
    }

    private void initAppInfo() {
        aCache = ACache.get(context);
        getPackageManager().getInstalledPackages(0);
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);   // 获得应该被呈现在一个程序启动列表中的所有活动
        // Only apps with a launcher activity are found, so background-only packages never reach
        // the lists.
        List<ResolveInfo> resolveInfos = context.getPackageManager()
                .queryIntentActivities(intent, 0);
        List<AppInfo> list = new ArrayList<>();
        List<AppWhiteListResult> systemAppList = new ArrayList<>();
        for (int i = 0; i < resolveInfos.size(); i++) {
            ResolveInfo resolveInfo = resolveInfos.get(i);
            ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
            // Masks out the system bit; only apps without FLAG_SYSTEM are collected.
            int flag = applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM;
            if (flag != ApplicationInfo.FLAG_SYSTEM) {
                AppInfo appInfo = new AppInfo();
                String packageName = applicationInfo.packageName;
                // The app's own package is pre-marked as white-listed in the list shown to the
                // user.
                if (packageName.equals(context.getPackageName())) {
                    appInfo.setWhiteList(true);
                }
                appInfo.setFlags(applicationInfo.flags);
                appInfo.setLoadIcon(applicationInfo.loadIcon(context.getPackageManager()));
                // Appending an empty string turns the CharSequence label into a String.
                appInfo.setLoadLabel(applicationInfo.loadLabel(context.getPackageManager()) + "");
                appInfo.setPackageName(applicationInfo.packageName);
                list.add(appInfo);

                // A second, lighter entry per app (package and name only) that is serializable for
                // the cache.
                AppWhiteListResult appWhiteListResult = new AppWhiteListResult();
                appWhiteListResult.setPackageName(applicationInfo.packageName);
                appWhiteListResult.setAppName(applicationInfo.loadLabel(context.getPackageManager()).toString());
                systemAppList.add(appWhiteListResult);
            }
        }

        // Unchecked cast of whatever was stored under "system"; null when nothing has been cached
        // yet.
        List<AppWhiteListResult> appWhiteListResult = (List<AppWhiteListResult>) aCache.getAsObject("system");
        // A non-empty cache is merged into the fresh scan; a missing or empty one flags that the
        // scan must be stored.
        if (appWhiteListResult != null && appWhiteListResult.size() > 0) {
            initSystemApp(appWhiteListResult, systemAppList);
        } else {
            isUpdateSystem = true;
        }
        // Example: a cache of 5 apps with 2 still installed replaces those 2 scanned entries, sets
        // the flag and stores the merged scan; a cache with no package in common leaves the flag
        // false and the cache is not rewritten.
        if (appWhiteListResult == null || isUpdateSystem) {
            aCache.put("system", (Serializable) systemAppList);
        }

        Bundle bundle = new Bundle();
        // Every fragment gets the same scanned list of non-system launcher apps.
        bundle.putSerializable("list", (Serializable) list);
        // All three branches put the same two entries; only when an item is being edited does the
        // Bundle carry it and the edit type.
        if (timeTodoInfo != null) {
            if (timeTodoInfo.getType() == 2) {//数字类型   1:养习惯    2:设目标
                bundle.putSerializable("timeTodoInfo", timeTodoInfo);
                bundle.putInt("type", type);
            } else if (timeTodoInfo.getType() == 1) {
                bundle.putSerializable("timeTodoInfo", timeTodoInfo);
                bundle.putInt("type", type);
            } else {
                bundle.putSerializable("timeTodoInfo", timeTodoInfo);
                bundle.putInt("type", type);
            }
            timeTodoViewPager.setCurrentItem(timeTodoInfo.getType());
        }
        // One Bundle object is shared by all three fragments, so each sees the same list and edit
        // data.
        createTimeTodoFragment.setArguments(bundle);
        xiGuanFragment.setArguments(bundle);
        targetFragment.setArguments(bundle);
    }

    // 用缓存中同包名的条目替换新扫描列表中的条目
    private void initSystemApp(List<AppWhiteListResult> data, List<AppWhiteListResult> oldSysData) {
        // For each cached entry, finds the first scanned entry with the same package name and
        // overwrites it with the cached object, keeping its stored details. Cached packages that
        // are no longer installed are dropped, and newly installed ones stay as scanned. The break
        // means that only the first matching scanned entry is replaced.
        for (int i = 0; i < data.size(); i++) {
            AppWhiteListResult bean = data.get(i);
            for (int j = 0; j < oldSysData.size(); j++) {
                if (bean.getPackageName().equals(oldSysData.get(j).getPackageName())) {
                    oldSysData.set(j,bean);
                    isUpdateSystem = true;
                    break;
                }
            }
        }
    }

    /**
     * Serves the activity's fragments list by position and labels pages from titles, so both must
     * stay the same length.
     */
    class TimeTodoPagerAdapter extends FragmentPagerAdapter {

        public TimeTodoPagerAdapter(@NonNull FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.cancel_lay, R.id.save_lay})
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_lay:
                if (timeTodoViewPager.getCurrentItem() == 2) {
                    // 调起日历权限
                    checkPermission();
                } else {
                    save();
                }
                break;
            case R.id.cancel_lay:
                hideInput();
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // Every close, including the one after a successful save, plays the slide-down exit
        // animation.
        super.finish();
        overridePendingTransition(R.anim.activity_down, 0);
    }

    final void save() {
        // Each builder replaces createTimeTodoInfo with a fresh object taken from the visible page
        // only; data typed on other pages is ignored.
        if (timeTodoViewPager.getCurrentItem() == 2) {
            getTargetInfo();
        } else if (timeTodoViewPager.getCurrentItem() == 1) {
            getXiGuanInfo();
        } else {
            getTimeTodoInfo();
        }
        // When a builder finds no name, it opens the keyboard and returns early, leaving the name
        // unset, so this toast fires. If the name is set, a plan time under 60 seconds gives 0
        // minutes (59 / 60 = 0) and the time toast fires instead.
        if (TextUtils.isEmpty(createTimeTodoInfo.getName())) {
            ToastView.toast(context, "请设置学习目标！");
            return;
        }
        else if (createTimeTodoInfo.getPlan_minute() < 1) {
            ToastView.toast(context, "请设置时间！");
            return;
        }
        if (type == 1) {//表示编辑保存  0：是表示创建 或者没有传递
            Map<String, String> map = new HashMap<>();
            map.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
            map.put("todo_id", timeTodoInfo.getId() + "");
            map.put("name", createTimeTodoInfo.getName());
            map.put("plan_minute", createTimeTodoInfo.getPlan_minute() + "");
            map.put("img_id", createTimeTodoInfo.getImg_id() + "");
            map.put("timer_mode", createTimeTodoInfo.getTimer_mode() + "");
            map.put("learn_mode", createTimeTodoInfo.getLearn_mode() + "");
            map.put("type", createTimeTodoInfo.getType() + "");
            if (createTimeTodoInfo.getTomato_nums() > 0) {
                map.put("tomato_nums", createTimeTodoInfo.getTomato_nums() + "");
            }
            // Only the habit builder fills dayth_arr, so for the other pages it stays unset and is
            // left out of the request.
            if (!TextUtils.isEmpty(createTimeTodoInfo.getDayth_arr())) {
                map.put("dayth_arr", createTimeTodoInfo.getDayth_arr() + "");
            }
            if (createTimeTodoInfo.getPlan_completed_quantity() != 0) {
                map.put("plan_completed_quantity", createTimeTodoInfo.getPlan_completed_quantity() + "");
                map.put("measure_word_id", createTimeTodoInfo.getMeasure_word_id() + "");
            }
            // Reminder time and days are sent only as a pair; if either is empty, both are left
            // out.
            if (!TextUtils.isEmpty(createTimeTodoInfo.getReminder_period()) && !TextUtils.isEmpty(createTimeTodoInfo.getReminder_dayth_arr())) {
                map.put("reminder_period", createTimeTodoInfo.getReminder_period() + "");
                map.put("reminder_dayth_arr", createTimeTodoInfo.getReminder_dayth_arr() + "");
            }
            if (!TextUtils.isEmpty(createTimeTodoInfo.getPlan_expiry_date())) {
                map.put("plan_expiry_date", createTimeTodoInfo.getPlan_expiry_date() + "");
            }
            if (timeTodoViewPager.getCurrentItem() == 0) {
                map.put("is_disposable", createTimeTodoInfo.getIs_disposable() + "");
            }
            if (createTimeTodoInfo.getExamination_id() != 0) {
                map.put("examination_id", createTimeTodoInfo.getExamination_id() + "");
            }
            getP().modifyTimeTodo(this, map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("name", createTimeTodoInfo.getName());
            map.put("plan_minute", createTimeTodoInfo.getPlan_minute() + "");
            map.put("img_id", createTimeTodoInfo.getImg_id() + "");
            map.put("timer_mode", createTimeTodoInfo.getTimer_mode() + "");
            map.put("learn_mode", createTimeTodoInfo.getLearn_mode() + "");
            map.put("type", createTimeTodoInfo.getType() + "");
            if (createTimeTodoInfo.getTimer_mode() == 3) {
                map.put("tomato_nums", createTimeTodoInfo.getTomato_nums() + "");
            }
            if (!TextUtils.isEmpty(createTimeTodoInfo.getDayth_arr())) {
                map.put("dayth_arr", createTimeTodoInfo.getDayth_arr() + "");
            }
            if (createTimeTodoInfo.getPlan_completed_quantity() > 0) {
                map.put("plan_completed_quantity", createTimeTodoInfo.getPlan_completed_quantity() + "");
                map.put("measure_word_id", createTimeTodoInfo.getMeasure_word_id() + "");
            }
            if (!TextUtils.isEmpty(createTimeTodoInfo.getReminder_period()) && !TextUtils.isEmpty(createTimeTodoInfo.getReminder_dayth_arr())) {
                map.put("reminder_period", createTimeTodoInfo.getReminder_period() + "");
                map.put("reminder_dayth_arr", createTimeTodoInfo.getReminder_dayth_arr() + "");
            }
            if (!TextUtils.isEmpty(createTimeTodoInfo.getPlan_expiry_date())) {
                map.put("plan_expiry_date", createTimeTodoInfo.getPlan_expiry_date() + "");
            }
            if (timeTodoViewPager.getCurrentItem() == 0) {
                map.put("is_disposable", createTimeTodoInfo.getIs_disposable() + "");
            }
            if (createTimeTodoInfo.getExamination_id() != 0) {
                map.put("examination_id", createTimeTodoInfo.getExamination_id() + "");
            }
            getP().createTimeTodo(context, map);
        }
    }

    private void checkPermission() {
        // READ_CALENDAR and WRITE_CALENDAR are requested together, because getResult writes
        // calendar events after a target is created.
        XXPermissions.with(context)
                .permission(Permission.READ_CALENDAR)
                .permission(Permission.WRITE_CALENDAR)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Saves only when every requested permission was granted; a partial grant
                        // does nothing.
                        if (all) {
                            save();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial opens the app's system permission settings; an
                        // ordinary denial just leaves the screen as it is.
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                    }
                });
    }

    /**
     * Written by the page builders during save and read again in getResult, so getResult relies on
     * save having filled it for the same request.
     */
    private CreateTimeTodoInfo createTimeTodoInfo;

    //目标
    private void getTargetInfo() {
        createTimeTodoInfo = new CreateTimeTodoInfo();
        createTimeTodoInfo.setLearn_mode(targetFragment.getLearn_mode());
        createTimeTodoInfo.setTimer_mode(targetFragment.getTimer_mode());
        createTimeTodoInfo.setTomato_nums(targetFragment.getTomatoNum());
        createTimeTodoInfo.setType(2);
        createTimeTodoInfo.setImg_id(targetFragment.getImg_id());
        createTimeTodoInfo.setPlan_completed_quantity(targetFragment.getPlan_completed_quantity());
        createTimeTodoInfo.setMeasure_word_id(targetFragment.getMeasure_word_id());
        createTimeTodoInfo.setPlan_expiry_date(targetFragment.getPlan_expiry_date());
        createTimeTodoInfo.setExamination_id(targetFragment.getExamination_id());
        String reminder_period = targetFragment.getReminder_period();
        String reminder_dayth_arr = targetFragment.getReminder_dayth_arr();
        // Reminders are copied only as a complete time-and-days pair; otherwise both stay unset.
        if (!TextUtils.isEmpty(reminder_period) && !TextUtils.isEmpty(reminder_dayth_arr)) {
            createTimeTodoInfo.setReminder_period(reminder_period);
            createTimeTodoInfo.setReminder_dayth_arr(reminder_dayth_arr);
        }
        String targetStr = targetFragment.getTargetStr();
        // An empty target name opens the keyboard on that page and stops here, leaving the name
        // and minutes unset for save's checks.
        if (TextUtils.isEmpty(targetStr)) {
            targetFragment.showInput();
            return;
        } else {
            createTimeTodoInfo.setName(targetStr);
        }
        int plan_minute = targetFragment.getPlan_time();
        // Integer division turns the fragment's seconds into whole minutes, e.g. 1500 → 25 and
        // 1559 → 25.
        int time = plan_minute / 60;
        createTimeTodoInfo.setPlan_minute(time);
    }

    //习惯
    private void getXiGuanInfo() {
        createTimeTodoInfo = new CreateTimeTodoInfo();
        createTimeTodoInfo.setLearn_mode(xiGuanFragment.getLearn_mode());
        createTimeTodoInfo.setTimer_mode(xiGuanFragment.getTimer_mode());
        createTimeTodoInfo.setTomato_nums(xiGuanFragment.getTomatoNum());
        createTimeTodoInfo.setType(1);
        createTimeTodoInfo.setImg_id(xiGuanFragment.getImg_id());
        createTimeTodoInfo.setPlan_completed_quantity(xiGuanFragment.getPlan_completed_quantity());
        createTimeTodoInfo.setMeasure_word_id(xiGuanFragment.getMeasure_word_id());
        // Only the habit page supplies repeat days.
        createTimeTodoInfo.setDayth_arr(xiGuanFragment.getDayth_arr());
        createTimeTodoInfo.setExamination_id(xiGuanFragment.getExamination_id());
        String reminder_period = xiGuanFragment.getReminder_period();
        String reminder_dayth_arr = xiGuanFragment.getReminder_dayth_arr();
        if (!TextUtils.isEmpty(reminder_period) && !TextUtils.isEmpty(reminder_dayth_arr)) {
            createTimeTodoInfo.setReminder_period(reminder_period);
            createTimeTodoInfo.setReminder_dayth_arr(reminder_dayth_arr);
        }
        String targetStr = xiGuanFragment.getTargetStr();
        if (TextUtils.isEmpty(targetStr)) {
            xiGuanFragment.showInput();
            return;
        } else {
            createTimeTodoInfo.setName(targetStr);
        }
        // Same seconds-to-minutes step as the target page, so leftover seconds are dropped.
        int plan_minute = xiGuanFragment.getPlan_time();
        int time = plan_minute / 60;
        createTimeTodoInfo.setPlan_minute(time);
    }

    //定待办
    private void getTimeTodoInfo() {
        createTimeTodoInfo = new CreateTimeTodoInfo();
        createTimeTodoInfo.setLearn_mode(createTimeTodoFragment.getLearn_mode());
        createTimeTodoInfo.setTimer_mode(createTimeTodoFragment.getTimer_mode());
        createTimeTodoInfo.setTomato_nums(createTimeTodoFragment.getTomatoNum());
        createTimeTodoInfo.setType(0);
        createTimeTodoInfo.setImg_id(createTimeTodoFragment.getImg_id());
        createTimeTodoInfo.setIs_disposable(createTimeTodoFragment.getIs_disposable());
        String reminder_period = createTimeTodoFragment.getReminder_period();
        String reminder_dayth_arr = createTimeTodoFragment.getReminder_dayth_arr();
        // Unlike the other pages, reminders are copied even when empty; save still sends them only
        // when both are non-empty.
        createTimeTodoInfo.setReminder_period(reminder_period);
        createTimeTodoInfo.setReminder_dayth_arr(reminder_dayth_arr);
        int examination_id = createTimeTodoFragment.getExamination_id();
        // The exam id is set only when non-zero, and save also sends it only when non-zero.
        if (examination_id != 0) {
            createTimeTodoInfo.setExamination_id(examination_id);
        }
        String targetStr = createTimeTodoFragment.getTargetStr();
        if (TextUtils.isEmpty(targetStr)) {
            createTimeTodoFragment.showInput();
            return;
        } else {
            createTimeTodoInfo.setName(targetStr);
        }
        // Same seconds-to-minutes conversion, e.g. 90 seconds → 1 minute.
        int plan_minute = createTimeTodoFragment.getPlan_time();
        int time = plan_minute / 60;
        createTimeTodoInfo.setPlan_minute(time);
    }

    /**
     * Can add two calendar events: one a day before the expiry date, and a repeating one at the
     * reminder time. Both use the name and settings kept in createTimeTodoInfo.
     */
    public void getResult(CreateTodoResult result) {
        // 添加本地日历
        String reminder_period = createTimeTodoInfo.getReminder_period();
        String reminder_dayth_arr = createTimeTodoInfo.getReminder_dayth_arr();
        if (!TextUtils.isEmpty(createTimeTodoInfo.getPlan_expiry_date())) {//查看是否有截止日期 有日期就加入日历
            String expiry_data_str = createTimeTodoInfo.getPlan_expiry_date();
            // The date is parsed as local midnight in the default time zone and turned into
            // seconds; if parsing fails, time stays 0.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            long time = 0;
            try {
                Date date = simpleDateFormat.parse(expiry_data_str);
                time = date.getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The event is placed one day (86400 s) before the expiry midnight, and the day count
            // in its text, oneDay / oneDay, is always 1.
            CalendarReminderUtils.addCalendarEvent(context, createTimeTodoInfo.getName(), "番鱼-距离截止日期还有" + (oneDay / oneDay) + "天", time - oneDay, 1);
        }
        if (!TextUtils.isEmpty(reminder_period) && !TextUtils.isEmpty(reminder_dayth_arr)) {
            // 获取时间点 增加提醒
            String title = createTimeTodoInfo.getName();
            // 重复规则
            List<String> dayth_arr_list = Arrays.asList(reminder_dayth_arr.split(","));
            String byday = TimingUtil.getByDayStr(dayth_arr_list);
            int plan_minute = createTimeTodoInfo.getPlan_minute() * 60;
            String time_period = reminder_period;
            // The reminder period is split on ":" into hour and optional minute; "08:30" adds 8 h
            // and 30 min to today's midnight, and "08" adds only 8 h.
            String[] split1 = time_period.split(":");
            //今天提醒时刻的时间戳: local midnight of today plus the reminder's hour and minute, in seconds
            long todayTimestamp = (TimeUtil.startOfDay(System.currentTimeMillis()).getTimeInMillis() + Integer.parseInt(split1[0]) * 60 * 60 * 1000
                    + (split1.length > 1 ? Integer.parseInt(split1[1]) * 60 * 1000 : 0)) / 1000;
            // The event starts one day (86400 s) before today's reminder time, repeats on the
            // BYDAY days, and runs plan_minute seconds, which is the minute value times 60.
            CalendarReminderUtils.addCalendarEvent(context, title, "", todayTimestamp - oneDay, byday, plan_minute);
        }
        // Posting a new TimeTodoInfo notifies subscribers of the change before the keyboard is
        // hidden and the screen closes.
        BusProvider.getBus().post(new TimeTodoInfo());
        hideInput();
        finish();
    }

    public void modifyTimeTodo(ModifyTimeTodoResult result) {
        if (result.getResult() != null) {
            TimeTodoList info = new TimeTodoList();
            int todo_id = Integer.parseInt(result.getResult().getTodo_id());
            info.setId(todo_id);
            BusProvider.getBus().post(new TimeTodoInfo());
            hideInput();
            finish();
        }
    }

    @Override
    public void onApiError(NetError error) {
        // The keyboard is hidden first so the error shown by the base handling is not covered by
        // it.
        hideInput();
        super.onApiError(error);
    }

    private void hideInput() {
        // Hides the keyboard of the visible page only. The null checks let this run even if the
        // views or fragments were never set up.
        if (timeTodoViewPager != null) {
            if (timeTodoViewPager.getCurrentItem() == 2) {
                if (targetFragment != null) {
                    targetFragment.hideInput();
                }
            } else if (timeTodoViewPager.getCurrentItem() == 1) {
                if (xiGuanFragment != null) {
                    xiGuanFragment.hideInput();
                }
            } else {
                if (createTimeTodoFragment != null) {
                    createTimeTodoFragment.hideInput();
                }
            }
        }
    }

    @Override
    public TimeTodoPresenter newP() {
        return new TimeTodoPresenter();
    }

    @Override
    protected void onDestroy() {
        // Drops the bus subscription made in initView so events no longer reach this screen after
        // it is destroyed.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Converts dp to pixels using the screen density and truncates the result, e.g. 10 dp at
     * density 2.75 gives 27 px.
     */
    private int dp2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, getResources().getDisplayMetrics());
    }
}
