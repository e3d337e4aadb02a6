package org.pelrinia.android.lib.net;

import android.content.Context;

import org.pelrinia.android.Base.AppConfig;
import org.melrodor.mvp.net.XApi;

/**
 * The app's server: ApiService over Retrofit at AppConfig's base URL, with the interceptors that
 * the application registered with XApi.
 */
public class Api {

    public static ApiService getService(Context context) {
        return XApi.get(AppConfig.getBaseUrl(), ApiService.class);
    }
}
