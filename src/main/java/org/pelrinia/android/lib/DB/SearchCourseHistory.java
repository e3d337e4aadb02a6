/*
 * LitePal-persisted record of a course search string and the long update time stored with it, read
 * and written through plain accessors.
 */
package org.pelrinia.android.lib.DB;

import org.litepal.crud.LitePalSupport;

public class SearchCourseHistory extends LitePalSupport {
    private String SearchStr;
    private long updateTime;

    public String getSearchStr() {
        return SearchStr;
    }

    public void setSearchStr(String topicStr) {
        this.SearchStr = topicStr;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
