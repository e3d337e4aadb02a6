/*
 * Reports the active network through ConnectivityManager. It returns 1 when the network is
 * connected over wifi and 0 when it is connected over any other type. It returns -1 when there is
 * no connected active network or no connectivity service.
 */
package org.pelrinia.android.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state: -1 no connection, 0 mobile data, 1 wifi.
 */
public class NetUtil {
    private static final int NETWORK_NONE = -1;
    private static final int NETWORK_MOBILE = 0;
    private static final int NETWORK_WIFI = 1;

    public static int getNetWorkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network.
        NetworkInfo activeNetworkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            }
            // Any connected type other than wifi, ethernet for example, is reported as mobile.
            return NETWORK_MOBILE;
        }
        return NETWORK_NONE;
    }
}
