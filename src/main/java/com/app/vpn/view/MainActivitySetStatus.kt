/*
 * After a 300 ms delay, runs the handler matching the status; null or unknown statuses run none
 * but still become lastConnectionState.
 */
package com.app.vpn.view

import kotlinx.coroutines.delay

internal suspend fun MainActivity.setStatus(status: String?) {
    delay(300)
    when (status) {
        "CONNECTED" -> handleConnected()
        "RECONNECTING" -> handleReconnecting()
        "AUTH" -> handleAuth()
        "WAIT" -> handleWait()
        "DISCONNECTED" -> handleDisconnected()
    }
    lastConnectionState = status
}
