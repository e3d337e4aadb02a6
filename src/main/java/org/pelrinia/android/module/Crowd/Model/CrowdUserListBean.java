/*
 * Holds one member row of a crowd: role, days, notification and certification ints, name and
 * avatar Strings, plus a long time and an int isTop that drive ordering. compareTo puts rows with
 * a larger isTop first and, among rows with equal isTop, rows with a later time first. Sorting a
 * list of these beans with Collections.sort therefore yields the highest isTop at the top, newest
 * first.
 */
package org.pelrinia.android.module.Crowd.Model;

import java.io.Serializable;
import java.util.Calendar;

public class CrowdUserListBean implements Serializable,Comparable {
    private int id;
    private int uid;
    private int crowd_id;
    private int role;
    private int days;
    private int is_notify;
    private int create_time;
    private int update_time;
    /**
     * Typed Object, so it holds whatever value is set; callers must check its type before casting.
     */
    private Object username;
    private String nickname;
    private String avatar;
    private String my_name;
    private int is_certified;
    private int authentication_type;
    /**
     * Read as epoch milliseconds by compareToTime, which passes it to Calendar.setTimeInMillis.
     */
    private long time;
    private int isTop;


    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMy_name() {
        return my_name;
    }

    public void setMy_name(String my_name) {
        this.my_name = my_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getCrowd_id() {
        return crowd_id;
    }

    public void setCrowd_id(int crowd_id) {
        this.crowd_id = crowd_id;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getIs_notify() {
        return is_notify;
    }

    public void setIs_notify(int is_notify) {
        this.is_notify = is_notify;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public Object getUsername() {
        return username;
    }

    public void setUsername(Object username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_certified() {
        return is_certified;
    }

    public void setIs_certified(int is_certified) {
        this.is_certified = is_certified;
    }

    public int getAuthentication_type() {
        return authentication_type;
    }

    public void setAuthentication_type(int authentication_type) {
        this.authentication_type = authentication_type;
    }

    //重写comparable
    @Override
    public int compareTo(Object o) {

        // An argument that is null or not a CrowdUserListBean skips the comparison and yields -1,
        // which places this object before it.
        if(o != null && o instanceof CrowdUserListBean) {
            CrowdUserListBean l = (CrowdUserListBean) o;
            // Negating d sorts descending by isTop: with this.isTop 1 and the other's 0, d is 1
            // and the method returns -1, so this row comes first.
            int d = this.isTop - l.getIsTop() ;
            if(d != 0){
                return 0 - d;
            } else {
                // When isTop is equal, the negated time order puts the later time first: times
                // 2000 and 1000 give compareToTime 1, so the result is -1.
                return 0 - compareToTime(this.time,l.getTime());
            }
        }
        return -1;
    }
    /**
     * Loads both instants into Calendars from the same getInstance defaults; Calendar.compareTo
     * compares their millisecond values, giving -1, 0 or 1 just as Long.compare would.
     */
    public static int compareToTime(long lh, long rh) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar
                .getInstance();
        c1.setTimeInMillis(lh);
        c2.setTimeInMillis(rh);
        return c1.compareTo(c2);
    }
}
