/*
 * Event carrying a learn_mode int that the only constructor requires, plus two boolean flags,
 * is_strict_mode and is_xueba_mode. Both flags start false and change only through their setters,
 * so set any flag before the event reaches a receiver. The tag is the literal 31.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class TimeModeMsg extends IBus.AbsEvent {
    private boolean is_strict_mode;
    private boolean is_xueba_mode;
    private int learn_mode;

    public TimeModeMsg(int learn_mode) {
        this.learn_mode = learn_mode;
    }

    public boolean isIs_strict_mode() {
        return is_strict_mode;
    }

    public void setIs_strict_mode(boolean is_strict_mode) {
        this.is_strict_mode = is_strict_mode;
    }

    public boolean isIs_xueba_mode() {
        return is_xueba_mode;
    }

    public void setIs_xueba_mode(boolean is_xueba_mode) {
        this.is_xueba_mode = is_xueba_mode;
    }

    public int getLearn_mode() {
        return learn_mode;
    }

    public void setLearn_mode(int learn_mode) {
        this.learn_mode = learn_mode;
    }

    @Override
    public int getTag() {
        return 31;
    }
}
