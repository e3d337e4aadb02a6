package org.pelrinia.android.module.Message.Model;

import android.content.Context;

/**
 * One row of a conversation list: who it is with, the last message, its time and the unread count;
 * opening it and marking it read are left to each kind of conversation.
 */
public abstract class Conversation {

    public abstract String getAvatar();

    public abstract String getName();

    public abstract String getLastMessageSummary();

    public abstract long getLastMessageTime();

    public abstract long getUnreadNum();

    public abstract void navToDetail(Context context);

    public abstract void readAllMessage();
}
