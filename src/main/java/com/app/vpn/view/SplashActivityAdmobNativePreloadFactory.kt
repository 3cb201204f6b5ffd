/*
 * Function object that returns a new AdmobNativePreload on each invocation.
 */
package com.app.vpn.view

import com.app.vpn.ads.nativeAd.AdmobNativePreload

object SplashActivityAdmobNativePreloadFactory : () -> AdmobNativePreload {
    override fun invoke(): AdmobNativePreload = AdmobNativePreload()
}
