package com.app.vpn.ads.bannerAd

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds

/**
 * Loads one AdMob banner into a caller's container and forwards the screen's pause, resume and
 * destroy to it.
 */
class AdmobBanner {
    /**
     * The banner last requested. It is destroyed when a newer load replaces it, or in
     * bannerOnDestroy.
     */
    private var adView: AdView? = null

    /**
     * With an empty ad unit id, a purchase or no internet the container is hidden and nothing is
     * requested; the error callback still hears of it, so a caller waiting on the banner moves on.
     * Otherwise the shimmer runs until the answer comes: a loaded banner replaces the container's
     * children, a failure hides the container again.
     */
    fun loadBannerAds(
        context: Context,
        flAdPlaceHolder: FrameLayout,
        shimmerLayout: ShimmerFrameLayout?,
        adUnitId: String,
        isPurchased: Boolean,
        isInternetConnected: Boolean,
        bannerType: BannerType,
        onLoadCallBack: (() -> Unit)? = null,
        onLoadErrorCallBack: ((LoadAdError) -> Unit)? = null
    ) {
        if (adUnitId.isEmpty() || isPurchased || !isInternetConnected) {
            flAdPlaceHolder.visibility = View.GONE
            // A made-up NO_FILL error, so a skipped request reaches the caller the same way an
            // unfilled one does.
            onLoadErrorCallBack?.invoke(
                LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "Banner not requested", MobileAds.ERROR_DOMAIN)
            )
            return
        }
        flAdPlaceHolder.visibility = View.VISIBLE
        shimmerLayout?.visibility = View.VISIBLE
        shimmerLayout?.startShimmer()

        val metrics = context.resources.displayMetrics
        // Adaptive sizes take the width in dp, not pixels. For example, 1080 px at density 2.625
        // gives 411 dp.
        val adWidth = (metrics.widthPixels / metrics.density).toInt()
        val banner = AdView(context)
        banner.adUnitId = adUnitId
        banner.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth))
        banner.adListener = object : AdListener() {
            override fun onAdLoaded() {
                shimmerLayout?.stopShimmer()
                shimmerLayout?.visibility = View.GONE
                // Drops any earlier banner or placeholder, so the container holds only this
                // banner.
                flAdPlaceHolder.removeAllViews()
                flAdPlaceHolder.addView(banner)
                onLoadCallBack?.invoke()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                shimmerLayout?.stopShimmer()
                flAdPlaceHolder.visibility = View.GONE
                onLoadErrorCallBack?.invoke(adError)
            }
        }
        // Releases the previous banner before its reference is lost, so pause, resume and destroy
        // reach only the newest one.
        adView?.destroy()
        adView = banner

        val request = AdRequest.Builder()
        // A collapsible banner is asked for through the AdMob network extras, naming the edge it
        // is anchored to.
        when (bannerType) {
            BannerType.COLLAPSIBLE_TOP -> request.addNetworkExtrasBundle(
                AdMobAdapter::class.java, Bundle().apply { putString("collapsible", "top") })

            BannerType.COLLAPSIBLE_BOTTOM -> request.addNetworkExtrasBundle(
                AdMobAdapter::class.java, Bundle().apply { putString("collapsible", "bottom") })

            BannerType.ADAPTIVE_BANNER -> {}
        }
        banner.loadAd(request.build())
    }

    /**
     * Forwarded from the host screen's lifecycle. This does nothing while no banner has been
     * requested.
     */
    fun bannerOnPause() {
        adView?.pause()
    }

    fun bannerOnResume() {
        adView?.resume()
    }

    /**
     * After this, pause and resume do nothing until loadBannerAds runs again.
     */
    fun bannerOnDestroy() {
        adView?.destroy()
        adView = null
    }
}
