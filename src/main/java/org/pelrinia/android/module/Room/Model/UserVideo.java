/*
 * Mutable state of one participant's video slot, holding uid, avatar, role, username, sort, istype
 * and join_time. It also holds flags for camera, mic, voice and whether the video has been
 * initialized. Every field has a setter.
 */
package org.pelrinia.android.module.Room.Model;

public class UserVideo {
    private String avatar;
    /**
     * initVideo, openCamera, openMic and voice all start false, because boolean fields default to
     * false until a setter runs.
     */
    private boolean initVideo;
    private int istype;
    /**
     * join_time is a long, which is wide enough for millisecond timestamps, unlike the int
     * join_timestamp in RoomLiveMember.
     */
    private long join_time;
    private boolean openCamera;
    private boolean openMic;
    private String role;
    private int sort;
    /**
     * uid is a String, as in LiveUserBean, so the int uid of RoomLiveMember must be converted
     * before the two are matched.
     */
    private String uid;
    private String username;
    private boolean voice;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isInitVideo() {
        return initVideo;
    }

    public void setInitVideo(boolean initVideo) {
        this.initVideo = initVideo;
    }

    public int getIstype() {
        return istype;
    }

    public void setIstype(int istype) {
        this.istype = istype;
    }

    public long getJoin_time() {
        return join_time;
    }

    public void setJoin_time(long join_time) {
        this.join_time = join_time;
    }

    public boolean isOpenCamera() {
        return openCamera;
    }

    public void setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
    }

    public boolean isOpenMic() {
        return openMic;
    }

    public void setOpenMic(boolean openMic) {
        this.openMic = openMic;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }
}
