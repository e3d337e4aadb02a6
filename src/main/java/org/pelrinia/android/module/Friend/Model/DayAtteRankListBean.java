/*
 * A row of a ranking list shaped for a multi-type RecyclerView adapter. Profile and study fields
 * are read-only. hour, minute, mutual_attention and itemType have setters, so the list owner can
 * flag rows and choose their layout after loading.
 */
package org.pelrinia.android.module.Friend.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class DayAtteRankListBean implements MultiItemEntity {
    private String avatar;
    private int continuous_day;
    /**
     * hour and minute are plain boolean flags that are false until a setter changes them.
     */
    private boolean hour;
    private String identity;
    private String im_id;
    private int is_recomond;
    /**
     * Not filled with the other fields: it stays 0 until setItemType, and getItemType hands it to
     * the adapter.
     */
    private int itemType;
    private boolean minute;
    private int mutual_attention;
    private String nickname;
    private int sex;
    private int study_minute;
    /**
     * Targets are nested objects holding one name each; the list is null when unset.
     */
    private List<TargetBean> target;
    private int uid;

    public String getAvatar() {
        return avatar;
    }

    public int getContinuous_day() {
        return continuous_day;
    }

    public boolean isHour() {
        return hour;
    }

    public void setHour(boolean hour) {
        this.hour = hour;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIm_id() {
        return im_id;
    }

    public int getIs_recomond() {
        return is_recomond;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isMinute() {
        return minute;
    }

    public void setMinute(boolean minute) {
        this.minute = minute;
    }

    public int getMutual_attention() {
        return mutual_attention;
    }

    public void setMutual_attention(int mutual_attention) {
        this.mutual_attention = mutual_attention;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getStudy_minute() {
        return study_minute;
    }

    public List<TargetBean> getTarget() {
        return target;
    }

    public int getUid() {
        return uid;
    }

    /**
     * The adapter library reads this for each row to pick a view type. Rows whose type was never
     * set all share type 0.
     */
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
