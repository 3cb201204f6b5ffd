package com.app.vpn.ads.intersitialAd

import android.app.Activity
import android.content.Context
import com.app.vpn.ads.utils.AdsConstants
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Shows the interstitial held in AdsConstants.mInterstitialAd, shared by every screen.
 */
class AdmobInterstitial {

    fun isInterstitialLoaded(): Boolean = AdsConstants.mInterstitialAd != null

    /**
     * An ad is shown once and then dropped. With no ad held (or no activity to show it on) the
     * callback hears of a show failure at once, so the caller moves on.
     */
    fun showInterstitialAd(context: Context, onShowCallBack: InterstitialOnShowCallBack? = null) {
        val ad = AdsConstants.mInterstitialAd
        if (ad == null || context !is Activity) {
            onShowCallBack?.onAdFailedToShowFullScreenContent()
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                onShowCallBack?.onAdShowedFullScreenContent()
            }

            override fun onAdImpression() {
                onShowCallBack?.onAdImpression()
            }

            override fun onAdDismissedFullScreenContent() {
                AdsConstants.mInterstitialAd = null
                onShowCallBack?.onAdDismissedFullScreenContent()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AdsConstants.mInterstitialAd = null
                onShowCallBack?.onAdFailedToShowFullScreenContent()
            }
        }
        ad.show(context)
    }
}
