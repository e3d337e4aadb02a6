/*
 * Shows a popup listing room members, from which the user picks one person to report. The adapter
 * shows the member list and reports row taps back. The tap handler keeps at most one member
 * selected through each member's isSelct flag and never selects the logged-in account. The submit
 * button reads back the selected uid and passes it to reportListener. As with the other popups,
 * the host activity is dimmed while this one is shown and restored on dismiss.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Room.Adapter.LiveReportUserAdapter;
import org.pelrinia.android.module.Room.Model.LiveUserBean;
import org.pelrinia.android.module.Room.Model.LiveUserSecBean;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.melrodor.mvp.Account.AccountManager;

public class RoomReportPopWindows extends PopupWindow {
    @BindView(R.id.pop_room_user_recyclerview)
    RecyclerView popRoomUserRecyclerview;
    @BindView(R.id.pop_room_report_submit)
    TextView popRoomReportSubmit;
    @BindView(R.id.lay)
    RelativeLayout lay;
    private LiveReportUserAdapter livePopUserAdapter;
    private List<LiveUserBean> userlists;
    private List<LiveUserSecBean> liveUserSecBeans;
    private List<RoomLiveMember> lists;
    private Activity context;
    private boolean isVipRoom;
    private View mMenuView;
    private int index;
    private reportListener reportListener;

    /**
     * Receives the uid of the chosen member, not a row position.
     */
    public interface reportListener {
        void onReport(int id);
    }

    public void setReportListener(RoomReportPopWindows.reportListener reportListener) {
        this.reportListener = reportListener;
    }

    /**
     * The list is stored and also handed to the adapter; the tap handler changes its elements'
     * flags in place and then asks the adapter to redraw.
     */
    public RoomReportPopWindows(Activity context,  List<RoomLiveMember> list) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.pop_live_report_user, null);
        ButterKnife.bind(this, mMenuView);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        this.context = context;
        this.lists = list;

        livePopUserAdapter = new LiveReportUserAdapter(context,lists);
        popRoomUserRecyclerview.setAdapter(livePopUserAdapter);
        LinearLayoutManager linearmanager=new LinearLayoutManager(context);
        popRoomUserRecyclerview.setLayoutManager(linearmanager);
        livePopUserAdapter.setReportListener(new LiveReportUserAdapter.reportListener() {
            @Override
            public void onReport(int position) {

                // Example: tapping position 2 when its flag is 0 sets it to 1 and clears every
                // other row, and tapping 2 again clears it. If row 2 holds the logged-in account's
                // uid, its flag is forced to 0, so users cannot pick themselves.
                for (int i =0 ; i< lists.size();i++){
                    if(i == position){
                        if(lists.get(position).getUid() != AccountManager.getInstance(context).getAccount().getUid()){
                            if(lists.get(position).getIsSelct() == 0){
                                lists.get(position).setIsSelct(1);
                            }else {
                                lists.get(position).setIsSelct(0);
                            }

                        }else {
                            lists.get(position).setIsSelct(0);
                        }

                    }else {
                        lists.get(i).setIsSelct(0);
                    }
                }
                livePopUserAdapter.notifyDataSetChanged();
            }
        });
        popRoomReportSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUid keeps the uid of the last selected member, which the tap handler limits to
                // one. It stays 0 when nothing is selected, and any value of 0 or below triggers a
                // toast asking the user to choose whom to report. reportListener must be set
                // before a valid selection is submitted.
                int mUid = 0;
              for(int i = 0 ; i< lists.size();i++){

                  if(lists.get(i).getIsSelct() == 1){
                      mUid = lists.get(i).getUid();
                  }
              }

              if(mUid > 0){
                  reportListener.onReport(mUid);
              }else{
                  ToastView.toast(context,"请选择举报人!");
              }
            }
        });
        // The height is 35/54 of the screen height using integer math; for example, 1920 * 35 / 54
        // gives 1244 px.
        this.setHeight(context.getResources().getDisplayMetrics().heightPixels * 35 / 54);


        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(Color.argb(0,0,0,0));
        this.setBackgroundDrawable(new ColorDrawable(000000));
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_Animation);
    }
    /**
     * Returns the stored list with its current selection flags, including changes made by taps.
     */
    public List<RoomLiveMember> getList(){
        return lists;
    }
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {

        // Dims the activity window to alpha 0.3 while the popup is up; dismiss() puts it back to
        // 1.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.3f;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(params);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(params);
        super.dismiss();
    }
}
