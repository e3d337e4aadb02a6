/*
 * A bottom picker dialog offering durations in minutes, in 30-minute steps from 30 to 480. It
 * offers only the durations that still fit before 23:00 local time today. The list is built once
 * in the constructor from the clock at that moment, so a dialog created early and shown later
 * still offers the durations computed at creation. The sure button sends the current picker value
 * to the submit listener and closes; cancel only closes.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Other.Activity.PickView;

public class SetUpRoomTimeDialog extends Dialog {

    private Activity context;
    private onSubmitListener mOnItemSubmitListener;
    private int type;
    private String url;
    private String id;
    private String src;
    private PickView pickView;
    private String texts;

    public SetUpRoomTimeDialog(Activity context) {
        super(context);
        setContentView(R.layout.set_room_person_dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        pickView = (PickView) findViewById(R.id.pvPickView);
        TextView sureTv = (TextView) findViewById(R.id.tv_sexdialog_sure);
        TextView cancelTv = (TextView) findViewById(R.id.tv_sexdialog_cancel);
        ArrayList<String> disposableHospitalBeans = new ArrayList<>();

        // seconds left until 23:00 today
        int times = (getTimesmorning() + 82800) - (int) (System.currentTimeMillis() / 1000);
        // Each check is a separate if, not an else-if, so every threshold that is met adds its
        // entry and the list grows in ascending order. Example: at 20:10 there are 10200 seconds
        // left. That meets the thresholds 1800 through 9000 and gives 30, 60, 90, 120 and 150, but
        // not 180, which needs 10800. After 23:00, times is negative and no threshold is met.
        if (times >= 30 * 60) {
            disposableHospitalBeans.add("30");
        } if (times >= 60 * 60) {
            disposableHospitalBeans.add("60");
        }
        if (times >= 3600+1800) {
            disposableHospitalBeans.add("90"); }
        if (times >= 3600*2) {
            disposableHospitalBeans.add("120"); }
        if (times >= 3600*2+3600/2) {
            disposableHospitalBeans.add("150"); }
        if (times >= 3600*3) {
            disposableHospitalBeans.add("180"); }
        if (times >= 3600*3+3600/2) {
            disposableHospitalBeans.add("210"); }
        if (times >= 3600*4) {
            disposableHospitalBeans.add("240"); }
        if (times >= 3600*4+3600/2) {
            disposableHospitalBeans.add("270"); }
        if (times >= 3600*5) {
            disposableHospitalBeans.add("300"); }
        if (times >= 3600*5+3600/2) {
            disposableHospitalBeans.add("330"); }
        if (times >= 3600*6) {
            disposableHospitalBeans.add("360"); }
        if (times >= 3600*6+3600/2) {
            disposableHospitalBeans.add("390"); }
        if (times >= 3600*7) {
            disposableHospitalBeans.add("420"); }
        if (times >= 3600*7+3600/2) {
            disposableHospitalBeans.add("450"); }
        if (times >= 3600*8) {
            // At 15:00 or earlier, 8 hours or more remain and all sixteen entries are present; the
            // list never goes beyond 480.
            disposableHospitalBeans.add("480"); }


        // No null check here, so setOnSubmitClickListener must run before the user confirms.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemSubmitListener.onSubmitClick(texts);
                dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        pickView.setData(disposableHospitalBeans);
        // After 22:30, fewer than 1800 seconds remain and the list is empty. texts then stays
        // null, and confirming passes null to the listener.
        if (!disposableHospitalBeans.isEmpty()) {
            texts = disposableHospitalBeans.get(0);
        }

        pickView.setOnSelectListener(new PickView.onSelectListener() {
            @Override
            public void onSelect(String text, long id) {
                // texts starts at the first duration and follows the value the picker reports,
                // which is what the sure button sends.
                texts = text;
            }
        });
    }

    public void showDialog(String count) {
        Window window = getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();
        params.gravity = Gravity.BOTTOM;
        params.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(params);
        show();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnSubmitClickListener(onSubmitListener onSubmitClickListener) {
        mOnItemSubmitListener = onSubmitClickListener;
    }

    /**
     * 获取当天早上的时间戳（s)
     */
    public static int getTimesmorning() {
        // Starts from the current time in the default time zone and zeroes the hour, minute,
        // second and millisecond to get local midnight.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Divides down to whole seconds so the result can be compared with
        // System.currentTimeMillis() / 1000 in the constructor.
        return (int) (cal.getTimeInMillis() / 1000);
    }

    public interface onSubmitListener {
        public void onSubmitClick(String texts);
    }
}
