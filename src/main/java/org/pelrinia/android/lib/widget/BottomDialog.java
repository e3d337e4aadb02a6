package org.pelrinia.android.lib.widget;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The sheet that slides up from the bottom for the music list and the room's lists: material's
 * BottomSheetDialog, closed by a touch outside it.
 */
public class BottomDialog extends BottomSheetDialog {
    public BottomDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }
}
