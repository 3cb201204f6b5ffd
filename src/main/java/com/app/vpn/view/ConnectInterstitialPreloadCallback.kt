/*
 * Tells the activity that the connect interstitial preload has ended, setting
 * isConnectInterstitialLoaded to true on load or failure, while onPreloaded does nothing.
 */
package com.app.vpn.view

import com.app.vpn.ads.intersitialAd.InterstitialOnLoadCallBack

class ConnectInterstitialPreloadCallback(private val activity: MainActivity) : InterstitialOnLoadCallBack {
    override fun onAdLoaded() {
        activity.isConnectInterstitialLoaded = true
    }

    override fun onAdFailedToLoad(error: String) {
        activity.isConnectInterstitialLoaded = true
    }

    override fun onPreloaded() {

    }
}
