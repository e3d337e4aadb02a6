/*
 * Bottom-anchored dialog that lets the user pick a time on two wheels and a set of days from seven
 * horizontally listed entries, then passes the result to a listener as a TipTimeInfo. weekSelector
 * mirrors the selected entries as string keys and is updated on every tap together with each
 * entry's selector flag. The submit button joins its values in key order. showDialog is the way to
 * display it, because it first asks for calendar read and write permissions and shows the window
 * only when both are granted.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import jsc.kit.wheel.base.IWheel;
import jsc.kit.wheel.base.WheelItem;
import jsc.kit.wheel.base.WheelView;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Timing.Adapter.TipTimeWeekAdapter;
import org.pelrinia.android.module.Timing.Model.TipTimeInfo;
import org.pelrinia.android.module.Timing.Model.TipTimeWeekInfo;

public class TipTimeDialog extends Dialog {
    private Activity context;
    private onSubmitListener mOnSubmitListener;
    /**
     * Selected day keys, each stored as both key and value; the keys "0" to "6" are single digits,
     * so the TreeMap's string order matches numeric order.
     */
    private TreeMap<String,String> weekSelector;
    /**
     * Base number for the submitted entry; submit pre-increments it, so a dialog built with 3
     * reports 4.
     */
    private int index;
    /**
     * The hour and minute item arrays are kept as fields so the submit handler can read the text
     * at each wheel's selected index.
     */
    private IWheel[] hourItems;
    private IWheel[] minuteItems;

    public interface onSubmitListener {
        void onSubmitClick(TipTimeInfo tipTimeInfo);
    }

    public TipTimeDialog(Activity context,int index) {
        super(context);
        this.context = context;
        this.index = index;
        setContentView(R.layout.dialog_tip_time);
        weekSelector = new TreeMap<>();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RelativeLayout sureTipTimeLay = (RelativeLayout) findViewById(R.id.sure_tip_time_lay);
        WheelView wheelViewHour = (WheelView) findViewById(R.id.wheel_view_hour);
        WheelView wheelViewMinute = (WheelView) findViewById(R.id.wheel_view_minute);
        List<TipTimeWeekInfo> list = new ArrayList<>();
        list.add(new TipTimeWeekInfo("周一", true));
        list.add(new TipTimeWeekInfo("周二", true));
        list.add(new TipTimeWeekInfo("周三", true));
        list.add(new TipTimeWeekInfo("周四", true));
        list.add(new TipTimeWeekInfo("周五", true));
        list.add(new TipTimeWeekInfo("周六", true));
        list.add(new TipTimeWeekInfo("周日", true));
        //默认全选
        for(int i=0;i<list.size();i++){
            // Starts with all seven keys "0" to "6" present, matching the seven entries created as
            // selected.
            weekSelector.put(i+"",i+"");
        }
        TipTimeWeekAdapter tipTimeWeekAdapter = new TipTimeWeekAdapter(context, list);
        recyclerView.setAdapter(tipTimeWeekAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        tipTimeWeekAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int itemPosition) {
                // Refuses to clear the last remaining day: if the tapped entry is selected and
                // only one key is left, a toast is shown and nothing changes, so at least one day
                // stays selected.
                if(list.get(itemPosition+1).isSelector()&&weekSelector.size()==1){
                    ToastView.toast(context,"至少选择一天");
                    return;
                }
                // The entry flipped is the one at list index itemPosition+1, not itemPosition.
                if(list.get(itemPosition+1).isSelector()){
                    list.get(itemPosition+1).setSelector(false);
                }else{
                    list.get(itemPosition+1).setSelector(true);
                }
                // Updates the key for the flipped entry: list index i maps to key i+1, except the
                // last index, which maps to "0". For example, index 0 maps to "1" and index 6 maps
                // to "0".
                for(int i=0;i<list.size();i++){
                    if(itemPosition+1==i){
                        if(!list.get(i).isSelector()){
                            if(i==list.size()-1){
                                weekSelector.remove("0");
                            }else{
                                weekSelector.remove((i+1)+"");
                            }
                        }else{
                            if(i==list.size()-1){
                                weekSelector.put("0","0");
                            }else{
                                weekSelector.put((i+1)+"",(i+1)+"");
                            }
                        }
                        break;
                    }
                }
                tipTimeWeekAdapter.notifyDataSetChanged();
            }
        });

        //设置小时选择器
        hourItems = new IWheel[24];
        for (int i=0;i<hourItems.length;i++){
            hourItems[i] = new WheelItem(String.valueOf(i));
        }
        wheelViewHour.setItems(hourItems);
        //设置分钟选择器
        minuteItems = new IWheel[60];
        for(int i=0;i<minuteItems.length;i++){
            // Minutes get a leading zero below 10, so 5 shows as "05"; hours above are left
            // unpadded.
            if(i<10){
                minuteItems[i] = new WheelItem(String.valueOf("0"+i));
            }else{
                minuteItems[i] = new WheelItem(String.valueOf(i));
            }
        }
        wheelViewMinute.setItems(minuteItems);
        sureTipTimeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the tap does nothing and the dialog stays open.
                if (mOnSubmitListener != null) {
                    TipTimeInfo tipTimeInfo = new TipTimeInfo();
                    // Joins the wheel texts as hour:minute, so hour 7 and minute 5 give "7:05".
                    tipTimeInfo.setTime(hourItems[wheelViewHour.getSelectedIndex()].getShowText()+":"+minuteItems[wheelViewMinute.getSelectedIndex()].getShowText());
                    // Builds a comma-separated list from the values in key order, with no trailing
                    // comma. With only list indexes 0 and 6 selected, the keys are "1" and "0" and
                    // the result is "0,1".
                    Object[] weekList =  weekSelector.values().toArray();
                    StringBuilder weekstr = new StringBuilder();
                    for(int i = 0; i < weekList.length; i++){
                        if(i!=weekList.length-1){
                            weekstr.append(weekList[i]+",");
                        }else{
                            weekstr.append(weekList[i]);
                        }
                    }
                    tipTimeInfo.setWeek(weekstr.toString());
                    tipTimeInfo.setIndex(++TipTimeDialog.this.index);
                    mOnSubmitListener.onSubmitClick(tipTimeInfo);
                    dismiss();
                }
            }
        });
    }

    public void showDialog(){
        // Asks for READ_CALENDAR and WRITE_CALENDAR together; the window is styled and shown only
        // when all is true, so a partial grant leaves the dialog hidden.
        XXPermissions.with(context)
                .permission(Manifest.permission.READ_CALENDAR)
                .permission(Manifest.permission.WRITE_CALENDAR)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Window window = getWindow();
                            window.setWindowAnimations(R.style.submit_style_dialog);
                            window.setBackgroundDrawableResource(R.color.transparency);
                            WindowManager.LayoutParams lp = window.getAttributes();
                            context.getWindowManager().getDefaultDisplay();
                            // Pins the dialog to the bottom edge at full width, with a transparent
                            // window background and the submit_style_dialog animation.
                            lp.gravity = Gravity.BOTTOM;
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            window.setAttributes(lp);
                            show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When permissions are permanently denied, opens the system permission
                        // settings screen through XXPermissions; an ordinary denial shows nothing.
                        if(never){
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                    }
                });
    }

    public void setOnSubmitClickListener(onSubmitListener onSubmitClickListener) {
        this.mOnSubmitListener = onSubmitClickListener;
    }
}
