/*
 * Builds a popup card for one user in a timing room. The constructor inflates the layout, has
 * ButterKnife fill the @BindView fields, and then writes the passed-in profile values and the
 * TimeRoomUser statistics into those views. Study time is capped at the session length and shown
 * as hh:mm:ss. Daily and total study minutes are split into hour and minute labels, and large
 * numbers are shortened by div into tenths of ten thousand followed by W. showAtLocation and
 * dismiss dim and restore the host activity's window, and the three buttons open a profile, a chat
 * or follow action, or a report screen.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.pelrinia.android.module.Room.Activity.ReportActivity;
import org.pelrinia.android.module.Timing.Model.TimeRoomUser;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;

public class TimingRoomUserPopWindows extends PopupWindow {
    @BindView(R.id.timing_room_user_renzheng)
    ImageView timingRoomUserRenzheng;
    @BindView(R.id.timing_room_user_test_tv)
    TextView timingRoomUserTestTv;

    private View mMenuView;
    /**
     * The host activity; showAtLocation and dismiss change its window's alpha, and onViewClicked
     * uses it to start the profile, chat and report screens.
     */
    private Activity context;
    @BindView(R.id.timing_room_user_report)
    LinearLayout timingRoomUserReport;
    @BindView(R.id.timing_room_user_avatar)
    CircleImageView timingRoomUserAvatar;
    @BindView(R.id.timing_room_user_nickname)
    TextView timingRoomUserNickname;
    @BindView(R.id.timing_room_user_garden)
    TextView timingRoomUserGarden;
    @BindView(R.id.timing_room_user_line)
    View timingRoomUserLine;
    @BindView(R.id.timing_room_user_study_title)
    TextView timingRoomUserStudyTitle;
    @BindView(R.id.timing_room_user_time)
    TextView timingRoomUserTime;
    @BindView(R.id.timing_room_user_target)
    TextView timingRoomUserTarget;
    @BindView(R.id.timing_room_user_study_lay)
    LinearLayout timingRoomUserStudyLay;
    @BindView(R.id.timing_room_user_num_title)
    TextView timingRoomUserNumTitle;
    @BindView(R.id.timing_room_user_today_num)
    TextView timingRoomUserTodayNum;
    @BindView(R.id.timing_room_user_today_hour)
    TextView timingRoomUserTodayHour;
    @BindView(R.id.timing_room_user_today_minute)
    TextView timingRoomUserTodayMinute;
    @BindView(R.id.timing_room_user_sum_num)
    TextView timingRoomUserSumNum;
    @BindView(R.id.timing_room_user_sum_hour)
    TextView timingRoomUserSumHour;
    @BindView(R.id.timing_room_user_sum_hour_unit)
    TextView timingRoomUserSumHourUnit;
    @BindView(R.id.timing_room_user_sum_minute)
    TextView timingRoomUserSumMinute;
    @BindView(R.id.timing_room_user_sum_minute_unit)
    TextView timingRoomUserSumMinuteUnit;
    @BindView(R.id.timing_room_user_num_lay)
    LinearLayout timingRoomUserNumLay;
    @BindView(R.id.timing_room_user_look)
    TextView timingRoomUserLook;
    @BindView(R.id.timing_room_user_attention)
    TextView timingRoomUserAttention;
    @BindView(R.id.lay)
    RelativeLayout lay;

    /**
     * Server response for this user. onViewClicked and setAttention both read and change its
     * attention status, so the button label and the click action stay in step.
     */
    private TimeRoomUser data;
    /**
     * These are kept only for onViewClicked, which passes them on to the chat, profile or report
     * screens.
     */
    private String im_id;
    private int uid;
    private String nickName;
    private String avater;

    public TimingRoomUserPopWindows(Activity context, TimeRoomUser data,
                                    String nickName, String avater, int identityType, String gardenName,
                                    int studiedSeconds,
                                    int uid, String im_id) {
        // data.getResult() and its timing info must be non-null, since they are read directly
        // throughout the constructor.
        super(context);
        LayoutInflater mLayoutInflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mLayoutInflater.inflate(R.layout.pop_timing_room_user, null);

        // Fills every @BindView field from mMenuView through the matching _ViewBinding class and
        // wires the click handler; everything below writes to those fields, so this call must come
        // first.
        ButterKnife.bind(this, mMenuView);

        setContentView(mMenuView);


        this.context = context;
        this.uid = uid;
        this.data = data;
        this.im_id = im_id;
        this.nickName = nickName;
        this.avater = avater;


        // Status 1 shows the '打招呼' label, which onViewClicked treats as opening a chat; any other
        // value shows '关注' and hands the tap to the listener.
        if (data.getResult().getAttention_status() == 1){
            timingRoomUserAttention.setText("打招呼");
        }else {
            timingRoomUserAttention.setText("关注");
        }

        GlideApp.with(context).load(avater).into(timingRoomUserAvatar);

        timingRoomUserNickname.setText(nickName);

        //格式化时间
        int _studiedSeconds = studiedSeconds;
        // Session length in seconds from the timing info's start and end times. The studied time
        // is capped at it, so elapsed time never exceeds the whole: start 1000 and end 8200 give
        // 7200, and studied 9000 becomes 7200.
        int _totalSeconds = (int) (data.getResult().getTiming_info().getEnd_time() - data.getResult().getTiming_info().getStart_time());
        if (_studiedSeconds >= _totalSeconds) {
            _studiedSeconds = _totalSeconds;
        }
        // Splits seconds into hours, minutes and seconds. The "00" pattern pads to two digits but
        // does not cut longer hours: 3725 gives 01, 02 and 05, and with a total of 7200 the label
        // reads 01:02:05 / 02:00:00.
        int _studiedSecondsAfterHour = _studiedSeconds % 3600;
        String hour = new DecimalFormat("00").format(_studiedSeconds / 3600);
        String minute = new DecimalFormat("00").format(_studiedSecondsAfterHour / 60);
        String second = new DecimalFormat("00").format(_studiedSeconds % 60);

        int _totalSecondAfterHour = _totalSeconds % 3600;
        String totalhour = new DecimalFormat("00").format(_totalSeconds / 3600);
        String totalminute = new DecimalFormat("00").format(_totalSecondAfterHour / 60);
        String totalsecond = new DecimalFormat("00").format(_totalSeconds % 60);

        // TextUtils.isEmpty is true for null as well as "", so both show '未关联' in place of an exam
        // name.
        if (TextUtils.isEmpty(data.getResult().getTiming_info().getExamination_name())){
            timingRoomUserTestTv.setText("未关联");
        }else {
            timingRoomUserTestTv.setText(data.getResult().getTiming_info().getExamination_name());
        }

        timingRoomUserTime.setText(hour + ":" + minute + ":" + second + " / " + totalhour + ":" + totalminute + ":" + totalsecond);


        timingRoomUserTarget.setText(data.getResult().getTiming_info().getName());

        // identityType 5, 6, 7 and 8 each show their own badge drawable; 0 and every other value
        // hide the badge.
        if (identityType == 0) {
            timingRoomUserRenzheng.setVisibility(View.GONE);
        } else if (identityType == 5) {
            timingRoomUserRenzheng.setVisibility(View.VISIBLE);
            timingRoomUserRenzheng.setImageResource(R.drawable.renzheng_identity_icon);
        } else if (identityType == 6) {
            timingRoomUserRenzheng.setVisibility(View.VISIBLE);
            timingRoomUserRenzheng.setImageResource(R.drawable.renzheng_study_icon);
        } else if (identityType == 7) {
            timingRoomUserRenzheng.setVisibility(View.VISIBLE);
            timingRoomUserRenzheng.setImageResource(R.drawable.renzheng_dav_icon);
        } else if (identityType == 8) {
            timingRoomUserRenzheng.setVisibility(View.VISIBLE);
            timingRoomUserRenzheng.setImageResource(R.drawable.renzheng_media_icon);
        } else {
            timingRoomUserRenzheng.setVisibility(View.GONE);
        }

        timingRoomUserGarden.setText(gardenName);

        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        timingRoomUserTodayNum.setText(data.getResult().getToday_timing() + "次");

        // Today's study amount is read as a double and truncated to whole minutes. The branches
        // below treat it as minutes, so todayTime * 60 is the value in seconds.
        Integer todayTime = Double.valueOf(data.getResult().getToday_study()).intValue();

        DecimalFormat decimalFormat1 = new DecimalFormat("0");
        if (todayTime > 0) {
            // At least 60 minutes: hours are todayTime * 60 / 3600. From 1000 hours on only the
            // hour label shows, and above 9999 it is shortened by div, so 12345 hours becomes
            // 1.2W小时. Below 1000 hours the minute label appears only when minutes remain: 135
            // gives 2小时 and 15分钟, while 120 gives just 2小时.
            if ((todayTime * 60) >= 3600) {
                timingRoomUserTodayHour.setVisibility(View.VISIBLE);
                timingRoomUserTodayMinute.setVisibility(View.GONE);
                if (Integer.parseInt(decimalFormat1.format(todayTime * 60 / 3600)) > 999) {
                    if (Integer.parseInt(decimalFormat1.format(todayTime * 60 / 3600)) > 9999) {
                        timingRoomUserTodayHour.setText(div(Integer.parseInt(decimalFormat1.format(todayTime * 60 / 3600)), 10000) + "W小时");
                    } else {
                        timingRoomUserTodayHour.setText(decimalFormat1.format(todayTime * 60 / 3600) + "小时");
                    }
                } else if (new DecimalFormat("0").format((todayTime * 60 % 3600) / 60).equals("0")) {
                    timingRoomUserTodayHour.setVisibility(View.VISIBLE);
                    timingRoomUserTodayMinute.setVisibility(View.GONE);
                    timingRoomUserTodayHour.setText(decimalFormat1.format(todayTime * 60 / 3600) + "小时");
                } else {
                    timingRoomUserTodayHour.setVisibility(View.VISIBLE);
                    timingRoomUserTodayMinute.setVisibility(View.VISIBLE);
                    timingRoomUserTodayHour.setText(decimalFormat1.format(todayTime * 60 / 3600) + "小时");
                    timingRoomUserTodayMinute.setText(new DecimalFormat("0").format((todayTime * 60 % 3600) / 60) + "分钟");
                }
            } else {
                //不足1小时，只显示分钟
                timingRoomUserTodayHour.setVisibility(View.GONE);
                timingRoomUserTodayMinute.setVisibility(View.VISIBLE);
                // Under an hour the amount is shown as minutes; multiplying by 60 and then
                // dividing by 60 leaves todayTime unchanged, so 45 shows 45分钟.
                timingRoomUserTodayMinute.setText(new DecimalFormat("0").format(todayTime * 60 / 60) + "分钟");
            }
        } else {
            // Zero or negative amounts show 0分钟 with the hour label hidden.
            timingRoomUserTodayHour.setVisibility(View.GONE);
            timingRoomUserTodayMinute.setVisibility(View.VISIBLE);
            timingRoomUserTodayMinute.setText("0" + "分钟");
        }
        // Counts above 9999 are shown in units of ten thousand, truncated to one decimal: 12345
        // gives 1.2W次, 10000 gives 1W次.
        if (data.getResult().getTotal_timing() > 9999) {
            timingRoomUserSumNum.setText(div(data.getResult().getTotal_timing(), 10000) + "W次");
        } else {
            timingRoomUserSumNum.setText(data.getResult().getTotal_timing() + "次");
        }
        // The total study amount is truncated to int before setTimeStr lays it out in the sum
        // views.
        setTimeStr((int) data.getResult().getTotal_study());


        // 获取屏幕的高宽
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // 设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Replaces the MATCH_PARENT height set above, so the popup takes 60% of the screen height:
        // 1152 pixels on a screen 1920 pixels high. The width stays full screen.
        setHeight((int) (dm.heightPixels * 0.6));
        // A focusable popup takes input focus, so the back key dismisses it.
        setFocusable(true);
        setAnimationStyle(R.style.pop_Animation);
    }

    /**
     * Same hour and minute split as today's study time in the constructor, but for the total, with
     * numbers and unit labels in separate views. It also returns the value as one string: 135
     * gives 2小时15分钟, 120 gives 2小时, 45 gives 45分钟, and 0 or less gives 0分钟.
     */
    public String setTimeStr(int totaltimes) {
        DecimalFormat decimalFormat1 = new DecimalFormat("0");
        if (totaltimes > 0) {
            if ((totaltimes * 60) >= 3600) {
                // From 1000 hours on, the minute number and unit are hidden. This branch does not
                // touch the hour views' visibility, so they keep their layout state.
                if (Integer.parseInt(decimalFormat1.format(totaltimes * 60 / 3600)) > 999) {
                    timingRoomUserSumMinute.setVisibility(View.GONE);
                    timingRoomUserSumMinuteUnit.setVisibility(View.GONE);
                    if (Integer.parseInt(decimalFormat1.format(totaltimes * 60 / 3600)) > 9999) {
                        timingRoomUserSumHour.setText(div(Integer.parseInt(decimalFormat1.format(totaltimes * 60 / 3600)), 10000) + "W");
                        return div(Integer.parseInt(decimalFormat1.format(totaltimes * 60 / 3600)), 10000) + "W";
                    } else {
                        timingRoomUserSumHour.setText(decimalFormat1.format(totaltimes * 60 / 3600) + "");
                        return decimalFormat1.format(totaltimes * 60 / 3600) + "小时";
                    }
                } else if (new DecimalFormat("0").format((totaltimes * 60 % 3600) / 60).equals("0")) {
                    timingRoomUserSumMinute.setVisibility(View.GONE);
                    timingRoomUserSumMinuteUnit.setVisibility(View.GONE);
                    timingRoomUserSumHourUnit.setVisibility(View.VISIBLE);
                    timingRoomUserSumHour.setVisibility(View.VISIBLE);
                    timingRoomUserSumHour.setText(decimalFormat1.format(totaltimes * 60 / 3600) + "");
                    return decimalFormat1.format(totaltimes * 60 / 3600) + "小时";
                } else {
                    timingRoomUserSumMinute.setVisibility(View.VISIBLE);
                    timingRoomUserSumMinuteUnit.setVisibility(View.VISIBLE);
                    timingRoomUserSumHourUnit.setVisibility(View.VISIBLE);
                    timingRoomUserSumHour.setVisibility(View.VISIBLE);
                    timingRoomUserSumHour.setText(decimalFormat1.format(totaltimes * 60 / 3600) + "");
                    timingRoomUserSumMinute.setText(new DecimalFormat("0").format((totaltimes * 60 % 3600) / 60) + "");
                    return decimalFormat1.format(totaltimes * 60 / 3600) + "小时" + new DecimalFormat("0").format((totaltimes * 60 % 3600) / 60) + "分钟";
                }
            } else {
                timingRoomUserSumMinute.setVisibility(View.VISIBLE);
                timingRoomUserSumMinuteUnit.setVisibility(View.VISIBLE);
                timingRoomUserSumHourUnit.setVisibility(View.GONE);
                timingRoomUserSumHour.setVisibility(View.GONE);
                timingRoomUserSumMinute.setText(new DecimalFormat("0").format(totaltimes * 60 / 60) + "");
                return new DecimalFormat("0").format(totaltimes * 60 / 60) + "分钟";
            }
        } else {
            timingRoomUserSumMinute.setVisibility(View.VISIBLE);
            timingRoomUserSumMinuteUnit.setVisibility(View.VISIBLE);
            timingRoomUserSumHourUnit.setVisibility(View.GONE);
            timingRoomUserSumHour.setVisibility(View.GONE);
            timingRoomUserSumMinute.setText("0");
            return "0分钟";
        }
    }

    /**
     * @param v1 被除数
     * @param v2 除数
     * @return java.lang.String
     * @description : 除法运算，保留一位小数
     */
    public static String div(double v1, double v2) {
        // Both values go through Double.toString, so BigDecimal gets the short decimal form of
        // each double rather than its full binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        // ROUND_DOWN truncates toward zero at one decimal place, so 19999 / 10000 gives 1.9, not
        // 2.0.
        int RM = BigDecimal.ROUND_DOWN;
        double b = b1.divide(b2, 1, RM).doubleValue();
        boolean isSpecialNum = false;
        // Results of exactly 1, 10, 100 or 1000 are printed without the ".0". Any other whole
        // result keeps it, so 10000 / 10000 gives "1" but 20000 / 10000 gives "2.0".
        if (b == 1 || b == 10 || b == 100 || b == 1000) {
            isSpecialNum = true;
        }
        if (isSpecialNum) {
            return "" + Double.valueOf(b).intValue();
        } else {
            return "" + b;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Lowers the host window's alpha to 0.55 before showing, which dims the activity behind
        // the popup; dismiss sets it back to 1.0.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.55f;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(params);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Restores full opacity of the host window on every call to dismiss, before the popup
        // itself is closed.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1.0f;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(params);
        super.dismiss();
    }

    @OnClick({R.id.timing_room_user_look, R.id.timing_room_user_attention, R.id.timing_room_user_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.timing_room_user_look:
                // Opens the profile screen, passing 2 and this user's uid as a string.
                PersonalCenterActivity.show(context, 2, uid + "");
                break;
            case R.id.timing_room_user_attention:
                // Reads the current status, so after setAttention(1) the same button opens the
                // chat instead of calling the listener. The listener must be set before this
                // button can be tapped while the status is not 1.
                if (data.getResult().getAttention_status() == 1){
                    ChatActivity.navToChat(context, im_id, 1, nickName, avater, 0, uid);
                }else {
                    onAtteionListener.onAttention();
                }
                break;
            case R.id.timing_room_user_report:
                // Passes the signed-in account's uid first, then "2", this user's uid, and empty
                // strings for the rest.
                ReportActivity.show(context, AccountManager.getInstance(context).getAccount().getUid()+"", "2", "" + uid, "", "", "", "", "", "");
                break;
        }
    }


    /**
     * Stores the new status in data and relabels the button by the same rule as the constructor,
     * so the label and onViewClicked agree.
     */
    public void setAttention(int status){
        data.getResult().setAttention_status(status);
        if (data.getResult().getAttention_status() == 1){
            timingRoomUserAttention.setText("打招呼");
        }else {
            timingRoomUserAttention.setText("关注");
        }
    }

    /**
     * Called from onViewClicked when the attention button is tapped while the status is not 1; set
     * it through setOnAttentionListener.
     */
    private onAtteionListener onAtteionListener;

    public void setOnAttentionListener(TimingRoomUserPopWindows.onAtteionListener onAtteionListener) {
        this.onAtteionListener = onAtteionListener;
    }

    public interface onAtteionListener{
        void onAttention();
    }
}
