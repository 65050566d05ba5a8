/*
 * On each connectivity broadcast, reads the current state and passes it to the single listener
 * held in a static field. With no listener set, the broadcast is ignored.
 */
package com.zaldevex.ConnectionStatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the screen that listens (see MyApplication.setConnectivityListener) when the connection
 * changes. MyApplication registers it for the connectivity broadcast.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Static and single: a new listener replaces the old one, and stays set until it is replaced.
     */
    static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }

    /**
     * Needs MyApplication.onCreate to have run, since it reads the application instance; having no
     * active network gives false.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
