/*
 * Supplies a new AdmobBanner on every invocation, usable as a no-argument function.
 */
package com.app.vpn.view

import com.app.vpn.ads.bannerAd.AdmobBanner

internal object AdmobBannerFactory : () -> AdmobBanner {
    override fun invoke(): AdmobBanner {
        return AdmobBanner()
    }
}
