package org.pelrinia.android.module.Room.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.PopupWindow;

import butterknife.BindView;
import com.wang.avi.AVLoadingIndicatorView;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.pop.TimeResultPopWindows;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.pelrinia.android.module.Timing.Model.TimeOverInfo;
import org.pelrinia.android.module.Timing.Model.TimeTopic;
import org.pelrinia.android.module.Timing.Model.WeekStudyResult;
import org.pelrinia.android.module.renzheng.Model.RenZhengReal;
import org.pelrinia.android.module.renzheng.Model.RenZhengStatus;
import org.pelrinia.android.module.renzheng.RenZhengFourActivity;
import org.pelrinia.android.module.renzheng.RenZhengOneActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.TimingManager;

/**
 * Builds the study result in a chain: getTopicData, then setTopicData, then the weekly data, then
 * setWeekData shows a popup whose dismissal closes this screen.
 */
public class RoomLiveActivity extends XActivity<RoomLivePresent> {

    private AccountManager accountManager;

    private String id;

    private String targetNmae;

    private String weekTime;

    private String dayTime;

    private int cradTime;

    private int start_time;

    private int end_time;

    private TimeResultPopWindows timeResultPopWindows;

    @BindView(R.id.leave_room_loading)
    AVLoadingIndicatorView leaveRoomLoading;

    public void setRealData(RenZhengReal realData) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        stringMap.put("product_id", "" + realData.getResult().getProduct_id());
        getP().getRenZhengStatus(context, stringMap, 9, realData);
    }

    public void setRenZhengStatus(RenZhengStatus renZhengStatus, int type, RenZhengReal realData) {
        if (renZhengStatus != null) {
            if (renZhengStatus.getResult().getAuthentication_id() != 0) {
                // Only success_status 2 opens a page here; any other status with a nonzero
                // authentication id does nothing.
                if (renZhengStatus.getResult().getSuccess_status() == 2) {
                    //根据审核类型和提醒状态进入对应的认证页面
                    if (renZhengStatus.getResult().getExamine_type() == 1) {
                        RenZhengOneActivity.show(context, realData.getResult().getProduct_id(), realData.getResult().getType(), realData.getResult().getProduct_price());
                    } else {
                        // Every nonzero notify_status is passed on as 1, so RenZhengFourActivity
                        // only sees 0 or 1.
                        if (renZhengStatus.getResult().getNotify_status() == 0) {
                            RenZhengFourActivity.show(context, realData.getResult().getProduct_id(), 0, realData.getResult().getProduct_price(), renZhengStatus.getResult().getAuthentication_id() + "");
                        } else {
                            RenZhengFourActivity.show(context, realData.getResult().getProduct_id(), 1, realData.getResult().getProduct_price(), renZhengStatus.getResult().getAuthentication_id() + "");
                        }
                    }
                }
            } else {
                RenZhengOneActivity.show(context, realData.getResult().getProduct_id(), realData.getResult().getType(), realData.getResult().getProduct_price());
            }
        } else {
            RenZhengOneActivity.show(context, realData.getResult().getProduct_id(), realData.getResult().getType(), realData.getResult().getProduct_price());
        }
    }

    @Override
    public RoomLivePresent newP() {
        return new RoomLivePresent();
    }

    public void getTopicData() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("type", 0 + "");
        getP().getTopic(this, stringMap);
    }

    public void setTopicData(TimeTopic timeTopic) {

        DecimalFormat df = new DecimalFormat("00");//格式化小时
        DecimalFormat df2 = new DecimalFormat("00");//格式化分钟
        DecimalFormat df3 = new DecimalFormat("00");//格式化秒数
        String mStr;
        // cradTime is in seconds; 3725 gives "01", "02" and "05", so "01小时02分钟05秒", and under 3600
        // the hour part is left out.
        String h = df.format(cradTime / 3600);
        String m = df2.format(cradTime % 3600 / 60);
        String s = df3.format(cradTime % 60);
        if (cradTime >= 3600) {
            mStr = h + "小时" + m + "分钟" + s + "秒";
        } else {
            mStr = m + "分钟" + s + "秒";
        }
        if (TextUtils.isEmpty(targetNmae)) {
            targetNmae = "连麦学习";
        }
        // end_time is a seconds timestamp and is turned into a string only because getdayTime
        // parses one.
        String contentStr = getdayTime(end_time + "") + "完成了" + targetNmae + "学习" + mStr;
        BbsTopicBean bbsTopicBean = new BbsTopicBean();
        bbsTopicBean.setTopic_name(timeTopic.getResult().getName());
        bbsTopicBean.setTopic_id(timeTopic.getResult().getTopic_id());

        TimeOverInfo timeOverInfo = new TimeOverInfo();
        timeOverInfo.setBaseTime(cradTime);
        timeOverInfo.setToday_minute(dayTime);
        timeOverInfo.setWeek_minute(weekTime);
        timeOverInfo.setEnd_time(end_time);
        timeOverInfo.setTime_name(targetNmae);
        if (TextUtils.isEmpty(timeOverInfo.getTime_name())) {
            timeOverInfo.setTime_name(TimingManager.getInstance(context).getTimeName());
        }
        timeOverInfo.setAvatar(accountManager.getAccount().getAvatar());
        timeOverInfo.setNickname(accountManager.getAccount().getNickname());
        timeOverInfo.setContent(contentStr);
        timeOverInfo.setStart_time(start_time);

        //获取一周时间
        getWeekStudyData(timeOverInfo, bbsTopicBean);
    }

    private void getWeekStudyData(TimeOverInfo timeOverInfo, BbsTopicBean bbsTopicBean) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("uid", "12974");
        getP().WeekStudyResultStudy(this, stringMap, timeOverInfo, bbsTopicBean);
    }

    public void setWeekData(WeekStudyResult weekStudyResult, TimeOverInfo timeOverInfo, BbsTopicBean bbsTopicBean) {
        //设置一周时间
        String mon = weekStudyResult.getResult().getDate().getMonday();
        String[] mon2 = mon.split("-");

        String sun = weekStudyResult.getResult().getDate().getSunday();
        String[] sun2 = sun.split("-");
        // Monday gives year, month and day and Sunday only month and day, so the year shows once;
        // each date needs at least three parts split on '-', or indexing throws.
        timeOverInfo.setWeek(mon2[0] + "/" + mon2[1] + "/" + mon2[2] + "-" + sun2[1] + "/" + sun2[2]);


        timeResultPopWindows = new TimeResultPopWindows(this, bbsTopicBean, timeOverInfo);
        timeResultPopWindows.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The popup is the last step of leaving: timing info is cleared and the loading indicator
        // hidden before finish().
        timeResultPopWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TimingManager.getInstance(context).clearTimingInfo();
                leaveRoomLoading.hide();
                finish();
            }
        });
    }

    /**
     * 秒级时间戳转换成“MM月dd日 HH:mm”格式
     */
    public static String getdayTime(String time) {
        // SimpleDateFormat uses the device's default time zone, so the shown time is local.
        SimpleDateFormat sdr = new SimpleDateFormat("MM月dd日 HH:mm");
        // Long.valueOf throws NumberFormatException on a non-numeric string; multiplying as long
        // keeps large second counts from overflowing int.
        long lcc = Long.valueOf(time);
        String times = sdr.format(new Date(lcc * 1000L));
        return times;

    }
}
