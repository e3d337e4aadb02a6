/*
 * Collects four images for this screen, one for the room_apply_book slot and three for the hukou
 * slots, and sends their uploaded sources through AgeRenzhengPresent. Tapping a slot asks for
 * storage, camera and audio permissions, then opens a one-image Matisse picker with that slot's
 * request code: 13 for the book, 14 to 16 for the hukou views. onActivityResult uploads the picked
 * file with UploadReportTxImage. Its callback stores the returned src in the matching path field
 * and posts a message to mHandler, which loads that src into the slot's ImageView. Submit sends
 * only when all four path fields are non-empty.
 */
package org.pelrinia.android.module.Room.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import org.pelrinia.android.lib.net.UploadReportTxImage;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Html.AdWebActivity;
import org.pelrinia.android.module.Html.AgreementActivity;
import org.pelrinia.android.module.Room.persent.AgeRenzhengPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.router.Router;

public class AgeRenzhengActivity extends XActivity<AgeRenzhengPresent> {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.copy_apply_book)
    TextView copyApplyBook;
    @BindView(R.id.room_apply_book)
    ImageView roomApplyBook;
    @BindView(R.id.renzheng_hukou_main)
    ImageView renzhengHukouMain;
    @BindView(R.id.renzheng_hukou_person1)
    ImageView renzhengHukouPerson1;
    @BindView(R.id.renzheng_hukou_person2)
    ImageView renzhengHukouPerson2;
    @BindView(R.id.renzheng_upload_hukou_lay)
    LinearLayout renzhengUploadHukouLay;
    @BindView(R.id.renzheng_four_submit)
    TextView renzhengFourSubmit;
    @BindView(R.id.apply_agreement)
    TextView applyAgreement;
    @BindView(R.id.apply_privacy)
    TextView applyPrivacy;
    /**
     * Uploaded image sources. Each stays null until its upload callback delivers a non-empty src:
     * bookPath comes from request 13, and huKouPath1 to huKouPath3 come from 14 to 16. Submit
     * checks all four, and mHandler reads them to fill the previews.
     */
    private String bookPath, huKouPath1, huKouPath2, huKouPath3;

    /**
     * Finishes the calling activity right after the launch, so pressing back here does not return
     * to the caller.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(AgeRenzhengActivity.class)
                .launch();
        activity.finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Clears the toolbar's own title so that only toolbarTitle's text shows. It then installs the
     * toolbar as the action bar with the up arrow, which onOptionsItemSelected turns into
     * onBackPressed.
     */
    public void initView() {
        mToolbar.setTitle("");
        toolbarTitle.setText("授权");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_age_renzheng;
    }

    @Override
    public AgeRenzhengPresent newP() {
        return new AgeRenzhengPresent();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated views. Those fields
        // are null until this runs, so initView and the click cases depend on it.
        ButterKnife.bind(this);
    }

    /**
     * One handler for eight views, chosen by view id. The two text links open web screens and the
     * copy case fills the clipboard. Submit validates and sends. The four image cases each start
     * the picker with their own request code, which onActivityResult uses to pick the slot the
     * result fills.
     */
    @OnClick({R.id.apply_agreement, R.id.apply_privacy, R.id.copy_apply_book, R.id.renzheng_four_submit,
            R.id.renzheng_hukou_main, R.id.renzheng_hukou_person1, R.id.renzheng_hukou_person2, R.id.room_apply_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_agreement:
                AdWebActivity.show(context, "https://m.app.example/index/activity/notice", "自习室公约");
                break;
            case R.id.apply_privacy:
                AgreementActivity.show(context, "https://m.app.example/index/agreement/child", "儿童/青少年个人信息保护规则");
                break;
            case R.id.copy_apply_book:
                ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The plain-text clip holds a fixed pledge template, with non-breaking spaces left
                // where the names and date are written in by hand.
                ClipData myClip = ClipData.newPlainText("Label", "青禾自习室监护承若书\u00a0\n本人是\u00a0的法定监护人。本人同意\u00a0在青禾平台自习室中学习。本人已阅读《青禾自习室文明公约》和《青禾儿童/青少年个人信息保护规则》，并承诺被监护人学习时在旁陪护，监督其不得开播违法、违规的内容。若其在开播期间因违反相关规定对青禾或第三方造成损害，本人愿承担一切责任。\u00a0\n监护人签名：\u00a0被监护人签名：\u00a0\n年\u00a0月\u00a0日");
                myClipboard.setPrimaryClip(myClip);
                ToastView.toast(context, "复制成功");
                break;
            case R.id.renzheng_four_submit:
                // All four uploads must have finished. If any one is missing, the user only sees a
                // toast and nothing is sent.
                if (TextUtils.isEmpty(bookPath) || TextUtils.isEmpty(huKouPath1) || TextUtils.isEmpty(huKouPath2) || TextUtils.isEmpty(huKouPath3)) {
                    ToastView.toast(context, "请完善资料！");
                } else {
                    // The request map has two entries. uid is the current account's uid turned
                    // into a string. user_img is a JSON array string of the four sources in a
                    // fixed order: book, hukou main, person1, person2. For example, sources a, b,
                    // c and d give ["a","b","c","d"].
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", "" + AccountManager.getInstance(this).getAccount().getUid());
                    List<String> li = new ArrayList<>();
                    li.add(bookPath);
                    li.add(huKouPath1);
                    li.add(huKouPath2);
                    li.add(huKouPath3);
                    String litr = JSON.toJSONString(li);
                    map.put("user_img", litr);
                    getP().applyRoomAuth(this, map);
                }

                break;
            case R.id.renzheng_hukou_main:
                // RxPermissions emits a single Boolean that is true only if every requested
                // permission is granted. The picker opens only in that case; a denial does nothing
                // further here.
                getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Picker settings: JPEG or PNG only, one image at most, camera capture
                            // allowed with the photo saved through the app's file provider
                            // authority, and portrait orientation. Request code 14 routes the
                            // result to huKouPath1 and renzhengHukouMain.
                            Matisse.from(context)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                                    .maxSelectable(1)//最大选择数量
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "org.pelrinia.android.fileprovider"))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//方向
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_theme_custom)
                                    .imageEngine(new GlideEngine())
                                    .forResult(14);
                        }
                    }
                });
                break;
            case R.id.renzheng_hukou_person1:
                getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Same picker settings as the other slots. Request code 15 routes the
                            // result to huKouPath2, shown in renzhengHukouPerson1 (the numbers in
                            // the path field and the view name do not match).
                            Matisse.from(context)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                                    .maxSelectable(1)//最大选择数量
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "org.pelrinia.android.fileprovider"))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//方向
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_theme_custom)
                                    .imageEngine(new GlideEngine())
                                    .forResult(15);
                        }
                    }
                });
                break;
            case R.id.renzheng_hukou_person2:
                getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Same picker settings. Request code 16 routes the result to
                            // huKouPath3, shown in renzhengHukouPerson2.
                            Matisse.from(context)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                                    .maxSelectable(1)//最大选择数量
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "org.pelrinia.android.fileprovider"))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//方向
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_theme_custom)
                                    .imageEngine(new GlideEngine())
                                    .forResult(16);
                        }
                    }
                });
                break;
            case R.id.room_apply_book:
                getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Same picker settings. Request code 13 routes the result to bookPath,
                            // shown in roomApplyBook.
                            Matisse.from(context)
                                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                                    .maxSelectable(1)//最大选择数量
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "org.pelrinia.android.fileprovider"))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//方向
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_theme_custom)
                                    .imageEngine(new GlideEngine())
                                    .forResult(13);
                        }
                    }
                });
                break;
        }
    }


    /**
     * Shows the review-time notice and closes the screen, so the four paths are not kept.
     */
    public void setData() {
        ToastView.toast(context, "工作人员将在1~3个工作日内完成审核");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 13 && resultCode == RESULT_OK) {
            List<String> list = new ArrayList<>();
            // Copies the picker's path list. Because maxSelectable is 1, index 0 is the one chosen
            // image.
            list.addAll(Matisse.obtainPathResult(data));
            UploadReportTxImage upi = new UploadReportTxImage(context, list.get(0), 7);
            upi.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                @Override
                public void onImageSrcClick(String src, int positions) {
                    if (!TextUtils.isEmpty(src)) {
                        bookPath = src;
                        // The preview update goes through mHandler, not a direct call. That
                        // handler is tied to the thread that built the activity, so the ImageView
                        // is changed on that thread whichever thread runs this callback.
                        mHandler.sendEmptyMessage(3);
                    }
                }
            });
            // The positions value passed back to the callback is not used by any of the four
            // listeners.
            upi.UploadImag(0);
        } else if (requestCode == 14 && resultCode == RESULT_OK) {
            List<String> list = new ArrayList<>();
            list.addAll(Matisse.obtainPathResult(data));
            UploadReportTxImage upi = new UploadReportTxImage(context, list.get(0), 7);
            upi.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                @Override
                public void onImageSrcClick(String src, int positions) {
                    if (!TextUtils.isEmpty(src)) {
                        huKouPath1 = src;
                        mHandler.sendEmptyMessage(4);
                    }
                }
            });
            upi.UploadImag(0);
        } else if (requestCode == 15 && resultCode == RESULT_OK) {
            List<String> list = new ArrayList<>();
            list.addAll(Matisse.obtainPathResult(data));
            UploadReportTxImage upi = new UploadReportTxImage(context, list.get(0), 7);
            upi.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                @Override
                public void onImageSrcClick(String src, int positions) {
                    if (!TextUtils.isEmpty(src)) {
                        huKouPath2 = src;
                        mHandler.sendEmptyMessage(5);
                    }
                }
            });
            upi.UploadImag(0);
        } else if (requestCode == 16 && resultCode == RESULT_OK) {
            List<String> list = new ArrayList<>();
            list.addAll(Matisse.obtainPathResult(data));
            UploadReportTxImage upi = new UploadReportTxImage(context, list.get(0), 7);
            upi.setOnImageSrcListener(new UploadReportTxImage.onImageSrcListener() {
                @Override
                public void onImageSrcClick(String src, int positions) {
                    if (!TextUtils.isEmpty(src)) {
                        huKouPath3 = src;
                        mHandler.sendEmptyMessage(6);
                    }
                }
            });
            upi.UploadImag(0);
        }


    }

    /**
     * Maps message codes to slots: 3 is the book, 4 is hukou main, 5 is person1 and 6 is person2.
     * Each case reads its path field when the message is handled, so the callbacks set the field
     * before sending.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    ImageLoader.getSingleton().displayImage(bookPath, context, roomApplyBook);
                    break;
                case 4:
                    ImageLoader.getSingleton().displayImage(huKouPath1, context, renzhengHukouMain);
                    break;
                case 5:
                    ImageLoader.getSingleton().displayImage(huKouPath2, context, renzhengHukouPerson1);
                    break;
                case 6:
                    ImageLoader.getSingleton().displayImage(huKouPath3, context, renzhengHukouPerson2);
                    break;
            }

        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initView acts as back. Any other item goes to the superclass.
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
