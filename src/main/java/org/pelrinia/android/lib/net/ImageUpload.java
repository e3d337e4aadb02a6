package org.pelrinia.android.lib.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.pelrinia.android.Base.AppConfig;
import org.melrodor.mvp.net.XApi;

/**
 * Sends one local image to the app's server (POST upload/image, a signed form like every other
 * request: the image in base64, its file name, its kind and width) and hands the stored image's
 * URLs back on the main thread. The Upload*TxImage classes are the app's callers.
 */
class ImageUpload {
    static final String PATH = "upload/image";

    interface Result {
        /**
         * @param url   the stored image's URL, empty on failure
         * @param thumb its thumbnail's URL, or the reason of a failure
         * @param isGif 1 for a GIF image
         */
        void onResult(String url, String thumb, int isGif);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void send(String path, int type, int width, final Result result) {
        final byte[] bytes;
        try {
            bytes = read(new File(path));
        } catch (IOException | RuntimeException e) {
            MAIN.post(() -> result.onResult("", "读取图片失败", 0));
            return;
        }
        final int isGif = bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F' ? 1 : 0;
        FormBody body = new FormBody.Builder()
                .add("type", String.valueOf(type))
                .add("width", String.valueOf(width))
                .add("name", new File(path).getName())
                .add("image", Base64.encodeToString(bytes, Base64.NO_WRAP))
                .build();
        Request request = new Request.Builder().url(AppConfig.getBaseUrl() + PATH).post(body).build();
        XApi.getRetrofit(AppConfig.getBaseUrl()).callFactory().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> result.onResult("", "上传失败", 0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String url = "";
                String thumb = "上传失败";
                try {
                    JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    JsonElement data = reply.get("result");
                    if (reply.get("error_code").getAsInt() == 0 && data != null && data.isJsonObject()) {
                        url = data.getAsJsonObject().get("url").getAsString();
                        thumb = data.getAsJsonObject().get("thumb").getAsString();
                    } else if (reply.has("msg") && !reply.get("msg").isJsonNull()) {
                        thumb = reply.get("msg").getAsString();
                    }
                } catch (RuntimeException e) {
                    url = "";
                } finally {
                    response.close();
                }
                final String u = url;
                final String t = thumb;
                MAIN.post(() -> result.onResult(u, t, isGif));
            }
        });
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
