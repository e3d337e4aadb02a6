/*
 * Collects a school or employer name, a grade or position, a note and photos, uploads the photos
 * and sends the form through RenZhengThreePresent. Card photos go from the picker through
 * CompressPhotoUtils into cards. They are uploaded at once with UploadTxImage, and reach
 * uploadCards and the card grid only after a remote path comes back. Honor photos are used only
 * when type is 6. They go into honors and the honor grid immediately, and are uploaded in one
 * batch when submit is tapped. setStatus takes the server's answer and, when it carries an
 * authentication id, opens RenZhengFourActivity and closes this screen.
 */
package org.pelrinia.android.module.renzheng;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.lib.net.UploadReportTxImage;
import org.pelrinia.android.lib.net.UploadTxImage;
import org.pelrinia.android.lib.utils.CompressPhotoUtils;
import org.pelrinia.android.lib.utils.GlideEngine;
import org.pelrinia.android.lib.widget.EditNinePhoto.EditNinePhotoLayout;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.push.Model.UploadImage;
import org.pelrinia.android.module.renzheng.Model.RenZhengThreeBean;
import org.pelrinia.android.module.renzheng.Present.RenZhengThreePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

public class RenZhengThreeActivity extends XActivity<RenZhengThreePresent> {

    /**
     * Request codes checked in onActivityResult for Matisse picker results: 23 adds to the card
     * list and uploads, while 24 adds to the honor list without uploading.
     */
    private static final int REQUEST_CODE_CHOOSE1 = 23;
    private static final int REQUEST_CODE_CHOOSE2 = 24;
    /**
     * Read from the intent in initData. The value 6 turns on the honor certificate section, both
     * in the layout and in the checks and form fields of onViewClicked.
     */
    private int type;
    /**
     * Not used by this screen's own logic. It is only handed on to RenZhengFourActivity in
     * setStatus, like product_id below.
     */
    private String price;
    private int product_id;
    /**
     * Stays 0 when the intent has no such extra. A value above 0 makes onViewClicked add it to the
     * form and call the presenter with mode 1 instead of 0.
     */
    private int authentication_id;
    @BindView(R.id.renzheng_school_name_edit)
    EditText renzhengSchoolNameEdit;
    @BindView(R.id.renzheng_school_garde_edit)
    EditText renzhengSchoolGardeEdit;
    @BindView(R.id.renzheng_note_edit)
    EditText renzhengNoteEdit;
    /**
     * Local paths of compressed card photos, in pick order. An entry is added before its upload
     * finishes, so this list can hold more entries than uploadCards.
     */
    private List<String> cards;
    /**
     * Local paths of compressed honor photos, kept in the honor grid's order by the exchange
     * callback. These are the files submit uploads.
     */
    private List<String> honors;
    private List<ImageModel> uploadPaths;
    @BindView(R.id.renzheng_card_pic)
    EditNinePhotoLayout renzhengCardPic;
    @BindView(R.id.renzheng_honor_pic)
    EditNinePhotoLayout renzhengHonorPic;
    @BindView(R.id.renzheng_four_submit)
    TextView renzhengFourSubmit;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.renzheng_honor_title)
    TextView renzhengHonorTitle;
    /**
     * Remote paths returned by UploadTxImage for card photos, sent as a JSON array under
     * certificate_img.
     */
    private List<String> uploadCards;
    /**
     * Remote paths of honor photos for the current submit round, in the order the upload callbacks
     * arrive. Sent as a JSON array under honor_certificate.
     */
    private List<String> uploadHonors;
    /**
     * Counts the accepted honor upload callbacks in the current round. The form is sent when this
     * count equals honors.size().
     */
    private int finishCount = 0;
    /**
     * Increased by each type 6 submit that starts honor uploads. Each callback compares it with
     * the round it captured, so results from earlier rounds are dropped.
     */
    private int honorRound = 0;

    /**
     * Opens the screen without an authentication_id extra, so initData leaves that field at 0 and
     * submits use mode 0. topic_id is stored under the product_id key.
     */
    public static void show(Activity activity, int type, int topic_id, String price) {
        Router.newIntent(activity)
                .putInt("type", type)
                .putInt("product_id", topic_id)
                .putString("price", price)
                .to(RenZhengThreeActivity.class)
                .launch();
    }

    /**
     * Same as the other overload, but also passes authentication_id. A value above 0 makes
     * onViewClicked include it and call the presenter with mode 1.
     */
    public static void show(Activity activity, int type, int topic_id, String price, int authentication_id) {
        Router.newIntent(activity)
                .putInt("type", type)
                .putInt("product_id", topic_id)
                .putString("price", price)
                .putInt("authentication_id", authentication_id)
                .to(RenZhengThreeActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ren_zheng_three;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Each getIntExtra default is the field's current value, which is still 0 here, so a
        // missing int extra leaves its field at 0. price becomes null if absent.
        type = getIntent().getIntExtra("type", type);
        price = getIntent().getStringExtra("price");
        authentication_id = getIntent().getIntExtra("authentication_id", authentication_id);
        product_id = getIntent().getIntExtra("product_id", product_id);
        // The lists are created before initView, because initView wires grid callbacks that read
        // and write them.
        cards = new ArrayList<>();
        honors = new ArrayList<>();
        uploadCards = new ArrayList<>();
        uploadHonors = new ArrayList<>();
        initView();
    }

    @SuppressLint("CheckResult")
    public void initView() {
        mToolbar.setTitle("");
        toolbarTitle.setText("");
        setSupportActionBar(mToolbar);
        // setSupportActionBar must run first so getSupportActionBar returns this toolbar's bar.
        // The up arrow it shows is handled in onOptionsItemSelected.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The honor title and grid show only for type 6. For other types they are GONE, and submit
        // neither checks nor sends honors.
        if (type == 6) {
            renzhengHonorTitle.setVisibility(View.VISIBLE);
            renzhengHonorPic.setVisibility(View.VISIBLE);
        } else {
            renzhengHonorTitle.setVisibility(View.GONE);
            renzhengHonorPic.setVisibility(View.GONE);
        }
        // The card grid only starts picks and deletes; drag and tap callbacks do nothing for
        // cards.
        renzhengCardPic.setDelegate(new EditNinePhotoLayout.Delegate() {
            @Override
            public void onNinePhotoItemExchanged(EditNinePhotoLayout ninePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

            }

            @Override
            public void onClickAddNinePhotoItem(EditNinePhotoLayout ninePhotoLayout, View view, int position, ArrayList<String> models) {

                addCardImage();

            }

            @Override
            public void onClickDeleteNinePhotoItem(EditNinePhotoLayout ninePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // Removes the entry at this position from cards, uploadCards and the grid in one
                // step. Example: with cards [a, b] and uploadCards [ua, ub], deleting position 0
                // leaves [b] and [ub].
                cards.remove(position);
                uploadCards.remove(position);
                renzhengCardPic.removeItem(position);
            }

            @Override
            public void onClickNinePhotoItem(EditNinePhotoLayout ninePhotoLayout, View view, int position, String model, ArrayList<String> models) {

            }
        });
        renzhengHonorPic.setDelegate(new EditNinePhotoLayout.Delegate() {
            @Override
            public void onNinePhotoItemExchanged(EditNinePhotoLayout ninePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
                // Rebuilds honors in the grid's new order by copying, for each path in models, the
                // matching entry from a snapshot of the old list. Example: honors [a, b, c] and
                // models [c, a, b] after a drag give honors [c, a, b], and submit then uploads in
                // that order.
                List<String> temps = new ArrayList<>();
                temps.clear();
                temps.addAll(honors);
                honors.clear();
                for (int i = 0; i < models.size(); i++) {
                    for (int j = 0; j < temps.size(); j++) {
                        if (models.get(i).equals(temps.get(j))) {
                            honors.add(temps.get(j));
                        }
                    }
                }
            }

            @Override
            public void onClickAddNinePhotoItem(EditNinePhotoLayout ninePhotoLayout, View view, int position, ArrayList<String> models) {

                addHonorImage();

            }

            @Override
            public void onClickDeleteNinePhotoItem(EditNinePhotoLayout ninePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // Removes the honor from the list and the grid. uploadHonors needs no change here
                // because each submit clears and refills it.
                honors.remove(position);
                renzhengHonorPic.removeItem(position);
            }

            @Override
            public void onClickNinePhotoItem(EditNinePhotoLayout ninePhotoLayout, View view, int position, String model, ArrayList<String> models) {


            }
        });


    }

    public void submitData() {

    }


    /**
     * Supplies the presenter that the getP() calls in onViewClicked use.
     */
    @Override
    public RenZhengThreePresent newP() {
        return new RenZhengThreePresent();
    }


    /**
     * The toolbar up arrow arrives as android.R.id.home and is treated like the back button. Other
     * items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick submit handler to this activity's views
        // after the base onCreate has run.
        ButterKnife.bind(this);
    }


    @SuppressLint("CheckResult")
    public void addHonorImage() {

        // Requests storage, camera and audio permissions through the activity's RxPermissions. The
        // picker opens only when the emitted result is true; a denial does nothing.
        getRxPermissions().request(permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE,
                permission.CAMERA, permission.RECORD_AUDIO, permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // Dark picker theme with numbered check marks, built fresh on each pick;
                    // addCardImage builds the same style.
                    PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                    mPictureParameterStyle.isOpenCompletedNumStyle = true;
                    mPictureParameterStyle.isOpenCheckNumStyle = true;
                    mPictureParameterStyle.picturePreviewTextColor = Color.WHITE;
                    mPictureParameterStyle.pictureLeftBackIcon = R.drawable.toolbar_back_white;
                    mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#090909");
                    mPictureParameterStyle.pictureCheckedStyle = R.drawable.edit_picture_checkbox_selector;
                    mPictureParameterStyle.pictureBottomBgColor = Color.parseColor("#090909");
                    mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(RenZhengThreeActivity.this, R.color.white);

                    mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(RenZhengThreeActivity.this, R.color.picture_color_9b);
                    // The honor picker allows up to 4 images per pick, and compression is on, so
                    // each result item carries a compressed path.
                    PictureSelector.create(RenZhengThreeActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                            .isCamera(true)//是否显示拍照
                            .maxSelectNum(4)// 最大图片选择数量
                            .imageSpanCount(3)// 每行显示个数
                            .compressQuality(80)// 图片压缩后输出质量
                            .isCompress(true)// 是否压缩
                            .minimumCompressSize(3072)
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> selectList) {

                                    // getCompressPath is read from each item because
                                    // isCompress(true) is set. These paths then go through
                                    // CompressPhotoUtils again.
                                    List<String> paths = new ArrayList<>();
                                    for (int i = 0; i < selectList.size(); i++) {
                                        paths.add(selectList.get(i).getCompressPath());
                                    }

                                    CompressPhotoUtils.getInstance().CompressPhoto(RenZhengThreeActivity.this, paths, new CompressPhotoUtils.CompressCallBack() {
                                        @Override
                                        public void success(List<UploadImage> uploadImages) {

                                            // The same compressed paths are added to honors and,
                                            // as a separate list, to the grid, so both grow by the
                                            // same entries in the same order. No upload happens
                                            // until submit.
                                            for (int i = 0; i < uploadImages.size(); i++) {
                                                honors.add(uploadImages.get(i).getSrc());
                                            }
                                            List<String> bhonors = new ArrayList<>();
                                            for (int i = 0; i < uploadImages.size(); i++) {
                                                bhonors.add(uploadImages.get(i).getSrc());
                                            }
                                            renzhengHonorPic.addMoreData((ArrayList<String>) bhonors);
                                        }
                                    });
                                }


                                @Override
                                public void onCancel() {

                                }
                            });

                }

            }
        });
    }

    @SuppressLint("CheckResult")
    public void addCardImage() {

        getRxPermissions().request(permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE,
                permission.CAMERA, permission.RECORD_AUDIO, permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {

                    PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                    mPictureParameterStyle.isOpenCompletedNumStyle = true;
                    mPictureParameterStyle.isOpenCheckNumStyle = true;
                    mPictureParameterStyle.picturePreviewTextColor = Color.WHITE;
                    mPictureParameterStyle.pictureLeftBackIcon = R.drawable.toolbar_back_white;
                    mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#090909");
                    mPictureParameterStyle.pictureCheckedStyle = R.drawable.edit_picture_checkbox_selector;
                    mPictureParameterStyle.pictureBottomBgColor = Color.parseColor("#090909");
                    mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(RenZhengThreeActivity.this, R.color.white);
                    mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(RenZhengThreeActivity.this, R.color.picture_color_9b);
                    // The card picker allows one image per pick. After compression, only the last
                    // entry of cards is uploaded.
                    PictureSelector.create(RenZhengThreeActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                            .isCamera(true)//是否显示拍照
                            .maxSelectNum(1)// 最大图片选择数量
                            .imageSpanCount(3)// 每行显示个数
                            .compressQuality(80)// 图片压缩后输出质量
                            .isCompress(true)// 是否压缩
                            .minimumCompressSize(3072)
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> selectList) {

                                    List<String> paths = new ArrayList<>();
                                    for (int i = 0; i < selectList.size(); i++) {
                                        paths.add(selectList.get(i).getCompressPath());
                                    }

                                    CompressPhotoUtils.getInstance().CompressPhoto(RenZhengThreeActivity.this, paths, new CompressPhotoUtils.CompressCallBack() {
                                        @Override
                                        public void success(List<UploadImage> uploadImages) {


                                            // The compressed paths go into cards first.
                                            // The last entry of cards is then the one just picked.
                                            for (int i = 0; i < uploadImages.size(); i++) {
                                                cards.add(uploadImages.get(i).getSrc());
                                            }


                                            final String cardPath = cards.get(cards.size() - 1);
                                            // Starts the upload of the newest card. Its result
                                            // arrives later through the listener set below, not as
                                            // a return value.
                                            UploadTxImage uploadImage = new UploadTxImage(RenZhengThreeActivity.this, cardPath, 3);
                                            uploadImage.setOnImageSrcListener(new UploadTxImage.onImageSrcListener() {
                                                @Override
                                                public void onImageSrcClick(String path, String bucket) {
                                                    // An empty returned path is ignored: the card stays
                                                    // in cards but is neither added to uploadCards nor
                                                    // shown in the grid. On success the remote path goes
                                                    // to uploadCards, and the local path is posted to
                                                    // mHandler for display.
                                                    if (!TextUtils.isEmpty(path)) {
                                                        Log.i("ssssss", "handleMessage:--> " + path);
                                                        uploadCards.add(path);
                                                        mHandler.obtainMessage(0, cardPath).sendToTarget();
                                                    }
                                                }
                                            });
                                            uploadImage.UploadImag();
                                        }
                                    });
                                }


                                @Override
                                public void onCancel() {

                                }
                            });


                }

            }
        });
    }

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * builds the activity. Grid updates posted from upload callbacks then run on that thread. Only
     * what == 0 is handled, and obj must be a local path String.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                // Passes only the card path that was just uploaded to the layout.
                ArrayList<String> added = new ArrayList<>();
                added.add((String) msg.obj);
                renzhengCardPic.addMoreData(added);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matisse results for code 23 follow the card route: compress, append to cards, then
        // upload the newest entry.
        if (requestCode == REQUEST_CODE_CHOOSE1 && resultCode == Activity.RESULT_OK) {
            List<String> selectedImgs = new ArrayList<>();
            List<String> paths = Matisse.obtainPathResult(data);
            selectedImgs.addAll(paths);

            // When the picker returns no paths, nothing is compressed or uploaded.
            if (paths.size() > 0 && paths.size() > 0) {

                List<String> sourcePathList = new ArrayList<>();
                sourcePathList.addAll(paths);
                CompressPhotoUtils.getInstance().CompressPhoto(RenZhengThreeActivity.this, sourcePathList, new CompressPhotoUtils.CompressCallBack() {
                    @Override
                    public void success(List<UploadImage> uploadImages) {

                        for (int i = 0; i < uploadImages.size(); i++) {
                            cards.add(uploadImages.get(i).getSrc());
                        }
                        // Same upload step as in addCardImage. It uploads the last entry of cards,
                        // and uploadCards grows only on a non-empty returned path.
                        final String cardPath = cards.get(cards.size() - 1);
                        UploadTxImage uploadImage = new UploadTxImage(RenZhengThreeActivity.this, cardPath, 3);
                        uploadImage.setOnImageSrcListener(new UploadTxImage.onImageSrcListener() {
                            @Override
                            public void onImageSrcClick(String path, String bucket) {
                                if (!TextUtils.isEmpty(path)) {
                                    Log.i("ssssss", "handleMessage:--> " + path);
                                    uploadCards.add(path);
                                    mHandler.obtainMessage(0, cardPath).sendToTarget();
                                }
                            }
                        });
                        uploadImage.UploadImag();
                    }
                });
            }


        } else if (requestCode == REQUEST_CODE_CHOOSE2 && resultCode == Activity.RESULT_OK) {
            // Matisse results for code 24 follow the honor route: compressed images join honors
            // and the grid at once, and upload waits for submit.
            List<String> selectedImgs = new ArrayList<>();
            List<String> paths = Matisse.obtainPathResult(data);
            selectedImgs.addAll(paths);
            if (paths.size() > 0 && paths.size() > 0) {
                List<String> sourcePathList = new ArrayList<>();
                sourcePathList.addAll(paths);
                CompressPhotoUtils.getInstance().CompressPhoto(RenZhengThreeActivity.this, sourcePathList, new CompressPhotoUtils.CompressCallBack() {
                    @Override
                    public void success(List<UploadImage> uploadImages) {

                        for (int i = 0; i < uploadImages.size(); i++) {
                            honors.add(uploadImages.get(i).getSrc());
                        }
                        List<String> bhonors = new ArrayList<>();
                        for (int i = 0; i < uploadImages.size(); i++) {
                            bhonors.add(uploadImages.get(i).getSrc());
                        }
                        renzhengHonorPic.addMoreData((ArrayList<String>) bhonors);
                    }
                });
            }

        }
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.renzheng_four_submit)
    public void onViewClicked() {
        // Type 6 needs all three text fields, at least one uploaded card and at least one honor
        // photo. Each check shows a toast and stops at the first item that is missing.
        if (type == 6) {
            if (TextUtils.isEmpty(renzhengSchoolNameEdit.getText().toString())) {
                ToastView.toast(context, "请输入学校/单位名称");
                return;
            }
            if (TextUtils.isEmpty(renzhengSchoolGardeEdit.getText().toString())) {
                ToastView.toast(context, "请输入年级/工作岗位");
                return;
            }
            if (TextUtils.isEmpty(renzhengNoteEdit.getText().toString())) {
                ToastView.toast(context, "请输入认证说明");
                return;
            }

            if (uploadCards.size() == 0) {
                ToastView.toast(context, "请添加证件照片");
                return;
            }
            if (honors.size() == 0) {
                ToastView.toast(context, "请添加荣誉证书");
                return;
            }
            if (honors != null && honors.size() > 0) {
                // each submit counts its own uploads, so a retry after a failed request can complete
                final int round = ++honorRound;
                finishCount = 0;
                uploadHonors.clear();
                for (int i = 0; i < honors.size(); i++) {
                    // Each honor is uploaded from its local path. Callbacks with an empty path or
                    // from an earlier round are skipped, so the form goes out only after every
                    // honor of this round has returned a path. Example: with 3 honors, the third
                    // accepted callback brings finishCount to 3 and sends the form.
                    UploadReportTxImage uploadImage = new UploadReportTxImage(context, honors.get(i), 1);
                    uploadImage.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                        @Override
                        public void onImageSrcClick(String path, int position) {
                            if (!TextUtils.isEmpty(path) && round == honorRound) {
                                uploadHonors.add(path);
                                finishCount++;
                                if (finishCount == honors.size()) {

                                    // The form carries the uid from AccountManager, the three
                                    // texts, both remote path lists as JSON arrays and is_success
                                    // set to 1.
                                    Map<String, String> arg = new HashMap<>();
                                    arg.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
                                    arg.put("school_name", renzhengSchoolNameEdit.getText().toString());
                                    arg.put("school_grade", renzhengSchoolGardeEdit.getText().toString());
                                    arg.put("certificate_explain", renzhengNoteEdit.getText().toString());
                                    arg.put("certificate_img", JSON.toJSONString(uploadCards));
                                    arg.put("honor_certificate", JSON.toJSONString(uploadHonors));
                                    arg.put("is_success", "1");
                                    // An authentication_id above 0 adds the id and selects mode 1;
                                    // otherwise mode 0 is used without it.
                                    if (authentication_id > 0) {
                                        arg.put("authentication_id", "" + authentication_id);
                                        getP().geRenZhengThree(context, arg, 1);
                                    } else {
                                        getP().geRenZhengThree(context, arg, 0);
                                    }


                                }

                            }
                        }
                    });
                    uploadImage.UploadImag(i);

                }
            } else {
                Map<String, String> arg = new HashMap<>();
                arg.put("uid", "" + AccountManager.getInstance(this).getAccount().getUid());
                arg.put("school_name", renzhengSchoolNameEdit.getText().toString());
                arg.put("school_grade", renzhengSchoolGardeEdit.getText().toString());
                arg.put("certificate_explain", renzhengNoteEdit.getText().toString());
                arg.put("honor_certificate", JSON.toJSONString(uploadHonors));
                arg.put("certificate_img", JSON.toJSONString(uploadCards));
                arg.put("is_success", "1");
                if (authentication_id > 0) {
                    arg.put("authentication_id", "" + authentication_id);
                    getP().geRenZhengThree(this, arg, 1);
                } else {
                    getP().geRenZhengThree(this, arg, 0);
                }
            }

        } else {
            // Other types check the same three fields and at least one uploaded card. There is no
            // honor check, and no honor_certificate is sent.
            if (TextUtils.isEmpty(renzhengSchoolNameEdit.getText().toString())) {
                ToastView.toast(context, "请输入学校名称");
                return;
            }
            if (TextUtils.isEmpty(renzhengSchoolGardeEdit.getText().toString())) {
                ToastView.toast(context, "请输入年级");
                return;
            }
            if (TextUtils.isEmpty(renzhengNoteEdit.getText().toString())) {
                ToastView.toast(context, "请填写认证说明");
                return;
            }

            if (uploadCards.size() == 0) {
                ToastView.toast(context, "请上传学生证");
                return;
            }

            // Sent at once, because card photos were already uploaded when they were picked.
            Map<String, String> arg = new HashMap<>();
            arg.put("uid", "" + AccountManager.getInstance(this).getAccount().getUid());
            arg.put("school_name", renzhengSchoolNameEdit.getText().toString());
            arg.put("school_grade", renzhengSchoolGardeEdit.getText().toString());
            arg.put("certificate_explain", renzhengNoteEdit.getText().toString());
            arg.put("certificate_img", JSON.toJSONString(uploadCards));
            arg.put("is_success", "1");
            if (authentication_id > 0) {
                arg.put("authentication_id", "" + authentication_id);
                getP().geRenZhengThree(this, arg, 1);
            } else {
                getP().geRenZhengThree(this, arg, 0);
            }
        }
    }

    /**
     * Acts only on a non-null answer whose result has an authentication id above 0. It opens
     * RenZhengFourActivity with product_id, status, price and that id as a string, then finishes
     * this screen. Any other answer leaves the screen open for another try.
     */
    public void setStatus(RenZhengThreeBean baseBean, int status) {

        if (baseBean != null) {
            if (baseBean.getResult().getAuthentication_id() > 0) {
                if (status == 1) {
                    //重新提交
                    RenZhengFourActivity.show(RenZhengThreeActivity.this, product_id, 1, price, "" + baseBean.getResult().getAuthentication_id());
                } else {
                    // status other than 1 is passed as 0, so the next screen gets one of two
                    // values.
                    RenZhengFourActivity.show(RenZhengThreeActivity.this, product_id, 0, price, "" + baseBean.getResult().getAuthentication_id());
                }

                finish();
            }
        }

    }
}
