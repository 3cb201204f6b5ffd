package com.app.vpn.ads.nativeAd

/**
 * Answers a native-ad load: loaded now, already preloaded, shown (impression), or failed with the
 * reason.
 */
interface NativeCallBack {
    fun onAdLoaded()

    fun onAdFailedToLoad(adError: String)

    /**
     * Heard instead of onAdLoaded when AdmobNativePreload already holds an ad.
     */
    fun onPreloaded()

    fun onAdImpression()
}
