/*
 * IBus event whose only behaviour is reporting tag 101.
 */
package org.pelrinia.android.module.Widget.Model;

import org.melrodor.mvp.event.IBus;

public class MorningWidgetResult extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 101;
    }
}
