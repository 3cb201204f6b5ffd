/*
 * Waits for an interstitial ad preload to end, setting isConnectInterstitialLoaded to true whether
 * the ad loaded or failed.
 */
package com.app.vpn.view

import com.app.vpn.ads.AppLovinAds.interfaces.AppLovinInterstitialAdCallback
import com.applovin.mediation.MaxError

class AppLovinPreloadCallback(private val activity: MainActivity) : AppLovinInterstitialAdCallback {
    override fun onAdLoaded() {
        activity.isConnectInterstitialLoaded = true
    }

    override fun onAdFailedToLoad(maxError: MaxError) {
        activity.isConnectInterstitialLoaded = true
    }
}
