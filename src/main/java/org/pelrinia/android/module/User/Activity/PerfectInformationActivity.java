/*
 * Runs a profile-completion screen where a new user sets an avatar, a nickname and a signature
 * before going on to PerfectSexActivity. An avatar comes from the camera or from a gallery pick.
 * It goes through the system crop activity into mFile, is decoded and shown, and is saved as a
 * copy on external storage. A handler then uploads that copy, and the returned URL is sent to the
 * presenter with the account uid. The nickname and signature go to the presenter in a separate
 * request. The flags isSuccessHeader and isSuccessName record which request has succeeded, and the
 * screen moves on once both are true, whichever comes second.
 */
package org.pelrinia.android.module.User.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.longsh.optionframelibrary.OptionBottomDialog;
import com.umeng.socialize.UMShareAPI;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zj.singclick.SingleClick;

import io.reactivex.functions.Consumer;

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
import org.pelrinia.android.lib.net.UploadTxImage;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.JumpStepDialog;
import org.pelrinia.android.lib.widget.dialog.RequestPermissionDialog;
import org.pelrinia.android.module.Other.Activity.CircleImageView;
import org.pelrinia.android.module.User.present.PerfectInformationPresent;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * The public methods taking a BaseModel are where request results come back in; neither reads the
 * model, only the fact that it was called.
 */
public class PerfectInformationActivity extends XActivity<PerfectInformationPresent> {

    /**
     * Callback that getdoPerfactData hands an Account to.
     */
    public interface doPerfactStatusListener{
        void ondoPerfactSuccess(Account account);
    }

    private org.pelrinia.android.module.User.Activity.PerfectInformationActivity.doPerfactStatusListener doPerfactStatusListener;

    @BindView(R.id.toolbar_title_besides)
    TextView toolbarTitleBesides;
    @BindView(R.id.toolbar_besides)
    Toolbar toolbarBesides;
    @BindView(R.id.perfect_information_image)
    RelativeLayout perfectInformationImage;
    @BindView(R.id.perfect_information_username)
    EditText perfectInformationUsername;
    @BindView(R.id.perfect_information_tv)
    TextView perfectInformationTv;
    @BindView(R.id.perfect_information_sign)
    EditText perfectInformationSign;
    @BindView(R.id.perfect_information_tvv)
    TextView perfectInformationTvv;
    @BindView(R.id.perfect_information_btn)
    Button perfectInformationBtn;
    @BindView(R.id.perfect_avater)
    CircleImageView perfectAvater;
    @BindView(R.id.perfect_camera)
    ImageView perfectCamera;

    private String imgSrc;
    private String userImgUrl;
    private boolean ischead=true;;
    /**
     * Set only in getUdateStattus. Together with isSuccessName it decides whether the toolbar
     * title opens the skip dialog and when PerfectSexActivity starts.
     */
    private boolean isSuccessHeader =false;
    private boolean isSuccessName =false;

    /**
     * Request codes for onActivityResult. The crop is always started with CROP_FROM_CAMERA,
     * whichever source the image came from; the code passed into doCrop is not read there.
     */
    private static final int PICK_FROM_FILE = 3;//照片地址
    private static final int PICK_FROM_CAMERA = 1;//相机直接照
    private static final int CROP_FROM_CAMERA = 2;//裁剪
    /**
     * mUri starts as the FileProvider URI of mFile, and a gallery pick replaces it. The crop reads
     * from whichever URI it holds and writes to mFile, after which mUri points to mFile again.
     */
    private Uri mUri;
    /**
     * A fixed file, images/yx_crop_user.jpg, on external storage. The camera writes its photo here
     * and the crop then writes its result over it.
     */
    private File mFile;
    /**
     * mUsername and mSign hold the text read at submit time; initDoPerfectNew sends them and
     * getUdUserMessage stores them locally.
     */
    private String mUsername,mPassword,mSign,mUsername1,mSign1;
    private String mCode, mPhone;

