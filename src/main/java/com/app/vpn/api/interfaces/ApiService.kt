/*
 * Retrofit POST that sends a string map as the body and an Authorization header, and returns a
 * parsed ServerDetailModel.
 */
package com.app.vpn.api.interfaces

import com.app.vpn.api.model.ServerDetailModel
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiService {
    @POST("VPN/conn_user")
    suspend fun getServerDetails(@Header("Authorization") authHeader: String, @Body body: Map<String, String>): ServerDetailModel
}
