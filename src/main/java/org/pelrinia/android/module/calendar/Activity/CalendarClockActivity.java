/*
 * Shows a fixed list of nine reminder options for a calendar entry and returns the ones the user
 * picks to the activity that launched it. show starts it for a result and passes the earlier
 * choice as a string of titles. initData reads that string, initList builds the options and marks
 * the matching ones, then initView wires the list to an adapter whose select callback keeps the
 * first option exclusive. Tapping the submit area collects the selected options and hands them
 * back as an intent extra before finishing.
 */
package org.pelrinia.android.module.calendar.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.calendar.Adapter.CalendarClockAdapter;
import org.pelrinia.android.module.calendar.Model.CalendarClockModel;
import org.melrodor.mvp.router.Router;

public class CalendarClockActivity extends XActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.calendar_clock_recyclerview)
    RecyclerView calendarClockRecyclerview;
    @BindView(R.id.calender_edit_submit)
    ImageView calenderEditSubmit;
    @BindView(R.id.calender_edit_submit_lay)
    RelativeLayout calenderEditSubmitLay;

    /**
     * The nine options in display order; index 0 is the no-reminder entry (time 0) that the select
     * callback treats specially.
     */
    private List<CalendarClockModel> lists;
    /**
     * 24 * 60 * 60 = 86400, the seconds in one day; each option's time is a multiple of it, e.g.
     * two weeks is 14 * 86400 = 1,209,600.
     */
    private int day = 24 * 60 * 60;
    private CalendarClockAdapter calendarClockAdapter;
    /**
     * Titles of the previously chosen options, joined by "、" and read from the launch intent; null
     * or empty leaves every option unselected.
     */
    private String colckStr;

    /**
     * Launches for a result with request code 12; the extra key "colckStr" must match the key read
     * back in initData.
     */
    public static void show(Activity activity, String clockStr) {
        Router.newIntent(activity)
                .to(CalendarClockActivity.class)
                .putString("colckStr",clockStr)
                .requestCode(12)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created before any click can arrive so onViewClicked can clear and refill it.
        array=new ArrayList<>();
        colckStr = getIntent().getStringExtra("colckStr");
        // initList must run before initView, because the adapter is built over lists.
        initList();
        initView();
    }

    public void initView() {
        mToolbar.setTitle("");
        toolbarTitle.setText("提醒");

        setSupportActionBar(mToolbar);
        // 让左上角的图标可以点击
        getSupportActionBar().setHomeButtonEnabled(true);
        // 在左上角显示返回箭头
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        calendarClockAdapter = new CalendarClockAdapter(this, lists);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        calendarClockRecyclerview.setAdapter(calendarClockAdapter);
        calendarClockRecyclerview.setLayoutManager(linearLayoutManager);
        calendarClockAdapter.setSelectListener(new CalendarClockAdapter.SelectListener() {
            @Override
            public void select(int position) {
                // Picking the first entry is exclusive: it is selected and every other entry is
                // cleared.
                if(position == 0){
                    for(int i = 0; i< lists.size(); i++){
                        if(i == 0){
                            lists.get(i).setIsSelect(1);
                        }else {
                            lists.get(i).setIsSelect(0);
                        }
                    }
                }else {
                    // Any other entry clears index 0 and toggles itself, so several advance times
                    // can be combined; e.g. with {1, 3} selected, tapping 3 leaves {1}, while
                    // tapping 0 leaves {0}.
                    lists.get(0).setIsSelect(0);
                    if(lists.get(position).getIsSelect() == 1){
                        lists.get(position).setIsSelect(0);
                    }else {
                        lists.get(position).setIsSelect(1);
                    }
                }
              // A full refresh, since one tap can change the state of every row.
              calendarClockAdapter.notifyDataSetChanged();
            }
        });
    }

    public void initList() {
        lists = new ArrayList<>();
        CalendarClockModel calendarClockModel1 = new CalendarClockModel();
        calendarClockModel1.setTitle("不提醒");
        calendarClockModel1.setIsSelect(0);
        calendarClockModel1.setTime(0);
        lists.add(calendarClockModel1);
        CalendarClockModel calendarClockModel2 = new CalendarClockModel();
        calendarClockModel2.setTitle("提前1天");
        calendarClockModel2.setIsSelect(0);
        calendarClockModel2.setTime(day);
        lists.add(calendarClockModel2);
        CalendarClockModel calendarClockModel3 = new CalendarClockModel();
        calendarClockModel3.setTitle("提前2天");
        calendarClockModel3.setIsSelect(0);
        calendarClockModel3.setTime(day * 2);
        lists.add(calendarClockModel3);
        CalendarClockModel calendarClockModel4 = new CalendarClockModel();
        calendarClockModel4.setTitle("提前3天");
        calendarClockModel4.setIsSelect(0);
        calendarClockModel4.setTime(day * 3);
        lists.add(calendarClockModel4);
        CalendarClockModel calendarClockModel5 = new CalendarClockModel();
        calendarClockModel5.setTitle("提前1周");
        calendarClockModel5.setIsSelect(0);
        calendarClockModel5.setTime(day * 7);
        lists.add(calendarClockModel5);
        CalendarClockModel calendarClockModel6 = new CalendarClockModel();
        calendarClockModel6.setTitle("提前2周");
        calendarClockModel6.setIsSelect(0);
        calendarClockModel6.setTime(day * 14);
        lists.add(calendarClockModel6);
        CalendarClockModel calendarClockModel7 = new CalendarClockModel();
        calendarClockModel7.setTitle("提前3周");
        calendarClockModel7.setIsSelect(0);
        calendarClockModel7.setTime(day * 21);
        lists.add(calendarClockModel7);
        CalendarClockModel calendarClockModel8 = new CalendarClockModel();
        calendarClockModel8.setTitle("提前1个月");
        calendarClockModel8.setIsSelect(0);
        calendarClockModel8.setTime(day * 30);
        lists.add(calendarClockModel8);
        CalendarClockModel calendarClockModel9 = new CalendarClockModel();
        calendarClockModel9.setTitle("提前2个月");
        calendarClockModel9.setIsSelect(0);
        calendarClockModel9.setTime(day * 60);
        lists.add(calendarClockModel9);



        // Restores the earlier choice by splitting on "、" and matching titles exactly; e.g.
        // "提前1天、提前1周" marks entries 1 and 4, and pieces matching no title are ignored.
        if(!TextUtils.isEmpty(colckStr)){
            String[] strings = colckStr.split("、");
            if(strings != null && strings.length > 0){
                for(int j = 0;j < lists.size();j++){
                    for(int i = 0; i < strings.length;i++){
                        if(lists.get(j).getTitle().equals(strings[i])){
                            lists.get(j).setIsSelect(1);
                        }

                    }
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through the generated
        // binding class.
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar_clock;
    }

    @Override
    public Object newP() {
        // This screen has no presenter.
        return null;
    }


    /**
     * Reused buffer of the selected entries, rebuilt from scratch on each submit.
     */
    private List<CalendarClockModel> array;

    /**
     * Returns the selected entries in list order as the extra "array" with RESULT_OK; the
     * no-reminder entry counts as a selection. With nothing selected it finishes without setting a
     * result, so the caller gets the default canceled result.
     */
    @OnClick(R.id.calender_edit_submit_lay)
    public void onViewClicked() {
        array.clear();
        for(int i = 0; i< lists.size(); i++){
            if(lists.get(i).getIsSelect() == 1){
                array.add(lists.get(i));
            }
        }


        if(array != null && array.size() > 0){
            Intent intent = new Intent();
            intent.putExtra("array",(Serializable) array);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else {
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like back, closing the screen without a result.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
