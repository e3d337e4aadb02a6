/*
 * An IBus.AbsEvent subclass that holds the details of a new ask room: title, answer scope, tag id,
 * and start and end times. The times are kept twice, as longs and as strings. The getters and
 * setters only store and return values, so nothing keeps the long and String forms of a time in
 * step. Callers must set each form they later read.
 */
package org.pelrinia.android.module.Ask.Model;

import org.melrodor.mvp.event.IBus;

public class CreateAskRoomInfo extends IBus.AbsEvent {
    private long roomStartTime;
    private long roomEndTime;
    private String askRoomTitle;
    private String askRoomScopeOfAnswer;
    private String askRoomStartTime;
    private String askRoomEndTime;
    private int askRoomTagId;


    public long getRoomStartTime() {
        return roomStartTime;
    }

    public void setRoomStartTime(long roomStartTime) {
        this.roomStartTime = roomStartTime;
    }

    public long getRoomEndTime() {
        return roomEndTime;
    }

    public void setRoomEndTime(long roomEndTime) {
        this.roomEndTime = roomEndTime;
    }

    public String getAskRoomTitle() {
        return askRoomTitle;
    }

    public void setAskRoomTitle(String askRoomTitle) {
        this.askRoomTitle = askRoomTitle;
    }

    public String getAskRoomScopeOfAnswer() {
        return askRoomScopeOfAnswer;
    }

    public void setAskRoomScopeOfAnswer(String askRoomScopeOfAnswer) {
        this.askRoomScopeOfAnswer = askRoomScopeOfAnswer;
    }

    public String getAskRoomStartTime() {
        return askRoomStartTime;
    }

    public void setAskRoomStartTime(String askRoomStartTime) {
        this.askRoomStartTime = askRoomStartTime;
    }

    public String getAskRoomEndTime() {
        return askRoomEndTime;
    }

    public void setAskRoomEndTime(String askRoomEndTime) {
        this.askRoomEndTime = askRoomEndTime;
    }

    public int getAskRoomTagId() {
        return askRoomTagId;
    }

    public void setAskRoomTagId(int askRoomTagId) {
        this.askRoomTagId = askRoomTagId;
    }

    /**
     * Every instance reports the same tag, 29, whatever its field values, so anything that checks
     * the tag cannot tell one CreateAskRoomInfo from another by it.
     */
    @Override
    public int getTag() {
        return 29;
    }
}
