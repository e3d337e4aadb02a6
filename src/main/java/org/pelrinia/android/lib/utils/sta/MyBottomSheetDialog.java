/*
 * A Material bottom-sheet dialog whose window, once created, is resized to the parent's width and
 * the default display's full height, so the sheet can cover the whole screen vertically.
 */
package org.pelrinia.android.lib.utils.sta;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * describe：full screen
 */

public class MyBottomSheetDialog extends BottomSheetDialog {
    public MyBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public MyBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    protected MyBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The resize comes after super.onCreate has set up the dialog. The height is in pixels, so
        // a 1080x2340 display gives a window 2340 px tall.
        int offset = getScreenHeight(getContext());
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,offset);
    }

    /**
     * Asks the context for the window service and reads the default display's height. It needs a
     * context that can supply that service.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }
}
