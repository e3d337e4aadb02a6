/*
 * Runs a feedback form: the user picks a feedback type on FaceBackTypeActivity, enters text, and
 * may attach images chosen with Matisse and compressed by CompressPhotoUtils. The list paths holds
 * the compressed images in the same order as the items of the EditNinePhotoLayout, and the delete
 * and exchange callbacks keep the two aligned. On submit, doReport validates the form and uploads
 * each image through UploadReportTxImage. Only when every upload returns a source does getData
 * build the request map and pass it to the presenter's dofeedback. getFeedBack then toasts a
 * confirmation and closes the screen.
 */
package org.pelrinia.android.module.Message.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.lib.net.UploadReportTxImage;
import org.pelrinia.android.lib.utils.CompressPhotoUtils;
import org.pelrinia.android.lib.widget.EditNinePhoto.EditNinePhotoLayout;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.User.present.FeedbackPresent;
import org.pelrinia.android.module.push.Model.UploadImage;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.router.Router;

public class FaceBackActivity extends XActivity<FeedbackPresent> implements EditNinePhotoLayout.Delegate {

    /**
     * Starts this screen through Router with no extras; all state begins empty in initData.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity).to(FaceBackActivity.class).launch();
    }

    @BindView(R.id.edit_userinfo_tltle)
    TextView editUserinfoTltle;
    @BindView(R.id.edit_userinfo_submit)
    TextView editUserinfoSubmit;
    @BindView(R.id.edit_userinfo_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.face_back_type_right)
    ImageView faceBackTypeRight;
    @BindView(R.id.face_back_type_lay)
    RelativeLayout faceBackTypeLay;
    @BindView(R.id.face_back_edit)
    EditText faceBackEdit;
    @BindView(R.id.face_back_add_image)
    EditNinePhotoLayout faceBackAddImage;
    @BindView(R.id.face_back_type_tv)
    TextView faceBackTypeTv;
    /**
     * Compressed images waiting to be uploaded, index-aligned with the photo layout's items;
     * doReport reads each one's src, width and height by position.
     */
    private List<UploadImage> paths;
    /**
     * Request code that onActivityResult checks to tell the Matisse picker's result apart from the
     * type screen's.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Results of the current submit's uploads, cleared at the start of each doReport; entries are
     * added in the order uploads finish, with the image's index kept in sort.
     */
    private List<ImageModel> uploadPaths;
    /**
     * Null until the type screen returns a non-empty value; doReport refuses to submit while it is
     * empty.
     */
    private String typeStr;
    private LoadDialog loadDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        paths = new ArrayList<>();
        uploadPaths=new ArrayList<>();
        loadDialog=new LoadDialog(this,false,"提交中！");
        initView();
    }

    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Routes add, delete, click and exchange events from the photo grid to the Delegate
        // methods below.
        faceBackAddImage.setDelegate(this);
    }

    @Override
    public FeedbackPresent newP() {
        return new FeedbackPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_back;
    }

    /**
     * Both bound views call this; the submit text starts validation and upload, and the type row
     * opens the type picker.
     */
    @OnClick({R.id.edit_userinfo_submit, R.id.face_back_type_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_userinfo_submit:
                doReport();
                break;
            case R.id.face_back_type_lay:
                FaceBackTypeActivity.show(context);
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClickAddNinePhotoItem(EditNinePhotoLayout ninePhotoLayout, View view, int position, ArrayList<String> models) {
        addImage();
    }

    @Override
    public void onClickNinePhotoItem(EditNinePhotoLayout ninePhotoLayout, View view, int position, String model, ArrayList<String> models) {

    }

    @Override
    public void onClickDeleteNinePhotoItem(EditNinePhotoLayout ninePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removing from paths at the same index as the layout keeps the two lists aligned, which
        // the upload loop in doReport depends on.
        paths.remove(position);
        faceBackAddImage.removeItem(position);
    }

    @Override
    public void onNinePhotoItemExchanged(EditNinePhotoLayout ninePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // Reorder the compressed images to follow the new order of the displayed paths
        List<UploadImage> temp = new ArrayList<>();
        temp.clear();
        temp.addAll(paths);
        paths.clear();
        // For example, if paths held [A with src a, B with src b] and models is now [b, a], paths
        // is rebuilt as [B, A]; a model with no matching src adds nothing, and each model takes
        // the first image whose src equals it.
        for (int i = 0; i < models.size(); i++) {
            for (int j = 0; j < temp.size(); j++) {
                if (models.get(i).equals(temp.get(j).getSrc())) {
                    paths.add(temp.get(j));
                    break;
                }
            }
        }
    }


    public void addImage() {
        // Asks for storage, camera and audio permissions; the consumer gets true only when all are
        // granted, and otherwise the picker is not opened.
        getRxPermissions()
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The picker allows JPEG and PNG, camera capture through the app's
                            // file provider, and at most 9 minus the images already attached, so
                            // with 3 attached only 6 more can be chosen.
                            Matisse.from(context)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                                    .maxSelectable(9 - paths.size())
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "org.pelrinia.android.fileprovider"))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_theme_custom)
                                    .imageEngine(new GlideEngine())
                                    .forResult(REQUEST_CODE_CHOOSE);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked paths are compressed first, so the compressed images, not the originals, are what
        // gets shown and uploaded.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> path = new ArrayList<>();
            path.addAll(Matisse.obtainPathResult(data));
            if (path.size() > 0) {
                // This local list shadows the field of the same name, which is why the callback
                // below reaches the field as FaceBackActivity.this.paths.
                List<String> paths = new ArrayList<>();
                paths.addAll(path);
                CompressPhotoUtils.getInstance().CompressPhoto(context, paths, new CompressPhotoUtils.CompressCallBack() {
                    @Override
                    public void success(List<UploadImage> uploadImagePath) {
                        FaceBackActivity.this.paths.addAll(uploadImagePath);
                        List<String> path = new ArrayList<>();
                        for (int i = 0; i < uploadImagePath.size(); i++) {
                            path.add(uploadImagePath.get(i).getSrc());
                        }
                        // The cast holds because path was created as an ArrayList just above; new
                        // items are appended after existing ones, matching the order they were
                        // added to paths.
                        faceBackAddImage.addMoreData((ArrayList<String>) path);
                    }
                });
            }
        } else if (requestCode == FaceBackTypeActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // Feedback type picked on the type selection screen
            String type=data.getStringExtra("info");
            // An empty result leaves the previous type and label unchanged.
            if (!TextUtils.isEmpty(type)){
                faceBackTypeTv.setText(type);
                typeStr=type;
            }
        }
    }


    /**
     * Checks run in order and stop at the first failure: missing type, then content shorter than
     * five characters (for example "abcd" has length 4 and is rejected).
     */
    private void doReport() {
        if (TextUtils.isEmpty(typeStr)){
            ToastView.toast(context,"请选择反馈类型");
            return;
        }
        if (TextUtils.isEmpty(faceBackEdit.getText().toString())||(faceBackEdit.getText().toString().length()<5)) {
            ToastView.toast(context, "请输入举报内容，至少五个字哦");
            return;
        }
        // The dialog stays up until the request completes or an image upload fails. getFeedBack
        // then closes the screen.
        loadDialog.show();
        // Resetting the counter and clearing earlier results lets a retry after a failed upload
        // start over without counting or sending results twice.
        finishCount=0;
        uploadPaths.clear();
        if (paths!=null&&paths.size()>0){
            for (int i=0;i<paths.size();i++){
                // Each image is uploaded separately, and UploadImag(i) passes its index so the
                // listener can look up that image's size in paths by position.
                UploadReportTxImage image=new UploadReportTxImage(context,paths.get(i).getSrc(),6);
                image.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                    @Override
                    public void onImageSrcClick(String src,int position) {
                        // An upload that reports an empty src is not counted, so the form is sent
                        // only when every image returns a non-empty src. An empty src closes the
                        // dialog so the user can submit again.
                        if (!TextUtils.isEmpty(src)){
                            ImageModel model=new ImageModel();
                            model.setSrc(src);
                            model.setHeight(paths.get(position).getHeight());
                            model.setWidth(paths.get(position).getWidth());
                            model.setSort(position);
                            uploadPaths.add(model);
                            finishCount++;
                            // With three images, getData runs on the third successful callback and
                            // not before.
                            if (finishCount==paths.size()){
                                getData();
                            }
                        }else {
                            loadDialog.dismiss();
                            ToastView.toast(context,"图片上传失败，请重试");
                        }
                    }
                });
                image.UploadImag(i);
            }
        }else {
            // With no images attached, the form is sent right away with no feedback_img field.
            getData();
        }
    }
    /**
     * Number of uploads that have returned a non-empty src during the current submit.
     */
    private int finishCount=0;
    /**
     * Builds the request from the account's uid, a fixed source of "2", the chosen type and the
     * text. When images were uploaded, their srcs are sent as a JSON array string in uploadPaths
     * order, such as ["s1","s2"].
     */
    public void getData(){
        Map<String,String> map=new HashMap<>();
        map.put("uid",""+ AccountManager.getInstance(context).getAccount().getUid());
        map.put("source","2");
        map.put("type",typeStr);
        map.put("content",""+faceBackEdit.getText().toString());
        if (uploadPaths!=null&&uploadPaths.size()>0){
            List<String> src=new ArrayList<>();
            for (int i=0;i<uploadPaths.size();i++){
                src.add(uploadPaths.get(i).getSrc());
            }
            map.put("feedback_img",JSON.toJSONString(src));
        }
        getP().dofeedback(context,map);
    }

    /**
     * Shows the confirmation and finishes without reading the response model.
     */
    public void getFeedBack(BaseModel model){
        ToastView.toast(context,"您的反馈已收到，我们会尽快处理。");
        finish();
    }
}
