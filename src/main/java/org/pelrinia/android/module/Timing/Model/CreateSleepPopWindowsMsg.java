/*
 * Event whose getTag override returns the fixed value 25 and which carries no other data.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.event.IBus;

public class CreateSleepPopWindowsMsg extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 25;
    }
}
