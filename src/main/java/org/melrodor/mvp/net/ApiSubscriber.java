/*
 * Base RxJava subscriber for API calls; subclasses must implement onFail. onError turns any
 * throwable into a NetError with a numeric code. When useCommonErrorHandler allows, the common
 * provider from XApi may claim the error first; onFail runs only when it is not claimed.
 */
package org.melrodor.mvp.net;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public abstract class ApiSubscriber<T extends IModel> extends ResourceSubscriber<T> {
    private Context mContext;

    public ApiSubscriber(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // A null throwable is dropped: neither the common handler nor onFail runs.
        if (e == null) return;
        NetError error = null;
        if (!(e instanceof NetError)) {
            // UnknownHostException is tested first, so it gets code 1, not the code 6 of the later
            // timeout branch.
            if (e instanceof UnknownHostException) {
                error = new NetError(e, 1);
                //无网络错误
            } else if (e instanceof JSONException || e instanceof JsonParseException || e instanceof JsonSyntaxException) {
                error = new NetError(e, 0);
            } else if (e instanceof SocketTimeoutException
                    || e instanceof UnknownHostException
                    || e instanceof ConnectException) {

                error = new NetError(e, 6);
            } else if (e instanceof ApiException) {
                error = new NetError(e, 5);
                // The toast is shown before the common handler runs, so it appears even when the
                // provider claims the error; token-expired errors get no toast.
                if (((ApiException) e).isTokenExpried()) {

                } else {
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                error = new NetError(e, 5);
            }
        } else {
            error = (NetError) e;
        }
        // Overriding useCommonErrorHandler to return false sends every error straight to onFail.
        if (useCommonErrorHandler() && XApi.getCommonProvider() != null && XApi.getCommonProvider().handleError(error)) {
            return;
        }
        onFail(error);
    }

    /**
     * error handle
     */
    protected abstract void onFail(NetError error);

    /**
     * use common error handler
     *
     * @return true do, false not
     */
    protected boolean useCommonErrorHandler() {
        return true;
    }

}
