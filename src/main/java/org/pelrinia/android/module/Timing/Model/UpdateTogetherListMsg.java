/*
 * Defines a bus event whose tag is the fixed value 38, distinct from the 39 used by
 * UpdateTogetherInfoMsg.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.event.IBus;

public class UpdateTogetherListMsg extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 38;
    }
}
