/*
 * Reports whether any network known to the system is connected. When it finds one, it also records
 * in HelperClass.deviceConnectiontype whether that network is mobile or Wi-Fi.
 */
package com.valtevia.gogglesphotoframes.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {
    private Context _context;

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        // The first connected network ends the search. "M" marks mobile and "W"
                        // marks Wi-Fi; any other connected type returns true and leaves the stored
                        // value unchanged.
                        if (info[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                            HelperClass.deviceConnectiontype = "M";
                        }
                        if (info[i].getType() == ConnectivityManager.TYPE_WIFI) {
                            HelperClass.deviceConnectiontype = "W";
                        }
                        return true;

                    }

        }
        // Also reached when the connectivity service or the network list is null.
        return false;
    }
}
