/*
 * Screen for creating a crowd task: a name, a start and end date, a task type, a required number
 * of hours and a finish type, then a request through the presenter. The crowd id, group id and
 * role come in through the launch extras. Date and type picks arrive in popup callbacks. These
 * store epoch seconds in start_time and end_time and recompute max_study_time, the cap that the
 * hours field enforces as it is typed. submit checks each field in a fixed order and stops at the
 * first missing or invalid one; getResult then posts a refresh message and closes the screen, and
 * a DestroyCrowdMsg on the bus closes it too.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.zj.singclick.SingleClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.DestroyCrowdMsg;
import org.pelrinia.android.lib.Message.RefreshTaskMsg;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.CrowdTaskBirthdayPopWindows;
import org.pelrinia.android.lib.widget.pop.CrowdTaskPopWindows;
import org.pelrinia.android.module.Crowd.presenter.CreateCrowdTaskPresenter;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.router.Router;

/**
 * 创建群任务
 */
public class CreateCrowdTaskActivity extends XActivity<CreateCrowdTaskPresenter> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.task_name)
    EditText taskName;
    @BindView(R.id.task_name_num)
    TextView taskNameNum;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.study_time)
    EditText studyTime;
    @BindView(R.id.task_type)
    TextView taskType;
    @BindView(R.id.task_finish_type)
    TextView taskFinishType;

    /**
     * Read from the launch intent in initData; role falls back to -1 when the extra is absent.
     */
    private String crowd_id;
    private String group_id;
    private int role;
    /**
     * 0 means nothing picked yet, and submit rejects 0 for both; other values are the type passed
     * to the popup's onSubmit.
     */
    int task_type;
    int task_finish_type;
    private int study_time = 2;
    /**
     * Selected dates as epoch seconds at local midnight, 0 until picked; start and end hold the
     * same dates as the "yyyy-MM-dd" text that submit sends.
     */
    long start_time;
    long end_time;
    String start;
    String end;
    SimpleDateFormat sdf;
    /**
     * Upper bound for the hours field, 0 until a type is picked, so before that any positive entry
     * is reset to 0.
     */
    int max_study_time;
    private String[] task_types = new String[]{"累计", "每日"};
    private String[] task_finish_types = new String[]{"所有人", "除自己以外", "普通群成员"};

    /**
     * Launches this screen with the extras that initData reads back under the same keys.
     */
    public static void show(Activity activity, String crowd_id, String group_id,
                            int role) {
        Router.newIntent(activity)
                .to(CreateCrowdTaskActivity.class)
                .putString("crowd_id", crowd_id)
                .putString("group_id", group_id)
                .putInt("role", role)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        crowd_id = getIntent().getStringExtra("crowd_id");
        group_id = getIntent().getStringExtra("group_id");
        role = getIntent().getIntExtra("role", -1);
        // Parses and formats in the device's default zone, so each parsed date lands on local
        // midnight.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        initView();
        initEventBus();
    }

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("创建任务");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        taskName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)}); // 参数12表示最多输入12个字符
        taskName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the characters left: with 5 typed, 12 - 5 = 7; the length filter keeps
                // this from going negative.
                taskNameNum.setText((12 - s.length()) + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        studyTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An entry above the cap is replaced by the cap and the cursor moved to the end;
                // the setText re-enters this watcher, but the new text equals the cap, so it stops
                // there.
                if (s.length() > 0 && Integer.parseInt(s.toString()) > max_study_time) {
                    studyTime.setText(max_study_time + "");
                    studyTime.requestFocus();
                    studyTime.setSelection(studyTime.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initEventBus() {
        // Subscription tied to this activity; onDestroy unregisters it.
        BusProvider.getBus()
                .subscribe(this,
                        new RxBus.Callback<DestroyCrowdMsg>() {
                            @Override
                            public void onEvent(DestroyCrowdMsg destroyCrowdMsg) {
                                finish();
                            }
                        });
    }

    @SingleClick
    @OnClick({R.id.task_start_time_rl, R.id.task_end_time_rl, R.id.task_type_rl, R.id.task_finish_type_rl, R.id.create_task_tv})
    public void onClick(View view) {
        // Each branch opens a popup or submits; hideKeyboard runs after any of them.
        switch (view.getId()) {
            case R.id.create_task_tv:  //创建任务
                submit();
                break;
            case R.id.task_start_time_rl:  //开始时间
                CrowdTaskBirthdayPopWindows birthdayPopWindows = new CrowdTaskBirthdayPopWindows(context, "", new CrowdTaskBirthdayPopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(int type, String w_year, String w_month, String w_day) {
                        String date = w_year + "-" + w_month + "-" + w_day;
                        start = date;
                        startTime.setText(date);
                        try {
                            // Dividing by 1000 keeps the value in seconds, the same unit as today
                            // in submit.
                            start_time = sdf.parse(date).getTime() / 1000;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // An earlier end is pushed to one day after the start: start S gives end S
                        // + 86400, written back to both the end text and its label; the check is
                        // skipped while no end is chosen.
                        if (end_time != 0 && end_time < start_time) {
                            end_time = start_time + (24 * 60 * 60);
                            end = sdf.format(end_time * 1000);
                            endTime.setText(sdf.format(end_time * 1000));
                        }
                        // For type 1, hours can be entered only once both dates exist; the cap is
                        // the span in hours plus 24, so dates one day apart give 86400 / 3600 + 24
                        // = 48.
                        if (task_type == 1) {
                            if (end_time == 0) {
                                studyTime.setEnabled(false);
                            } else {
                                max_study_time = (int) ((end_time - start_time) / 3600 + 24);
                                studyTime.setEnabled(true);
                            }
                        }
                    }
                });
                birthdayPopWindows.showAtLocation((View) findViewById(R.id.crowd_task_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.task_end_time_rl: //结束时间
                CrowdTaskBirthdayPopWindows endBirthdayPopWindows = new CrowdTaskBirthdayPopWindows(context, "", new CrowdTaskBirthdayPopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(int type, String w_year, String w_month, String w_day) {
                        String date = w_year + "-" + w_month + "-" + w_day;
                        end = date;
                        endTime.setText(date);
                        try {
                            end_time = sdf.parse(date).getTime() / 1000;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Unlike the start branch, this runs even with no start chosen; start_time
                        // 0 means any parsed end is kept.
                        if (end_time < start_time) {
                            end_time = start_time + (24 * 60 * 60);
                            end = sdf.format(end_time * 1000);
                            endTime.setText(sdf.format(end_time * 1000));
                        }
                        // Same cap as the start branch; with no start yet the hours field stays
                        // disabled.
                        if (task_type == 1) {
                            if (start_time == 0) {
                                studyTime.setEnabled(false);
                            } else {
                                max_study_time = (int) ((end_time - start_time) / 3600 + 24);
                                studyTime.setEnabled(true);
                            }
                        }

                    }
                });
                endBirthdayPopWindows.showAtLocation((View) findViewById(R.id.crowd_task_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.task_type_rl: //群任务类型
                CrowdTaskPopWindows crowdTaskPopWindows = new CrowdTaskPopWindows(context, task_types);
                crowdTaskPopWindows.setOnSubmitListener(new CrowdTaskPopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(int type, String value) {
                        task_type = type;
                        taskType.setText(value);
                        // Type 2 caps hours at 24 regardless of dates; any other type uses the
                        // date span once both dates exist, and otherwise disables the hours field.
                        if (task_type == 2) {
                            max_study_time = 24;
                            studyTime.setEnabled(true);
                        } else {
                            if (start_time != 0 && end_time != 0) {
                                max_study_time = (int) ((end_time - start_time) / 3600 + 24);
                                studyTime.setEnabled(true);
                            } else {
                                studyTime.setEnabled(false);
                            }
                        }
                    }
                });
                crowdTaskPopWindows.showAtLocation((View) findViewById(R.id.crowd_task_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.task_finish_type_rl: //群任务完成类型
                CrowdTaskPopWindows crowdFinishTaskPopWindows = new CrowdTaskPopWindows(context, task_finish_types);
                crowdFinishTaskPopWindows.setOnSubmitListener(new CrowdTaskPopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(int type, String value) {
                        task_finish_type = type;
                        taskFinishType.setText(value);
                    }
                });
                crowdFinishTaskPopWindows.showAtLocation((View) findViewById(R.id.crowd_task_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
        hideKeyboard();
    }

    /**
     * Hides the soft keyboard from whichever of the two text fields holds it.
     */
    private void hideKeyboard() {
        ((InputMethodManager) taskName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(taskName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        ((InputMethodManager) studyTime.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(studyTime.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Checks run in order: name, type, both dates, start not before today, end not before start,
     * end not before today, positive hours, finish type; the first failure shows a toast and
     * returns without sending a request.
     */
    private void submit() {
        String name = taskName.getText().toString();
        if (TextUtils.isEmpty(name.trim())) {
            ToastView.toast(context, "请设置任务内容！");
            return;
        }
        if (task_type == 0) {
            ToastView.toast(context, "请选择任务类型！");
            return;
        }

        // Start of the current day in epoch seconds. The time since local midnight, taken with the
        // zone's current offset, is subtracted from now, which gives local midnight.
        long now = System.currentTimeMillis();
        long x = now - (now + TimeZone.getDefault().getOffset(now)) % (24 * 60 * 60 * 1000);
        // Converted to seconds so it compares directly with start_time and end_time; a date chosen
        // as today passes, since both sit on local midnight.
        long today = (x) / 1000;

        if (start_time <= 0 || end_time <= 0) {
            ToastView.toast(context, "请选择开始或结束时间！");
            return;
        }

        if (start_time < today) {
            ToastView.toast(context, "开始时间不能早于当前时间！");
            return;
        }

        if (end_time < start_time) {
            ToastView.toast(context, "结束时间不能早于开始时间！");
            return;
        }

        if (end_time < today) {
            ToastView.toast(context, "结束时间不能早于当前时间！");
            return;
        }
        String time = studyTime.getText().toString();
        // An empty field fails before parseInt is reached, so parsing only sees non-empty text.
        if (TextUtils.isEmpty(time) || Integer.parseInt(time) <= 0) {
            ToastView.toast(context, "请设置任务时长！");
            return;
        }
        if (task_finish_type == 0) {
            ToastView.toast(context, "请选择完成任务类型！");
            return;
        }

        // Dates go out as their text forms rather than the stored seconds, and every value is sent
        // as a string.
        Map<String, String> map = new HashMap<>();
        map.put("crowd_id", crowd_id);
        map.put("name", name);
        map.put("start_time", start);
        map.put("end_time", end);
        map.put("least_study_hour", time + "");
        map.put("finish_type", task_finish_type + "");
        map.put("task_type", task_type + "");
        getP().createCrowdTask(context, map);
    }

    /**
     * Posts a RefreshTaskMsg, with type 1 set only when finish type 1 was chosen, then closes the
     * screen.
     */
    public void getResult(BaseModel object) {
        RefreshTaskMsg refreshTaskMsg = new RefreshTaskMsg();
        if (task_finish_type == 1) {
            refreshTaskMsg.setType(1);
        }
        BusProvider.getBus().post(refreshTaskMsg);
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Balances the subscription from initEventBus so the bus drops its reference to this
        // activity.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public CreateCrowdTaskPresenter newP() {
        return new CreateCrowdTaskPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_crowd_task;
    }
}
