package org.pelrinia.android.lib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.pelrinia.android.Base.BaseApp;

/**
 * Empties the clipboard, so that a copied invitation code is read only once.
 */
public class ClipBoardUtil {

    public static void clearClipboard() {
        ClipboardManager manager = (ClipboardManager) BaseApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }
}
