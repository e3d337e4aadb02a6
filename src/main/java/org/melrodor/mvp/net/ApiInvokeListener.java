package org.melrodor.mvp.net;

/**
 * A screen that handles the failures of its requests.
 */
public interface ApiInvokeListener {
    void onApiError(NetError error);
}
