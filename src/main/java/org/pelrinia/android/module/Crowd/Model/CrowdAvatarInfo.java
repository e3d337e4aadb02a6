/*
 * A plain holder for one int, default_avatar, which reads as 0 until a value is set.
 */
package org.pelrinia.android.module.Crowd.Model;

/**
 * 圈子默认头像ID
 */

public class CrowdAvatarInfo {

    private int default_avatar;

    public int getDefault_avatar() {
        return default_avatar;
    }

    public void setDefault_avatar(int default_avatar) {
        this.default_avatar = default_avatar;
    }
}
