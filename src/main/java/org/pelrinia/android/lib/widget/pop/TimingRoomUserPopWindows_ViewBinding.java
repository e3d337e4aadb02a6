/*
 * Binds the popup's views for ButterKnife: ButterKnife.bind in the popup's constructor finds this
 * class by name and passes it the popup and its inflated content view. The constructor looks up
 * each required view by id, casts it to the field's type and stores it in the popup. For the
 * report, look and attention views it also keeps a reference and installs a click listener that
 * forwards to onViewClicked. unbind reverses all of this exactly once, nulling the popup's fields
 * and removing those three listeners.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.CircleImageView;

public class TimingRoomUserPopWindows_ViewBinding implements Unbinder {
    /**
     * The popup being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private TimingRoomUserPopWindows target;

    /**
     * These three references are kept only so unbind can remove the click listeners installed
     * here.
     */
    private View reportViewRef;
    private View lookViewRef;
    private View attentionViewRef;

    public TimingRoomUserPopWindows_ViewBinding(TimingRoomUserPopWindows target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with a message naming the field and method, if the layout lacks
        // this id, so the layout ids and the @BindView ids must match.
        view = Utils.findRequiredView(source, R.id.timing_room_user_report, "field 'timingRoomUserReport' and method 'onViewClicked'");
        // castView checks the found view against the field's declared type and fails if the layout
        // uses a different widget class.
        target.timingRoomUserReport = Utils.castView(view, R.id.timing_room_user_report, "field 'timingRoomUserReport'", LinearLayout.class);
        reportViewRef = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier click from any
        // such listener is still pending. It then calls doClick with the clicked view, so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Fields without a click handler are only looked up and cast; they get no listener and
        // need no separate reference.
        target.timingRoomUserNickname = Utils.findRequiredViewAsType(source, R.id.timing_room_user_nickname, "field 'timingRoomUserNickname'", TextView.class);
        // timingRoomUserLine is declared as a plain View, so findRequiredView's result is stored
        // without a cast.
        target.timingRoomUserLine = Utils.findRequiredView(source, R.id.timing_room_user_line, "field 'timingRoomUserLine'");
        target.timingRoomUserStudyTitle = Utils.findRequiredViewAsType(source, R.id.timing_room_user_study_title, "field 'timingRoomUserStudyTitle'", TextView.class);
        target.timingRoomUserTime = Utils.findRequiredViewAsType(source, R.id.timing_room_user_time, "field 'timingRoomUserTime'", TextView.class);
        target.timingRoomUserTarget = Utils.findRequiredViewAsType(source, R.id.timing_room_user_target, "field 'timingRoomUserTarget'", TextView.class);
        target.timingRoomUserTestTv = Utils.findRequiredViewAsType(source, R.id.timing_room_user_test_tv, "field 'timingRoomUserTestTv'", TextView.class);
        target.timingRoomUserStudyLay = Utils.findRequiredViewAsType(source, R.id.timing_room_user_study_lay, "field 'timingRoomUserStudyLay'", LinearLayout.class);
        target.timingRoomUserNumTitle = Utils.findRequiredViewAsType(source, R.id.timing_room_user_num_title, "field 'timingRoomUserNumTitle'", TextView.class);
        target.timingRoomUserTodayNum = Utils.findRequiredViewAsType(source, R.id.timing_room_user_today_num, "field 'timingRoomUserTodayNum'", TextView.class);
        target.timingRoomUserTodayHour = Utils.findRequiredViewAsType(source, R.id.timing_room_user_today_hour, "field 'timingRoomUserTodayHour'", TextView.class);
        target.timingRoomUserTodayMinute = Utils.findRequiredViewAsType(source, R.id.timing_room_user_today_minute, "field 'timingRoomUserTodayMinute'", TextView.class);
        target.timingRoomUserSumNum = Utils.findRequiredViewAsType(source, R.id.timing_room_user_sum_num, "field 'timingRoomUserSumNum'", TextView.class);
        target.timingRoomUserSumHour = Utils.findRequiredViewAsType(source, R.id.timing_room_user_sum_hour, "field 'timingRoomUserSumHour'", TextView.class);
        target.timingRoomUserSumHourUnit = Utils.findRequiredViewAsType(source, R.id.timing_room_user_sum_hour_unit, "field 'timingRoomUserSumHourUnit'", TextView.class);
        target.timingRoomUserSumMinute = Utils.findRequiredViewAsType(source, R.id.timing_room_user_sum_minute, "field 'timingRoomUserSumMinute'", TextView.class);
        target.timingRoomUserSumMinuteUnit = Utils.findRequiredViewAsType(source, R.id.timing_room_user_sum_minute_unit, "field 'timingRoomUserSumMinuteUnit'", TextView.class);
        target.timingRoomUserNumLay = Utils.findRequiredViewAsType(source, R.id.timing_room_user_num_lay, "field 'timingRoomUserNumLay'", LinearLayout.class);
        // The look and attention views follow the same pattern as the report view: stored in the
        // popup, kept here for unbind, and forwarded to onViewClicked.
        view = Utils.findRequiredView(source, R.id.timing_room_user_look, "field 'timingRoomUserLook' and method 'onViewClicked'");
        target.timingRoomUserLook = Utils.castView(view, R.id.timing_room_user_look, "field 'timingRoomUserLook'", TextView.class);
        lookViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.timing_room_user_attention, "field 'timingRoomUserAttention' and method 'onViewClicked'");
        target.timingRoomUserAttention = Utils.castView(view, R.id.timing_room_user_attention, "field 'timingRoomUserAttention'", TextView.class);
        attentionViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.timingRoomUserAvatar = Utils.findRequiredViewAsType(source, R.id.timing_room_user_avatar, "field 'timingRoomUserAvatar'", CircleImageView.class);
        target.timingRoomUserRenzheng = Utils.findRequiredViewAsType(source, R.id.timing_room_user_renzheng, "field 'timingRoomUserRenzheng'", ImageView.class);
        target.timingRoomUserGarden = Utils.findRequiredViewAsType(source, R.id.timing_room_user_garden, "field 'timingRoomUserGarden'", TextView.class);
        target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TimingRoomUserPopWindows target = this.target;
        // A second call throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the popup's references to the views of its inflated layout.
        target.timingRoomUserReport = null;
        target.timingRoomUserNickname = null;
        target.timingRoomUserLine = null;
        target.timingRoomUserStudyTitle = null;
        target.timingRoomUserTime = null;
        target.timingRoomUserTarget = null;
        target.timingRoomUserTestTv = null;
        target.timingRoomUserStudyLay = null;
        target.timingRoomUserNumTitle = null;
        target.timingRoomUserTodayNum = null;
        target.timingRoomUserTodayHour = null;
        target.timingRoomUserTodayMinute = null;
        target.timingRoomUserSumNum = null;
        target.timingRoomUserSumHour = null;
        target.timingRoomUserSumHourUnit = null;
        target.timingRoomUserSumMinute = null;
        target.timingRoomUserSumMinuteUnit = null;
        target.timingRoomUserNumLay = null;
        target.timingRoomUserLook = null;
        target.timingRoomUserAttention = null;
        target.timingRoomUserAvatar = null;
        target.timingRoomUserRenzheng = null;
        target.timingRoomUserGarden = null;
        target.lay = null;

        // Removing the listeners stops these views from calling back into the popup after unbind.
        reportViewRef.setOnClickListener(null);
        reportViewRef = null;
        lookViewRef.setOnClickListener(null);
        lookViewRef = null;
        attentionViewRef.setOnClickListener(null);
        attentionViewRef = null;
    }
}
