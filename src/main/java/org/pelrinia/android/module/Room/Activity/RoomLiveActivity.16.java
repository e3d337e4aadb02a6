package org.pelrinia.android.module.Room.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.example.zhouwei.library.CustomPopWindow;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;
import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.BeautyPopWindows;
import org.pelrinia.android.lib.widget.pop.RoomReportPopWindows;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.melrodor.mvp.Account.AccountManager;

/**
 * Live room screen built on TRTCCloud. It holds the mic, camera, chat and remote-voice toggles
 * that the two settings popups show and change.
 */
public class RoomLiveActivity extends XActivity<RoomLivePresent> {
    @BindView(R.id.live_main_mic)
    ImageView liveMainMic;
    @BindView(R.id.live_member_menu)
    ImageView liveMemberMenu;
    @BindView(R.id.live_member_mic)
    ImageView liveMemberMic;
    @BindView(R.id.room_live_chat_recyclerview)
    RecyclerView roomLiveChatRecyclerview;
    /**
     * The mic button checks these flags in order: room permission, then personal permission, then
     * it toggles the mic on or off.
     */
    private boolean isRoomMic=false,//是否允许开启麦克风
             isAllowOpenMic=true,//是否允许个人开启麦克风
             isOpenMic=false,//麦克风是否开启
             isCutCamera=true;
    private RoomReportPopWindows roomReportPopWindows;
    private String id;
    private int is_under_age;
    private List<RoomLiveMember> lists;
    private BeautyPopWindows beautyPopWindows;
    /**
     * When the local preview is restarted, entries are looked up by the member's position in
     * lists.
     */
    private List<VideoViewHolder> gridViewHolder = new ArrayList<>();
    private TRTCCloud mTRTCCloud;
    private CustomPopWindow mainSettingPopWindow,memberSettingPopWindow;
    private AccountManager accountManager;
    /**
     * isFull picks the orientation label and is passed to BeautyPopWindows. These handlers request
     * a new orientation but do not assign isFull themselves.
     */
    private boolean isFull=false,isShowChat=true,isShowVoice=true;

