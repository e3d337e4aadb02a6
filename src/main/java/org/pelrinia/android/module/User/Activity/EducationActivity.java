/*
 * Screen where a user submits education credentials: school name, major, and three images (two
 * identity card sides and a school document). initData asks the presenter for the current record,
 * and setIsEducation fills in or locks the form from that answer. Each image slot passes through a
 * permission check, the Matisse picker, onActivityResult, an upload, and a delayed handler message
 * that stores the returned URL and shows it. Submitting checks the stored status and the collected
 * fields before it hands a parameter map to the presenter, and getEducation then closes the
 * screen.
 */
package org.pelrinia.android.module.User.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.net.UploadTxImage;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.RequestPermissionDialog;
import org.pelrinia.android.module.Other.Adapter.MyExpandableListAdapter;
import org.pelrinia.android.module.User.Model.UserEducationResult;
import org.pelrinia.android.module.User.present.EducationPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;
import org.melrodor.mvp.widget.statusbar.StatusBarCompat;

/**
 * Activity bound to EducationPresent through newP; its view fields are filled by the ButterKnife
 * binding in onCreate.
 */
public class EducationActivity extends XActivity<EducationPresent> {

    /**
     * Static description of onClick, built once in the static initializer and passed into each
     * join point that onClick creates.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    @BindView(R.id.education_btn)
    TextView educationBtn;
    @BindView(R.id.education_school_name)
    TextView educationSchoolName;
    @BindView(R.id.education_major_name)
    TextView educationMajorName;
    @BindView(R.id.educatiion_finish)
    RelativeLayout educatiionFinish;
    @BindView(R.id.edu_schoolname_edit)
    EditText eduSchoolnameEdit;
    @BindView(R.id.edu_major_edit)
    EditText eduMajorEdit;
    @BindView(R.id.idcard_front_upload)
    ImageView idcardFrontUpload;
    private MyExpandableListAdapter myExpandableListAdapter;
    @BindView(R.id.idcard_front_upload_lay)
    RelativeLayout idcardFrontUploadLay;
    @BindView(R.id.idcard_back_upload)
    ImageView idcardBackUpload;
    @BindView(R.id.idcard_back_upload_lay)
    RelativeLayout idcardBackUploadLay;
    @BindView(R.id.school_info_upload)
    ImageView schoolInfoUpload;
    @BindView(R.id.school_info_upload_lay)
    RelativeLayout schoolInfoUploadLay;
    @BindView(R.id.education_top_text)
    TextView educationTopText;
    private AccountManager mAccountManager;
    /**
     * Review status from the last setIsEducation call. It stays 0 until a result is applied, so
     * submitEducation treats a screen with no loaded record like a first-time upload.
     */
    private int status;
    private String school_name;
    private String major_name;
    private String identity_card_just;
    private String identity_card_back;
    private String education_url;

    /**
     * Set by submitEducation when at least one uploaded image URL is present. It is a field, not a
     * local, so its value carries over between calls.
     */
    boolean isSubmit = false;

    static {
        // Runs once at class load, so onClickJoinPoint exists before any click arrives.
        initJoinPoints();
    }

