/*
 * Shows the chat input's photo, camera and video buttons and turns the media the user picks or
 * records into IM messages for the listener set with setSendMsgListener. A click enters onClick,
 * which wraps the call in SingleClickAspect's around advice; the closure then reaches handleClick,
 * which picks the album, camera or video flow by view id. Album picks come back through
 * onActivityResult under PICK_FROM_FILE. The camera and video flows store their callback in
 * CameraActivity's static mCallBack, so the most recent openCamera or openVideo call decides how
 * results are handled. Each media item becomes one message.
 */
package org.pelrinia.android.module.Crowd.Fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.dialog.RequestPermissionDialog;

/**
 * 自定义的功能按钮
 * 拍照、摄像、相册
 */
public class CustomInputFragment extends XFragment {
    /**
     * Request code for the album picker. openPic starts Matisse with it for up to nine
     * portrait-only images, and onActivityResult handles only results that carry it.
     */
    private static final int PICK_FROM_FILE = 3;
    /**
     * Describes onClick's execution. It is built once in the static block and reused for every
     * click's join point.
     */
    private static final JoinPoint.StaticPart CLICK_JOIN_POINT;
    /**
     * Receives each built message. It stays null until setSendMsgListener is called.
     */
    public sendMsgListener sendMsg;

    static {
        // Builds the signature of onClick(View) so the aspect sees this method's name, declaring
        // type, parameter and void return.
        Factory factory = new Factory("CustomInputFragment.java", CustomInputFragment.class);
        CLICK_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Crowd.Fragment.CustomInputFragment",
                        "android.view.View", "view", "", "void"), 99);
    }

    public CustomInputFragment() {
    }

    @OnClick({R.id.chat_input_photo_lay, R.id.chat_input_camera_lay, R.id.chat_input_video_lay})
    @SingleClick
    public void onClick(View v) {
        // Routes the click through SingleClickAspect so repeated taps are dropped
        try {
            // Each click gets its own join point. This fragment is both this and target, and the
            // clicked view is the argument.
            JoinPoint point = Factory.makeJP(CLICK_JOIN_POINT, this, this, v);
            // Order matters: CustomInputFragmentClickClosure reads index 0 as the fragment, 1 as
            // the view and 2 as the join point.
            Object[] state = {this, v, point};
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new CustomInputFragmentClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves onClick as it is through rethrow instead of
            // being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Reached only from the closure, after the aspect lets the click through. Ids other than the
     * three bound layouts match no case and do nothing. The join point is passed along but not
     * read.
     */
    static void handleClick(CustomInputFragment fragment, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.chat_input_photo_lay:
                fragment.checkPermission();
                break;
            case R.id.chat_input_camera_lay:
                fragment.openCamera();
                break;
            case R.id.chat_input_video_lay:
                fragment.openVideo();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests are skipped, and so are results with no data.
        if (requestCode == PICK_FROM_FILE && data != null) {
            List<Uri> mSelected = new ArrayList<>();
            // Copies the URIs Matisse returns into a list, so an empty selection sends nothing.
            mSelected.addAll(Matisse.obtainResult(data));

            for (int i = 0; i < mSelected.size(); i++) {
                // Each URI becomes its own image message. Picking three images sends three
                // messages, in list order.
                MessageInfo info = MessageInfoUtil.buildImageMessage(mSelected.get(i), true);

                V2TIMMessage timMessage = info.getTimMessage();
                if (sendMsg != null)
                    sendMsg.sendMsg(timMessage);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_pic_video_menu;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * 重点
     * 权限检测
     */
    public void checkPermission() {
        // Runtime permission prompts start at API 23. Below that the album opens at once without
        // asking.
        if (Build.VERSION.SDK_INT >= 23) {
            getRxPermissions()
                    .request(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            // The request covers camera plus storage read and write. On a false
                            // result the album stays closed and a permission dialog is shown
                            // instead.
                            if (granted) {
                                openPic();
                            } else {
                                new RequestPermissionDialog(getActivity()).showDialog();
                            }
                        }
                    });
        } else {
            openPic();
        }
    }

    /**
     * 重点
     * 开启相册选择
     */
    public void openPic() {
        //open multiple mode(自定义相册)
        Matisse.from(getActivity())
                .choose(MimeType.ofImage(), false)
                .maxSelectable(9)
                .theme(R.style.Matisse_theme_custom)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(PICK_FROM_FILE);
    }

    /**
     * Opens the recording screen and registers how its outcomes become messages. The callback is a
     * static field on CameraActivity, so it replaces whatever openCamera or an earlier call stored
     * there.
     */
    private void openVideo() {
        getActivity().startActivity(new Intent(getActivity(), CameraActivity.class));
        CameraActivity.mCallBack = new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // An Intent means a recorded video: its extras carry the thumbnail image path,
                // video path, size and duration, and missing numeric extras default to 0. Any
                // other object is taken, through toString, as the path of a photo file and sent as
                // an image.
                if (data instanceof Intent) {
                    Intent intent = (Intent) data;

                    String firstPath = intent.getStringExtra("camera_image_path");
                    String videoPath = intent.getStringExtra("camera_video_path");
                    int width = intent.getIntExtra("image_width", 0);
                    int height = intent.getIntExtra("image_height", 0);
                    long videoTime = intent.getLongExtra("video_time", 0);

                    MessageInfo info = MessageInfoUtil.buildVideoMessage(firstPath, videoPath, width, height, videoTime);

                    if (sendMsg != null)
                        sendMsg.sendMsg(info.getTimMessage());

                } else {
                    //图片回调
                    MessageInfo info = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(data.toString())), true);

                    if (sendMsg != null)
                        sendMsg.sendMsg(info.getTimMessage());
                }
            }

            @Override
            public void onOpenPic() {
                // Does nothing once the host activity is finishing, because the permission request
                // and picker below need a live activity.
                if (getActivity().isFinishing()) {
                    return;
                }
                // All-files access is requested before the video gallery opens. The gallery opens
                // only when all is true; a partial grant does nothing.
                XXPermissions.with(getActivity())
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    // Styles the picker: dark title and bottom bars, white preview
                                    // text, numbered check boxes and completion counter, and
                                    // separate complete and not-complete text colors.
                                    PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                                    mPictureParameterStyle.isOpenCompletedNumStyle = true;
                                    mPictureParameterStyle.isOpenCheckNumStyle = true;
                                    mPictureParameterStyle.picturePreviewTextColor = Color.WHITE;
                                    mPictureParameterStyle.pictureLeftBackIcon = R.drawable.toolbar_back_white;
                                    mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#090909");
                                    mPictureParameterStyle.pictureCheckedStyle = R.drawable.edit_picture_checkbox_selector;
                                    mPictureParameterStyle.pictureBottomBgColor = Color.parseColor("#090909");
                                    mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getActivity(),
                                            R.color.white);
                                    mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getActivity(),
                                            R.color.picture_color_9b);
                                    //进入视频选择器
                                    PictureSelector.create(getActivity())
                                            .openGallery(PictureMimeType.ofVideo())
                                            .setPictureStyle(mPictureParameterStyle)
                                            .maxSelectNum(1)
                                            .imageSpanCount(3)
                                            .loadImageEngine(org.pelrinia.android.lib.utils.GlideEngine.createGlideEngine())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> result) {
                                                    // At most one video can be picked (maxSelectNum 1),
                                                    // but the loop handles every returned item the same
                                                    // way.
                                                    for (int i = 0; i < result.size(); i++) {
                                                        // Takes a frame from the picked file to serve as the
                                                        // thumbnail. getFrameAtTime with no argument lets
                                                        // the retriever choose a representative frame.
                                                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                                        retriever.setDataSource(result.get(i).getRealPath());
                                                        Bitmap video = retriever.getFrameAtTime();
                                                        // The name carries the current millisecond time, for
                                                        // example video_thumb_<millis>, so each item gets
                                                        // its own file under the cache folder.
                                                        String picPath = savePic(video, "video_thumb_" + System.currentTimeMillis());
                                                        try {
                                                            // Released once the frame is taken; a failure to
                                                            // release is only logged.
                                                            retriever.release();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }

                                                        // Width, height and duration come from the picker's
                                                        // media entry, not from the retriever.
                                                        MessageInfo video1 = MessageInfoUtil.buildVideoMessage(picPath, result.get(i).getRealPath(), result.get(i).getWidth(), result.get(i).getHeight(), result.get(i).getDuration());
                                                        sendMsg.sendMsg(video1.getTimMessage());
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // A plain denial does nothing. When the user chose never to be
                                // asked again, the app's permission settings page opens so access
                                // can be granted there.
                                if (never) {
                                    XXPermissions.startPermissionActivity(getActivity(), permissions);
                                }
                            }
                        });
            }

            // Errors reported by the camera screen are ignored.
            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        };
    }

    /**
     * Same CameraActivity flow as openVideo, sharing the static callback. The difference is in
     * onOpenPic, which opens an image gallery without a permission request and allows up to nine
     * picks.
     */
    private void openCamera() {
        getActivity().startActivity(new Intent(getActivity(), CameraActivity.class));
        CameraActivity.mCallBack = new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Handles results exactly as openVideo's callback does: an Intent becomes a video
                // message, anything else becomes an image from a file path.
                if (data instanceof Intent) {
                    Intent intent = (Intent) data;
                    String firstPath = intent.getStringExtra("camera_image_path");
                    String videoPath = intent.getStringExtra("camera_video_path");
                    int width = intent.getIntExtra("image_width", 0);
                    int height = intent.getIntExtra("image_height", 0);
                    long videoTime = intent.getLongExtra("video_time", 0);
                    MessageInfo info = MessageInfoUtil.buildVideoMessage(firstPath, videoPath, width, height, videoTime);
                    if (sendMsg != null) {
                        sendMsg.sendMsg(info.getTimMessage());
                    }
                } else {
                    MessageInfo info = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(data.toString())), true);
                    if (sendMsg != null) {
                        sendMsg.sendMsg(info.getTimMessage());
                    }
                }
            }

            @Override
            public void onOpenPic() {
                PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                mPictureParameterStyle.isOpenCompletedNumStyle = true;
                mPictureParameterStyle.isOpenCheckNumStyle = true;
                mPictureParameterStyle.picturePreviewTextColor = Color.WHITE;
                mPictureParameterStyle.pictureLeftBackIcon = R.drawable.toolbar_back_white;
                mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#090909");
                mPictureParameterStyle.pictureCheckedStyle = R.drawable.edit_picture_checkbox_selector;
                mPictureParameterStyle.pictureBottomBgColor = Color.parseColor("#090909");
                mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getActivity(),
                        R.color.white);
                mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getActivity(),
                        R.color.picture_color_9b);
                //进入图片选择器
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .setPictureStyle(mPictureParameterStyle)
                        .maxSelectNum(9)
                        .imageSpanCount(3)
                        .loadImageEngine(org.pelrinia.android.lib.utils.GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                for (int i = 0; i < result.size(); i++) {
                                    // Each picked image is sent as its own message, built from a
                                    // file URI of its real path.
                                    MessageInfo info = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(result.get(i).getRealPath())), true);
                                    if (sendMsg != null) {
                                        sendMsg.sendMsg(info.getTimMessage());
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        };
    }

    /**
     * Creates the directory at path together with any missing parents. An existing path is left
     * alone, and a false result from mkdirs is not reported.
     */
    public static void isExist(String path) {
        File file = new File(path);
        //判断文件夹是否存在,如果不存在则创建文件夹
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Saves the bitmap under the external cache folder "pelrinia" and returns its path. For a null
     * bitmap it returns an empty string.
     */
    private static String savePic(Bitmap mBitmap, String pic_name) {
        // For pic_name video_thumb_123 the target is <external cache
        // dir>/pelrinia/video_thumb_123.jpg.
        String fname = pic_name;
        //保存的地址
        File file = new File(BaseApp.getContext().getExternalCacheDir() + "/pelrinia", fname + ".jpg");
        // mkdirs on the full file path makes the "pelrinia" parent and also a directory named like
        // the file. The exists/delete step below removes that empty directory so createNewFile can
        // succeed.
        isExist(file.getPath());

        if (file.exists()) {
            file.delete();
        }
        try {
            // Creation and open failures are only logged. A failed open leaves outStream null, and
            // the check below treats that like a null bitmap.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // In both cases any open stream is closed before returning, so a file created above stays
        // empty.
        if (mBitmap == null || outStream == null) {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return "";
        }
        // Writes PNG data at quality 100. PNG is lossless, so the quality value does not change
        // the output.
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);

        try {
            // Flush or close errors are only logged, and the path is still returned.
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Callback that receives each message built from picked or recorded media.
     */
    public interface sendMsgListener {
        void sendMsg(V2TIMMessage message);
    }

    /**
     * Replaces any listener set earlier.
     */
    public void setSendMsgListener(sendMsgListener sendMsgListener) {
        this.sendMsg = sendMsgListener;
    }
}
