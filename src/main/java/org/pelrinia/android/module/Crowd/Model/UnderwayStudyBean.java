/*
 * Plain data holder pairing a room identifier string with an integer study type, both read and
 * written through getters and setters.
 */
package org.pelrinia.android.module.Crowd.Model;

public class UnderwayStudyBean {
    private String room_id;
     private int study_type;

    public int getStudy_type() {
        return study_type;
    }

    public void setStudy_type(int study_type) {
        this.study_type = study_type;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}
