/*
 * Supplies VPN server data to the UI, keeping a Room copy of it that is reused for a day.
 * fetchServerDetails serves cached rows when they are fresh. Otherwise it pulls the server list
 * with the VPN credentials, fetches each country's details with the server credentials, replaces
 * the table, stores the fetch time and reports the result on the main thread. getServersData reads
 * that cache by country name, except for "Auto Select", which goes to a separate auto-server
 * endpoint. Both Basic auth headers are built once, when the view model is constructed.
 */
package com.app.vpn.api.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.app.vpn.R
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.api.instance.RetrofitInstance
import com.app.vpn.api.instance.ServerDatabase
import com.app.vpn.api.model.ServerDetailModel
import com.app.vpn.model.ServerDetailEntity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Credentials

class VPNViewModel(application: Application) : AndroidViewModel(application) {

    // VPN Credentials
    private val vpnUsername = application.getString(R.string.VPN_USERNAME)
    private val vpnPassword = application.getString(R.string.VPN_PASSWORD)
    /**
     * Sent only with the server-list request in fetchServerDetails.
     */
    private val vpnAuthHeader = Credentials.basic(vpnUsername, vpnPassword)

    // Server Credentials
    private val serverUsername = application.getString(R.string.SERVER_USERNAME)
    private val serverPassword = application.getString(R.string.SERVER_PASSWORD)
    /**
     * Shared by the per-country detail request and the auto-server request.
     */
    private val serverAuthHeader = Credentials.basic(serverUsername, serverPassword)

    private val database: ServerDatabase = ServerDatabase.getDatabase(application)
    private val serverDetailDao = database.serverDetailDao()

    /**
     * Built on first access, which happens on the IO dispatcher inside fetchServerDetails.
     */
    private val diComponent by lazy { DIComponent() }

    fun fetchServerDetails(callback: (List<ServerDetailEntity>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val lastFetchTime = diComponent.sharedPreferenceUtils.getLastFetchTime()
            val currentTime = System.currentTimeMillis()

            // Reuse the cached servers when they were fetched within the last day
            val serverDetailsFromCache = serverDetailDao.getAllServers()
            // The window is 86,400,000 ms, so rows fetched 10 hours ago are reused. An empty table
            // forces a network refresh even inside the window.
            if (currentTime - lastFetchTime <= 24 * 60 * 60 * 1000 && serverDetailsFromCache.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    callback(serverDetailsFromCache)
                }
                return@launch
            }
            try {
                val servers = RetrofitInstance.vpnApi.getVPNServers(vpnAuthHeader)
                // The table is cleared before any detail call runs. A country whose detail call
                // returns null is left out, so the refreshed cache can hold fewer rows than the
                // list has servers.
                serverDetailDao.deleteAllServers()
                val serverEntities = mutableListOf<ServerDetailEntity>()
                for (server in servers) {
                    // Requests run one after another, one per server, with the code lowercased, so
                    // "US" is sent as "us".
                    val serverDetailResponse = getServerDetails(server.country_code.lowercase(Locale.ROOT))
                    if (serverDetailResponse != null) {
                        val entity = ServerDetailEntity(
                            countryName = server.country_name,
                            countryCode = server.country_code,
                            premium = server.premium,
                            country = serverDetailResponse.country,
                            serverUser = serverDetailResponse.serverUser ?: "",
                            serverPass = serverDetailResponse.serverPass ?: "",
                            conf = serverDetailResponse.conf?: ""
                        )
                        serverEntities.add(entity)
                    }
                }
                serverDetailDao.insertAll(serverEntities)
                // The time is written only after the insert succeeds, so a refresh that throws
                // earlier is attempted again on the next call.
                diComponent.sharedPreferenceUtils.setLastFetchTime(currentTime)
                withContext(Dispatchers.Main) { callback(serverEntities) }
            } catch (e: Exception) {
                // Any exception from the list call or the DAO reaches the caller as null, not as
                // an empty list.
                withContext(Dispatchers.Main) { callback(null) }
            }
        }
    }

    /**
     * Returns null instead of throwing, so a failed country is skipped without aborting the whole
     * refresh.
     */
    suspend fun getServerDetails(country: String): ServerDetailModel? {
        return try {
            val requestBody = mapOf("country_id" to country)
            RetrofitInstance.serverApi.getServerDetails(serverAuthHeader, requestBody)
        } catch (e: Exception) {
            null
        }
    }

    suspend fun getServerDetailForAutoServer(): ServerDetailModel? {
        return try {
            RetrofitInstance.serverApiAutoServer.getServerDetailAutoServer(serverAuthHeader)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The Room rows of that country name; for "Auto Select" the server's auto_server answer as one
     * entry, or an empty list when it fails.
     */
    suspend fun getServersData(country: String): List<ServerDetailEntity> {
        return withContext(Dispatchers.IO) {
            // The comparison is exact and case-sensitive. The auto entry keeps "Auto Select" as
            // its name, takes its code from the response and is never premium.
            if (country == "Auto Select") {
                getServerDetailForAutoServer()?.let {
                    listOf(
                        ServerDetailEntity(
                            countryName = country,
                            countryCode = it.country,
                            premium = false,
                            country = it.country,
                            serverUser = it.serverUser ?: "",
                            serverPass = it.serverPass ?: "",
                            conf = it.conf ?: ""
                        )
                    )
                } ?: emptyList()
            } else serverDetailDao.getServersByCountry(country)
        }
    }
}
