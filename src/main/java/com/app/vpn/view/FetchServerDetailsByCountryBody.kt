/*
 * Looks up connection details for the chosen country through the view model. It wraps them in a
 * single-entry server list and hands that list to connectOrRetry on the main thread. The
 * auto-select choice uses a separate lookup and also updates the shown flag before connecting.
 */
package com.app.vpn.view

import com.app.vpn.model.ServerDetailEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.fetchServerDetailsByCountryBody(
    countryName: String, retries: Int
) {
    // Stays empty when the lookup returns null, which makes connectOrRetry retry or give up.
    var servers = emptyList<ServerDetailEntity>()
    when (countryName) {
        "Auto Select" -> {
            vpnViewModel.getServerDetailForAutoServer()?.let {
                servers = listOf(
                    ServerDetailEntity(
                        countryName = "Auto Select",
                        countryCode = it.country,
                        country = it.country,
                        premium = false,
                        serverUser = it.serverUser ?: "",
                        serverPass = it.serverPass ?: "", conf = it.conf ?: ""
                    )
                )

                // Switches to Main because updateSelectedServer changes a view.
                withContext(Dispatchers.Main) {
                    updateSelectedServer(servers)
                }
            }
        }

        else -> {
            // Looks up by the stored country code, not by countryName; countryName only labels the
            // entry.
            vpnViewModel.getServerDetails(moduleSharePrefs.countryCode)?.let {
                servers = listOf(
                    ServerDetailEntity(
                        countryName = countryName,
                        countryCode = moduleSharePrefs.countryCode,
                        country = it.country,
                        premium = false,
                        serverUser = it.serverUser ?: "",
                        serverPass = it.serverPass ?: "", conf = it.conf ?: ""
                    )
                )
            }

        }
    }

    withContext(Dispatchers.Main) {
        connectOrRetry(servers, retries, countryName)
    }
}
