package org.pelrinia.android.lib.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import org.pelrinia.android.Base.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Chat media files in the app's cache folder, named by their IM ids.
 */
public class FileUtil {

    public static String getCacheFilePath(String fileName) {
        return new File(BaseApp.getContext().getCacheDir(), fileName).getAbsolutePath();
    }

    public static boolean isCacheFileExist(String fileName) {
        return new File(getCacheFilePath(fileName)).exists();
    }

    /**
     * Saves the bitmap as a JPEG in the cache folder; returns its path, or "" when it can't be
     * written.
     */
    public static String createFile(Bitmap bitmap, String fileName) {
        File file = new File(getCacheFilePath(fileName));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * A web address as is; a local path as a file Uri.
     */
    public static Uri getUriFromPath(String path) {
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file:") || path.startsWith("content:")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }
}
