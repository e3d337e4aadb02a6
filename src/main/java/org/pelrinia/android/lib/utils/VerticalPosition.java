/*
 * Annotation kept only in source code that lists five int vertical placements, from CENTER (0) to
 * ALIGN_BOTTOM (4).
 */
package org.pelrinia.android.lib.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VerticalPosition {
    int CENTER = 0;

    int ABOVE = 1;

    int BELOW = 2;

    int ALIGN_TOP = 3;

    int ALIGN_BOTTOM = 4;
}
