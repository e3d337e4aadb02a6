/*
 * Read-only listing entry with the same scalar fields as RoomListCateList: name, introduction,
 * url, open and close times and vacancy_num. It has no room list.
 */
package org.pelrinia.android.module.Room.Model;

public class RoomListList {
    private String close_time;
    private String introduction;
    private String name;
    private String open_time;
    private String url;
    private int vacancy_num;

    public String getClose_time() {
        return close_time;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getUrl() {
        return url;
    }

    public int getVacancy_num() {
        return vacancy_num;
    }
}