    // Join point describing onClick, used by the single-click aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("EducationActivity.java", EducationActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Activity.EducationActivity",
                        "android.view.View", "view", "", "void"), 268);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cached for the uid that submitEducation adds to the request.
        mAccountManager = AccountManager.getInstance(this);
        initEducation();
    }

    private void initEducation() {
        // Requests the current education record from the presenter. Until a result is applied
        // through setIsEducation, status and the form stay at their defaults.
        getP().getIsEducation(this);
    }


    /**
     * Fills the form from the server state. Statuses 1 and 2 lock every input and the submit
     * button. Statuses 0 and 3 leave the form editable; status 3 also skips the prefill, so a rejected
     * user starts from empty fields.
     */
    public void setIsEducation(UserEducationResult userIsEducationResult) {
        // Kept so that submitEducation can choose its branch from the same status.
        status = userIsEducationResult.getResult().getStatus();
        if (status == 3) {//0: 未上传 1:审核成功 2:审核中 3:审核失败,去重新提交
            educationTopText.setText("审核未通过");
        } else {
            if (status == 2 || status == 1) {
                eduSchoolnameEdit.setEnabled(false);
                eduMajorEdit.setEnabled(false);
                eduMajorEdit.setFocusableInTouchMode(false);
                eduMajorEdit.setKeyListener(null);

                eduSchoolnameEdit.setFocusableInTouchMode(false);
                eduSchoolnameEdit.setKeyListener(null);
                // Disabling the three upload layouts stops their clicks from reaching onClick, so
                // no picker opens once the record is under review or approved.
                idcardFrontUploadLay.setEnabled(false);
                idcardBackUploadLay.setEnabled(false);
                schoolInfoUploadLay.setEnabled(false);
                educationBtn.setEnabled(false);
                educationBtn.setBackgroundResource(R.drawable.bg_attention_btn2);
            }
            String school_name = userIsEducationResult.getResult().getSchool_name();
            String major_name = userIsEducationResult.getResult().getMajor_name();
            // An empty server value leaves the field as it is, so missing parts of the record do
            // not blank the form.
            if (!TextUtils.isEmpty(school_name)) {
                eduSchoolnameEdit.setText(school_name);
            }
            if (!TextUtils.isEmpty(major_name)) {
                eduMajorEdit.setText(major_name);
            }
            // identity_card_back is shown in idcardFrontUpload and identity_card_just in
            // idcardBackUpload, the same pairing submitEducation uses when it sends idCardFrontSrc
            // as identity_card_back. Showing a stored image does not set idCardFrontSrc or its
            // peers, so only images uploaded in this session count toward a submit.
            if (!TextUtils.isEmpty(userIsEducationResult.getResult().getIdentity_card_back())) {
                ImageLoader.getSingleton().
                        displayImage(userIsEducationResult.getResult().getIdentity_card_back(), context, idcardFrontUpload);
            }
            if (!TextUtils.isEmpty(userIsEducationResult.getResult().getEducation_url())) {
                ImageLoader.getSingleton().
                        displayImage(userIsEducationResult.getResult().getEducation_url(), context, schoolInfoUpload);
            }

            if (!TextUtils.isEmpty(userIsEducationResult.getResult().getIdentity_card_just())) {
                ImageLoader.getSingleton().
                        displayImage(userIsEducationResult.getResult().getIdentity_card_just(), context, idcardBackUpload);
            }
        }

    }

    /**
     * Builds the request from the two text fields and the three uploaded URLs, then branches on
     * status. Status 1 and 2 only show a toast, and any other value outside 0..3 does nothing.
     * Status 0 and 3 send the map only when at least one text field and one image are present.
     * Example: status 0, school name filled, no upload yet: isInfo is true and isSubmit is false,
     * so the "upload at least one image" toast shows.
     */
    public void submitEducation() {
        boolean isInfo = false;
        Map<String, String> Params = new HashMap<>();

        if (!TextUtils.isEmpty(eduSchoolnameEdit.getText().toString())) {
            Params.put("school_name", eduSchoolnameEdit.getText().toString());
            isInfo = true;
        }

        if (!TextUtils.isEmpty(eduMajorEdit.getText().toString())) {
            Params.put("major_name", eduMajorEdit.getText().toString());
            isInfo = true;
        }
        if (!TextUtils.isEmpty(idCardBackSrc)) {
            Params.put("identity_card_just", idCardBackSrc);
            isSubmit = true;
        }
        if (!TextUtils.isEmpty(idCardFrontSrc)) {
            Params.put("identity_card_back", idCardFrontSrc);
            isSubmit = true;
        }
        if (!TextUtils.isEmpty(schoolInfoSrc)) {
            Params.put("education_url", schoolInfoSrc);
            isSubmit = true;
        }

        if (status == 1) {
            ToastView.toast(this, "您的审核已通过");
        } else if (status == 2) {
            ToastView.toast(this, "正在审核中");
        } else if (status == 3 || status == 0) {
            if (isInfo) {
                if (isSubmit) {
                    // The uid is added only on the send path, after both checks pass.
                    Params.put("uid", mAccountManager.getAccount().getUid() + "");
                    getP().doEducattion(this, Params);
                } else {
                    ToastView.toast(this, "请至少上传一张图片！");
                }
            } else {
                ToastView.toast(this, "请至少填写一项信息！");
            }
        }
    }

    /**
     * Ends a submission: shows a toast, stores certification flag 2 in the account manager, and
     * closes the screen.
     */
    public void getEducation(BaseModel baseModel) {
        ToastView.toast(context, "学历认证中");
        AccountManager.getInstance(this).updateIsCertified(2);
        finish();
    }

    /**
     * Entry point for other screens: launches this activity from the given activity through
     * Router.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity).to(EducationActivity.class).launch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves the same as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_education;
    }

    @Override
    public EducationPresent newP() {
        return new EducationPresent();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and registers the click listeners; the views must already be
        // in the window when this runs.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#262D48"));
    }

    @Override
    public void onApiError(NetError error) {

    }

    /**
     * Click body, static, so the activity is passed in explicitly. The number given to
     * checkPermission selects the image slot, and that number then flows through openPic,
     * onActivityResult and uploadImg. Ids not listed fall through and do nothing.
     */
    static final void handleOnClick(EducationActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.educatiion_finish:
                activity.finish();
                break;
            case R.id.education_btn:
                activity.submitEducation();
                break;
            case R.id.idcard_front_upload_lay:
                activity.checkPermission(1);
                break;
            case R.id.idcard_back_upload_lay:
                activity.checkPermission(2);
                break;
            case R.id.school_info_upload_lay:
                activity.checkPermission(3);
                break;
        }
    }

    @OnClick({R.id.education_btn, R.id.educatiion_finish, R.id.idcard_front_upload_lay,
            R.id.idcard_back_upload_lay, R.id.school_info_upload_lay})
    @SingleClick
    public void onClick(View view) {
        // The click body runs through the single-click aspect
        try {
            // Packs this call's target and its view argument into a join point, so
            // SingleClickAspect's around advice receives them along with the closure that runs the
            // body.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new OnClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable leave onClick, which declares no exceptions,
            // without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * On Android 6.0 and later, camera and storage access is requested at run time before the
     * picker opens. On older versions these permissions are granted at install, so the picker
     * opens directly. RxPermissions emits true only when all three are granted; a refusal shows
     * RequestPermissionDialog instead of opening anything.
     */
    public void checkPermission(final int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                openPic(type);
                            } else {
                                new RequestPermissionDialog(EducationActivity.this).showDialog();
                            }
                        }
                    });
        } else {
            openPic(type);
        }
    }

    /**
     * One request code per slot, so onActivityResult can tell which slot a picked image belongs
     * to: 21, 22 and 23 correspond to types 1, 2 and 3.
     */
    private static final int REQUEST_CODE_CHOOSE1 = 21;
    private static final int REQUEST_CODE_CHOOSE2 = 22;
    private static final int REQUEST_CODE_CHOOSE3 = 23;

    /**
     * Uploaded URLs per slot, set only by mHandler. They stay null until an upload returns a URL,
     * and submitEducation reads null as "not uploaded".
     */
    private String idCardFrontSrc;
    private String idCardBackSrc;
    private String schoolInfoSrc;

    /**
     * Opens the Matisse picker for a single JPEG or PNG, with camera capture saved through the
     * app's file provider. The three branches differ only in request code, and a type outside 1..3
     * opens nothing.
     */
    public void openPic(int type) {
        if (type == 1) {
            //正面
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)//图片类型
                    .maxSelectable(1)//最大选择数量
                    .countable(true)//显示选中数量
                    .capture(true)
                    .theme(R.style.Matisse_theme_custom)
                    .captureStrategy(new CaptureStrategy(true, "org.pelrinia.android.fileprovider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)//显示比例
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE1);
        } else if (type == 2) {
            //反面
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)//图片类型
                    .maxSelectable(1)//最大选择数量
                    .countable(true)//显示选中数量
                    .theme(R.style.Matisse_theme_custom)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "org.pelrinia.android.fileprovider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)//显示比例
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE2);
        } else if (type == 3) {
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)//图片类型
                    .maxSelectable(1)//最大选择数量
                    .countable(true)//显示选中数量
                    .capture(true)
                    .theme(R.style.Matisse_theme_custom)
                    .captureStrategy(new CaptureStrategy(true, "org.pelrinia.android.fileprovider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)//显示比例
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE3);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a matching code is handled, so a cancelled pick leaves the slot as
        // it was. Only the first returned path is uploaded.
        if (requestCode == REQUEST_CODE_CHOOSE1 && resultCode == RESULT_OK) {
            List<String> tempList = new ArrayList<>();
            tempList.addAll(Matisse.obtainPathResult(data));
            if (tempList.size() > 0) {
                uploadImg(tempList.get(0), 1);
            }

        } else if (requestCode == REQUEST_CODE_CHOOSE2 && resultCode == RESULT_OK) {
            //背面
            List<String> tempList = new ArrayList<>();
            tempList.addAll(Matisse.obtainPathResult(data));
            if (tempList.size() > 0) {
                uploadImg(tempList.get(0), 2);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE3 && resultCode == RESULT_OK) {
            List<String> tempList = new ArrayList<>();
            tempList.addAll(Matisse.obtainPathResult(data));
            if (tempList.size() > 0) {
                uploadImg(tempList.get(0), 3);
            }
        }

    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * stored URLs and image updates happen on the main looper. Only messages with what 0 are used;
     * they carry the URL as "path" and the slot number as "type".
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String imgpath = msg.getData().getString("path");
                int type = msg.getData().getInt("type");
                if (type == 1) {
                    //正面
                    idCardFrontSrc = imgpath;
                    ImageLoader.getSingleton().displayImage(idCardFrontSrc, EducationActivity.this, idcardFrontUpload);
                } else if (type == 2) {
                    idCardBackSrc = imgpath;
                    ImageLoader.getSingleton().displayImage(idCardBackSrc, EducationActivity.this, idcardBackUpload);
                } else if (type == 3) {
                    schoolInfoSrc = imgpath;
                    ImageLoader.getSingleton().displayImage(schoolInfoSrc, EducationActivity.this, schoolInfoUpload);
                }
            }
        }
    };

    /**
     * Starts an upload of the local file. When the listener returns a non-empty URL, that URL and
     * its slot type are posted to mHandler 500 ms later. An empty result is dropped, so the slot
     * keeps its earlier URL or stays empty.
     */
    public void uploadImg(String path, final int type) {
        final UploadTxImage uploadTxImage = new UploadTxImage(this, path, 3);
        uploadTxImage.setOnImageSrcListener(new UploadTxImage.onImageSrcListener() {
            @Override
            public void onImageSrcClick(String src, String other) {
                if (!TextUtils.isEmpty(src)) {
                    Log.i("ssssss", "handleMessage:--> " + src);
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("path", src);
                    bundle.putInt("type", type);
                    message.setData(bundle);
                    message.what = 0;
                    mHandler.sendMessageDelayed(message, 500);
                }

            }
        });
        uploadTxImage.UploadImag();
    }


    /**
     * @param file 目录路径，不存在时创建
     */
    public static void isExist(String file) {
        // mkdirs also creates missing parent directories; its boolean result is ignored.
        File f = new File(file);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * The unchecked cast to T lets the compiler infer T as RuntimeException at the call, so a
     * checked exception is thrown as it is. The RuntimeException return type only lets callers
     * write throw rethrow(...); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
