/*
 * Defines a bus event whose tag is the fixed value 39, distinct from the 38 used by
 * UpdateTogetherListMsg.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.event.IBus;

public class UpdateTogetherInfoMsg extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 39;
    }
}
