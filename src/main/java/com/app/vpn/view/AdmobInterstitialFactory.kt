/*
 * Supplies a new AdmobInterstitial on every invocation, usable wherever a no-argument function is
 * expected.
 */
package com.app.vpn.view

import com.app.vpn.ads.intersitialAd.AdmobInterstitial

internal object AdmobInterstitialFactory : () -> AdmobInterstitial {
    override fun invoke(): AdmobInterstitial {
        return AdmobInterstitial()
    }
}
