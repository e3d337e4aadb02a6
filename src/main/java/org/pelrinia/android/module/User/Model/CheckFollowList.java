/*
 * Holds three int values, user_attention, user_friend and mutual_attention, each with its own
 * getter and setter; nothing here checks or relates them.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class CheckFollowList extends BaseModel {

    /**
     * Ints default to 0, so an unset value reads the same as an explicit zero.
     */
    private int user_attention;
    private int user_friend;
    private int mutual_attention;

    public int getUser_attention() {
        return user_attention;
    }

    public void setUser_attention(int user_attention) {
        this.user_attention = user_attention;
    }

    public int getUser_friend() {
        return user_friend;
    }

    public void setUser_friend(int user_friend) {
        this.user_friend = user_friend;
    }

    public int getMutual_attention() {
        return mutual_attention;
    }

    public void setMutual_attention(int mutual_attention) {
        this.mutual_attention = mutual_attention;
    }
}
