package com.app.vpn.ads.intersitialAd

/**
 * Answers an interstitial load: loaded now, already preloaded, or failed (with the reason).
 */
interface InterstitialOnLoadCallBack {
    fun onAdLoaded()

    /**
     * This has an empty default, so an implementer may ignore failures.
     */
    fun onAdFailedToLoad(adError: String) {}

    fun onPreloaded()
}
