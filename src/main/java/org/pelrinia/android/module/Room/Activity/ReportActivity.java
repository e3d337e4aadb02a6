/*
 * Lets a user report a room, diary, dynamic, comment, reply or crowd by choosing reason
 * categories, writing at least five characters of text and optionally attaching images. The static
 * show methods pass the target ids as intent extras, and initData reads them. addImage and
 * onActivityResult fill paths with compressed local images, and the photo grid mirrors paths index
 * by index. The report button runs isReport and then doReport, which starts one upload per image
 * in parallel and lets the last finished upload call getData. getData builds the request map for
 * the presenter, and the progress dialog is closed in setData or onApiError.
 */
package org.pelrinia.android.module.Room.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.rxbus.RxBus;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zj.singclick.SingleClick;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.DestroyCrowdMsg;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.lib.net.UploadReportTxImage;
import org.pelrinia.android.lib.net.UploadTxImage;
import org.pelrinia.android.lib.utils.CompressPhotoUtils;
import org.pelrinia.android.lib.widget.EditNinePhoto.EditNinePhotoLayout;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Room.persent.RoomReportPresent;
import org.pelrinia.android.module.push.Model.UploadImage;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * Serves as the view for RoomReportPresent and as the photo grid's delegate, so add, delete and
 * reorder taps in the grid also update paths.
 */
