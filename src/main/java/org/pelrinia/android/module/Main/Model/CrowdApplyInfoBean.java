package org.pelrinia.android.module.Main.Model;

public class CrowdApplyInfoBean {
    private String crowds_avatar;
    private String get_member_avatar;
    private String name;

    public String getCrowds_avatar() {
        return crowds_avatar;
    }

    public String getGet_member_avatar() {
        return get_member_avatar;
    }

    public String getName() {
        return name;
    }
}
