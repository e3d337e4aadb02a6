/*
 * Collects three identity photos from the user, either an ID-card set or a household-register set
 * chosen by tab, and submits them with the name, ID number and product to the presenter's
 * getFaceSign request. Each photo slot follows the same path: a storage, camera and audio
 * permission request, a single-image PictureSelector pick (or a Matisse result handled in
 * onActivityResult), an UploadReportTxImage upload, then the returned URL is stored in that slot's
 * path field and a numbered message is posted to mHandler to draw it. The six path fields,
 * renzhengType and isDestroy are shared between the click handlers, the upload callbacks and the
 * handler. Submission reads the extras that show() puts in the launch intent. The presenter
 * answers through setData on success or onApiError on failure, and setData moves on to
 * RenZhengFourActivity.
 */
package org.pelrinia.android.module.renzheng.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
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
import org.pelrinia.android.lib.utils.GlideEngine;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.push.Model.UploadImage;
import org.pelrinia.android.module.renzheng.Model.FaceSign;
import org.pelrinia.android.module.renzheng.Present.RenZhengPicPresent;
import org.pelrinia.android.module.renzheng.RenZhengFourActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * The screen is driven by its RenZhengPicPresent, built in newP; views are injected by ButterKnife
 * from the layout that getLayoutId returns.
 */
public class RenZhengPicActivity extends XActivity<RenZhengPicPresent> {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Set in onDestroy so that an upload finishing after the screen is gone does not make mHandler
     * touch released views.
     */
    private boolean isDestroy=false;
    @BindView(R.id.renzheng_idcrad_down)
    ImageView renzhengIdcradDown;
    @BindView(R.id.renzheng_idcrad_on)
    ImageView renzhengIdcradOn;
    @BindView(R.id.renzheng_idcrad_up)
    ImageView renzhengIdcradUp;
    @BindView(R.id.renzheng_hukou_main)
    ImageView renzhengHukouMain;
    @BindView(R.id.renzheng_hukou_person1)
    ImageView renzhengHukouPerson1;
    @BindView(R.id.renzheng_hukou_person2)
    ImageView renzhengHukouPerson2;
    @BindView(R.id.renzheng_upload_tablayout)
    TabLayout renzhengUploadTablayout;
    @BindView(R.id.renzheng_upload_idcard_lay)
    LinearLayout renzhengUploadIdcardLay;
    @BindView(R.id.renzheng_upload_hukou_lay)
    LinearLayout renzhengUploadHukouLay;
    @BindView(R.id.renzheng_four_submit)
    TextView renzhengFourSubmit;

    /**
     * Both come from the launch intent and are sent unchanged as real_name and identity in submit.
     */
    private String real_name;
    private String id_card;

    /**
     * Each of the six slots holds the URL an upload reported for that photo, or null until one
     * succeeds. IdCardPath1 to 3 form the ID-card set and huKouPath1 to 3 the household-register
     * set, and submit sends the active set in that order.
     */
    private String IdCardPath1;
    private String IdCardPath2;
    private String IdCardPath3;
    private String huKouPath1;
    private String huKouPath2;
    private String huKouPath3;
    /**
     * Built once in initView and reused by every gallery launch, so all six pickers share one
     * look.
     */
    private PictureParameterStyle pictureParameterStyle;
    private List<ImageModel> uploadPaths;
    private List<UploadImage> paths;
    private int product_id;
    /**
     * product_id is sent with the form and passed on in setData; type is read from the intent, and
     * price chooses the flag given to the next screen in setData.
     */
    private int type;
    private int finishCount=0;
    private String price;
    private LoadDialog loadDialog;
    /**
     * Built during construction on the main thread, so it is bound to the main looper: upload
     * callbacks post here so that image loading into the views runs on the UI thread whatever
     * thread reports the upload.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages still queued when the activity is destroyed are dropped rather than drawn
            // into released views.
            if (isDestroy){
                return;
            }
            // what codes 1 to 6 match the slots in order: 1 to 3 for IdCardPath1 to 3, 4 to 6 for
            // huKouPath1 to 3. Each case reloads the current field value, so a later upload to the
            // same slot simply replaces the picture.
            switch (msg.what){
                case 1:
                    //身份证正面 on
                    ImageLoader.getSingleton().displayImage(IdCardPath1, context, renzhengIdcradOn);
                    break;
                case 2:
                    //身份证反面下
                    ImageLoader.getSingleton().displayImage(IdCardPath2, context, renzhengIdcradDown);
                    break;
                case 3:
                    //手持身份证 up
                    ImageLoader.getSingleton().displayImage(IdCardPath3, context, renzhengIdcradUp);
                    break;
                case 4:
                    //户口本首页 main
                    ImageLoader.getSingleton().displayImage(huKouPath1, context, renzhengHukouMain);
                    break;
                case 5:
                    //户口本 person1
                    ImageLoader.getSingleton().displayImage(huKouPath2, context, renzhengHukouPerson1);
                    break;
                case 6:
                    //户口本 person2
                    ImageLoader.getSingleton().displayImage(huKouPath3, context, renzhengHukouPerson2);
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Starts at 1 to match the ID-card layout that initView shows first; only the tab listener
     * changes it, and both validation and submit branch on it.
     */
    private int renzhengType=1;//1使用第一种，身份证，2，使用第二种户口本
    @Override
    public RenZhengPicPresent newP() {
        return new RenZhengPicPresent();
    }

