/*
 * Marks the disconnect interstitial preload as finished, setting isDisconnectInterstitialLoaded to
 * true whether the ad loaded or failed to load.
 */
package com.app.vpn.view

import com.app.vpn.ads.intersitialAd.InterstitialOnLoadCallBack

class DisconnectInterstitialPreloadCallback(private val activity: MainActivity) : InterstitialOnLoadCallBack {
    override fun onAdLoaded() {
        activity.isDisconnectInterstitialLoaded = true
    }

    override fun onAdFailedToLoad(error: String) {
        activity.isDisconnectInterstitialLoaded = true
    }

    override fun onPreloaded() {

    }
}
