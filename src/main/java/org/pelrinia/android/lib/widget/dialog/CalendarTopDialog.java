/*
 * Shows a check-in card for an exam countdown. It holds a three-digit day count, a title, sign
 * text, study statistics, the event time and today's date, plus the signed-in account's avatar and
 * nickname. ButterKnife binds the views at construction and sends clicks on save, share and the
 * image to onViewClicked. showDialog fills every view, keeps the id, title, time, week and bg
 * values for the image tap, and then shows the window. The static helpers turn timestamps in
 * seconds, and dates, into display strings.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.NoPaddingTextView;
import org.pelrinia.android.lib.widget.RoundedImageView;
import org.pelrinia.android.module.calendar.Activity.CalendarDetailsActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

public class CalendarTopDialog extends Dialog {

    @BindView(R.id.home_ad_dialog_title)
    TextView homeAdDialogTitle;
    @BindView(R.id.home_ad_dialog_ig)
    RoundedImageView homeAdDialogIg;
    @BindView(R.id.home_calendar_dialog_one)
    NoPaddingTextView homeCalendarDialogOne;
    @BindView(R.id.home_calendar_dialog_two)
    NoPaddingTextView homeCalendarDialogTwo;
    @BindView(R.id.home_calendar_dialog_three)
    NoPaddingTextView homeCalendarDialogThree;
    @BindView(R.id.top_calendar_save)
    ImageView topCalendarSave;
    @BindView(R.id.top_calendar_share)
    ImageView topCalendarShare;
    @BindView(R.id.home_calendar_dialog_avater)
    ImageView homeCalendarDialogAvater;
    @BindView(R.id.home_calendar_dialog_nickname)
    TextView homeCalendarDialogNickname;
    @BindView(R.id.home_calendar_dialog_sign)
    TextView homeCalendarDialogSign;
    @BindView(R.id.home_calendar_dialog_study)
    TextView homeCalendarDialogStudy;
    @BindView(R.id.home_calendar_dialog_today)
    TextView homeCalendarDialogToday;
    @BindView(R.id.home_calendar_dialog_time)
    TextView homeCalendarDialogTime;
    private Activity context;
    /**
     * type decides what the image tap does: 1 opens CalendarDetailsActivity, and any other value
     * reports code 3.
     */
    private int type;
    private ImageView closeIg;
    private CalendarTopDialog homeAdBean;
    private int time;
    private String title;
    private String week;
    private String bg;
    private String id;
    private String user_examination_id;

    public CalendarTopDialog(Activity context, int type) {
        super(context);
        setContentView(R.layout.dialog_calendar_top);
        // Binding has to come after setContentView, because the annotated fields are looked up in
        // the inflated layout.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        this.context = context;
        this.type = type;

    }

    /**
     * size is split across three digit views, and time is a timestamp in seconds.
     */
    public void showDialog(int size, String title, String id, String user_examination_id, int studyingCount, int checkedInCount, String sign, long time, String week, String bg) {
        // For three or more digits, 345 gives 3, 4, 5. With 1234, ss = 12, so the first view can
        // show more than one digit.
        if (size >= 100) {
            int ss = size / 100;
            int gg = size % 100;
            int bb = gg / 10;
            int cc = gg % 10;
            homeCalendarDialogOne.setText(ss + "");
            homeCalendarDialogTwo.setText(bb + "");
            homeCalendarDialogThree.setText(cc + "");
        } else if (size >= 10) {
            int ss = size / 100;
            int gg = size % 100;
            int bb = gg / 10;
            int cc = gg % 10;
            homeCalendarDialogOne.setText(ss + "");
            homeCalendarDialogTwo.setText(bb + "");
            homeCalendarDialogThree.setText(cc + "");
        } else if (size >= 0) {
            homeCalendarDialogOne.setText(0 + "");
            homeCalendarDialogTwo.setText(0 + "");
            homeCalendarDialogThree.setText(size + "");

        } else {
            homeCalendarDialogOne.setText(0 + "");
            homeCalendarDialogTwo.setText(0 + "");
            homeCalendarDialogThree.setText(0 + "");
        }
        homeCalendarDialogSign.setText(sign);
        homeCalendarDialogStudy.setText(studyingCount + "人正在备考   " + checkedInCount + "人今日已打卡");
        // time is turned into a string here and parsed back by Long.valueOf inside getStrTime.
        homeCalendarDialogTime.setText(getStrTime(time + "") + " 星期" + week);
        Date date = new Date(System.currentTimeMillis());
        // Current milliseconds are divided by 1000 because getTodayTime multiplies by 1000 again.
        // The sub-second part is lost, which does not change a month-and-day string.
        homeCalendarDialogToday.setText("今天是" + getTodayTime("" + System.currentTimeMillis() / 1000) + "星期" + getWeekOfDate(date));
        homeAdDialogTitle.setText(title);
        // The avatar and nickname come from AccountManager's current account, so an account must
        // exist when the dialog is shown.
        ImageLoader.getSingleton().displayCircleImage(context, AccountManager.getInstance(context).getAccount().getAvatar(), homeCalendarDialogAvater);
        homeCalendarDialogNickname.setText(AccountManager.getInstance(context).getAccount().getNickname());
        // Only the image tap reads these fields, and they are set before super.show(), so they are
        // ready before the card can be tapped.
        this.id = id;
        this.user_examination_id = user_examination_id;
        this.title = title;
        // Stored as an int; the image tap passes this value on to CalendarDetailsActivity.show.
        this.time = (int) time;
        this.week = week;
        this.bg = bg;
        Window window = getWindow();
        window.setWindowAnimations(R.style.ad_style_dialog);  //添加动画
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        super.show();
    }

    public static String getStrTime(String cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // 例如：cc_time=1291778220

        //如果是10位的时间戳需要*1000转换为13位才是毫秒。
        long time = Long.valueOf(cc_time);
        // The seconds value is turned into milliseconds for Date and formatted in the device's
        // default time zone as year/month/day with a 24-hour hour and minute. Long.valueOf throws
        // NumberFormatException on non-numeric text.
        String re_StrTime = sdf.format(new Date(time * 1000));
        return re_StrTime;
    }

    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays
        // from 日 at 0 to 六 at 6.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;

        return weekDays[w];
    }

    public static String getTodayTime(String cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        // 例如：cc_time=1291778220
        //如果是10位的时间戳需要*1000转换为13位才是毫秒。
        long time = Long.valueOf(cc_time);
        // Same seconds-to-milliseconds step as getStrTime, but only the month and day are printed.
        String re_StrTime = sdf.format(new Date(time * 1000));
        return re_StrTime;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private onSubmitListener mOnItemSubmitListener;

    public void setOnSubmitClickListener(onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }

    public interface onSubmitListener {
        void onSubmitClick(int type);
    }


    /**
     * Save and share call the listener directly, and so does the image tap when type is not 1, so
     * setOnSubmitClickListener must be called first.
     */
    @OnClick({R.id.top_calendar_save, R.id.top_calendar_share, R.id.home_ad_dialog_ig})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_calendar_save:
                // The codes are 0 for save, 1 for share and 3 for the image, and the dialog closes
                // after each one.
                mOnItemSubmitListener.onSubmitClick(0);
                dismiss();
                break;
            case R.id.top_calendar_share:
                mOnItemSubmitListener.onSubmitClick(1);
                dismiss();
                break;
            case R.id.home_ad_dialog_ig:
                if (type == 1) {//进入打卡详情界面
                    // Opens the details screen with the values kept by the most recent showDialog
                    // call.
                    CalendarDetailsActivity.show(context, id, user_examination_id, title, time, week, bg);
                } else {
                    mOnItemSubmitListener.onSubmitClick(3);
                }
                dismiss();
                break;
        }
    }


}
