/*
 * Shows a popup holding a DatePicker limited to dates from now onward, dims the host activity
 * while it is visible, and reports the choice through onSubmitListener. The constructor inflates
 * and binds the layout, sizes the popup from the screen height and starts the picker on today. The
 * picker's change listener updates year1, month and day. onClick reports cancel as status 0 with
 * empty strings, or confirm as status 1 with the year, a 1-based month and the day. It then calls
 * dismiss(), which restores the activity's opacity.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.pelrinia.android.R;

public class CrowdTaskBirthdayPopWindows extends PopupWindow {
    @BindView(R.id.datepicker)
    DatePicker datepicker;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    private Activity context;
    private onSubmitListener onSubmitListener;
    private View mMenuView;

    /**
     * month holds Calendar's 0-based value until the picker reports a change, and a 1-based value
     * after that. dateChanged records which form it is in, and onClick relies on it.
     */
    private int month, day;
    private String nameNick;
    private int index;
    private int year1;
    private boolean dateChanged = false;


    public CrowdTaskBirthdayPopWindows(Activity context, String nameNick, onSubmitListener onSubmitListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_crowd_date, null);
        // Binding must come before any use of datepicker, tvNo or tvOk, since those fields stay
        // null until ButterKnife.bind fills them from mMenuView.
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        this.nameNick = nameNick;
        this.onSubmitListener = onSubmitListener;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Height is a fraction of the screen height, multiplied before dividing so integer
        // division loses little. With heightPixels 1920, the three branches give 853, 685 and 724
        // pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (EducationSexPopWindows.isPad(context)) {
                setHeight(dm.heightPixels * 20 / 45);
            } else
                setHeight(dm.heightPixels * 20 / 56);
        } else {
            setHeight(dm.heightPixels * 20 / 53);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setAnimationStyle(R.style.pop_Animation);

        Calendar calendar = Calendar.getInstance();

        year1 = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so March is stored here as 2; DatePicker.init below expects
        // this same 0-based form.
        month = (calendar.get(Calendar.MONTH));
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // The earliest selectable moment is now, so past dates cannot be picked. The upper bound
        // is a fixed epoch-millisecond value.
        datepicker.setMinDate(System.currentTimeMillis());
        datepicker.setMaxDate(2524579200000L);
        datepicker.init(year1, month, day, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int years,
                                      int monthOfYear, int dayOfMonth) {
                dateChanged = true;
                year1 = years;
                // Converts to 1-based at once: picking April gives monthOfYear 3 and stores 4.
                month = monthOfYear + 1;
                day = dayOfMonth;
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the whole host activity window to 30% opacity before showing; dismiss() sets it
        // back to 1.0.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.3f;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(params);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1.0f;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(params);
        super.dismiss();
    }

    /**
     * Formats today as a two-digit month and day joined by a colon, for example "03:07" for 7
     * March, using the default locale.
     */
    public static String getCurrentDate() {//获取当前

        SimpleDateFormat sdf = new SimpleDateFormat("MM:dd");

        return sdf.format(new Date());
    }

    @OnClick({R.id.tv_no, R.id.tv_ok})
    public void onClick(View v) {

        // Both buttons call onSubmitListener before dismissing, so it must be non-null. tv_no
        // reports status 0 with empty strings.
        switch (v.getId()) {
            case R.id.tv_no:
                onSubmitListener.onSubmit(0, "", "", "");
                dismiss();
                break;
            case R.id.tv_ok:
                // If the picker never fired, month is still Calendar's 0-based value, so 1 is
                // added here. Opening in March and confirming reports "3", the same as choosing
                // March in the picker.
                if (dateChanged == true) {
                    onSubmitListener.onSubmit(1, year1 + "", month + "", day + "");
                } else {

                    onSubmitListener.onSubmit(1, year1 + "", (month + 1) + "", day + "");
                }
                dismiss();
                break;
        }


    }

    public interface onSubmitListener {
        /**
         * i is 0 for cancel and 1 for confirm. year, month and day are decimal strings with a
         * 1-based month, and all three are empty on cancel.
         */
        void onSubmit(int i, String year, String month, String day);
    }

}
