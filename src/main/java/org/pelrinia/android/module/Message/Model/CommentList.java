/*
 * Wraps the list of comment records; the getter returns null when the list was never set.
 */
package org.pelrinia.android.module.Message.Model;

import java.util.List;

public class CommentList {
    private List<CommentBean> comment_list;

    public List<CommentBean> getComment_list() {
        return comment_list;
    }
}
