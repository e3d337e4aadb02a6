/*
 * Shows a full-screen popup where the user toggles two learning modes and opens the app whitelist,
 * then reports the chosen flags back to the caller. The constructor inflates and binds the layout,
 * wires the switches, the permission prompt and the row taps, and schedules initAppInfo 300 ms
 * later to build the whitelist dialog. setLearn_mode seeds the flags, and setTimeTodoList builds
 * appInfoList by laying whitelist flags from the server, from stored JSON or from a default list
 * over the installed apps. Each attempt to turn on the xueba switch first checks usage-access and
 * overlay permissions. dismiss hands is_strict_mode, is_xueba_mode and the current
 * is_alone_whitelist to onSubmitListener.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.AppWhiteListManager;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.utils.AppUtils;
import org.pelrinia.android.lib.utils.RomUtils;
import org.pelrinia.android.lib.widget.dialog.AppWhiteListDialog;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.dialog.TimeTipDialog;
import org.pelrinia.android.lib.widget.dialog.TimeTodoPermissionDialog;
import org.pelrinia.android.module.Timing.Model.AppInfo;
import org.pelrinia.android.module.Timing.Model.AppWhiteListResult;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TodoWhiteListBean;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Mode flags here are ints where 1 means on and 0 means off, matching what the switch listeners
 * write and what onSubmitListener receives.
 */
public class TimingModePopWindows extends PopupWindow {
    /**
     * Holds 1 while yangeCheck is checked and 0 otherwise; written by setLearn_mode and the
     * yangeCheck listener, and read by the row tap handler to decide which way to toggle.
     */
    private int is_strict_mode;
    /**
     * Holds 1 while studyOverLordCheck is checked and 0 otherwise; the touch and click handlers
     * read it to pick the new switch state, so it must stay in step with the switch.
     */
    private int is_xueba_mode;
    /**
     * Created lazily on the first tap of the help icon and then reused, so repeated taps never
     * stack a second copy.
     */
    private TimeTipDialog timeTipDialog;

    /**
     * Returns the permission dialog's JSON once one has been created by the xueba flow, and an
     * empty string before that.
     */
    public String getAppListJson() {
        if (timeTodoPermissionDialog != null) {
            return timeTodoPermissionDialog.getAppListJson();
        }
        return "";
    }

    /**
     * Reads 1 only after a server whitelist response has been applied in setTimeTodoList and 0
     * after any local path; because the server path is asynchronous, a read right after
     * setTimeTodoList can still see the earlier value.
     */
    public int getIsUpdate() {
        return isUpdate;
    }

    /**
     * Defaults to 0 until setTimeTodoList assigns it.
     */
    private int isUpdate;

