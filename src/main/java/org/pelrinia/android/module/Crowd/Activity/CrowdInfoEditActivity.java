/*
 * Lets the user edit a group's name, introduction, avatar and public flag, starting from the
 * record passed in by show(). initView fills the form from that record. The avatar preview shows
 * the stored avatar, or else a grid of up to nine member avatars. A new avatar can come from the
 * gallery picker, from the camera followed by a system crop, or from a built-in default image, and
 * each of these leaves a decoded bitmap in the bitmap field. On save, a pending bitmap is written
 * to storage and uploaded first (saveBitmap → mHandler → UploadCrowdTxImage), and the returned URL
 * goes into the IM group profile. Without a pending bitmap the IM profile is updated directly.
 * Either way, IM success calls submit, which sends the fields to the server through the presenter,
 * and getResult then broadcasts UpdateCrowdInfoMsg and closes the screen.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.suke.widget.SwitchButton;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.DestroyCrowdMsg;
import org.pelrinia.android.lib.Message.UpdateCrowdInfoMsg;
import org.pelrinia.android.lib.net.UploadCrowdTxImage;
import org.pelrinia.android.lib.utils.GlideEngine;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.gridimagview.GridImageViewAdapter;
import org.pelrinia.android.lib.widget.gridimagview.GridView;
import org.pelrinia.android.lib.widget.pop.UploadCrowdAvatarPopWindows;
import org.pelrinia.android.module.Crowd.Model.CrowdAvatarInfo;
import org.pelrinia.android.module.Crowd.Model.CrowdInfoResultBean;
import org.pelrinia.android.module.Crowd.presenter.CrowdInfoEditPresenter;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * The form's state lives in the fields below: is_public, bitmap and crowdImgUrl carry the pending
 * edits that submit and getResult read.
 */
