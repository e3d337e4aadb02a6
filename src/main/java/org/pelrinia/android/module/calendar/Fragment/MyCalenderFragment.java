/*
 * Shows the user's exam calendar: pinned exams in one list above the other exams, plus a bar
 * showing how much of the current year has passed. initData creates the two lists, initView binds
 * them to two CalendarMyTestAdapter instances, and a first request goes through the presenter. The
 * fragment also subscribes to RefreshMyCalendar so that later events reload without the loading
 * overlay. Given a result, setData splits the items by is_top into toplists and addlists and fills
 * in the progress text. Each row's menu sends delete or pin changes through the presenter or opens
 * AddCalendarActivity for editing, and onDestroyView removes the bus subscription.
 */
package org.pelrinia.android.module.calendar.Fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.liys.view.LineCentreProView;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshMyCalendar;
import org.pelrinia.android.module.calendar.Activity.AddCalendarActivity;
import org.pelrinia.android.module.calendar.Activity.CalendarDetailsActivity;
import org.pelrinia.android.module.calendar.Adapter.CalendarMyTestAdapter;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.pelrinia.android.module.calendar.Present.MyCalenderPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;

//
//备忘录首页
//

public class MyCalenderFragment extends XFragment<MyCalenderPresent> {


    @BindView(R.id.calender_my_test_icon)
    ImageView calenderMyTestIcon;
    @BindView(R.id.calender_my_test_recyclerview)
    RecyclerView calenderMyTestRecyclerview;
    @BindView(R.id.calender_my_test_year)
    TextView calenderMyTestYear;
    @BindView(R.id.calender_my_test_day_num)
    TextView calenderMyTestDayNum;
    @BindView(R.id.calender_my_test_progress)
    LineCentreProView calenderMyTestProgress;
    @BindView(R.id.add_custom_test)
    ImageView addCustomTest;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.calender_my_top_icon)
    ImageView calenderMyTopIcon;
    @BindView(R.id.calender_my_top_recyclerview)
    RecyclerView calenderMyTopRecyclerview;


    /**
     * Renders addlists, the exams that are not pinned.
     */
    private CalendarMyTestAdapter calendarMyTestAdapter;
    /**
     * Renders toplists, the pinned exams; it uses the same adapter class and gets the same
     * now_time as the other list.
     */
    private CalendarMyTestAdapter calendarMyTopAdapter;
    /**
     * Items whose is_top is not 1. setData clears and refills this list in place and then notifies
     * the adapter built on it.
     */
    private List<MyCalenderBean> addlists;
    /**
     * Items whose is_top equals 1, filled by setData.
     */
    private List<MyCalenderBean> toplists;

    /**
     * Server time from the last non-empty result, passed to AddCalendarActivity by the edit
     * actions. It stays 0 until a non-empty list arrives.
     */
    private int now_time;//当前时间

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both lists must exist before initView hands them to the adapters and before any result
        // reaches setData.
        addlists = new ArrayList<>();
        toplists = new ArrayList<>();
        initView();
        // Passing true shows the loading overlay for this first request; the bus callback below
        // passes false, so refreshes reload without it.
        getData(true);
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshMyCalendar>() {
            @Override
            public void onEvent(RefreshMyCalendar refreshMyCalendar) {
                getData(false);
            }
        });
    }

    /**
     * Builds both lists the same way: an adapter over its own list, a vertical
     * LinearLayoutManager, a click handler that opens CalendarDetailsActivity with an item's ids,
     * title, time, week and image, and a menu handler.
     */
    public void initView() {
        calendarMyTestAdapter = new CalendarMyTestAdapter(getActivity(), addlists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        calenderMyTestRecyclerview.setAdapter(calendarMyTestAdapter);
        calenderMyTestRecyclerview.setLayoutManager(layoutManager);
        calendarMyTestAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CalendarDetailsActivity.show(getActivity(), "" + addlists.get(position+1).getExamination_id(),
                        "" + addlists.get(position+1).getUser_examination_id(), addlists.get(position+1).getTitle(),
                        addlists.get(position+1).getExamination_time(), addlists.get(position+1).getWeek()
                       ,addlists.get(position+1).getExamination_img() );
            }
        });

        // setData puts only items with is_top 1 into toplists. For data from setData, this
        // listener therefore always reaches showPopupMenu, and the top list's listener always
        // reaches showTopPopupMenu.
        calendarMyTestAdapter.setMenuListener(new CalendarMyTestAdapter.menuListener() {
            @Override
            public void showMenu(View view, int position) {
                if (addlists.get(position).getIs_top()==1) {//置顶状态
                    showTopPopupMenu(view, position);
                } else {
                    showPopupMenu(view, position);
                }
            }
        });

        calendarMyTopAdapter = new CalendarMyTestAdapter(getActivity(), toplists);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        calenderMyTopRecyclerview.setAdapter(calendarMyTopAdapter);
        calenderMyTopRecyclerview.setLayoutManager(layoutManager1);
        calendarMyTopAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CalendarDetailsActivity.show(getActivity(), "" + toplists.get(position+1).getExamination_id(),
                        "" + toplists.get(position+1).getUser_examination_id(), toplists.get(position+1).getTitle(),
                        toplists.get(position+1).getExamination_time(), toplists.get(position+1).getWeek()
                        ,toplists.get(position+1).getExamination_img() );
            }
        });

        calendarMyTopAdapter.setMenuListener(new CalendarMyTestAdapter.menuListener() {
            @Override
            public void showMenu(View view, int position) {
                if (toplists.get(position).getIs_top()==1){//置顶状态
                    showTopPopupMenu(view, position);
                }else {
                    showPopupMenu(view, position);
                }

            }
        });
        // Text the overlay shows when setData receives no items.
        loadinglayout.setEmptyText("您还没有添加任何考试！");
    }

    //普通状态
    private void showPopupMenu(View view,final int pos) {
        // Menu for an unpinned item; pos indexes addlists, and every action reads from that list.
        final PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_cancle_calendar,
                popupMenu.getMenu());
        // Showing the menu before attaching the listener still works, because item clicks are
        // delivered later on the main thread.
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.delete:
                    // Delete sends the account uid and the item's user_examination_id to the
                    // presenter.
                    if (addlists!=null&&addlists.size()>0) {
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                        map.put("user_examination_id", "" + addlists.get(pos).getUser_examination_id());
                        getP().deltMyCalender(getActivity(), map);

                    }
                        break;
                    case R.id.add_top:
                        Map<String, String> map=new HashMap<>();
                        map.put("uid",""+ AccountManager.getInstance(getActivity()).getAccount().getUid());
                        map.put("user_examination_id",""+addlists.get(pos).getUser_examination_id());
                        map.put("is_top","1");//置顶
                        getP().setCalenderTop(getActivity(),map);
                        break;
                    case R.id.edit:
                        // The checks run in order, so is_specific 2 wins: an item with is_specific
                        // 2 and type 1 opens with 3, not 1. Unified items also get 3, type 1 gets
                        // 1, and everything else gets 2. Each call passes 1, the exam id, now_time
                        // and the user's exam id.
                        if ( addlists.get(pos).getIs_specific()==2) {//特殊考试
                            AddCalendarActivity.show(context, 3,1,
                                    addlists.get(pos).getExamination_id(), now_time,addlists.get(pos).getUser_examination_id());
                        }else if (addlists.get(pos).getIs_unified()==2) {//统一考试
                            AddCalendarActivity.show(context, 3,1,
                                    addlists.get(pos).getExamination_id(), now_time,addlists.get(pos).getUser_examination_id());
                        }else if (addlists.get(pos).getType() == 1) {//自定义考试
                            AddCalendarActivity.show(context, 1, 1,
                                    addlists.get(pos).getExamination_id(), now_time,addlists.get(pos).getUser_examination_id());
                        } else {//刷题考试
                            AddCalendarActivity.show(context, 2,1,
                                    addlists.get(pos).getExamination_id(), now_time,addlists.get(pos).getUser_examination_id());
                        }
                        break;
                }
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }

        });
    }

    //置顶状态
    private void showTopPopupMenu(View view,final int pos) {
        // Same as showPopupMenu, but for pinned items: pos indexes toplists, and the menu offers
        // unpinning (is_top 2) in place of pinning.
        final PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_cancle_calendar_top,
                popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.delete:
                        Map<String, String> map2 = new HashMap<>();
                        map2.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                        map2.put("user_examination_id", "" + toplists.get(pos).getUser_examination_id());
                        getP().deltMyCalender(getActivity(), map2);
                        break;
                    case R.id.cancle_top:
                        Map<String, String> map1=new HashMap<>();
                        map1.put("uid",""+ AccountManager.getInstance(getActivity()).getAccount().getUid());
                        map1.put("user_examination_id",""+toplists.get(pos).getUser_examination_id());
                        map1.put("is_top","2");//取消置顶
                        getP().setCalenderTop(getActivity(),map1);
                        break;
                    case R.id.edit://修改
                        // The edit choice uses the same order of checks as in showPopupMenu.
                        if ( toplists.get(pos).getIs_specific()==2) {//特殊考试
                            AddCalendarActivity.show(context, 3,1,
                                    toplists.get(pos).getExamination_id(), now_time,toplists.get(pos).getUser_examination_id());
                        }else if (toplists.get(pos).getIs_unified()==2) {//统一考试
                            AddCalendarActivity.show(context, 3,1,
                                    toplists.get(pos).getExamination_id(), now_time,toplists.get(pos).getUser_examination_id());
                        }else  if (toplists.get(pos).getType() == 1) {//自定义考试
                            AddCalendarActivity.show(context, 1, 1,
                                    toplists.get(pos).getExamination_id(), now_time,toplists.get(pos).getUser_examination_id());
                        } else {//刷题考试
                            AddCalendarActivity.show(context, 2,1,
                                    toplists.get(pos).getExamination_id(), now_time,toplists.get(pos).getUser_examination_id());
                        }
                        break;
                }
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }

        });

    }




    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_calender;
    }
    @OnClick(R.id.add_custom_test)
    public void onViewClicked() {
        // The add button opens AddCalendarActivity with only the number 2; the edit actions also
        // pass an exam and now_time.
        AddCalendarActivity.show(getActivity(),2);
    }


    /**
     * Reloads this list without the overlay and posts RefreshMyCalendar, so subscribers of that
     * event, such as the callback registered in initData, reload too.
     */
    public void setStatus(int status) {
        getData(false);
        BusProvider.getBus().post(new RefreshMyCalendar());
    }

    /**
     * Only the first load (is true) switches the overlay to status 4. The flag is also passed to
     * the presenter, and the account uid is the only request parameter.
     */
    public void getData(boolean is) {
        if (is) {
            loadinglayout.setStatus(4);
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
        getP().getMyCalenderList(getActivity(), params, is);
    }

    public void setData(MyCalenderResult data, boolean is) {
        // An empty or null list leaves toplists, addlists and now_time as they were: the overlay's
        // empty state covers both lists.
        if (data.getResult().getList()!=null&&data.getResult().getList().size()>0) {
            // The lists show, on a refresh too (the first exam added to an empty calendar).
            loadinglayout.setStatus(6);
            toplists.clear();
            addlists.clear();

            // Partition by is_top, keeping the server order within each list: is_top values [1, 2,
            // 1] give toplists items 0 and 2, and addlists item 1.
            for (int i=0;i<data.getResult().getList().size();i++) {
                if (data.getResult().getList().get(i).getIs_top()==1){
                    toplists.add(data.getResult().getList().get(i));
                }else {
                    addlists.add(data.getResult().getList().get(i));
                }
            }
            // When nothing is pinned, the top list and its icon hide together; for the other list,
            // only the icon hides when it is empty.
            if (toplists.size()==0) {
                calenderMyTopRecyclerview.setVisibility(View.GONE);
                calenderMyTopIcon.setVisibility(View.GONE);
            }else {
                calenderMyTopRecyclerview.setVisibility(View.VISIBLE);
                calenderMyTopIcon.setVisibility(View.VISIBLE);
            }
            if (addlists.size()==0) {
                calenderMyTestIcon.setVisibility(View.GONE);
            }else {
                calenderMyTestIcon.setVisibility(View.VISIBLE);
            }
            // The same server time goes to this field, which the edit actions use, and to both
            // adapters before they redraw.
            now_time = data.getResult().getNow_time();

            calendarMyTestAdapter.setNowTime(data.getResult().getNow_time());
            calendarMyTopAdapter.setNowTime(data.getResult().getNow_time());
            calendarMyTestAdapter.notifyDataSetChanged();
            calendarMyTopAdapter.notifyDataSetChanged();

        }else {
            loadinglayout.setStatus(1);
        }

        // The day count and progress are filled for empty results too. For example, already_day
        // 100 and total_day 400 show "100/400" and 25%.
        calenderMyTestDayNum.setText(data.getResult().getAlready_day() + "/" + data.getResult().getTotal_day());
        // Casting to double avoids integer division, and the int cast truncates: 364 of 365 days
        // gives 99.7, shown as 99. With total_day 0, the double division gives NaN for 0/0, which
        // casts to 0, or Infinity otherwise, which casts to Integer.MAX_VALUE.
        int progress = (int) (((double) data.getResult().getAlready_day() / data.getResult().getTotal_day()) * 100);
        Calendar cal = Calendar.getInstance();//使用日历类
        // The year in the text comes from the device clock, while the day counts come from the
        // result.
        int year = cal.get(Calendar.YEAR);//得到年

        calenderMyTestYear.setText(year + "年已过" + progress + "%");
        calenderMyTestProgress.setProgress(progress);

    }

    @Override
    public MyCalenderPresent newP() {
        return new MyCalenderPresent();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the subscribe in initData, so RefreshMyCalendar events no longer reach this
        // fragment once its view is destroyed.
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }


}
