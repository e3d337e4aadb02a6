package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * Home-screen widget settings changed; type names the widget kind whose style is to be re-applied.
 */
public class UpdateAppWidgetMsg extends IBus.AbsEvent {
    private int type;

    public UpdateAppWidgetMsg(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getTag() {
        return MessageTag.tag_refresh_app_widget_msg;
    }
}
