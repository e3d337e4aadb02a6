/*
 * Lets the user view and change their school record. initData sets up the toolbar and asks the
 * presenter to load the record for the current account's uid, and setData(UserSchoolMessageBean)
 * fills the school, major and enter-time rows. Row taps open a school-name screen or a date
 * pop-up, and submitting sends uid, school name, school id and enter time to the presenter.
 * setData(BaseModel, String) returns a school name to the caller with RESULT_OK and closes the
 * screen. Taps reach onViewClickedBody only through onViewClicked, which hands them to
 * SingleClickAspect wrapped in an OnViewClickedClosure.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.AppValidationMgr;
import org.pelrinia.android.lib.widget.pop.EducationBirthdayPopWindows;
import org.pelrinia.android.module.User.Model.UserSchoolMessageBean;
import org.pelrinia.android.module.User.present.UserSchoolMessagePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.router.Router;

public class EditSchoolActivity extends XActivity<UserSchoolMessagePresent> {
    // AspectJ join point for onViewClicked, used by the single-click aspect
    private static final JoinPoint.StaticPart ON_VIEW_CLICKED_PART;

    static {
        // Built once per class; on every tap onViewClicked combines it with the current instance
        // and view into the JoinPoint the aspect receives.
        Factory factory = new Factory("EditSchoolActivity.java", EditSchoolActivity.class);
        ON_VIEW_CLICKED_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "org.pelrinia.android.module.User.Activity.EditSchoolActivity",
                        "android.view.View", "view", "", "void"), 213);
    }

    @BindView(R.id.edit_school_toolbar)
    Toolbar editSchoolToolbar;
    @BindView(R.id.pro_school_tv)
    TextView proSchoolTv;
    @BindView(R.id.pro_change_school)
    RelativeLayout proChangeSchool;
    @BindView(R.id.pro_major_tv)
    TextView proMajorTv;
    @BindView(R.id.pro_change_major)
    RelativeLayout proChangeMajor;
    @BindView(R.id.pro_time_tv)
    TextView proTimeTv;
    @BindView(R.id.pro_change_time)
    RelativeLayout proChangeTime;

    /**
     * Marker views: setData and the date picker show each one while its row is unset and hide it
     * once a value is displayed.
     */
    @BindView(R.id.school_view)
    View schoolView;
    @BindView(R.id.major_view)
    View majorView;
    @BindView(R.id.time_view)
    View timeView;

    @BindView(R.id.edit_school_submit)
    TextView editSchoolSubmit;

    private EducationBirthdayPopWindows mEducationBirthdayPopWindows;
    /**
     * Sent as schoolid on submit; it starts at 0 and changes only on a RESULT_OK for request code
     * 111, which gives -1 when the school_id extra is absent.
     */
    private int id;
    private String major = "";
    /**
     * Seeds the date pop-up; replaced by the loaded record and by each picked date.
     */
    private String enter_time = "";

    /**
     * Launches with request code 222, so the caller's onActivityResult gets the school name in the
     * school_name extra.
     */
    public static void show(Activity context) {
        Router.newIntent(context).to(EditSchoolActivity.class).requestCode(222).launch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and also wires the @OnClick views to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_school;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        getData();
    }

    public void initView() {
        editSchoolToolbar.setTitle("");
        setSupportActionBar(editSchoolToolbar);
        //启用返回按钮图标
        getSupportActionBar().setHomeButtonEnabled(true);
        //设置是否显示回退
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public UserSchoolMessagePresent newP() {
        return new UserSchoolMessagePresent();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
        getP().getUserSchoolMessage(this, map);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The model argument is not read; only s is passed back, under the school_name key, before the
     * screen finishes.
     */
    public void setData(BaseModel m, String s) {
        Intent intent = new Intent();
        intent.putExtra("school_name", s);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Static so the closure can call it with the activity passed in; the join point argument is
     * not used here.
     */
    static final void onViewClickedBody(EditSchoolActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.pro_change_school:
                EditSchoolNameActivity.show(activity.context);
                break;
            case R.id.pro_change_major:
                break;
            case R.id.pro_change_time:
                activity.initDialog();
                break;
            // Submits what the rows display, so school name and enter time are the label texts,
            // while the id comes from the last result for request 111; school_name also goes on
            // its own as the third argument.
            case R.id.edit_school_submit:
                String school_name = activity.proSchoolTv.getText().toString();
                Map<String, String> map = new HashMap<>();
                map.put("uid", AccountManager.getInstance(activity).getAccount().getUid() + "");
                map.put("schoolname", school_name + "");
                map.put("schoolid", activity.id + "");
                map.put("enter_time", activity.proTimeTv.getText().toString() + "");
                activity.getP().getUpdateSchoolMessage(activity, map, school_name);
                break;
        }
    }

    /**
     * The listener calls this; it builds a JoinPoint and a closure over this, the view and that
     * join point, and SingleClickAspect's around advice decides whether the tap proceeds into
     * onViewClickedBody.
     */
    @OnClick({R.id.pro_change_school, R.id.pro_change_time, R.id.edit_school_submit, R.id.pro_change_major})
    @SingleClick
    public void onViewClicked(View view) {
        try {
            JoinPoint point = Factory.makeJP(ON_VIEW_CLICKED_PART, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundJoinPoint(new OnViewClickedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // aroundJoinPoint declares Throwable; rethrow passes whatever it throws through
            // unchanged rather than wrapping it.
            throw rethrow(throwable);
        }
    }

    public void setData(UserSchoolMessageBean bean) {
        // A null result leaves every row and marker as it was.
        if (bean.getResult() != null) {
            major = bean.getResult().getMajor();
            enter_time = bean.getResult().getEnter_time();
            // A null enter time becomes the string "null" through concatenation and then goes
            // through the same isLetter check; when that check passes, the row shows the unset
            // text with its marker visible.
            if (AppValidationMgr.isLetter("" + bean.getResult().getEnter_time())) {
                timeView.setVisibility(View.VISIBLE);
                proTimeTv.setText("未设置");
            } else {
                enter_time = "" + bean.getResult().getEnter_time();
                proTimeTv.setText("" + bean.getResult().getEnter_time());
                timeView.setVisibility(View.GONE);
            }
            // TextUtils.isEmpty treats null and "" alike, so either shows the unset text with the
            // marker visible.
            if (!TextUtils.isEmpty(bean.getResult().getSchoolname())) {
                proSchoolTv.setText(bean.getResult().getSchoolname());
                schoolView.setVisibility(View.GONE);
            } else {
                schoolView.setVisibility(View.VISIBLE);
                proSchoolTv.setText("未设置");
            }

            if (!TextUtils.isEmpty(bean.getResult().getMajor())) {
                proMajorTv.setText(bean.getResult().getMajor());
                majorView.setVisibility(View.GONE);
            } else {
                majorView.setVisibility(View.VISIBLE);
                proMajorTv.setText("未设置");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111: {
                    if (resultCode == RESULT_OK) {
                        String school_name = data.getStringExtra("school_name");
                        id = data.getIntExtra("school_id", -1);
                        proSchoolTv.setText(school_name);
                        schoolView.setVisibility(View.GONE);
                    }
                    break;
                }
                default: {
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
                }
            }
        }
    }

    private void initDialog() {
        // A new pop-up is made on each tap, seeded with the current enter_time. Type 0 only
        // dismisses it; type 1 joins the three parts with dashes, e.g. "a", "b", "c" gives
        // "a-b-c", stores that as enter_time and displays it.
        mEducationBirthdayPopWindows = new EducationBirthdayPopWindows(this, enter_time, new EducationBirthdayPopWindows.onSubmitListener() {
            @Override
            public void onSubmit(int type, String first, String second, String third) {
                switch (type) {
                    case 0:
                        mEducationBirthdayPopWindows.dismiss();
                        break;
                    case 1:
                        enter_time = first + "-" + second + "-" + third;
                        proTimeTv.setText(first + "-" + second + "-" + third);
                        timeView.setVisibility(View.GONE);
                        mEducationBirthdayPopWindows.dismiss();
                        break;
                }
            }
        });
        mEducationBirthdayPopWindows.showAtLocation((View) findViewById(R.id.edit_profile_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The generic throws T lets the unchecked cast throw a checked Throwable from a method that
     * declares none; it never returns, and the RuntimeException return type only lets callers
     * write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
