/*
 * Wraps AppLovin MAX interstitial, rewarded, banner, MREC and native ads for one screen and
 * reports paid impressions to Firebase Analytics. Each loader builds its MAX object into a field,
 * registers this class as revenue listener so onAdRevenuePaid sees its earnings, attaches an event
 * listener, and then calls AdHelper.run(). The interstitial and MREC paths first read the purchase
 * flag from the lazily built DIComponent and skip or hide ads for purchasers, while the banner and
 * native paths do not check it. Interstitial load failures share the retryAttempt counter, which
 * grows with each failure and resets on success.
 */
package com.app.vpn.ads.AppLovinAds

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.app.vpn.MyApplication
import com.app.vpn.ads.AppLovinAds.interfaces.AppLovinInterstitialAdCallback
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.utils.sendButtonClickEvent
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.concurrent.TimeUnit

import helper.AdHelper

import kotlin.math.min
import kotlin.math.pow

/**
 * Holds at most one object of each ad kind at a time, so every new load overwrites the matching
 * field and the getters return only the latest instance.
 */
class ApplovinAds(private val context: Context, private val activity: Activity) : MaxAdRevenueListener {
    /**
     * Built on first access, so DIComponent is created only when a method that reads preferences
     * first runs.
     */
    private val diComponent by lazy {
        DIComponent()
    }
    private var interstitialAd: MaxInterstitialAd? = null
    private var rewardedAd: MaxRewardedAd? = null
    private var adView: MaxAdView? = null
    private var nativeAdLoader: MaxNativeAdLoader? = null



    fun getInterstitialAd(): MaxInterstitialAd? = interstitialAd

    fun getAdView(): MaxAdView? = adView


    /**
     * Lets outside code swap the current interstitial; passing null makes showInterstitial do
     * nothing until the next load.
     */
    fun setInterstitialAd(interstitialAd: MaxInterstitialAd?) {
        this.interstitialAd = interstitialAd
    }

    fun setAdView(adView: MaxAdView?) {
        this.adView = adView
    }

