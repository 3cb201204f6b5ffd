package com.app.vpn.ads.utils

import android.content.Context
import com.app.vpn.utils.NetworkUtils

/**
 * A Koin singleton. It asks NetworkUtils on every call and caches nothing.
 */
class InternetManager(private val context: Context) {

    /** True when the active network can reach the internet. */
    fun isInternetConnected(): Boolean = NetworkUtils.isNetworkAvailable(context)
}
