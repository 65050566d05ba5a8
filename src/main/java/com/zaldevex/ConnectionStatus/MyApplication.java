/*
 * Keeps the application in a static field for code that has no Context, such as
 * ConnectivityReceiver.isConnected, and registers the connectivity receiver for the life of the
 * process.
 */
package com.zaldevex.ConnectionStatus;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class MyApplication extends Application {

    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the receiver is registered, because the receiver's isConnected reads this
        // instance.
        mInstance = this;
        // A manifest entry no longer receives this broadcast, so the receiver is registered here.
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
