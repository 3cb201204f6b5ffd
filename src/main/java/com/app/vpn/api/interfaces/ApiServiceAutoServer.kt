/*
 * Retrofit GET that sends only an Authorization header and parses the response into one
 * ServerDetailModel.
 */
package com.app.vpn.api.interfaces

import com.app.vpn.api.model.ServerDetailModel
import retrofit2.http.GET
import retrofit2.http.Header

interface ApiServiceAutoServer {
    @GET("VPN/auto_server")
    suspend fun getServerDetailAutoServer(@Header("Authorization") authHeader: String): ServerDetailModel
}
