/*
 * A friend row for a list that mixes row kinds. Most profile values have only getters, so the
 * class just holds what was put into it, while the selection mark, nickname and row kind can be
 * changed through setters. getItemType is required by MultiItemEntity and hands the adapter the
 * kind stored by setItemType.
 */
package org.pelrinia.android.module.Friend.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class FriendStudyListBean implements MultiItemEntity {
    private String avatar;
    private String identity;
    private String im_id;
    /**
     * Selection is kept as an int; the class gives it no meaning beyond the value setIsSelect
     * stores.
     */
    private int isSelect;
    private int is_join_crowd;
    private int is_now_study;
    private int is_recomond;
    /**
     * Row kind for the multi-type adapter. It stays 0 until setItemType is called, so by default
     * every row has the same kind.
     */
    private int itemType;
    private String name;
    private String nickname;
    private int room_id;
    private int sex;
    private List<TargetBean> target;
    private int type;
    private int uid;

    public String getAvatar() {
        return avatar;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIm_id() {
        return im_id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getIs_join_crowd() {
        return is_join_crowd;
    }

    public int getIs_now_study() {
        return is_now_study;
    }

    public int getIs_recomond() {
        return is_recomond;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRoom_id() {
        return room_id;
    }

    public int getSex() {
        return sex;
    }

    public List<TargetBean> getTarget() {
        return target;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public static class TargetBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
