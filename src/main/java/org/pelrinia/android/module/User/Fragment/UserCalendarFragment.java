/*
 * Shows the signed-in user's calendar entries in a list and lets the user pin, unpin, edit or
 * delete each one. initData builds the adapter over a shared list, asks the presenter for entries
 * keyed by the account uid, and subscribes to RefreshMyCalendar bus events so that any such post
 * reloads the list. setData takes a MyCalenderResult and refills that same list in place. It also
 * stores the server-supplied now_time, which both the adapter and the edit screens receive. Each
 * row's menu button opens one of two popup menus, chosen by the entry's pinned flag. Their actions
 * either send uid plus user_examination_id maps to the presenter or open AddCalendarActivity, and
 * onDestroyView drops the bus subscription.
 */
package org.pelrinia.android.module.User.Fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshMyCalendar;
import org.pelrinia.android.module.User.present.UserCalendarPresent;
import org.pelrinia.android.module.calendar.Activity.AddCalendarActivity;
import org.pelrinia.android.module.calendar.Activity.CalendarDetailsActivity;
import org.pelrinia.android.module.calendar.Adapter.CalendarMyTestAdapter;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;
import org.pelrinia.android.module.calendar.Model.MyCalenderResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;

/**
 * The presenter type UserCalendarPresent is bound through XFragment, so getP() returns the
 * instance created by newP().
 */
public class UserCalendarFragment extends XFragment<UserCalendarPresent> {
    @BindView(R.id.calender_my_test_recyclerview)
    RecyclerView calenderMyTestRecyclerview;
    @BindView(R.id.add_custom_test)
    ImageView addCustomTest;

    private CalendarMyTestAdapter calendarMyTestAdapter;
    /**
     * The adapter receives this exact instance in initView, so the list must be cleared and
     * refilled, never reassigned, or the adapter would keep showing the old object.
     */
    private List<MyCalenderBean> lists;
    /**
     * Holds the server time from the last non-empty result and stays 0 before one arrives; it is
     * forwarded unchanged to AddCalendarActivity when an entry is edited.
     */
    private int now_time;
    @BindView(R.id.calender_my_no_data)
    RelativeLayout calenderMyNoData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_calendar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list has to exist before initView, because the adapter built there keeps this
        // reference.
        lists = new ArrayList<>();
        initView();
        getData();
        // The subscription is registered under this fragment as its tag. Every RefreshMyCalendar
        // event triggers a fresh request rather than a local change to the list.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshMyCalendar>() {
            @Override
            public void onEvent(RefreshMyCalendar refresh) {
                getData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the views are torn down stops a late refresh event from reaching
        // setData after the bound views have been cleared.
        BusProvider.getBus().unregister(this);
        super.onDestroyView();
    }

