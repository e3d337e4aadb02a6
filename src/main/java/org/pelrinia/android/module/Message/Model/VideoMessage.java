/*
 * Chat message for a video, built either around an existing IM SDK message or from a file on disk,
 * and drawn into a chat bubble. Drawing checks for revocation, then uses the send status: while
 * sending it decodes the local snapshot; once sent it shows the cached snapshot or downloads it,
 * and downloads the video if it is not cached before wiring a click handler on the bubble.
 * Download callbacks compare the bubble's tag with this message, so a recycled view holder now
 * showing another message is left untouched.
 */
package org.pelrinia.android.module.Message.Model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMVideoElem;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.FileUtil;
import org.pelrinia.android.lib.utils.MediaUtil;
import org.pelrinia.android.module.Message.Adapter.ChatAdapter;

public class VideoMessage extends Message {
    private static final String TAG = "VideoMessage";

    public VideoMessage(V2TIMMessage message) {
        this.message = message;
    }

    /**
     * The data string is resolved to a cache path, and a MINI_KIND thumbnail is generated from
     * that video and written to a file named from the current time in the pattern yyyyMMdd_HHmmss.
     */
    public VideoMessage(String data) {
        message = new V2TIMMessage();
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(FileUtil.getCacheFilePath(data), MediaStore.Images.Thumbnails.MINI_KIND);
        // The duration from MediaUtil is cast to int, and the snapshot path is whatever
        // FileUtil.createFile returns for the thumbnail bitmap.
        message = V2TIMManager.getMessageManager().createVideoMessage(FileUtil.getCacheFilePath(data), "PNG", (int) MediaUtil.getInstance().getDuration(FileUtil.getCacheFilePath(data)), FileUtil.createFile(bitmap, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())));
    }

    /**
     * Uses a caller-supplied snapshot file and duration; the long duration is narrowed to int by
     * the cast.
     */
    public VideoMessage(String videoFilePath, String snapshotPath, long duration) {
        message = new V2TIMMessage();
        message = V2TIMManager.getMessageManager().createVideoMessage(videoFilePath, "PNG", (int) duration, snapshotPath);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder holder, Context context) {
        // The bubble is emptied first and then tagged with this message; the download callbacks
        // below read that tag to detect reuse of the holder.
        clearView(holder);
        getBubbleView(holder).setTag(this);
        // A revoked message stops here, after tagging, so it shows neither a snapshot nor a
        // status.
        if (checkRevoke(holder)) {
            return;
        }
        final V2TIMVideoElem elem = message.getVideoElem();
        int status = message.getStatus();
        if (status == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
            // While sending, the local snapshot path is decoded; if decoding yields null,
            // showSnapshot draws nothing.
            showSnapshot(holder, BitmapFactory.decodeFile(elem.getSnapshotPath(), new BitmapFactory.Options()));
        } else if (status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            // Once sent, the snapshot is cached under its UUID, so a cached copy skips the
            // download.
            if (FileUtil.isCacheFileExist(elem.getSnapshotUUID())) {
                showSnapshot(holder, BitmapFactory.decodeFile(FileUtil.getCacheFilePath(elem.getSnapshotUUID()), new BitmapFactory.Options()));
            } else {
                elem.downloadSnapshot(FileUtil.getCacheFilePath(elem.getSnapshotUUID()), new V2TIMDownloadCallback() {
                    @Override
                    public void onSuccess() {
                        // If the holder has been rebound to a different message meanwhile, the
                        // downloaded snapshot is not drawn.
                        if (getBubbleView(holder).getTag() != VideoMessage.this) return;
                        showSnapshot(holder, BitmapFactory.decodeFile(FileUtil.getCacheFilePath(elem.getSnapshotUUID()), new BitmapFactory.Options()));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.e(TAG, "get snapshot failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                    }
                });
            }
            // The video is cached under its own UUID, separate from the snapshot.
            final String fileName = elem.getVideoUUID();
            // The click handler is installed only once the video file is in the cache, so until
            // the download succeeds this class gives the bubble no tap action.
            if (!FileUtil.isCacheFileExist(fileName)) { //后台获取文件

                elem.downloadVideo(FileUtil.getCacheFilePath(fileName), new V2TIMDownloadCallback() {
                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.e(TAG, "get video failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        if (getBubbleView(holder).getTag() != VideoMessage.this) return;
                        setVideoEvent(holder, fileName, context);
                    }
                });
            } else {
                // Already cached: the click handler is wired at once, with no download.
                setVideoEvent(holder, fileName, context);
            }
        }
        // Runs for every status except revoked; statuses other than sending and sent get a status
        // display but no snapshot.
        showStatus(holder);
    }

    /**
     * Video messages persist nothing through save.
     */
    @Override
    public void save() {
        //do nothing
    }

    @Override
    public String getSummary() {
        // A revoke summary takes precedence; otherwise the localized video summary string is
        // returned.
        String revoke = getRevokeSummary();
        if (revoke != null) {
            return revoke;
        }
        return BaseApp.getContext().getString(R.string.summary_video);
    }

    /**
     * Each call appends a new ImageView to the bubble, which is why showMessage clears the bubble
     * before any snapshot is added.
     */
    private void showSnapshot(ChatAdapter.ViewHolder holder, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Built with the application context from BaseApp rather than the adapter's context.
        ImageView snapshot = new ImageView(BaseApp.getContext());
        snapshot.setImageBitmap(bitmap);
        getBubbleView(holder).addView(snapshot);
    }

    /**
     * The click resolves the cached path of the video UUID at tap time and passes it with the
     * given context to showVideo.
     */
    private void setVideoEvent(final ChatAdapter.ViewHolder holder, final String fileName, final Context context) {
        getBubbleView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVideo(FileUtil.getCacheFilePath(fileName), context);
            }
        });
    }

    private void showVideo(String path, Context context) {

    }
}
