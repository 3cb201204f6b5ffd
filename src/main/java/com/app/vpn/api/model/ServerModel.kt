/*
 * Plain holder for a server's country code, country name and premium flag.
 */
package com.app.vpn.api.model

data class ServerModel(
    val country_code: String,
    val country_name: String,
    val premium: Boolean
)
