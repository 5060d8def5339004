package com.vellarex.omsai.mystapp.map.connectivity;

import android.content.Context;

import com.vellarex.omsai.mystapp.utils.NetworkUtils;

public class ConnectivityUtils {

    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
