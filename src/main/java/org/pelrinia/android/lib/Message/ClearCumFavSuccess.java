package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * Posted when a comment is deleted from a post: id is the comment's id, diary_id the post's, position its row.
 */
public class ClearCumFavSuccess extends IBus.AbsEvent {
    private String id;
    private String diary_id;
    private String position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDiary_id() {
        return diary_id;
    }

    public void setDiary_id(String diary_id) {
        this.diary_id = diary_id;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public int getTag() {
        return 21;
    }
}
