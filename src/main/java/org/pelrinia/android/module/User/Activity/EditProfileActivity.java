/*
 * Shows the signed-in user's profile and lets each field be edited, sending every change to the
 * server through the UserEditPresent presenter. initData asks for the profile and VIP state, and
 * setData draws the profile result. Edits come back from popups or from child screens through
 * onActivityResult. Each edit sets Edittype (and usually oldInfo) before calling
 * submitUserMessage, which adds only the field picked by Edittype and skips values equal to
 * oldInfo. A new avatar passes through camera or gallery, then crop, then a saved file, then a
 * message on mHandler, then UploadTxImage, then submitAvaer, and finally getUdateStattus. Clicks
 * reach onClickBody only through SingleClickAspect and OnClickClosure.
 */
package org.pelrinia.android.module.User.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.longsh.optionframelibrary.OptionBottomDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.umeng.socialize.UMShareAPI;
import com.zhihu.matisse.Matisse;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshUserDot;
import org.pelrinia.android.lib.Message.RefreshVip;
import org.pelrinia.android.lib.net.UploadTxImage;
import org.pelrinia.android.lib.utils.AppValidationMgr;
import org.pelrinia.android.lib.utils.GlideEngine;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.RoundedImageView;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.RequestPermissionDialog;
import org.pelrinia.android.lib.widget.pop.EducationBirthdayPopWindows;
import org.pelrinia.android.lib.widget.pop.EducationIdentityPopWindows;
import org.pelrinia.android.lib.widget.pop.EducationNamePopWindows;
import org.pelrinia.android.lib.widget.pop.EducationSChoolNamePopWindows;
import org.pelrinia.android.lib.widget.pop.EducationSexPopWindows;
import org.pelrinia.android.lib.widget.pop.EducationSignPopWindows;
import org.pelrinia.android.lib.widget.pop.SelectUserBgPopWindows;
import org.pelrinia.android.module.Other.Activity.CircleImageView;
import org.pelrinia.android.module.Other.Activity.GenderDialog;
import org.pelrinia.android.module.Other.Activity.PickView;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.User.Model.UserEditProfileBean;
import org.pelrinia.android.module.User.Model.UserPersonalCenterResult;
import org.pelrinia.android.module.User.present.UserEditPresent;
import org.pelrinia.android.module.push.Model.SelectAddress;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;
import org.melrodor.mvp.widget.statusbar.StatusBarCompat;

/**
 * 编辑资料
 */
public class EditProfileActivity extends XActivity<UserEditPresent> {
    /**
     * View fields are filled by ButterKnife.bind(this) in onCreate, which runs after
     * super.onCreate, so they stay null until that call returns.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.pro_change_tv)
    TextView proChangeTv;
    @BindView(R.id.toolbar_submit)
    TextView toolbarSubmit;
    @BindView(R.id.pro_change_ender_text)
    TextView proChangeEnderText;
    @BindView(R.id.pro_change_tag)
    RelativeLayout proChangeTag;
    @BindView(R.id.pro_change_image)
    CircleImageView proChangeImage;
    @BindView(R.id.pro_change_name)
    RelativeLayout proChangeName;
    @BindView(R.id.pro_change_name_text)
    TextView proChangeNameText;
    @BindView(R.id.pro_change_resume)
    RelativeLayout proChangeResume;
    @BindView(R.id.pro_change_resume_text)
    TextView proChangeResumeText;
    @BindView(R.id.pro_change_ender)
    RelativeLayout proChangeEnder;
    @BindView(R.id.pro_change_birthday)
    RelativeLayout proChangeBirthday;
    /**
     * initView colours part of this text, so the layout text must have at least 16 characters.
     */
    @BindView(R.id.spannable_tv)
    TextView spannableTv;
    @BindView(R.id.pro_change_birthday_text)
    TextView proChangeBirthdayText;
    @BindView(R.id.pro_change_avatar)
    RelativeLayout proChangeAvatar;
    @BindView(R.id.pro_change_region)
    RelativeLayout proChangeRegion;
    @BindView(R.id.edit_profile_ll)
    LinearLayout editProfileLl;
    /**
     * Shows either the completion percentage or the reward state ("领取奖励" to claim, "已领取" once
     * claimed), as chosen in setData and setUserInfoDuration.
     */
    @BindView(R.id.spannable_state_tv)
    TextView spannableStateTv;
    @BindView(R.id.pro_school_tv)
    TextView proSchoolTv;
    @BindView(R.id.pro_change_identity)
    RelativeLayout proChangeIdentity;
    @BindView(R.id.pro_identity_tv)
    TextView proIdentityTv;
    @BindView(R.id.pro_change_bg_img)
    RoundedImageView proChangeBgImg;
    @BindView(R.id.pro_change_bg_lay)
    RelativeLayout proChangeBgLay;
    @BindView(R.id.pro_change_school)
    RelativeLayout proChangeSchool;
    @BindView(R.id.pro_change_bg_title)
    TextView proChangeBgTitle;
    @BindView(R.id.pro_tag_tv)
    TextView proTagTv;
    @BindView(R.id.edit_profile_id_content)
    TextView editProfileIdContent;
    @BindView(R.id.edit_profile_id_tv)
    TextView editProfileIdTv;
    @BindView(R.id.pro_change_id)
    RelativeLayout proChangeId;
    @BindView(R.id.edit_profile_region)
    TextView editProfileRegion;
    @BindView(R.id.edit_profile_signs)
    TextView editProfileSigns;
    @BindView(R.id.edit_profile_names)
    TextView editProfileNames;
    @BindView(R.id.edit_user_vip_lay)
    LinearLayout editUserVipLay;
    /**
     * Visible only when the server's modify_name_tage is 1.
     */
    @BindView(R.id.gender_name_view)
    View genderNameView;
    /**
     * Visible only when the server's modify_sign_tage is 1.
     */
    @BindView(R.id.gender_sign_view)
    View genderSignView;
    /**
     * Visible only when the server's sex code is outside 0 to 2. initEnder hides it once a gender
     * is confirmed.
     */
    @BindView(R.id.gender_view)
    View genderView;
    /**
     * Visible while the birthday counts as unset (see setData). A confirmed date in initDialog
     * hides it.
     */
    @BindView(R.id.birthday_view)
    View birthdayView;
    /**
     * Visible while no region is shown: the region is hidden, empty or missing.
     */
    @BindView(R.id.diqu_view)
    View diquView;
    /**
     * Visible while the school is missing or has an empty name. It is hidden once a name is set.
     */
    @BindView(R.id.school_view)
    View schoolView;
    /**
     * Created empty in initData. openPic builds its own local list of the same name for its menu,
     * so that menu does not read this field.
     */
    private List<UserEditProfileBean> lists;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    private int page = 1;

