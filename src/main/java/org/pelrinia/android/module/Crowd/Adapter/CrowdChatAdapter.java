/*
 * Binds group chat messages (GroupMsgModel) into a recycler list. It picks a layout for each
 * message type code, with an own-message or others-message variant, and fills it in convert. Every
 * row except tips first gets its avatar, role badge, nickname, revoke notice and send-failure
 * state from initCurrentItem, then a branch for its type fills in text, voice, image, video, big
 * emoji or a share card. Voice files, images and video snapshots are fetched with the IM SDK
 * download calls, and the local path is stored back on the model so a later bind reads from disk
 * instead. Taps and long presses go to optional callback interfaces that the host sets through the
 * setters, and the video tap plays a local file or downloads it first.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.FormatCurrentDataUtils;
import org.pelrinia.android.lib.utils.SmileUtils;
import org.pelrinia.android.lib.widget.gridimagview.GridImageViewAdapter;
import org.pelrinia.android.lib.widget.gridimagview.GridView;
import org.pelrinia.android.module.Crowd.Model.GroupMsgModel;
import org.pelrinia.android.module.Message.Model.ShareCrowdModel;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.imageloader.ImageLoader;

/**
 * Rows are bound in list order, and convert reads data.get(position - 1) to decide on the time
 * header. So data must be the same list the base adapter displays, in the same order.
 */
public class CrowdChatAdapter extends SuperBaseAdapter<GroupMsgModel> {

    /**
     * Pixel bounds for the voice bubble width. convert adds 6 dp per second of audio to the
     * minimum and clamps the result at the maximum.
     */
    private static final int AUDIO_MIN_WIDTH = ScreenUtil.getPxByDp(60);
    private static final int AUDIO_MAX_WIDTH = ScreenUtil.getPxByDp(250);
    Context context;
    /**
     * The list given to the base adapter. convert indexes it by row position to compare each
     * message's time with the one before it.
     */
    List<GroupMsgModel> data;

    private int sec;

    private static final int UNREAD = 0;
    private static final int READ = 1;

    /**
     * UUIDs of image and video-snapshot downloads that are running. The picture branch checks and
     * adds under a lock on this list and starts no second request for a UUID already present. The
     * download callbacks remove the UUID on both success and error, so a failed download can be
     * tried again on a later bind.
     */
    private final List<String> downloadEles = new ArrayList<>();

    /**
     * Corner radius passed to GlideEngine.loadCornerImage for every picture and video thumbnail.
     */
    private static final int DEFAULT_RADIUS = 8;

    /**
     * Pixel length that getImageParams gives to the longer side of a picture or video thumbnail.
     * The shorter side is scaled to keep the aspect ratio.
     */
    private static final int DEFAULT_MAX_SIZE = 540;

    /**
     * Gets taps on shared game cards, shared group cards, gift cards and picture thumbnails, so
     * its handler must tell them apart by item.getType(). For picture taps the position argument
     * is an index into imageList, not the row position.
     */
    onItemClickListener onItemClickListener;


    onToWeeklyInfoListener onToWeeklyInfoListener;
    onUserCardListener onUserCardListener;
    onToBbsInfoListener onToBbsInfoListener;
    onToRoomLiveListener onToRoomLiveListener;
    onToTimingRoomListener onToTimingRoomListener;

    /**
     * A long press on a sender avatar goes to onUserAtListener, and a tap on it goes to
     * onUserInfoListener with the sender's people ID.
     */
    onUserAtListener onUserAtListener;
    onUserInfoListener onUserInfoListener;

    /**
     * The context is kept for image loading and SmileUtils. The list reference is the one convert
     * reads neighbouring rows from.
     */
    public CrowdChatAdapter(Context context, List<GroupMsgModel> list) {
        super(context, list);
        this.context = context;
        this.data = list;
    }

    // 正在显示图片列表，根据层级控制顺序
    ArrayList<String> imageList = new ArrayList<>();
    /**
     * Holds every URL that has been copied into newImageList, so each URL enters newImageList at
     * most once for the adapter's lifetime.
     */
    private HashSet<String> hashSet = new HashSet<>();
    /**
     * URLs in the order first seen while imageList is walked from its end. It is filled in the
     * picture branch of convert and is not cleared anywhere in this class.
     */
    private ArrayList<String> newImageList = new ArrayList<>();
    List<Uri> imgUriList = new ArrayList<>();

    /**
     * Chooses a layout by item.getType(). For every type except 99 it also checks getIsSelf(): 1
     * means the own variant, and any other value the others variant. Types 9 and 10 share the
     * image layout, and convert switches its views between picture and video. A type code not
     * listed here falls back to the own text layout, and convert's switch then fills in nothing
     * beyond the common sender area.
     */
    @Override
    protected int getItemViewLayoutId(int position, GroupMsgModel model) {
        if (model.getType() == 99){
            return R.layout.item_chat_group_tips;
        }else if (model.getType() == 14){
            if (model.getIsSelf() == 1)
                return R.layout.item_chat_gift_card_this;
            else
                return R.layout.item_chat_gift_card_others;
        }else if (model.getType() == 13){
            if (model.getIsSelf() == 1)
                return R.layout.item_chat_activity_this;
            else
                return R.layout.item_chat_activity_others;
        }else if (model.getType() == 12){
            if (model.getIsSelf() == 1)
                return R.layout.item_chat_weekly_this;
            else
                return R.layout.item_chat_weekly_others;
        }else if (model.getType() == 11){
            if (model.getIsSelf() == 1)
                return R.layout.item_chat_audio_this;
            else
                return R.layout.item_chat_audio_others;
        }else if (model.getType() == 9 || model.getType() == 10){
            if (model.getIsSelf() == 1)
                return R.layout.item_chat_content_image_this;
            else
                return R.layout.item_chat_content_image_others;
        }else if (model.getType() == 8){
            if (model.getIsSelf() == 1)
                return R.layout.item_chat_crowd_this;
            else
                return R.layout.item_chat_crowd_others;
        }else if (model.getType() == 7){
            if (model.getIsSelf() == 1)
                return R.layout.item_chat_card_this;
            else
                return R.layout.item_chat_card_others;
        }else if (model.getType() == 6){
            if (model.getIsSelf() == 1)
                return R.layout.item_chat_bbs_this;
            else
                return R.layout.item_chat_bbs_others;
        }else if (model.getType() == 5){
            if (model.getIsSelf() == 1)
                return R.layout.item_chat_room_this;
            else
                return R.layout.item_chat_room_others;
        }else if (model.getType() == 4){
            if (model.getIsSelf() == 1)
                return R.layout.item_chat_time_this;
            else
                return R.layout.item_chat_time_others;
        }else if (model.getType() == 3){
            if (model.getIsSelf() == 1)
                return R.layout.item_chat_bigemojicon_this;
            else
                return R.layout.item_chat_bigemojicon_others;
        }else if (model.getType() == 1){
            if (model.getIsSelf() == 1)
                return R.layout.item_chat_this;
            else
                return R.layout.item_chat_others;
        }else{
            return R.layout.item_chat_this;
        }
    }

