/*
 * Function object that returns a new AdmobInterstitial on each invocation.
 */
package com.app.vpn.view

import com.app.vpn.ads.intersitialAd.AdmobInterstitial

object SplashActivityAdmobInterstitialFactory : () -> AdmobInterstitial {
    override fun invoke(): AdmobInterstitial = AdmobInterstitial()
}
