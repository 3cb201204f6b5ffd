package com.app.vpn.api.instance

import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.api.interfaces.ApiService
import com.app.vpn.api.interfaces.ApiServiceAutoServer
import com.app.vpn.api.interfaces.VPNService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The base URL is the stored server URL setting (remote config server_api_key), read on each
 * access, so a value stored later by SplashActivity is used from then on. Callers supply the
 * Authorization header themselves.
 */
object RetrofitInstance {

    /**
     * One OkHttpClient is shared by every Retrofit built here, so its connection pool and threads
     * are reused.
     */
    private val client by lazy { OkHttpClient() }

    /**
     * Built anew on every access. The stored URL must be a full http(s) URL ending in "/", or
     * Retrofit.Builder throws.
     */
    private fun retrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(DIComponent().sharedPreferenceUtils.serverUrlKey)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val vpnApi: VPNService
        get() = retrofit().create(VPNService::class.java)

    val serverApi: ApiService
        get() = retrofit().create(ApiService::class.java)

    val serverApiAutoServer: ApiServiceAutoServer
        get() = retrofit().create(ApiServiceAutoServer::class.java)
}
