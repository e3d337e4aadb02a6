/*
 * Builds its wheel layout in code the first time it is shown, then shows it as a full-width sheet
 * at the bottom of the screen. The year, month and day wheels start on today. A change on the year
 * or month wheel rebuilds the day list to match that month's length. In any mode other than 1 the
 * dialog also has hour and minute wheels. The confirm tap maps each wheel's index back through the
 * lists made in build, passes the values to the listener, then dismisses.
 */
package org.pelrinia.android.lib.widget.TimeWheel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.TimeWheel.adapters.AbstractWheelTextAdapter;
import org.pelrinia.android.lib.widget.TimeWheel.views.OnWheelChangedListener;
import org.pelrinia.android.lib.widget.TimeWheel.views.WheelView;

/**
 * Picks a date (dialog mode 1: year, month, day from today on) or a date and a time (other modes:
 * also hour and minute, handed back as two-digit strings) on wheels; the confirm button reports
 * the pick to the OnTimePickListener and closes the dialog.
 */
public class TimePickerDialog extends Dialog {
    private final Activity context;
    private int dialogMode;
    private OnTimePickListener timePickListener;
    /**
     * Created by build, so a null yearWheel means build has not run yet; hourWheel and minuteWheel
     * stay null in mode 1.
     */
    private WheelView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
    private List<String> years, months, days, hours, minutes;

    public interface OnTimePickListener {
        /**
         * month and day are 1-based; hour and minute are empty strings when the dialog has no time
         * wheels.
         */
        void onClick(int year, int month, int day, String hour, String minute);
    }

    public TimePickerDialog(Activity context) {
        super(context);
        this.context = context;
    }

    /**
     * Read only by build, so it must be set before the first show; later changes have no effect.
     */
    public void setDialogMode(int dialogMode) {
        this.dialogMode = dialogMode;
    }

    public void setTimePickListener(OnTimePickListener listener) {
        this.timePickListener = listener;
    }

    @Override
    public void show() {
        if (yearWheel == null) {
            build();
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Applied on every show: bottom of the screen, full width.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    private void build() {
        Calendar now = Calendar.getInstance();
        // Eleven years, from this year to ten years ahead.
        years = numbers(now.get(Calendar.YEAR), now.get(Calendar.YEAR) + 10, false);
        months = numbers(1, 12, false);
        hours = numbers(0, 23, true);
        minutes = numbers(0, 59, true);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout wheels = new LinearLayout(context);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // The index of the current year, which is 0 because the list starts at it.
        yearWheel = wheel(years, now.get(Calendar.YEAR) - Integer.parseInt(years.get(0)), wheels, weight);
        // Calendar.MONTH is 0-based, so it is already the index into the 1..12 list.
        monthWheel = wheel(months, now.get(Calendar.MONTH), wheels, weight);
        // Starts sized to the current month; updateDays replaces it when the year or month
        // changes.
        days = numbers(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), false);
        dayWheel = wheel(days, now.get(Calendar.DATE) - 1, wheels, weight);
        OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        // Added after the wheels are set to today, so those first setCurrentItem calls do not
        // trigger updateDays.
        yearWheel.addChangingListener(dayUpdater);
        monthWheel.addChangingListener(dayUpdater);
        if (dialogMode != 1) {
            hourWheel = wheel(hours, now.get(Calendar.HOUR_OF_DAY), wheels, weight);
            minuteWheel = wheel(minutes, now.get(Calendar.MINUTE), wheels, weight);
        }
        root.addView(wheels);
        TextView sure = new TextView(context);
        sure.setId(R.id.sure_tip_time_lay);
        sure.setText("确定");
        sure.setGravity(Gravity.CENTER);
        sure.setPadding(0, 24, 0, 24);
        sure.setTextColor(0xFFFFFFFF);
        sure.setBackgroundColor(0xFF3D7EFF);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePickListener != null) {
                    // Month and day are index plus 1; year, hour and minute are looked up in their
                    // lists.
                    timePickListener.onClick(Integer.parseInt(years.get(yearWheel.getCurrentItem())), monthWheel.getCurrentItem() + 1,
                            dayWheel.getCurrentItem() + 1, hourWheel == null ? "" : hours.get(hourWheel.getCurrentItem()),
                            minuteWheel == null ? "" : minutes.get(minuteWheel.getCurrentItem()));
                }
                dismiss();
            }
        });
        root.addView(sure);
        setContentView(root);
    }

    /**
     * Works out the number of days in the chosen year and month. Only when that differs from the
     * day list does it rebuild the list, keeping the chosen day if it still exists and otherwise
     * moving to the last day.
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // Cleared so that only the fields set next make up the date being measured.
        c.clear();
        c.set(Integer.parseInt(years.get(yearWheel.getCurrentItem())), monthWheel.getCurrentItem(), 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (max == days.size()) {
            return;
        }
        // Moving to a 28-day month while on day 31 (index 30) gives min(30, 27), which is day 28.
        int current = Math.min(dayWheel.getCurrentItem(), max - 1);
        days = numbers(1, max, false);
        dayWheel.setViewAdapter(new TextAdapter(context, days));
        dayWheel.setCurrentItem(current);
    }

    private WheelView wheel(final List<String> items, int current, LinearLayout parent, LinearLayout.LayoutParams params) {
        WheelView wheel = new WheelView(context);
        wheel.setViewAdapter(new TextAdapter(context, items));
        wheel.setCurrentItem(current);
        parent.addView(wheel, params);
        return wheel;
    }

    /**
     * Returns the inclusive range as strings; with twoDigits, values below 10 get a leading zero,
     * so 7 becomes "07".
     */
    private static List<String> numbers(int from, int to, boolean twoDigits) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(twoDigits && i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    private static class TextAdapter extends AbstractWheelTextAdapter {
        private final List<String> items;

        TextAdapter(Context context, List<String> items) {
            // Passes the item layout and text view ids, 0 as the adapter's current item, and text
            // sizes 18 and 14.
            super(context, R.layout.item_birth_year, R.id.tempValue, 0, 18, 14);
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index);
        }
    }
}
