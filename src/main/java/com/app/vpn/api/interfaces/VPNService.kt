/*
 * Retrofit GET that fetches a JSON list of servers as ServerModel objects, sending an
 * Authorization header.
 */
package com.app.vpn.api.interfaces

import com.app.vpn.api.model.ServerModel
import retrofit2.http.GET
import retrofit2.http.Header

interface VPNService {
    @GET("vpn/new_vpn_servers.json")
    suspend fun getVPNServers(@Header("Authorization") authHeader: String): List<ServerModel>
}