    public void setTimeTodoList(TimeTodoList timeTodoList) {
        if (timeTodoList != null) {
            this.timeTodoList = timeTodoList;
            if (timeTodoList.getIs_alone_whitelist() == 1) {
                Map<String, String> map = new HashMap<>();
                // The id is turned into a string by concatenation, so an id of 42 is sent as "42".
                map.put("todo_id", timeTodoList.getId() + "");
                Api.getService(context)
                        .getWhiteList(map)
                        .compose(XApi.<TodoWhiteListBean>getApiTransformer())
                        .compose(XApi.<TodoWhiteListBean>getScheduler())
                        .subscribe(new ApiSubscriber<TodoWhiteListBean>(context) {
                            @Override
                            public void onNext(TodoWhiteListBean bean) {
                                // A missing result or an empty whitelist string leaves appInfoList
                                // and isUpdate exactly as they were.
                                if (bean.getResult() != null && !TextUtils.isEmpty(bean.getResult().getWhitelist())) {
                                    final String appJson = bean.getResult().getWhitelist();
                                    List<AppWhiteListResult> newAppList = JSON.parseArray(appJson, AppWhiteListResult.class);
                                    // The installed list is the base of the output; a server entry
                                    // can only change the flag of an installed entry, never add
                                    // one.
                                    List<AppWhiteListResult> oldAppList = AppUtils.getAppList(context);
                                    for (int i = 0; i < newAppList.size(); i++) {
                                        AppWhiteListResult appWhiteListResult = newAppList.get(i);
                                        // The match key is the last two characters of the name,
                                        // upper-cased with the English locale, and only for names
                                        // longer than three characters; "Notes" gives "ES", while
                                        // a three-character name gives "" and can then match only
                                        // by package.
                                        final String app_name = appWhiteListResult.getAppName();
                                        String substring = "";
                                        if (app_name.length() > 3) {
                                            substring = (app_name.charAt(app_name.length() - 2) + "").toUpperCase(Locale.ENGLISH) + (app_name.charAt(app_name.length() - 1) + "").toUpperCase(Locale.ENGLISH);
                                        }
                                        // The inner loop stops at the first installed entry that
                                        // matches, so one server entry updates at most one
                                        // installed entry.
                                        for (int j = 0; j < oldAppList.size(); j++) {
                                            AppWhiteListResult oldApp = oldAppList.get(j);
                                            final String app_names = oldApp.getAppName();
                                            String substrings = "";
                                            if (app_names.length() > 3) {
                                                substrings = (app_names.charAt(app_names.length() - 2) + "").toUpperCase(Locale.ENGLISH) + (app_names.charAt(app_names.length() - 1) + "").toUpperCase(Locale.ENGLISH);
                                            }
                                            // When both names end in the suffix "桌面", the flag is
                                            // copied even if the package names differ; when only
                                            // one side ends that way, the package comparison below
                                            // still applies.
                                            if (substring.equals("桌面") && substrings.equals("桌面")) {
                                                oldAppList.get(j).setWhiteList(appWhiteListResult.isWhiteList());
                                                break;
                                            } else {
                                                // In this server path, a package match copies the
                                                // server's own flag, as the local paths below do.
                                                if (appWhiteListResult.getPackageName().equals(oldAppList.get(j).getPackageName())) {
                                                    oldAppList.get(j).setWhiteList(appWhiteListResult.isWhiteList());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // newAppList is reused as the output: it is cleared and
                                    // refilled with installed entries whose app name has not been
                                    // seen yet, so of two entries both named "Clock" only the
                                    // earlier one is kept.
                                    newAppList.clear();
                                    Set<String> set = new HashSet<>();
                                    for (int k = 0; k < oldAppList.size(); k++) {
                                        if (set.add(oldAppList.get(k).getAppName())) {
                                            newAppList.add(oldAppList.get(k));
                                        }
                                    }
                                    // Replacing appInfoList affects only permission dialogs
                                    // created after this point, since existing ones were given the
                                    // earlier list.
                                    appInfoList = newAppList;
                                    isUpdate = 1;
                                }
                            }


                            // Failures are ignored here, so the previous appInfoList and isUpdate
                            // stay in place.
                            @Override
                            protected void onFail(NetError error) {

                            }

                        });
            } else {
                // Stored whitelist JSON takes precedence over the default list.
                String appJson = AppWhiteListManager.getInstance(context).getAppList();
                if (!TextUtils.isEmpty(appJson)) {
                    List<AppWhiteListResult> newAppList = JSON.parseArray(appJson, AppWhiteListResult.class);
                    List<AppWhiteListResult> oldAppList = AppUtils.getAppList(context);
                    // When the stored JSON parses to a null or empty list, the merge is skipped
                    // and appInfoList is set to that parsed list rather than to the installed
                    // apps.
                    if (newAppList != null && newAppList.size() > 0) {
                        for (int i = 0; i < newAppList.size(); i++) {
                            AppWhiteListResult appWhiteListResult = newAppList.get(i);
                            final String app_name = appWhiteListResult.getAppName();
                            String substring = "";
                            if (app_name.length() > 3) {
                                substring = (app_name.charAt(app_name.length() - 2) + "").toUpperCase(Locale.ENGLISH) + (app_name.charAt(app_name.length() - 1) + "").toUpperCase(Locale.ENGLISH);
                            }
                            for (int j = 0; j < oldAppList.size(); j++) {
                                AppWhiteListResult oldApp = oldAppList.get(j);
                                final String app_names = oldApp.getAppName();
                                String substrings = "";
                                if (app_names.length() > 3) {
                                    substrings = (app_names.charAt(app_names.length() - 2) + "").toUpperCase(Locale.ENGLISH) + (app_names.charAt(app_names.length() - 1) + "").toUpperCase(Locale.ENGLISH);
                                }
                                if (substring.equals("桌面") && substrings.equals("桌面")) {
                                    oldAppList.get(j).setWhiteList(appWhiteListResult.isWhiteList());
                                    break;
                                } else {
                                    if (appWhiteListResult.getPackageName().equals(oldAppList.get(j).getPackageName())) {
                                        oldAppList.get(j).setWhiteList(appWhiteListResult.isWhiteList());
                                        break;
                                    }
                                }
                            }
                        }
                        // Same deduplication by app name as the server path, keeping the first
                        // occurrence.
                        newAppList.clear();
                        Set<String> set = new HashSet<>();
                        for (int k = 0; k < oldAppList.size(); k++) {
                            if (set.add(oldAppList.get(k).getAppName())) {
                                newAppList.add(oldAppList.get(k));
                            }
                        }
                    }
                    appInfoList = newAppList;
                    // Local sources always leave isUpdate at 0.
                    isUpdate = 0;
                } else {
                    // With nothing stored, the default list supplies the flags and the merged
                    // result is written back below, so the next call takes the stored-JSON path.
                    List<AppWhiteListResult> appWhiteListResults = AppUtils.getNewDefaultAppList(context);
                    List<AppWhiteListResult> oldAppList = AppUtils.getAppList(context);
                    // When the default list is null or empty the merge is skipped and that list is
                    // stored and assigned unchanged.
                    if (appWhiteListResults != null && appWhiteListResults.size() > 0) {
                        for (int i = 0; i < appWhiteListResults.size(); i++) {
                            AppWhiteListResult appWhiteListResult = appWhiteListResults.get(i);
                            final String app_name = appWhiteListResult.getAppName();
                            String substring = "";
                            if (app_name.length() > 3) {
                                substring = (app_name.charAt(app_name.length() - 2) + "").toUpperCase(Locale.ENGLISH) + (app_name.charAt(app_name.length() - 1) + "").toUpperCase(Locale.ENGLISH);
                            }
                            for (int j = 0; j < oldAppList.size(); j++) {
                                AppWhiteListResult oldApp = oldAppList.get(j);
                                final String app_names = oldApp.getAppName();
                                String substrings = "";
                                if (app_names.length() > 3) {
                                    substrings = (app_names.charAt(app_names.length() - 2) + "").toUpperCase(Locale.ENGLISH) + (app_names.charAt(app_names.length() - 1) + "").toUpperCase(Locale.ENGLISH);
                                }
                                if (substring.equals("桌面") && substrings.equals("桌面")) {
                                    oldAppList.get(j).setWhiteList(appWhiteListResult.isWhiteList());
                                    break;
                                } else {
                                    if (appWhiteListResult.getPackageName().equals(oldAppList.get(j).getPackageName())) {
                                        oldAppList.get(j).setWhiteList(appWhiteListResult.isWhiteList());
                                        break;
                                    }
                                }
                            }
                        }
                        // The default list object is reused as the output buffer.
                        appWhiteListResults.clear();
                        Set<String> set = new HashSet<>();
                        for (int k = 0; k < oldAppList.size(); k++) {
                            if (set.add(oldAppList.get(k).getAppName())) {
                                appWhiteListResults.add(oldAppList.get(k));
                            }
                        }
                    }
                    // Persisting here makes later calls and initAppInfo read the same merged list
                    // through AppWhiteListManager.
                    AppWhiteListManager.getInstance(context).update_app_list(JSON.toJSONString(appWhiteListResults));
                    appInfoList = appWhiteListResults;
                    isUpdate = 0;
                }
            }
        } else {
            String appJson = AppWhiteListManager.getInstance(context).getAppList();
            if (!TextUtils.isEmpty(appJson)) {
                List<AppWhiteListResult> newAppList = JSON.parseArray(appJson, AppWhiteListResult.class);
                List<AppWhiteListResult> oldAppList = AppUtils.getAppList(context);
                if (newAppList != null && newAppList.size() > 0) {
                    for (int i = 0; i < newAppList.size(); i++) {
                        AppWhiteListResult appWhiteListResult = newAppList.get(i);
                        final String app_name = appWhiteListResult.getAppName();
                        String substring = "";
                        if (app_name.length() > 3) {
                            substring = (app_name.charAt(app_name.length() - 2) + "").toUpperCase(Locale.ENGLISH) + (app_name.charAt(app_name.length() - 1) + "").toUpperCase(Locale.ENGLISH);
                        }
                        for (int j = 0; j < oldAppList.size(); j++) {
                            AppWhiteListResult oldApp = oldAppList.get(j);
                            final String app_names = oldApp.getAppName();
                            String substrings = "";
                            if (app_names.length() > 3) {
                                substrings = (app_names.charAt(app_names.length() - 2) + "").toUpperCase(Locale.ENGLISH) + (app_names.charAt(app_names.length() - 1) + "").toUpperCase(Locale.ENGLISH);
                            }
                            if (substring.equals("桌面") && substrings.equals("桌面")) {
                                oldAppList.get(j).setWhiteList(appWhiteListResult.isWhiteList());
                                break;
                            } else {
                                if (appWhiteListResult.getPackageName().equals(oldAppList.get(j).getPackageName())) {
                                    oldAppList.get(j).setWhiteList(appWhiteListResult.isWhiteList());
                                    break;
                                }
                            }
                        }
                    }
                    // Output is the installed list deduplicated by app name, first occurrence
                    // kept.
                    newAppList.clear();
                    Set<String> set = new HashSet<>();
                    for (int k = 0; k < oldAppList.size(); k++) {
                        if (set.add(oldAppList.get(k).getAppName())) {
                            newAppList.add(oldAppList.get(k));
                        }
                    }
                }
                appInfoList = newAppList;
                isUpdate = 0;
            } else {
                List<AppWhiteListResult> appWhiteListResults = AppUtils.getNewDefaultAppList(context);
                List<AppWhiteListResult> oldAppList = AppUtils.getAppList(context);
                if (appWhiteListResults != null && appWhiteListResults.size() > 0) {
                    for (int i = 0; i < appWhiteListResults.size(); i++) {
                        AppWhiteListResult appWhiteListResult = appWhiteListResults.get(i);
                        final String app_name = appWhiteListResult.getAppName();
                        String substring = "";
                        if (app_name.length() > 3) {
                            substring = (app_name.charAt(app_name.length() - 2) + "").toUpperCase(Locale.ENGLISH) + (app_name.charAt(app_name.length() - 1) + "").toUpperCase(Locale.ENGLISH);
                        }
                        for (int j = 0; j < oldAppList.size(); j++) {
                            AppWhiteListResult oldApp = oldAppList.get(j);
                            final String app_names = oldApp.getAppName();
                            String substrings = "";
                            if (app_names.length() > 3) {
                                substrings = (app_names.charAt(app_names.length() - 2) + "").toUpperCase(Locale.ENGLISH) + (app_names.charAt(app_names.length() - 1) + "").toUpperCase(Locale.ENGLISH);
                            }
                            if (substring.equals("桌面") && substrings.equals("桌面")) {
                                oldAppList.get(j).setWhiteList(appWhiteListResult.isWhiteList());
                                break;
                            } else {
                                if (appWhiteListResult.getPackageName().equals(oldAppList.get(j).getPackageName())) {
                                    oldAppList.get(j).setWhiteList(appWhiteListResult.isWhiteList());
                                    break;
                                }
                            }
                        }
                    }
                    // appWhiteListResults is cleared and refilled with the deduplicated installed
                    // entries.
                    appWhiteListResults.clear();
                    Set<String> set = new HashSet<>();
                    for (int k = 0; k < oldAppList.size(); k++) {
                        if (set.add(oldAppList.get(k).getAppName())) {
                            appWhiteListResults.add(oldAppList.get(k));
                        }
                    }
                }
                // Writes the merged default list so AppWhiteListManager.getAppList returns it from
                // now on.
                AppWhiteListManager.getInstance(context).update_app_list(JSON.toJSONString(appWhiteListResults));
                appInfoList = appWhiteListResults;
                isUpdate = 0;
            }
        }
    }

    /**
     * Filled from R.string.app_name in initAppInfo.
     */
    private String app_name;
    /**
     * The merged list that each new TimeTodoPermissionDialog receives; it stays null until
     * setTimeTodoList assigns it, and on the server path until onNext runs.
     */
    private List<AppWhiteListResult> appInfoList;

    /**
     * Obtained in initAppInfo and read only for the "system" key there.
     */
    private ACache aCache;
    /**
     * Set to true by initThirdPartyApp when it replaces at least one entry.
     */
    private boolean isUpdateThirdParty = false;
    /**
     * Set when initSystemApp replaces an entry or when the system list is empty; nothing resets
     * it, so once true it stays true for this instance.
     */
    private boolean isUpdateSystem = false;

    /**
     * Compared against the reflected OS brand in isHarmonyOS.
     */
    private static final String HARMONY_OS = "harmony";

    /**
     * Stores the three flags first, so they are kept even when the switches are not bound;
     * is_alone_whitelist has no switch of its own and is only handed to permission dialogs.
     */
    public void setLearn_mode(int is_strict_mode, int is_xueba_mode, int is_alone_whitelist) {
        this.is_strict_mode = is_strict_mode;
        this.is_xueba_mode = is_xueba_mode;
        this.is_alone_whitelist = is_alone_whitelist;
        if (studyOverLordCheck == null) {
            return;
        }
        // Only the value 1 counts as on; any other int leaves the switch unchecked.
        studyOverLordCheck.setChecked(is_xueba_mode == 1);
        yangeCheck.setChecked(is_strict_mode == 1);
    }

    /**
     * Keeps the anchor and stretches the host Activity's window to MATCH_PARENT in both directions
     * before showing.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        this.parent = parent;
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Every dismissal reports, including the one triggered by tapping timingModeLay.
        if (onSubmitListener != null) {
            // This reports the permission dialog's choice, or the is_alone_whitelist field if no
            // permission dialog was ever created.
            onSubmitListener.onSubmit(is_strict_mode, is_xueba_mode, getIs_alone_whitelist());
        }
        // The host window attributes are set to MATCH_PARENT again before the popup itself closes.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    /**
     * This field and the ones below are filled by ButterKnife.bind in the constructor, which runs
     * before any listener is attached to them.
     */
    @BindView(R.id.app_white_list_tv)
    TextView appWhiteListTv;
    /**
     * Switch for the mode stored in is_xueba_mode; its touches are filtered by the permission
     * checks in the constructor.
     */
    @BindView(R.id.study_overlord_check)
    SwitchButton studyOverLordCheck;
    @BindView(R.id.mild_mode_lay)
    LinearLayout mildModeLay;
    /**
     * Switch mirrored by is_strict_mode.
     */
    @BindView(R.id.yange_check)
    SwitchButton yangeCheck;
    @BindView(R.id.locker_mode_lay)
    RelativeLayout lockerModeLay;
    /**
     * Tapping this layout dismisses the popup.
     */
    @BindView(R.id.timing_mode_lay)
    RelativeLayout timingModeLay;
    @BindView(R.id.study_overlord_mode_lay)
    RelativeLayout studyOverlordModeLay;
    /**
     * Kept as an Activity because its window attributes are changed and settings screens are
     * started from it.
     */
    private Activity context;
    private View mMenuView;
    /**
     * May be null; dismiss checks it before calling.
     */
    private onSubmitListener onSubmitListener;


    /**
     * Receives 0 or 1 for each flag once the popup is dismissed.
     */
    public interface onSubmitListener {
        void onSubmit(int is_strict_mode, int is_xueba_mode, int is_alone_whitelist);
    }


    /**
     * Seeded by setLearn_mode and overwritten from the current permission dialog before a new one
     * is built, so the user's last choice carries into the next dialog.
     */
    private int is_alone_whitelist;
    private TimeTodoList timeTodoList;
    /**
     * A new instance replaces this one each time the permission flow opens, and
     * getIs_alone_whitelist reads the latest.
     */
    private TimeTodoPermissionDialog timeTodoPermissionDialog;

    /**
     * Anchor view from the last showAtLocation call.
     */
    private View parent;
    private AppWhiteListDialog appWhiteListDialog;
    /**
     * When 1, turning the xueba switch on while permissions are granted also opens
     * TimeTodoPermissionDialog.
     */
    private int isTodo = 0;

    /**
     * Created once in the constructor and reused for every permission prompt.
     */
    private MessageTipDialog messageTipDialog;

    // 检查权限
    private boolean hasPermissionToReadNetworkStats() {
        // Below API 23 no app-op check is made and usage access counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow reports the mode instead of throwing, and anything other than
        // MODE_ALLOWED, including MODE_DEFAULT, is treated as not granted.
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName());
        if (mode != AppOpsManager.MODE_ALLOWED) {
            return false;
        }
        return true;
    }

    // 打开“有权查看使用权限的应用”页面
    private void requestReadNetworkStats() {
        // Opens the system usage-access settings list; it is started from the Activity, so it
        // joins the Activity's task.
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * Binding must come before the listener setup below, since every listener is attached to a
     * bound view; the whitelist data is loaded 300 ms later by initAppInfo.
     */
    public TimingModePopWindows(final Activity context, onSubmitListener onSubmitListener, int isTodo) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_timing_mode, null);
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        this.onSubmitListener = onSubmitListener;
        this.isTodo = isTodo;
        context.getResources().getDisplayMetrics();
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A fully transparent background, alpha 0, lets the layout's own drawing show through the
        // full-screen window.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // Focusable lets the popup take key events such as back.
        setFocusable(true);
        setAnimationStyle(R.style.pop_Animation);

        messageTipDialog = new MessageTipDialog(context);
        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean isSubmit) {
                // On confirm, a permission dialog is built whatever isTodo holds, carrying over
                // the previous dialog's is_alone_whitelist and the current appInfoList.
                if (isSubmit) {
                    if (timeTodoPermissionDialog != null) {
                        is_alone_whitelist = timeTodoPermissionDialog.getIs_alone_whitelist();
                    }
                    timeTodoPermissionDialog = new TimeTodoPermissionDialog(context, isTodo == 1, is_alone_whitelist, appInfoList);
                    timeTodoPermissionDialog.showDialog();
                    timeTodoPermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // From API 23 both usage access and the overlay permission from
                            // RomUtils.checkFloatWindowPermission are required; below that only
                            // usage access is checked. Missing either switches xueba off again.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (!hasPermissionToReadNetworkStats() || !RomUtils.checkFloatWindowPermission(context)) {
                                    studyOverLordCheck.setChecked(false);
                                }
                            } else {
                                if (!hasPermissionToReadNetworkStats()) {
                                    studyOverLordCheck.setChecked(false);
                                }
                            }
                        }
                    });
                }
            }
        });
        // Covers the case where the prompt closes without opening a permission dialog; if one is
        // showing, its own dismiss listener does the recheck later.
        messageTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timeTodoPermissionDialog == null || !timeTodoPermissionDialog.isShowing()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!hasPermissionToReadNetworkStats() || !RomUtils.checkFloatWindowPermission(context)) {
                            studyOverLordCheck.setChecked(false);
                        }
                    } else {
                        if (!hasPermissionToReadNetworkStats()) {
                            studyOverLordCheck.setChecked(false);
                        }
                    }
                }
            }
        });
        // Handles only ACTION_DOWN. Without permissions it flips the switch itself and returns
        // true so SwitchButton ignores the touch; with permissions it returns false and lets the
        // switch toggle normally.
        studyOverLordCheck.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!hasPermissionToReadNetworkStats() || !RomUtils.checkFloatWindowPermission(context)) {
                            // The switch is set opposite to the current flag: with is_xueba_mode 0
                            // it is checked, the change listener then writes 1, and the prompt's
                            // dismiss listener unchecks it again if permissions are still missing.
                            if (is_xueba_mode == 0) {
                                studyOverLordCheck.setChecked(true);
                            } else {
                                studyOverLordCheck.setChecked(false);
                            }
                            if (messageTipDialog != null && !messageTipDialog.isShowing()) {
                                messageTipDialog.showDialog("开启计时权限", "开启计时权限后，学霸模式方可正常使用", "开启", "忽略", true);
                            }
                            return true;
                        } else {
                            // When permissions are present and the mode is being turned on, the
                            // permission dialog opens only when isTodo is 1; turning it off needs
                            // no dialog.
                            if (is_xueba_mode == 0) {
                                if (timeTodoPermissionDialog != null) {
                                    is_alone_whitelist = timeTodoPermissionDialog.getIs_alone_whitelist();
                                }
                                if (isTodo == 1) {
                                    timeTodoPermissionDialog = new TimeTodoPermissionDialog(context, isTodo == 1 ? true : false, is_alone_whitelist, appInfoList);
                                    timeTodoPermissionDialog.showDialog();
                                    timeTodoPermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                if (!hasPermissionToReadNetworkStats() || !RomUtils.checkFloatWindowPermission(context)) {
                                                    studyOverLordCheck.setChecked(false);
                                                }
                                            } else {
                                                if (!hasPermissionToReadNetworkStats()) {
                                                    studyOverLordCheck.setChecked(false);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        // Below API 23 only usage access gates the switch; the behaviour otherwise
                        // matches the branch above.
                        if (!hasPermissionToReadNetworkStats()) {
                            if (is_xueba_mode == 0) {
                                studyOverLordCheck.setChecked(true);
                            } else {
                                studyOverLordCheck.setChecked(false);
                            }
                            if (messageTipDialog != null && !messageTipDialog.isShowing()) {
                                messageTipDialog.showDialog("开启计时权限", "开启计时权限后，学霸模式方可正常使用", "开启", "忽略", true);
                            }
                            return true;
                        } else {
                            if (is_xueba_mode == 0) {
                                if (timeTodoPermissionDialog != null) {
                                    is_alone_whitelist = timeTodoPermissionDialog.getIs_alone_whitelist();
                                }
                                if (isTodo == 1) {
                                    timeTodoPermissionDialog = new TimeTodoPermissionDialog(context, isTodo == 1 ? true : false, is_alone_whitelist, appInfoList);
                                    timeTodoPermissionDialog.showDialog();
                                    timeTodoPermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                if (!hasPermissionToReadNetworkStats() || !RomUtils.checkFloatWindowPermission(context)) {
                                                    studyOverLordCheck.setChecked(false);
                                                }
                                            } else {
                                                if (!hasPermissionToReadNetworkStats()) {
                                                    studyOverLordCheck.setChecked(false);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
                // Returning false on every other path lets SwitchButton handle the touch and
                // toggle itself.
                return false;
            }
        });

        timingModeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, so onSubmitListener is called.
                dismiss();
            }
        });
        studyOverLordCheck.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The touch and click handlers change only the switch and rely on this listener to
                // update is_xueba_mode.
                if (isChecked) {
                    is_xueba_mode = 1;
                } else {
                    is_xueba_mode = 0;
                }
            }
        });

        yangeCheck.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The row tap handler only sets the switch and relies on this listener to keep
                // is_strict_mode in step.
                if (isChecked) {
                    is_strict_mode = 1;
                } else {
                    is_strict_mode = 0;
                }
            }
        });


        // The Handler uses the constructing thread's Looper; until the task runs,
        // appWhiteListDialog is null and taps on the whitelist text do nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initAppInfo();
            }
        }, 300);
    }

    /**
     * Builds two deduplicated views of the installed apps: AppInfo entries for the whitelist
     * dialog, and copies that may be merged with the system list and stored. The system list comes
     * from stored JSON if present, otherwise from the "system" cache entry, otherwise from
     * AppUtils' defaults.
     */
    private void initAppInfo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            app_name = context.getString(R.string.app_name);
        } else {
            app_name = context.getResources().getString(R.string.app_name);
        }
        Set<String> set = new HashSet<>();
        aCache = ACache.get(context);
        List<AppWhiteListResult> appWhiteListResults = AppUtils.getAppList(context);
        List<AppInfo> thirdPrtys = new ArrayList<>();
        List<AppWhiteListResult> installedApps = new ArrayList<>();
        for (int i = 0; i < appWhiteListResults.size(); i++) {
            AppWhiteListResult appWhiteListResult = appWhiteListResults.get(i);
            // Deduplicates by package name, keeping the first entry.
            if (set.add(appWhiteListResult.getPackageName())) {
                AppInfo appInfo = new AppInfo();
                // This app's own package is always marked as whitelisted in the dialog's list.
                if (appWhiteListResult.getPackageName().equals(context.getPackageName())) {
                    appInfo.setWhiteList(true);
                }
                appInfo.setLoadLabel(appWhiteListResult.getAppName());
                appInfo.setPackageName(appWhiteListResult.getPackageName());
                thirdPrtys.add(appInfo);
            }
        }
        Set<String> seto = new HashSet<>();
        for (int k = 0; k < appWhiteListResults.size(); k++) {
            AppWhiteListResult appWhiteListResult = appWhiteListResults.get(k);
            if (seto.add(appWhiteListResult.getPackageName())) {
                // Fresh copies carry only package and name, so later replacements in installedApps
                // never touch the objects from AppUtils.
                AppWhiteListResult appCopy = new AppWhiteListResult();
                appCopy.setPackageName(appWhiteListResult.getPackageName());
                appCopy.setAppName(appWhiteListResult.getAppName());
                installedApps.add(appCopy);
            }
        }
        //系统应用（白名单）
        List<AppWhiteListResult> systemApps = (List<AppWhiteListResult>) aCache.getAsObject("system");
        String appJson = AppWhiteListManager.getInstance(context).getAppList();
        if (!TextUtils.isEmpty(appJson)) {
            systemApps = JSON.parseArray(appJson, AppWhiteListResult.class);
        }
        // Falls back to the defaults only when both the cache and stored JSON gave nothing.
        if (systemApps == null) {
            systemApps = AppUtils.getNewDefaultAppList(context);
        }
        // An empty system list also sets isUpdateSystem, so the plain installed copies are stored.
        if (systemApps.size() > 0) {
            initSystemApp(systemApps, installedApps);
        } else {
            isUpdateSystem = true;
        }
        // Stores installedApps, with matching system entries substituted, as the new whitelist
        // JSON.
        if (isUpdateSystem) {
            AppWhiteListManager.getInstance(context).update_app_list(JSON.toJSONString(installedApps));
        }

        // The dialog gets the AppInfo list built above, not installedApps.
        appWhiteListDialog = new AppWhiteListDialog(context, thirdPrtys);
    }

    /**
     * Replaces each entry of installedApps whose package appears in systemApps with the systemApps
     * object, keeping its position. Only the first match per system entry is replaced.
     */
    private void initSystemApp(List<AppWhiteListResult> systemApps, List<AppWhiteListResult> installedApps) {
        // isUpdateSystem becomes true only when at least one package matches.
        for (int i = 0; i < systemApps.size(); i++) {
            AppWhiteListResult appInfoResult = systemApps.get(i);
            for (int j = 0; j < installedApps.size(); j++) {
                if (appInfoResult.getPackageName().equals(installedApps.get(j).getPackageName())) {
                    // The systemApps object itself is stored, so the list that is persisted
                    // carries its whitelist flag.
                    installedApps.set(j, appInfoResult);
                    isUpdateSystem = true;
                    break;
                }
            }
        }
    }

    /**
     * Same replacement as initSystemApp, but it records the change in isUpdateThirdParty.
     */
    private void initThirdPartyApp(List<AppWhiteListResult> appInfos, List<AppWhiteListResult> installedApps) {
        for (int i = 0; i < appInfos.size(); i++) {
            AppWhiteListResult appInfoResult = appInfos.get(i);
            for (int j = 0; j < installedApps.size(); j++) {
                if (appInfoResult.getPackageName().equals(installedApps.get(j).getPackageName())) {
                    installedApps.set(j, appInfoResult);
                    isUpdateThirdParty = true;
                    break;
                }
            }
        }
    }

    /**
     * Returns the is_alone_whitelist field, as passed to setLearn_mode, until a
     * TimeTodoPermissionDialog exists.
     */
    private int getIs_alone_whitelist() {
        // Once a dialog exists, its value wins even if setLearn_mode ran later.
        if (timeTodoPermissionDialog != null) {
            return timeTodoPermissionDialog.getIs_alone_whitelist();
        }
        return is_alone_whitelist;
    }

    /**
     * ButterKnife routes taps on these ids here. Row taps set the switches, and the change
     * listeners then update the int flags.
     */
    @OnClick({R.id.app_white_list_tv, R.id.time_help_img, R.id.locker_mode_lay, R.id.mild_mode_lay, R.id.yange_check_rl, R.id.study_overlord_mode_lay, R.id.study_overlord_check_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.locker_mode_lay:
            case R.id.yange_check_rl:
                // For example, is_strict_mode 0 checks yangeCheck, whose listener then writes 1.
                if (is_strict_mode == 0) {
                    yangeCheck.setChecked(true);
                } else {
                    yangeCheck.setChecked(false);
                }
                break;
            case R.id.study_overlord_mode_lay:
            case R.id.study_overlord_check_rl:
                // Applies the same permission gate as the touch listener, but when permissions are
                // granted it also sets the switch itself: on if it was off, after opening the
                // permission dialog when isTodo is 1, otherwise off.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasPermissionToReadNetworkStats() || !RomUtils.checkFloatWindowPermission(context)) {
                        if (is_xueba_mode == 0) {
                            studyOverLordCheck.setChecked(true);
                        } else {
                            studyOverLordCheck.setChecked(false);
                        }
                        if (messageTipDialog != null && !messageTipDialog.isShowing()) {
                            messageTipDialog.showDialog("开启计时权限", "开启计时权限后，学霸模式方可正常使用", "开启", "忽略", true);
                        }
                    } else {
                        if (is_xueba_mode == 0) {
                            if (timeTodoPermissionDialog != null) {
                                is_alone_whitelist = timeTodoPermissionDialog.getIs_alone_whitelist();
                            }
                            if (isTodo == 1) {
                                timeTodoPermissionDialog = new TimeTodoPermissionDialog(context, isTodo == 1 ? true : false, is_alone_whitelist, appInfoList);
                                timeTodoPermissionDialog.showDialog();
                                timeTodoPermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            if (!hasPermissionToReadNetworkStats() || !RomUtils.checkFloatWindowPermission(context)) {
                                                studyOverLordCheck.setChecked(false);
                                            }
                                        } else {
                                            if (!hasPermissionToReadNetworkStats()) {
                                                studyOverLordCheck.setChecked(false);
                                            }
                                        }
                                    }
                                });
                            }
                            // Checking here makes a row tap turn the mode on even when no
                            // permission dialog was opened.
                            studyOverLordCheck.setChecked(true);
                        } else {
                            studyOverLordCheck.setChecked(false);
                        }
                    }
                } else {
                    // Below API 23 only usage access is checked before toggling.
                    if (!hasPermissionToReadNetworkStats()) {
                        if (is_xueba_mode == 0) {
                            studyOverLordCheck.setChecked(true);
                        } else {
                            studyOverLordCheck.setChecked(false);
                        }
                        if (messageTipDialog != null && !messageTipDialog.isShowing()) {
                            messageTipDialog.showDialog("开启计时权限", "开启计时权限后，学霸模式方可正常使用", "开启", "忽略", true);
                        }
                    } else {
                        if (is_xueba_mode == 0) {
                            if (timeTodoPermissionDialog != null) {
                                is_alone_whitelist = timeTodoPermissionDialog.getIs_alone_whitelist();
                            }
                            if (isTodo == 1) {
                                timeTodoPermissionDialog = new TimeTodoPermissionDialog(context, isTodo == 1 ? true : false, is_alone_whitelist, appInfoList);
                                timeTodoPermissionDialog.showDialog();
                                timeTodoPermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            if (!hasPermissionToReadNetworkStats() || !RomUtils.checkFloatWindowPermission(context)) {
                                                studyOverLordCheck.setChecked(false);
                                            }
                                        } else {
                                            if (!hasPermissionToReadNetworkStats()) {
                                                studyOverLordCheck.setChecked(false);
                                            }
                                        }
                                    }
                                });
                            }
                            studyOverLordCheck.setChecked(true);
                        } else {
                            studyOverLordCheck.setChecked(false);
                        }
                    }
                }
                break;
            case R.id.time_help_img:
                // Built on first use and reused afterwards.
                if (timeTipDialog == null) {
                    timeTipDialog = new TimeTipDialog(context);
                }
                if (!timeTipDialog.isShowing()) {
                    timeTipDialog.showDialog();
                }
                break;
            case R.id.app_white_list_tv:
                // Null until initAppInfo has run, so early taps are ignored.
                if (appWhiteListDialog != null) {
                    appWhiteListDialog.showDialog();
                }
                break;
        }
    }

    /**
     * 手机类型
     */
    public static boolean isHarmonyOS() {
        // The build class is looked up by reflection; a missing class or method, or any other
        // exception, prints the trace and returns false.
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is invoked as a static method, so the receiver argument is ignored.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // Calling equals on the constant also returns false when the brand is null.
            return HARMONY_OS.equals(osBrand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
