/*
 * getInstance hands out one shared object, made on first use. Each CompressPhoto call starts its
 * own thread, which runs compress on the paths one after another and then posts the finished list
 * to the main looper. compress decodes in two steps, first the bounds and then a power-of-two
 * subsampled image, and scales the rest of the way exactly. It writes a JPEG at quality 80 and
 * records the size of the final bitmap. The callback also runs when no photo could be read, with
 * an empty list.
 */
package org.pelrinia.android.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import org.pelrinia.android.module.push.Model.UploadImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks picked photos before upload: each is scaled down to at most 1280 px on its longer side
 * and saved as a JPEG in the cache folder. The callback gets them in the given order, on the main
 * thread, with their new path and size; a photo that can't be read is left out.
 */
public class CompressPhotoUtils {
    private static final int MAX_SIDE = 1280;
    private static CompressPhotoUtils instance;

    public interface CompressCallBack {
        void success(List<UploadImage> uploadImagePath);
    }

    /**
     * synchronized so that two threads calling at once cannot make two instances.
     */
    public static synchronized CompressPhotoUtils getInstance() {
        if (instance == null) {
            instance = new CompressPhotoUtils();
        }
        return instance;
    }

    public void CompressPhoto(final Context context, final List<String> paths, final CompressCallBack callBack) {
        // Bound to the main looper whatever thread calls, so callBack.success always runs on the
        // main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<UploadImage> images = new ArrayList<>();
                File dir = new File(context.getCacheDir(), "compress");
                dir.mkdirs();
                for (String path : paths) {
                    UploadImage image = compress(path, dir);
                    if (image != null) {
                        images.add(image);
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(images);
                    }
                });
            }
        }).start();
    }

    private static UploadImage compress(String path, File dir) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight; a size of 0
        // or less means the file is unreadable.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        // Doubles the sample only while the image halved again stays at 1280 or more, so the
        // decoded image never falls below the target. For example, a 4000 px side gives sample 2
        // (2000 px), and the scale below then brings it to 1280.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Capped at 1, so smaller photos keep their size.
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        // nanoTime keeps file names apart from one call to the next.
        File out = new File(dir, System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            return null;
        }
        UploadImage image = new UploadImage();
        image.setSrc(out.getAbsolutePath());
        // The size of the scaled bitmap that was written, read before recycle frees its pixels.
        image.setWidth(bitmap.getWidth());
        image.setHeight(bitmap.getHeight());
        bitmap.recycle();
        return image;
    }
}
