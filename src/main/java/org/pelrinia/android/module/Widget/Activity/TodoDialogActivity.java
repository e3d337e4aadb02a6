package org.pelrinia.android.module.Widget.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import java.util.HashMap;
import java.util.Map;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.TimeModeMsg;
import org.pelrinia.android.lib.model.AppWhiteListManager;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.pelrinia.android.module.Timing.Model.PlayTimeTodoResult;
import org.pelrinia.android.module.Timing.Model.TimeTodoList;
import org.pelrinia.android.module.Timing.Model.TimeTodoResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Opened by a tap on a todo of the home-screen todo widget (AgencyWidgetProvider's list, extras
 * todo_id, name, is_alone_whitelist, todoList): asks to start that todo's timer, as the study
 * tab's play button does (timing_todo/begin), or goes back to the timer already running.
 */
public class TodoDialogActivity extends XActivity {
    TextView todoDialogName;

    private TimeTodoList timeTodoList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_todo_dialog;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        todoDialogName = findViewById(R.id.todo_dialog_name);
        findViewById(R.id.todo_dialog_start).setOnClickListener(this::onClick);
        findViewById(R.id.todo_dialog_cancel).setOnClickListener(this::onClick);
        int todoId = getIntent().getIntExtra("todo_id", 0);
        todoDialogName.setText(getIntent().getStringExtra("name"));
        // Null when the extra is missing; a Serializable of another type makes this cast throw.
        TimeTodoResult.ResultBean result = (TimeTodoResult.ResultBean) getIntent().getSerializableExtra("todoList");
        if (result != null && result.getTodo_list() != null) {
            // The loop does not stop at a match, so with duplicate ids the last one wins.
            for (TimeTodoList todo : result.getTodo_list()) {
                if (todo.getId() == todoId) {
                    timeTodoList = todo;
                }
            }
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.todo_dialog_cancel || timeTodoList == null) {
            finish();
            return;
        }
        // A nonzero stored id means a timer is already running, so its screen is reopened with the
        // stored mode instead of starting another.
        if (CheckIsTiming.getInstance(context).getTimingId() != 0) {
            showTimer(TimingManager.getInstance(context).getTimer_Mode(), CheckIsTiming.getInstance(context).getTimingId() + "");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        params.put("todo_id", timeTodoList.getId() + "");
        // bindToLifecycle ties the subscription to this activity, so no result is delivered after
        // it is destroyed.
        Api.getService(context)
                .startTimeTodo(params)
                .compose(XApi.<PlayTimeTodoResult>getApiTransformer())
                .compose(XApi.<PlayTimeTodoResult>getScheduler())
                .compose(this.<PlayTimeTodoResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<PlayTimeTodoResult>(context) {
                    @Override
                    public void onNext(PlayTimeTodoResult result) {
                        startTimer(result);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // On failure the error goes to onApiError and the dialog stays open.
                        onApiError(error);
                    }
                });
    }

    /** Stores the timer settings of the started todo as the study tab does, then opens its screen. */
    private void startTimer(PlayTimeTodoResult result) {
        // A response without a result changes nothing and leaves the dialog open.
        if (result.getResult() == null) {
            return;
        }
        TimingManager timingManager = TimingManager.getInstance(context);
        // Plan minutes become whole seconds with the fraction dropped: 25.5 minutes gives 1530,
        // 0.99 gives 59.
        int planTime = new Double(result.getResult().getPlan_minute() * 60.0).intValue();
        AppWhiteListManager.getInstance(context).update_is_alone_whitelist(timeTodoList.getIs_alone_whitelist());
        // Base time and plan time are reset first; the mode branches below then overwrite only
        // what differs, so this order matters.
        timingManager.updateTimingBaseTime(0);
        timingManager.updatePlanTime(planTime);
        if (timeTodoList.getTimer_mode() == 2) {
            // Mode 2 starts one second below the plan, e.g. a 30-minute plan gives 1800 and a base
            // of 1799.
            timingManager.updateTimingBaseTime(planTime - 1);
        } else if (timeTodoList.getTimer_mode() == 3) {
            // Mode 3 replaces the plan with 25-minute units: 4 tomatoes give 4 x 25 x 60 = 6000
            // seconds, and the base is one unit, 1500.
            timingManager.updatePlanTomatoNum(timeTodoList.getTomato_nums());
            timingManager.updatePlanTime(timeTodoList.getTomato_nums() * 25 * 60);
            timingManager.updateTimingBaseTime(1500);
        }
        timingManager.updateTimer_Mode(timeTodoList.getTimer_mode());
        timingManager.updateTimingType(3);
        timingManager.updateLearn_mode(timeTodoList.getLearn_mode());
        timingManager.updateTimingName(result.getResult().getName());
        timingManager.update_is_strict_mode(timeTodoList.getIs_strict_mode() == 1);
        timingManager.update_is_xueba_mode(timeTodoList.getIs_xueba_mode() == 1);
        // The id arrives as a String; a non-numeric value makes parseInt throw before the bus post
        // and the timer screen.
        CheckIsTiming.getInstance(context).updateId(Integer.parseInt(result.getResult().getId()));
        TimeModeMsg timeModeMsg = new TimeModeMsg(timeTodoList.getLearn_mode());
        timeModeMsg.setIs_strict_mode(timeTodoList.getIs_strict_mode() == 1);
        timeModeMsg.setIs_xueba_mode(timeTodoList.getIs_xueba_mode() == 1);
        BusProvider.getBus().post(timeModeMsg);
        showTimer(timeTodoList.getTimer_mode(), result.getResult().getId());
    }

    /**
     * Mode 3 opens the tomato timer and every other mode the plain timer; this activity closes
     * either way.
     */
    private void showTimer(int timerMode, String timingId) {
        if (timerMode == 3) {
            TheTomatoTimerActivity.show(this, timingId);
        } else {
            TheTimerActivity.show(this, timingId);
        }
        finish();
    }

    @Override
    public Object newP() {
        return null;
    }
}
