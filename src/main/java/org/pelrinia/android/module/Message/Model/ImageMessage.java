/*
 * Shows an image message in a chat bubble, opens or saves its original picture, and builds
 * outgoing image messages from a local file path. showMessage must run first, because it stores
 * the Context that getThumb reads sizes from. While sending, a downsampled, EXIF-rotated copy of
 * the local file is shown. Once sent, the server thumbnail comes from the cache or is downloaded
 * into it, and a tap goes to navToImageview for the original. Download callbacks check the
 * bubble's tag so a reused row is not drawn into, and isDownloading stops a second original
 * download from starting.
 */
package org.pelrinia.android.module.Message.Model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;
import java.io.IOException;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.FileUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Message.Adapter.ChatAdapter;

public class ImageMessage extends Message {
    /**
     * Per message instance; navToImageview sets it when it starts the original download, and both
     * the success and error callbacks clear it.
     */
    private boolean isDownloading;
    private static final String TAG = "ImageMessage";

    /**
     * Set by showMessage and read by getThumb for the size bound, so it is null until the first
     * showMessage.
     */
    private Context context;
    public ImageMessage(String data) {
        this(data, false);
    }

    /**
     * Builds the outgoing message through the message manager, with data as the image's file path.
     */
    public ImageMessage(String data, boolean isRaw) {
        message = new V2TIMMessage();
        message = V2TIMManager.getMessageManager().createImageMessage(data);
    }

