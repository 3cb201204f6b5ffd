package com.app.vpn.view

import com.app.vpn.ads.intersitialAd.InterstitialOnShowCallBack

/*
 * Reusable interstitial callback: advances to main
 * once the interstitial is dismissed or fails to show.
 */
class ShowInterstitialCallback(private val splashActivity: SplashActivity) : InterstitialOnShowCallBack {
    /**
     * Showing and impressions do nothing; only dismiss or failure advances.
     */
    override fun onAdShowedFullScreenContent() {}
    override fun onAdDismissedFullScreenContent() { splashActivity.sendToMain() }
    /**
     * A show failure still advances, so the splash cannot get stuck.
     */
    override fun onAdFailedToShowFullScreenContent() { splashActivity.sendToMain() }
    override fun onAdImpression() {}
}
