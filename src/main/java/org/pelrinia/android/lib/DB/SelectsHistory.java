/*
 * LitePal-persisted record of a search string and its long update time, with persistence inherited
 * from LitePalSupport.
 */
package org.pelrinia.android.lib.DB;

import org.litepal.crud.LitePalSupport;

public class SelectsHistory extends LitePalSupport {
    private String searchStr;
    private long updateTime;

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