    /**
     * The only shown way in: it packs the five values that initData reads under the same keys. It
     * finishes the caller, so going back from this screen does not return to the previous step.
     */
    public static void show(Activity activity, String real_name, String id_card,
                            int product_id, int type, String price){
        Router.newIntent(activity)
                .to(RenZhengPicActivity.class)
                .putString("real_name", real_name)
                .putString("id_card", id_card)
                .putInt("product_id",product_id)
                .putInt("type",type)
                .putString("price",price)
                .launch();
        activity.finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any @BindView field is read; without it the toolbar, tabs and
        // image views stay null.
        ButterKnife.bind(this);
    }

    /**
     * The defaults apply when an extra is missing: product_id and type become 0, while real_name,
     * id_card and price become null.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        paths=new ArrayList<>();
        uploadPaths=new ArrayList<>();
        real_name=getIntent().getStringExtra("real_name");
        id_card=getIntent().getStringExtra("id_card");
        product_id=getIntent().getIntExtra("product_id",0);
        type=getIntent().getIntExtra("type",0);
        price=getIntent().getStringExtra("price");
        loadDialog=new LoadDialog(this,false,"提交中！");
        initView();
    }

    /**
     * Puts the toolbar in the action-bar role with an up arrow whose click is handled in
     * onOptionsItemSelected. It then shows only the ID-card layout to match renzhengType 1.
     */
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        renzhengUploadIdcardLay.setVisibility(View.VISIBLE);
        renzhengUploadHukouLay.setVisibility(View.GONE);
        // Tab 0 selects the ID-card set and any other position the household-register set.
        // Switching does not clear the other set's paths: they stay stored and are simply not
        // checked or sent while their tab is inactive.
        renzhengUploadTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, tapping the second tab (position 1) sets renzhengType to 2, hides
                // the ID-card layout and shows the household-register one, so the next submit
                // checks and sends huKouPath1 to 3.
                if (tab.getPosition()==0){
                    renzhengType=1;
                    renzhengUploadIdcardLay.setVisibility(View.VISIBLE);
                    renzhengUploadHukouLay.setVisibility(View.GONE);
                }else {
                    renzhengType=2;
                    renzhengUploadIdcardLay.setVisibility(View.GONE);
                    renzhengUploadHukouLay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //相册样式选择
        pictureParameterStyle = new PictureParameterStyle();
        // 是否开启右下角已完成(0/9)风格
        pictureParameterStyle.isOpenCompletedNumStyle = true;
        // 是否开启类似QQ相册带数字选择风格
        pictureParameterStyle.isOpenCheckNumStyle = true;
        // 标题title 颜色
        pictureParameterStyle.picturePreviewTextColor = Color.WHITE;
        // 返回箭头图标
        pictureParameterStyle.pictureLeftBackIcon = R.drawable.toolbar_back_white;
        // 标题栏背景色
        pictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#090909");
        // 列表勾选图标
        pictureParameterStyle.pictureCheckedStyle = R.drawable.edit_picture_checkbox_selector;
        // 已完成文字颜色
        pictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(context, R.color.white);
        //底部背景色
        pictureParameterStyle.pictureBottomBgColor=Color.parseColor("#090909");
        // 未完成文字颜色
        pictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_9b);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ren_zheng_pic;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Raised after super.onDestroy; from then on mHandler ignores every message.
        isDestroy=true;
    }

    @OnClick(R.id.renzheng_four_submit)
    public void onViewClicked() {
        // All three paths of the active set must be non-empty before anything is sent. A slot
        // whose upload returned an empty URL was never assigned, so it still fails here.
        if (renzhengType==1){
            if (TextUtils.isEmpty(IdCardPath1)||TextUtils.isEmpty(IdCardPath2)
            ||TextUtils.isEmpty(IdCardPath3)){
                ToastView.toast(context,"请上传身份证有关资料！");
                return;
            }
        }else {
            if (TextUtils.isEmpty(huKouPath1)||TextUtils.isEmpty(huKouPath2)
                    ||TextUtils.isEmpty(huKouPath3)){
                ToastView.toast(context,"请上传户口本有关资料！");
                return;
            }
        }
        // Reached only when the active set has three stored URLs.
        submit();
    }
    /**
     * 提交认证资料
     */
    public void submit() {
        // Form fields for the presenter's request; every value is a String, so numbers are
        // concatenated with "" first.
        Map<String, String> map = new HashMap<String, String>();
        // Reads the uid of the logged-in account from AccountManager at submit time.
        map.put("uid", ""+AccountManager.getInstance(this).getAccount().getUid());
        map.put("real_name", real_name);
        map.put("identity", id_card);
        // Sent as the fixed value "2" whichever tab is active; the chosen set only changes
        // user_img.
        map.put("examine_type", "2");
        map.put("product_id", "" + product_id);
        // user_img carries a JSON array of the three URLs in slot order, for example ["a","b","c"]
        // for slots 1, 2 and 3 of the active set.
        if (renzhengType==1){
            List<String> images=new ArrayList<>();
            images.add(IdCardPath1);
            images.add(IdCardPath2);
            images.add(IdCardPath3);
            map.put("user_img", JSON.toJSONString(images));
        }else {
            List<String> images=new ArrayList<>();
            images.add(huKouPath1);
            images.add(huKouPath2);
            images.add(huKouPath3);
            map.put("user_img", JSON.toJSONString(images));
        }
        // The dialog stays up until the presenter reports back, and both setData and onApiError
        // dismiss it.
        loadDialog.show();
        // Passes this activity to the presenter, which answers through setData or onApiError.
        getP().getFaceSign(this, map);
    }
    /**
     * Success path for getFaceSign: closes the dialog and opens RenZhengFourActivity with the
     * authentication id from the result, then finishes this screen so back does not return here.
     */
    public void setData(FaceSign faceSign) {
        loadDialog.dismiss();
        // A plain string comparison rather than a numeric one: "0.00" sends flag 1, while any
        // other text, such as "0.0" or "12.00", sends flag 0.
        if (price.equals("0.00")) {
            RenZhengFourActivity.show(this, product_id, 1, price,""+faceSign.getResult().getAuthentication_id());
            finish();
        } else{
            RenZhengFourActivity.show(this, product_id, 0, price,""+faceSign.getResult().getAuthentication_id());
            finish();
        }
    }

    /**
     * Closes the submit dialog before the base class handles the error, so the user can correct
     * and submit again.
     */
    @Override
    public void onApiError(NetError error) {
        loadDialog.dismiss();
        super.onApiError(error);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in initView; it behaves like the back key.
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One handler for all six photo slots. Every branch runs the same chain and differs only in
     * the path field it writes and the message it posts, so a change to one branch usually belongs
     * in all six.
     */
    @OnClick({R.id.renzheng_hukou_main, R.id.renzheng_hukou_person1,
            R.id.renzheng_hukou_person2, R.id.renzheng_idcrad_down,
            R.id.renzheng_idcrad_on, R.id.renzheng_idcrad_up,})
    public void onViewClicked(View view) {
        // Branch to slot mapping: hukou_main to huKouPath1 and message 4, hukou_person1 to
        // huKouPath2 and 5, hukou_person2 to huKouPath3 and 6, idcrad_down to IdCardPath2 and 2,
        // idcrad_on to IdCardPath1 and 1, idcrad_up to IdCardPath3 and 3.
        switch (view.getId()) {
            case R.id.renzheng_hukou_main://户口本首页main
                // RxPermissions emits one Boolean for the whole request, true only if every listed
                // permission is granted; if any is refused the picker never opens.
                getRxPermissions()
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isGranted) throws Exception {
                                // When permission is refused nothing happens: no message is shown
                                // and the slot keeps its previous value.
                                if (isGranted) {
                                    // A single still image, from the gallery or the in-picker
                                    // camera, compressed at quality 80 and shown three thumbnails
                                    // per row with the shared style.
                                    PictureSelector.create(context)
                                            .openGallery(PictureMimeType.ofImage())
                                            .setPictureStyle(pictureParameterStyle)
                                            .isGif(false)
                                            .isCamera(true)
                                            .maxSelectNum(1)
                                            .imageSpanCount(3)
                                            .compressQuality(80)
                                            .isCompress(true)//是否压缩
                                            .minimumCompressSize(2048)//小于多少KB不压缩
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> result) {
                                                    // With maxSelectNum(1) the result holds one item,
                                                    // and its compressed path is what gets uploaded. The
                                                    // numeric arguments 7 and 0 are passed exactly as in
                                                    // the other five slots and in onActivityResult.
                                                    UploadReportTxImage upLoadImage =new UploadReportTxImage(context, result.get(0).getCompressPath(),7);
                                                    upLoadImage.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                                                        @Override
                                                        public void onImageSrcClick(String imgUrl, int type) {
                                                            // An empty URL from the upload leaves the slot as it
                                                            // was, so it still counts as missing when
                                                            // submitting.
                                                            if (!TextUtils.isEmpty(imgUrl)){
                                                                huKouPath1=imgUrl;
                                                                // Stores the URL first and then posts 4, so the
                                                                // handler draws the value just stored.
                                                                mHandler.sendEmptyMessage(4);
                                                            }
                                                        }
                                                    });
                                                    // Starts the upload; the listener above runs when it
                                                    // reports a URL.
                                                    upLoadImage.UploadImag(0);
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                }

                            }
                        });
                break;
            // Same flow as the main page, filling huKouPath2 and posting 5.
            case R.id.renzheng_hukou_person1://户口本person1
                getRxPermissions()
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isGranted) throws Exception {
                                if (isGranted) {
                                    PictureSelector.create(context)
                                            .openGallery(PictureMimeType.ofImage())
                                            .setPictureStyle(pictureParameterStyle)
                                            .isGif(false)
                                            .isCamera(true)
                                            .maxSelectNum(1)
                                            .imageSpanCount(3)
                                            .compressQuality(80)
                                            .isCompress(true)//是否压缩
                                            .minimumCompressSize(2048)//小于多少KB不压缩
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> result) {
                                                    // As in every slot, the single compressed result is
                                                    // uploaded with the same fixed arguments.
                                                    UploadReportTxImage upLoadImage =new UploadReportTxImage(context, result.get(0).getCompressPath(),7);
                                                    upLoadImage.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                                                        @Override
                                                        public void onImageSrcClick(String imgUrl, int type) {
                                                            if (!TextUtils.isEmpty(imgUrl)){
                                                                // Only a non-empty URL replaces huKouPath2; posting
                                                                // 5 then redraws renzhengHukouPerson1.
                                                                huKouPath2=imgUrl;
                                                                mHandler.sendEmptyMessage(5);
                                                            }
                                                        }
                                                    });
                                                    upLoadImage.UploadImag(0);
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                }

                            }
                        });
                break;
            // Same flow, filling huKouPath3 and posting 6.
            case R.id.renzheng_hukou_person2://户口本person2
                getRxPermissions()
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isGranted) throws Exception {
                                if (isGranted) {
                                    PictureSelector.create(context)
                                            .openGallery(PictureMimeType.ofImage())
                                            .setPictureStyle(pictureParameterStyle)
                                            .isGif(false)
                                            .isCamera(true)
                                            .maxSelectNum(1)
                                            .imageSpanCount(3)
                                            .compressQuality(80)
                                            .isCompress(true)//是否压缩
                                            .minimumCompressSize(2048)//小于多少KB不压缩
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> result) {
                                                    UploadReportTxImage upLoadImage =new UploadReportTxImage(context, result.get(0).getCompressPath(),7);
                                                    upLoadImage.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                                                        @Override
                                                        public void onImageSrcClick(String imgUrl, int type) {
                                                            if (!TextUtils.isEmpty(imgUrl)){
                                                                // A non-empty URL becomes huKouPath3, and message 6
                                                                // draws it into renzhengHukouPerson2.
                                                                huKouPath3=imgUrl;
                                                                mHandler.sendEmptyMessage(6);
                                                            }
                                                        }
                                                    });
                                                    upLoadImage.UploadImag(0);
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                }

                            }
                        });
                break;
            // Same flow, filling IdCardPath2 and posting 2.
            case R.id.renzheng_idcrad_down://身份证反面下
                getRxPermissions()
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isGranted) throws Exception {
                                if (isGranted) {
                                    PictureSelector.create(context)
                                            .openGallery(PictureMimeType.ofImage())
                                            .setPictureStyle(pictureParameterStyle)
                                            .isGif(false)
                                            .isCamera(true)
                                            .maxSelectNum(1)
                                            .imageSpanCount(3)
                                            .compressQuality(80)
                                            .isCompress(true)//是否压缩
                                            .minimumCompressSize(2048)//小于多少KB不压缩
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> result) {
                                                    UploadReportTxImage upLoadImage =new UploadReportTxImage(context, result.get(0).getCompressPath(),7);
                                                    upLoadImage.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                                                        @Override
                                                        public void onImageSrcClick(String imgUrl, int type) {
                                                            if (!TextUtils.isEmpty(imgUrl)){
                                                                // A non-empty URL becomes IdCardPath2, and message 2
                                                                // draws it into renzhengIdcradDown.
                                                                IdCardPath2=imgUrl;
                                                                mHandler.sendEmptyMessage(2);
                                                            }
                                                        }
                                                    });
                                                    upLoadImage.UploadImag(0);
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                }

                            }
                        });
                break;
            // Same flow, filling IdCardPath1 and posting 1.
            case R.id.renzheng_idcrad_on://身份证正面 on
                getRxPermissions()
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isGranted) throws Exception {
                                if (isGranted) {
                                    PictureSelector.create(context)
                                            .openGallery(PictureMimeType.ofImage())
                                            .setPictureStyle(pictureParameterStyle)
                                            .isGif(false)
                                            .isCamera(true)
                                            .maxSelectNum(1)
                                            .imageSpanCount(3)
                                            .compressQuality(80)
                                            .isCompress(true)//是否压缩
                                            .minimumCompressSize(2048)//小于多少KB不压缩
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> result) {
                                                    UploadReportTxImage upLoadImage =new UploadReportTxImage(context, result.get(0).getCompressPath(),7);
                                                    upLoadImage.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                                                        @Override
                                                        public void onImageSrcClick(String imgUrl, int type) {
                                                            if (!TextUtils.isEmpty(imgUrl)){
                                                                // A non-empty URL becomes IdCardPath1, and message 1
                                                                // draws it into renzhengIdcradOn.
                                                                IdCardPath1=imgUrl;
                                                                mHandler.sendEmptyMessage(1);
                                                            }
                                                        }
                                                    });
                                                    upLoadImage.UploadImag(0);
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                }

                            }
                        });
                break;
            // Same flow, filling IdCardPath3 and posting 3.
            case R.id.renzheng_idcrad_up://手持身份证 up
                getRxPermissions()
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isGranted) throws Exception {
                                if (isGranted) {
                                    PictureSelector.create(context)
                                            .openGallery(PictureMimeType.ofImage())
                                            .setPictureStyle(pictureParameterStyle)
                                            .isGif(false)
                                            .isCamera(true)
                                            .maxSelectNum(1)
                                            .imageSpanCount(3)
                                            .compressQuality(80)
                                            .isCompress(true)//是否压缩
                                            .minimumCompressSize(2048)//小于多少KB不压缩
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> result) {
                                                    UploadReportTxImage upLoadImage =new UploadReportTxImage(context, result.get(0).getCompressPath(),7);
                                                    upLoadImage.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                                                        @Override
                                                        public void onImageSrcClick(String imgUrl, int type) {
                                                            if (!TextUtils.isEmpty(imgUrl)){
                                                                // A non-empty URL becomes IdCardPath3, and message 3
                                                                // draws it into renzhengIdcradUp.
                                                                IdCardPath3=imgUrl;
                                                                mHandler.sendEmptyMessage(3);
                                                            }
                                                        }
                                                    });
                                                    upLoadImage.UploadImag(0);
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                }

                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Handles Matisse picker results under request codes 11 to 16, which map to the same slots and
     * handler messages as 1 to 6 (11 to IdCardPath1, 16 to huKouPath3). Any other code, or a
     * result other than RESULT_OK, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //身份证正面 on
        if (requestCode==11&&resultCode==RESULT_OK){
            // Copies the paths Matisse returns and uploads only the first one, using the same
            // constructor arguments as the picker branches.
            List<String> picList = new ArrayList<>();
            picList.addAll(Matisse.obtainPathResult(data));
            UploadReportTxImage upLoadImage=new UploadReportTxImage(context,picList.get(0),7);
            upLoadImage.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                @Override
                public void onImageSrcClick(String imgUrl, int type) {
                    // The same rule as the click branches: only a non-empty URL is stored, and the
                    // message number tells the handler which view to refresh.
                    if (!TextUtils.isEmpty(imgUrl)){
                        IdCardPath1=imgUrl;
                        mHandler.sendEmptyMessage(1);
                    }
                }
            });
            // Starts the upload for the front-side slot; the stored value changes only when the
            // listener fires.
            upLoadImage.UploadImag(0);
        }else if (requestCode==12&&resultCode==RESULT_OK){
            //身份证反面下
            List<String> picList = new ArrayList<>();
            // Code 12 fills IdCardPath2 and posts 2.
            picList.addAll(Matisse.obtainPathResult(data));
            UploadReportTxImage upLoadImage=new UploadReportTxImage(context,picList.get(0),7);
            upLoadImage.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                @Override
                public void onImageSrcClick(String imgUrl, int type) {
                    if (!TextUtils.isEmpty(imgUrl)){
                        // A non-empty URL becomes IdCardPath2 before message 2 is posted, so the
                        // handler draws the new value.
                        IdCardPath2=imgUrl;
                        mHandler.sendEmptyMessage(2);
                    }
                }
            });
            // Starts the upload for the back-side slot.
            upLoadImage.UploadImag(0);
        }else if (requestCode==13&&resultCode==RESULT_OK){
            //手持身份证 up
            List<String> picList = new ArrayList<>();
            // Code 13 fills IdCardPath3 and posts 3.
            picList.addAll(Matisse.obtainPathResult(data));
            UploadReportTxImage upLoadImage=new UploadReportTxImage(context,picList.get(0),7);
            upLoadImage.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                @Override
                public void onImageSrcClick(String imgUrl, int type) {
                    if (!TextUtils.isEmpty(imgUrl)){
                        // A non-empty URL becomes IdCardPath3 and message 3 redraws
                        // renzhengIdcradUp.
                        IdCardPath3=imgUrl;
                        mHandler.sendEmptyMessage(3);
                    }
                }
            });
            // Starts the upload for the hand-held slot.
            upLoadImage.UploadImag(0);
        }else if (requestCode==14&&resultCode==RESULT_OK){
            //户口本首页 main
            List<String> picList = new ArrayList<>();
            // Code 14 fills huKouPath1 and posts 4.
            picList.addAll(Matisse.obtainPathResult(data));
            UploadReportTxImage upLoadImage=new UploadReportTxImage(context,picList.get(0),7);
            upLoadImage.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                @Override
                public void onImageSrcClick(String imgUrl, int type) {
                    if (!TextUtils.isEmpty(imgUrl)){
                        // A non-empty URL becomes huKouPath1 and message 4 redraws
                        // renzhengHukouMain.
                        huKouPath1=imgUrl;
                        mHandler.sendEmptyMessage(4);
                    }
                }
            });
            // Starts the upload for the register's main page.
            upLoadImage.UploadImag(0);
        }else if (requestCode==15&&resultCode==RESULT_OK){
            //户口本 person1
            List<String> picList = new ArrayList<>();
            // Code 15 fills huKouPath2 and posts 5.
            picList.addAll(Matisse.obtainPathResult(data));
            UploadReportTxImage upLoadImage=new UploadReportTxImage(context,picList.get(0),7);
            upLoadImage.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                @Override
                public void onImageSrcClick(String imgUrl, int type) {
                    if (!TextUtils.isEmpty(imgUrl)){
                        // A non-empty URL becomes huKouPath2 and message 5 redraws
                        // renzhengHukouPerson1.
                        huKouPath2=imgUrl;
                        mHandler.sendEmptyMessage(5);
                    }
                }
            });
            // Starts the upload for the first person page.
            upLoadImage.UploadImag(0);
        }else if (requestCode==16&&resultCode==RESULT_OK){
            //户口本 person2
            List<String> picList = new ArrayList<>();
            // Code 16 fills huKouPath3 and posts 6.
            picList.addAll(Matisse.obtainPathResult(data));
            UploadReportTxImage upLoadImage=new UploadReportTxImage(context,picList.get(0),7);
            upLoadImage.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                @Override
                public void onImageSrcClick(String imgUrl, int type) {
                    if (!TextUtils.isEmpty(imgUrl)){
                        // A non-empty URL becomes huKouPath3 and message 6 redraws
                        // renzhengHukouPerson2.
                        huKouPath3=imgUrl;
                        mHandler.sendEmptyMessage(6);
                    }
                }
            });
            // Starts the upload for the second person page; a failure that yields no URL leaves
            // huKouPath3 unchanged.
            upLoadImage.UploadImag(0);
        }
    }

}
