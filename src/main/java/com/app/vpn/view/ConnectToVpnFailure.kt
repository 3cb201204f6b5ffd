package com.app.vpn.view

import com.app.vpn.utils.showToast

/**
 * Shows the generic failure toast.
 */
internal fun MainActivity.connectToVpnFailure() {
    // One fixed message for every failure cause, shown briefly over the activity.
    showToast(this, "Failed to connect, try again")
}