    /**
     * Binds one row in three steps: the time header, then the shared sender area for every type
     * except 99, then the branch for the type. Some branches return early when the IM message
     * element does not match the type. Nothing follows the switch, so an early return only skips
     * the rest of that branch.
     */
    @Override
    protected void convert(BaseViewHolder holder, GroupMsgModel item, final int position) {
        TextView chat_msg_time = (TextView) holder.getView(R.id.chat_msg_time);
        boolean isHide;
        // The header shows on the first row and whenever this message is 300 or more seconds after
        // the previous one; a smaller or negative gap hides it. Example: previous at 1000 and this
        // one at 1200 gives 200, so the header is hidden; this one at 1400 gives 400, so it is
        // shown.
        if (position>0 && (item.getTime()-data.get(position-1).getTime()<300 )){
            isHide = false;
        }else {
            isHide = true;
        }
        if (isHide) {
            // Times are compared in seconds, so the current millisecond clock is divided by 1000.
            // When getTimeRange returns "1", the absolute month/day and time from getStrTime is
            // shown in place of the returned text.
            String strTime = FormatCurrentDataUtils.getTimeRange((int) (System.currentTimeMillis() / 1000), item.getTime());
            chat_msg_time.setVisibility(View.VISIBLE);
            if (strTime.equals("1")){
                chat_msg_time.setText(getStrTime(item.getTime() + ""));
            }else {
                chat_msg_time.setText(strTime);
            }
        }else {
            chat_msg_time.setVisibility(View.GONE);
        }

        // Tip rows (type 99) skip the avatar, nickname, revoke and status setup. They only receive
        // their text in case 99.
        if (item.getType()!=99){
            initCurrentItem(holder, item, position);
        }
        switch (item.getType()){
            case 1:
                RelativeLayout mContentRl = holder.getView(R.id.chat_content_rl);
                // With empty content, neither the text nor the long-press listener is set on this
                // row.
                if (!TextUtils.isEmpty(item.getMsgContent())) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    //内容
                    builder.append(SmileUtils.getSmiledText(context, item.getMsgContent()));
                    ((TextView)holder.getView(R.id.chat_content)).setText(builder);

                    //消息长按事件
                    mContentRl.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (onContentLongClickListener != null){
                                onContentLongClickListener.onContentLongClick(v, item, position);
                            }
                            return false;
                        }
                    });
                }
                break;
            // Voice message. Own bubbles are right-aligned with the play icon moved to the end of
            // the row; others are left-aligned with the icon moved to the front. The icon is
            // removed before it is added again because a view can have only one parent, and
            // addView throws for a child that still has one.
            case 11:
                LinearLayout audioContentLay = (LinearLayout) holder.getView(R.id.chat_crowd_content_lay);
                audioContentLay.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onContentLongClickListener != null) {
                            onContentLongClickListener.onContentLongClick(v, item, position);
                        }
                        return false;
                    }
                });
                LinearLayout mContentLl = (LinearLayout) holder.getView(R.id.audio_content_ll);
                TextView audio_time_tv = holder.getView(R.id.audio_time_tv);
                ImageView audio_play_iv = holder.getView(R.id.audio_play_iv);
                // A new LayoutParams is built on each bind, so an alignment rule added for one
                // side is never left beside the rule for the other side.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                if (item.getIsSelf()==1){
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // Margins here are raw pixels, not dp.
                    layoutParams.rightMargin = 24;
                    // Each bind resets the icon to its static frame. For own bubbles the 180
                    // degree rotation is applied again after every change of icon.
                    audio_play_iv.setImageResource(R.drawable.voice_msg_playing_3);
                    audio_play_iv.setRotation(180);
                    mContentLl.removeView(audio_play_iv);
                    mContentLl.addView(audio_play_iv);
                }else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.leftMargin = 24;
                    audio_play_iv.setImageResource(R.drawable.voice_msg_playing_3);
                    mContentLl.removeView(audio_play_iv);
                    mContentLl.addView(audio_play_iv,0);
                }
                mContentLl.setLayoutParams(layoutParams);

                // When the IM message is not a sound element, the width, duration text and tap
                // handler below are not set.
                V2TIMMessage v2TIMMessage = item.getMessage();
                if (v2TIMMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                    return;
                }
                V2TIMSoundElem soundElem = v2TIMMessage.getSoundElem();
                //设置最小宽度
                int sec = soundElem.getDuration();
                // A reported duration of 0 is shown and sized as 1 second, so the bubble never
                // reads 0'' and always gets some width.
                if (sec == 0) {
                    sec = 1;
                }
                //下载语音
                if (TextUtils.isEmpty(item.getDataPath())) {
                    getSound(item, soundElem);
                }
                ViewGroup.LayoutParams params = audioContentLay.getLayoutParams();
                // Width example: 10 s gives 60 dp plus 60 dp, about 120 dp in pixels. The 250 dp
                // cap is passed from 32 s on (60 + 192 = 252 dp), and 31 s gives 246 dp, which is
                // still under it.
                params.width = AUDIO_MIN_WIDTH + ScreenUtil.getPxByDp((sec * 6));
                if (params.width > AUDIO_MAX_WIDTH) {
                    params.width = AUDIO_MAX_WIDTH;
                }
                audioContentLay.setLayoutParams(params);
                //时长显示
                audio_time_tv.setText(sec + "''");
                audioContentLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While the shared player is busy, any tap only stops playback, even a tap
                        // on a different bubble. A second tap is needed to start this one.
                        if (AudioPlayer.getInstance().isPlaying()) {
                            AudioPlayer.getInstance().stopPlay();

                        } else {
                            // The path is still empty while the download runs or after it failed,
                            // so a toast is shown instead of playing.
                            if (TextUtils.isEmpty(item.getDataPath())) {
                                ToastUtil.toastLongMessage("语音文件还未下载完成");
                                return;
                            }
                            audio_play_iv.setImageResource(R.drawable.play_voice_message);
                            if (item.getIsSelf()==1){
                                audio_play_iv.setRotation(180);
                            }
                            // The cast needs play_voice_message to be an animation-list drawable.
                            // The resource is set first so that start() animates the new drawable
                            // and not the static icon.
                            AnimationDrawable animationDrawable = (AnimationDrawable) audio_play_iv.getDrawable();
                            animationDrawable.start();
                            // 语音开始播放
                            AudioPlayer.getInstance().startPlay(item.getDataPath(),
                                    new AudioPlayer.Callback() {
                                        @Override
                                        public void onCompletion(Boolean success) {
                                            // 语音播放结束
                                            audio_play_iv.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    animationDrawable.stop();
                                                    audio_play_iv.setImageResource(R.drawable.voice_msg_playing_3);
                                                    if (item.getIsSelf()==1){
                                                        audio_play_iv.setRotation(180);
                                                    }
                                                }
                                            });
                                        }
                                    });
                        }
                    }
                });
                break;
            // Types 9 (picture) and 10 (video) share one layout. Long presses on the content
            // layout, the image and the play button all reach onContentLongClickListener.
            case 9:
            case 10:
                LinearLayout mContentLay = (LinearLayout) holder.getView(R.id.chat_crowd_content_lay);
                mContentLay.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onContentLongClickListener != null) {
                            onContentLongClickListener.onContentLongClick(v, item, position);
                        }
                        // Returning true consumes the long press, so no click runs after it.
                        return true;
                    }
                });

                ImageView contentImg = (ImageView) holder.getView(R.id.content_image_iv);
                contentImg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onContentLongClickListener != null){
                            onContentLongClickListener.onContentLongClick(v, item, position);
                        }
                        return true;
                    }
                });
                ImageView mPlayIcon = holder.getView(R.id.video_play_btn);
                mPlayIcon.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onContentLongClickListener != null) {
                            // A long press on the play button reports the whole content layout as
                            // the view, not the button.
                            onContentLongClickListener.onContentLongClick(mContentLay, item, position);
                        }
                        return true;
                    }
                });
                TextView mTime = holder.getView(R.id.video_duration_tv);
                // These are the first visibility settings. The video branch below makes the image
                // view visible again to show its thumbnail.
                contentImg.setVisibility(item.getType()==9?View.VISIBLE:View.GONE);
                mPlayIcon.setVisibility(item.getType()==10?View.VISIBLE:View.GONE);
                mTime.setVisibility(item.getType()==10?View.VISIBLE:View.GONE);
                if (item.getType()==9){
                    //发图片消息显示
                    if (item.getMessage().getImageElem()!=null &&
                            item.getMessage().getImageElem().getImageList()!=null &&
                            item.getMessage().getImageElem().getImageList().size()>0) {
                        // Unless the message status is 275, the first image URL is appended to
                        // imageList. imageList is then walked from its end, and each URL not yet
                        // in hashSet is appended to newImageList. If imageList then holds more
                        // entries than newImageList, it is cleared. Example: binding with
                        // imageList empty adds a, so newImageList becomes [a] and both sizes are
                        // 1. Binding the same row again makes imageList [a, a], nothing new is
                        // added, and 2 > 1 empties imageList.
                        if (item.getMsgStatus() != 275) {
                            imageList.add(item.getMessage().getImageElem().getImageList().get(0).getUrl());
                            for (int i = imageList.size() - 1; i >= 0; i--) {
                                String pathUrl = imageList.get(i);
                                if (hashSet.add(pathUrl)) {
                                    newImageList.add(pathUrl);
                                }
                            }
                            if (imageList.size() > newImageList.size()) {
                                imageList.clear();
                            }
                        }
                    }
                    // The thumbnail is sized from the model's width and height before loading, and
                    // the padding of its grandparent layout is cleared.
                    ViewGroup.LayoutParams lp = contentImg.getLayoutParams();
                    lp = getImageParams(lp, item);
                    contentImg.setLayoutParams(lp);
                    resetParentLayout(contentImg);
                    V2TIMMessage v2TIMMessage2 = item.getMessage();
                    // Elements that are not images stop here, before any download starts or any
                    // tap handler is set.
                    if (v2TIMMessage2.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                        return;
                    }
                    // This local list shadows the imageList field. The tap handler below reaches
                    // the field through CrowdChatAdapter.this.
                    List<V2TIMImageElem.V2TIMImage> imageList = v2TIMMessage2.getImageElem().getImageList();
                    if (TextUtils.isEmpty(item.getDataPath())) {
                        // Only the first entry whose getType() is 1 is fetched, into
                        // IMAGE_DOWNLOAD_DIR plus its UUID, and the loop then breaks. If that UUID
                        // is already in downloadEles, the loop breaks without a request, and this
                        // bind relies on the download already running.
                        for (int i = 0; i < imageList.size(); i++) {
                            V2TIMImageElem.V2TIMImage img = imageList.get(i);
                            if (img.getType() == 1) {
                                synchronized (downloadEles) {
                                    if (downloadEles.contains(img.getUUID())) {
                                        break;
                                    }
                                    downloadEles.add(img.getUUID());
                                }
                                String path = TUIKitConstants.IMAGE_DOWNLOAD_DIR + img.getUUID();
                                img.downloadImage(path, new V2TIMDownloadCallback() {
                                    @Override
                                    public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                                        TUIKitLog.i("downloadImage progress current:", v2ProgressInfo.getCurrentSize() + ", total:" + v2ProgressInfo.getTotalSize());
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        downloadEles.remove(img.getUUID());
                                        TUIKitLog.e("MessageListAdapter img getImage", code + ":" + desc);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        downloadEles.remove(img.getUUID());
                                        // The path is stored on the model, so the next bind takes
                                        // the else branch and loads straight from disk. The image
                                        // view used here is the one bound when the download began.
                                        item.setDataPath(path);
                                        GlideEngine.loadCornerImage(contentImg, item.getDataPath(), null, DEFAULT_RADIUS);
                                    }

                                });
                                break;
                            }

                        }
                    } else {
                        GlideEngine.loadCornerImage(contentImg, item.getDataPath(), null, DEFAULT_RADIUS);
                    }
                    //点击查看图片
                    contentImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // At tap time, finds the index in the imageList field whose URL equals
                            // this message's first image URL. With duplicates the last match wins,
                            // and 0 is used when nothing matches. That index, not the row
                            // position, goes to onItemClickListener. A message with no images does
                            // nothing when tapped.
                            if (imageList.size() > 0) {
                                // 在已显示图片列表中定位当前图片
                                index = 0;
                                for (int i = 0; i < CrowdChatAdapter.this.imageList.size(); i++) {
                                    if (TextUtils.equals(imageList.get(0).getUrl(), CrowdChatAdapter.this.imageList.get(i))) {
                                        index = i;
                                    }
                                }
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(v, item, index);
                                }
                            }
                        }
                    });
                }else {
                    // Video: sized the same way as pictures, then the thumbnail, play button and
                    // duration are all made visible.
                    ViewGroup.LayoutParams lp = contentImg.getLayoutParams();
                    lp = getImageParams(lp, item);
                    contentImg.setLayoutParams(lp);
                    resetParentLayout(contentImg);
                    contentImg.setVisibility(View.VISIBLE);
                    mPlayIcon.setVisibility(View.VISIBLE);
                    mTime.setVisibility(View.VISIBLE);

                    V2TIMMessage v2TIMMessage2 = item.getMessage();
                    // Elements that are not video return here, after the visibility is set but
                    // before the thumbnail, duration or tap handlers.
                    if (v2TIMMessage2.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                        return;
                    }
                    V2TIMVideoElem videoElem = v2TIMMessage2.getVideoElem();

                    // A stored path means the snapshot is already on disk. Otherwise the snapshot
                    // UUID is recorded in downloadEles, and a download into IMAGE_DOWNLOAD_DIR
                    // starts on each bind that still has no path. Its callback stores the path and
                    // loads the thumbnail.
                    if (!TextUtils.isEmpty(item.getDataPath())) {
                        GlideEngine.loadCornerImage(contentImg, item.getDataPath(), null, DEFAULT_RADIUS);
                    } else {
                        synchronized (downloadEles) {
                            if (!downloadEles.contains(videoElem.getSnapshotUUID())) {
                                downloadEles.add(videoElem.getSnapshotUUID());
                            }
                        }
                        final String path = TUIKitConstants.IMAGE_DOWNLOAD_DIR + videoElem.getSnapshotUUID();
                        videoElem.downloadSnapshot(path, new V2TIMDownloadCallback() {
                            @Override
                            public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                                TUIKitLog.i("downloadSnapshot progress current:", v2ProgressInfo.getCurrentSize() + ", total:" + v2ProgressInfo.getTotalSize());
                            }

                            @Override
                            public void onError(int code, String desc) {
                                downloadEles.remove(videoElem.getSnapshotUUID());
                                TUIKitLog.e("MessageListAdapter video getImage", code + ":" + desc);
                            }

                            @Override
                            public void onSuccess() {
                                downloadEles.remove(videoElem.getSnapshotUUID());
                                item.setDataPath(path);
                                GlideEngine.loadCornerImage(contentImg, item.getDataPath(), null, DEFAULT_RADIUS);
                            }
                        });
                    }
                    final String duration = String.format(Locale.US, "%02d:%02d", videoElem.getDuration() / 60, videoElem.getDuration() % 60);
                    // Minutes and seconds are both zero-padded. A duration of 7 shows "00:07"
                    // and 75 shows "01:15".
                    mTime.setText(duration);
                    // The video file itself is expected under VIDEO_DOWNLOAD_DIR plus its UUID.
                    // This path goes to the tap listeners, which check for the file only when
                    // tapped.
                    String videoUUID = videoElem.getVideoUUID();
                    String localVideoPath = TUIKitConstants.VIDEO_DOWNLOAD_DIR + videoUUID;
                    final File file = new File(localVideoPath);
                    if (item.getMsgStatus() != 2 && (!file.exists() || item.getMsgStatus() != 1)) {
                        item.getMsgStatus();
                    }

                    //播放视频
                    mPlayIcon.setOnClickListener(new CrowdChatAdapter.VideoOnClickListener(localVideoPath, item, videoElem, position));
                    mContentLay.setOnClickListener(new CrowdChatAdapter.VideoOnClickListener(localVideoPath, item, videoElem, position));
                    contentImg.setOnClickListener(new CrowdChatAdapter.VideoOnClickListener(localVideoPath, item, videoElem, position));
                }
                break;
            case 3:
                ImageView bigEmojiIv = (ImageView) holder.getView(R.id.item_chat_bigemojicon);
                RelativeLayout Bigfaceview = holder.getView(R.id.chat_content_rl);
                Bigfaceview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onContentLongClickListener != null){
                            onContentLongClickListener.onContentLongClick(v, item, position);
                        }
                        return false;
                    }
                });
                // The index goes straight into the chosen array, with no range check before the
                // lookup.
                if (item.getImg_type()==2){
                    // The big emoji index must be 0 to 15, since each table holds 16 drawables.
                    // img_type 2 selects pelrinia_emoji_2, 1 selects pelrinia_emoji_1, and any other
                    // value selects big_emoji.
                    GlideApp.with(BaseApp.getContext()).load(pelrinia_emoji_2[item.getBigEmojiconIndex()]).skipMemoryCache(true).placeholder(R.drawable.ease_default_expression).into(bigEmojiIv);
                }else if (item.getImg_type()==1){
                    GlideApp.with(BaseApp.getContext()).load(pelrinia_emoji_1[item.getBigEmojiconIndex()]).skipMemoryCache(true).placeholder(R.drawable.ease_default_expression).into(bigEmojiIv);
                } else {
                    GlideApp.with(BaseApp.getContext()).load(big_emoji[item.getBigEmojiconIndex()]).skipMemoryCache(true).placeholder(R.drawable.ease_default_expression).into(bigEmojiIv);
                }
                break;
            case 99:
                ((TextView)holder.getView(R.id.chat_group_tips)).setText(item.getMsgContent());
                break;
            case 4:
                LinearLayout shareGameLineLay = (LinearLayout) holder.getView(R.id.chat_crowd_content_lay);
                // Taps on shared game cards go to onItemClickListener, the same callback used by
                // group shares, gift cards and pictures.
                shareGameLineLay.setOnClickListener(new CrowdChatAdapter.ShareGameOnClickListener(item, position));
                shareGameLineLay.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onContentLongClickListener != null) {
                            onContentLongClickListener.onContentLongClick(v,item,position);
                        }
                        // Returning false leaves the long press unconsumed, so Android can also
                        // deliver the click listener set above when the finger lifts.
                        return false;
                    }
                });
                TextView shareGame_title = (TextView) holder.getView(R.id.chat_time_title);
                TextView shareGame_content = (TextView) holder.getView(R.id.chat_share_content);
                // Title and content are each written only when non-empty. Without a share model,
                // both views are left as they are.
                if (item.getShareCrowdModel()!=null){
                    ShareCrowdModel shareCrowdModel = item.getShareCrowdModel();
                    if (!TextUtils.isEmpty(shareCrowdModel.getTitle())){
                        shareGame_title.setText(shareCrowdModel.getTitle());
                    }
                    if (!TextUtils.isEmpty(item.getShareCrowdModel().getShare_content())){
                        shareGame_content.setText(shareCrowdModel.getShare_content());
                    }
                }
                break;
            case 5:
                LinearLayout shareRoomLineLay = (LinearLayout) holder.getView(R.id.chat_crowd_content_lay);
                // Taps on shared rooms go to onToRoomLiveListener.
                shareRoomLineLay.setOnClickListener(new CrowdChatAdapter.ShareRoomOnClickListener(item, position));
                shareRoomLineLay.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onContentLongClickListener != null) {
                            onContentLongClickListener.onContentLongClick(v, item, position);
                        }
                        return false;
                    }
                });
                TextView shareRoom_title = (TextView) holder.getView(R.id.chat_room_title);
                if (item.getShareCrowdModel()!=null){
                    ShareCrowdModel shareCrowdModel = item.getShareCrowdModel();
                    if (!TextUtils.isEmpty(shareCrowdModel.getTitle())){
                        shareRoom_title.setText(shareCrowdModel.getTitle());
                    }
                    if (!TextUtils.isEmpty(shareCrowdModel.getShare_content())){
                        // holder.setText writes the shared content by view ID, not through a local
                        // reference.
                        holder.setText(R.id.chat_room_share_content,shareCrowdModel.getShare_content());
                    }
                }

                break;
            case 6:
                LinearLayout shareBbsLineLay = (LinearLayout) holder.getView(R.id.chat_crowd_content_lay);
                // Taps go to onToBbsInfoListener. The avatar and thumbnail are loaded whatever
                // their URLs hold, while the nickname and title are written only when non-empty.
                shareBbsLineLay.setOnClickListener(new CrowdChatAdapter.ShareBbsOnClickListener(item, position));
                shareBbsLineLay.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onContentLongClickListener != null) {
                            onContentLongClickListener.onContentLongClick(v, item, position);
                        }
                        return false;
                    }
                });
                ImageView shareBbs_author_avatar = (ImageView) holder.getView(R.id.chat_bbs_user_avatar);
                TextView shareBbs_author_nickname = (TextView) holder.getView(R.id.chat_bbs_user_nickname);
                TextView shareBbs_share_title = (TextView) holder.getView(R.id.chat_bbs_title);
                ImageView shareBbs_share_img = (ImageView) holder.getView(R.id.chat_bbs_img);
                if (item.getShareCrowdModel()!=null){
                    ShareCrowdModel shareCrowdModel = item.getShareCrowdModel();
                    //用户头像
                    ImageLoader.getSingleton().displayCircleImage(context, shareCrowdModel.getAuthor_avatar(), shareBbs_author_avatar);
                    if (!TextUtils.isEmpty(shareCrowdModel.getAuthor_nickname())){
                        shareBbs_author_nickname.setText(shareCrowdModel.getAuthor_nickname());
                    }
                    if (!TextUtils.isEmpty(shareCrowdModel.getTitle())){
                        shareBbs_share_title.setText(shareCrowdModel.getTitle());
                    }
                    //内容缩略图
                    ImageLoader.getSingleton().displayBbsImage(shareCrowdModel.getNote_img_url(), context, shareBbs_share_img);
                }
                break;
            case 7:
                LinearLayout shareCardLineLay = (LinearLayout) holder.getView(R.id.chat_crowd_content_lay);
                // Taps go to onUserCardListener. The ID is shown with an "ID:" prefix only when it
                // is present.
                shareCardLineLay.setOnClickListener(new CrowdChatAdapter.ShareCardOnClickListener(item, position));
                shareCardLineLay.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onContentLongClickListener != null) {
                            onContentLongClickListener.onContentLongClick(v, item, position);
                        }
                        return false;
                    }
                });
                ImageView chat_card_avatar = (ImageView) holder.getView(R.id.chat_card_avatar);
                TextView chat_card_nickname = (TextView) holder.getView(R.id.chat_card_nickname);
                TextView chat_card_id = (TextView) holder.getView(R.id.chat_card_id);

                if (item.getShareCrowdModel() != null) {
                    ShareCrowdModel shareCrowdModel = item.getShareCrowdModel();
                    //用户头像
                    ImageLoader.getSingleton().displayCircleImage(context, shareCrowdModel.getAuthor_avatar(), chat_card_avatar);
                    //用户昵称
                    if (!TextUtils.isEmpty(shareCrowdModel.getAuthor_nickname())) {
                        chat_card_nickname.setText(shareCrowdModel.getAuthor_nickname());
                    }
                    //用户ID
                    if (!TextUtils.isEmpty(shareCrowdModel.getId())) {
                        chat_card_id.setText("ID:" + shareCrowdModel.getId());
                    }
                }
                break;
            case 8:
                //控件初始化
                LinearLayout shareGroupLineLayout = (LinearLayout) holder.getView(R.id.chat_crowd_content_lay);
                // Taps go to onItemClickListener. A non-empty group avatar shows one round image
                // and hides the grid. Otherwise a non-empty member_avatar_url, a JSON array of URL
                // strings parsed by fastjson, fills the grid with round avatars. When both are
                // empty, neither view's visibility changes.
                shareGroupLineLayout.setOnClickListener(new CrowdChatAdapter.ShareCrowdOnClickListener(item, position));
                shareGroupLineLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onContentLongClickListener != null) {
                            onContentLongClickListener.onContentLongClick(v,item,position);
                        }
                        return false;
                    }
                });
                if (item.getShareCrowdModel()!=null){
                    ShareCrowdModel shareCrowdModel = item.getShareCrowdModel();
                    ImageView crowdAvatarImg = (ImageView) holder.getView(R.id.chat_crowd_avatar);
                    GridView memberGridView = (GridView) holder.getView(R.id.chat_crowd_member_avatar);
                    TextView crowdNameTv = (TextView) holder.getView(R.id.chat_crowd_name);
                    if (!TextUtils.isEmpty(shareCrowdModel.getTitle())){
                        crowdNameTv.setText(shareCrowdModel.getTitle());
                    }
                    TextView crowdMemberNumTv = (TextView) holder.getView(R.id.chat_crowd_member_num);
                    crowdMemberNumTv.setText(shareCrowdModel.getNum()+"成员");
                    //头像显示
                    if (!TextUtils.isEmpty(shareCrowdModel.getCrowd_avatar())){
                        crowdAvatarImg.setVisibility(View.VISIBLE);
                        memberGridView.setVisibility(View.GONE);
                        ImageLoader.getSingleton().displayCircleImage(context, shareCrowdModel.getCrowd_avatar(), crowdAvatarImg);
                    } else if (!TextUtils.isEmpty(shareCrowdModel.getMember_avatar_url())){
                        //显示九宫格头像
                        GridImageViewAdapter<String> mAdapter = new GridImageViewAdapter<String>() {
                            @Override
                            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                                ImageLoader.getSingleton().displayCircleImage(context, s, imageView);
                            }
                        };
                        crowdAvatarImg.setVisibility(View.GONE);
                        memberGridView.setVisibility(View.VISIBLE);
                        memberGridView.setImagesData(JSON.parseArray(shareCrowdModel.getMember_avatar_url(), String.class));
                        memberGridView.setAdapter(mAdapter);
                    }

                }
                break;
            case 13:
                // Taps go to onToTimingRoomListener. The long press returns true, so no click
                // follows it.
                holder.getView(R.id.chat_crowd_content_lay).setOnClickListener(new ShareActivityOnClickListener(item,position));
                holder.getView(R.id.chat_crowd_content_lay).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onContentLongClickListener!=null){
                            onContentLongClickListener.onContentLongClick(v,item,position);
                        }
                        return true;
                    }
                });
                ImageView activityCoverImg = (ImageView) holder.getView(R.id.item_chat_activity_img);
                if (item.getShareCrowdModel()!=null){
                    String title = item.getShareCrowdModel().getTitle();
                    // A title longer than 10 characters keeps its first 11 and gets "..."
                    // appended. Example: a 12-character title shows 11 characters plus the
                    // ellipsis, while a 10-character title is shown whole.
                    holder.setText(R.id.item_chat_activity_title,title.length()>10?title.substring(0,11)+"...":title)
                            .setText(R.id.item_chat_activity_desc,item.getShareCrowdModel().getShare_content());
                    // The cover is center-cropped and then rounded with a 16 pixel radius, and
                    // bg_morentu shows until it loads.
                    Glide.with(context)
                            .load(item.getShareCrowdModel().getImagePath())
                            .placeholder(R.drawable.bg_morentu)
                            .transform(new CenterCrop(), new RoundedCorners(16))
                            .into(activityCoverImg);
                }
                break;
            case 14:
                // Gift card taps go to onItemClickListener, like game and group shares.
                holder.getView(R.id.chat_crowd_content_lay).setOnClickListener(new ShareGiftCardOnClickListener(item,position));
                holder.getView(R.id.chat_crowd_content_lay).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onContentLongClickListener!=null){
                            onContentLongClickListener.onContentLongClick(v,item,position);
                        }
                        return true;
                    }
                });
                ImageView giftCardImg = (ImageView) holder.getView(R.id.item_chat_gift_card_img);
                if (item.getShareCrowdModel()!=null) {
                    Glide.with(context)
                            .load(item.getShareCrowdModel().getImagePath())
                            .placeholder(R.drawable.bg_morentu)
                            .into(giftCardImg);
                }
                break;
            case 12:
                // Weekly report taps go to onToWeeklyInfoListener.
                holder.getView(R.id.chat_crowd_content_lay).setOnClickListener(new ChatWeeklyOnClickListener(item, position));
                holder.getView(R.id.chat_crowd_content_lay).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onContentLongClickListener != null) {
                            onContentLongClickListener.onContentLongClick(v, item, position);
                        }
                        return true;
                    }
                });
                if (item.getShareCrowdModel()!=null){
                    //周报标题
                    String weeklyTitle = item.getShareCrowdModel().getTitle() + "的";
                    // The title plus a one-character suffix is cut to its first 6 characters and
                    // "..." when it is longer than 7, then a fixed label is appended. Example: a
                    // 7-character title becomes 8 characters, so 6 are kept; a 3-character title
                    // becomes 4 and stays whole. The start date goes into a second text view.
                    holder.setText(R.id.item_chat_weekly_title, (weeklyTitle.length() > 7 ? weeklyTitle.substring(0, 6) + "..." : weeklyTitle) + "《番鱼周报》")
                            //日期
                            .setText(R.id.item_chat_weekly_start, item.getShareCrowdModel().getStart_date());
                }
                break;
            default:break;
        }
    }

    /**
     * 当前列表Item初始化
     * @param holder
     * @param item
     * @param position
     */
    private void initCurrentItem(BaseViewHolder holder, GroupMsgModel item, int position) {
        //点击头像查看用户信息，长按@用户
        ImageView item_chat_msg_header = (ImageView) holder.getView(R.id.chat_msg_header);
        // A tap on the avatar asks onUserInfoListener about the sender. A long press asks
        // onUserAtListener and returns true, so no tap follows it.
        item_chat_msg_header.setOnClickListener(new UserInfoListener(item));
        item_chat_msg_header.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onUserAtListener != null) {
                    onUserAtListener.onUserAt(v, item, position);
                }
                return true;
            }
        });
        //当前账号头像显示
        ImageLoader.getSingleton().displayCircleImage(context, AccountManager.getInstance(context).getAccount().getAvatar(), (ImageView) holder.getView(R.id.chat_msg_header));
        //用户身份显示
        ImageView chat_msg_c_master = (ImageView) holder.getView(R.id.chat_msg_c_master);
        // Role 400 shows the owner badge and 300 the admin badge. Any other role hides the badge
        // view.
        if (item.getRole() == 400) {
            chat_msg_c_master.setVisibility(View.VISIBLE);
            chat_msg_c_master.setImageResource(R.drawable.crowd_owner_icon);
        } else if (item.getRole() == 300) {
            chat_msg_c_master.setVisibility(View.VISIBLE);
            chat_msg_c_master.setImageResource(R.drawable.crowd_admin_icon);
        } else {
            chat_msg_c_master.setVisibility(View.GONE);
        }
        //消息发送者头像、昵称显示
        ImageLoader.getSingleton().displayCircleImage(context, item.getAvater(), (ImageView) holder.getView(R.id.chat_msg_header));
        // The nickname is set first and then replaced by the name card when one is present, so the
        // name card wins.
        holder.setText(R.id.chat_msg_nickname, item.getNickName());
        //用户名片显示
        if (!TextUtils.isEmpty(item.getNameCard())) {
            holder.setText(R.id.chat_msg_nickname, item.getNameCard());
        }

        //撤回消息内容显示与隐藏
        TextView chat_msg_revoke = (TextView) holder.getView(R.id.chat_revoke_msg);
        RelativeLayout rlContentLay = holder.getView(R.id.chat_msg_content_lay);
        // Status 6 replaces the whole content area with a one-line notice. For others' messages
        // the notice uses the name from the IM message, and its name card replaces the nickname
        // when present. Both visibilities are set in each branch, so the row always shows exactly
        // one of the two.
        if (item.getMsgStatus() == 6) {
            if (item.getIsSelf() == 1) {
                chat_msg_revoke.setText("您撤回了一条消息");
            } else {
                chat_msg_revoke.setText("\"" + item.getMessage().getNickName() + "\"撤回了一条消息");
                if (!TextUtils.isEmpty(item.getMessage().getNameCard()))
                    chat_msg_revoke.setText("\"" + item.getMessage().getNameCard() + "\"撤回了一条消息");
            }
            chat_msg_revoke.setVisibility(View.VISIBLE);
            rlContentLay.setVisibility(View.GONE);
        } else {
            chat_msg_revoke.setVisibility(View.GONE);
            rlContentLay.setVisibility(View.VISIBLE);
        }

        //消息状态显示
        RelativeLayout chat_msg_status_rl = (RelativeLayout) holder.getView(R.id.chat_msg_status_rl);
        //当前人显示
        if (item.getIsSelf() == 1) {
            if (item.getMsgStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {   //消息发送失败
                chat_msg_status_rl.setVisibility(View.VISIBLE);
                chat_msg_status_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                chat_msg_status_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the local voice file path on the model, built from RECORD_DOWNLOAD_DIR plus the
     * element UUID. An existing file is used at once with no download. Otherwise the path is set
     * only in onSuccess, and an error is only logged, so the next bind that finds an empty path
     * tries again.
     */
    private void getSound(final GroupMsgModel msgInfo, V2TIMSoundElem elem) {
        final String path = TUIKitConstants.RECORD_DOWNLOAD_DIR + elem.getUUID();

        File file = new File(path);
        if (!file.exists()) {
            elem.downloadSound(path, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                    TUIKitLog.i("downloadSound progress current:", v2ProgressInfo.getCurrentSize() + ", total:" + v2ProgressInfo.getTotalSize());
                }

                @Override
                public void onError(int code, String desc) {
                    TUIKitLog.e("getSoundToFile failed code = ", code + ", info = " + desc);
                }

                @Override
                public void onSuccess() {
                    msgInfo.setDataPath(path);
                }
            });
        } else {
            msgInfo.setDataPath(path);
        }
    }

    /**
     * Opens the video screen from the application context, passing the snapshot path and the video
     * URI stored on the model. FLAG_ACTIVITY_NEW_TASK is required because an activity started from
     * a context that is not an Activity must run in a new task.
     */
    final void play(GroupMsgModel msgInfo){
        Intent intent = new Intent(TUIKit.getAppContext(), VideoViewActivity.class);
        intent.putExtra("camera_image_path", msgInfo.getDataPath());
        intent.putExtra("camera_video_path", msgInfo.getDataUri());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TUIKit.getAppContext().startActivity(intent);
    }

    /**
     * Downloads the video to path, stores it as the model's URI and opens the player. A failure
     * shows a toast with the error code and description and leaves the URI unset. Each tap made
     * without a local file starts its own download.
     */
    final void getVideo(V2TIMVideoElem videoElem, String path, GroupMsgModel msg, boolean isSnap, int position) {
        videoElem.downloadVideo(path, new V2TIMDownloadCallback() {
            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                TUIKitLog.i("downloadVideo progress current:", v2ProgressInfo.getCurrentSize() + ", total:" + v2ProgressInfo.getTotalSize());
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage("下载视频失败:" + code + "=" + desc);
            }

            @Override
            public void onSuccess() {
                msg.setDataUri(Uri.parse(path));
                play(msg);
            }
        });
    }

    /**
     * Walks two parents up from the image view. The layout must place the image inside a view
     * whose parent is a LinearLayout, or the cast throws. That layout's padding is cleared.
     */
    private void resetParentLayout(final ImageView contentImg) {
        LinearLayout parent = (LinearLayout) contentImg.getParent().getParent();
        parent.setPadding(0, 0, 0, 0);
    }

    /**
     * Scales the longer side to DEFAULT_MAX_SIZE and the shorter side in proportion, using integer
     * division. Example: 1080 by 720 becomes 540 by 360, and 600 by 1200 becomes 270 by 540. A
     * square takes the else branch and becomes 540 by 540. If either side is 0, the params come
     * back unchanged.
     */
    private ViewGroup.LayoutParams getImageParams(final ViewGroup.LayoutParams lp, GroupMsgModel item) {
        if (item.getWidth() != 0 && item.getHeight() != 0) {
            if (item.getWidth() > item.getHeight()) {
                lp.width = DEFAULT_MAX_SIZE;
                lp.height = DEFAULT_MAX_SIZE * item.getHeight() / item.getWidth();
            } else {
                lp.height = DEFAULT_MAX_SIZE;
                lp.width = DEFAULT_MAX_SIZE * item.getWidth() / item.getHeight();
            }
        }
        return lp;
    }

    /**
     * 时间转换显示
     * @param timeStamp
     * @return
     */
    public static String getStrTime(String timeStamp) {
        // Parses the string as seconds and multiplies by 1000 for Date, then formats it as
        // month/day hour:minute in the device's default time zone. A non-numeric string makes
        // Long.valueOf throw NumberFormatException. A new formatter is built on every call.
        String timeString = "";
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");// 定义时间格式
        long l = Long.valueOf(timeStamp) * 1000;
        timeString = sdf.format(new Date(l));
        return timeString;
    }

    /**
     * Set by the picture tap handler just before it calls onItemClickListener. One field is shared
     * by all rows.
     */
    int index;
    /**
     * Drawable tables that the big emoji branch indexes with getBigEmojiconIndex(). Which table is
     * used depends on getImg_type().
     */
    private int[] pelrinia_emoji_2 = {
            R.drawable.pelrinia_emoji_2_00,
            R.drawable.pelrinia_emoji_2_01,
            R.drawable.pelrinia_emoji_2_02,
            R.drawable.pelrinia_emoji_2_03,
            R.drawable.pelrinia_emoji_2_04,
            R.drawable.pelrinia_emoji_2_05,
            R.drawable.pelrinia_emoji_2_06,
            R.drawable.pelrinia_emoji_2_07,
            R.drawable.pelrinia_emoji_2_08,
            R.drawable.pelrinia_emoji_2_09,
            R.drawable.pelrinia_emoji_2_10,
            R.drawable.pelrinia_emoji_2_11,
            R.drawable.pelrinia_emoji_2_12,
            R.drawable.pelrinia_emoji_2_13,
            R.drawable.pelrinia_emoji_2_14,
            R.drawable.pelrinia_emoji_2_15
    };

    private int[] pelrinia_emoji_1 = {
            R.drawable.pelrinia_emoji_1_00,
            R.drawable.pelrinia_emoji_1_01,
            R.drawable.pelrinia_emoji_1_02,
            R.drawable.pelrinia_emoji_1_03,
            R.drawable.pelrinia_emoji_1_04,
            R.drawable.pelrinia_emoji_1_05,
            R.drawable.pelrinia_emoji_1_06,
            R.drawable.pelrinia_emoji_1_07,
            R.drawable.pelrinia_emoji_1_08,
            R.drawable.pelrinia_emoji_1_09,
            R.drawable.pelrinia_emoji_1_10,
            R.drawable.pelrinia_emoji_1_11,
            R.drawable.pelrinia_emoji_1_12,
            R.drawable.pelrinia_emoji_1_13,
            R.drawable.pelrinia_emoji_1_14,
            R.drawable.pelrinia_emoji_1_15
    };

    private int[] big_emoji = {
            R.drawable.live_emoji_00,
            R.drawable.live_emoji_01,
            R.drawable.live_emoji_02,
            R.drawable.live_emoji_03,
            R.drawable.live_emoji_04,
            R.drawable.live_emoji_05,
            R.drawable.live_emoji_06,
            R.drawable.live_emoji_07,
            R.drawable.live_emoji_08,
            R.drawable.live_emoji_09,
            R.drawable.live_emoji_10,
            R.drawable.live_emoji_11,
            R.drawable.live_emoji_12,
            R.drawable.live_emoji_13,
            R.drawable.live_emoji_14,
            R.drawable.live_emoji_15
    };

    /**
     * Holds the path, model and element captured at bind time. A tap plays at once when a file
     * exists at videoPath, after storing its URI on the model. Otherwise getVideo downloads the
     * video to that path and plays it on success.
     */
    class VideoOnClickListener implements View.OnClickListener{
        private String videoPath;
        private GroupMsgModel msg;
        private V2TIMVideoElem videoElem;
        int position;
        public VideoOnClickListener(String videoPath, GroupMsgModel msg, V2TIMVideoElem videoElem, int position) {
            this.videoPath = videoPath;
            this.msg = msg;
            this.videoElem = videoElem;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (new File(videoPath).exists()) {
                msg.setDataUri(Uri.parse(videoPath));
                play(msg);

            } else {
                getVideo(videoElem, videoPath, msg, true, position);
            }

        }
    }

    /**
     * Sends a shared-game tap to onItemClickListener with the row position captured at bind time.
     * The share listeners below follow the same pattern, and each calls its single callback only
     * when that callback is set.
     */
    class ShareGameOnClickListener implements View.OnClickListener{
        GroupMsgModel msgInfo;
        int position;
        public ShareGameOnClickListener(GroupMsgModel msgInfo, int position) {
            this.msgInfo = msgInfo;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, msgInfo, position);
            }
        }
    }

    /**
     * Sends the tap to onToRoomLiveListener with the model and position from bind time.
     */
    class ShareRoomOnClickListener implements View.OnClickListener{
        GroupMsgModel msgInfo;
        int position;
        public ShareRoomOnClickListener(GroupMsgModel msgInfo, int position) {
            this.msgInfo = msgInfo;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onToRoomLiveListener != null) {
                onToRoomLiveListener.onToRoomLiveListener(v,msgInfo,position);
            }
        }
    }

    /**
     * Sends the tap to onToBbsInfoListener with the model and position from bind time.
     */
    class ShareBbsOnClickListener implements View.OnClickListener{
        GroupMsgModel msgInfo;
        int position;
        public ShareBbsOnClickListener(GroupMsgModel msgInfo, int position) {
            this.msgInfo = msgInfo;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onToBbsInfoListener != null) {
                onToBbsInfoListener.onToBbsInfo(v,msgInfo,position);
            }
        }
    }

    /**
     * Sends the tap to onUserCardListener with the model and position from bind time.
     */
    class ShareCardOnClickListener implements View.OnClickListener{
        GroupMsgModel msgInfo;
        int position;
        public ShareCardOnClickListener(GroupMsgModel msgInfo, int position) {
            this.msgInfo = msgInfo;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onUserCardListener != null) {
                onUserCardListener.onUserCard(v,msgInfo,position);
            }
        }
    }

    /**
     * Sends a shared-group tap to onItemClickListener, the same callback that game, gift card and
     * picture taps use.
     */
    class ShareCrowdOnClickListener implements View.OnClickListener{
        GroupMsgModel msgInfo;
        int position;
        public ShareCrowdOnClickListener(GroupMsgModel msgInfo, int position) {
            this.msgInfo = msgInfo;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, msgInfo, position);
            }
        }
    }

    /**
     * Sends the tap to onToWeeklyInfoListener with the model and position from bind time.
     */
    class ChatWeeklyOnClickListener implements View.OnClickListener{
        GroupMsgModel msgInfo;
        int position;
        public ChatWeeklyOnClickListener(GroupMsgModel msgInfo, int position) {
            this.msgInfo = msgInfo;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onToWeeklyInfoListener != null) {
                onToWeeklyInfoListener.onToWeeklyInfo(v,msgInfo,position);
            }
        }
    }

    /**
     * Sends an activity-card tap to onToTimingRoomListener.
     */
    class ShareActivityOnClickListener implements View.OnClickListener{
        GroupMsgModel msgInfo;
        int position;
        public ShareActivityOnClickListener(GroupMsgModel msgInfo, int position) {
            this.msgInfo = msgInfo;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onToTimingRoomListener != null) {
                onToTimingRoomListener.onToTimingRoom(v,msgInfo,position);
            }
        }
    }

    /**
     * Sends a gift card tap to onItemClickListener with the row position.
     */
    class ShareGiftCardOnClickListener implements View.OnClickListener{
        GroupMsgModel msgInfo;
        int position;
        public ShareGiftCardOnClickListener(GroupMsgModel msgInfo, int position) {
            this.msgInfo = msgInfo;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v,msgInfo,position);
            }
        }
    }

    /**
     * Sends the sender's people ID and always passes true as isGroup.
     */
    class UserInfoListener implements View.OnClickListener{

        GroupMsgModel msgInfo;

        public UserInfoListener(GroupMsgModel msgInfo) {
            this.msgInfo = msgInfo;
        }

        @Override
        public void onClick(View v) {
            if (onUserInfoListener!=null){
                onUserInfoListener.onUserInfo(v, msgInfo.getPeopleID(), true);
            }
        }
    }

    /**
     * Each callback is checked for null before it is used, so passing null to any setter turns
     * that gesture off.
     */
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * position is the row position, except for picture taps, where it is an index into imageList.
     */
    public interface onItemClickListener{
        void onItemClick(View v, GroupMsgModel item, int position);
    }

    public void setOnToWeeklyInfoListener(CrowdChatAdapter.onToWeeklyInfoListener onToWeeklyInfoListener) {
        this.onToWeeklyInfoListener = onToWeeklyInfoListener;
    }

    public interface onToWeeklyInfoListener{
        void onToWeeklyInfo(View v, GroupMsgModel item, int position);
    }

    public void setOnUserCardListener(CrowdChatAdapter.onUserCardListener onUserCardListener) {
        this.onUserCardListener = onUserCardListener;
    }

    public void setOnToBbsInfoListener(CrowdChatAdapter.onToBbsInfoListener onToBbsInfoListener) {
        this.onToBbsInfoListener = onToBbsInfoListener;
    }

    public void setOnToRoomLiveListener(CrowdChatAdapter.onToRoomLiveListener onToRoomLiveListener) {
        this.onToRoomLiveListener = onToRoomLiveListener;
    }

    public void setOnToTimingRoomListener(CrowdChatAdapter.onToTimingRoomListener onToTimingRoomListener) {
        this.onToTimingRoomListener = onToTimingRoomListener;
    }

    public interface onUserCardListener{
        void onUserCard(View v, GroupMsgModel item, int position);
    }

    public interface onToBbsInfoListener{
        void onToBbsInfo(View v, GroupMsgModel item, int position);
    }

    public interface onToRoomLiveListener{
        void onToRoomLiveListener(View v, GroupMsgModel item, int position);
    }

    public interface onToTimingRoomListener{
        void onToTimingRoom(View v, GroupMsgModel item, int position);
    }

    public interface onUserAtListener{
        void onUserAt(View v, GroupMsgModel item, int position);
    }

    public void setOnUserAtListener(CrowdChatAdapter.onUserAtListener onUserAtListener) {
        this.onUserAtListener = onUserAtListener;
    }

    /**
     * userId is the message sender's people ID.
     */
    public interface onUserInfoListener{
        void onUserInfo(View view, String userId, boolean isGroup);
    }

    public void setOnUserInfoListener(CrowdChatAdapter.onUserInfoListener onUserInfoListener) {
        this.onUserInfoListener = onUserInfoListener;
    }

    /**
     * Gets long presses on message content for every listed type except 99. For a video's play
     * button, the view passed is the content layout.
     */
    public interface onContentLongClickListener{
        void onContentLongClick(View view, GroupMsgModel groupMsgModel, int position);
    }
    onContentLongClickListener onContentLongClickListener;

    public void setOnContentLongClickListener(CrowdChatAdapter.onContentLongClickListener onContentLongClickListener) {
        this.onContentLongClickListener = onContentLongClickListener;
    }
}
