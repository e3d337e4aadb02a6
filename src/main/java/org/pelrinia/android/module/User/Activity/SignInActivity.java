/*
 * Shows the check-in grid, point total, streak and quote, and lets the user check in. getData
 * sends two requests: the points list with the uid, and today's status. setData and setDailyToday
 * fill the views from their results. After a check-in, setDailyCheckin shows the message and calls
 * getData again, so the button's state is re-read rather than changed locally.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Integral.Model.IntegralBean;
import org.pelrinia.android.module.Integral.Model.IntegralList;
import org.pelrinia.android.module.Integral.Model.IntegralResult;
import org.pelrinia.android.module.User.Adapter.MySignInAdapter;
import org.pelrinia.android.module.User.Model.DailyCheckinResult;
import org.pelrinia.android.module.User.present.DailyTodayResult;
import org.pelrinia.android.module.User.present.MySignInPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 * Daily sign-in: this week's seven days with their points, the total points and the run of
 * check-ins; the button checks in once a day.
 */
public class SignInActivity extends XActivity<MySignInPresent> {
    TextView totalPoints;
    TextView checkInNums;
    TextView quotation;
    TextView signBtn;
    private final List<IntegralBean> lists = new ArrayList<>();
    private MySignInAdapter adapter;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(SignInActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("每日签到");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        totalPoints = findViewById(R.id.sign_in_total_points);
        checkInNums = findViewById(R.id.sign_in_days);
        quotation = findViewById(R.id.sign_in_quotation);
        signBtn = findViewById(R.id.sign_in_btn);
        RecyclerView recyclerView = findViewById(R.id.sign_in_recyclerview);
        // Seven cells per row; the items from setData fill the rows left to right.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        adapter = new MySignInAdapter(context, lists);
        recyclerView.setAdapter(adapter);
        signBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().getDailyCheckin(context, params());
            }
        });
        getData();
    }

    /**
     * Built fresh for each request and holds only the uid, appended to an empty string so it is
     * sent as text.
     */
    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        return map;
    }

    private void getData() {
        getP().getSignInIntegral(context, params());
        getP().getDailyToday(context);
    }

    public void setData(IntegralResult result) {
        IntegralList data = result.getResult();
        // A result with no payload leaves every view as it was.
        if (data == null) {
            return;
        }
        totalPoints.setText("我的积分：" + data.getTotal_points());
        // For example, check_in_nums 5 places 5 between the fixed prefix and suffix.
        checkInNums.setText("已连续签到" + data.getCheck_in_nums() + "天");
        // A missing quote becomes an empty string.
        quotation.setText(data.getDaily_quotations() == null ? "" : data.getDaily_quotations());
        lists.clear();
        if (data.getList() != null) {
            lists.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
        // Status 0 enables the button; any other value, such as 1, disables it, and the next line
        // replaces its text.
        signBtn.setEnabled(data.getToday_check_in_status() == 0);
        // With status 0 the text is not touched here; setDailyToday may set it with the day's
        // points.
        if (data.getToday_check_in_status() != 0) {
            signBtn.setText("今日已签到");
        }
    }

    public void setDailyToday(DailyTodayResult result) {
        // Shows the points only when the result exists and is_checkin is 0; otherwise the current
        // text stays, such as the already-checked-in text set by setData.
        if (result.getResult() != null && result.getResult().getIs_checkin() == 0) {
            signBtn.setText("签到 +" + result.getResult().getPoint());
        }
    }

    public void setDailyCheckin(DailyCheckinResult result) {
        ToastView.toast(context, result.getMsg());
        // Reloading both requests lets setData disable the button once the response reports today
        // as done.
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public MySignInPresent newP() {
        return new MySignInPresent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initData is handled as back and consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
