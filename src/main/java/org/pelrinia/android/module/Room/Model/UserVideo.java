package org.pelrinia.android.module.Room.Model;

public class UserVideo {
    private String avatar;
    private int istype;
    private long join_time;
    private boolean openCamera;
    private boolean openMic;
    private String role;
    private int sort;
    private String uid;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIstype(int istype) {
        this.istype = istype;
    }

    public void setJoin_time(long join_time) {
        this.join_time = join_time;
    }

    public void setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
    }

    public void setOpenMic(boolean openMic) {
        this.openMic = openMic;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
