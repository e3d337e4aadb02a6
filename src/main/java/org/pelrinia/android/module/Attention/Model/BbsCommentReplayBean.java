/*
 * Holds one reply under a comment, with the users on both sides. When a reply is tapped in
 * CommentMoreActivity, from_user.uid becomes to_uid and this reply's id becomes parent_id. That
 * code calls getFrom_user().getUid() with no null check, so a tappable reply needs from_user set.
 */
package org.pelrinia.android.module.Attention.Model;

public class BbsCommentReplayBean {
    private int author_uid;
    private String content;
    private String create_time;
    /**
     * A numeric timestamp kept next to the String create_time; neither is derived from the other
     * here.
     */
    private long create_time_stamp;
    /**
     * The replier's uid is stored both here and in from_user.uid. CommentMoreActivity reads the
     * nested one.
     */
    private int from_uid;
    private FromUserBean from_user;
    private int id;
    /**
     * The parent_id that CommentMoreActivity sends when answering is this reply's id, not this
     * field.
     */
    private int parent_id;
    private int to_uid;
    private ToUserBean to_user;

    public int getAuthor_uid() {
        return author_uid;
    }

    public void setAuthor_uid(int author_uid) {
        this.author_uid = author_uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public long getCreate_time_stamp() {
        return create_time_stamp;
    }

    public void setCreate_time_stamp(long create_time_stamp) {
        this.create_time_stamp = create_time_stamp;
    }

    public int getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(int from_uid) {
        this.from_uid = from_uid;
    }

    public FromUserBean getFrom_user() {
        return from_user;
    }

    public void setFrom_user(FromUserBean from_user) {
        this.from_user = from_user;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(int to_uid) {
        this.to_uid = to_uid;
    }

    public ToUserBean getTo_user() {
        return to_user;
    }

    public void setTo_user(ToUserBean to_user) {
        this.to_user = to_user;
    }

    /**
     * The replier: avatar, nickname and uid, each with a getter and a setter.
     */
    public static class FromUserBean {
        private String avatar;
        private String nickname;
        private int uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * The addressee. uid has a setter but no getter, so code outside can write it but not read it
     * back; to_uid on the outer bean holds an id too.
     */
    public static class ToUserBean {
        private String nickname;
        private int uid;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
