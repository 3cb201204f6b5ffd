package com.app.vpn.ads.AppLovinAds.interfaces

import com.applovin.mediation.MaxError

/**
 * Answers ApplovinAds.interstitialLoad: loaded, or failed with the SDK's error (NO_FILL when no
 * load was made).
 */
interface AppLovinInterstitialAdCallback {
    fun onAdLoaded()

    /**
     * maxError carries the SDK's own code, or NO_FILL when nothing was requested.
     */
    fun onAdFailedToLoad(maxError: MaxError)
}
