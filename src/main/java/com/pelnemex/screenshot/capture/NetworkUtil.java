/*
 * Reports whether Wi-Fi or mobile data is connected or connecting, using ConnectivityManager's
 * per-type network info.
 */
package com.pelnemex.screenshot.capture;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtil {

    /**
     * 无法获取ConnectivityManager时视为已联网
     */
    public static boolean isNetworkConnected(Context context) {
        boolean netstate = true;
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager != null) {
            boolean wifi = false;
            boolean mobile = false;
            // A device without that radio returns null, which counts as not connected. For
            // example, Wi-Fi off and mobile connecting gives true.
            if(manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null)
                wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
            if(manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null)
                mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
            netstate = wifi || mobile;
        }
        return netstate;
    }
}