    fun interstitialLoad(callback: AppLovinInterstitialAdCallback) {
        // Loads only for non-purchasers with a non-empty stored interstitial id; otherwise the
        // callback gets NO_FILL at once, so callers always hear back either way.
        if (!diComponent.sharedPreferenceUtils.isAppPurchased() && diComponent.sharedPreferenceUtils.appLovinInterstitialAdId != "") {
            interstitialAd =
                MaxInterstitialAd(diComponent.sharedPreferenceUtils.appLovinInterstitialAdId, activity)
            // Registering this class routes the interstitial's paid revenue to onAdRevenuePaid.
            interstitialAd!!.setRevenueListener(this)

            interstitialAd!!.setListener(object : MaxAdListener {
                override fun onAdLoaded(maxAd: MaxAd) {
                    // Resetting here makes the next failure start the backoff again at 2 seconds.
                    retryAttempt = 0
                    callback.onAdLoaded()
                }

                override fun onAdDisplayed(maxAd: MaxAd) {
                    sendButtonClickEvent("AppLovinInterstitialAdDisplayed")
                    // The shared flag stays true from display until onAdHidden clears it.
                    MyApplication.isAppLovinAd = true
                }

                override fun onAdHidden(maxAd: MaxAd) {
                    sendButtonClickEvent("AppLovinInterstitialAdDismiss")
                    MyApplication.isAppLovinAd = false
                    interstitialAd!!
                    AdHelper.run()
                }

                override fun onAdClicked(maxAd: MaxAd) {
                }

                override fun onAdLoadFailed(s: String, maxError: MaxError) {
                    // The delay is 2 to the power of min(6, retryAttempt) seconds: attempt 1 waits
                    // 2 s, attempt 3 waits 8 s, and attempt 6 or later is capped at 64 s.
                    retryAttempt++
                    val retryDelay =
                        TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryAttempt.toDouble())).toLong())
                    // The no-argument Handler binds to the looper of the thread running this
                    // callback and runs the block once the delay has passed.
                    Handler().postDelayed({
                        interstitialAd!!
                        AdHelper.run()
                    }, retryDelay)
                    sendButtonClickEvent("AppLovinInterstitialAdFailed")
                    // The callback fires on every failure, right after the retry is scheduled and
                    // before it runs.
                    callback.onAdFailedToLoad(maxError)
                }

                override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
                    interstitialAd!!
                    AdHelper.run()
                }
            })

            interstitialAd!!
            AdHelper.run()
        } else callback.onAdFailedToLoad(MaxAdapterError.NO_FILL)
    }

    /**
     * Does nothing unless the user has not purchased, an interstitial exists and it reports
     * isReady, so calling it early or with no ad loaded fails silently.
     */
    fun showInterstitial() {
        if (!diComponent.sharedPreferenceUtils.isAppPurchased()) {
            if (interstitialAd != null) {
                if (interstitialAd!!.isReady) {
                    interstitialAd!!
                    AdHelper.run()
                }
            }
        }
    }

    fun showRewarded() {
        // A null rewardedAd makes the safe call yield null, which is not true, so nothing happens.
        if (rewardedAd?.isReady == true) {
            AdHelper.run()
        }
    }

    /**
     * A single counter for the interstitial listener; it persists across loads on this instance
     * until a successful load resets it.
     */
    private var retryAttempt = 0

    // Function to load banner ads
    fun bannerAdApplovin(adViewContainer: FrameLayout, applovinBanner: String?) {
        // Each call replaces adView, so a previously added banner stays in its container but is no
        // longer reachable through getAdView.
        adView = MaxAdView(applovinBanner, context)
        val isTablet = AppLovinSdkUtils.isTablet(context)
        // Tablets get a 90 dp strip and phones 50 dp, converted to pixels for the current screen
        // density before building the layout params.
        val heightDp = if (isTablet) 90 else 50
        val heightPx = AppLovinSdkUtils.dpToPx(context, heightDp)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx)
        layoutParams.gravity = Gravity.CENTER
        adView!!.setLayoutParams(layoutParams)
        adViewContainer.addView(adView)
        // Banner revenue is reported through onAdRevenuePaid like the other formats.
        adView!!.setRevenueListener(this)

        // Add a listener to the banner ad view
        adView!!.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                // Banner ad is ready to be shown
            }

            override fun onAdDisplayed(maxAd: MaxAd) {
            }

            override fun onAdHidden(maxAd: MaxAd) {
            }

            override fun onAdClicked(maxAd: MaxAd) {
            }

            override fun onAdLoadFailed(s: String, maxError: MaxError) {
            }

            override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
            }

            override fun onAdExpanded(maxAd: MaxAd) {
            }

            override fun onAdCollapsed(maxAd: MaxAd) {
            }
        })
        adView!!
        AdHelper.run()
    }

      fun mRecAdApplovin(adContainer: FrameLayout, flp: Int) {
        if (!diComponent.sharedPreferenceUtils.isAppPurchased()) {
            // Create an MREC ad
            adView = MaxAdView("context.getResources().getString(R.string.applovin_mRec_ad)", MaxAdFormat.MREC, context)

            // Width is fixed at 300 dp while the height comes from flp in dp, so flp = 250 gives
            // the usual 300 x 250 MREC box.
            val widthPx = AppLovinSdkUtils.dpToPx(context, 300)
            val heightPx = AppLovinSdkUtils.dpToPx(context, flp)
            val layoutParams = FrameLayout.LayoutParams(widthPx, heightPx)
            layoutParams.gravity = Gravity.CENTER

            // Set background or background color for MREC ad view if desired
            adView!!.setBackgroundColor(Color.WHITE)
            adView!!.layoutParams = layoutParams

            // Add MREC ad view to the FrameLayout
            adContainer.addView(adView)
            adView!!.setRevenueListener(this)


            // Add a listener to the MREC ad view
            adView!!.setListener(object : MaxAdViewAdListener {
                override fun onAdLoaded(maxAd: MaxAd) {
                }

                override fun onAdDisplayed(maxAd: MaxAd) {}
                override fun onAdHidden(maxAd: MaxAd) {}
                override fun onAdClicked(maxAd: MaxAd) {}
                override fun onAdLoadFailed(s: String, maxError: MaxError) {
                    // Shows the MAX error text to the user on every failed MREC load.
                    Toast.makeText(context, "error $maxError", Toast.LENGTH_SHORT).show()
                }

                override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {}
                override fun onAdExpanded(maxAd: MaxAd) {}
                override fun onAdCollapsed(maxAd: MaxAd) {}
            })

            adView!!
            AdHelper.run()
        }
        else {
            // Purchasers get the container set to GONE, so it takes no layout space and no MREC is
            // created.
            adContainer.visibility = View.GONE

        }
    }

    private var nativeAdView: MaxNativeAdView? = null
    /**
     * Keeps the last loaded native ad so the next successful load can destroy it before replacing
     * it.
     */
    private var nativeAd:MaxAd?=null
    fun nativeAdApplovin(nativeAdContainer: FrameLayout, nativeAdLoading: TextView) {

        // Create a new MaxNativeAdLoader instance
        // Initialize Native Ad Loader
        nativeAdLoader = MaxNativeAdLoader(
            "context.getResources().getString(R.string.applovin_native_small)", context
        )
        // Native ad revenue also flows to onAdRevenuePaid.
        nativeAdLoader!!.setRevenueListener(this)

        // Set the ad listener to handle ad loading events
        nativeAdLoader!!.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                super.onNativeAdLoaded(nativeAdView, ad)
                // Hides the loading text once an ad arrives; onNativeAdLoadFailed makes it visible
                // again.
                nativeAdLoading.setVisibility(View.GONE)
                // Destroy existing native ad if available
                if (nativeAd != null) {
                    // Destroying through the same loader releases the old ad before the field
                    // points at the new one.
                    nativeAdLoader!!.destroy(nativeAd)
                }

                // Set the loaded native ad
                nativeAd = ad
                // Clearing first keeps exactly one native view in the container across repeated
                // loads.
                nativeAdContainer.removeAllViews()
                nativeAdContainer.addView(nativeAdView)
            }

            override fun onNativeAdLoadFailed(adUnitIdentifier: String, error: MaxError) {
                super.onNativeAdLoadFailed(adUnitIdentifier, error)
                // Handle ad loading failure
                nativeAdLoading.setVisibility(View.VISIBLE)
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                super.onNativeAdClicked(ad)
            }

            override fun onNativeAdExpired(ad: MaxAd) {
                super.onNativeAdExpired(ad)
            }
        })

        nativeAdLoader!!
        AdHelper.run()
    }
    override fun onAdRevenuePaid(impressionData: MaxAd) {
        // MAX reports revenue in USD, which is why the currency below is fixed to USD.
        val revenue = impressionData.getRevenue() // In USD
        val impressionParameters = Bundle()
        // The bundle uses Firebase's standard ad-impression parameter keys, filling platform,
        // source network, format label and ad unit id from the MaxAd.
        impressionParameters.putString(FirebaseAnalytics.Param.AD_PLATFORM, "appLovin")
        impressionParameters.putString(FirebaseAnalytics.Param.AD_SOURCE, impressionData.getNetworkName())
        impressionParameters.putString(FirebaseAnalytics.Param.AD_FORMAT, impressionData.getFormat().getLabel())
        impressionParameters.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, impressionData.getAdUnitId())
        impressionParameters.putDouble(FirebaseAnalytics.Param.VALUE, revenue)
        impressionParameters.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        // Every paid impression from any registered ad object is logged under the same
        // ad_impression event.
        MyApplication.mFirebaseAnalytics.logEvent("ad_impression", impressionParameters)
    }
}
