/*
 * Shows a popup of screen height 35/54 that lists room users in two sections, room members and
 * online audience, through a LivePopUserSecAdapter in a RecyclerView. The constructor and update()
 * build the same structure: members with role 1 are put at the front, role 2 at the end, and other
 * roles are left out; audience users keep their order. Each user's sort value is its index in the
 * combined member-then-audience input. The adapter's info and out callbacks go to the listeners
 * set by setinfoListener and setoutListener. showAtLocation dims the host window, and dismiss
 * restores it.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Room.Adapter.LivePopUserSecAdapter;
import org.pelrinia.android.module.Room.Model.LiveUserBean;
import org.pelrinia.android.module.Room.Model.LiveUserSecBean;

public class LiveUserPopWindows extends PopupWindow {

    @BindView(R.id.pop_live_user_recyclerview)
    RecyclerView popLiveUserRecyclerview;
    @BindView(R.id.lay)
    RelativeLayout lay;
    /**
     * The same list object is given to the adapter; update clears and refills it in place so
     * notifyDataSetChanged shows the new content.
     */
    private List<LiveUserSecBean> liveUserSecBeans;
    private int index;
    private View mMenuView;
    /**
     * An Activity, because the show and dismiss overrides change its window attributes.
     */
    private Activity context;
    private List<LiveUserBean> userlists;
    private List<LiveUserBean> memberlists;
    private LivePopUserSecAdapter livePopUserAdapter;
    private boolean isVipRoom;
    private micListener micListener;
    private cameraListener cameraListener;
    private chatListener chatListener;
    private infoListener infoListener;
    private outListener outListener;

    /**
     * Callback with a list position and a mic value; its listener is only stored by
     * setMicListener.
     */
    public interface micListener {
        void onmic(int position, int mic);
    }

    public interface outListener {
        void oninfo(LiveUserBean model);
    }

    public interface infoListener {
        void oninfo(LiveUserBean model);
    }

    /**
     * Callback with a list position and a show-case flag; its listener is only stored by
     * setCameraListener.
     */
    public interface cameraListener {
        void oncamera(int position, int isShowCaseUser);
    }

    public interface chatListener {
        void onchat(int position, int mic);
    }

    public LiveUserPopWindows(Activity context, List<LiveUserBean> userlists, List<LiveUserBean> memberlists, int role, boolean isMultipleVideo) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.pop_live_user, null);

        ButterKnife.bind(this, mMenuView);

        setContentView(mMenuView);

        this.context = context;
        this.userlists = userlists;
        this.memberlists = memberlists;

        //用户和成员分组列表
        liveUserSecBeans = new ArrayList<>();
        // Section 0 is the members and section 1 the audience; the loops below address them by
        // these indexes, so the order of the two add calls matters.
        LiveUserSecBean memberSection = new LiveUserSecBean();
        memberSection.setTitle("房间成员");
        List<LiveUserBean> memberList = new ArrayList<>();
        memberSection.setLists(memberList);

        LiveUserSecBean audienceSection = new LiveUserSecBean();
        audienceSection.setTitle("在线观众");
        List<LiveUserBean> audienceList = new ArrayList<>();
        audienceSection.setLists(audienceList);

        liveUserSecBeans.add(memberSection);
        liveUserSecBeans.add(audienceSection);

        // Role 1 entries are inserted at index 0, so they end up in reverse input order. For input
        // [A role 2, B role 1, C role 1] the section becomes [C, B, A] with sorts C 2, B 1, A 0.
        if (this.memberlists != null && this.memberlists.size() > 0) {
            for (int i = 0; i < this.memberlists.size(); i++) {
                //角色为1的成员放在最前，角色为2的成员追加在后
                if (this.memberlists.get(i).getRole() == 1) {
                    LiveUserBean liveUserBean = this.memberlists.get(i);
                    liveUserBean.setSort(i);
                    liveUserSecBeans.get(0).getLists().add(0, liveUserBean);
                } else if (this.memberlists.get(i).getRole() == 2) {
                    LiveUserBean liveUserBean = this.memberlists.get(i);
                    liveUserBean.setSort(i);
                    liveUserSecBeans.get(0).getLists().add(liveUserBean);
                }
            }
        }
        if (this.userlists != null && userlists.size() > 0) {
            for (int i = 0; i < userlists.size(); i++) {
                LiveUserBean liveUserBean = userlists.get(i);
                // Audience sorts continue after the full member count, including members skipped
                // for other roles; 3 members and users [U, V] give U 3 and V 4.
                liveUserBean.setSort(this.memberlists.size() + i);
                liveUserSecBeans.get(1).getLists().add(liveUserBean);
            }
        }


        // The adapter receives the shared section list along with the role and multiple-video
        // flag.
        livePopUserAdapter = new LivePopUserSecAdapter(context, liveUserSecBeans, role, isMultipleVideo);
        popLiveUserRecyclerview.setAdapter(livePopUserAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        popLiveUserRecyclerview.setLayoutManager(linearLayoutManager);

        // Taps reported by the adapter are passed on directly, so setinfoListener and
        // setoutListener should be called before the list can be tapped.
        livePopUserAdapter.setinfoListener(new LivePopUserSecAdapter.infoListener() {
            @Override
            public void oninfo(LiveUserBean model) {
                infoListener.oninfo(model);
            }
        });

        livePopUserAdapter.setoutListener(new LivePopUserSecAdapter.outListener() {
            @Override
            public void oninfo(LiveUserBean model) {
                outListener.oninfo(model);
            }
        });

        // The popup height is 35/54 of the display height in integer pixels; for example 1920 * 35
        // / 54 = 1244.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // 设置弹出窗体的高
        this.setHeight(dm.heightPixels * 35 / 54);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_Animation);
    }


    /**
     * Rebuilds both sections exactly as the constructor does, but into the existing
     * liveUserSecBeans list, and then tells the adapter to redraw everything.
     */
    public void update(List<LiveUserBean> userlists, List<LiveUserBean> memberlists) {
        this.userlists = userlists;
        this.memberlists = memberlists;
        // The list is cleared rather than replaced because the adapter holds this same reference.
        liveUserSecBeans.clear();
        //用户和成员分组列表
        LiveUserSecBean memberSection = new LiveUserSecBean();
        memberSection.setTitle("房间成员");
        List<LiveUserBean> memberList = new ArrayList<>();
        memberSection.setLists(memberList);

        LiveUserSecBean audienceSection = new LiveUserSecBean();
        audienceSection.setTitle("在线观众");
        List<LiveUserBean> audienceList = new ArrayList<>();
        audienceSection.setLists(audienceList);

        liveUserSecBeans.add(memberSection);
        liveUserSecBeans.add(audienceSection);

        if (this.memberlists != null && this.memberlists.size() > 0) {
            for (int i = 0; i < this.memberlists.size(); i++) {
                //角色为1的成员放在最前，角色为2的成员追加在后
                if (this.memberlists.get(i).getRole() == 1) {
                    LiveUserBean liveUserBean = this.memberlists.get(i);
                    liveUserBean.setSort(i);
                    liveUserSecBeans.get(0).getLists().add(0, liveUserBean);
                } else if (this.memberlists.get(i).getRole() == 2) {
                    LiveUserBean liveUserBean = this.memberlists.get(i);
                    liveUserBean.setSort(i);
                    liveUserSecBeans.get(0).getLists().add(liveUserBean);
                }
            }
        }
        if (this.userlists != null && this.userlists.size() > 0) {
            for (int i = 0; i < this.userlists.size(); i++) {
                LiveUserBean liveUserBean = this.userlists.get(i);
                // Same sort rule as the constructor: audience index i gets member count + i.
                liveUserBean.setSort(this.memberlists.size() + i);
                liveUserSecBeans.get(1).getLists().add(liveUserBean);
            }
        }
        // A full refresh, since the sections and their contents may all have changed.
        livePopUserAdapter.notifyDataSetChanged();
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the host window to 30% opacity before showing; unlike the profile popup, the window
        // height stays MATCH_PARENT.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();

        lp.alpha = 0.3f;
        lp.height = LayoutParams.MATCH_PARENT;
        lp.width = LayoutParams.MATCH_PARENT;

        context.getWindow().setAttributes(lp);

        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {

        // Restores full opacity and MATCH_PARENT size before the popup closes, for every path that
        // calls dismiss.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();

        // 当PopUpWindow消失的时候，恢复其他activity的透明度
        lp.alpha = 1f;
        lp.height = LayoutParams.MATCH_PARENT;
        lp.width = LayoutParams.MATCH_PARENT;

        context.getWindow().setAttributes(lp);

        super.dismiss();
    }

    /**
     * These setters only store the listener, replacing any earlier one.
     */
    public void setCameraListener(LiveUserPopWindows.cameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setMicListener(LiveUserPopWindows.micListener micListener) {
        this.micListener = micListener;
    }

    public void setChatListener(LiveUserPopWindows.chatListener chatListener) {
        this.chatListener = chatListener;
    }

    public void setinfoListener(LiveUserPopWindows.infoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setoutListener(LiveUserPopWindows.outListener outListener) {
        this.outListener = outListener;
    }
}
