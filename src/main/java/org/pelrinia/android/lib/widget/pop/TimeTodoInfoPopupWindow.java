package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.utils.AppUtils;
import org.pelrinia.android.lib.widget.dialog.DuliAppListDialog;
import org.pelrinia.android.module.Timing.Model.AppWhiteListResult;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TodoWhiteListBean;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class TimeTodoInfoPopupWindow extends PopupWindow {
    /**
     * Root of the inflated layout, set as this popup's content and used as the source for view
     * binding.
     */
    private View mMenuView;
    /**
     * Host activity whose window attributes showAtLocation and dismiss change.
     */
    private Activity context;

    @BindView(R.id.target_name_tv)
    TextView targetNameTv;
    @BindView(R.id.study_count)
    TextView studyCount;
    @BindView(R.id.study_time)
    TextView studyTime;
    @BindView(R.id.study_time_unit)
    TextView studyTimeUnit;
    @BindView(R.id.exam_content_ll)
    LinearLayout examContentLl;
    @BindView(R.id.examination_name_tv)
    TextView examinationNameTv;
    @BindView(R.id.time_todo_remove)
    TextView timeTodoRemove;
    @BindView(R.id.time_todo_modify)
    TextView timeTodoModify;
    @BindView(R.id.time_todo_info_share_lay)
    RelativeLayout timeTodoInfoShareLay;
    @BindView(R.id.todo_duli_app_list)
    TextView todoDuliAppList;
    /**
     * Built only after the whitelist fetch returns a non-empty list. Until then it stays null, and
     * taps on the whitelist entry do nothing.
     */
    private DuliAppListDialog appListDialog;

    /**
     * Needs a live Activity because it seeds both network requests and its window is dimmed later.
     * timeTodoList is held by the action listeners and by the whitelist update callback.
     */
    public TimeTodoInfoPopupWindow(final Activity context, TimeTodoList timeTodoList) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_time_todo_info, null);
        // Binding must come before any use of the annotated fields below, which are null until
        // this call.
        ButterKnife.bind(this, mMenuView);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);


        this.context = context;

        // Any value other than 1 hides the whitelist entry and skips the fetch.
        if (timeTodoList.getIs_alone_whitelist() == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("todo_id", timeTodoList.getId() + "");
            Api.getService(context)
                    .getWhiteList(map)
                    .compose(XApi.<TodoWhiteListBean>getApiTransformer())
                    .compose(XApi.<TodoWhiteListBean>getScheduler())
                    .subscribe(new ApiSubscriber<TodoWhiteListBean>(context) {
                        // A failed fetch builds no dialog, so the whitelist entry stays inert.
                        @Override
                        protected void onFail(NetError e) {

                        }

                        @Override
                        public void onNext(TodoWhiteListBean bean) {
                            // A null result or an empty whitelist string leaves the dialog
                            // unbuilt.
                            if (bean.getResult() != null && !TextUtils.isEmpty(bean.getResult().getWhitelist())) {
                                todoDuliAppList.setVisibility(View.VISIBLE);


                                // The whitelist string is parsed as a JSON array of app entries.
                                List<AppWhiteListResult> appWhiteListResultList = JSON.parseArray(bean.getResult().getWhitelist(), AppWhiteListResult.class);

                                List<AppWhiteListResult> appList = AppUtils.getAppList(context);
                                for (int i = 0; i < appWhiteListResultList.size(); i++) {
                                    AppWhiteListResult serverApp = appWhiteListResultList.get(i);
                                    /**如果区别出2个桌面应用*/
                                    String serverAppName = serverApp.getAppName();
                                    // Holds the last two characters upper-cased, only for names
                                    // longer than 3 characters. For "abcDe" it becomes "DE"; for
                                    // "ab" it stays "", so short names never take the 桌面 branch.
                                    String serverNameEnd = "";
                                    if (serverAppName.length()>3){
                                        serverNameEnd = serverAppName.charAt(serverAppName.length() - 2)+"";
                                        serverNameEnd = serverNameEnd.toUpperCase(Locale.ENGLISH);
                                        serverNameEnd += serverAppName.charAt(serverAppName.length() - 1)+"";
                                        serverNameEnd = serverNameEnd.toUpperCase(Locale.ENGLISH);
                                    }
                                    for (int j = 0; j < appList.size(); j++) {
                                        String installedAppName = appList.get(j).getAppName();
                                        String installedNameEnd = "";
                                        if (installedAppName.length()>3){
                                            installedNameEnd = installedAppName.charAt(installedAppName.length() - 2)+"";
                                            installedNameEnd = installedNameEnd.toUpperCase(Locale.ENGLISH);
                                            installedNameEnd += installedAppName.charAt(installedAppName.length() - 1)+"";
                                            installedNameEnd = installedNameEnd.toUpperCase(Locale.ENGLISH);
                                        }

                                        // The 桌面 check runs before the package check. A server
                                        // entry ending in 桌面 therefore pairs with the first
                                        // installed app ending in 桌面 and copies its flag, even if
                                        // the packages differ. A package match instead sets the
                                        // installed app's flag to true regardless of the server
                                        // flag.
                                        if(serverNameEnd.equals("桌面") && installedNameEnd.equals("桌面")){
                                            appList.get(j).setWhiteList(serverApp.isWhiteList());
                                            // Each server entry updates at most one installed app.
                                            break;
                                        }else if (serverApp.getPackageName().equals(appList.get(j).getPackageName())) {
                                            appList.get(j).setWhiteList(true);
                                            break;
                                        }


                                    }

                                }

                                // The parsed list is reused as the output: it is cleared here and
                                // then refilled from the installed apps.
                                appWhiteListResultList.clear();

                                // Set.add returns false for a name already seen, so only the first
                                // installed app with each name is kept, in installed-list order.
                                Set<String> set = new HashSet<>();
                                /**除去重复的元素*/
                                for (int i = 0; i < appList.size(); i++) {
                                    if (set.add(appList.get(i).getAppName())){
                                        appWhiteListResultList.add(appList.get(i));
                                    }
                                }

                                // The dialog receives the deduplicated installed apps carrying the
                                // merged whitelist flags.
                                appListDialog = new DuliAppListDialog(context, appWhiteListResultList);
                                appListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (appListDialog != null) {
                                            String whiteList = appListDialog.getJsonAppList();
                                            // getJsonAppList() is read on every dismissal, and an
                                            // empty result sends no update.
                                            if (!TextUtils.isEmpty(whiteList)) {
                                                Map<String, String> map = new HashMap<>();
                                                map.put("todo_id", timeTodoList.getId() + "");
                                                map.put("whitelist", appListDialog.getJsonAppList());
                                                Api.getService(context)
                                                        .updateWhiteList(map)
                                                        .compose(XApi.<TodoWhiteListBean>getApiTransformer())
                                                        .compose(XApi.<TodoWhiteListBean>getScheduler())
                                                        .subscribe(new ApiSubscriber<TodoWhiteListBean>(context) {
                                                            @Override
                                                            protected void onFail(NetError e) {
                                                                // Update failures are only logged, and a successful
                                                                // response is ignored.
                                                                Log.e("ddddddddd", "onFail: "+e.getMessage() );
                                                            }

                                                            @Override
                                                            public void onNext(TodoWhiteListBean bean) {

                                                            }
                                                        });
                                            }

                                        }
                                    }
                                });

                            }
                        }
                    });
        } else
            todoDuliAppList.setVisibility(View.GONE);

        // 设置弹出窗体的高和宽
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The content wraps in height and spans the full width.
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置透明背景，弹出窗体可获取焦点
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // A fully transparent background, and with focus enabled the popup receives input ahead of
        // the host window.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_Animation);
        // A null or empty name leaves the layout's own text in place.
        if(!TextUtils.isEmpty(timeTodoList.getName()))
        targetNameTv.setText(timeTodoList.getName());
        studyCount.setText(timeTodoList.getComplete_nums() + "");

        // Timer mode 3 shows a count with the unit 个番茄. Every other mode shows the summed minutes.
        if (timeTodoList.getTimer_mode() == 3) {
            studyTime.setText(timeTodoList.getTiming_nums_count() + "");
            studyTimeUnit.setText("个番茄");
        } else {
            // The sum goes through Double and is cast to int, dropping the fraction, so 25.9 shows
            // as 25.
            studyTime.setText(((int) Double.valueOf(timeTodoList.getTiming_nums_sum()).doubleValue()) + "");
            studyTimeUnit.setText("分钟");
        }
        // The exam row becomes visible only for a non-empty exam name; otherwise it keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(timeTodoList.getExamination_name())) {
            examContentLl.setVisibility(View.VISIBLE);
            examinationNameTv.setText(timeTodoList.getExamination_name());
        }
        todoDuliAppList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing opens before the dialog has been built, and a tap while it is showing is
                // ignored.
                if (appListDialog != null && !appListDialog.isShowing())
                    appListDialog.showDialog();
            }
        });
        // Each action listener holds this popup and reads mOnSubmitListener at click time, so a
        // listener set after construction is still seen.
        timeTodoRemove.setOnClickListener(new RemoveClickListener(this, timeTodoList, context));
        timeTodoModify.setOnClickListener(new ModifyClickListener(this, timeTodoList));
        timeTodoInfoShareLay.setOnClickListener(new ShareClickListener(this, timeTodoList));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Restores the host window's alpha to 1. The three action listeners close the popup
        // through this method, so their closing paths undim the window.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    /**
     * Null until setOnSubmitClickListener is called. While it is null, the action listeners report
     * nothing and leave the popup open.
     */
    onSubmitListener mOnSubmitListener;


    /**
     * type is 1 for remove, 2 for modify and 3 for share, as sent by the three action listeners.
     */
    public interface onSubmitListener {
        void onSubmitClick(View v, int type, TimeTodoList timeTodoList);
    }

    /**
     * Can be called any time after construction, because the listeners read the field only when
     * clicked.
     */
    public void setOnSubmitClickListener(onSubmitListener submitClickListener) {
        mOnSubmitListener = submitClickListener;
    }

}
