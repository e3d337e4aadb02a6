/*
 * IBus event whose only behaviour is reporting tag 102.
 */
package org.pelrinia.android.module.Widget.Model;

import org.melrodor.mvp.event.IBus;

public class NightWidgetResult extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 102;
    }
}