public class CrowdInfoEditActivity extends XActivity<CrowdInfoEditPresenter> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Record passed through the "data" extra. If it is null the form stays blank and the save
     * button does nothing.
     */
    private CrowdInfoResultBean data;

    @BindView(R.id.crowd_name)
    EditText crowdName;
    @BindView(R.id.crowd_info)
    EditText crowdInfo;
    @BindView(R.id.crowd_header)
    GridView crowdHeader;
    @BindView(R.id.crowd_header_circle)
    CircleImageView crowdHeaderCircle;

    @BindView(R.id.crowd_public_switch)
    SwitchButton crowdPublicSwitch;
    @BindView(R.id.crowd_join_type)
    TextView crowdJoinType;

    /**
     * Stores the bean as a Serializable extra under "data", the same key initData reads back.
     */
    public static void show(Activity context, CrowdInfoResultBean crowdInfoResultBean) {
        Router.newIntent(context)
                .to(CrowdInfoEditActivity.class)
                .putSerializable("data", crowdInfoResultBean)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        data = (CrowdInfoResultBean) getIntent().getSerializableExtra("data");
        // Fixed camera output file, reused for every capture, so each photo overwrites the
        // previous one.
        mFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/images/yx_crop_user.jpg");
        // Content URI for mFile that the camera and crop apps can write to and read from.
        // FileProvider throws IllegalArgumentException if this authority and path are not
        // configured for the app.
        mUri = FileProvider.getUriForFile(this, "org.pelrinia.android.provider", mFile);
        // Must run after data is read, because initView fills the form from it.
        initView();
        initEventBus();
    }

    private String old_crowd_name, old_crowd_introduce, old_crowd_head;
    private int old_is_public;
    private int join_type;
    /**
     * 1 means public and 0 means not public. It follows the switch and is always sent by submit.
     */
    private int is_public;
    /**
     * Avatar chosen but not yet saved. A non-null value makes the save button take the
     * write-and-upload path.
     */
    private Bitmap bitmap;
    /**
     * URL returned by the avatar upload. It stays empty until an upload succeeds, so the face URL
     * and crowds_avatar are only sent after one.
     */
    private String crowdImgUrl;

    private void initView() {
        toolbar.setTitle("");
        toolbarTitle.setText("群编辑");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // With null data the views keep their layout defaults and is_public stays 0.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getName())) {
                old_crowd_name = data.getName();
                crowdName.setText(data.getName());
            }
            if (!TextUtils.isEmpty(data.getIntroduce())) {
                old_crowd_introduce = data.getIntroduce();
                crowdInfo.setText(data.getIntroduce());
            }
            old_crowd_head = data.getCrowds_avatar();
            // A stored avatar takes precedence over the member grid. If there is neither, both
            // views keep their layout visibility.
            if (!TextUtils.isEmpty(data.getCrowds_avatar())) {
                crowdHeaderCircle.setVisibility(View.VISIBLE);
                crowdHeader.setVisibility(View.GONE);
                ImageLoader.getSingleton().displayCircleImage(context, data.getCrowds_avatar(), crowdHeaderCircle);
            } else if (data.getGet_member_avatar() != null && data.getGet_member_avatar().size() > 0) {
                crowdHeaderCircle.setVisibility(View.GONE);
                crowdHeader.setVisibility(View.VISIBLE);
                GridImageViewAdapter<String> adapter = new GridImageViewAdapter<String>() {
                    @Override
                    protected void onDisplayImage(Context context, ImageView imageView, String s) {
                        ImageLoader.getSingleton().displayCircleImage(context, s, imageView);
                    }
                };
                crowdHeader.setAdapter(adapter);
                List<String> list = new ArrayList<>();
                // Caps the grid at nine tiles. For example, 12 members show the first 9 avatars
                // and 4 members show all 4.
                int size = Math.min(data.getGet_member_avatar().size(), 9);
                for (int i = 0; i < size; i++) {
                    list.add(data.getGet_member_avatar().get(i).getAvatar());
                }
                crowdHeader.setImagesData(list);
            }
            // Seeded from the record, so saving without touching the switch resends the current
            // value. Any value other than 1 shows the switch as off.
            is_public = data.getIs_public();
            old_is_public = data.getIs_public();
            if (data.getIs_public() == 1) {
                crowdPublicSwitch.setChecked(true);
            } else {
                crowdPublicSwitch.setChecked(false);
            }
        }

        // Registered after the initial setChecked above, so filling the form does not go through
        // this listener.
        crowdPublicSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    is_public = 1;
                } else {
                    is_public = 0;
                }
            }
        });
    }

    private void initEventBus() {
        // Closes this screen when the group is reported destroyed. The subscription is released in
        // onDestroy.
        BusProvider.getBus()
                .subscribe(this, new RxBus.Callback<DestroyCrowdMsg>() {
                    @Override
                    public void onEvent(DestroyCrowdMsg destroyCrowdMsg) {
                        finish();
                    }
                });
    }

    @OnClick({R.id.crowd_info_edit_save, R.id.upload_crowd_header_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crowd_info_edit_save:
                if (data != null) {
                    // A new avatar must be uploaded first. The IM update and submit then happen in
                    // mHandler once the upload URL is known.
                    if (bitmap != null) {
                        isExist(Environment.getExternalStorageDirectory() + "/pelrinia/image/");
                        // The millisecond timestamp keeps successive saves from overwriting each
                        // other.
                        String filename = "crop_" + System.currentTimeMillis() + ".jpg";
                        //保存图片
                        String path = Environment.getExternalStorageDirectory() + "/pelrinia/image/" + filename;
                        saveBitmap(path, bitmap);
                    } else {
                        // No new avatar: crowdImgUrl is normally empty here, so the IM face URL is
                        // left unchanged.
                        final V2TIMGroupInfo info = new V2TIMGroupInfo();
                        info.setGroupID(data.getGroup_id());
                        // Text that is blank after trimming is left out, so IM keeps its current
                        // name. Introduction is handled the same way.
                        if (!TextUtils.isEmpty(crowdName.getText().toString().trim())) {
                            info.setGroupName(crowdName.getText().toString());
                        }
                        if (!TextUtils.isEmpty(crowdInfo.getText().toString().trim())) {
                            info.setIntroduction(crowdInfo.getText().toString());
                        }
                        if (!TextUtils.isEmpty(crowdImgUrl)) {
                            info.setFaceUrl(crowdImgUrl);
                        }
                        // Only IM success leads to submit. On error the failure is just logged and
                        // the screen stays open.
                        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                submit();
                            }

                            @Override
                            public void onError(int code, String desc) {
                                Log.e("dddddddd", "onError: code--->" + code + "desc--->" + desc);
                            }
                        });
                    }
                }

                break;
            case R.id.upload_crowd_header_rl:
                // Avoids showing a popup on an activity that is already closing.
                if (isFinishing()) {
                    return;
                }
                XXPermissions.with(context)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .permission(Permission.CAMERA)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The avatar menu opens only when both storage and camera
                                // permissions are granted. A partial grant does nothing.
                                if (all) {
                                    new UploadCrowdAvatarPopWindows(context, new UploadCrowdAvatarPopWindows.onSubmitListener() {
                                        @Override
                                        public void onSubmit(int cmd) {
                                            // Command 0 opens the gallery picker and 1 opens the
                                            // camera. Any other value is ignored.
                                            switch (cmd) {
                                                case 0:
                                                    openPic();
                                                    break;
                                                case 1:
                                                    openCamera();
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onSubmit(CrowdAvatarInfo crowdAvatarInfo) {
                                            // Decodes the bundled default avatar. If decoding
                                            // returns null, the preview and the pending state are
                                            // left unchanged.
                                            bitmap = BitmapFactory.decodeResource( //将资源转换成图片
                                                    getResources(),
                                                    crowdAvatarInfo.getDefault_avatar());
                                            if (bitmap != null) {
                                                crowdHeaderCircle.setImageBitmap(bitmap);
                                                crowdHeaderCircle.setVisibility(View.VISIBLE);
                                                crowdHeader.setVisibility(View.GONE);
                                            }
                                        }
                                    })
                                            .showAtLocation((View) findViewById(R.id.crowd_info_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Only a permanent denial sends the user to the system permission
                                // settings. An ordinary denial does nothing.
                                if (never) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(context, permissions);
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }


    /**
     * Where the system crop writes its result. doCrop sets it and setCropImg reads it.
     */
    private Uri uritempFile;
    /**
     * Local file handed to the uploader. saveBitmap sets it just before posting message 0.
     */
    private String imgPath;
    private static final int CROP_FROM_CAMERA = 2;
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that builds
     * the activity. Message 0 uploads imgPath, and on a non-empty URL it repeats the IM update
     * used by the save button, this time with the face URL set, then calls submit.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    UploadCrowdTxImage uploadGoodsImage = new UploadCrowdTxImage(context, imgPath, 5);
                    uploadGoodsImage.setOnImageSrcListener(new UploadCrowdTxImage.onImageSrcListener() {
                        @Override
                        public void onImageSrcClick(String strImageSrc, String otherSrc) {
                            // An empty upload result stops the chain silently, with no IM update,
                            // no submit and no message to the user.
                            if (!TextUtils.isEmpty(strImageSrc)) {
                                crowdImgUrl = strImageSrc;

                                final V2TIMGroupInfo info = new V2TIMGroupInfo();
                                // data is non-null here, because saveBitmap is only reached from
                                // the save branch that checks it.
                                info.setGroupID(data.getGroup_id());
                                if (!TextUtils.isEmpty(crowdName.getText().toString().trim())) {
                                    info.setGroupName(crowdName.getText().toString());
                                }
                                if (!TextUtils.isEmpty(crowdInfo.getText().toString().trim())) {
                                    info.setIntroduction(crowdInfo.getText().toString());
                                }
                                if (!TextUtils.isEmpty(crowdImgUrl)) {
                                    info.setFaceUrl(crowdImgUrl);
                                }
                                V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.e("dddddddd", "onSuccess: ");
                                        submit();
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        Log.e("dddddddd", "onError: code--->" + code + "desc--->" + desc);
                                    }
                                });
                            }
                        }
                    });
                    uploadGoodsImage.UploadImag();
                    break;
                default:
                    break;
            }
        }

    };

    private Handler crowd_avatar_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }

    };

    /**
     * Builds the server request. crowd_id and is_public are always sent; the introduction, avatar
     * URL and name are sent only when non-empty, without trimming. For example, an empty name, an
     * introduction of "hi" and no upload produce the keys crowd_id, is_public and introduce.
     */
    private void submit() {
        Map<String, String> map = new HashMap<>();
        map.put("crowd_id", data.getId() + "");
        map.put("is_public", is_public + "");
        String info = crowdInfo.getText().toString();
        if (!TextUtils.isEmpty(info)) {
            map.put("introduce", info);
        }
        if (!TextUtils.isEmpty(crowdImgUrl)) {
            map.put("crowds_avatar", crowdImgUrl);
        }
        String name = crowdName.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            map.put("name", name);
        }
        getP().getCrowdInfoEdit(context, map);
    }

    /**
     * Success handler. It rebuilds the change message from the current field values, using the
     * same trimmed-empty checks as the IM update, broadcasts it, shows the server's message and
     * closes the screen.
     */
    public void getResult(BaseModel baseModel) {
        UpdateCrowdInfoMsg msg = new UpdateCrowdInfoMsg();
        if (!TextUtils.isEmpty(crowdName.getText().toString().trim())) {
            msg.setCrowd_name(crowdName.getText().toString());
        }
        if (!TextUtils.isEmpty(crowdInfo.getText().toString().trim())) {
            msg.setCrowd_introduce(crowdInfo.getText().toString());
        }
        if (!TextUtils.isEmpty(crowdImgUrl)) {
            msg.setCrowd_avatar(crowdImgUrl);
        }
        BusProvider.getBus().post(msg);
        Log.e("dddddddd", "onSuccess: ");
        ToastView.toast(context, baseModel.getMsg());
        finish();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        ToastView.toast(context, error.getMessage());
    }


    private Uri mUri;
    private File mFile;

    private static final int PICK_FROM_CAMERA = 1;

    private void openCamera() {
        // mkdirs creates the missing parents, so this also ensures that the "images" directory
        // holding mFile exists.
        isExist(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/images/", "images").getPath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full-size photo to mUri, and onActivityResult passes it on to
        // doCrop.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, PICK_FROM_CAMERA);
    }

    /**
     * Gallery flow: one image, cropped 1:1 to 300×300 and compressed. Its result arrives in the
     * callback below rather than in onActivityResult.
     */
    public void openPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine()).theme(R.style.Matisse_theme_custom)
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .isGif(true)// 是否显示gif图片
                .isPreviewImage(true)// 是否可预览图片
                .isEnableCrop(true)
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .circleDimmedLayer(false)// 是否圆形裁剪
                .setCircleDimmedColor(Color.parseColor("#B3000000"))  // 设置圆形裁剪背景色值
                .setCircleDimmedBorderColor(Color.parseColor("#B3000000"))   // 设置圆形裁剪边框色值
                .setPictureCropStyle( PictureCropParameterStyle.ofNewStyle())
                .isCompress(true)// 是否压缩
                .isPreviewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .synOrAsy(true)//同步true或异步false 压缩
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)  // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .setRecyclerAnimationMode(1)
                .cropImageWideHigh(300, 300) // 裁剪宽高
                .withAspectRatio(1, 1)// 裁剪宽高比
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Prepares the directory that saveBitmap will write into on save.
                        isExist(Environment.getExternalStorageDirectory() + "/pelrinia/image/");
                        // minSelectNum(1) guarantees at least one entry. The compressed path is
                        // used because compression is enabled above.
                        imgPath = result.get(0).getCompressPath();
                        bitmap = BitmapFactory.decodeFile(imgPath);
                        if (bitmap != null) {
                            crowdHeaderCircle.setImageBitmap(bitmap);
                            crowdHeaderCircle.setVisibility(View.VISIBLE);
                            crowdHeader.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private static final int PICK_FROM_FILE = 3;

    /**
     * Sends the camera photo at mUri to a system crop activity, asking for 300×300 output written
     * to a new timestamped file in uritempFile.
     */
    private void doCrop(int type) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);//将剪切的图片保存到目标Uri中
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Every app that can handle the crop intent gets read and write access to mUri, because a
        // FileProvider URI is not readable by other apps without a grant.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, mUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, CROP_FROM_CAMERA);
    }

    /**
     * Decodes the crop result into the pending bitmap. If opening the stream fails, the previous
     * bitmap is kept and the preview is not touched.
     */
    private void setCropImg() {
        try {
            if (this.uritempFile != null) {
                try (InputStream in = this.getContentResolver().openInputStream(uritempFile)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (bitmap != null) {
            crowdHeaderCircle.setImageBitmap(bitmap); // 显示图片
            crowdHeaderCircle.setVisibility(View.VISIBLE);
            crowdHeader.setVisibility(View.GONE);

        }
    }

    /**
     * Writes the bitmap as PNG, whose quality argument is ignored because PNG is lossless. Only a
     * successful write starts the upload; a failure shows a toast and the save stops there.
     */
    public void saveBitmap(String path, Bitmap mBitmap) {
        File f;
        f = new File(path);
        FileOutputStream fOut = null;
        boolean saved = false;
        try {
            // The return value is ignored; an existing file is simply overwritten by the stream.
            f.createNewFile();
            fOut = new FileOutputStream(f);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastView.toast(context, "图片保存失败");
        } finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
                // These run in finally, so the upload is triggered only after the stream has been
                // closed, and only when the write succeeded.
                if (saved) {
                    imgPath = f.getPath();
                    mHandler.sendEmptyMessage(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the directory and any missing parents. The mkdirs result is ignored.
     */
    public static void isExist(String exsistpath) {
        File file = new File(exsistpath);
        if (!file.exists()) {//判断目录是否存在，否则创建目录
            file.mkdirs();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed camera or crop leaves the current preview and pending bitmap as
        // they are.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Camera results move on to the crop step, and the crop result updates the preview. Other
        // request codes are ignored.
        switch (requestCode) {

            case PICK_FROM_CAMERA:
                doCrop(PICK_FROM_CAMERA);
                break;

            case CROP_FROM_CAMERA:
                setCropImg();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Releases the subscription made in initEventBus.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handles the toolbar's up arrow, enabled in initView, the same way as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public CrowdInfoEditPresenter newP() {
        return new CrowdInfoEditPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowd_info_edit;
    }
}
