package com.vellarex.omsai.mystapp.map.location;

import android.content.Context;

import com.vellarex.omsai.mystapp.utils.NetworkUtils;

public class NetworkChecker {

    private final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
