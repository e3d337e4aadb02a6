/*
 * A selectable entry whose avatar, IM id and nickname are read-only. isSelect alone has a setter,
 * so a list can flip the selection in place.
 */
package org.pelrinia.android.module.Crowd.Model;

public class CrowdTaskTipList {
    private String avatar;
    private String im_id;
    private int isSelect;
    private String nickname;

    public String getAvatar() {
        return avatar;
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

    public String getNickname() {
        return nickname;
    }
}
