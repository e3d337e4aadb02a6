package org.pelrinia.android.lib.Message;

import org.melrodor.mvp.event.IBus;

/**
 * Posted after a post is liked: id is the post's diary id, cmnt_nums its like count.
 */
public class LikeFavSuccess extends IBus.AbsEvent {
    private String id;
    private String cmnt_nums;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCmnt_nums() {
        return cmnt_nums;
    }

    public void setCmnt_nums(String cmnt_nums) {
        this.cmnt_nums = cmnt_nums;
    }

    @Override
    public int getTag() {
        return MessageTag.tag_refresh_like_status;
    }
}
