/*
 * Reports whether the system has an active, connected network by asking ConnectivityManager; a
 * null active network gives false.
 */
package com.synera.tong.date;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils
{
    /**
     * True when the system reports an active, connected network.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
