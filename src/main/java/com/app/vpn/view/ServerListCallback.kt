/*
 * A singleton function that takes a nullable server list and skips its emptiness check when the
 * list is null.
 */
package com.app.vpn.view

import com.app.vpn.model.ServerDetailEntity

object ServerListCallback : (List<ServerDetailEntity>?) -> Unit {
    override fun invoke(list: List<ServerDetailEntity>?) {
        list?.let {
            if (it.isNotEmpty()) {
            }
        }
    }
}
