package com.app.vpn.ads.intersitialAd

import android.app.Activity
import android.content.Context
import com.app.vpn.ads.utils.AdsConstants
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Loads and shows the interstitial held in AdsConstants.mInterstitialAd, shared by every screen.
 */
class AdmobInterstitial {

    /**
     * True while an ad is held, whichever screen loaded it.
     */
    fun isInterstitialLoaded(): Boolean = AdsConstants.mInterstitialAd != null

    /**
     * With an empty ad unit id, a purchase or no internet nothing is requested and the callback
     * hears a failure at once. With an ad already held it hears onPreloaded. Otherwise a loaded ad
     * is kept in AdsConstants.mInterstitialAd and the callback hears onAdLoaded, or the failure.
     */
    fun loadInterstitialAd(
        context: Context,
        adUnitId: String,
        isPurchased: Boolean,
        isInternetConnected: Boolean,
        onLoadCallBack: InterstitialOnLoadCallBack
    ) {
        if (adUnitId.isEmpty() || isPurchased || !isInternetConnected) {
            onLoadCallBack.onAdFailedToLoad("Interstitial not requested")
            return
        }
        // A held ad is reused rather than loading a second. The callback hears onPreloaded, not
        // onAdLoaded.
        if (isInterstitialLoaded()) {
            onLoadCallBack.onPreloaded()
            return
        }
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // Kept in the shared holder so a different screen can show it.
                AdsConstants.mInterstitialAd = interstitialAd
                onLoadCallBack.onAdLoaded()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                onLoadCallBack.onAdFailedToLoad(loadAdError.message)
            }
        })
    }

    /**
     * An ad is shown once and then dropped. With no ad held (or no activity to show it on) the
     * callback hears of a show failure at once, so the caller moves on.
     */
    fun showInterstitialAd(context: Context, onShowCallBack: InterstitialOnShowCallBack? = null) {
        val ad = AdsConstants.mInterstitialAd
        // InterstitialAd.show needs an Activity. Any other Context counts as a show failure.
        if (ad == null || context !is Activity) {
            onShowCallBack?.onAdFailedToShowFullScreenContent()
            return
        }
        // Replaced on every show, so only the latest caller hears these events.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                onShowCallBack?.onAdShowedFullScreenContent()
            }

            override fun onAdImpression() {
                onShowCallBack?.onAdImpression()
            }

            override fun onAdDismissedFullScreenContent() {
                // Cleared on dismissal and on show failure, so the next load fetches a new ad
                // instead of answering onPreloaded.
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
