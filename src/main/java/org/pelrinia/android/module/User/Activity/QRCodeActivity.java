/*
 * Scans QR codes on top of CaptureActivity and sends each result to a screen. App URLs that carry
 * a uid, as a query parameter or as a /uid/ path part, open PersonalCenterActivity for that uid.
 * Other app URLs get client=0 and open in QrWebActivity, and other URLs open there unchanged.
 * Empty results and non-URLs leave the camera running. Every URL result closes the scanner.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import org.pelrinia.android.lib.utils.AppValidationMgr;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Html.QrWebActivity;
import org.melrodor.mvp.router.Router;

/**
 * 用于扫码
 */

public class QRCodeActivity extends CaptureActivity {
    protected QRCodeActivity mActivity = this;
    private RxPermissions rxPermissions;
    private boolean isWeb = false;
    private LoadDialog loadDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.mActivity = this;
        super.onCreate(savedInstanceState);
        loadDialog = new LoadDialog(this, true, "加载中");
    }

    /**
     * 打开扫描页面
     * Open the scan page
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(QRCodeActivity.class)
                .launch();
    }

    @Override
    protected void toMyQrCode() {
        MyScanQrCodeActivity.show(QRCodeActivity.this);
        super.toMyQrCode();
    }

    @Override
    protected void handleResult(String resultcode) {
        // An empty scan shows a toast and restarts the preview so the user can try again without
        // leaving.
        if (TextUtils.isEmpty(resultcode)) {
            ToastView.toast(mActivity, "扫描失败");
            restartPreview();
        } else {
            Log.i("resultcode", "handleResult: " + resultcode);
            if (AppValidationMgr.isURL(resultcode)) {
                if (resultcode.contains("pelrinia")) {
                    if (resultcode.contains("uid=")) {
                        String uidStr = "";
                        String array[] = resultcode.split("\\?");
                        String[] uidString = array.length > 1 ? array[1].split("&") : new String[0];
                        for (int i = 0; i < uidString.length; i++) {
                            if (uidString[i].contains("uid")) {
                                uidStr = uidString[i];
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(uidStr) && null != uidStr) {
                            // A part such as "uid=" splits to one piece, so no screen opens for
                            // it.
                            if (uidStr.split("=").length > 1) {
                                PersonalCenterActivity.show(this, 2, uidStr.split("=")[1]);
                            }
                        }
                    } else {
                        if (resultcode.contains("/uid/")) {
                            // For a path ending "/uid/42/", the text after "/uid/" is "42/" and the
                            // slashes are removed to give "42".
                            String uid = resultcode.split("/uid/", 2)[1];
                            if (uid.contains("/")) {
                                uid = uid.replace("/", "");
                            }
                            if (!TextUtils.isEmpty(uid)) {
                                PersonalCenterActivity.show(this, 2, uid);
                            }
                        } else {
                            // Other pelrinia URLs get the "client=0" query parameter appended. URLs without "pelrinia" open
                            // unchanged.
                            QrWebActivity.show(this, resultcode + (resultcode.contains("?") ? "&" : "?") + "client=0");
                        }
                    }
                } else {
                    QrWebActivity.show(this, resultcode);
                }
            } else {
                // A non-URL keeps the scanner open: return skips the finish below.
                restartPreview();
                ToastView.toast(mActivity, "无法识别二维码！");
                return;
            }
            // Runs for every URL, even when no uid was found and no screen was opened.
            finish();
        }
    }


}