    /**
     * Path of the last saved copy; saveBitmap sets it just before posting the handler message that
     * reads it.
     */
    private String imgPath;

    private AccountManager mAccountManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_information;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The home arrow shown here is handled in onOptionsItemSelected as a back press.
        setSupportActionBar(toolbarBesides);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAccountManager = AccountManager.getInstance(this);
        initEdit();

        // Maps mFile to a content URI through the app's FileProvider authority. Its parent folder
        // is then created so the camera and crop can write the file.
        mUri = FileProvider.getUriForFile(this, "org.pelrinia.android.provider", mFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/images/yx_crop_user.jpg"));
        if (!mFile.getParentFile().exists()) {
            mFile.getParentFile().mkdirs();
        }
    }


    private void initEdit() {
        perfectInformationUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 10, e.g. three typed characters display 3/10.
                int number = perfectInformationUsername.length();
                perfectInformationTv.setText(number + "/10");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        perfectInformationSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same counter for the signature, out of 16.
                int number = perfectInformationSign.length();
                perfectInformationTvv.setText(number + "/16");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Starts this screen through Router with the activity_up enter animation and anim_no for the
     * screen below.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(PerfectInformationActivity.class)
                .anim(R.anim.activity_up,R.anim.anim_no)
                .launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The presenter created here is the one getP returns in initDoPerfectNew and submitAvaer.
     */
    @Override
    public PerfectInformationPresent newP() {
        return new PerfectInformationPresent();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // PerfectInformationActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Routes the three bound views: the avatar area starts the permission check and picker, the
     * button submits the texts, and the toolbar title offers to skip this step.
     */
    @SingleClick
    @OnClick({R.id.perfect_information_btn, R.id.perfect_information_image,R.id.toolbar_title_besides})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.perfect_information_image:
                checkPermission();
                break;
            case R.id.perfect_information_btn:
                doPerfectNew();
                break;
            case R.id.toolbar_title_besides:
                JumpStepDialog dialog=new JumpStepDialog(this);
                dialog.setOnSubmitClickListener(new JumpStepDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick() {
                        PerfectSexActivity.show(PerfectInformationActivity.this);
                    }
                });
                // The dialog appears only while a step is unfinished; the avatar message wins when
                // both are missing. Confirming it skips ahead, and with both steps done the screen
                // moves on at once.
                if (isSuccessHeader ==false){
                    dialog.showDialog("完善信息","您的头像尚未上传");
                }else if (isSuccessName ==false){
                    dialog.showDialog("完善信息","您的信息还未完成");
                }else {
                    PerfectSexActivity.show(PerfectInformationActivity.this);
                }

                break;
        }
    }
    public void checkPermission() {
        // 权限判断
        if (Build.VERSION.SDK_INT >= 23) {
            getRxPermissions()
                    .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                //有权限
                                openPic();
                            } else {
                                new RequestPermissionDialog(PerfectInformationActivity.this).showDialog();
                            }
                        }
                    });
        } else {
            openPic();

        }
    }

    public void openPic() {
        List<String> data = new ArrayList<>();
        data.add("相机");
        data.add("相册");
        // Two entries, so the list positions are 0 for camera and 1 for gallery.
        final OptionBottomDialog optionBottomDialog = new OptionBottomDialog(this, data);
        optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {//打开手机相机拍照
                    isExist(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/images/", "images").getPath());
                    // mUri is set back to mFile's URI because an earlier gallery pick may have
                    // replaced it; doCrop reads mUri as its source.
                    mUri = FileProvider.getUriForFile(PerfectInformationActivity.this, "org.pelrinia.android.provider", mFile);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera app writes the full-size photo straight into mFile. The grant
                    // flags let it write through the content URI.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(intent, PICK_FROM_CAMERA);
                } else if (position == 1) {//从相册中选取原图
                    // A single selection; onActivityResult puts the returned URI into mUri before
                    // cropping.
                    Matisse.from(PerfectInformationActivity.this)
                            .choose(MimeType.ofAll(), false)  //设置可以选择的数据类型
                            .maxSelectable(1)//图片选择的最多数量
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)  //设置图片展示的方向
                            .thumbnailScale(0.85f)
                            .theme(R.style.Matisse_theme_custom)

                            .imageEngine(new GlideEngine())
                            .forResult(PICK_FROM_FILE);
                } else if (position == 2) {//查看原图
                    List<String> imgUrls = new ArrayList<>();
                    imgUrls.add(userImgUrl);
                }
                // The sheet closes after any choice.
                optionBottomDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to UMShareAPI first, before this screen's own request codes are
        // checked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_FROM_CAMERA:
                // The photo is already in mFile, so only RESULT_OK is needed to start the crop.
                if (resultCode == RESULT_OK) {
                    doCrop(PICK_FROM_CAMERA);
                }

                break;
            case PICK_FROM_FILE:
                if (data != null) {
                    List<Uri> mSelected = new ArrayList<>();
                    // With maxSelectable(1), index 0 is the single chosen image.
                    mSelected.addAll(Matisse.obtainResult(data));
                    // Replacing mUri makes the crop read the chosen image.
                    mUri = mSelected.get(0);
                    doCrop(CROP_FROM_CAMERA);
                }
                break;
            case CROP_FROM_CAMERA:
                // On success mUri names the crop output, which setCropImg reads.
                if (resultCode == RESULT_OK) {
                    setCropImg();
                }

                break;
            default:
                // Request codes not listed above go to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Requests a square 300x300 JPEG crop written to mFile. With return-data false, no bitmap
     * travels in the result intent.
     */
    private void doCrop(int requestCode) {
        // outUri is built before mUri changes, so the crop reads the old source and writes into
        // mFile.
        Uri outUri = FileProvider.getUriForFile(this, "org.pelrinia.android.provider", mFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // A 1:1 aspect with a 300 by 300 pixel output gives a square avatar.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        // Each app that can handle the crop gets read access to mUri and read/write access to the
        // output URI. The intent itself carries no grant flags.
        List<ResolveInfo> resInfoList = getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, mUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            grantUriPermission(packageName, outUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // From here on mUri names the output; the source URI survives only inside the intent.
        mUri = outUri;
        startActivityForResult(intent, CROP_FROM_CAMERA);
    }

    /**
     * Reads the cropped image back from mUri and shows it. It then saves a copy under yx/image,
     * and that save triggers the upload. Nothing is shown or saved if the image cannot be read.
     */
    private void setCropImg() {
        Bitmap photo = null;
        // Try-with-resources closes the stream. decodeStream returns null for data it cannot
        // decode, and the check below also covers the IOException path.
        try (InputStream in = getContentResolver().openInputStream(mUri)) {
            photo = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (photo == null) {
            return;
        }
        perfectAvater.setImageBitmap(photo);
        isExist(Environment.getExternalStorageDirectory() + "/" + "yx" + "/image/");
        // Each save gets its own file, named crop_ plus the current millisecond count, so earlier
        // copies are not overwritten.
        saveBitmap(Environment.getExternalStorageDirectory() + "/" + "yx" + "/image/" + "crop_" + System.currentTimeMillis() + ".jpg", photo);
    }


    /**
     * mkdirs also creates missing parents. An existing path is left alone and the result is not
     * checked.
     */
    public static void isExist(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 将Bitmap对象保存到本地
     *
     * @param fileName
     * @param bitmap
     */
    public void saveBitmap(String fileName, Bitmap bitmap) {
        FileOutputStream fileOutputStream = null;
        // saved becomes true only after compress and flush both finish. A failure leaves imgPath
        // unchanged and sends no message, so no upload happens.
        boolean saved = false;
        File file = new File(fileName);
        try {
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                // The stream is closed before the message is sent, so the upload reads a complete
                // file.
                if (saved) {
                    imgPath=file.getPath();
                    mHandler.sendEmptyMessage(0);
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity. The message from saveBitmap is therefore handled there, and only what == 0 is
     * acted on.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                File file = new File(imgPath);
                // Uploads the file at imgPath. Only a non-empty returned URL is stored in
                // userImgUrl and sent on; an empty one ends the flow without a message.
                UploadTxImage image = new UploadTxImage(PerfectInformationActivity.this, imgPath, 2);
                image.setOnImageSrcListener(new UploadTxImage.onImageSrcListener() {
                    @Override
                    public void onImageSrcClick(String imgUrl, String isSuccess) {
                        if (!TextUtils.isEmpty(imgUrl)) {
                            userImgUrl = imgUrl;
                            submitAvaer();
                        }

                    }
                });
                image.UploadImag();
            }
        }

    };


    /**
     * Reads both fields, validates them, and only then submits.
     */
    public void doPerfectNew(){
        mUsername = perfectInformationUsername.getText().toString();
        mSign = perfectInformationSign.getText().toString();
        if (isDoPerfectNew()) {
            initDoPerfectNew();
        }
    }

    /**
     * The username is checked first, so with both fields empty only its prompt shows.
     * Whitespace-only text passes, since TextUtils.isEmpty checks only for null or zero length.
     */
    private boolean isDoPerfectNew() {
        if (TextUtils.isEmpty(mUsername)) {
            ToastView.toast(context, "请输入用户名");
            return false;
        }
        if (TextUtils.isEmpty(mSign)) {
            ToastView.toast(context, "请重新输入个性签名");
            return false;
        }
        return true;
    }

    private void initDoPerfectNew() {
        mUsername1 = perfectInformationUsername.getText().toString();
        mSign1 = perfectInformationSign.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("nickname", mUsername);
        map.put("sign", mSign);
        // The uid is turned into a string by appending an empty string.
        map.put("uid", mAccountManager.getAccount().getUid() + "");
        getP().upUserMessagelist(this, map);
    }

    private boolean checkNameRegister() {
        // True when the name is non-empty, the same test isDoPerfectNew makes.
        return TextUtils.isEmpty(mUsername) == true ? false : true;
    }

    private boolean checkSignRegister() {
        return TextUtils.isEmpty(mSign) == true ? false : true;
    }

    public void getdoPerfactData(Account account) {
        doPerfactStatusListener.ondoPerfactSuccess(account);

    }

    /**
     * Sends the remote URL from the upload, not the local file, together with the uid.
     */
    public void submitAvaer(){
        Map<String, String> map = new HashMap<>();
        map.put("avatar", userImgUrl);
        map.put("uid",mAccountManager.getAccount().getUid()+"");
        getP().uploadHeaderIg(this,map);
    }
    /**
     * Marks the avatar as done, reloads it from the remote URL and stores that URL in the local
     * account. PerfectSexActivity opens here only if the name step has already succeeded;
     * otherwise getUdUserMessage opens it later.
     */
    public void getUdateStattus(BaseModel baseModel){
        //上传头像成功
        isSuccessHeader =true;
        ImageLoader.getSingleton().displayCircleImage(this,userImgUrl,perfectAvater);
        ToastView.toast(context,"头像上传成功！");
        AccountManager.getInstance(this).updateUserAvatar(userImgUrl);
        if (isSuccessHeader &&isSuccessName){
            PerfectSexActivity.show(PerfectInformationActivity.this);
        }
    }
    public void getUdUserMessage(BaseModel baseModel){
        isSuccessName =true;
        // Stores the values captured at submit, not whatever the fields hold now.
        AccountManager.getInstance(this).updateUserInfo(mUsername,mSign);
        ToastView.toast(context,"用户信息更新成功");
        if (isSuccessHeader &&isSuccessName){
            PerfectSexActivity.show(PerfectInformationActivity.this);
        }
        //添加个人信息成功
    }
}
