/*
 * Reports whether the active network is connected, using ConnectivityManager.getActiveNetworkInfo;
 * any failure to get the service or the info counts as no network.
 */
package ru.dortavo.synnaps.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

@Deprecated
public class UtilNetwork
{
    public static boolean isNetworkConnected(Context context)
    {
        NetworkInfo activeNetworkInfo = getNetworkInfo(context);
        Log.d("UtilNetwork", "activeNetworkInfo != null" + (activeNetworkInfo != null));
        if(activeNetworkInfo != null)
            Log.d("UtilNetwork", "activeNetworkInfo.isConnected()" + activeNetworkInfo.isConnected());
        // False both when there is no active network and when one exists but is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static NetworkInfo getNetworkInfo(Context context)
    {
        NetworkInfo activeNetworkInfo = null;
        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null service leaves the info null, which isNetworkConnected reads as offline.
            if(connectivityManager != null )
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        catch (Exception ex) {}

        return activeNetworkInfo;
    }

}
