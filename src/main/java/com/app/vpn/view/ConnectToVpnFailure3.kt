package com.app.vpn.view

import com.app.vpn.utils.showToast

/**
 * Shows the same generic failure toast as the other numbered variants.
 */
internal fun MainActivity.connectToVpnFailure3() {
    showToast(this, "Failed to connect, try again")
}