    /**
     * The setup order matters: mAccountManager must be set before getVipData reads the uid through
     * it, and loadDialog must exist before any avatar flow can call show or dismiss on it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mAccountManager = AccountManager.getInstance(this);
        // Shown by setCropImg. It is dismissed on a decode or save failure, or in getUdateStattus
        // once the new avatar is stored.
        loadDialog = new LoadDialog(this, false, "上传中");
        lists = new ArrayList<>();
        initView();
        getData();//用户资料
        getVipData();
        // Placeholder labels until setData draws the server values.
        proChangeEnderText.setText("未设置");
        proIdentityTv.setText("未设置");
        // mUri is a content URI for a fixed file under external storage, built by FileProvider
        // under the given authority. The camera writes the full image to it and doCrop reads it.
        // Only the file's path is needed to build the URI, so the folder can be created
        // afterwards.
        mUri = FileProvider.getUriForFile(EditProfileActivity.this, "org.pelrinia.android.provider", mFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/images/yx_crop_user.jpg"));
        // Creates the images folder so the camera app has a folder to write the capture file into.
        if (!mFile.getParentFile().exists()) {
            mFile.getParentFile().mkdirs();
        }
    }

    public void initView() {
        // The toolbar's own title is blanked because toolbarTitle shows the heading.
        toolbar.setTitle("");
        toolbarTitle.setText("编辑资料");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getStringExtra gives null when the caller added no such extra. show() adds none.
        mDschool = getIntent().getStringExtra("mDschool");
        SpannableStringBuilder builder = new SpannableStringBuilder(spannableTv.getText());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.bg_color_F39500));
        // setSpan colours the characters from index 6 up to but not including 16. With
        // SPAN_INCLUSIVE_INCLUSIVE, text inserted at either edge also takes the colour. A shorter
        // text makes setSpan throw IndexOutOfBoundsException.
        builder.setSpan(greenSpan, 6, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableTv.setText(builder);
        spannableTv.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 is fully transparent, so tapping the text leaves no coloured
        // highlight.
        spannableTv.setHighlightColor(0);
    }

    /**
     * Runs on every return to the screen, so a background changed elsewhere shows up here.
     * skipMemoryCache(true) makes Glide skip its in-memory copy, so a new image saved under the
     * same URL is not hidden by the old bitmap.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Without a background URL, the avatar is used as the background image.
        if (TextUtils.isEmpty(mAccountManager.getAccount().getBackground_image_url())) {
            GlideApp.with(context).load(mAccountManager.getAccount().getAvatar()).skipMemoryCache(true).into(proChangeBgImg);
        } else {
            GlideApp.with(context).load(mAccountManager.getAccount().getBackground_image_url()).skipMemoryCache(true).into(proChangeBgImg);
        }
    }

    /**
     * Asks for the VIP state of the current uid. setVipData is the only method here that stores
     * such a result, in is_vip.
     */
    public void getVipData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", "" + mAccountManager.getAccount().getUid());
        getP().getRoomVip(context, maps);
    }

    /**
     * Asks for the full profile. It is called at start, after an API error, after a school change
     * and after each successful field update, so the screen is redrawn from server data each time.
     */
    public void getData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", "" + AccountManager.getInstance(this).getAccount().getUid());
        getP().getUserEditList(this, maps);
    }

    private String nickname;
    private String sex;
    private String region;
    private String sign;
    private String birthday;
    private String mLoadedName, mLoadedSign;
    private String mDschool;

    /**
     * Expects getResult() and getVip() to be non-null. A null at either level throws
     * NullPointerException.
     */
    public void setVipData(RoomVipResult roomVipResult) {
        is_vip = roomVipResult.getResult().getVip().getIs_vip();
    }

    /**
     * Profile completion in percent. setData shows it followed by "%", and 100 means complete.
     * onClickBody allows the reward claim only at 100.
     */
    private int modifytage;
    /**
     * The value from the previous setData call, starting at 0. It exists only so that
     * RefreshUserDot is posted on the move to 100.
     */
    private int oldmodifytage;

    /**
     * Draws one profile response into the views and the cached edit strings. nickNameStr, signStr
     * and IDStr are always overwritten with the server values. sexStr, birthdayStr, schoolStr and
     * regionStr change only when the server sends a usable value, so after an unset response they
     * keep their earlier contents.
     */
    public void setData(UserPersonalCenterResult beans) {
        if (beans.getResult() != null) {
            proChangeNameText.setText(beans.getResult().getNickname());
            nickNameStr = beans.getResult().getNickname();
            proChangeResumeText.setText(beans.getResult().getSign());
            signStr = beans.getResult().getSign();
            IDStr = beans.getResult().getIdentity_nums();
            modifytage = beans.getResult().getModifytage();
            // Trace: old 80 and new 100 posts the event, and a later refresh with 100 and 100 does
            // not. Because old starts at 0, a first load that is already at 100 also posts.
            if (oldmodifytage != 100 && modifytage == 100) {
                BusProvider.getBus().post(new RefreshUserDot());
            }
            oldmodifytage = beans.getResult().getModifytage();
            // At 100 with is_getvip 0, a yellow claim button is shown. At 100 once claimed, a grey
            // label is shown and the VIP row is hidden. Below 100, for example at 75, the text is
            // "75%" in grey with the row visible.
            if (beans.getResult().getModifytage() == 100) {
                if (beans.getResult().getIs_getvip() == 0) {
                    spannableStateTv.setText("领取奖励");
                    spannableStateTv.setTextColor(Color.parseColor("#1F1F1F"));
                    spannableStateTv.setBackgroundResource(R.drawable.shape_ffe60f_14);
                    editUserVipLay.setVisibility(View.VISIBLE);
                } else {
                    spannableStateTv.setText("已领取");
                    spannableStateTv.setTextColor(Color.parseColor("#ADADAD"));
                    spannableStateTv.setBackgroundResource(R.drawable.shape_f1f1f1_14dp);
                    editUserVipLay.setVisibility(View.GONE);
                }
            } else {
                spannableStateTv.setText(beans.getResult().getModifytage() + "%");
                spannableStateTv.setTextColor(Color.parseColor("#ADADAD"));
                spannableStateTv.setBackgroundResource(R.drawable.shape_f1f1f1_14dp);
                editUserVipLay.setVisibility(View.VISIBLE);
            }
            // onClickBody reads this to decide whether a claim request may be sent.
            isGetVip = beans.getResult().getIs_getvip();
            if (beans.getResult().getIdentity() != null) {
                if (!TextUtils.isEmpty(beans.getResult().getIdentity().getIdentity_name())) {
                    proIdentityTv.setText(beans.getResult().getIdentity().getIdentity_name());
                } else {
                    proIdentityTv.setText("未设置");
                }
            } else {
                proIdentityTv.setText("未设置");
            }

            // An empty ID keeps whatever text the view already holds rather than blanking it.
            if (!TextUtils.isEmpty(IDStr)) {
                editProfileIdContent.setText(IDStr);
            }
            if (beans.getResult().getModify_name_tage() == 1) {
                genderNameView.setVisibility(View.VISIBLE);
            } else {
                genderNameView.setVisibility(View.GONE);

            }
            if (beans.getResult().getModify_sign_tage() == 1) {
                genderSignView.setVisibility(View.VISIBLE);
            } else {
                genderSignView.setVisibility(View.GONE);
            }
            // Sex codes: 0 shows "未知", 1 shows "男", 2 shows "女". Any other code shows "未设置" and
            // leaves sexStr and sexType unchanged.
            if (beans.getResult().getSex() == 0) {
                genderView.setVisibility(View.GONE);
                proChangeEnderText.setText("未知");
                sexStr = "未知";
                sexType = 0;
            } else if (beans.getResult().getSex() == 1) {
                genderView.setVisibility(View.GONE);
                proChangeEnderText.setText("男");
                sexStr = "男";
                sexType = 1;
            } else if (beans.getResult().getSex() == 2) {
                genderView.setVisibility(View.GONE);
                proChangeEnderText.setText("女");
                sexStr = "女";
                sexType = 2;
            } else {
                genderView.setVisibility(View.VISIBLE);
                proChangeEnderText.setText("未设置");
            }
            // Concatenating with "" turns a null birthday into the text "null". When
            // AppValidationMgr.isLetter accepts the text, the birthday is treated as unset and
            // birthdayStr keeps its old value.
            if (AppValidationMgr.isLetter(beans.getResult().getBirthday() + "")) {
                birthdayView.setVisibility(View.VISIBLE);
                proChangeBirthdayText.setText("未设置");
            } else {
                birthdayStr = beans.getResult().getBirthday() + "";
                proChangeBirthdayText.setText(beans.getResult().getBirthday() + "");
                birthdayView.setVisibility(View.GONE);
            }
            if (beans.getResult().getSchool() != null) {
                if (!TextUtils.isEmpty(beans.getResult().getSchool().getSchoolname())) {
                    schoolStr = beans.getResult().getSchool().getSchoolname();
                    proSchoolTv.setText(beans.getResult().getSchool().getSchoolname());
                    schoolView.setVisibility(View.GONE);
                } else {
                    proSchoolTv.setText("未设置");
                    schoolView.setVisibility(View.VISIBLE);
                }
            } else {
                proSchoolTv.setText("未设置");
                schoolView.setVisibility(View.VISIBLE);
            }
            // A region is shown only when new_region exists, its is_show is 1 and its text is
            // non-empty. Each other case falls back to "未设置" with the indicator visible.
            if (beans.getResult().getNew_region() != null) {
                if (beans.getResult().getNew_region().getIs_show() == 1) {
                    if (!TextUtils.isEmpty(beans.getResult().getNew_region().getRegion())) {
                        regionStr = beans.getResult().getNew_region().getRegion();
                        proChangeTv.setText(beans.getResult().getNew_region().getRegion());
                        diquView.setVisibility(View.GONE);
                    } else {
                        proChangeTv.setText("未设置");
                        diquView.setVisibility(View.VISIBLE);
                    }
                } else {
                    proChangeTv.setText("未设置");
                    diquView.setVisibility(View.VISIBLE);
                }
            } else {
                proChangeTv.setText("未设置");
                diquView.setVisibility(View.VISIBLE);
            }

            ImageLoader.getSingleton().displayCircleImage(EditProfileActivity.this, beans.getResult().getAvatar(), proChangeImage);
            // Snapshot of the texts as drawn from the server, taken after all views are set.
            mLoadedName = proChangeNameText.getText().toString();
            mLoadedSign = proChangeResumeText.getText().toString();
        } else {
            // A response with no result only resets the identity label. All other views keep their
            // current text.
            proIdentityTv.setText("未设置");
        }
    }

    /**
     * 跳转
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(EditProfileActivity.class)
                .launch();
    }

    @Override
    public UserEditPresent newP() {
        return new UserEditPresent();
    }

    /**
     * Fetches the profile again before the base class handles the error, so views edited on the
     * screen go back to the server's values after a failed request.
     */
    @Override
    public void onApiError(NetError error) {
        getData();//用户资料
        super.onApiError(error);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the system back key.
            case android.R.id.home://返回键的id
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 6.0权限申请
     **/
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        openPic();
                    } else {
                        new RequestPermissionDialog(EditProfileActivity.this).showDialog();

                    }
                }
            });
        } else {
            openPic();
        }

    }

    /**
     * mkdirs also creates any missing parent folders. It does nothing when the path already
     * exists. Its boolean result is not checked.
     */
    public static void isExist(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 选择图片
     **/

    private static final int PICK_FROM_CAMERA = 1;  //相机
    /**
     * One request code is used for the system crop whether the source came from the camera or from
     * Matisse.
     */
    private static final int CROP_FROM_CAMERA = 2;  //切割
    /**
     * Results under this code are read with Matisse.obtainResult.
     */
    private static final int PICK_FROM_FILE = 3;//相册
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Set by doCrop to the crop output location, and read again in setCropImg.
     */
    Uri uritempFile;
    /**
     * Source image for doCrop. It starts as the camera file URI and is replaced by the first
     * Matisse result under PICK_FROM_FILE.
     */
    private Uri mUri;

    private File mFile;

    /**
     * Menu positions map to actions: 0 opens the camera, 1 opens the PictureSelector gallery, and
     * 2 previews the current avatar. The dialog is dismissed after any of the three.
     */
    public void openPic() {
        final List<String> lists = new ArrayList<>();
        lists.add("相机");
        lists.add("相册");
        lists.add("查看大图");
        final OptionBottomDialog optionBottomDialog = new OptionBottomDialog(this, lists);
        optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // The path passed here is the external root plus "/images/images", so this
                    // creates that nested folder.
                    isExist(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/images/", "images").getPath());
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT the camera writes the full-size image into mFile through
                    // mUri. The grant flags let the camera app write to this content URI.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(intent, PICK_FROM_CAMERA);
                } else if (position == 1) {
                    // The gallery path crops to a 1:1 square of 300 by 300 and compresses inside
                    // PictureSelector. It then skips the system crop and setCropImg and goes
                    // straight to the upload message.
                    PictureSelector.create(EditProfileActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .theme(R.style.Matisse_theme_custom)
                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                            .maxSelectNum(1)// 最大选择数量
                            .minSelectNum(1)// 最小选择数量
                            .isGif(true)// 是否显示gif
                            .isPreviewImage(true)// 是否预览图片
                            .isEnableCrop(true)   // 是否裁剪
                            .rotateEnabled(false)   //// 裁剪是否可旋转图片
                            .circleDimmedLayer(false)    //// 是否圆形裁剪
                            .setCircleDimmedColor(Color.parseColor("#B3000000"))    //// 设置圆形遮罩颜色
                            .setCircleDimmedBorderColor(Color.parseColor("#B3000000"))  //// 设置圆形遮罩边框颜色
                            .setPictureCropStyle(PictureCropParameterStyle.ofNewStyle())  //// 自定义裁剪样式
                            .isCompress(true)// 是否压缩
                            .isPreviewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                            .synOrAsy(true)//同步true或异步false 压缩 默认同步
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .setRecyclerAnimationMode(1)
                            .cropImageWideHigh(300, 300)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                            .withAspectRatio(1, 1)
                            .scaleEnabled(true)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    isExist(Environment.getExternalStorageDirectory() + "/pelrinia/image/");
                                    // The compressed path is filled because isCompress(true) is
                                    // set. Only the first item is used, matching maxSelectNum(1).
                                    imgPath = result.get(0).getCompressPath();
                                    // Message 0 makes mHandler upload the file at imgPath.
                                    mHandler.sendEmptyMessage(0);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                } else if (position == 2) {
                    List<String> list = new ArrayList<>();
                    // Previews the avatar URL cached in AccountManager, which may differ from a
                    // picture that was just cropped but not yet uploaded.
                    ImagePreview.getInstance()
                            // 上下文，必须是activity
                            .setContext(context)
                            .setImage(AccountManager.getInstance(context).getAccount().getAvatar())
                            // 点击空白区域关闭图片查看器
                            .setEnableClickClose(true)
                            .setEnableDragClose(true)//设置照片上下拖动的效果，默认是false
                            .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                            // 开启下拉关闭
                            .setEnableUpDragClose(true)
                            .start();
                }
                optionBottomDialog.dismiss();

            }

        });

    }

    /**
     * UMShareAPI gets every result first, whatever the code. After that only RESULT_OK is handled,
     * so a cancelled result never reaches the switch or super.onActivityResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICK_FROM_CAMERA:
                    // Camera capture finished into mFile, so the system cropper is started on
                    // mUri.
                    doCrop(1);
                    break;
                case CROP_FROM_CAMERA:
                    setCropImg();
                    break;
                case PICK_FROM_FILE:
                    if (data != null) {
                        List<Uri> uris = new ArrayList<>();
                        uris.addAll(Matisse.obtainResult(data));
                        // The picked item replaces mUri, so doCrop crops the gallery image instead
                        // of the camera file.
                        mUri = uris.get(0);
                        doCrop(2);
                    }
                    break;
                // Result from EditUserInfoActivity: type 1 is the name, 2 the sign and 3 the ID.
                // Edittype takes the same value, so submitUserMessage compares the field against
                // the oldInfo saved in onClickBody. Trace: oldInfo "A" with "A" returned means no
                // request is sent.
                case 11:
                    // 昵称、签名或ID的编辑结果
                    int type = data.getIntExtra("type", -1);
                    String info = data.getStringExtra("info");
                    if (type == 1) {
                        nickNameStr = info;
                        proChangeNameText.setText(info);
                    } else if (type == 2) {
                        signStr = info;
                        proChangeResumeText.setText(info);
                    } else if (type == 3) {
                        IDStr = info;
                    }
                    Edittype = type;
                    submitUserMessage();
                    break;
                // Region result. With an address, the title, city code and ad code are stored and
                // is_show becomes 1. With none, is_show becomes 0 and address keeps its earlier
                // value. submitUserMessage sends region fields only if that value is non-empty.
                case 33:
                    // 地区选择结果
                    Edittype = 4;
                    SelectAddress selectAddress = data.getParcelableExtra("address");
                    if (selectAddress != null) {
                        address = selectAddress.getTitle();
                        citycode = selectAddress.getCityCode();
                        adCode = selectAddress.getAdCode();
                        is_show = 1;
                        submitUserMessage();
                    } else {
                        is_show = 0;
                        submitUserMessage();
                    }
                    break;
                // Only the label and Edittype change here. submitUserMessage has no branch for 5,
                // so this value adds no field.
                case 55:
                    // 身份选择结果
                    String gardeName = data.getStringExtra("GardeName");
                    if (!TextUtils.isEmpty(gardeName)) {
                        proIdentityTv.setText(gardeName);
                    } else {
                        proIdentityTv.setText("未设置");
                    }
                    Edittype = 5;
                    break;
                // A non-empty school name fetches the profile again so schoolStr and the views
                // follow the server. An empty one only resets the label.
                case 222:
                    // 学校选择结果
                    String schoolName = data.getStringExtra("school_name");
                    if (!TextUtils.isEmpty(schoolName)) {
                        proSchoolTv.setText(schoolName);
                        schoolView.setVisibility(View.GONE);
                        getData();
                    } else {
                        proSchoolTv.setText("未设置");
                    }
                    Edittype = 6;
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    private void doCrop(int type) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // 授权裁剪应用读写源图片
        List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : resolveInfos) {
            grantUriPermission(info.activityInfo.packageName, mUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, CROP_FROM_CAMERA);
    }

    /**
     * Decodes the crop output from uritempFile. On success it shows the bitmap at once and passes
     * it to saveBitmap, which starts the upload. If nothing decodes, or the stream fails, the
     * dialog is dismissed and nothing else happens.
     */
    private void setCropImg() {
        loadDialog.show();
        Bitmap bitmap = null;
        try {
            if (uritempFile != null) {
                // try-with-resources closes the stream even when decoding throws.
                try (InputStream in = getContentResolver().openInputStream(uritempFile)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            proChangeImage.setImageBitmap(bitmap);
            isExist(Environment.getExternalStorageDirectory() + "/pelrinia/image/");
            // The file name carries a millisecond stamp, for example crop_<millis>.jpg, so each
            // crop gets a new file. saveBitmap writes PNG bytes into it.
            saveBitmap(Environment.getExternalStorageDirectory() + "/pelrinia/image/crop_" + System.currentTimeMillis() + ".jpg", bitmap);
        } else {
            loadDialog.dismiss();
        }
    }

    /**
     * Writes the bitmap and decides the outcome in finally. An exception leaves saved false, so
     * that path falls through to the failure toast. On success, imgPath is set before message 0 so
     * mHandler uploads this exact file.
     */
    public void saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        FileOutputStream outputStream = null;
        boolean saved = false;
        try {
            // createNewFile returns false without error when the file already exists. The stream
            // then overwrites it.
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            // Android ignores the quality value 100 for the lossless PNG format. The boolean
            // returned by compress decides success.
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
        } catch (Exception e) {
            saved = false;
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (saved) {
                    imgPath = file.getPath();
                    mHandler.sendEmptyMessage(0);
                } else {
                    loadDialog.dismiss();
                    ToastView.toast(context, "头像保存失败");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a VIP claim for the current uid. setUserInfoVip updates the label, posts RefreshVip
     * and fetches the VIP state again.
     */
    public void getUserInfoVip() {
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", "" + mAccountManager.getAccount().getUid());
        getP().getUserInfoVip(context, maps);
    }

    public void setUserInfoVip() {
        ToastView.toast(context, "领取成功！");
        spannableStateTv.setText("已领取");
        spannableStateTv.setTextColor(Color.parseColor("#ADADAD"));
        spannableStateTv.setBackgroundResource(R.drawable.shape_f1f1f1_14dp);
        BusProvider.getBus().post(new RefreshVip());
        getVipData();
    }

    /**
     * Sends the completion-reward claim started from spannableStateTv in onClickBody.
     */
    public void getUserInfoDuration() {
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", "" + mAccountManager.getAccount().getUid());
        getP().getUserInfoDuration(context, maps);
    }

    /**
     * Setting isGetVip to 1 makes later taps on the label send nothing, because onClickBody only
     * claims while it is 0.
     */
    public void setUserInfoDuration() {
        isGetVip = 1;
        ToastView.toast(context, "领取成功！");
        spannableStateTv.setText("已领取");
        spannableStateTv.setTextColor(Color.parseColor("#ADADAD"));
        spannableStateTv.setBackgroundResource(R.drawable.shape_f1f1f1_14dp);
    }

    /**
     * Path of the image to upload. It is set either by the gallery callback or by saveBitmap,
     * always just before message 0 is sent.
     */
    private String imgPath;
    private String imgSrc;
    /**
     * A Handler built with no Looper uses the Looper of the thread that creates it. Here that is
     * the activity's creating thread, which is where handleMessage runs.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                File file = new File(imgPath);
                // UploadTxImage is given the activity, the local path and the value 2. An empty
                // image source in the callback ends the flow with no avatar request.
                UploadTxImage uploadTxImage = new UploadTxImage(EditProfileActivity.this, imgPath, 2);
                uploadTxImage.setOnImageSrcListener(new UploadTxImage.onImageSrcListener() {
                    @Override
                    public void onImageSrcClick(String imgSrc, String baseStr) {
                        if (!TextUtils.isEmpty(imgSrc)) {
                            userImgUrl = imgSrc;
                            submitAvaer();
                        }
                    }
                });
                uploadTxImage.UploadImag();
            }
        }
    };
    private String texts1;
    /**
     * Default identity label, also used by identity1 when the popup returns an empty choice.
     */
    private String identityId = "上班族";
    private String IDStr;
    private String nickNameStr = "";
    private String signStr;
    private String sexStr = "";
    private String birthdayStr = "";
    private String regionStr = "";
    /**
     * Numeric sex code (0, 1 or 2) sent as "sex" and passed to AccountManager.updateUserInfo.
     */
    private int sexType;
    private int identityType;
    private String schoolStr = "";
    private String school_name;
    private String texts;
    private String address;
    /**
     * 1 when the region screen returned an address and 0 when it did not. It is sent with the
     * region fields.
     */
    private int is_show;
    /**
     * Nothing in this class assigns Longitude or Latitude, so a region request sends "0.0" for
     * both.
     */
    private double Longitude;
    private double Latitude;
    private String citycode;
    private String adCode;

    /**
     * Sends the uploaded image URL as the new avatar. getUdateStattus handles the success.
     */
    public void submitAvaer() {
        Map<String, String> maps = new HashMap<>();
        maps.put("avatar", userImgUrl);
        maps.put("uid", "" + mAccountManager.getAccount().getUid());
        getP().uploadHeaderIg(this, maps);
    }

    /**
     * The checks run in a fixed order and each can return early, so at most one field, or the
     * region group, enters the map. Edittype picks the field, and oldInfo holds the value from
     * before the edit. If no branch matches, the request still goes out with only "uid".
     */
    public void submitUserMessage() {
        Map<String, String> maps = new HashMap<>();
        // The name check runs on every call. An empty name always shows the toast, but it cancels
        // the request only when Edittype is 1. With Edittype 2, for example, the sign is still
        // sent.
        if (!TextUtils.isEmpty(nickNameStr)) {
            if (Edittype == 1) {
                if (nickNameStr.equals(oldInfo)) {
                    return;
                }
                maps.put("nickname", nickNameStr);
            }
        } else {
            ToastView.toast(context, "名字不可为空");
            if (Edittype == 1) {
                return;
            }
        }
        // With an earlier value, an unchanged gender returns early. Otherwise "男" maps to "1", "女"
        // to "2" and any other text to "0". Trace: oldInfo "男" and a new choice "女" give sex "2".
        // With no earlier value the same mapping is done inline.
        if (!TextUtils.isEmpty(sexStr) && Edittype == 7) {
            if (!TextUtils.isEmpty(oldInfo)) {
                if (sexStr.equals(oldInfo)) {
                    return;
                }
                if (sexStr.equals("男")) {
                    maps.put("sex", "1");
                    sexType = 1;
                } else if (sexStr.equals("女")) {
                    maps.put("sex", "2");
                    sexType = 2;
                } else {
                    maps.put("sex", "0");
                    sexType = 0;
                }
            } else {
                sexType = sexStr.equals("男") ? 1 : (sexStr.equals("女") ? 2 : 0);
                maps.put("sex", sexType + "");
            }
        }
        if (!TextUtils.isEmpty(IDStr) && Edittype == 3) {
            if (IDStr.equals(oldInfo)) {
                return;
            }
            maps.put("identity_nums", IDStr);
        }
        if (!TextUtils.isEmpty(signStr) && Edittype == 2) {
            if (signStr.equals(oldInfo)) {
                return;
            }
            maps.put("sign", signStr);
        }
        // The region has no oldInfo check, so choosing the same address again is still sent.
        if (!TextUtils.isEmpty(address) && Edittype == 4) {
            maps.put("is_show", is_show + "");
            maps.put("region", address);
            maps.put("longitude", Longitude + "");
            maps.put("latitude", Latitude + "");
            maps.put("areacode", adCode);
            maps.put("citycode", citycode);
        }
        // Trace: oldInfo "2000-1-2" and birthdayStr "2000-1-2" return with no request.
        if (!TextUtils.isEmpty(birthdayStr) && Edittype == 8) {
            if (birthdayStr.equals(oldInfo)) {
                return;
            }
            maps.put("birthday", birthdayStr + "");
        }

        // "uid" is added last and always, so a call that matched nothing sends only the uid.
        maps.put("uid", mAccountManager.getAccount().getUid() + "");
        getP().upUserMessagelist(EditProfileActivity.this, maps);
    }


    /**
     * Success path for submitAvaer. Glide loads the new URL with the application context, so the
     * request is not bound to this activity's lifecycle. AccountManager then stores the URL, and
     * the upload dialog opened in setCropImg is dismissed.
     */
    public void getUdateStattus(BaseModel bean) {
        GlideApp.with(context.getApplicationContext())
                .load(userImgUrl).skipMemoryCache(true)
                .placeholder(R.drawable.avatar_placeholder_icon)
                .dontAnimate().into(proChangeImage);
        mAccountManager.updateUserAvatar(userImgUrl);
        ToastView.toast(context, "头像更新成功");
        loadDialog.dismiss();
    }

    /**
     * Fetches the profile again and copies the current field strings into AccountManager, so other
     * screens see the edited values without their own request.
     */
    public void getUdUserMessage(BaseModel bean) {
        getData();//用户资料
        editProfileIdContent.setText(IDStr);
        mAccountManager.updateUserInfo(nickNameStr, signStr, sexType, birthdayStr, regionStr, identityType, schoolStr);
        ToastView.toast(context, "用户信息更新成功");
    }

    /**
     * Value before an edit. It is set by initDialog, initEnder and onClickBody for the name, sign
     * and ID. Nothing clears it, so a later submit may compare against the value left by an
     * earlier edit.
     */
    private String oldInfo;
    /**
     * Field selector for submitUserMessage: 1 name, 2 sign, 3 ID, 4 region, 5 identity, 6 school,
     * 7 sex, 8 birthday.
     */
    private int Edittype;

    private String mBirthday;
    private String mCity;
    private String mProvince;
    private String mDistrict;
    private String mDname;
    private PopupWindow mPopupWindow;
    private CityPicker mCityPicker;
    private DatePicker mDatePicker;
    private TimePickerView pvTime1;
    private Button btnShow;

    /**
     * Saves the current birthday as oldInfo, then opens the date popup preset to it. Type 0 closes
     * the popup. Type 1 joins the parts with "-", so year "2000", month "1" and day "2" become
     * "2000-1-2", and submits with Edittype 8.
     */
    private void initDialog() {
        oldInfo = birthdayStr;
        mEducationBirthdayPopWindows = new EducationBirthdayPopWindows(EditProfileActivity.this, birthdayStr, new EducationBirthdayPopWindows.onSubmitListener() {
            @Override
            public void onSubmit(int type, String year, String month, String day) {
                switch (type) {
                    case 0:
                        mEducationBirthdayPopWindows.dismiss();
                        break;
                    case 1:
                        birthdayStr = year + "-" + month + "-" + day;
                        proChangeBirthdayText.setText(year + "-" + month + "-" + day);
                        birthdayView.setVisibility(View.GONE);
                        mEducationBirthdayPopWindows.dismiss();
                        Edittype = 8;
                        submitUserMessage();
                        break;
                }
            }
        });
        // The popup is anchored to the root layout, centred at the bottom with no offset.
        mEducationBirthdayPopWindows.showAtLocation((View) findViewById(R.id.edit_profile_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private int year1;
    private int month;
    private int day;
    private Date curDate;

    /**
     * Builds the province, city and district picker. The status bar turns light grey while the
     * picker is set up and turns white again only in onSelected, not on cancel.
     */
    public void initCityPicker() {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#e8e8e8"));
        mCityPicker = new CityPicker.Builder(this)
                .textSize(20)
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#ffffff")
                .titleTextColor("#000000")
                .backgroundPop(0xa0000000)
                .confirTextColor("#000000")
                .cancelTextColor("#000000")
                .province("xx省")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        // Indexes 0 to 3 are province, city, district and code, so "A", "B" and "C" become region
        // "A-B-C". Edittype is not set here, so submitUserMessage acts on whatever value the last
        // edit left. regionStr reaches the server only through updateUserInfo after a later
        // success.
        mCityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                mProvince = citySelected[0];
                //城市
                mCity = citySelected[1];
                //区县（如果设定了两级联动，那么该项返回空）
                mDistrict = citySelected[2];
                //邮编
                String code = citySelected[3];
                proChangeTv.setText(mProvince + "-" + mCity + "-" + mDistrict);
                diquView.setVisibility(View.GONE);
                regionStr = mProvince + "-" + mCity + "-" + mDistrict;
                submitUserMessage();
                StatusBarCompat.setStatusBarColor(EditProfileActivity.this, Color.parseColor("#ffffff"));
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Saves the current gender text as oldInfo, then opens the popup. Type 0 confirms, and an
     * empty choice is treated as "男". Either way the label is set, Edittype becomes 7 and the
     * change is submitted. Type 1 only closes the popup.
     */
    private void initEnder() {
        oldInfo = sexStr;
        mEducationSexPopWindows = new EducationSexPopWindows(EditProfileActivity.this, oldInfo, new EducationSexPopWindows.onSubmitListener() {
            @Override
            public void onSubmit(int type, String gender) {
                switch (type) {
                    case 0:
                        if (TextUtils.isEmpty(gender)) {
                            proChangeEnderText.setText("男");
                            genderView.setVisibility(View.GONE);
                            sexStr = "男";
                        } else {
                            proChangeEnderText.setText(gender);
                            genderView.setVisibility(View.GONE);
                            sexStr = gender;
                        }
                        Edittype = 7;
                        mEducationSexPopWindows.dismiss();
                        submitUserMessage();
                        break;
                    case 1:
                        mEducationSexPopWindows.dismiss();
                        break;
                }
            }
        });
        mEducationSexPopWindows.showAtLocation((View) findViewById(R.id.edit_profile_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private EducationSexPopWindows mEducationSexPopWindows;

    private EducationIdentityPopWindows mMEducationIdentityPopWindows;

    /**
     * Type 0 confirms the identity and falls back to "上班族" when empty. Type 1 closes the popup.
     * Edittype is not set before submitUserMessage, so the previous edit's selector applies.
     */
    private void identity1() {
        mMEducationIdentityPopWindows = new EducationIdentityPopWindows(EditProfileActivity.this, new EducationIdentityPopWindows.onSubmitListener() {
            @Override
            public void onSubmit(int type, String gender) {
                switch (type) {
                    case 0:
                        if (TextUtils.isEmpty(gender)) {
                            proIdentityTv.setText("上班族");
                            identityId = "上班族";
                        } else {
                            proIdentityTv.setText("" + gender);
                            identityId = gender;
                        }
                        mMEducationIdentityPopWindows.dismiss();
                        submitUserMessage();
                        break;
                    case 1:
                        mMEducationIdentityPopWindows.dismiss();
                        break;
                }
            }
        });
        mMEducationIdentityPopWindows.showAtLocation((View) findViewById(R.id.edit_profile_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private EducationNamePopWindows educationNamePopWindows;

    private EducationSChoolNamePopWindows educationSChoolNamePopWindows;


    /**
     * Restores full window opacity when a popup closes, undoing any dimming done through
     * backgroundAlpha.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 0 means the completion reward has not been claimed and 1 means it has. It is set by setData
     * and by setUserInfoDuration.
     */
    private int isGetVip;
    private int is_vip;
    private LoadDialog loadDialog;
    private GenderDialog mMyDialog;
    private GenderDialog mGenderDialog;
    private PickView pickView;
    private PickView pickView2;
    private SelectUserBgPopWindows selectCalendarBgPopWindows;
    private EducationBirthdayPopWindows mEducationBirthdayPopWindows;
    private EducationSignPopWindows mEducationSignPopWindows;
    private String userImgUrl;

    private AccountManager mAccountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and @OnClick bindings are active only after this call.
        ButterKnife.bind(this);
    }

    /**
     * Built once by the static block when the class loads, then shared by every click to create
     * its JoinPoint.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    static {initJoinPoints();}

    /**
     * Describes the execution of the public onClick(View) method of this class, so
     * SingleClickAspect sees a join point that matches that signature.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("EditProfileActivity.java", EditProfileActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Activity.EditProfileActivity", "android.view.View", "view", "", "void"), 557);
    }

    @SingleClick
    @OnClick({R.id.spannable_state_tv, R.id.toolbar_submit, R.id.pro_change_name, R.id.pro_change_ender, R.id.pro_change_resume, R.id.pro_change_region, R.id.pro_change_avatar, R.id.pro_change_tag,
            R.id.pro_change_id, R.id.pro_change_identity, R.id.pro_change_school, R.id.pro_change_bg_lay, R.id.pro_change_birthday})
    public void onClick(View v) {

        try {
            // 经 SingleClickAspect 过滤重复点击后再执行点击逻辑
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundJoinPoint(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {

            throw sneakyThrow(th);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown without wrapping,
     * even when it is a checked exception. The return type lets a caller write "throw
     * sneakyThrow(th)" as a statement that ends its method.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * The real click handling, reached only through OnClickClosure once the aspect lets the click
     * through. It is static, so it works through the given activity's fields and methods.
     */
    static final void onClickBody(EditProfileActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            // Asks first for MANAGE_EXTERNAL_STORAGE. Only a full grant moves on to
            // checkPermission, which asks for camera and storage and then opens the picker menu. A
            // permanent denial opens the permission settings page. The isFinishing guard stops a
            // request from a closing activity.
            case R.id.pro_change_avatar:
                if (!activity.isFinishing()) {
                    XXPermissions.with(activity)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        activity.checkPermission();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    if (never) {
                                        XXPermissions.startPermissionActivity(activity, permissions);
                                    }
                                }
                            });
                }
                break;
            case R.id.pro_change_bg_lay:
                // The background image is not read back here. onResume loads it again when this
                // screen returns.
                ShowBigImageActivity.show(activity.context, 2);
                break;
            case R.id.pro_change_birthday:
                activity.initDialog();
                break;
            case R.id.pro_change_ender:
                activity.initEnder();
                break;
            case R.id.pro_change_id:
                // The displayed ID is saved as oldInfo before the editor opens with type 3. The
                // matching result case (11) submits only when the value differs.
                activity.oldInfo = activity.editProfileIdContent.getText().toString();
                EditUserInfoActivity.show(activity.context, 3, activity.editProfileIdContent.getText().toString());
                break;
            case R.id.pro_change_identity:
                SelectGradeActivity.show(activity);
                break;
            case R.id.pro_change_name:
                // Same flow as the ID, with type 1 for the nickname.
                activity.oldInfo = activity.proChangeNameText.getText().toString();
                EditUserInfoActivity.show(activity.context, 1, activity.proChangeNameText.getText().toString());
                break;
            case R.id.pro_change_resume:
                // Same flow as the ID, with type 2 for the sign.
                activity.oldInfo = activity.proChangeResumeText.getText().toString();
                EditUserInfoActivity.show(activity.context, 2, activity.proChangeResumeText.getText().toString());
                break;
            case R.id.pro_change_school:
                EditSchoolActivity.show(activity.context);
                break;
            case R.id.pro_change_tag:
                TestTargetActivity.show(activity.context, 1, 1);
                break;
            // A claim is sent only at 100 percent with the reward unclaimed. Below 100 a toast
            // asks the user to finish the profile. At 100 once claimed, nothing happens.
            case R.id.spannable_state_tv:
                if (activity.modifytage == 100) {
                    if (activity.isGetVip == 0) {
                        activity.getUserInfoDuration();
                    }
                } else {
                    ToastView.toast(activity.context, "请先完善个人资料！");
                }
                break;
            case R.id.toolbar_submit:
                // Submits with whatever Edittype and oldInfo the last edit left behind.
                activity.submitUserMessage();
                break;
        }
    }
}