    public ImageMessage(V2TIMMessage msg){
        this.message = msg;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        // The tag names the message that owns this bubble; the download callback below compares
        // against it.
        getBubbleView(viewHolder).setTag(this);
        this.context = context;
        // A revoked message shows only its revoke summary and skips the image and the status.
        if(checkRevoke(viewHolder)) return;
        V2TIMImageElem elem = message.getImageElem();

        int status = message.getStatus();
        switch (status) {
            case V2TIMMessage.V2TIM_MSG_STATUS_SENDING:
                ImageView imageView = new ImageView(BaseApp.getContext());
                // While sending, the picture comes from the local path, scaled by getThumb.
                imageView.setImageBitmap(getThumb(elem.getPath()));
                clearView(viewHolder);
                getBubbleView(viewHolder).addView(imageView);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC:
                // Each entry is checked for both types: a thumb entry supplies the picture and an
                // origin entry sets the tap handler.
                for(V2TIMImageElem.V2TIMImage img : elem.getImageList()){
                    if(img.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB){
                        final String uuid = img.getUUID();
                        // The cache file is named by the thumb's UUID alone. A cached file is
                        // shown at once; otherwise it is downloaded to that path and shown on
                        // success.
                        if(FileUtil.isCacheFileExist(uuid)) showThumb(viewHolder, uuid);
                        else img.downloadImage(FileUtil.getCacheFilePath(uuid), new V2TIMDownloadCallback() {
                            @Override
                            public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                            }

                            @Override
                            public void onSuccess() {
                                // Identity check: if the row has been rebound to another message,
                                // the tag no longer points here and the finished download is
                                // dropped.
                                if (getBubbleView(viewHolder).getTag() != ImageMessage.this) return;
                                showThumb(viewHolder, uuid);
                            }

                            @Override
                            public void onError(int code, String e) {
                                Log.e(TAG, "getImage failed. code: " + code + " errmsg: " + e);
                            }
                        });
                    }
                    if(img.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN){
                        img.getUUID();
                        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                navToImageview(img, context);
                            }
                        });
                    }
                }
                break;
        }
        // Any other status, such as a failed send, adds no picture, but this still sets the
        // sending and error views.
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        String revoke = getRevokeSummary();
        if(revoke != null) return revoke;
        return BaseApp.getContext().getString(R.string.summary_image);
    }

    /**
     * Saves the original picture into the cache under its UUID plus ".jpg", a different name from
     * the bare-UUID file navToImageview uses. Success is reported by a toast; failure goes only to
     * the log.
     */
    @Override
    public void save() {
        V2TIMImageElem elem = message.getImageElem();
        for(V2TIMImageElem.V2TIMImage img : elem.getImageList()){
            if(img.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN){
                final String name = img.getUUID();
                if(FileUtil.isCacheFileExist(name + ".jpg")) {
                    ToastView.toast(BaseApp.getContext(), BaseApp.getContext().getString(R.string.save_exist));
                    // Returns from save itself, so an existing file also stops any later origin
                    // entries.
                    return;
                }
                img.downloadImage(FileUtil.getCacheFilePath(name + ".jpg"), new V2TIMDownloadCallback() {
                    @Override
                    public void onSuccess() {
                        ToastView.toast(BaseApp.getContext(), BaseApp.getContext().getString(R.string.save_succ));
                    }

                    @Override
                    public void onError(int code, String e) {
                        Log.e(TAG, "getFile failed. code: " + code + " errmsg: " + e);
                    }

                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                    }
                });
            }
        }
    }

    /**
     * Decodes the local file at a reduced size, about 120dp on its longer side, and rotates it by
     * its EXIF orientation. Returns null if reading EXIF throws.
     */
    private Bitmap getThumb(String uri){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri, options);

        int originalHeight = options.outHeight;
        int originalWidth = options.outWidth;
        int maxHeight = (int) context.getResources().getDimension(R.dimen.dp_120);
        int maxWidth = (int) context.getResources().getDimension(R.dimen.dp_120);

        // Keeps the aspect ratio: the longer side gets the 120dp bound and the shorter side is
        // scaled. With 4000x3000 and a 360px bound, maxWidth is 360 and maxHeight is 270.
        if (originalWidth > originalHeight) {
            maxHeight = maxWidth * originalHeight / originalWidth;
        } else {
            maxWidth = maxHeight * originalWidth / originalHeight;
        }
        // inSampleSize doubles while both halved sides still exceed their bounds. For 4000x3000
        // against 360x270 it goes 1, 2, 4, 8 and stops because 1500/8=187 is not over 270, which
        // gives a 500x375 decode.
        int inSampleSize = 1;
        if (originalHeight > maxHeight || originalWidth > maxWidth) {
            int halfHeight = originalHeight / 2;
            int halfWidth = originalWidth / 2;
            while ((halfHeight / inSampleSize) > maxHeight
                    && (halfWidth / inSampleSize) > maxWidth) {
                inSampleSize *= 2;
            }
        }
        try {
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            Matrix matrix = new Matrix();

            Bitmap bitmap = BitmapFactory.decodeFile(uri, options);
            ExifInterface ei = new ExifInterface(uri);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the 90 and 180 EXIF values add a rotation; any other value leaves the matrix as
            // identity.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
            }
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }catch (IOException e){
        }
        return null;
    }

    private void showThumb(ChatAdapter.ViewHolder viewHolderm, String uuid){
        // Decodes the cached thumb at full size, without getThumb's sampling, and appends it to
        // the bubble.
        Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(uuid));
        ImageView imageView = new ImageView(BaseApp.getContext());
        imageView.setImageBitmap(bitmap);
        getBubbleView(viewHolderm).addView(imageView);
    }

    private void setImageEvent(ChatAdapter.ViewHolder viewHolder, String data, Context context){
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * 原图未下载完时提示下载中，不存在时开始下载
     */
    private void navToImageview(V2TIMImageElem.V2TIMImage imageElem, Context context){
        // A cached file shorter than the expected size is treated as a download still running;
        // 120000 bytes of a 200000-byte image shows the downloading toast.
        if(FileUtil.isCacheFileExist(imageElem.getUUID())) {
            String path = FileUtil.getCacheFilePath(imageElem.getUUID());
            File file = new File(path);
            if(file.length() < imageElem.getSize()) {
                ToastView.toast(context, BaseApp.getContext().getString(R.string.downloading));
                return;
            }
        }
        else {
            if(!isDownloading) {
                isDownloading = true;
                imageElem.downloadImage(FileUtil.getCacheFilePath(imageElem.getUUID()), new V2TIMDownloadCallback() {
                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                    }

                    @Override
                    public void onSuccess() {
                        // The flag is cleared here and in onError, so it does not stay set once
                        // the download ends.
                        isDownloading = false;
                    }

                    @Override
                    public void onError(int code, String e) {
                        Log.e(TAG, "getImage failed. code: " + code + " errmsg: " + e);
                        ToastView.toast(context, BaseApp.getContext().getString(R.string.download_fail));
                        isDownloading = false;
                    }
                });
                return;
            } else {
                ToastView.toast(context, BaseApp.getContext().getString(R.string.downloading));
                return;
            }
        }
    }

}
