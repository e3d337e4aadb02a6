/*
 * One row of a multi-type recommendation list. An int itemType names the row kind, and the data
 * for that kind sits in one of eight payload fields: four single objects and four lists. Because
 * it implements MultiItemEntity, a multi-item adapter calls getItemType to pick the row layout and
 * then reads the matching payload field. Nothing here checks that the field that was set matches
 * itemType, and every field left unset stays null. As a Serializable object, any payload that is
 * set must itself be serializable for the row to serialize.
 */
package org.pelrinia.android.module.Main.Model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeRecommendBean implements Serializable, MultiItemEntity {


    /**
     * Defaults to 0 until setItemType is called. The meaning of each value lies with the adapter
     * that maps values to layouts.
     */
    private int itemType;
    private HomeRecommedTopRoom homeRecommedTopRoom;
    private HomeRecommedActivity homeRecommedActivity;
    private HomeRecommendNote homeRecommendNote;
    private HomeRecommendCalnedar homeRecommendCalnedar;
    /**
     * The list setters store the caller's list reference as passed, so later changes to that list
     * show through the getters.
     */
    private List<HomeRecommendRoom> homeRecommendRooms;
    private List<HomeRecommendTopic> homeRecommendTopics;
    private List<HomeRecommendTime> homeRecommendTimes;
    private List<HomeRecommendUser> homeRecommendUsers;

    public void setItemType(int itemType) {
        this.itemType = itemType;

    }

    /**
     * Required by MultiItemEntity. Returns the value given to setItemType, or 0 if it was never
     * set.
     */
    @Override
    public int getItemType() {
        return itemType;
    }


    public HomeRecommedTopRoom getHomeRecommedTopRoom() {
        return homeRecommedTopRoom;
    }

    public void setHomeRecommedTopRoom(HomeRecommedTopRoom homeRecommedTopRoom) {
        this.homeRecommedTopRoom = homeRecommedTopRoom;
    }

    public HomeRecommedActivity getHomeRecommedActivity() {
        return homeRecommedActivity;
    }

    public void setHomeRecommedActivity(HomeRecommedActivity homeRecommedActivity) {
        this.homeRecommedActivity = homeRecommedActivity;
    }

    public HomeRecommendNote getHomeRecommendNote() {
        return homeRecommendNote;
    }

    public void setHomeRecommendNote(HomeRecommendNote homeRecommendNote) {
        this.homeRecommendNote = homeRecommendNote;
    }

    public HomeRecommendCalnedar getHomeRecommendCalnedar() {
        return homeRecommendCalnedar;
    }

    public void setHomeRecommendCalnedar(HomeRecommendCalnedar homeRecommendCalnedar) {
        this.homeRecommendCalnedar = homeRecommendCalnedar;
    }

    public List<HomeRecommendRoom> getHomeRecommendRooms() {
        return homeRecommendRooms;
    }

    public void setHomeRecommendRooms(List<HomeRecommendRoom> homeRecommendRooms) {
        this.homeRecommendRooms = homeRecommendRooms;
    }

    public List<HomeRecommendTopic> getHomeRecommendTopics() {
        return homeRecommendTopics;
    }

    public void setHomeRecommendTopics(List<HomeRecommendTopic> homeRecommendTopics) {
        this.homeRecommendTopics = homeRecommendTopics;
    }

    public List<HomeRecommendTime> getHomeRecommendTimes() {
        return homeRecommendTimes;
    }

    public void setHomeRecommendTimes(List<HomeRecommendTime> homeRecommendTimes) {
        this.homeRecommendTimes = homeRecommendTimes;
    }

    public List<HomeRecommendUser> getHomeRecommendUsers() {
        return homeRecommendUsers;
    }

    public void setHomeRecommendUsers(List<HomeRecommendUser> homeRecommendUsers) {
        this.homeRecommendUsers = homeRecommendUsers;
    }
}
