/*
 * Fragment with the form for creating a group: name, introduction (counter capped at 240), a
 * public/private switch, a join type and an avatar. The avatar comes from the gallery picker, from
 * the camera followed by a system crop, or from a built-in default. The chosen image is kept in
 * the shared `bitmap` field. Tapping create checks the name, the avatar, the storage permission
 * and the agreement checkbox, writes `bitmap` to a file and posts message 0 to `mHandler`. The
 * handler uploads that file, and on a returned URL `createCrowd` sends the form map to the
 * presenter; `getCreateCrowdResult` then closes the host activity and broadcasts
 * `DestroyCrowdMsg`.
 */
package org.pelrinia.android.module.Crowd.Fragment;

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
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.suke.widget.SwitchButton;
import com.zj.singclick.SingleClick;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.DestroyCrowdMsg;
import org.pelrinia.android.lib.net.UploadCrowdTxImage;
import org.pelrinia.android.lib.utils.CharLengthFilter;
import org.pelrinia.android.lib.utils.GlideEngine;
import org.pelrinia.android.lib.utils.TimingUtil;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.SettingCrowdVerifyPopWindows;
import org.pelrinia.android.lib.widget.pop.UploadCrowdAvatarPopWindows;
import org.pelrinia.android.module.Crowd.Model.CrowdAvatarInfo;
import org.pelrinia.android.module.Crowd.presenter.FansCrowdPresenter;
import org.pelrinia.android.module.Html.AgreementActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;

/**
 * @Description: 粉丝创建社群
 */
public class FansCrowdFragment extends XFragment<FansCrowdPresenter> {
    @BindView(R.id.create_crowd_name)
    EditText createCrowdName;

    @BindView(R.id.crowd_avatar)
    CircleImageView crowdAvatar;

    @BindView(R.id.create_crowd_info)
    EditText createCrowdInfo;

    @BindView(R.id.introduce_length)
    TextView introduceLength;

    @BindView(R.id.is_public_crowd_switch)
    SwitchButton isPublicCrowdSwitch;

    @BindView(R.id.crowd_apply_type)
    TextView crowdApplyType;

    /**
     * Join type chosen in the verification popup. 0 (the initial value) shows as free join, 1 as
     * needs verification and 2 as invite only (see `setCrowdApplyType`). It is sent as a string in
     * `createCrowd` and passed back to the popup as the current selection.
     */
    int join_type;

    /**
     * Starts at 1 (public) and is flipped between 1 and 0 by the switch listener; `createCrowd`
     * sends it as "1" or "0".
     */
    private int is_public = 1;

    /**
     * Message 0 is sent only by `saveBitmap`, after the avatar file has been written and closed.
     * It uploads the file at `imgPath` (argument 5 is passed through as given). A non-empty
     * returned URL is stored in `crowdImgUrl` and triggers `createCrowd`. An empty URL ends the
     * flow with no message, so the user can tap create again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                UploadCrowdTxImage uploadTxImage = new UploadCrowdTxImage(context, imgPath, 5);
                uploadTxImage.setOnImageSrcListener(new UploadCrowdTxImage.onImageSrcListener() {
                    @Override
                    public void onImageSrcClick(String imageSrc,String msg) {
                        if (!TextUtils.isEmpty(imageSrc)) {
                            crowdImgUrl = imageSrc;
                            createCrowd();
                        }
                    }
                });
                uploadTxImage.UploadImag();
            }
        }
    };

    private Handler crowd_avatar_handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    /**
     * Request codes that `onActivityResult` uses to chain camera capture (1) into crop (2).
     */
    private static final int CROP_FROM_CAMERA = 2;
    private static final int PICK_FROM_CAMERA = 1;

    private static final int PICK_FROM_FILE = 3;
    /**
     * `mUri` is the FileProvider URI for `mFile`, built once in `initView`. The camera writes
     * through it and the crop intent reads from it. `uritempFile` is the crop output, recreated
     * with a timestamp on each crop.
     */
    private Uri mUri;
    private File mFile;
    private Uri uritempFile;

    /**
     * Remote avatar URL, set only by the upload callback in `mHandler` and read by `createCrowd`.
     */
    private String crowdImgUrl;

