/*
 * getInstance keeps one shared object, whose OkHttpClient serves every download. download checks
 * the cache on the calling thread. Otherwise it enqueues a request, and the listener is then
 * called from OkHttp's background thread, not the main thread. The body is streamed into a .part
 * file, which gets the final name only once it is complete, so an interrupted download is not
 * picked up by the cache check.
 */
package org.pelrinia.android.lib.utils;

import org.pelrinia.android.Base.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a timer's background sound into the cache folder (named after the address's last
 * part) and reports progress in percent; a file already there is handed back at once.
 */
public class DownloadVoiceUtil {
    private static DownloadVoiceUtil instance;
    private final OkHttpClient client = new OkHttpClient();

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static synchronized DownloadVoiceUtil getInstance() {
        if (instance == null) {
            instance = new DownloadVoiceUtil();
        }
        return instance;
    }

    public void download(String url, final OnDownloadListener listener) {
        File dir = new File(BaseApp.getContext().getCacheDir(), "voice");
        dir.mkdirs();
        // The name is the hash of the text after the last slash, for example
        // String.valueOf("rain.mp3".hashCode()), so two addresses that end alike share one file.
        // An address with no slash is hashed whole.
        final File file = new File(dir, String.valueOf(url.substring(url.lastIndexOf('/') + 1).hashCode()));
        // An empty file is not taken as cached.
        if (file.exists() && file.length() > 0) {
            listener.onDownloadSuccess(file);
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed();
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Closing releases the connection, since the body is never read.
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File part = new File(file.getPath() + ".part");
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                    // contentLength is -1 when the server gives no length; then no progress is
                    // reported. For example, a total of 200000 after 50000 bytes reports 25.
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    // The partial file is removed, so the next try starts from scratch.
                    part.delete();
                    listener.onDownloadFailed();
                    return;
                }
                // renameTo can fail without throwing, so its result decides between success and
                // failure.
                if (part.renameTo(file)) {
                    listener.onDownloadSuccess(file);
                } else {
                    listener.onDownloadFailed();
                }
            }
        });
    }
}
