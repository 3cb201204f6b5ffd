package com.app.vpn.view

import androidx.activity.OnBackPressedCallback

/*
 * Reusable back-press guard for the splash: swallows the press.
 */
class SplashActivityOnBackPressCallback : OnBackPressedCallback(true) {
    /**
     * The callback is enabled from construction, so back presses are consumed.
     */
    override fun handleOnBackPressed() {}
}