    /**
     * 初始化界面
     */
    public void initView() {
        calendarMyTestAdapter = new CalendarMyTestAdapter(getActivity(), lists);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        calenderMyTestRecyclerview.setAdapter(calendarMyTestAdapter);
        calenderMyTestRecyclerview.setLayoutManager(linearLayoutManager);
        calendarMyTestAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                CalendarDetailsActivity.show(getActivity(), "" + lists.get(position + 1).getExamination_id(),
                        "" + lists.get(position + 1).getUser_examination_id(), lists.get(position + 1).getTitle(), lists.get(position + 1).getExamination_time(),
                        lists.get(position + 1).getWeek(), lists.get(position + 1).getExamination_img());
            }
        });

        // An is_top value of 1 marks a pinned entry and opens the menu with the unpin item. Any
        // other value opens the menu with the pin item.
        calendarMyTestAdapter.setMenuListener(new CalendarMyTestAdapter.menuListener() {
            @Override
            public void showMenu(View view, int pos) {
                if (lists.get(pos).getIs_top() == 1) {
                    showTopPopupMenu(view, pos);
                } else {
                    showPopupMenu(view, pos);
                }

            }
        });
    }

    /**
     * 设置置顶 点击事件
     *
     * @param view
     * @param pos
     */
    private void showPopupMenu(View view, int pos) {
        // View当前PopupMenu显示的相对View的位置
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        // menu布局
        popupMenu.getMenuInflater().inflate(R.menu.menu_cancle_calendar, popupMenu.getMenu());
        popupMenu.show();

        // menu的item点击事件
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The add_top item sends is_top "1". The edit item picks an AddCalendarActivity
                // mode from the entry's flags, and the delete item sends only uid and
                // user_examination_id.
                switch (item.getItemId()) {
                    case R.id.add_top:
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                        map.put("user_examination_id", "" + lists.get(pos).getUser_examination_id());
                        map.put("is_top", "1");
                        getP().setCalenderTop(getActivity(), map);
                        break;
                    case R.id.edit:
                        // Mode 3 is used when is_specific or is_unified equals 2. Otherwise type 1
                        // gives mode 1 and any other type gives mode 2. For example, is_specific
                        // 1, is_unified 1 and type 3 gives mode 2.
                        if (lists.get(pos).getIs_specific() == 2) {
                            //特定考试
                            AddCalendarActivity.show(context, 3, 1, lists.get(pos).getExamination_id(), now_time, lists.get(pos).getUser_examination_id());
                        } else if (lists.get(pos).getIs_unified() == 2) {
                            //统一时间考试
                            AddCalendarActivity.show(context, 3, 1, lists.get(pos).getExamination_id(), now_time, lists.get(pos).getUser_examination_id());
                        } else {
                            if (lists.get(pos).getType() == 1) {
                                //自定义
                                AddCalendarActivity.show(context, 1, 1, lists.get(pos).getExamination_id(), now_time, lists.get(pos).getUser_examination_id());
                            } else {
                                //流动时间考试
                                AddCalendarActivity.show(context, 2, 1, lists.get(pos).getExamination_id(), now_time, lists.get(pos).getUser_examination_id());
                            }
                        }
                        break;
                    case R.id.delete:
                        Map<String, String> delt = new HashMap<>();
                        delt.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                        delt.put("user_examination_id", "" + lists.get(pos).getUser_examination_id());
                        getP().deltMyCalender(getActivity(), delt);
                        break;
                }
                // Returning true marks the click as handled for every item id, including ids that
                // match no case.
                return true;
            }
        });

        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }

    /**
     * 取消置顶 点击事件
     *
     * @param view
     * @param pos
     */
    private void showTopPopupMenu(View view, int pos) {
        // View当前PopupMenu显示的相对View的位置
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        // menu布局
        popupMenu.getMenuInflater().inflate(R.menu.menu_cancle_calendar_top, popupMenu.getMenu());
        popupMenu.show();

        // menu的item点击事件
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.cancle_top:
                        Map<String, String> map = new HashMap<>();
                        map.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                        map.put("user_examination_id", "" + lists.get(pos).getUser_examination_id());
                        // The value "2" asks the server to unpin, mirroring the "1" sent from
                        // showPopupMenu; both go through the same setCalenderTop call.
                        map.put("is_top", "2");
                        getP().setCalenderTop(getActivity(), map);
                        break;
                    case R.id.edit:
                        // The mode choice is the same as in showPopupMenu: 3 for specific or
                        // unified entries, then 1 for type 1, otherwise 2.
                        if (lists.get(pos).getIs_specific() == 2) {
                            //特定考试
                            AddCalendarActivity.show(context, 3, 1, lists.get(pos).getExamination_id(), now_time, lists.get(pos).getUser_examination_id());
                        } else if (lists.get(pos).getIs_unified() == 2) {
                            //统一时间考试
                            AddCalendarActivity.show(context, 3, 1, lists.get(pos).getExamination_id(), now_time, lists.get(pos).getUser_examination_id());
                        } else if (lists.get(pos).getType() == 1) {
                            //自定义
                            AddCalendarActivity.show(context, 1, 1, lists.get(pos).getExamination_id(), now_time, lists.get(pos).getUser_examination_id());
                        } else {
                            //流动时间考试
                            AddCalendarActivity.show(context, 2, 1, lists.get(pos).getExamination_id(), now_time, lists.get(pos).getUser_examination_id());
                        }
                        break;
                    case R.id.delete:
                        Map<String, String> delt = new HashMap<>();
                        delt.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
                        delt.put("user_examination_id", "" + lists.get(pos).getUser_examination_id());
                        getP().deltMyCalender(getActivity(), delt);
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

    public void setStatus(int index) {
        getData();
    }

    /**
     * Only the uid is sent. The result does not come back here but arrives later through setData.
     */
    public void getData() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("uid", "" + AccountManager.getInstance(getActivity()).getAccount().getUid());
        getP().getMyCalenderList(getActivity(), stringMap);
    }

    /**
     * 获取数据之后
     *
     * @param myCalenderResult
     */
    public void setData(MyCalenderResult myCalenderResult) {
        // A null or empty list only reveals the no-data layout. A non-empty list hides that layout
        // and replaces the rows.
        if (myCalenderResult.getResult().getList() != null && myCalenderResult.getResult().getList().size() > 0) {
            calenderMyNoData.setVisibility(View.GONE);
            lists.clear();
            lists.addAll(myCalenderResult.getResult().getList());
            now_time = myCalenderResult.getResult().getNow_time();
            // The time is pushed to the adapter before notifyDataSetChanged, so rebound rows use
            // the new value.
            calendarMyTestAdapter.setNowTime(myCalenderResult.getResult().getNow_time());
            calendarMyTestAdapter.notifyDataSetChanged();
        } else {
            calenderMyNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public UserCalendarPresent newP() {
        return new UserCalendarPresent();
    }

    /**
     * The floating add button opens the two-argument show with 2, passing no existing examination
     * ids or time.
     */
    @OnClick(R.id.add_custom_test)
    public void onViewClicked() {
        AddCalendarActivity.show(getActivity(), 2);

    }
}
