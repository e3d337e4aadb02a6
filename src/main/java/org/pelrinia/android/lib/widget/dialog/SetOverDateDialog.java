/*
 * Shows a month calendar in a bottom, full-width dialog and accepts only a day that is today or
 * later. The header text follows the month on screen, and the arrow layouts page the calendar back
 * and forward. A click on the calendar runs getCurrentDay, which checks the selected day against
 * local midnight. It then either shows a toast or hands the day to the submit listener and closes.
 * Call setOnSubmitClickListener before the user picks a day, because without a listener a valid
 * pick does nothing and the dialog stays open.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;

public class SetOverDateDialog extends Dialog {

    private CalendarView calendarView;
    private onSubmitListener mOnSubmitListener;
    private Activity context;

    public SetOverDateDialog(Activity context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_over_date);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.left_date_lay);
        RelativeLayout rightLayout = (RelativeLayout) findViewById(R.id.right_date_lay);
        TextView currentDateTv = (TextView) findViewById(R.id.current_date_tv);
        long timeMillis = System.currentTimeMillis();
        long millis = timeMillis / 1000;
        // The header starts at the current month in the year/month pattern, and the month listener
        // below keeps the same zero-padded form.
        currentDateTv.setText(new SimpleDateFormat("yyyy/MM").format(timeMillis));
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollToPre();
            }
        });
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollToNext();
            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Pads single-digit months so the header matches the initial format: month 3 gives
                // "03", while month 11 stays "11".
                currentDateTv.setText(year + "/" + (month < 10 ? "0" + month : month));
            }
        });
        calendarView.setOnClickListener(new CalendarView.onClickListener() {
            @Override
            public void onClick() {
                // Every click on the calendar validates the day and, if it is allowed, submits at
                // once; there is no separate confirm button.
                getCurrentDay();
            }
        });

    }

    /**
     * Turns the selected day into a year-month-day string with a zero-padded month and an unpadded
     * day. It parses that string in the default time zone to get the day's local midnight, then
     * compares whole seconds against one second before today's midnight.
     */
    public void getCurrentDay() {
        Calendar selectedCalendar = calendarView.getSelectedCalendar();
        int month = selectedCalendar.getMonth();
        String s = "" + month;
        if (month < 10) {
            s = "0" + s;
        }
        //当天凌晨时间戳
        long timeMillis = System.currentTimeMillis();
        long millis = timeMillis / 1000;
        // Takes local midnight of the current day in ms, then moves one second earlier so that
        // today itself passes the check below.
        java.util.Calendar startOfDay = java.util.Calendar.getInstance();
        startOfDay.setTimeInMillis(timeMillis);
        startOfDay.set(java.util.Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(java.util.Calendar.MINUTE, 0);
        startOfDay.set(java.util.Calendar.SECOND, 0);
        startOfDay.set(java.util.Calendar.MILLISECOND, 0);
        long today = startOfDay.getTimeInMillis() - 1000;
        long currentTime = 0L;
        try {
            currentTime = new SimpleDateFormat("yyyy-MM-dd").parse(selectedCalendar.getYear() + "-" + s + "-" + selectedCalendar.getDay()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: with today's midnight at S seconds, picking today tests S < S - 1, which is
        // false, so the day is accepted. Picking yesterday tests S - 86400 < S - 1, which is true,
        // so it is rejected.
        if (currentTime / 1000 < today / 1000) {
            ToastView.toast(context, "不能小于今天");
        } else {
            if (mOnSubmitListener != null) {
                // The listener gets the same string that was parsed, so month 3 day 5 gives
                // year-03-5. The dialog closes only after the listener returns.
                mOnSubmitListener.onSubmitClick(selectedCalendar.getYear() + "-" + s + "-" + selectedCalendar.getDay());
                dismiss();
            }
        }
    }

    /**
     * Docks the window at the bottom at full screen width with a transparent background, then
     * shows it.
     */
    public void showDialog() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = context.getWindowManager().getDefaultDisplay();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        show();
    }

    public void setOnSubmitClickListener(onSubmitListener onSubmitClickListener) {
        mOnSubmitListener = onSubmitClickListener;
    }

    public interface onSubmitListener {
        public void onSubmitClick(String datum);
    }
}
