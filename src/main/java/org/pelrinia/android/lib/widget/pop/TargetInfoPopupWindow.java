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
import android.view.ViewGroup.LayoutParams;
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
import org.pelrinia.android.lib.widget.dialog.DuliAppListDialog;
import org.pelrinia.android.module.Timing.Model.AppWhiteListResult;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TodoWhiteListBean;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class TargetInfoPopupWindow extends PopupWindow {
    /**
     * The host Activity. Its window attributes are changed in showAtLocation and dismiss, and it
     * is passed to the API, permission and dialog calls.
     */
    private Activity context;

    @BindView(R.id.target_name_tv)
    TextView targetNameTv;
    @BindView(R.id.target_create_time)
    TextView targetCreateTime;
    @BindView(R.id.study_time)
    TextView studyTime;
    @BindView(R.id.plan_complete_time)
    TextView planCompleteTime;
    @BindView(R.id.complete_time)
    TextView completeTime;
    @BindView(R.id.study_count)
    TextView studyCount;
    @BindView(R.id.target_days_continuous)
    TextView targetDaysContinuous;
    @BindView(R.id.examination_name_tv)
    TextView examinationNameTv;
    @BindView(R.id.exam_content_ll)
    LinearLayout examContentLl;
    @BindView(R.id.target_info_share_lay)
    RelativeLayout targetInfoShareLay;
    @BindView(R.id.target_over_date)
    TextView targetOverDate;
    @BindView(R.id.complete_time_unit)
    TextView completeTimeUnit;
    @BindView(R.id.plan_complete_time_unit)
    TextView planCompleteTimeUnit;
    @BindView(R.id.target_modify)
    TextView targetModify;
    @BindView(R.id.target_remove)
    TextView targetRemove;
    @BindView(R.id.todo_duli_app_list)
    TextView todoDuliAppList;
    @BindView(R.id.study_time_unit)
    TextView studyTimeUnit;

    /**
     * Stays null until a whitelist response with a non-empty list arrives, so the app-list click
     * handler does nothing before then.
     */
    private DuliAppListDialog appListDialog;

    private View mMenuView;

    public TargetInfoPopupWindow(Activity context, final TimeTodoList timeTodoList) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获取自定义布局文件的视图
        mMenuView = inflater.inflate(R.layout.pop_target_info, null);
        //绑定控件
        ButterKnife.bind(this, mMenuView);
        // 设置自定义布局文件为弹出框的Content
        this.setContentView(mMenuView);
        this.context = context;
        // 高度包裹内容，宽度充满父布局
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismissListener，设置其他控件变化等操作
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setFocusable(true);
        // 设置弹出窗体显示时的动画
        this.setAnimationStyle(R.style.pop_Animation);

        if (timeTodoList.getIs_alone_whitelist() == 1) {
            Map<String, String> maps = new HashMap<>();
            maps.put("todo_id", timeTodoList.getId() + "");

            Api.getService(context)
                    .getWhiteList(maps)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .subscribe(new ApiSubscriber<TodoWhiteListBean>(context) {
                        // A failed fetch is ignored, so the app-list entry keeps whatever
                        // visibility it already has and no dialog is built.
                        @Override
                        protected void onFail(NetError e) {

                        }

                        @Override
                        public void onNext(TodoWhiteListBean beanBaseResult) {
                            // A null result or an empty whitelist string leaves the dialog
                            // unbuilt.
                            if (beanBaseResult.getResult() != null && !TextUtils.isEmpty(beanBaseResult.getResult().getWhitelist())) {
                                todoDuliAppList.setVisibility(View.VISIBLE);
                                List<AppWhiteListResult> appWhiteListResults = JSON.parseArray(beanBaseResult.getResult().getWhitelist(), AppWhiteListResult.class);

                                // Entries in this list get their whitelist flag set in the
                                // matching loop below, and the list later becomes the dialog's
                                // contents.
                                List<AppWhiteListResult> appInfos = AppUtils.getAppList(context);
                                for (int i = 0; i < appWhiteListResults.size(); i++) {

                                    AppWhiteListResult appWhiteListResult = appWhiteListResults.get(i);
                                    String whiteName = appWhiteListResult.getAppName();
                                    String key = "";
                                    // The key is the last two characters upper-cased, taken only
                                    // when the name has more than three characters. For example,
                                    // "ABC桌面" (5 chars) gives the key "桌面", while a name of three
                                    // characters or fewer keeps the empty key, which never matches
                                    // in the first branch.
                                    if (whiteName.length() > 3) {
                                        key = ("" + whiteName.charAt(whiteName.length() - 2)).toUpperCase(Locale.ENGLISH)
                                                + "" + ("" + whiteName.charAt(whiteName.length() - 1)).toUpperCase(Locale.ENGLISH);
                                    }

                                    // For each whitelist entry, this scans for the first matching
                                    // app and stops there. At most one app is updated per
                                    // whitelist entry.
                                    for (int j = 0; j < appInfos.size(); j++) {
                                        String appName = appInfos.get(j).getAppName();
                                        String appKey;
                                        if (appName.length() > 3) {
                                            appKey = ("" + appName.charAt(appName.length() - 2)).toUpperCase(Locale.ENGLISH)
                                                    + "" + ("" + appName.charAt(appName.length() - 1)).toUpperCase(Locale.ENGLISH);
                                        } else {
                                            appKey = "";
                                        }
                                        // 名称以“桌面”结尾的应用沿用白名单里的状态，其余按包名匹配
                                        String bd = "桌面";
                                        // Both keys must be the special suffix before the flag is
                                        // copied. If only one of them is, matching falls through
                                        // to the package-name comparison, which can only set the
                                        // flag to true, never false.
                                        if (key.equals(bd) && appKey.equals(bd)) {
                                            appInfos.get(j).setWhiteList(appWhiteListResult.isWhiteList());
                                            break;
                                        } else {
                                            if (appWhiteListResult.getPackageName().equals(appInfos.get(j).getPackageName())) {
                                                appInfos.get(j).setWhiteList(true);
                                                break;
                                            }
                                        }
                                    }
                                }

                                // The parsed list is reused as the output. It is cleared and
                                // refilled with deduplicated app entries.
                                appWhiteListResults.clear();
                                Set<String> devices = new HashSet<>();
                                for (int i = 0; i < appInfos.size(); i++) {
                                    // Set.add returns false for a name already seen, so only the
                                    // first app with a given name is kept. If two entries are both
                                    // named "Notes", only the earlier one reaches the dialog.
                                    if (devices.add(appInfos.get(i).getAppName())) {
                                        appWhiteListResults.add(appInfos.get(i));
                                    }
                                }

                                appListDialog = new DuliAppListDialog(context, appWhiteListResults);
                                appListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // The update is sent only if the dialog produced a
                                        // non-empty JSON list. The response is ignored, and a
                                        // failure is only logged.
                                        if (appListDialog != null && !TextUtils.isEmpty(appListDialog.getJsonAppList())) {
                                            Map<String, String> maps = new HashMap<>();
                                            maps.put("todo_id", timeTodoList.getId() + "");
                                            maps.put("whitelist", appListDialog.getJsonAppList());
                                            Api.getService(context)
                                                    .updateWhiteList(maps)
                                                    .compose(XApi.getApiTransformer())
                                                    .compose(XApi.getScheduler())
                                                    .subscribe(new ApiSubscriber<TodoWhiteListBean>(context) {
                                                        @Override
                                                        protected void onFail(NetError e) {
                                                            Log.e("ddddddddd" ,"onFail: " +  e.getMessage());
                                                        }

                                                        @Override
                                                        public void onNext(TodoWhiteListBean beanBaseResult) {
                                                        }
                                                    });
                                        }
                                    }
                                });
                            }

                        }
                    });

        } else {
            todoDuliAppList.setVisibility(View.GONE);
        }


        targetNameTv.setText(timeTodoList.getName());
        studyCount.setText(timeTodoList.getComplete_nums() + "");
        // Timer mode 3 shows the tomato count with its unit. Every other mode shows total timed
        // minutes, truncated to an int, so 25.7 shows as 25.
        if (timeTodoList.getTimer_mode() == 3) {
            studyTime.setText(timeTodoList.getTomato_nums() + "");
            studyTimeUnit.setText("个番茄");
        } else {
            studyTime.setText(Double.valueOf(timeTodoList.getTiming_nums_sum()).intValue() + "");
            studyTimeUnit.setText("分钟");
        }
        targetDaysContinuous.setText(timeTodoList.getInsist_day() + "天");
        // The exam row is shown only when an exam name exists. Otherwise it keeps the layout's
        // visibility.
        if (!TextUtils.isEmpty(timeTodoList.getExamination_name())) {
            examContentLl.setVisibility(View.VISIBLE);
            examinationNameTv.setText(timeTodoList.getExamination_name());
        }

        // The expiry text is parsed as yyyy-MM-dd and shown as yyyy.MM.dd. With no expiry, the
        // label keeps its layout text.
        if (!TextUtils.isEmpty(timeTodoList.getPlan_expiry_date())) {
            Date todoCompleteTime = AppSysDateMgr.getFormatDateByString(timeTodoList.getPlan_expiry_date(), "yyyy-MM-dd");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
            String completionTime = formatter.format(todoCompleteTime);
            targetOverDate.setText("目标截止日期 " + completionTime);
        }


        String measureWordName = timeTodoList.getMeasure_word_name();
        planCompleteTime.setText(timeTodoList.getPlan_completed_quantity() + "");
        // The unit labels and the completed quantity are set only when a measure word exists. The
        // planned quantity is set regardless.
        if (!TextUtils.isEmpty(measureWordName)) {
            completeTimeUnit.setText(measureWordName);
            planCompleteTimeUnit.setText(measureWordName);
            // An empty actual quantity shows "0". A value such as "12.0" contains no backslash, so
            // indexOf returns -1 and the first branch parses it as a double and truncates it to
            // 12.
            if (!TextUtils.isEmpty(timeTodoList.getActual_completed_quantity())) {
                if (timeTodoList.getActual_completed_quantity().indexOf("\\.") == -1) {
                    completeTime.setText("" + Double.valueOf(timeTodoList.getActual_completed_quantity()).intValue());
                } else {
                    completeTime.setText(Integer.valueOf(timeTodoList.getActual_completed_quantity()) + "");
                }
            } else {
                completeTime.setText("0");
            }

        }
        // Creation time is parsed as yyyy-MM-dd HH:mm:ss with no empty check. It is shown as year,
        // month and day with the suffixes from the pattern, and the month is not zero-padded.
        Date createTime = AppSysDateMgr.getFormatDateByString(timeTodoList.getCreate_time(), "yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年M月dd日");
        String completionTime = formatter.format(createTime);
        targetCreateTime.setText(completionTime);

        todoDuliAppList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guards against a dialog that is not built yet or one that is already open,
                // so repeated taps do not stack dialogs.
                if (appListDialog != null && !appListDialog.isShowing()) {
                    appListDialog.showDialog();
                }
            }
        });

        targetRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(final View v) {
                // Without a registered listener, the tap does nothing and no permission request is
                // made.
                if (mOnSubmitListener != null) {

                    XXPermissions.with(context)
                            .permission(Manifest.permission.READ_CALENDAR)
                            .permission(Manifest.permission.WRITE_CALENDAR)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Type 1 is reported and the popup closed only when every
                                    // requested calendar permission is granted. A partial grant
                                    // does nothing.
                                    if (all) {
                                        mOnSubmitListener.onSubmitClick(v, 1, timeTodoList);
                                        dismiss();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // A denial that is not permanent does nothing, so the user can
                                    // tap again to be asked again.
                                    if (never) {
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(context, permissions);
                                    }
                                }
                            });
                }
            }
        });

        targetModify.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // Type 2 is sent immediately, with no permission check, and the popup is closed.
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.onSubmitClick(v, 2, timeTodoList);
                    dismiss();
                }
            }
        });

        targetInfoShareLay.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // Type 3 is sent for a tap on the share area, and the popup is closed.
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.onSubmitClick(v, 3, timeTodoList);
                    dismiss();
                }
            }
        });
    }

    //显示时背景变暗，透明度设为0.3f
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Lowering the activity window's alpha to 0.3 dims it behind the popup. Only this show
        // method is overridden, so other ways of showing the popup do not dim the window.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        // The window attributes are changed before super shows the popup, so the dimming is
        // already in place when the popup appears.
        super.showAtLocation(parent, gravity, x, y);
    }

    //关闭时把背景透明度恢复为1.0f
    @Override
    public void dismiss() {
        // Each click handler closes the popup through this override, which restores the activity
        // window to full opacity before super.dismiss.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1.0f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    //定义点击接口，提交
    onSubmitListener mOnSubmitListener;


    /**
     * This must be called before the user taps remove, modify or share. Until then those taps are
     * ignored.
     */
    public void setOnSubmitClickListener(onSubmitListener onSubmitListener) {
        this.mOnSubmitListener = onSubmitListener;
    }

    public interface onSubmitListener {
        void onSubmitClick(View v, int type, TimeTodoList timeTodoList);
    }

}
