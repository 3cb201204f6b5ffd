package com.app.vpn.view

import android.view.View

/*
 * Reusable on-native-preload-loaded action: hide the loading view and show the
 * agree-and-continue card (same as failed).
 */
class PreLoadNativeLargeLoadedTask(private val splashActivity: SplashActivity) {
    /**
     * A loaded native ad leaves the same screen as a failed load.
     */
    fun run() {
        splashActivity.binding.clSplashLoading.visibility = View.GONE
        splashActivity.binding.clAgreeContinue.visibility = View.VISIBLE
    }
}
