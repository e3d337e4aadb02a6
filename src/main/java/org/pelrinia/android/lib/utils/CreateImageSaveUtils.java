package org.pelrinia.android.lib.utils;

import android.os.Environment;
import android.view.View;

import org.pelrinia.android.Base.BaseApp;

import java.io.File;

/**
 * Like CreateImageUtils, but the PNG goes to the pictures folder, where the gallery finds it once
 * the caller has it scanned.
 */
public class CreateImageSaveUtils {

    public static void layoutView(View view, int width, int height) {
        CreateImageUtils.layoutView(view, width, height);
    }

    public static String viewSaveToImage(View view, String name) {
        File pictures = BaseApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (pictures == null) {
            pictures = new File(BaseApp.getContext().getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        return CreateImageUtils.save(view, new File(pictures, "pelrinia"), name);
    }
}
