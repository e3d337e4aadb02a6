/*
 * Hosts a full-screen popup that previews the local camera through TRTCCloud and gathers settings
 * before a live session. These settings are a title, a microphone switch, a room-sound switch, a
 * linked calendar entry and the camera side. The constructor inflates and binds the layout, wires
 * the buttons and starts the preview at once, and dismiss stops it. Submit hands the title, both
 * switch states and the calendar id to the listener without closing the popup. Calendar selection
 * and camera switching go to their own listeners, while callers push network quality and an
 * opening time in through setNet and setOpenTime.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.BeautyManner;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.TryLivePopWindows;
import org.pelrinia.android.module.Room.Model.LiveUserInfo;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;

public class HorTryLivePopWindows extends PopupWindow {
    private View mMenuView;
    private Activity context;
    @BindView(R.id.try_live_cardview)
    CardView tryLiveCardview;
    @BindView(R.id.try_live_video)
    TXCloudVideoView tryLiveVideo;
    @BindView(R.id.try_live_title)
    TextView tryLiveTitle;
    @BindView(R.id.try_live_title_icon)
    ImageView tryLiveTitleIcon;
    @BindView(R.id.try_live_title_edit)
    EditText tryLiveTitleEdit;
    @BindView(R.id.lay)
    RelativeLayout lay;
    @BindView(R.id.try_live_title_num)
    TextView tryLiveTitleNum;
    @BindView(R.id.try_live_cancle)
    TextView tryLiveCancle;
    @BindView(R.id.try_live_submit)
    TextView tryLiveSubmit;
    @BindView(R.id.try_live_net)
    TextView tryLiveNet;
    @BindView(R.id.try_live_close)
    RelativeLayout tryLiveClose;
    @BindView(R.id.room_voice_icon)
    ImageView roomVoiceIcon;
    @BindView(R.id.room_voice_title)
    TextView roomVoiceTitle;
    @BindView(R.id.room_voice_lay)
    LinearLayout roomVoiceLay;
    @BindView(R.id.room_mic_icon)
    ImageView roomMicIcon;
    @BindView(R.id.room_mic_title)
    TextView roomMicTitle;
    @BindView(R.id.room_mic_lay)
    LinearLayout roomMicLay;
    @BindView(R.id.try_live_video_cut)
    LinearLayout tryLiveVideoCut;
    @BindView(R.id.try_live_calendar_icon)
    ImageView tryLiveCalendarIcon;
    @BindView(R.id.try_live_calendar_name)
    TextView tryLiveCalendarName;
    @BindView(R.id.try_live_calendar_right)
    ImageView tryLiveCalendarRight;
    @BindView(R.id.try_live_calendar_lay)
    RelativeLayout tryLiveCalendarLay;
    @BindView(R.id.try_live_open_time)
    TextView tryLiveOpenTime;
    /**
     * The listener fields and their setters use the interface types nested in TryLivePopWindows,
     * not the ones declared in this class.
     */
    private TryLivePopWindows.onSubmitListener mOnItemSubmitListener;
    private TryLivePopWindows.onCutListener mOnCutListener;
    private TryLivePopWindows.onSelectCalendarListener onSelectCalendarListener;
    private BeautyManner beautyManner;
    private TRTCCloud mTRTCCloud;
    private LiveUserInfo data;
    private int index;
    /**
     * isCut is the flag passed to startLocalPreview as frontCamera. It starts true, so the first
     * preview uses the front camera.
     */
    private boolean isCut = true;
    /**
     * Both switches start off and change only on taps. Their values reach the submit listener but
     * are not applied to TRTCCloud here.
     */
    boolean isMic = false;
    boolean isVoice = false;
    /**
     * calendarId stays null until setCalendar runs, and that null is what submit passes on.
     */
    private String calendarId;
    private String calendarTitle;

    /**
     * Each switch tap flips its flag and swaps the icon and label to match the new state. The
     * calendar row only notifies its listener, and its label changes only when setCalendar is
     * called.
     */
    @OnClick({R.id.room_voice_lay, R.id.room_mic_lay, R.id.try_live_calendar_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.room_voice_lay:
                if (isVoice) {
                    roomVoiceIcon.setImageResource(R.drawable.room_mic_close);
                    roomVoiceTitle.setText("房内声音已关");
                    isVoice = false;
                } else {
                    roomVoiceIcon.setImageResource(R.drawable.room_mic_open);
                    roomVoiceTitle.setText("房内声音已开");
                    isVoice = true;
                }
                break;
            case R.id.room_mic_lay:
                if (isMic) {
                    roomMicIcon.setImageResource(R.drawable.room_mic_close);
                    roomMicTitle.setText("话筒已关");
                    isMic = false;
                } else {
                    roomMicIcon.setImageResource(R.drawable.room_mic_open);
                    roomMicTitle.setText("话筒已开");
                    isMic = true;
                }
                break;
            case R.id.try_live_calendar_lay:
                onSelectCalendarListener.onSelect();
                break;
        }
    }

    public interface onSubmitListener {
        void onSubmitClick(boolean isSuccess, boolean micOpen, boolean volumeOpen, String title,String calendarId);
    }

    public void setOnSubmitClickListener(
            TryLivePopWindows.onSubmitListener listener) {
        mOnItemSubmitListener = listener;
    }


    public interface onCutListener {
        void onCutClick(boolean frontCamera);
    }

    public void setOnCutClickListener(
            TryLivePopWindows.onCutListener listener) {
        mOnCutListener = listener;
    }


    public interface onSelectCalendarListener {
        void onSelect();
    }

    public void setOnSelectCalendarListener(
            TryLivePopWindows.onSelectCalendarListener listener) {
        onSelectCalendarListener = listener;
    }
    /**
     * A null entry sets the placeholder title and an empty id, so a missing calendar is sent as an
     * empty string rather than null.
     */
    public void setCalendar(MyCalenderBean cal){
        if (cal!=null){
            calendarTitle = cal.getTitle();
            calendarId = cal.getExamination_id()+"";
        }else {
            calendarTitle = "未关联";
            calendarId = "";
        }
        tryLiveCalendarName.setText(calendarTitle);
    }

    public HorTryLivePopWindows(Activity context, TRTCCloud mTRTCCloud) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_try_live_hor, null);
        // Binding must happen right after inflating, since every @BindView field used below is
        // null until then.
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        this.data = data;
        beautyManner = BeautyManner.getInstance(context);
        this.mTRTCCloud = mTRTCCloud;
        tryLiveClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tryLiveSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty title is rejected; a title of spaces passes and is sent untrimmed.
                // The popup stays open after a successful submit.
                if (TextUtils.isEmpty(tryLiveTitleEdit.getText().toString())) {
                    ToastView.toast(context, "请输入学习目标！");
                } else {
                    mOnItemSubmitListener.onSubmitClick(true, isMic, isVoice, tryLiveTitleEdit.getText().toString(),calendarId);
                }
            }
        });

        tryLiveVideoCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the camera flag, tells the cut listener and restarts the preview,
                // because the camera side is only chosen when startLocalPreview is called.
                // Starting from true, the preview restarts with false, which is the rear camera.
                if (isCut) {
                    isCut = false;
                    mOnCutListener.onCutClick(isCut);
                    mTRTCCloud.stopLocalPreview();
                    mTRTCCloud.startLocalPreview(isCut, tryLiveVideo);
                } else {
                    isCut = true;
                    mOnCutListener.onCutClick(isCut);
                    mTRTCCloud.stopLocalPreview();
                    mTRTCCloud.startLocalPreview(isCut, tryLiveVideo);
                }
            }
        });

        tryLiveTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 12, so "abc" gives "3/12"; the
                // watcher does not cap the length itself.
                tryLiveTitleNum.setText(s.length() + "/12");
            }
        });
        mTRTCCloud.startLocalPreview(isCut, tryLiveVideo);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // The int 0x000000 has zero alpha, so the popup background is fully transparent. Being
        // focusable lets the title field receive keyboard input.
        ColorDrawable cd = new ColorDrawable(0x000000);
        this.setBackgroundDrawable(cd);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The host activity's window is set to fill the screen before the popup appears, and
        // dismiss applies the same size.
        WindowManager.LayoutParams lp=context.getWindow().getAttributes();
        lp.height=ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width=ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Only the constructor and the camera toggle start the preview, so showing this popup
        // again after dismissal does not restart it.
        mTRTCCloud.stopLocalPreview();
        WindowManager.LayoutParams lp=context.getWindow().getAttributes();

        lp.height=ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width=ViewGroup.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }


    /**
     * Maps the quality level to a label and colour: 0 and 3 are white, 1 and 2 green, and 4 to 6
     * red. Any other value leaves the previous label and colour unchanged.
     */
    public void setNet(TRTCCloudDef.TRTCQuality quality) {
        if (quality.quality == 0) {
            tryLiveNet.setText("网络未知");
            tryLiveNet.setTextColor(Color.WHITE);
        } else if (quality.quality == 1) {
            tryLiveNet.setText("网络流畅");
            tryLiveNet.setTextColor(Color.parseColor("#5AD57C"));
        } else if (quality.quality == 2) {
            tryLiveNet.setText("网络较好");
            tryLiveNet.setTextColor(Color.parseColor("#5AD57C"));
        } else if (quality.quality == 3) {
            tryLiveNet.setText("网络一般");
            tryLiveNet.setTextColor(Color.WHITE);
        } else if (quality.quality == 4) {
            tryLiveNet.setText("网络差");
            tryLiveNet.setTextColor(Color.parseColor("#E43B3B"));
        } else if (quality.quality == 5) {
            tryLiveNet.setText("网络很差");
            tryLiveNet.setTextColor(Color.parseColor("#E43B3B"));
        } else if (quality.quality == 6) {
            tryLiveNet.setText("网络不可用");
            tryLiveNet.setTextColor(Color.parseColor("#E43B3B"));
        }

    }

    public void setOpenTime(String time) {
        tryLiveOpenTime.setText(time);
    }

}
