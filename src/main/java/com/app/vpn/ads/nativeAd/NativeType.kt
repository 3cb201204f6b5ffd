package com.app.vpn.ads.nativeAd

import com.app.vpn.R

/**
 * The native-ad designs, each with its layout (rooted at a NativeAdView, holding ad_headline,
 * ad_body and ad_call_to_action).
 */
enum class NativeType(val layout: Int) {
    /**
     * Each layout's root must be a NativeAdView, or the cast in showNativeAd throws.
     */
    NEW_LARGE(R.layout.native_large_new_design),
    NEW_SMALL(R.layout.native_small_new_design),
    LARGE(R.layout.native_large)
}
