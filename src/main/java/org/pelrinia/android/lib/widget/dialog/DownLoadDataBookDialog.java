/*
 * A dialog that shows a QR code image loaded with Glide. A long press on the image downloads it
 * into a folder on external storage, announces the file to the media scanner and then launches
 * another app. The URL shown is the constructor argument, replaced by the cached "qrCodeUrl"
 * string when both are non-empty. lastClickTime is set when a download finishes or fails, and it
 * throttles the next long press.
 */
package org.pelrinia.android.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.melrodor.mvp.cache.ACache;

public class DownLoadDataBookDialog extends Dialog {
    private Activity context;
    /**
     * The time in milliseconds when the last save attempt ended. It is 0 until one ends, so the
     * first long press is not throttled.
     */
    private long lastClickTime;
    private onSubmitListener mOnItemSubmitListener;
    public DownLoadDataBookDialog(Activity context, String qrCodeUrl) {
        super(context);
        setContentView(R.layout.download_data_book_dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;

        ACache mCache = ACache.get(context);

        ImageView imageview = findViewById(R.id.wx_qrcode_icon);

        // The cache is consulted only when the caller passed a non-empty URL. An empty argument
        // leaves the image unloaded and attaches no long-press handler.
        if (!TextUtils.isEmpty(qrCodeUrl)){
            String qrCode = mCache.getAsString("qrCodeUrl");
            if (!TextUtils.isEmpty(qrCode)){
                qrCodeUrl = qrCode;
            }
        }

        if(!TextUtils.isEmpty(qrCodeUrl)){
            // skipMemoryCache keeps Glide from reusing an in-memory copy of an earlier image for
            // this URL.
            Glide.with(context).load(qrCodeUrl)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.bg_morentu)//设置占位图
                    .into(imageview);
            // The parameter was reassigned above, so it is not effectively final; the anonymous
            // listener needs this final copy to capture it.
            String finalQrCodeUrl = qrCodeUrl;
            imageview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A press within 1500 ms of the last finished save is ignored. If a save ends
                    // at time t, a press at t+1000 is skipped and a press at t+2000 starts a
                    // download. Both paths return false, so the long press is not consumed.
                    long l = System.currentTimeMillis() - lastClickTime;
                    if (l < 1500) {
                        return false;
                    }
                    saveQRCodeImg(finalQrCodeUrl);
                    return false;
                }
            });
        }
    }

    /**
     * This gets the launch intent for the hard-coded package and adds an extra.
     * getLaunchIntentForPackage returns null when the package is missing, and the exception that
     * follows from putExtra is caught and dropped, as is any failure to start the activity.
     */
    private void openWeixintoQE_CODE() {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            context.startActivity(intent);
        } catch (Exception err) {
        }
    }

    /**
     * The download starts only when every requested permission is reported as granted (all is
     * true).
     */
    private void saveQRCodeImg(String url) {
        XXPermissions.with(context)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // The folder is created first because FileCallBack writes the file
                            // into it. The file name carries the current millisecond time, so each
                            // save gets its own name.
                            String path = Environment.getExternalStorageDirectory()+"/pelrinia";
                            isExist(path);
                            OkHttpUtils
                                    .get()
                                    .url(url)
                                    .build()
                                    .execute(new FileCallBack(Environment.getExternalStorageDirectory()+"/pelrinia", "/pelrinia_"+System.currentTimeMillis()+".png") {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            ToastView.toast(context,"图片保存失败");
                                            lastClickTime = System.currentTimeMillis();
                                        }

                                        @Override
                                        public void onResponse(File response, int id) {
                                            ToastView.toast(context,"保存成功，请在手机相册查看");
                                            // 最后通知图库更新
                                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(response)));
                                            openWeixintoQE_CODE();
                                            lastClickTime = System.currentTimeMillis();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Only a permanent denial opens the system permission screen; a one-time
                        // denial does nothing.
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                    }
                });
    }

    /**
     * Creates the folder and any missing parents. An existing folder is left as is, and the result
     * of mkdirs is not checked.
     */
    public static void isExist(String path){
        //1.创建一个文件夹
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public void showDialog() {

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.submit_style_dialog);
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = this.context.getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        // The width wraps the content; the height keeps the window's current value.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度自适应
        window.setAttributes(lp);
        this.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnSubmitClickListener(onSubmitListener mOnItemSubmitListener) {
        this.mOnItemSubmitListener = mOnItemSubmitListener;
    }

    public interface onSubmitListener {
        void onSubmitClick();
    }

}
