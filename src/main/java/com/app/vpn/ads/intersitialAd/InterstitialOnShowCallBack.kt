package com.app.vpn.ads.intersitialAd

/**
 * The events of showing an interstitial. Dismissal and show failure are the two ends after which
 * the caller moves on.
 */
interface InterstitialOnShowCallBack {
    fun onAdShowedFullScreenContent()

    fun onAdDismissedFullScreenContent()

    /**
     * Also heard at once when no ad was held or the context was not an Activity.
     */
    fun onAdFailedToShowFullScreenContent()

    fun onAdImpression()
}
