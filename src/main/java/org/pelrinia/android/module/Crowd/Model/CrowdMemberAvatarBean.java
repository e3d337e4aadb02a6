/*
 * A Serializable holder of one avatar string, with a getter only.
 */
package org.pelrinia.android.module.Crowd.Model;

import java.io.Serializable;

public class CrowdMemberAvatarBean implements Serializable {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
