/*
 * Shows the signed-in user's card: nickname, avatar, dynamic and diary counts, and a QR code for a
 * profile link. The link carries the uid, a client flag and the current time in seconds. After the
 * statistics arrive, setStatistic fills the views, builds the QR bitmap and calls initShare, which
 * draws an off-screen copy of the card and saves it to a file whose path is kept. The download and
 * share buttons both use that path, so neither has an image before a statistics result with a
 * non-null body. On Android 11 and above, show opens the screen only after the
 * manage-external-storage permission is granted.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.image.DownloadPictureUtil;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zj.singclick.SingleClick;

import java.util.HashMap;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.CreateImageUtils;
import org.pelrinia.android.lib.utils.sta.QRCodeUtil;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.pop.ShareBoardPopWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardScanQrPopWindows;
import org.pelrinia.android.module.Attention.Model.AttentionStatisticResult;
import org.pelrinia.android.module.User.present.MyScanQrPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.router.Router;

public class MyScanQrCodeActivity extends XActivity<MyScanQrPresent> {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scan_qr_code_avatar)
    CircleImageView scanQrCodeAvatar;
    @BindView(R.id.scan_qr_code_name)
    TextView scanQrCodeName;
    @BindView(R.id.scan_qr_code_dynamic)
    TextView scanQrCodeDynamic;
    @BindView(R.id.qr_code_image)
    ImageView qrCodeImage;
    @BindView(R.id.seach_scan_qr_ll)
    LinearLayout seachScanQrLl;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_share)
    RelativeLayout toobar_share;
    @BindView(R.id.scan_qr_download_ll)
    LinearLayout scanQrDownloadLl;
    private LoadDialog loadDialog;
    /**
     * QR bitmap built in setStatistic and reused by initShare for the saved card.
     */
    private Bitmap qr;
    private String dynamic;
    /**
     * Stays null until initShare saves an image, and is replaced by each later save.
     */
    private String path;


    public static void show(Activity context) {
        // On API level R and above, the screen opens only if every requested permission is
        // granted. A permanent denial sends the user to the permission settings page, and any
        // other denial does nothing. Below R the screen opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            XXPermissions.with(context)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Router.newIntent(context)
                                        .to(MyScanQrCodeActivity.class)
                                        .launch();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });
        } else {
            Router.newIntent(context)
                    .to(MyScanQrCodeActivity.class)
                    .launch();
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        toolbar.setTitle("");
        toolbarTitle.setText("我的名片");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The card is filled only when the presenter's result reaches setStatistic.
        getStatistic();
    }


    private void initShare(String dynamic) {
        // The view is inflated with no parent, so it has no size until layoutView measures and
        // lays it out at the dp_335 by dp_553 dimensions. Only then can it be drawn to a file.
        View inflate = LayoutInflater.from(this).inflate(R.layout.create_share_my_scan, null);
        CircleImageView scan_qr_code_avatar = inflate.findViewById(R.id.share_scan_qr_code_avatar);
        TextView scan_qr_code_name = inflate.findViewById(R.id.share_scan_qr_code_name);
        TextView scan_qr_code_dynamic = inflate.findViewById(R.id.share_scan_qr_code_dynamic);
        ImageView qr_code_image = inflate.findViewById(R.id.share_qr_code_image);

        // Reads the qr field, so this must run after setStatistic has built the QR bitmap.
        qr_code_image.setImageBitmap(qr);
        scan_qr_code_dynamic.setText(dynamic);
        scan_qr_code_name.setText(AccountManager.getInstance(context).getAccount().getNickname());
        ImageLoader.getSingleton().displayCircleImage(context, AccountManager.getInstance(context).getAccount().getAvatar(), scan_qr_code_avatar);
        CreateImageUtils.layoutView(inflate, (int) this.getResources().getDimension(R.dimen.dp_335), (int) this.getResources().getDimension(R.dimen.dp_553));
        // The name uses the current milliseconds, so each call writes a new file rather than
        // overwriting the last one.
        path = CreateImageUtils.viewSaveToImage(inflate, "scan_" + System.currentTimeMillis());
    }


    public void getStatistic() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getStatistic(this, map);
    }

    public void setStatistic(AttentionStatisticResult result) {
        scanQrCodeName.setText(AccountManager.getInstance(context).getAccount().getNickname());
        ImageLoader.getSingleton().displayCircleImage(context, AccountManager.getInstance(context).getAccount().getAvatar(), scanQrCodeAvatar);
        Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        // time is in seconds: integer division turns, for example, 12,345 ms into 12. It changes
        // on each build of the link.
        String userinfo = "https://m.campus.example/index/user/transit?uid=" + AccountManager.getInstance(MyScanQrCodeActivity.this).getAccount().getUid() + "&client=0" + "&time=" + System.currentTimeMillis() / 1000;
        // With a null result body, only the name and avatar are set. qr, dynamic and path stay
        // unset, so download does nothing.
        if (result.getResult() != null) {
            dynamic = result.getResult().getTotal_dynamic_sum() + " 动态 | " + result.getResult().getTotal_diary_sum() + " 日记";
            // The QR is square, with both sides taken from the dp_148 dimension.
            qr = QRCodeUtil.createQRImage(userinfo, (int) this.getResources().getDimension(R.dimen.dp_148), (int) this.getResources().getDimension(R.dimen.dp_148), mBitmap);
            qrCodeImage.setImageBitmap(qr);
            initShare(dynamic);
            scanQrCodeDynamic.setText(result.getResult().getTotal_dynamic_sum() + " 动态 | " + result.getResult().getTotal_diary_sum() + " 日记");
        }
    }

    @OnClick({R.id.seach_scan_qr_ll, R.id.scan_qr_code_avatar, R.id.toolbar_share, R.id.scan_qr_download_ll})
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.seach_scan_qr_ll:
                QRCodeActivity.show(context);
                break;
            case R.id.scan_qr_code_avatar:
                PersonalCenterActivity.show(context, 1, AccountManager.getInstance(context).getAccount().getUid() + "");
                break;
            case R.id.toolbar_share:
                // Sharing needs both permissions. The share path runs only when all are granted,
                // and a permanent denial opens the settings page.
                XXPermissions.with(context)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .permission(Permission.READ_PHONE_STATE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    getShareScan();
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
            case R.id.scan_qr_download_ll:
                // Download is skipped until initShare has saved the card image.
                if (path != null) {
                    DownloadPictureUtil.downloadPicture(MyScanQrCodeActivity.this, path);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public MyScanQrPresent newP() {
        return new MyScanQrPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_scan_qr_code;
    }

    /**
     * Shows a non-cancelable loading dialog for one second (a 1000 ms timer with one tick), then
     * dismisses it. It then opens the share popup with the saved image path, anchored at the
     * bottom center of the scan_qr_ll view.
     */
    final void getShareScan() {
        loadDialog = new LoadDialog(this, false, "生成中");

        loadDialog.show();
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                    // The report callback is empty, so report clicks from this popup do nothing.
                    ShareBoardScanQrPopWindows shareBoardScanQrPopWindows = new ShareBoardScanQrPopWindows(context, path, umShareListener, new ShareBoardPopWindows.onReportListener() {
                        @Override
                        public void oReportClick(int type) {

                        }
                    });
                    shareBoardScanQrPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    shareBoardScanQrPopWindows.showAtLocation((View) context.findViewById(R.id.scan_qr_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        }.start();
    }


    /**
     * Every share callback is empty, so start, success, error and cancel are all ignored here.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

}
