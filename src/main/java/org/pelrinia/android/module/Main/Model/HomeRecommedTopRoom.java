/*
 * A recommended room: id, name, image, capacity, type, member avatars, tags and an identity. Every
 * nested type is Serializable too, because serializing the room writes its identity, members and
 * tags with it. All fields have getters only.
 */
package org.pelrinia.android.module.Main.Model;

import java.io.Serializable;
import java.util.List;

public class HomeRecommedTopRoom implements Serializable {
    private IdentityBean identity;
    private String img_url;
    private int max_num;
    /**
     * The list length and max_num are separate values, with no check between them.
     */
    private List<MemberBean> member;
    private String name;
    private int room_id;
    private List<TagBean> tag;
    private int type;

    public IdentityBean getIdentity() {
        return identity;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getMax_num() {
        return max_num;
    }

    public List<MemberBean> getMember() {
        return member;
    }

    public String getName() {
        return name;
    }

    public int getRoom_id() {
        return room_id;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    /**
     * IdentityBean and TagBean each hold only nameX, with no further structure.
     */
    public static class IdentityBean implements Serializable {
        private String nameX;

        public String getNameX() {
            return nameX;
        }
    }

    public static class TagBean implements Serializable {
        private String nameX;

        public String getNameX() {
            return nameX;
        }
    }

    public static class MemberBean implements Serializable {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
