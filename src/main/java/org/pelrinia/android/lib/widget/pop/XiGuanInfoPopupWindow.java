/*
 * Builds a full-width bottom popup that shows one habit item's statistics and offers remove,
 * modify, share and per-item app whitelist actions. The constructor inflates and binds the layout,
 * fills the views from the passed TimeTodoList, and, when the item has its own whitelist, fetches
 * it asynchronously to build a DuliAppListDialog whose dismissal posts the edited list back to the
 * server. Button clicks report a type code and the item through onSubmitListener and then close
 * the popup. showAtLocation dims the host Activity window and dismiss restores it, so the two
 * calls must pair up on the same Activity.
 */
package org.pelrinia.android.lib.widget.pop;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zj.singclick.SingleClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.utils.AppSysDateMgr;
import org.pelrinia.android.lib.utils.AppUtils;
import org.pelrinia.android.lib.utils.TimingUtil;
import org.pelrinia.android.lib.widget.dialog.DuliAppListDialog;
import org.pelrinia.android.module.Timing.Model.AppWhiteListResult;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TodoWhiteListBean;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class XiGuanInfoPopupWindow extends PopupWindow {
    private View mMenuView;
    @BindView(R.id.target_name_tv)
    TextView targetNameTv;
    @BindView(R.id.study_count)
    TextView studyCount;
    @BindView(R.id.study_time)
    TextView studyTime;
    @BindView(R.id.study_time_unit)
    TextView studyTimeUnit;
    @BindView(R.id.xi_guan_cycle)
    TextView xiGuanCycle;
    @BindView(R.id.plan_complete_time)
    TextView planCompleteTime;
    @BindView(R.id.plan_complete_time_unit)
    TextView planCompleteTimeUnit;
    @BindView(R.id.complete_time)
    TextView completeTime;
    @BindView(R.id.complete_time_unit)
    TextView completeTimeUnit;
    @BindView(R.id.xi_guan_days_continuous)
    TextView xiGuanDaysContinuous;
    @BindView(R.id.examination_name_tv)
    TextView examinationNameTv;
    @BindView(R.id.xi_guan_create_time)
    TextView xiGuanCreateTime;
    @BindView(R.id.exam_content_ll)
    LinearLayout examContentLl;
    @BindView(R.id.xi_guan_remove)
    TextView xiGuanRemove;
    @BindView(R.id.xi_guan_modify)
    TextView xiGuanModify;
    @BindView(R.id.xi_guan_info_share_lay)
    RelativeLayout xiGuanInfoShareLay;
    @BindView(R.id.todo_duli_app_list)
    TextView todoDuliAppList;

    /**
     * Receives every action click; if it is still null when a button is pressed, the click does
     * nothing and the popup stays open.
     */
    onSubmitListener mOnSubmitListener;
    /**
     * Stays null until the whitelist request succeeds with a non-empty list, so the app-list click
     * handler checks it before showing.
     */
    private DuliAppListDialog appListDialog;
    /**
     * Kept as an Activity, not a plain Context, because the window dimming, the calendar
     * permission request and the dialogs all need the Activity.
     */
    private Activity context;

    public XiGuanInfoPopupWindow(Activity context, TimeTodoList timeTodo) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_xi_guan_info, null);
        // Binding must happen before any bound field is touched below; until then every @BindView
        // field is null.
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Focusable lets the popup take key and touch focus, so presses outside or the back key
        // reach the popup rather than the Activity.
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_Animation);

        // Only a value of 1 starts the network fetch; in that branch the app-list entry keeps its
        // layout visibility until a non-empty whitelist arrives.
        if (timeTodo.getIs_alone_whitelist() == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("todo_id", timeTodo.getId() + "");
            Api.getService(context)
                    .getWhiteList(params)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .subscribe(new ApiSubscriber<TodoWhiteListBean>(context) {

                        // A failed fetch is ignored, which leaves appListDialog null so tapping
                        // the app-list entry has no effect.
                        @Override
                        protected void onFail(NetError e) {

                        }

                        @Override
                        public void onNext(TodoWhiteListBean timeTodoListBaseModel) {
                            final TodoWhiteListBean mTimeTodoListBaseModel = timeTodoListBaseModel;
                            // A null result or an empty whitelist string skips the whole block, so
                            // no dialog is created.
                            if (mTimeTodoListBaseModel.getResult() != null && !TextUtils.isEmpty(mTimeTodoListBaseModel.getResult().getWhitelist()) ) {
                                todoDuliAppList.setVisibility(View.VISIBLE);
                                // The server stores the whitelist as a JSON array string, parsed
                                // here with fastjson into saved entries.
                                List<AppWhiteListResult> appListResults=JSON.parseArray(mTimeTodoListBaseModel.getResult().getWhitelist(),AppWhiteListResult.class);
                                // The local list returned for this context is the one shown in the
                                // dialog; the saved entries only set flags on it.
                                final List<AppWhiteListResult> appInfos=AppUtils.getAppList(context);
                                for (int i=0;i<appListResults.size();i++){
                                    AppWhiteListResult listResult=appListResults.get(i);
                                    String mPackageNameStr = listResult.getAppName();
                                    String packageStr = "";
                                    // The marker is the last two characters of the name,
                                    // upper-cased; names of three characters or fewer keep an
                                    // empty marker, so they can never match the 桌面 branch. For
                                    // example a four-character name ending in 桌面 yields 桌面, since
                                    // upper-casing leaves CJK characters unchanged.
                                    if (mPackageNameStr.length() > 3) {
                                        packageStr = ("" + mPackageNameStr.charAt(mPackageNameStr.length() - 2)).toUpperCase(Locale.ENGLISH)
                                                + ("" + mPackageNameStr.charAt(mPackageNameStr.length() - 1)).toUpperCase(Locale.ENGLISH);
                                    }
                                    // Each saved entry stops at its first local match, so with
                                    // duplicate local entries only the first one gets a flag.
                                    for (int j=0;j<appInfos.size();j++){
                                        String appName = appInfos.get(j).getAppName();
                                        String app = "";
                                        if (appName.length() > 3) {
                                            app = ("" + appName.charAt(appName.length() - 2)).toUpperCase(Locale.ENGLISH)
                                                    + ("" + appName.charAt(appName.length() - 1)).toUpperCase(Locale.ENGLISH);
                                        }
                                        // This test runs before the package test, so two entries
                                        // whose names both end in 桌面 match even when their
                                        // packages differ, and the saved flag is copied instead of
                                        // forced to true.
                                        if (packageStr.equals("桌面") && app.equals("桌面")) {
                                            appInfos.get(j).setWhiteList(listResult.isWhiteList());
                                            break;
                                        } else if (listResult.getPackageName().equals(appInfos.get(j).getPackageName())) {
                                            appInfos.get(j).setWhiteList(true);
                                            break;
                                        }
                                    }
                                }
                                // The parsed list is reused as the dialog's data: emptied, then
                                // refilled with local apps, keeping the first entry for each app
                                // name because HashSet.add returns false on a repeated name, and
                                // keeping the local order.
                                appListResults.clear();
                                Set<String> appNameSets=new HashSet<>();
                                for (int i=0;i<appInfos.size();i++){
                                    if(appNameSets.add(appInfos.get(i).getAppName())){
                                        appListResults.add(appInfos.get(i));
                                    }
                                }
                                appListDialog=new DuliAppListDialog(context,appListResults);
                                // Runs on every close of the dialog, so each close with a
                                // non-empty JSON list sends an update even if nothing changed.
                                appListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        if (appListDialog!=null && !TextUtils.isEmpty(appListDialog.getJsonAppList())){
                                            Map<String, String> params = new HashMap<>();
                                            params.put("todo_id", timeTodo.getId() + "");
                                            params.put("whitelist", appListDialog.getJsonAppList());
                                            Api.getService(context)
                                                    .updateWhiteList(params)
                                                    .compose(XApi.getApiTransformer())
                                                    .compose(XApi.getScheduler())
                                                    .subscribe(new ApiSubscriber<TodoWhiteListBean>(context) {

                                                        // Update failures are only logged, and a success
                                                        // response is ignored; the popup's views are not
                                                        // refreshed either way.
                                                        @Override
                                                        protected void onFail(NetError e) {
                                                            Log.e("ddddddddd","onFail: "+e.getMessage());
                                                        }

                                                        @Override
                                                        public void onNext(TodoWhiteListBean timeTodoListBaseModel) {

                                                        }
                                                    });
                                        }
                                    }
                                });
                            }
                        }
                    });
        }else {
            todoDuliAppList.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(timeTodo.getName())) {
            targetNameTv.setText(timeTodo.getName());
        }
        // Completed count is shown as-is via string concatenation, so a zero value displays as 0
        // rather than being hidden.
        studyCount.setText("" + timeTodo.getComplete_nums());
        if (timeTodo.getTimer_mode() == 3) {
            //番茄
            studyTime.setText("" + timeTodo.getTiming_nums_count());
            studyTimeUnit.setText("个番茄");
        } else {
            // intValue truncates toward zero, so a sum of 90.7 minutes shows 90.
            studyTime.setText("" + Double.valueOf(timeTodo.getTiming_nums_sum()).intValue());
            studyTimeUnit.setText("分钟");
        }

        // The cycle view is hidden first and stays hidden here; the text below is filled only when
        // day entries exist, without changing visibility.
        xiGuanCycle.setVisibility(View.GONE);
        if (timeTodo.getDayth_arr() != null && timeTodo.getDayth_arr().size() > 0) {
            xiGuanCycle.setText("习惯周期 " + TimingUtil.getDayThStr(timeTodo.getDayth_arr()));
        }

        // Plan quantity is always written, but both unit labels and the completed quantity are
        // written only when a measure word is present; otherwise completeTime keeps its layout
        // text.
        String unitStr = timeTodo.getMeasure_word_name();
        planCompleteTime.setText("" + timeTodo.getPlan_completed_quantity());
        if (!TextUtils.isEmpty(unitStr)) {
            if (!TextUtils.isEmpty(timeTodo.getActual_completed_quantity())) {
                // indexOf matches the literal two characters backslash and dot, not a regex, so a
                // plain value such as 12.5 takes the first branch and shows 12 after truncation.
                if (timeTodo.getActual_completed_quantity().indexOf("\\.") == -1) {
                    completeTime.setText("" + Double.valueOf(timeTodo.getActual_completed_quantity()).intValue());

                } else {
                    completeTime.setText("" + Integer.valueOf(timeTodo.getActual_completed_quantity()));
                }
            } else {
                // Missing completed quantity is shown as 0 so the unit label below does not stand
                // alone.
                completeTime.setText("0");
            }
            completeTimeUnit.setText(unitStr);
            planCompleteTimeUnit.setText(unitStr);

        }
        xiGuanDaysContinuous.setText(timeTodo.getInsist_day() + "天");

        // The exam section is made visible only when a name exists; without one it keeps whatever
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(timeTodo.getExamination_name())) {
            examContentLl.setVisibility(View.VISIBLE);
            examinationNameTv.setText(timeTodo.getExamination_name());
        }

        if (!TextUtils.isEmpty(timeTodo.getCreate_time())) {
            // The stored text is parsed with the server pattern and reformatted with a month
            // without a leading zero and a two-digit day.
            Date date = AppSysDateMgr.getFormatDateByString(timeTodo.getCreate_time(), "yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月dd日");
            xiGuanCreateTime.setText(sdf.format(date));
        }

        todoDuliAppList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isShowing check keeps a second tap from opening the dialog again while it is
                // already on screen.
                if (appListDialog != null && !appListDialog.isShowing()) {
                    appListDialog.showDialog();
                }
            }
        });

        xiGuanRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View view) {
                // Type code 1 is sent for this view; when the item has reminder days, the callback
                // waits for both calendar permissions first.
                if (mOnSubmitListener != null) {

                    if (timeTodo.getReminder_dayth_arr() != null && timeTodo.getReminder_dayth_arr().size() > 0) {
                        XXPermissions.with(context)
                                // 申请日历权限
                                .permission(Manifest.permission.READ_CALENDAR)
                                .permission(Manifest.permission.WRITE_CALENDAR)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // Only a full grant reports the click and closes the
                                        // popup; a partial grant leaves the popup open with
                                        // nothing reported.
                                        if (all) {
                                            mOnSubmitListener.onSubmitClick(view, 1, timeTodo);
                                            dismiss();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // A denial that is not permanent does nothing, so the user
                                        // can press the button again to be asked again.
                                        if (never) {
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(context, permissions);
                                        }
                                    }
                                });
                    } else {
                        mOnSubmitListener.onSubmitClick(view, 1, timeTodo);
                        dismiss();
                    }
                }
            }
        });
        // Reports type code 2 and closes the popup, with no permission step.
        xiGuanModify.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View view) {
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.onSubmitClick(view, 2, timeTodo);
                    dismiss();
                }
            }
        });
        // Reports type code 3 for the share area and closes the popup.
        xiGuanInfoShareLay.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View view) {
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.onSubmitClick(view, 3, timeTodo);
                    dismiss();
                }
            }
        });
    }

    /**
     * Dims the whole host Activity to 30 percent opacity before the popup appears, so it changes
     * shared window state that dismiss must undo.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // 设置背景颜色变暗
        lp.alpha = 0.3f;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Restores full opacity before closing; every close that goes through this override, including
     * the action handlers above, undoes the dimming from showAtLocation.
     */
    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // 恢复背景颜色
        lp.alpha = 1.0f;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    /**
     * Turns weekday entries into a slash-separated label: seven or more entries give 每天, otherwise
     * each entry is tested for digits 1 through 6 in that order and the first digit found picks
     * the label. For example ["0","1","3"] yields 周一, then /周三, then /周日 because the first entry
     * contains 0.
     */
    private String getDayThStr(List<String> dayth_arr) {
        StringBuilder dayThStr = new StringBuilder();

        if (dayth_arr.size() >= 7) {
            return "每天";
        } else {
            for (int j = 0; j < dayth_arr.size(); j++) {
                String day = dayth_arr.get(j);
                // Monday is appended without the separator check used by the other days.
                if (day.contains("1")) {
                    dayThStr.append("周一");
                } else if (day.contains("2")) {
                    if (dayThStr.length() > 0) {
                        dayThStr.append("/");
                    }
                    dayThStr.append("周二");
                } else if (day.contains("3")) {
                    if (dayThStr.length() > 0) {
                        dayThStr.append("/");
                    }
                    dayThStr.append("周三");
                } else if (day.contains("4")) {
                    if (dayThStr.length() > 0) {
                        dayThStr.append("/");
                    }
                    dayThStr.append("周四");
                } else if (day.contains("5")) {
                    if (dayThStr.length() > 0) {
                        dayThStr.append("/");
                    }
                    dayThStr.append("周五");
                } else if (day.contains("6")) {
                    if (dayThStr.length() > 0) {
                        dayThStr.append("/");
                    }
                    dayThStr.append("周六");
                }

            }
            //第一个元素为0代表周日，放在最后显示
            if (dayth_arr.get(0).contains("0")) {
                if (dayThStr.length() > 0) {
                    dayThStr.append("/");
                }
                dayThStr.append("周日");
            }
        }
        return dayThStr.toString();
    }

    /**
     * Replaces any earlier listener; pass null to make the action buttons do nothing.
     */
    public void setOnSubmitClickListener(onSubmitListener mOnSubmitListener) {
        this.mOnSubmitListener = mOnSubmitListener;
    }

    /**
     * type is 1 for the remove view, 2 for modify and 3 for the share area, always paired with the
     * item the popup was built from.
     */
    public interface onSubmitListener {
        void onSubmitClick(View view, int type, TimeTodoList timeTodoList);
    }
}
