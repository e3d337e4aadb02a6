/*
 * Shows a full-screen preview window before going live. The constructor inflates the layout, binds
 * its views through ButterKnife, starts the TRTC local camera preview in the video view, and wires
 * the close, submit and camera-switch buttons. The submit, cut and calendar listeners must be
 * registered before the user taps, because each click handler calls its listener directly. The
 * microphone and room-sound toggles live in isMic and isVoice and are reported only when submit is
 * pressed, together with the typed title and the calendarId set through setCalendar. The preview
 * runs from construction until dismiss stops it, and setNet and setOpenTime update labels from
 * outside while the window is shown.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import org.pelrinia.android.module.Room.Model.LiveUserInfo;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;

/**
 * @Description 选择视频或音频的pop
 */
public class TryLivePopWindows extends PopupWindow {
    /**
     * Activity whose window attributes are rewritten in showAtLocation and dismiss; also used for
     * inflation and for the empty-title toast.
     */
    private Activity context;
    private View mMenuView;
    @BindView(R.id.try_live_title)
    TextView tryLiveTitle;
    @BindView(R.id.try_live_video)
    TXCloudVideoView tryLiveVideo;
    @BindView(R.id.try_live_cardview)
    CardView tryLiveCardview;
    @BindView(R.id.try_live_cancle)
    TextView tryLiveCancle;
    @BindView(R.id.try_live_submit)
    TextView tryLiveSubmit;
    @BindView(R.id.lay)
    RelativeLayout lay;
    @BindView(R.id.try_live_video_cut)
    LinearLayout tryLiveVideoCut;
    @BindView(R.id.try_live_net)
    TextView tryLiveNet;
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
    @BindView(R.id.try_live_title_icon)
    ImageView tryLiveTitleIcon;
    @BindView(R.id.try_live_title_num)
    TextView tryLiveTitleNum;
    @BindView(R.id.try_live_title_edit)
    EditText tryLiveTitleEdit;
    @BindView(R.id.try_live_calendar_icon)
    ImageView tryLiveCalendarIcon;
    @BindView(R.id.try_live_calendar_right)
    ImageView tryLiveCalendarRight;
    @BindView(R.id.try_live_calendar_name)
    TextView tryLiveCalendarName;
    @BindView(R.id.try_live_calendar_lay)
    RelativeLayout tryLiveCalendarLay;
    @BindView(R.id.try_live_close)
    RelativeLayout tryLiveClose;
    @BindView(R.id.try_live_open_time)
    TextView tryLiveOpenTime;


    private LiveUserInfo data;

    private onSubmitListener mOnItemSubmitListener;
    private onCutListener mOnCutListener;
    private onSelectCalendarListener onSelectCalendarListener;
    private TRTCCloud mTRTCCloud;
    private BeautyManner beautyManner;
    /**
     * Front-camera flag for startLocalPreview. It starts true, so the first preview uses the front
     * camera, and each tap on the switch row flips it.
     */
    private boolean isCut = true;
    /**
     * Microphone choice shown on the mic row; starts off and is sent as the second argument of
     * onSubmitClick.
     */
    boolean isMic = false;
    /**
     * Room-sound choice shown on the sound row; starts off and is sent as the third argument of
     * onSubmitClick.
     */
    boolean isVoice = false;
    private String calendarTitle;
    /**
     * Id of the linked calendar entry as text; null until setCalendar is first called, and empty
     * after it is called with null.
     */
    private String calendarId;
    private int index;


