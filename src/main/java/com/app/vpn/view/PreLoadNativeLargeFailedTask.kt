package com.app.vpn.view

import android.view.View

/*
 * Reusable native-load-failure handler: hide the loading view and show the
 * agree-and-continue card (same as loaded).
 */
class PreLoadNativeLargeFailedTask(private val splashActivity: SplashActivity) {
    /**
     * A failed native load leaves the same screen as a loaded one.
     */
    fun run() {
        splashActivity.binding.clSplashLoading.visibility = View.GONE
        splashActivity.binding.clAgreeContinue.visibility = View.VISIBLE
    }
}
