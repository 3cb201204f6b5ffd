/*
 * Function object that returns a new AdmobBanner on each invocation.
 */
package com.app.vpn.view

import com.app.vpn.ads.bannerAd.AdmobBanner

object SplashActivityAdmobBannerFactory : () -> AdmobBanner {
    override fun invoke(): AdmobBanner = AdmobBanner()
}
