/*
 * A Conversation that returns a stored avatar string and nickname, and fixed values for the rest:
 * an empty summary, time 0, an unread count of 0, and no action for navigation or read-all.
 */
package org.pelrinia.android.module.Message.Model;

import android.content.Context;

public class NomalConversation extends Conversation {
    private String headig;
    private Message lastMessage;
    private String nickname;

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * getAvatar and getHeadig return the same field, as do getName and getNickname.
     */
    @Override
    public String getAvatar() {
        return headig;
    }

    @Override
    public String getName() {
        return nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadig() {
        return headig;
    }

    public void setHeadig(String headig) {
        this.headig = headig;
    }

    @Override
    public String getLastMessageSummary() {
        return "";
    }

    @Override
    public long getLastMessageTime() {
        return 0;
    }

    @Override
    public long getUnreadNum() {
        return 0;
    }

    @Override
    public void navToDetail(Context context) {

    }

    @Override
    public void readAllMessage() {

    }
}