    /**
     * Builds the host settings popup. Each label is set from the current flags before it is shown,
     * so it matches the state left by earlier toggles.
     */
    private void showMainSettingPopTop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_live_mian_setting, null);
        LinearLayout chat=contentView.findViewById(R.id.live_setting_chat),
                report=contentView.findViewById(R.id.live_setting_report),
                share=contentView.findViewById(R.id.live_setting_share),
                camera=contentView.findViewById(R.id.live_setting_camare),
                beaute=contentView.findViewById(R.id.live_setting_beaute),
                full=contentView.findViewById(R.id.live_setting_full),
                voice=contentView.findViewById(R.id.live_setting_voice),
                mic=contentView.findViewById(R.id.live_setting_mic);
        TextView tv =contentView.findViewById(R.id.live_setting_full_tv),
                chatTV=contentView.findViewById(R.id.live_setting_chat_tv),
                voiceTv=contentView.findViewById(R.id.live_setting_voice_tv),
                micTv=contentView.findViewById(R.id.live_setting_mic_tv);
        ImageView close=contentView.findViewById(R.id.live_setting_close),
                chatIcon=contentView.findViewById(R.id.live_setting_chat_icon),
                voiceIcon=contentView.findViewById(R.id.live_setting_voice_icon),
                micIcon=contentView.findViewById(R.id.live_setting_mic_icon);
        // Every handler dismisses mainSettingPopWindow, which is only assigned at the end of this
        // method. A click can only arrive after showAtLocation, so the field is set by then.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
            }
        });
        // The label names the orientation the button switches to, not the current one.
        if(isFull){
            tv.setText("切换竖屏");
        }else{
            tv.setText("切换横屏");
        }
        if(isShowChat){
            chatTV.setText("评论区已开");
            chatIcon.setImageResource(R.drawable.live_setting_chat);
        }else{
            chatTV.setText("评论区已关");
            chatIcon.setImageResource(R.drawable.live_setting_chat_close);
        }
        if(isShowVoice){
            voiceTv.setText("房内声音已开");
            voiceIcon.setImageResource(R.drawable.live_setting_voice);
        }else{
            voiceTv.setText("房内声音已关");
            voiceIcon.setImageResource(R.drawable.live_setting_voice_close);
        }
        if(isOpenMic){
            micTv.setText("话筒已开");
            micIcon.setImageResource(R.drawable.live_setting_mic);
        }else{
            micTv.setText("话筒已关");
            micIcon.setImageResource(R.drawable.live_setting_mic_close);
        }
        // This only affects playback of remote members. The local mic and the mic flags stay
        // unchanged.
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
                if(isShowVoice){
                    mTRTCCloud.muteAllRemoteAudio(true);//关闭所有远端成员的声音
                    isShowVoice=false;
                    voiceTv.setText("房内声音已关");
                    voiceIcon.setImageResource(R.drawable.live_setting_voice_close);
                }else{
                    mTRTCCloud.muteAllRemoteAudio(false);//开启所有远端成员的声音
                    isShowVoice=true;
                    voiceTv.setText("房内声音已开");
                    voiceIcon.setImageResource(R.drawable.live_setting_voice);
                }
            }
        });
        mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
                // Nothing happens at all, not even a toast, when is_under_age is non-zero.
                if(is_under_age==0){
                    // The room-wide ban is checked before the admin's per-user ban, so a closed
                    // room shows the room message even if this user is also muted.
                    if(isRoomMic){
                        if(isAllowOpenMic){//允许开启
                            if(isOpenMic){
                                liveMainMic.setImageResource(R.drawable.live_mic_close);
                                liveMemberMic.setImageResource(R.drawable.live_mic_close);
                                mTRTCCloud.stopLocalAudio();//关闭麦克风
                                // The flag is updated before isOpenMic(...) so the uid is reported
                                // with the new state. The two mic icons and the popup label are
                                // switched together with it.
                                isOpenMic=false;
                                isOpenMic(accountManager.getAccount().getUid()+"",isOpenMic);
                                micTv.setText("话筒已关");
                                micIcon.setImageResource(R.drawable.live_setting_mic_close);
                                isOpenMic(accountManager.getAccount().getUid()+"",isOpenMic);
                            }else{
                                liveMainMic.setImageResource(R.drawable.live_mic_open);
                                liveMemberMic.setImageResource(R.drawable.live_mic_open);
                                mTRTCCloud.startLocalAudio();//开启麦克风
                                isOpenMic=true;
                                isOpenMic(accountManager.getAccount().getUid()+"",isOpenMic);
                                micTv.setText("话筒已开");
                                micIcon.setImageResource(R.drawable.live_setting_mic);
                                isOpenMic(accountManager.getAccount().getUid()+"",isOpenMic);
                            }
                        }else{
                            ToastView.toast(RoomLiveActivity.this,"您的麦克风已被管理员关闭！");
                        }
                    }else{
                        ToastView.toast(RoomLiveActivity.this,"当前房间禁止开启麦克风！");
                    }
                }
            }
        });
        // This only hides the chat list. The messages and their adapter are kept, so showing it
        // again restores them.
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
                if(isShowChat){
                    roomLiveChatRecyclerview.setVisibility(View.GONE);
                    isShowChat=false;
                    chatTV.setText("评论区已关");
                    chatIcon.setImageResource(R.drawable.live_setting_chat_close);
                }else{
                    roomLiveChatRecyclerview.setVisibility(View.VISIBLE);
                    isShowChat=true;
                    chatTV.setText("评论区已开");
                    chatIcon.setImageResource(R.drawable.live_setting_chat);
                }
            }
        });
        full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
                if(isFull){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    tv.setText("切换横屏");
                }else{
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    tv.setText("切换竖屏");
                }
            }
        });
        // Reporting goes two ways. An empty member list reports the room itself with an empty
        // member uid. Otherwise the user picks a member from a popup.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
                // Reporting the room sends no screenshot, so the last argument is an empty path.
                if(lists.size()==0){
                    //举报房间
                    ReportActivity.show(RoomLiveActivity.this,AccountManager.getInstance(context).getAccount().getUid()+"","1","",id+"","","","","","");
                }else{
                    roomReportPopWindows=new RoomReportPopWindows(RoomLiveActivity.this,lists);
                    roomReportPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    roomReportPopWindows.setReportListener(new RoomReportPopWindows.reportListener() {
                        @Override
                        public void onReport(int uid) {
                            //举报成员
                            roomReportPopWindows.dismiss();
                            // Stream type 0 is requested for the reported member's uid. The report
                            // screen only opens once the snapshot callback fires.
                            mTRTCCloud.snapshotVideo(uid+"", 0,new TRTCCloudListener.TRTCSnapshotListener() {
                                @Override
                                public void onSnapshotComplete(Bitmap bmp) {
                                    // isExist is called with the directory before saveBitmap
                                    // writes into it.
                                    isExist(BaseApp.getContext().getExternalCacheDir()+"/pelrinia/image/");
                                    // The file name carries currentTimeMillis, so repeated reports
                                    // do not overwrite each other, e.g. report1700000000000.jpg.
                                    String file=saveBitmap(BaseApp.getContext().getExternalCacheDir()+"/pelrinia/image/report"+System.currentTimeMillis()+".jpg", bmp);
                                    ReportActivity.show(RoomLiveActivity.this,AccountManager.getInstance(context).getAccount().getUid()+"","1",uid+"",id+"","","","","",file);
                                }
                            });
                        }
                    });
                    roomReportPopWindows.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
                CheckPermission();
            }
        });
        // isCutCamera true means the front camera. The flag is flipped before the preview
        // restarts, so startLocalPreview gets the new camera.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
                if(isCutCamera){//前置
                    isCutCamera=false;
                    // The preview is stopped before it restarts on the other camera into the same
                    // view.
                    mTRTCCloud.stopLocalPreview();//停止视频预览
                    // The local user's view is found by matching the account uid against lists. If
                    // the uid is not in lists, the preview is not restarted.
                    for(int i=0;i<lists.size();i++){
                        if(accountManager.getAccount().getUid()==lists.get(i).getUid()){
                            // If the member's position i is past the last holder, the holder just
                            // before i is used instead. For example, with 4 members and 3 holders,
                            // i=3 gives 4>3, so holder 2 is used.
                            mTRTCCloud.startLocalPreview(isCutCamera, gridViewHolder.get(i+1>gridViewHolder.size()?i-1:i).otherView);
                            if(isCutCamera){
                                // Mirroring of the encoded video follows the camera: on for the
                                // front camera, off for the back.
                                mTRTCCloud.setVideoEncoderMirror(true);
                            }else{
                                mTRTCCloud.setVideoEncoderMirror(false);
                            }
                        }
                    }

                }else{
                    isCutCamera=true;
                    mTRTCCloud.stopLocalPreview();//停止视频预览
                    for(int i=0;i<lists.size();i++){
                        if(accountManager.getAccount().getUid()==lists.get(i).getUid()){
                            mTRTCCloud.startLocalPreview(isCutCamera, gridViewHolder.get(i+1>gridViewHolder.size()?i-1:i).otherView);
                            mTRTCCloud.setVideoEncoderMirror(true);
                            if(isCutCamera){
                                mTRTCCloud.setVideoEncoderMirror(true);
                            }else{
                                mTRTCCloud.setVideoEncoderMirror(false);
                            }
                        }
                    }

                }
            }
        });
        // A new BeautyPopWindows is made each time. It gets the current isFull value, so it is
        // laid out for the orientation at open time.
        beaute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainSettingPopWindow.dissmiss();
                //美颜设置
                beautyPopWindows=new BeautyPopWindows(RoomLiveActivity.this,mTRTCCloud,isFull);
                beautyPopWindows.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            }
        });
        //处理popWindow 显示内容
        mainSettingPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView).create();
        //弹出popWindow
        mainSettingPopWindow.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);//活动容器
    }
    /**
     * Builds the member settings popup. It has a smaller menu with report, share, beauty and
     * orientation. It drops down above liveMemberMenu: the vertical offset subtracts the menu
     * height, the popup height and dp_11, and the horizontal offset shifts it 125 px to the left.
     */
    private void showMemberSettingPopTop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_live_member_setting, null);
        LinearLayout report=contentView.findViewById(R.id.pop_main_menu_report),
                share=contentView.findViewById(R.id.pop_main_menu_share),
                beaute=contentView.findViewById(R.id.pop_main_menu_beauty);
        TextView tv =contentView.findViewById(R.id.pop_main_menu_landscape_tv);
        LinearLayout landscape = contentView.findViewById(R.id.pop_main_menu_landscape);
        if(isFull){
            tv.setText("竖屏");
        }else{
            tv.setText("横屏");
        }
        // Unlike the other items, this handler does not dismiss the popup, so the label is updated
        // in place. The popup stays open across the orientation request.
        landscape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFull){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    tv.setText("横屏");
                }else{
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    tv.setText("竖屏");
                }
            }
        });
        // Same report flow as the host popup, except it dismisses memberSettingPopWindow instead.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberSettingPopWindow.dissmiss();
                if(lists.size()==0){
                    //举报房间
                    ReportActivity.show(RoomLiveActivity.this,AccountManager.getInstance(context).getAccount().getUid()+"","1","",id+"","","","","","");
                }else{
                    roomReportPopWindows=new RoomReportPopWindows(RoomLiveActivity.this,lists);
                    roomReportPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    roomReportPopWindows.setReportListener(new RoomReportPopWindows.reportListener() {
                        @Override
                        public void onReport(int uid) {
                            //举报成员
                            roomReportPopWindows.dismiss();
                            mTRTCCloud.snapshotVideo(uid+"", 0,new TRTCCloudListener.TRTCSnapshotListener() {
                                @Override
                                public void onSnapshotComplete(Bitmap bmp) {
                                    isExist(BaseApp.getContext().getExternalCacheDir()+"/pelrinia/image/");
                                    String file=saveBitmap(BaseApp.getContext().getExternalCacheDir()+"/pelrinia/image/report"+System.currentTimeMillis()+".jpg", bmp);
                                    ReportActivity.show(RoomLiveActivity.this,AccountManager.getInstance(context).getAccount().getUid()+"","1",uid+"",id+"","","","","",file);
                                }
                            });
                        }
                    });
                    roomReportPopWindows.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberSettingPopWindow.dissmiss();
                CheckPermission();
            }
        });
        beaute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberSettingPopWindow.dissmiss();
                //美颜设置
                beautyPopWindows=new BeautyPopWindows(RoomLiveActivity.this,mTRTCCloud,isFull);
                beautyPopWindows.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            }
        });
        //处理popWindow 显示内容
        memberSettingPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView).create();
        //弹出popWindow
        memberSettingPopWindow.showAsDropDown(liveMemberMenu, -125, (int) - (liveMemberMenu.getHeight() + memberSettingPopWindow.getHeight()+getResources().getDimension(R.dimen.dp_11)));
    }
}
