// Stand-in for com.scwang.smart.refresh.layout.api.RefreshLayout (SmartRefreshLayout library; no served
// build is made for androidx). The handle that the refresh listeners receive, with the members that
// the app calls through it. SmartRefreshLayout implements it.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {

    /** Ends a refresh that a pull or autoRefresh started, and closes the header. */
    void finishRefresh();

    /** Switches pulling down to refresh on or off. */
    void setEnableRefresh(boolean enabled);
}
