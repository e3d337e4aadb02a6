/*
 * Shows a sleep check-in popup that greets the signed-in user by nickname and shows bedtime,
 * wake-up time and optional HTML details from a SleepDetailsBean. Tapping the sleep or wake-up row
 * checks the current local time against a fixed window with isCurrentInTimeScope. Inside the
 * window, getPushSleep posts the check-in and, on success, opens PushSleepActivity; outside it, a
 * toast gives the allowed hours. Both rows close the popup either way, and showAtLocation and
 * dismiss dim and restore the host window.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.widget.CustomMovementMethod;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Main.Model.SleepDetailsBean;
import org.pelrinia.android.module.push.Activity.PushSleepActivity;
import org.pelrinia.android.module.push.Model.PushSleepResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CreateSleepPopWindows extends PopupWindow {
    private Activity context;
    private View mMenuView;
    @BindView(R.id.pop_create_sleep_time)
    TextView popCreateSleepTime;
    @BindView(R.id.pop_create_wakeup_time)
    TextView popCreateWakeupTime;
    @BindView(R.id.pop_create_sleep_lay)
    LinearLayout popCreateSleepLay;
    @BindView(R.id.pop_create_wakeup_lay)
    LinearLayout popCreateWakeupLay;
    @BindView(R.id.pop_create_sleep_cancel)
    LinearLayout popCreateSleepCancel;
    @BindView(R.id.pop_create_sleep_content)
    HtmlTextView popCreateSleepContent;
    @BindView(R.id.sleep_details_ll)
    LinearLayout sleepDetailsLl;
    @BindView(R.id.user_name)
    TextView userName;
    public interface  onsubmitListener{
        void onDownClick(int position);
    }
    /**
     * True when the masked screen layout size is large or bigger, so extra-large screens count
     * too.
     */
    public static boolean isPad(Context mContext) {
        return (mContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    public CreateSleepPopWindows(Activity context, SleepDetailsBean.ResultBean bean) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_create_sleep, null);
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (Build.VERSION.SDK_INT >= 26) {
            // Takes 95% of the screen height in pixels, truncated: a 2000-pixel display gives a
            // 1900-pixel popup.
            setHeight((int) ((displayMetrics.heightPixels) * 0.95));
        } else {
            setHeight((int) ((displayMetrics.heightPixels) * 0.95));
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
        // getEarly fills the wake-up time and getLate fills the bedtime; an empty or null value
        // keeps whatever the layout shows.
        if (!TextUtils.isEmpty(bean.getEarly())){
            popCreateWakeupTime.setText(bean.getEarly());

        }
        if (!TextUtils.isEmpty(bean.getLate())){
            popCreateSleepTime.setText(bean.getLate());
        }

        // HtmlHttpImageGetter loads the HTML's images into the text view, and CustomMovementMethod
        // handles taps on its links. With no text, the whole details block is hidden.
        if (!TextUtils.isEmpty(bean.getText())){
            popCreateSleepContent.setHtml(bean.getText(), new HtmlHttpImageGetter(popCreateSleepContent));
            popCreateSleepContent.setMovementMethod(CustomMovementMethod.getInstance());
        }else{
            sleepDetailsLl.setVisibility(View.GONE);
        }
        AccountManager accountManager = AccountManager.getInstance(context);
        String nickname = accountManager.getAccount().getNickname();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("亲爱的"+nickname+"您好：");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#5121FF"));
        // The greeting prefix is three characters, so the span covers exactly the nickname: a
        // 4-character nickname is colored from index 3 to 7, end excluded.
        builder.setSpan(redSpan, 3, 3+nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userName.setText(builder);
    }
    @OnClick({R.id.pop_create_sleep_cancel, R.id.pop_create_sleep_lay, R.id.pop_create_wakeup_lay})
    public void onClick(View view) {
        // The default branch sits in the middle but only catches unlisted ids; the cases after it
        // still match normally.
        switch (view.getId()) {
            case R.id.pop_create_sleep_cancel:
                dismiss();
                break;
            default:
                break;
            case R.id.pop_create_sleep_lay:
                // The window from 20:00 to 03:00 crosses midnight, so isCurrentInTimeScope takes
                // its cross-day branch; type "2" marks a bedtime check-in.
                if (isCurrentInTimeScope(20,0,3,0)){
                    getPushSleep("2");
                }else {
                    ToastView.toast(context,"入睡打卡时间在20:00-03:00");
                }

                // Dismiss runs whether or not the request was sent. The request callbacks use the
                // stored activity, not the popup's views, so they still work after the popup
                // closes.
                dismiss();
                break;

            case R.id.pop_create_wakeup_lay:
                // The window from 04:00 to 11:00 lies within one day; type "1" marks a wake-up
                // check-in.
                if (isCurrentInTimeScope(4,0,11,0)){
                    getPushSleep("1");
                }else {
                    ToastView.toast(context,"起床打卡时间在04:00-11:00");
                }

                dismiss();
                break;

        }
    }
    /**
     * Sends the account uid as a string and the check-in type, applying XApi's response
     * transformer and scheduler. On success it opens PushSleepActivity with the type, creation
     * time, punch-day count and daily quotation; on failure it shows the error message.
     */
    public void getPushSleep(String type) {
        Map<String, String> map = new HashMap<>();
        AccountManager accountManager = AccountManager.getInstance(context);
        map.put("uid", accountManager.getAccount().getUid() + "");
        map.put("type", type);
        Api.getService(context).getPushSleep(map)
                .compose(XApi.<PushSleepResult>getApiTransformer())
                .compose(XApi.<PushSleepResult>getScheduler())
                .subscribe(new ApiSubscriber<PushSleepResult>(context) {
                    @Override
                    public void onNext(PushSleepResult pushSleepResult) {

                        PushSleepActivity.show(CreateSleepPopWindows.this.context,type,pushSleepResult.getResult().getCreate_time()+"",pushSleepResult.getResult().getPunch_days()+"",pushSleepResult.getResult().getDaily_quotations());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ToastView.toast(CreateSleepPopWindows.this.context, error.getMessage());

                    }
                });
    }
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Uses alpha 0.31 here; dismiss restores it to 1, including for closes that PopupWindow
        // routes through dismiss.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        //设置程序显示的透明度
        //0.0-1.0 0为完全透明，1为完全不透明
        lp.alpha = 0.31f;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        //设置程序显示的透明度
        //0.0-1.0 0为完全透明，1为完全不透明
        lp.alpha = 1f;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }
    public interface onDisssListener {
        void onDownClick(int i);
    }
    /**
     * Compares Time fields, and both bounds keep the seconds copied from now, so the whole end
     * minute counts as inside. For 4:00 to 11:00, 11:00:40 is inside and 11:01:00 is outside.
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endtHour, int endMin) {
        boolean result = false;
        // 86,400,000 ms, which fits in int before it is widened to long.
        final long aDayInMillis = 1000 * 60 * 60 * 24;
        final long currentTimeMillis = System.currentTimeMillis();

        Time now = new Time();
        now.set(currentTimeMillis);

        Time startTime = new Time();
        startTime.set(currentTimeMillis);
        startTime.hour = beginHour;
        startTime.minute = beginMin;

        Time endTime = new Time();
        endTime.set(currentTimeMillis);
        endTime.hour = endtHour;
        endTime.minute = endMin;

        if (!startTime.before(endTime)) {
            // 跨天的特殊情况(比如22:00-8:00)
            startTime.set(startTime.toMillis(true) - aDayInMillis);
            // Moving the start back a day covers the part after midnight. At 01:00, yesterday
            // 20:00 <= now <= today 03:00 holds, so the result is true. At 23:30 it is false,
            // because now is past 03:00.
            result = !now.before(startTime) && !now.after(endTime); // startTime <= now <= endTime
            Time startTimeInThisDay = new Time();
            // Today's start covers the evening part. At 23:30 now is not before 20:00 today, so
            // the result becomes true. At 12:00 both checks fail and the result stays false.
            startTimeInThisDay.set(startTime.toMillis(true) + aDayInMillis);
            if (!now.before(startTimeInThisDay)) {
                result = true;
            }
        } else {
            // 普通情况(比如 8:00 - 14:00)
            result = !now.before(startTime) && !now.after(endTime); // startTime <= now <= endTime
        }
        return result;
    }



}
