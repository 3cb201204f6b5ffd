package com.app.vpn.ads.nativeAd

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.app.vpn.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Loads one AdMob native ad into a caller's container, in the layout of the given NativeType.
 */
class AdmobNative {
    /**
     * The ad this instance shows now. It is destroyed when the next one arrives.
     */
    private var nativeAd: NativeAd? = null

    /**
     * With an empty ad unit id, a purchase or no internet the container is hidden and nothing is
     * requested. Otherwise the shimmer runs until the answer comes: a loaded ad replaces the
     * container's children, a failure hides the container again. The callback, if given, hears
     * either outcome.
     */
    fun loadNativeAds(
        activity: Activity,
        nativeContainer: FrameLayout,
        shimmerLayout: ShimmerFrameLayout?,
        adUnitId: String,
        isPurchased: Boolean,
        isInternetConnected: Boolean,
        nativeType: NativeType,
        nativeCallBack: NativeCallBack? = null
    ) {
        if (adUnitId.isEmpty() || isPurchased || !isInternetConnected) {
            nativeContainer.visibility = View.GONE
            nativeCallBack?.onAdFailedToLoad("Native ad not requested")
            return
        }
        nativeContainer.visibility = View.VISIBLE
        shimmerLayout?.visibility = View.VISIBLE
        shimmerLayout?.startShimmer()

        // Each call sends its own request, even while an earlier one is still loading.
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { ad ->
                shimmerLayout?.stopShimmer()
                shimmerLayout?.visibility = View.GONE
                // Releases the ad being replaced before the reference moves to the new one.
                nativeAd?.destroy()
                nativeAd = ad
                showNativeAd(activity, nativeContainer, ad, nativeType)
                nativeCallBack?.onAdLoaded()
            }
            .withAdListener(object : AdListener() {
                // Only failures are handled here. Successful loads arrive through forNativeAd.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    shimmerLayout?.stopShimmer()
                    nativeContainer.visibility = View.GONE
                    nativeCallBack?.onAdFailedToLoad(adError.message)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}

/** Fills the NativeType's layout with the ad's texts and puts it alone in the container. */
internal fun showNativeAd(activity: Activity, container: FrameLayout, ad: NativeAd, nativeType: NativeType) {
    // The view is not attached here; it is added after removeAllViews below. The layout root must
    // be a NativeAdView, or the cast throws.
    val adView = activity.layoutInflater.inflate(nativeType.layout, container, false) as NativeAdView
    // A view missing from the layout stays null and its text is skipped.
    adView.headlineView = adView.findViewById<TextView>(R.id.ad_headline)?.apply { text = ad.headline }
    adView.bodyView = adView.findViewById<TextView>(R.id.ad_body)?.apply { text = ad.body }
    adView.callToActionView = adView.findViewById<TextView>(R.id.ad_call_to_action)?.apply { text = ad.callToAction }
    // Called after the asset views are assigned, so the SDK registers those views for this ad.
    adView.setNativeAd(ad)
    container.removeAllViews()
    container.addView(adView)
    // Made visible again in case an earlier failure hid the container.
    container.visibility = View.VISIBLE
}
