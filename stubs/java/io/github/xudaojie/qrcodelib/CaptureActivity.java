// Stand-in for io.github.xudaojie.qrcodelib.CaptureActivity (qrcodelib, not served by any reachable
// registry). The camera scanner is a device and is not rebuilt: this screen, built in code, says
// that no camera preview is here, lets the user pick an image to scan (decoded with QrUtils) and
// has the "my QR code" button. Subclasses get the decoded text in handleResult ("" when the image
// holds no code).
package io.github.xudaojie.qrcodelib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.Result;

import io.github.xudaojie.qrcodelib.common.QrUtils;

public class CaptureActivity extends Activity {

    private static final int REQUEST_PICK_IMAGE = 0x51;
    private TextView hintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        hintView = new TextView(this);
        hintView.setGravity(Gravity.CENTER);
        root.addView(hintView);
        Button pick = new Button(this);
        pick.setText("从相册选择");
        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }
        });
        root.addView(pick);
        Button mine = new Button(this);
        mine.setText("我的二维码");
        mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMyQrCode();
            }
        });
        root.addView(mine);
        setContentView(root);
        restartPreview();
    }

    /** No camera here: shows the hint again, ready for the next image. */
    protected void restartPreview() {
        hintView.setText("没有可用的相机，请从相册选择二维码图片");
    }

    protected void toMyQrCode() {
    }

    protected void handleResult(String resultString) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final String path = data.getData().toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Result result = QrUtils.decodeImage(path, CaptureActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(result == null ? "" : result.getText());
                    }
                });
            }
        }).start();
    }
}
