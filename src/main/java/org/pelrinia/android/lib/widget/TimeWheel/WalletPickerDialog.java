/*
 * Shows a year-and-month picker dialog built from two non-cyclic wheels and reports the chosen
 * pair as strings to an OnTimePickListener. onCreate runs init, which seeds the selection from
 * today unless setTime ran first, fills the year list from MIN_YEAR to MAX_YEAR and the month list
 * with "01" to "12", attaches adapters and listeners, then applies the preset strings given to the
 * constructor. The change listeners keep the selection from going past the current month: in the
 * current year, a later month either moves the month wheel back to this month or moves the year
 * wheel down one item. selectYear and selectMonth are the shared state that the listeners update
 * and the sure button sends.
 */
package org.pelrinia.android.lib.widget.TimeWheel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.TimeWheel.adapters.AbstractWheelTextAdapter;
import org.pelrinia.android.lib.widget.TimeWheel.views.OnWheelChangedListener;
import org.pelrinia.android.lib.widget.TimeWheel.views.OnWheelScrollListener;
import org.pelrinia.android.lib.widget.TimeWheel.views.WheelView;

/**
 * 时间选择器
 *
 */
public class WalletPickerDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Values for setDialogMode; only DIALOG_MODE_BOTTOM changes anything, and any other value
     * keeps the centered layout from the constructor.
     */
    public static final int DIALOG_MODE_CENTER = 0;
    public static final int DIALOG_MODE_BOTTOM = 1;

    /**
     * Container that init fills with the year wheel and then the month wheel, in that order.
     */
    private ViewGroup VDialogPicker;
    /**
     * Outer area of the dialog; a tap on it dismisses the dialog.
     */
    private View vDialog;
    /**
     * Inner body of the dialog; it gets a click listener only so that onClick can swallow taps on
     * it without dismissing.
     */
    private View vDialogChild;
    private TextView tvTitle;
    private TextView btnSure;
    private TextView btnCancel;

    /**
     * 年
     **/
    private WheelView wvYear;
    /**
     * 月
     **/
    private WheelView wvMonth;
    /**
     * Adapters are rebuilt when a preset matches, so the listeners read the fields at call time
     * rather than holding on to the first adapter.
     */
    private CalendarTextAdapter mYearAdapter;
    private CalendarTextAdapter mMonthAdapter;
    /**
     * 最小年份限制
     **/
    private int MIN_YEAR = 2020;
    /**
     * 最大年份限制
     **/
    private int MAX_YEAR = 2050;
    /**
     * 年
     **/
    private ArrayList<String> arry_year = new ArrayList<String>();
    /**
     * 月
     **/
    private ArrayList<String> arry_month = new ArrayList<String>();
    /**
     * 月份数
     **/
    private int month = 12;
    private int year;
    /**
     * 默认值
     **/
    private int currentYear = 0;
    private int currentMonth = 0;

    /**
     * Text sizes for the selected item and for every other visible item, applied by
     * setTextviewSize and passed to each adapter.
     */
    private int maxTextSize = 24;
    private int minTextSize = 14;
    /**
     * Set by setTime; when true, init skips initTime so that values set before the dialog is shown
     * are kept.
     */
    private boolean issetdata = false;

    private String strTitle = "选择时间";

    /**
     * Values sent to the listener; selectMonth is the unpadded number from setTime (e.g. "5")
     * until the month wheel changes or a preset matches, after which it is the two-digit item
     * text.
     */
    private String selectYear;
    private String selectMonth;
    private OnTimePickListener onTimePickListener;
    private Context context;
    /**
     * Presets from the constructor; they must equal a list item exactly, so a month needs its
     * leading zero, as in "05".
     */
    private String selectYearStr;
    private String selectMonthStr;

    public WalletPickerDialog(Context context,String selectYearStr,String selectMonthStr) {
        super(context, R.layout.dialog_picker_center);
        this.context = context;
        this.selectYearStr = selectYearStr;
        this.selectMonthStr = selectMonthStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    private void init() {
        VDialogPicker = (ViewGroup) findViewById(R.id.ly_dialog_picker);
        // One params object is shared by both wheels; weight 1 on each splits the width equally,
        // so changing it later affects both.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.gravity = Gravity.CENTER_VERTICAL;

        wvYear = new WheelView(context);
        wvYear.setLayoutParams(params);
        wvYear.setCyclic(false);
        VDialogPicker.addView(wvYear);

        wvMonth = new WheelView(context);
        wvMonth.setLayoutParams(params);
        wvMonth.setCyclic(false);
        VDialogPicker.addView(wvMonth);

        vDialog = findViewById(R.id.ly_dialog);
        vDialogChild = findViewById(R.id.ly_dialog_child);
        tvTitle = findViewById(R.id.tv_dialog_title);
        btnSure = findViewById(R.id.btn_dialog_sure);
        btnCancel = findViewById(R.id.btn_dialog_cancel);


        tvTitle.setText(strTitle);

        vDialog.setOnClickListener(this);
        vDialogChild.setOnClickListener(this);
        btnSure.setOnClickListener(this);

        if (btnCancel != null)
            btnCancel.setOnClickListener(this);

        // Runs before initYear because setTime sets MAX_YEAR, which bounds the year list.
        if (!issetdata) {
            initTime();
        }

        // 设置"年"的显示数据
        initYear();
        mYearAdapter = new CalendarTextAdapter(context, arry_year, currentYear, maxTextSize, minTextSize);
        wvYear.setVisibleItems(5);// 设置显示行数

        wvYear.setViewAdapter(mYearAdapter);
        wvYear.setCurrentItem(currentYear);

        // 设置"月"的显示数据
        initMonth(month);
        mMonthAdapter = new CalendarTextAdapter(context, arry_month, currentMonth, maxTextSize, minTextSize);
        wvMonth.setVisibleItems(5);// 设置显示行数
        wvMonth.setViewAdapter(mMonthAdapter);
        wvMonth.setCurrentItem(currentMonth);

        // 添加change事件
        wvYear.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads the text at the wheel's current item instead of using newValue, then
                // enlarges that item and shrinks the rest.
                String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mYearAdapter);
                selectYear = currentText;

                Calendar calendar = Calendar.getInstance();
                final int nowYear = calendar.get(Calendar.YEAR);
                final int nowMonth = calendar.get(Calendar.MONTH) + 1;

                // Only acts when the newly chosen year is this year and the month already selected
                // is later than this month; parseInt makes "05" and "5" compare equal.
                if (!String.valueOf(nowYear).equals(currentText) || (Integer.parseInt(selectMonth) <= nowMonth)) {
                    return;
                }
                // 月份项带前导零，按数值比较
                for (int i = 0; i < arry_month.size(); i++) {
                    if (nowMonth == Integer.parseInt(arry_month.get(i))) {
                        currentMonth = i;
                        wvMonth.setCurrentItem(currentMonth);
                        selectMonth = (String) mMonthAdapter.getItemText(wvMonth.getCurrentItem());
                        break;
                    }
                }
            }
        });
        wvYear.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mYearAdapter);
            }
        });

        wvMonth.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mMonthAdapter);
                selectMonth = currentText;
                String years = selectYear;

                Calendar calendar = Calendar.getInstance();
                final int nowYear = calendar.get(Calendar.YEAR);
                final int nowMonth = calendar.get(Calendar.MONTH) + 1;

                // When a month after this month is picked in this year, the year wheel moves down
                // one item (to the previous year) instead of the month wheel changing.
                if (!years.equals(String.valueOf(nowYear)) || (Integer.parseInt(selectMonth) <= nowMonth)) {
                    return;
                }
                wvYear.setCurrentItem(wvYear.getCurrentItem() - 1);
                selectYear = (String) mYearAdapter.getItemText(wvYear.getCurrentItem());
            }
        });

        wvMonth.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {
                //设置字体大小
                String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mMonthAdapter);
            }
        });

        // Runs after the listeners are attached; a match rebuilds the adapter with that index as
        // its current item and moves the wheel there.
        if (!TextUtils.isEmpty(selectYearStr)) {
            for (int i = 0; i < arry_year.size(); i++) {
                if (selectYearStr.equals(arry_year.get(i))) {
                    selectYear = arry_year.get(i);
                    currentYear = i;
                    mYearAdapter = new CalendarTextAdapter(context, arry_year, i, maxTextSize, minTextSize);
                    wvYear.setVisibleItems(5);// 设置显示行数
                    wvYear.setViewAdapter(mYearAdapter);
                    wvYear.setCurrentItem(currentYear);
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(selectMonthStr)) {
            for (int i = 0; i < arry_month.size(); i++) {
                if (selectMonthStr.equals(arry_month.get(i))) {
                    selectMonth = arry_month.get(i);
                    currentMonth = i;
                    mMonthAdapter = new CalendarTextAdapter(context, arry_month, i, maxTextSize, minTextSize);
                    wvMonth.setVisibleItems(5);// 设置显示行数
                    wvMonth.setViewAdapter(mMonthAdapter);
                    wvMonth.setCurrentItem(currentMonth);
                    break;
                }
            }
        }
    }

    /**
     * Formats date with a new SimpleDateFormat on each call, using the default locale.
     */
    private String getTimeFormat(String format, Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * Returns null when datastr does not match format, after printing the stack trace.
     */
    private Date getDateFromString(String datastr, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = dateFormat.parse(datastr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * 设置年月日控件数据
     */
    public void initTime() {
        // Calendar.MONTH is zero-based, so 1 is added to get 1 through 12.
        Calendar calendar = Calendar.getInstance();
        int Y = calendar.get(Calendar.YEAR);
        int M = calendar.get(Calendar.MONTH) + 1;
        int D = calendar.get(Calendar.DAY_OF_MONTH);
        // Uses today both as the upper bound and as the initial selection.
        setTime(Y, M, D, getCurrYear(), getCurrMonth());
    }

    public void initYear() {
        Calendar c = Calendar.getInstance();
        // Starts on January 1 of MIN_YEAR and steps one year at a time through MAX_YEAR inclusive;
        // with MAX_YEAR 2024 this gives "2020" to "2024", and 2024 is at index 4.
        c.set(MIN_YEAR, 0, 1);
        while (c.get(Calendar.YEAR) <= MAX_YEAR) {
            int yearValue = c.get(Calendar.YEAR);
            arry_year.add(yearValue + "");
            c.add(Calendar.YEAR, 1);
        }
        // Searches for the real current year, not the year passed to setTime; if it is not in the
        // list, currentYear keeps its earlier value.
        for (int i = 0; i < arry_year.size(); i++) {
            if (arry_year.get(i).equals(getCurrYear() + "")) {
                currentYear = i;
                break;
            }
        }
    }

    /**
     * @param month_num
     */
    public void initMonth(int month_num) {
        // Clears first so that repeated calls do not append duplicate months.
        arry_month.clear();
        // i is incremented at the top of the body, so the items run from "01" through the value of
        // month_num, with a zero added below 10.
        for (int i = 0; i < month_num; ) {
            i++;
            if (i < 10) {
                arry_month.add("0" + i);
            } else {
                arry_month.add("" + i);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The sure button reports the selection and then reaches the dismiss below; the cancel
        // button only reaches that dismiss.
        if (view == btnSure) {
            if (onTimePickListener != null) {
                onTimePickListener.onClick(selectYear, selectMonth);
            }
        } else if (view != btnCancel) {
            // Taps on the inner body return early so that the dialog stays open.
            if (view == vDialogChild) {
                return;
            }
            dismiss();
        }

        dismiss();
    }

    public void setTimePickListener(OnTimePickListener onTimePickListener) {
        this.onTimePickListener = onTimePickListener;
    }

    public void setDialogMode(int mode) {
        if (mode == DIALOG_MODE_BOTTOM) {
            // Swaps in the bottom layout with a slide animation and bottom gravity.
            resetContent(R.layout.dialog_wallet_picker_bottom);
            setAnimation(R.style.AnimationBottomDialog);
            setGravity(Gravity.BOTTOM);
        }
    }

    public void setTitle(String title) {
        // Only stored; init copies it to the title view, so it takes effect only if called before
        // the dialog is created.
        strTitle = title;
    }

    @Override
    protected int dialogWidth() {
        // Returns the full screen width in pixels; mContext must be an Activity or the cast throws
        // ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 设置字体大小
     *
     * @param curritem
     * @param mAdapter
     */
    public void setTextviewSize(String curritem, CalendarTextAdapter mAdapter) {
        // Compares by text, so every visible view whose text equals curritem gets the large size.
        ArrayList<View> arrayList = mAdapter.getTestViews();
        int size = arrayList.size();
        TextView textvew;
        for (int i = 0; i < size; i++) {
            textvew = (TextView) arrayList.get(i);
            if (curritem.equals(textvew.getText().toString())) {
                textvew.setTextSize(maxTextSize);
            } else {
                textvew.setTextSize(minTextSize);
            }
        }
    }

    public int getCurrYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    public int getCurrMonth() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * 设置时间
     *
     * @param year      当前年份
     * @param month     当前月份
     * @param day       当前日
     * @param curr_year 荷载数据的当前年份
     * @param curr_mon  荷载数据的当前月份
     */
    public void setTime(int year, int month, int day, int curr_year, int curr_mon) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day);

        // Makes the given year the last item in the year list.
        MAX_YEAR = year;//最大范围时间

        this.selectYear = "" + curr_year;
        this.selectMonth = "" + curr_mon;

        issetdata = true;

        // This is a year value at this point; initYear later replaces it with the list index of
        // the real current year.
        currentYear = curr_year;
        // Turns the 1-based month into the index of its item in arry_month, e.g. 5 gives 4 for
        // "05".
        currentMonth = curr_mon - 1;//因为加载时从1月开始算起
    }

    public int setDate(Date date) {
        Calendar c = Calendar.getInstance();
        // Month 1 is February in Calendar, and the time of day stays as it was when the instance
        // was created; the result counts whole days from that moment plus 1, e.g. ten days later
        // gives 11.
        c.set(MIN_YEAR, 1, 1);
        long time2 = c.getTimeInMillis();
        c.setTime(date);
        long time1 = c.getTimeInMillis();
        long k = (time1 - time2) / (1000 * 60 * 60 * 24);
        // The long is turned into an int through its string form, which throws
        // NumberFormatException outside the int range.
        return Integer.parseInt(String.valueOf(k)) + 1;
    }

    /**
     * Receives the year and month strings held in selectYear and selectMonth when the sure button
     * is tapped.
     */
    public interface OnTimePickListener {
        void onClick(String selectedYear, String selectedMonth);
    }

    /**
     * 年月日
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        /**
         * Backing list shared with the dialog's fields, so changes to arry_year or arry_month show
         * through getItemsCount and getItemText.
         */
        ArrayList<String> list;

        protected CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            // Each item inflates item_birth_year and shows its text in the tempValue view;
            // currentItem and the two sizes go to the base adapter.
            super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Returns the list string at index, e.g. "05" for index 4 of the month list.
            return list.get(index) + "";
        }

        @Override
        protected void notifyDataChangedEvent() {
            super.notifyDataChangedEvent();
        }
    }
}
