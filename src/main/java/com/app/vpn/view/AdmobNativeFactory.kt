/*
 * Supplies a new AdmobNative on every invocation, usable as a no-argument function.
 */
package com.app.vpn.view

import com.app.vpn.ads.nativeAd.AdmobNative

internal object AdmobNativeFactory : () -> AdmobNative {
    override fun invoke(): AdmobNative {
        return AdmobNative()
    }
}
