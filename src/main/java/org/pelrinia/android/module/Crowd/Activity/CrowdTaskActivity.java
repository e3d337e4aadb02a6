/*
 * Builds a ViewPager of two or three task pages from the role in the launching intent. Each page's
 * fragment gets the same crowd ids, name and role, plus a type of 1, 2 or 3, in its arguments. The
 * create button and the third page are only for roles 1 and 2. The presenter calls back into this
 * activity, and each callback is forwarded unchanged to the own-tasks fragment, which
 * myTaskFragment keeps pointed at the instance the pager attached.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Crowd.Fragment.AllTaskFragment;
import org.pelrinia.android.module.Crowd.Fragment.MyPushTaskFragment;
import org.pelrinia.android.module.Crowd.Fragment.MyTaskFragment;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskResult;
import org.pelrinia.android.module.Crowd.presenter.CrowdTaskListPresenter;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Timing.Model.CreateMeasureWordResult;
import org.pelrinia.android.module.Timing.Model.CreateTimeResult;
import org.pelrinia.android.module.Timing.Model.MeasureWordResult;
import org.pelrinia.android.module.Timing.Model.MusicListResult;
import org.pelrinia.android.module.Timing.Model.TimeInfo;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * The group's tasks: all tasks, the user's own (with "go and study"), and for the owner and
 * admins (role 1, 2) the tasks they published, which they may delete, and the button that sets a
 * new one. The presenter's answers go to the own-tasks page, which does that work.
 */
public class CrowdTaskActivity extends XActivity<CrowdTaskListPresenter> {
    private String crowd_id;
    private String group_id;
    private int role;
    private String crowd_name;
    /**
     * Receives every forwarded presenter callback; instantiateItem reassigns it so it matches the
     * page actually shown.
     */
    private MyTaskFragment myTaskFragment;
    /**
     * fragments and titles are parallel lists: add appends to both, so index i in one matches
     * index i in the other, and the pager reads both by position.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public static void show(Activity activity, String crowd_id, String group_id, int role, String crowd_name) {
        Router.newIntent(activity)
                .to(CrowdTaskActivity.class)
                .putString("crowd_id", crowd_id)
                .putString("group_id", group_id)
                .putInt("role", role)
                .putString("crowd_name", crowd_name)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        crowd_id = getIntent().getStringExtra("crowd_id");
        group_id = getIntent().getStringExtra("group_id");
        role = getIntent().getIntExtra("role", 0);
        crowd_name = getIntent().getStringExtra("crowd_name");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("群任务");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        View create = findViewById(R.id.crowd_task_create);
        // Hidden for every other role, including the default 0.
        create.setVisibility(role == 1 || role == 2 ? View.VISIBLE : View.GONE);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateCrowdTaskActivity.show(context, crowd_id, group_id, role);
            }
        });
        // Types 1, 2 and 3 follow page order; the third page exists only for roles 1 and 2, so
        // getCount is 3 for them and 2 otherwise.
        add("全部任务", new AllTaskFragment(), 1);
        myTaskFragment = new MyTaskFragment();
        add("我的任务", myTaskFragment, 2);
        if (role == 1 || role == 2) {
            add("我发布的", new MyPushTaskFragment(), 3);
        }
        ViewPager pager = findViewById(R.id.crowd_task_viewpager);
        // The limit equals the page count, so no page is destroyed for being off screen; the
        // own-tasks fragment stays alive while another page is shown.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (item instanceof MyTaskFragment) {
                    myTaskFragment = (MyTaskFragment) item;
                }
                return item;
            }
        });
    }

    /**
     * Must run after crowd_id, group_id, role and crowd_name are read, since it copies their
     * current values into the arguments.
     */
    private void add(String title, Fragment fragment, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("crowd_id", crowd_id);
        bundle.putString("group_id", group_id);
        bundle.putString("crowd_name", crowd_name);
        bundle.putInt("role", role);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Passes the presenter's task list and its flag on untouched; what the flag means is left to
     * the fragment.
     */
    public void setData(CrowdTaskResult crowdTaskResult, boolean is) {
        myTaskFragment.setData(crowdTaskResult, is);
    }

    public void setMusicData(MusicListResult musicListResult) {
        myTaskFragment.setMusicData(musicListResult);
    }

    public void setExamData(MyCalenderResult myCalenderResult) {
        myTaskFragment.setExamData(myCalenderResult);
    }

    /**
     * All four arguments are passed through unchanged.
     */
    public void TimeContinue(CreateTimeResult createTimeResult, TimeInfo timeInfo, View view, List<FriendStudyListBean> list) {
        myTaskFragment.TimeContinue(createTimeResult, timeInfo, view, list);
    }

    public void onCreateApiError(NetError error, View view) {
        myTaskFragment.onCreateApiError(error, view);
    }

    public void setMeasureWordList(MeasureWordResult measureWordResult, View view) {
        myTaskFragment.setMeasureWordList(measureWordResult, view);
    }

    public void setCreateMeasureWord(CreateMeasureWordResult result) {
        myTaskFragment.setCreateMeasureWord(result);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public CrowdTaskListPresenter newP() {
        return new CrowdTaskListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowd_task;
    }
}
