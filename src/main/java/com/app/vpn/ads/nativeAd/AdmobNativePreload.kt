package com.app.vpn.ads.nativeAd

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Loads a native ad ahead of the screen that shows it. The
 * ad is kept for the whole app, so the instance that shows it need not be the one that loaded it.
 */
class AdmobNativePreload {

    /**
     * With an ad already held the callback hears onPreloaded. With an empty ad unit id, a purchase
     * or no internet nothing is requested and the callback hears a failure, as it does when the
     * load fails.
     */
    fun loadNativeAds(
        activity: Activity,
        adUnitId: String,
        isPurchased: Boolean,
        isInternetConnected: Boolean,
        nativeCallBack: NativeCallBack
    ) {
        // Checked before the purchase and internet tests, so a held ad is reported even when a new
        // request would be skipped.
        if (preloadedAd != null) {
            nativeCallBack.onPreloaded()
            return
        }
        if (adUnitId.isEmpty() || isPurchased || !isInternetConnected) {
            nativeCallBack.onAdFailedToLoad("Native ad not requested")
            return
        }
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { ad ->
                preloadedAd = ad
                nativeCallBack.onAdLoaded()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    nativeCallBack.onAdFailedToLoad(adError.message)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** Shows the preloaded ad once, in the NativeType's layout; with none held the container is hidden. */
    fun showNativeAds(activity: Activity, nativeContainer: FrameLayout, nativeType: NativeType) {
        val ad = preloadedAd
        if (ad == null) {
            nativeContainer.visibility = View.GONE
            return
        }
        // Cleared before showing, so each preloaded ad is shown at most once and the next load
        // requests a fresh one.
        preloadedAd = null
        showNativeAd(activity, nativeContainer, ad, nativeType)
    }

    companion object {
        /**
         * One slot for the whole process, shared across every ad unit id.
         */
        private var preloadedAd: NativeAd? = null
    }
}
