/*
 * Picks the step after a server lookup: connect if servers were found, refetch by stored country
 * while retries remain, else stop the VPN and toast.
 */
package com.app.vpn.view

import com.app.vpn.R
import com.app.vpn.model.ServerDetailEntity
import com.app.vpn.utils.showToast

internal suspend fun MainActivity.connectOrRetry(
    servers: List<ServerDetailEntity>, retries: Int, countryName: String
) {
    if (servers.isNotEmpty()) {
        connectToVpn(servers, retries)
    } else {
        // Retries 0, 1 and 2 refetch with retries + 1; at 3 it gives up.
        if (retries < 3) {
            val country = moduleSharePrefs.countryName
            fetchServerDetailsByCountry(country, retries + 1)
        } else {
            stopVpn()
            showToast(this, resources.getString(R.string.unable_to_connect))
        }
    }
}
