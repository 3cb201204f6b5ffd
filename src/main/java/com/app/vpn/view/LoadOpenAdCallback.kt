package com.app.vpn.view

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/*
 * Reusable FullScreenContentCallback for the app-open ad: advances to main
 * once the open ad is dismissed or fails to show.
 */
class LoadOpenAdCallback(private val splashActivity: SplashActivity) : FullScreenContentCallback() {
    /**
     * Advancing only after dismissal keeps main from starting behind the open ad.
     */
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        splashActivity.sendToMain()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // The failure is logged before advancing, since the user sees no error.
        Log.e("AppOpenAdManager", "Ad failed to show: ${adError.message}")
        // A show failure still advances, so the splash cannot get stuck.
        splashActivity.sendToMain()
    }
}