    public TryLivePopWindows(final Activity context, TRTCCloud mTRTCCloud) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_try_live, null);
        // Fills every @BindView field and wires onViewClicked to its three rows; the view fields
        // are null before this call, so all listener setup below must come after it.
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        this.data = data;
        this.beautyManner = BeautyManner.getInstance(context);
        this.mTRTCCloud= mTRTCCloud;

        tryLiveClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        tryLiveSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit needs a non-empty title. The video flag is always true here, while mic,
                // room sound and id reflect current choices; e.g. title "Math" with the mic
                // toggled once sends (true, true, false, "Math", calendarId).
                if (!TextUtils.isEmpty(tryLiveTitleEdit.getText().toString())) {
                    mOnItemSubmitListener.onSubmitClick(true, isMic, isVoice, tryLiveTitleEdit.getText().toString(),calendarId);
                } else {
                    ToastView.toast(context, "请输入学习目标！");
                }

            }
        });

        // Flips the camera. The new isCut value goes to the cut listener first, then the preview
        // is stopped and restarted with that flag so the other camera is used.
        tryLiveVideoCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCut){
                    isCut = false;
                    mOnCutListener.onCutClick(isCut);
                    mTRTCCloud.stopLocalPreview();
                    mTRTCCloud.startLocalPreview(isCut, tryLiveVideo);
                }else {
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
                // Shows the current length against 12, e.g. "Math" gives "4/12"; the 12 here is
                // only display text.
                tryLiveTitleNum.setText(s.length() + "/12");
            }
        });


        //开始预览画面
        mTRTCCloud.startLocalPreview(isCut, tryLiveVideo);


        // 屏幕宽高
        int h = context.getResources().getDisplayMetrics().heightPixels;
        int w = context.getResources().getDisplayMetrics().widthPixels;
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        //设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_Animation);
    }


    /**
     * Handles the three rows bound by ButterKnife. The mic and room-sound rows flip their flag and
     * swap icon and label; the calendar row asks the listener to choose an entry, which
     * setCalendar then displays.
     */
    @OnClick({R.id.room_voice_lay, R.id.room_mic_lay, R.id.try_live_calendar_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.room_mic_lay:
                 // Icon and label show the state after the tap: a mic that was on becomes off with
                 // the closed icon, and the reverse.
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
            case R.id.room_voice_lay:
                 // Room sound uses the same two mic drawables as the mic row, differing only in
                 // its label.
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
            case R.id.try_live_calendar_lay:
                onSelectCalendarListener.onSelect();
                break;
        }
    }

    //设置各种监听事件
    public void setOnSubmitClickListener(onSubmitListener listener) {
        // Each setter replaces the previous listener, so only one of each kind is kept.
        mOnItemSubmitListener = listener;
    }

    public void setOnCutClickListener(onCutListener listener) {
        mOnCutListener = listener;
    }

    public void setOnSelectCalendarListener(onSelectCalendarListener listener) {
        onSelectCalendarListener = listener;
    }


    // 声明各种监听的接口
    public interface onSubmitListener {
        /**
         * The submit button always passes isVideo as true; remakes carries the typed title and id
         * carries calendarId, which may be null or empty.
         */
        void onSubmitClick(boolean isVideo, boolean isMic, boolean isVoice, String remakes,String id);
    }

    public interface onCutListener {
        /**
         * Receives the new front-camera flag after the flip, before the preview restarts.
         */
        void onCutClick(boolean isCutro);
    }

    public interface onSelectCalendarListener {
        void onSelect();
    }


    /**
     * Sets the host activity window to match parent in both directions before showing; unlike the
     * avatar popup, it leaves the activity alpha unchanged.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams wl = context.getWindow().getAttributes();
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(wl);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 设置关联的日历
     *
     * @param bean
     */
    public void setCalendar(MyCalenderBean bean) {
        // A null bean shows "未关联" and sets the id to an empty string, so a later submit sends "".
        // Otherwise the examination id is turned into text, e.g. 42 becomes "42".
        if (bean!=null) {
            calendarTitle = bean.getTitle();
            calendarId = bean.getExamination_id()+"";
        }else{
            calendarTitle="未关联";
            calendarId="";
        }
        tryLiveCalendarName.setText(calendarTitle);
    }


    //设置直播时间
    public void setOpenTime(String openTime) {
        tryLiveOpenTime.setText(openTime);
    }

    /**
     * Stops the camera preview started in the constructor before closing, so every path that calls
     * dismiss releases the preview.
     */
    @Override
    public void dismiss() {
        mTRTCCloud.stopLocalPreview();
        WindowManager.LayoutParams wl = context.getWindow().getAttributes();
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(wl);
        super.dismiss();
    }

    /**
     * Maps TRTC quality levels 0–6 to a label and colour: 1 and 2 green, 0 and 3 white, 4 to 6
     * red. Any other value leaves the previous text and colour unchanged.
     */
    public void setNet(TRTCCloudDef.TRTCQuality trtcQuality) {
        if (trtcQuality.quality==0){
            tryLiveNet.setText("网络未知");
            tryLiveNet.setTextColor(0xffffffff);
        }else if ((trtcQuality.quality==1)){
            tryLiveNet.setText("网络流畅");
            tryLiveNet.setTextColor(Color.parseColor("#5AD57C"));
        }else if (trtcQuality.quality==2){
            tryLiveNet.setText("网络较好");
            tryLiveNet.setTextColor(Color.parseColor("#5AD57C"));
        }else if (trtcQuality.quality==3){
            tryLiveNet.setText("网络一般");
            tryLiveNet.setTextColor(0Xffffffff);
        }else if (trtcQuality.quality==4){
            tryLiveNet.setText("网络差");
            tryLiveNet.setTextColor(Color.parseColor("#E43B3B"));
        }else if (trtcQuality.quality==5){
            tryLiveNet.setText("网络很差");
            tryLiveNet.setTextColor(Color.parseColor("#E43B3B"));
        }else if (trtcQuality.quality==6){
            tryLiveNet.setText("网络不可用");
            tryLiveNet.setTextColor(Color.parseColor("#E43B3B"));
        }
    }
}
