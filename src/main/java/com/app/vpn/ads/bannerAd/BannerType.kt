package com.app.vpn.ads.bannerAd

/**
 * How a banner sits: an adaptive banner, or a collapsible one anchored at the top or bottom of the
 * screen.
 */
enum class BannerType {
    /**
     * ADAPTIVE_BANNER adds no network extras. The collapsible ones name their edge.
     */
    ADAPTIVE_BANNER,
    COLLAPSIBLE_TOP,
    COLLAPSIBLE_BOTTOM
}