    /**
     * Local path of the image to upload. The gallery callback sets it to the compressed file, but
     * `saveBitmap` always overwrites it with the file it just wrote before the upload starts.
     */
    private String imgPath;

    /**
     * Current avatar image, set by the gallery result, the default-avatar popup or `setCropImg`.
     * While it is null, the create button only shows the upload-avatar toast.
     */
    Bitmap bitmap;

    @Override
    public void initData(Bundle savedInstanceState) {

        initView();
    }

    private void initView() {
        // The camera target has a fixed name, so each capture overwrites the previous one.
        mFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/images/yx_crop_user.jpg");
        mUri = FileProvider.getUriForFile(getActivity(), "org.pelrinia.android.provider", mFile);

        isPublicCrowdSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    is_public = 1;
                } else {
                    is_public = 0;
                }
            }
        });

        crowdAvatar.setBorderColor(Color.parseColor("#F5F5F5"));
        // Caps the introduction at 240 as measured by `CharLengthFilter`; the counter below
        // mirrors that limit.
        createCrowdInfo.setFilters(new InputFilter[]{new CharLengthFilter(240)});

        createCrowdInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is the byte length of the text in the platform default charset (UTF-8
                // on Android), not the character count. For example, 10 Chinese characters give 30
                // bytes and display "30/240". Any value of 240 or more is shown as 240.
                int textLength = createCrowdInfo.getText().toString().getBytes().length;
                if (textLength >= 240) {
                    textLength = 240;
                }
                introduceLength.setText(textLength + "/240");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // `isChecked` mirrors the agreement checkbox and is read only when the create button is
        // handled.
        crowdCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                isChecked = checked;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_crowd;
    }

    private int[] default_avatar = {R.drawable.crowd_default_avatar_1, R.drawable.crowd_default_avatar_2, R.drawable
            .crowd_default_avatar_3, R.drawable.crowd_default_avatar_4, R.drawable.crowd_default_avatar_5, R.drawable
            .crowd_default_avatar_6, R.drawable.crowd_default_avatar_7, R.drawable.crowd_default_avatar_8};


    boolean isChecked = false;

    /**
     * Every tap first hides the soft keyboard for both text fields; the `SingleClick` annotation
     * is applied to guard against rapid repeated taps.
     */
    @SingleClick
    @OnClick({R.id.upload_crowd_header_rl, R.id.create_crowd_tv, R.id.crowd_verify_rl, R.id.my_crowd_agreement})
    public void onClick(View view) {
        hideInput();
        switch (view.getId()) {
            case R.id.upload_crowd_header_rl:

                // Avoids requesting permissions and showing a popup on an activity that is already
                // closing.
                if (getActivity().isFinishing()) return;

                // Storage and camera are requested together, and the source popup opens only when
                // all are granted. If the user has chosen never to be asked again, the app's
                // permission settings page is opened instead.
                XXPermissions.with(context)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .permission(Permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    new UploadCrowdAvatarPopWindows(context, new UploadCrowdAvatarPopWindows
                                            .onSubmitListener() {
                                        @Override
                                        public void onSubmit(int type) {
                                            // Popup type 0 opens the gallery picker and 1 the
                                            // camera; any other value does nothing.
                                            switch (type) {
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
                                            // A default avatar is a drawable resource decoded into
                                            // `bitmap`. `imgPath` is left as it is, because
                                            // `saveBitmap` writes this bitmap to a file before
                                            // upload anyway.
                                            bitmap = BitmapFactory.decodeResource(getActivity().getResources(), crowdAvatarInfo.getDefault_avatar());
                                            if (bitmap != null) {
                                                crowdAvatar.setImageBitmap(bitmap);
                                                crowdAvatar.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }).showAtLocation((View) getActivity().findViewById(R.id.fans_crowd_rl), Gravity
                                            .BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                }
                            }
                        });

                break;
            case R.id.create_crowd_tv:
                // Checks run in order: empty name (it flashes the field and toasts), missing
                // avatar, storage permission, then the agreement checkbox. A name made only of
                // spaces is not empty and passes.
                if (TextUtils.isEmpty(createCrowdName.getText().toString())) {
                    TimingUtil.modifyTarget(context, createCrowdName);
                    ToastView.toast(context, "请填写群名称");
                } else if (bitmap == null) {
                    ToastView.toast(context, "请上传群头像");
                } else {
                    XXPermissions.with(context)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        if(isChecked) {
                                            // The directory must exist before `saveBitmap` opens
                                            // its output stream. Every avatar source is re-encoded
                                            // into a new timestamped file here, so a gallery,
                                            // camera or default image all reach the upload the
                                            // same way.
                                            isExist(Environment.getExternalStorageDirectory() + "/pelrinia/image" +
                                                    "/");
                                            saveBitmap(Environment.getExternalStorageDirectory() + "/pelrinia/image" +
                                                    "/crop_" + System.currentTimeMillis() + ".jpg", bitmap);
                                        }else{
                                            ToastView.toast(context, "请先同意《番鱼学习群公约》再进行创建！");
                                        }

                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    if (never) {
                                        XXPermissions.startPermissionActivity(context, permissions);
                                    }
                                }
                            });
                }
                break;
            case R.id.crowd_verify_rl:
                // The popup receives the current `join_type` and reports the new choice, which
                // updates both the field and the label.
                new SettingCrowdVerifyPopWindows(context, join_type, new SettingCrowdVerifyPopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(int type) {
                        join_type = type;
                        setCrowdApplyType(type);
                    }
                }).showAtLocation((View) getActivity().findViewById(R.id.fans_crowd_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.my_crowd_agreement:
                // Opens the group convention page that the checkbox asks the user to accept.
                AgreementActivity.show(context, "https://m.studygroup.example/index/Agreement/convention", "番鱼学习群公约");
                break;
        }

    }

    @BindView(R.id.crowd_check)
    CheckBox crowdCheck;

    /**
     * Each field is checked for a window token first, because `hideSoftInputFromWindow` needs one
     * and the view may not be attached.
     */
    private void hideInput() {
        if (createCrowdInfo.getWindowToken() != null) {
            ((InputMethodManager) (createCrowdInfo.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)))
                    .hideSoftInputFromWindow
                            (createCrowdInfo.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (createCrowdName.getWindowToken() != null) {
            ((InputMethodManager) (createCrowdName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)))
                    .hideSoftInputFromWindow
                            (createCrowdName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Any value other than 1 or 2, including the initial 0, shows the free-join label.
     */
    final void setCrowdApplyType(int join_type) {
        if (join_type == 2) {
            this.crowdApplyType.setText("邀请加入");
        } else if (join_type == 1) {
            this.crowdApplyType.setText("需要验证");
        } else {
            this.crowdApplyType.setText("自由加入");
        }
    }

    /**
     * 创建群
     */
    private void createCrowd() {

        // Builds the create request with "type" fixed to "2", the uploaded avatar URL and the
        // logged-in account's uid. "introduce" is sent only when the field is non-empty.
        String cname = createCrowdName.getText().toString();

        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("crowds_avatar", crowdImgUrl);
        map.put("name", cname);
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("is_public", is_public + "");
        map.put("join_type", join_type + "");
        if (!TextUtils.isEmpty(createCrowdInfo.getText().toString())) {
            map.put("introduce", createCrowdInfo.getText().toString());
        }
        getP().getCreateCrowd(context, map);
    }


    /**
     * Creates the nested directory from `root` and `path`, then starts image capture. The camera
     * writes to `mUri`, with read and write grants so it can use the FileProvider URI. The result
     * returns through `onActivityResult` with `PICK_FROM_CAMERA`.
     */
    final void openCamera() {
        File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/images/");
        String path = "images";
        File dir = new File(root, path);
        String dirPath = dir.getPath();
        isExist(dirPath);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, PICK_FROM_CAMERA);
    }

    /**
     * 打开头像选择页
     */
    public void openPic() {

        // The picker is limited to exactly one image, cropped to 1:1 at 300x300 and compressed.
        // This makes `result.get(0)` in the callback refer to the single selection, and its
        // compress path to a real file.
        PictureSelector.create(FansCrowdFragment.this)
                .openGallery(PictureMimeType.ofImage())/*只选择图片*/
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.Matisse_theme_custom)/*主题样式*/
                .isZoomAnim(true)/*是否开启图片选择/关闭页面动画效果*/
                .maxSelectNum(1)/*最大选择数量*/
                .minSelectNum(1)/*最小选择数量*/
                .isGif(true)/*是否显示gif图片*/
                .isPreviewImage(true)/*是否可预览图片*/
                .isEnableCrop(true)/*是否裁剪*/
                .rotateEnabled(false)
                .circleDimmedLayer(false)/*是否圆形裁剪*/
                .setCircleDimmedColor(Color.parseColor("#B3000000"))
                .setCircleDimmedBorderColor(Color.parseColor("#B3000000"))
                .setPictureCropStyle(PictureCropParameterStyle.ofNewStyle())
                .isCompress(true)/*是否压缩*/
                .isPreviewEggs(true)/*预览图片时是否增强左右滑动图片体验*/
                .synOrAsy(true)/*开启同步false或异步true 压缩*/
                .showCropFrame(false)/*是否显示裁剪矩形边框*/
                .showCropGrid(false)/*是否显示裁剪矩形网格*/
                .setRecyclerAnimationMode(1)/*列表动画效果*/
                .cropImageWideHigh(300, 300)
                .withAspectRatio(1, 1)/*裁剪比例 1:1*/
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // 对结果进行处理回调
                        isExist(Environment.getExternalStorageDirectory() + "/pelrinia/image/");

                        imgPath = result.get(0).getCompressPath();

                        // If decoding fails, `bitmap` becomes null and the previous preview stays
                        // on screen, but create will then report a missing avatar.
                        bitmap = BitmapFactory.decodeFile(imgPath);

                        if (bitmap != null) {
                            crowdAvatar.setImageBitmap(bitmap);
                            crowdAvatar.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });

    }


    /**
     * Crops the camera file behind `mUri` to 300x300 and asks for the output in a new timestamped
     * file URI. Each activity that can handle the crop intent is granted read and write access to
     * `mUri`, because a FileProvider URI is unreadable to other apps without an explicit grant.
     * The result returns with `CROP_FROM_CAMERA`.
     */
    private void doCrop(int code) {
        // 裁剪图片
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        uritempFile = Uri.parse
                ("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() +
                        ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager
                .MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {

            String packageName = resolveInfo.activityInfo.packageName;
            getActivity().grantUriPermission(packageName, mUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent
                    .FLAG_GRANT_READ_URI_PERMISSION);

        }
        startActivityForResult(intent, CROP_FROM_CAMERA);
    }

    /**
     * 读取裁剪之后的图片并显示
     */
    private void setCropImg() {
        // Reads the crop output back into `bitmap`. If opening the stream throws, `bitmap` keeps
        // its earlier value. If the stream opens but cannot be decoded, `bitmap` becomes null and
        // the preview is not updated.
        try {
            if (uritempFile != null) {
                try (InputStream in = getActivity().getContentResolver().openInputStream(uritempFile)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            crowdAvatar.setImageBitmap(bitmap);
            crowdAvatar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Writes the bitmap as PNG (the quality argument does not affect PNG) even when the name ends
     * in .jpg. `written` becomes true only after compress and flush succeed. The upload message is
     * sent only if `close` also succeeds, since an exception from `close` skips that block. A
     * failed write therefore never starts an upload.
     */
    public void saveBitmap(String filePath, Bitmap bitmap) {
        File file = new File(filePath);
        FileOutputStream out = null;
        boolean written = false;
        try {
            try {
                file.createNewFile();
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                written = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (written) {
                    imgPath = file.getPath();
                    mHandler.sendEmptyMessage(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the directory and any missing parents. The result of `mkdirs` is ignored, so a
     * failure shows up later when a file is opened in it.
     */
    public static void isExist(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Chains the camera flow: a successful capture starts the crop, and a successful crop loads
     * the cropped image. A cancelled step leaves the avatar unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PICK_FROM_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    doCrop(PICK_FROM_CAMERA);
                }
                break;
            case CROP_FROM_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    setCropImg();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public FansCrowdPresenter newP() {
        return new FansCrowdPresenter();
    }

    /**
     * Success callback for group creation; the returned model is not read. The host activity is
     * finished and `DestroyCrowdMsg` is posted on the shared bus for any subscribed screens.
     */
    public void getCreateCrowdResult(BaseModel baseModel) {
        getActivity().finish();
        BusProvider.getBus().post(new DestroyCrowdMsg());
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }
}
