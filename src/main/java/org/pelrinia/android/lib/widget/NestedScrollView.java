package org.pelrinia.android.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's scroll container for long forms and detail pages: androidx's NestedScrollView under
 * the name the layouts and screens use.
 */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
