package com.app.vpn.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.app.vpn.interfaces.ConnectivityListener
import com.app.vpn.utils.NetworkUtils

/**
 * Tells the listener whether the device is online each time the connectivity broadcast arrives.
 */
class ConnectivityReceiver(private val listener: ConnectivityListener) : BroadcastReceiver() {

    /**
     * The state is read afresh at delivery rather than from the intent. Consecutive broadcasts may
     * report the same value.
     */
    override fun onReceive(context: Context, intent: Intent) {
        listener.onInternetConnectionChanged(NetworkUtils.isNetworkAvailable(context))
    }
}
