package org.melrodor.mvp.net;

import okhttp3.Interceptor;

/**
 * What the application registers with XApi: the interceptors of every request and a common error
 * handler that ApiSubscriber asks first.
 */
public interface NetProvider {
    Interceptor[] configInterceptors();

    /**
     * @return true when the error was handled and the request's own onFail should not run
     */
    boolean handleError(NetError error);
}
