/*
 * Offers QR-code recognition for the image currently shown in the image preview. The image is
 * decoded on a background thread. If a code is found, a bottom sheet with one option is shown on
 * the UI thread. Choosing that option opens the decoded text in the in-app web page when isAppLink
 * accepts it, and otherwise shows a tip that the image cannot be recognized.
 */
package org.pelrinia.android.lib.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cc.shinichi.library.ImagePreview;

import com.google.zxing.Result;
import com.longsh.optionframelibrary.OptionBottomDialog;

import io.github.xudaojie.qrcodelib.common.QrUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.module.Html.AdWebActivity;

public class QrCodeUtil {
    public static void clickLongQrCode(final Activity activity, int index) {
        // index must be a valid position in the preview's image list, or get throws before
        // anything else runs.
        final String originUrl = ImagePreview.getInstance().getImageInfoList().get(index).getOriginUrl();
        final ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("识别图中二维码");
        // With an empty URL no thread starts and no dialog appears.
        if (!TextUtils.isEmpty(originUrl)) {
            // Loading and scanning the image happens off the main thread, so the dialog has to be
            // posted back through runOnUiThread below.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    final Result result = QrUtils.decodeImage(originUrl, activity);
                    // When no code is decoded, the long press shows nothing at all.
                    if (result != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final OptionBottomDialog optionBottomDialog = new OptionBottomDialog(activity, arrayList);
                                optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The list holds a single entry, so position 0 is the only
                                        // case that can arrive.
                                        switch (position) {
                                            case 0:
                                                if (isAppLink(result.getText())) {
                                                    AdWebActivity.show(activity, result.getText(), "番鱼");
                                                } else {
                                                    new MessageTipDialog(activity).showDialog("无法识别", "此图片无法识别", "确认", "否", false);
                                                }
                                                // Dismissed in both branches, so the sheet closes
                                                // whether the link opens or the tip appears.
                                                optionBottomDialog.dismiss();
                                                break;
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
            thread.start();
        }
    }

    // A scanned code opens as the app's own page only when the host's domain label is the app's,
    // not when the name stands anywhere else in the address.
    public static boolean isAppLink(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        Uri uri = Uri.parse(text.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Hosts that are null, and schemes other than http or https, are rejected before any label
        // check.
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        // Locale.ROOT keeps lowercasing independent of the device language.
        String[] labels = host.toLowerCase(Locale.ROOT).split("\\.");
        // A single-label host such as "localhost" has no second-to-last label, so it is rejected.
        if (labels.length < 2) {
            return false;
        }
        String domain = labels[labels.length - 2];
        return domain.equals("yanxian") || domain.equals("pelrinia");
    }
}