public class ReportActivity extends XActivity<RoomReportPresent> implements EditNinePhotoLayout.Delegate {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.report_tv_reactionary_speech)
    TextView reportTvReactionarySpeech;//反动言论
    @BindView(R.id.report_tv_reactionary_speech_yes)
    TextView reportTvReactionarySpeechYes;//反动言论选中
    @BindView(R.id.report_tv_personal_attack)
    TextView reportTvPersonalAttack;//人身攻击
    @BindView(R.id.report_tv_personal_attack_yes)
    TextView reportTvPersonalAttackYes;//人身攻击选中
    @BindView(R.id.report_tv_content)
    TextView reportTvContent;//不雅内容
    @BindView(R.id.report_tv_content_yes)
    TextView reportTvContentYes;//不雅内容
    @BindView(R.id.report_tv_advertising)
    TextView reportTvAdvertising;//广告营销
    @BindView(R.id.report_tv_advertising_yes)
    TextView reportTvAdvertisingYes;//广告营销选中
    @BindView(R.id.report_tv_other)
    TextView reportTvOther;//其他
    @BindView(R.id.report_tv_other_yes)
    TextView reportTvOtherYes;//其他
    /**
     * Free report text. isReport reads it for validation, and getData reads it again for the
     * content that is sent.
     */
    @BindView(R.id.report_ed_content)
    EditText reportEdContent;
    @BindView(R.id.report_btn)
    Button reportBtn;
    private String mRoom_id;//房间id
    private String mFrom_uid;//举报人
    private String mType;//举报类型
    private String mTo_uid;//被举报人
    private String mDiary_id;//日记id
    private String mDynamic_id;//动态id
    private String mComment_id;//评论id
    private String mReply_id;//评论回复id
    private String mReason;//举报理由
    private String[] reasonSlots;//举报理由
    /**
     * Stays null when no category is selected, and then getData sends no reason key.
     */
    private String reasonText;//处理reason 后的理由
    private AccountManager mAccountManager;
    private LoadDialog loadDialog;
    @BindView(R.id.report_add_image)
    EditNinePhotoLayout reportAddImage;
    /**
     * Compressed local images in grid order. doReport and its upload callbacks index into this
     * list, so adds, deletes and reorders keep it aligned with reportAddImage.
     */
    private List<UploadImage> paths;//图片路径
    /**
     * Request code for the Matisse picker opened in addImage; onActivityResult checks for it.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private ArrayList<String> mList;
    private String mReportEdContent;
    private String crowd_id;
    private String cardSrc;
    private boolean isfause = false;
    /**
     * Remote image records collected during one doReport run. They are cleared at its start,
     * appended in the order uploads finish, and read by getData.
     */
    private List<ImageModel> uploadPaths;
    private int uploadCount;
    private Intent mIntent;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clears the built-in title so the screen's title text appears only in toolbarTitle.
        toolbar.setTitle("");
        toolbarTitle.setText("举报");
        //创建进度条
        loadDialog = new LoadDialog(this, false, "发布中！");
        //设置actionbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true); // 设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mAccountManager = AccountManager.getInstance(this);
        // Holds one slot per reason category, and all five start as null.
        reasonSlots = new String[5];
        paths = new ArrayList<>();
        mList = new ArrayList<>();
        uploadPaths = new ArrayList<>();
        mFrom_uid = getIntent().getStringExtra("from_uid");
        mRoom_id = getIntent().getStringExtra("room_id");
        mType = getIntent().getStringExtra("type");
        mTo_uid = getIntent().getStringExtra("to_uid");
        mDiary_id = getIntent().getStringExtra("diary_id");
        mDynamic_id = getIntent().getStringExtra("dynamic_id");
        mComment_id = getIntent().getStringExtra("comment_id");
        mReply_id = getIntent().getStringExtra("reply_id");
        crowd_id = getIntent().getStringExtra("crowd_id");//圈子id
        // Optional image passed in by the first show overload. When present, it is compressed and
        // placed in paths and the grid as if the user had picked it.
        String src = getIntent().getStringExtra("src");
        if (!TextUtils.isEmpty(src)) {
            List<String> lists = new ArrayList<>();
            lists.add(src);
            CompressPhotoUtils.getInstance().CompressPhoto(ReportActivity.this, lists, new CompressPhotoUtils.CompressCallBack() {
                @Override
                public void success(List<UploadImage> uploadImages) {
                    paths.addAll(uploadImages);
                    uploadCount = 0;
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < uploadImages.size(); i++) {
                        strings.add(uploadImages.get(i).getSrc());
                    }
                    // Only the newly compressed images are added here, whereas onActivityResult
                    // clears and refills the grid from all of paths.
                    reportAddImage.addMoreData((ArrayList<String>) strings);
                }
            });
        }
        initView();
        initEventBus();
    }

    private void initEventBus() {
        // Closes this screen when a DestroyCrowdMsg is posted on the bus. Keyed by this screen, so
        // onDestroy removes it.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<DestroyCrowdMsg>() {
            @Override
            public void onEvent(DestroyCrowdMsg destroyCrowdMsg) {
                finish();
            }
        });
    }

    /**
     * Opens the screen for a room, diary, dynamic, comment or reply target. Any id may be null
     * because getData leaves out the empty ones, and a non-empty src is preloaded as an attached
     * image.
     */
    public static void show(Activity activity, String from_uid, String type, String to_uid, String room_id,
                            String diary_id, String dynamic_id, String comment_id, String reply_id, String src) {
        Router.newIntent(activity).to(ReportActivity.class).putString("from_uid", from_uid).putString("type", type).putString("to_uid", to_uid)
                .putString("room_id", room_id).putString("diary_id", diary_id).putString("dynamic_id", dynamic_id).putString("comment_id", comment_id)
                .putString("reply_id", reply_id).putString("src", src)
                .launch();
    }

    /**
     * Opens the screen for a crowd. Only from_uid, type and crowd_id are set, so the other ids are
     * absent when getData builds the map.
     */
    public static void show(Activity activity, String from_uid, String type, String crowd_id) {
        Router.newIntent(activity).to(ReportActivity.class).putString("from_uid", from_uid).putString("type", type)
                .putString("crowd_id", crowd_id)
                .launch();
    }

    private void initView() {
        // Routes the grid's add, tap, delete and reorder callbacks to this screen.
        reportAddImage.setDelegate(this);
    }

    /**
     * 获取举报的内容
     */
    public void getData() {
        // Reads the box again instead of using mReportEdContent, so content is the text at the
        // moment the map is built. When images are attached, that moment is after the last upload
        // finishes.
        String content = reportEdContent.getText().toString();
        // The set keeps one copy of each value, so unselected null slots and deselected "" slots
        // collapse to at most one each. Its iteration order is not the slot order.
        HashSet<String> distinctReasons = new HashSet<>();//去重
        for (int i = 0; i < reasonSlots.length; i++) {
            distinctReasons.add(reasonSlots[i]);
        }
        // Reset so that a second submission does not build on the reason from an earlier run.
        mReason = null;
        reasonText = null;
        for (String reason : distinctReasons) {
            if (reason != null && !TextUtils.isEmpty(reason)) {
                // mReason starts as null, so the first concatenation produces the text "null"
                // followed by the reason. For example, selecting personal attack and other can
                // give "null人身攻击,其他," (the order may vary).
                mReason = mReason + reason + ",";
            }
        }

        // Removing "null" turns the example into "人身攻击,其他," and keeps the trailing comma. With no
        // category selected, mReason stays null and reasonText stays null.
        if (!TextUtils.isEmpty(mReason))
            reasonText = mReason.replace("null", "");
        Map<String, String> map = new HashMap<>();

        // from_uid, to_uid and type are put in every map. Appending "" turns a missing extra into
        // the text "null".
        map.put("from_uid", mFrom_uid + "");
        map.put("to_uid", mTo_uid + "");
        map.put("type", mType + "");
        // Each target id is added only when non-empty, so one map shape serves every kind of
        // target.
        if (!TextUtils.isEmpty(mRoom_id)) {
            map.put("room_id", mRoom_id + "");
        }
        if (!TextUtils.isEmpty(mDiary_id)) {
            map.put("diary_id", mDiary_id + "");
        }
        if (!TextUtils.isEmpty(mDynamic_id)) {
            map.put("dynamic_id", mDynamic_id + "");
        }
        if (!TextUtils.isEmpty(mReply_id)) {
            map.put("reply_id", mReply_id + "");//回复评论
        }
        if (!TextUtils.isEmpty(mComment_id)) {
            map.put("comment_id", mComment_id + "");//评论
        }
        if (!TextUtils.isEmpty(crowd_id)) {
            map.put("crowd_id", crowd_id);
        }
        //图片路径
        if (uploadPaths != null && uploadPaths.size() > 0) {
            // img_arr is a JSON array of the uploaded srcs in uploadPaths order, which is the
            // order the uploads finished rather than grid order. For example, two finished uploads
            // give ["a","b"], and width, height and sort are not sent.
            List<String> pathList = new ArrayList<>();
            for (int i = 0; i < uploadPaths.size(); i++) {
                pathList.add(uploadPaths.get(i).getSrc());
            }
            map.put("img_arr", JSON.toJSONString(pathList));
        }
        if (!TextUtils.isEmpty(reasonText)) {
            map.put("reason", reasonText + "");
        }
        map.put("content", content + "");
        // Hands the map to the presenter. The progress dialog shown by doReport is dismissed only
        // in setData or onApiError.
        getP().getRoomReport(context, map);
    }

    /**
     * 上传举报内容
     */
    public void setData() {
        // Dismisses the dialog that doReport opened before confirming and closing the screen.
        loadDialog.dismiss();
        ToastView.toast(context, "举报成功");
        finish();
    }

    @Override
    public RoomReportPresent newP() {
        return new RoomReportPresent();
    }

    @Override
    public void onApiError(NetError error) {
        // Without this, the progress dialog from doReport would stay on screen after a failed
        // request.
        loadDialog.dismiss();
        super.onApiError(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this layout's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    @SingleClick
    @OnClick({R.id.report_tv_reactionary_speech, R.id.report_tv_reactionary_speech_yes, R.id.report_tv_personal_attack,
            R.id.report_tv_personal_attack_yes, R.id.report_tv_content, R.id.report_tv_content_yes,
            R.id.report_tv_advertising, R.id.report_tv_advertising_yes, R.id.report_tv_other,
            R.id.report_tv_other_yes, R.id.report_btn, R.id.report_add_image})
    public void onClick(View view) {
        // Each category has two views. Tapping the plain one selects the category, and tapping its
        // _yes counterpart deselects it; each tap swaps which of the two is visible.
        switch (view.getId()) {
            case R.id.report_tv_reactionary_speech://反动言论
                reportTvReactionarySpeech.setVisibility(View.GONE);
                reportTvReactionarySpeechYes.setVisibility(View.VISIBLE);
                // reasonSlots indexes are 0 advertising, 1 personal attack, 2 indecent content, 3
                // reactionary speech, 4 other. A slot is null until first selected. Deselecting
                // writes "", which getData skips.
                reasonSlots[3] = "反动言论";
                break;
            case R.id.report_tv_reactionary_speech_yes:
                reportTvReactionarySpeech.setVisibility(View.VISIBLE);
                reportTvReactionarySpeechYes.setVisibility(View.GONE);
                reasonSlots[3] = "";
                break;
            case R.id.report_tv_personal_attack://人身攻击
                reportTvPersonalAttack.setVisibility(View.GONE);
                reportTvPersonalAttackYes.setVisibility(View.VISIBLE);
                reasonSlots[1] = "人身攻击";
                break;
            case R.id.report_tv_personal_attack_yes:
                reportTvPersonalAttack.setVisibility(View.VISIBLE);
                reportTvPersonalAttackYes.setVisibility(View.GONE);
                reasonSlots[1] = "";
                break;
            case R.id.report_tv_content://不雅内容
                reportTvContent.setVisibility(View.GONE);
                reportTvContentYes.setVisibility(View.VISIBLE);
                reasonSlots[2] = "不雅内容";
                break;
            case R.id.report_tv_content_yes:
                reportTvContent.setVisibility(View.VISIBLE);
                reportTvContentYes.setVisibility(View.GONE);
                reasonSlots[2] = "";
                break;
            case R.id.report_tv_advertising://广告营销
                reportTvAdvertising.setVisibility(View.GONE);
                reportTvAdvertisingYes.setVisibility(View.VISIBLE);
                reasonSlots[0] = "广告营销";
                break;
            case R.id.report_tv_advertising_yes:
                reportTvAdvertising.setVisibility(View.VISIBLE);
                reportTvAdvertisingYes.setVisibility(View.GONE);
                reasonSlots[0] = "";
                break;
            case R.id.report_tv_other://其他
                reportTvOther.setVisibility(View.GONE);
                reportTvOtherYes.setVisibility(View.VISIBLE);
                reasonSlots[4] = "其他";
                break;
            case R.id.report_tv_other_yes:
                reportTvOther.setVisibility(View.VISIBLE);
                reportTvOtherYes.setVisibility(View.GONE);
                reasonSlots[4] = "";
                break;
            case R.id.report_btn:
                isReport();
                break;
            // Nothing happens here, because the grid's delegate callbacks handle adding images.
            case R.id.report_add_image:
                break;
        }
    }

    private void isReport() {
        // Captures the text once, for the empty check here and the length check in doReport.
        mReportEdContent = reportEdContent.getText().toString();
        if (isDoReport())
            doReport();
    }

    private int finishCount;//最终执行结束次数 保证在所有接口都执行完成后才
    /**
     * Checks the length, shows the progress dialog, and then either uploads every attached image
     * or sends the report directly.
     */
    private void doReport() {
        // isDoReport has already rejected empty text, so this adds the minimum length. For
        // example, four characters show the toast and nothing is sent.
        if (!TextUtils.isEmpty(mReportEdContent) && mReportEdContent.length() >= 5) {
            loadDialog.show();
            // Both are reset for each submission, so a second tap counts from zero and does not
            // resend srcs from an earlier attempt.
            finishCount = 0;
            uploadPaths.clear();
            if (paths != null && paths.size() > 0) {
                for (int i = 0; i < paths.size(); i++) {
                    // One upload is started per selected image, and they all run at once. The
                    // report is sent by the last finished callback, not after this loop.
                    UploadReportTxImage uploadTxImage = new UploadReportTxImage(ReportActivity.this, paths.get(i).getSrc(), 5);
                    uploadTxImage.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                                                            @Override
                                                            public void onImageSrcClick(String src, int uploadCount) {
                                                                if (!TextUtils.isEmpty(src)) {
                                                                    ImageModel imageModel = new ImageModel();
                                                                    imageModel.setSrc(src);
                                                                    imageModel.setHeight(paths.get(uploadCount).getHeight());
                                                                    imageModel.setWidth(paths.get(uploadCount).getWidth());
                                                                    imageModel.setSort(uploadCount);
                                                                    uploadPaths.add(imageModel);
                                                                }
                                                                // finishCount counts every finished upload, with or
                                                                // without a src. getData runs once, when that count
                                                                // equals paths.size(). Only uploads with a src are
                                                                // sent as images.
                                                                finishCount++;
                                                                if (finishCount == paths.size()) {
                                                                    getData();
                                                                }
                                                            }
                                                        }
                    );
                    uploadTxImage.UploadImag(i);
                }
            } else {
                // With no images attached, the report is sent at once.
                getData();
            }

        } else
            ToastView.toast(context, "请输入举报内容，至少五个字哦");
    }

    /**
     * Checks only for empty text. The length rule lives in doReport, so each failure gets its own
     * toast.
     */
    private boolean isDoReport() {
        if (TextUtils.isEmpty(mReportEdContent)) {
            ToastView.toast(this, "请输入你的问题,不可为空");
            return false;
        }
        return true;
    }

    public void uploadArr(List<String> imagePaths) {
        UploadTxImage uploadTxImage = new UploadTxImage(ReportActivity.this, imagePaths.get(uploadCount), 1);
        uploadTxImage.setOnImageSrcListener(new UploadTxImage.onImageSrcListener() {
            @Override
            public void onImageSrcClick(String src, String cropImg) {
                if (!TextUtils.isEmpty(src)) {
                    Log.i("ssssss", "handleMessage:--> " + src);
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("path", src);
                    bundle.putStringArrayList("paths", (ArrayList<String>) imagePaths);
                    message.setData(bundle);
                    message.what = 0;
                }
            }
        });
        uploadTxImage.UploadImag();
    }

    /**
     * 图片剪切
     *
     * @param uri
     */
    private void startCrop(Uri uri) {
        String destinationFileName = "yx_" + System.currentTimeMillis();
        destinationFileName += ".jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop);
        uCrop.start(this);
    }

    private UCrop basisConfig(UCrop uCrop) {
        uCrop = uCrop.withAspectRatio(1.0f, 1.0f);

        return uCrop;
    }

    /**
     * Sometimes you want to adjust more options, it's done via {@link com.yalantis.ucrop.UCrop.Options} class.
     *
     * @param uCrop - ucrop builder instance
     * @return - ucrop builder instance
     */
    private UCrop advancedConfig(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();

        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);

        options.setCompressionQuality(100);

        // UI
        options.setHideBottomControls(false);

        options.setFreeStyleCropEnabled(true);


        return uCrop.withOptions(options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of the Matisse picker opened by addImage; a cancelled pick leaves
        // paths and the grid unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE) {
            if (resultCode == RESULT_OK) {
                List<String> strings = new ArrayList<>();
                strings.addAll(Matisse.obtainPathResult(data));
                if (strings.size() > 0) {
                    if (strings != null && strings.size() > 0) {
                        List<String> stringList = new ArrayList<>();
                        stringList.addAll(strings);
                        CompressPhotoUtils.getInstance().CompressPhoto(ReportActivity.this, stringList, new CompressPhotoUtils.CompressCallBack() {
                            @Override
                            public void success(List<UploadImage> uploadImages) {
                                paths.addAll(uploadImages);
                                uploadCount = 0;
                                List<String> strings = new ArrayList<>();
                                // New images are appended to paths, and then the grid is cleared
                                // and refilled from all of paths so the two match index by index.
                                for (int i = 0; i < paths.size(); i++) {
                                    strings.add(paths.get(i).getSrc());
                                }
                                reportAddImage.clear();
                                reportAddImage.addMoreData((ArrayList<String>) strings);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onClickAddNinePhotoItem(EditNinePhotoLayout ninePhotoLayout, View view, int position, ArrayList<String> models) {
        // Tapping the grid's add cell opens the permission request and then the picker.
        addImage();
    }

    @Override
    public void onClickNinePhotoItem(EditNinePhotoLayout ninePhotoLayout, View view, int position, String model, ArrayList<String> models) {

    }

    @Override
    public void onClickDeleteNinePhotoItem(EditNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> lists) {
        // Removing the same position from paths and from the grid keeps them aligned for the index
        // lookups in doReport.
        paths.remove(position);
        reportAddImage.removeItem(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void onNinePhotoItemExchanged(EditNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // Rebuilds paths in the grid's new order by matching each model against the src of every
        // old entry. For example, paths a,b,c with models c,a,b gives c,a,b. An entry whose src
        // matches no model is dropped, and a src held by two entries adds both for each match.
        List<UploadImage> uploadImages = new ArrayList<>();
        uploadImages.clear();
        uploadImages.addAll(paths);
        paths.clear();
        for (int i = 0; i < models.size(); i++) {
            for (int j = 0; j < uploadImages.size(); j++) {
                if (models.get(i).equals(uploadImages.get(j).getSrc())) {
                    paths.add(uploadImages.get(j));
                }
            }
        }
    }

    public void addImage() {
        getRxPermissions()
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The picker opens only when the permission request reports true.
                            // maxSelectable caps the total at three, so with one image already
                            // attached, two more can be picked; JPEG and PNG are allowed and
                            // camera capture is on.
                            Matisse.from(ReportActivity.this)
                                    .choose(MimeType.of(MimeType.JPEG,
                                            MimeType.PNG), false)
                                    .theme(R.style.Matisse_theme_custom)
                                    .countable(true)
                                    .maxSelectable(3 - paths.size())
                                    .capture(true)
                                    .captureStrategy(
                                            new CaptureStrategy(true, "org.pelrinia.android.fileprovider"))
                                    .imageEngine(new GlideEngine())
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .forResult(REQUEST_CODE_CHOOSE);

                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in initData, behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
