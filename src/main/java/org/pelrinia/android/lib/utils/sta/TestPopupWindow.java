package org.pelrinia.android.lib.utils.sta;

import android.widget.PopupWindow;

/**
 * The pop-up that a post row shows under its "forward to" button.
 */
public class TestPopupWindow extends PopupWindow {
}
