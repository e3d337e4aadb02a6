/*
 * Event whose type comes from either constructor, while attention_num comes only from the
 * two-argument one, so the one-argument form leaves the count at 0. The class has no setters, so
 * its values are fixed once built, and the tag is the literal 60.
 */
package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

public class UpdateAttentionMsg extends IBus.AbsEvent {
    private int type;
    private int attention_num;

    public UpdateAttentionMsg(int type) {
        this.type = type;
    }

    public UpdateAttentionMsg(int type, int attention_num) {
        this.type = type;
        this.attention_num = attention_num;
    }

    public int getType() {
        return type;
    }

    public int getAttention_num() {
        return attention_num;
    }

    @Override
    public int getTag() {
        return 60;//返回消息类型
    }
}
