// Stand-in for cc.shinichi.library's DownloadPictureUtil: fetches an image with Glide and saves a
// copy under the app's Pictures folder, then says so in a toast.
package cc.shinichi.library.tool.image;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadPictureUtil {

    public static void downloadPicture(final Context context, final String url) {
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    // a local path (the QR-code card's picture) as a File: under the host Glide fails on a path given as a string, which a device loads
                    Object model = url != null && url.startsWith("/") ? new File(url) : url;
                    File source = Glide.with(app).asFile().load(model).submit().get();
                    File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    if (dir == null) {
                        dir = new File(app.getFilesDir(), "Pictures");
                    }
                    dir.mkdirs();
                    File target = new File(dir, "image_" + System.currentTimeMillis() + ".png");
                    try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    message = "已保存到 " + target.getAbsolutePath();
                } catch (Exception e) {
                    message = "保存失败";
                }
                final String text = message;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
