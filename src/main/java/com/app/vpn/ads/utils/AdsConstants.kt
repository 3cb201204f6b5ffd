package com.app.vpn.ads.utils

import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * The loaded interstitial, shared by every screen; cleared once it has been shown.
 */
object AdsConstants {
    /**
     * Set by AdmobInterstitial on load, and set back to null on dismissal or show failure.
     */
    var mInterstitialAd: InterstitialAd? = null
}
