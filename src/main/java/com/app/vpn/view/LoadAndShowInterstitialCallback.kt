package com.app.vpn.view

import com.app.vpn.ads.intersitialAd.InterstitialOnShowCallBack

/*
 * Reusable interstitial callback: advance to main when interstitial is done/failed
 */
class LoadAndShowInterstitialCallback(private val splashActivity: SplashActivity) : InterstitialOnShowCallBack {
    /**
     * Showing the ad does not leave the splash; only dismiss or failure does.
     */
    override fun onAdShowedFullScreenContent() {}
    override fun onAdDismissedFullScreenContent() { splashActivity.sendToMain() }
    /**
     * A show failure still advances, so the splash cannot get stuck on it.
     */
    override fun onAdFailedToShowFullScreenContent() { splashActivity.sendToMain() }
    override fun onAdImpression() {}
}
