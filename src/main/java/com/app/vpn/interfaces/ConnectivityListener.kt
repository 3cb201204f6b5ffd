/*
 * Callback contract that delivers a single Boolean whenever the internet connection state changes.
 */
package com.app.vpn.interfaces

interface ConnectivityListener {
    fun onInternetConnectionChanged(isConnected: Boolean)
}
