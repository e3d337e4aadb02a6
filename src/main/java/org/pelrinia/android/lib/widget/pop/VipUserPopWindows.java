/*
 * Shows a popup that lists live room users in two tabs: members and plain users. Each tab has its
 * own RecyclerView driven by a LivePopUserVipAdapter. The constructor inflates and binds the
 * layout, writes sort values into both lists, wires the adapters and sizes the window to part of
 * the screen height. Row taps and adapter callbacks go to the info and out listeners, and pay
 * image taps go to the pay listener; the caller sets all three through the setters. update swaps
 * in new lists, recomputes the sort values and refreshes both adapters.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Room.Adapter.LivePopUserVipAdapter;
import org.pelrinia.android.module.Room.Model.LiveUserBean;

public class VipUserPopWindows extends PopupWindow {

    @BindView(R.id.pop_user_tablayout)
    TabLayout popUserTablayout;
    @BindView(R.id.pop_vip_people_member)
    RecyclerView popVipPeopleMember;
    @BindView(R.id.pop_vip_people_user)
    RecyclerView popVipPeopleUser;

    private Activity context;
    /**
     * Item clicks read entries from these fields by position. The constructor and update also
     * write sort values into these same caller-supplied list objects.
     */
    private List<LiveUserBean> userlists;
    private List<LiveUserBean> memberlists;
    private LivePopUserVipAdapter memberAdapter;
    private LivePopUserVipAdapter userAdapter;
    @BindView(R.id.lay)
    RelativeLayout lay;
    /**
     * Read without a null check by row taps and adapter info callbacks in both tabs, so it must be
     * set before the user can tap a row.
     */
    private infoListener infoListener;
    private outListener outListener;
    private View mMenuView;
    @BindView(R.id.pop_vip_people_pay)
    ImageView popVipPeoplePay;
    /**
     * Read without a null check when the pay image is tapped, so setpayListener must be called
     * before the popup is shown.
     */
    private payListener payListener;
    private int type;
    private int index;

    /**
     * type and isManager are passed unchanged to both adapters. showpay only decides whether the
     * pay image is visible or gone.
     */
    public VipUserPopWindows(Activity context, List<LiveUserBean> userlists, List<LiveUserBean> memberlists, int type, boolean showpay, boolean isManager) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // 加载布局
        mMenuView = inflater.inflate(R.layout.pop_vip_user, null);
        //绑定布局
        ButterKnife.bind(this, mMenuView);
        // ButterKnife.bind above fills every @BindView field from mMenuView, so all uses of those
        // fields below depend on it having run first.
        this.setContentView(mMenuView);
        this.context = context;
        this.userlists = userlists;
        this.memberlists = memberlists;

        if (!showpay) {
            popVipPeoplePay.setVisibility(View.VISIBLE);
        } else {
            popVipPeoplePay.setVisibility(View.GONE);
        }

        popVipPeoplePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payListener.oninfo();
            }
        });

        // Tab position 0 shows the member list and hides the user list; any other position does
        // the reverse, so exactly one list is visible after a selection.
        popUserTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    popVipPeopleMember.setVisibility(View.VISIBLE);
                    popVipPeopleUser.setVisibility(View.GONE);
                } else {
                    popVipPeopleMember.setVisibility(View.GONE);
                    popVipPeopleUser.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Members with role 1 or 2 get their list index as sort value; for example, the entry at
        // index 2 gets 2. Entries with any other role keep the sort value they already had.
        if (memberlists != null && memberlists.size() > 0) {
            for (int i = 0; i < memberlists.size(); i++) {
                if (memberlists.get(i).getRole() == 1) {
                    memberlists.get(i).setSort(i);
                } else if (memberlists.get(i).getRole() == 2) {
                    memberlists.get(i).setSort(i);
                }
            }
        }

        if (userlists != null && userlists.size() > 0) {
            for (int i = 0; i < userlists.size(); i++) {
                // Each user's sort value is twice its index plus the member count. With 5 members,
                // the user at index 3 gets 3 + 3 + 5 = 11, so every user value is at least the
                // member count and above every member index.
                userlists.get(i).setSort(i + i + memberlists.size());
            }
        }

        // The adapter is given this.memberlists, the same list object that item clicks later read
        // from.
        memberAdapter = new LivePopUserVipAdapter(context, this.memberlists, type, isManager);
        popVipPeopleMember.setAdapter(memberAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        popVipPeopleMember.setLayoutManager(manager);

        memberAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                infoListener.oninfo(VipUserPopWindows.this.memberlists.get(position + 1));
            }
        });

        // The adapter's info and out callbacks are passed on unchanged to this popup's own
        // listeners, so callers register only on the popup.
        memberAdapter.setinfoListener(new LivePopUserVipAdapter.infoListener() {
            @Override
            public void oninfo(LiveUserBean userBean) {
                infoListener.oninfo(userBean);
            }
        });

        memberAdapter.setoutListener(new LivePopUserVipAdapter.outListener() {
            @Override
            public void oninfo(LiveUserBean userBean) {
                outListener.oninfo(userBean);
            }
        });


        // The user list is wired the same way as the member list: the same type and isManager, and
        // the same relaying of item taps and adapter callbacks.
        userAdapter = new LivePopUserVipAdapter(context, this.userlists, type, isManager);
        popVipPeopleUser.setAdapter(userAdapter);
        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        popVipPeopleUser.setLayoutManager(manager1);

        userAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                infoListener.oninfo(VipUserPopWindows.this.userlists.get(position + 1));
            }
        });

        userAdapter.setinfoListener(new LivePopUserVipAdapter.infoListener() {
            @Override
            public void oninfo(LiveUserBean userBean) {
                infoListener.oninfo(userBean);
            }
        });

        userAdapter.setoutListener(new LivePopUserVipAdapter.outListener() {
            @Override
            public void oninfo(LiveUserBean userBean) {
                outListener.oninfo(userBean);
            }
        });

        // The height is 35/54 of the screen height in integer arithmetic. On a 1920-pixel-tall
        // screen, 1920 * 35 = 67200, and dividing by 54 gives 1244 pixels. Multiplying first
        // matters because 35 / 54 alone is 0 in integer division.
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int wind = dm.heightPixels;
        wind = wind * 35 / 54;
        this.setHeight(wind);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // A transparent drawable gives the popup a non-null background that draws nothing behind
        // the content.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Focusable, so the popup takes touch and key input, including back, while it is shown.
        this.setFocusable(true);

        this.setAnimationStyle(R.style.pop_Animation);


    }

    /**
     * Replaces the stored lists and reruns the constructor's sort assignment, then tells both
     * adapters to redraw.
     */
    public void update(List<LiveUserBean> userlists, List<LiveUserBean> memberlists) {
        this.userlists = userlists;
        this.memberlists = memberlists;

        if (memberlists != null && memberlists.size() > 0) {
            for (int i = 0; i < memberlists.size(); i++) {
                if (memberlists.get(i).getRole() == 1) {
                    memberlists.get(i).setSort(i);
                } else if (memberlists.get(i).getRole() == 2) {
                    memberlists.get(i).setSort(i);
                }
            }
        }

        if (userlists != null && userlists.size() > 0) {
            for (int i = 0; i < userlists.size(); i++) {
                // memberlists must be non-null whenever userlists is non-empty, because its size
                // feeds every user's sort value.
                userlists.get(i).setSort(i + i + memberlists.size());
            }
        }

        userAdapter.notifyDataSetChanged();
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the host activity window's width and height to match parent before showing the popup at
     * the given gravity and offset.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);

        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Applies the same match-parent window params as showAtLocation before the popup closes.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    public void setinfoListener(VipUserPopWindows.infoListener infoListener) {
        this.infoListener = infoListener;
    }


    public void setoutListener(VipUserPopWindows.outListener outListener) {
        this.outListener = outListener;
    }


    /**
     * Receives the user from a row tap or from an adapter's info callback, in either tab.
     */
    public interface infoListener {
        void oninfo(LiveUserBean bean);
    }

    /**
     * Receives the user reported by either adapter's out callback.
     */
    public interface outListener {
        void oninfo(LiveUserBean bean);
    }


    public void setpayListener(payListener payListener) {
        this.payListener = payListener;
    }


    /**
     * Called with no argument when the pay image is tapped.
     */
    public interface payListener {
        void oninfo();
    }







}
