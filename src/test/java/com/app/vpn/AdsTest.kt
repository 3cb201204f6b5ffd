/*
 * Drives the app's banner, native, preloaded native, interstitial and AppLovin loaders under
 * Robolectric and checks what each shows or reports when no ad can be had. Banner and native loads
 * are tried over every case of unit id, purchase flag and network: the test checks container and
 * shimmer visibility at once, and again after the ad server answers. The home screen is checked
 * through the return path from the connection report, first without and then with a home ad unit
 * id. Settings go through the DI component's shared-preference utilities, and Koin is stopped
 * after each test.
 */
package com.app.vpn

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.app.vpn.ads.AppLovinAds.ApplovinAds
import com.app.vpn.ads.AppLovinAds.interfaces.AppLovinInterstitialAdCallback
import com.app.vpn.ads.bannerAd.AdmobBanner
import com.app.vpn.ads.bannerAd.BannerType
import com.app.vpn.ads.intersitialAd.AdmobInterstitial
import com.app.vpn.ads.intersitialAd.InterstitialOnShowCallBack
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.ads.nativeAd.AdmobNative
import com.app.vpn.ads.nativeAd.AdmobNativePreload
import com.app.vpn.ads.nativeAd.NativeCallBack
import com.app.vpn.ads.nativeAd.NativeType
import com.app.vpn.view.ConnectionReportActivity
import com.app.vpn.view.MainActivity
import com.applovin.mediation.MaxError
import com.applovin.mediation.adapter.MaxAdapterError
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ads classes on the Google Mobile Ads stand-in (every load: no fill) and the AppLovin SDK. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Tests write ad unit ids, the display type and the purchase flag here before starting the
     * code that reads them.
     */
    private val prefs = DIComponent().sharedPreferenceUtils

    @After
    fun tearDown() {
        // Koin's context is global, so it is stopped after each test to let the next test's
        // application start it again.
        stopKoin()
    }

    /** Home, then the report MainActivity opens after a disconnect, then back from the report to home. */
    private fun homeAfterTheDisconnectReport(): MainActivity {
        val home = start(MainActivity::class.java)
        // The report is opened with the vpnConnectLoadAd extra set to true, the path the test
        // title calls the disconnect report.
        val report = start(ConnectionReportActivity::class.java,
            Intent(app, ConnectionReportActivity::class.java).putExtra("vpnConnectLoadAd", true))
        // Back finishes the report, which sets the result code and intent that are read just
        // below.
        report.onBackPressedDispatcher.onBackPressed()
        // Robolectric does not carry results between activities, so the report's result is handed
        // to home by hand under MainActivity's request code, and home's ad logic runs from that
        // result.
        shadowOf(home).callOnActivityResult(MainActivity.REQUEST_CODE_CONNECTION_REPORT,
            shadowOf(report).resultCode, shadowOf(report).resultIntent)
        return home
    }

    @Test
    fun homeAdLoadsWhenTheDisconnectReportReturnsAndHidesOnNoFill() {
        startFirebase()
        // With no home ad unit ids (the defaults) the feature image stands in for the ad
        var home = homeAfterTheDisconnectReport()
        assertTrue(home.binding.rlFeatureImage.isShown)
        assertFalse(home.binding.rlAd.isShown)

        // With the display type, the adaptive banner id and the network set, the same return path
        // now shows the ad area with its shimmer running.
        prefs.homeAdDisplayType = "3"
        prefs.admobHomeAdaptiveBannerId = "unit-home-banner"
        setOnline(true)
        home = homeAfterTheDisconnectReport()
        assertTrue(home.binding.flAdArea.isShown && home.binding.shimmerAdLayout.shimmerAdBanner.isShown)
        // Once the request answers with no fill, the whole ad area is hidden, not only the
        // shimmer.
        idleFor()
        assertEquals(View.GONE, home.binding.flAdArea.visibility)
    }

    @Test
    fun bannerAndNativeRequestOnlyWithAnIdNoPurchaseAndANetworkAndHideOnNoFill() {
        val activity = start(Activity::class.java)
        // Four cases, each missing one condition in turn (id, no purchase, network), and a last
        // one that has all three and so is the only one that makes a request.
        for ((id, purchased, online) in listOf(Triple("", false, true), Triple("unit", true, true), Triple("unit", false, false), Triple("unit", false, true))) {
            val requested = id.isNotEmpty() && !purchased && online
            val banner = FrameLayout(activity)
            val bannerShimmer = ShimmerFrameLayout(activity).apply { visibility = View.GONE }
            var bannerError: Int? = null
            // The error code stays null until the loader reports a failure, so null right after
            // the call means no failure has been reported yet.
            AdmobBanner().loadBannerAds(activity, banner, bannerShimmer, id, purchased, online, BannerType.COLLAPSIBLE_BOTTOM,
                onLoadErrorCallBack = { bannerError = it.code })
            val native = FrameLayout(activity)
            val nativeShimmer = ShimmerFrameLayout(activity).apply { visibility = View.GONE }
            var nativeError: String? = null
            AdmobNative().loadNativeAds(activity, native, nativeShimmer, id, purchased, online, NativeType.NEW_SMALL, object : NativeCallBack {
                override fun onAdLoaded() {}
                override fun onAdFailedToLoad(adError: String) { nativeError = adError }
                override fun onPreloaded() {}
                override fun onAdImpression() {}
            })
            // Nothing requested: hidden at once. Requested: the shimmer runs until the ad server answers
            val state = listOf(banner.visibility, bannerShimmer.visibility, native.visibility, nativeShimmer.visibility)
            // The message names the case, so a failing assertion shows which combination broke.
            assertEquals("$id $purchased $online", if (requested) List(4) { View.VISIBLE } else listOf(View.GONE, View.GONE, View.GONE, View.GONE), state)
            assertEquals(requested, bannerShimmer.isShimmerStarted && nativeShimmer.isShimmerStarted)
            // A skipped load reports its failure at once, while a requested one reports nothing
            // until the server answers.
            assertEquals(requested, bannerError == null && nativeError == null)

            idleFor()
            assertEquals(View.GONE, banner.visibility)
            assertEquals(View.GONE, native.visibility)
            assertFalse(bannerShimmer.isShimmerStarted || nativeShimmer.isShimmerStarted)
            // Every case ends with the no-fill code: skipped loads report it themselves, and
            // requested ones get it from the ad server.
            assertEquals(AdRequest.ERROR_CODE_NO_FILL, bannerError)
            assertTrue(nativeError!!.isNotEmpty())
        }
    }

    @Test
    fun preloadInterstitialAndAppLovinAnswerAFailureWhenNoAdCanBeHad() {
        val activity = start(Activity::class.java)
        val failures = mutableListOf<String>()
        val callback = object : NativeCallBack {
            override fun onAdLoaded() {}
            override fun onAdFailedToLoad(adError: String) { failures += adError }
            override fun onPreloaded() {}
            override fun onAdImpression() {}
        }
        // An empty id fails at once, without waiting for the looper.
        AdmobNativePreload().loadNativeAds(activity, "", false, true, callback)
        assertEquals(1, failures.size)
        // A real request fails only after the server answers, which is why the count stays at one
        // until idleFor.
        AdmobNativePreload().loadNativeAds(activity, "unit", false, true, callback)
        assertEquals(1, failures.size)
        idleFor()
        assertEquals(2, failures.size)
        val container = FrameLayout(activity)
        // Showing with nothing preloaded hides the container rather than leaving it empty.
        AdmobNativePreload().showNativeAds(activity, container, NativeType.NEW_LARGE)
        assertEquals(View.GONE, container.visibility)

        var showFailed = false
        // No interstitial has been loaded, so the show call reports a failure to show, and it does
        // so before the call returns.
        assertFalse(AdmobInterstitial().isInterstitialLoaded())
        AdmobInterstitial().showInterstitialAd(activity, object : InterstitialOnShowCallBack {
            override fun onAdShowedFullScreenContent() {}
            override fun onAdDismissedFullScreenContent() {}
            override fun onAdFailedToShowFullScreenContent() { showFailed = true }
            override fun onAdImpression() {}
        })
        assertTrue(showFailed)

        // AppLovin: no interstitial id, or a purchase, answers NO_FILL without making an ad
        val errors = mutableListOf<MaxError>()
        val appLovinCallback = object : AppLovinInterstitialAdCallback {
            override fun onAdLoaded() {}
            override fun onAdFailedToLoad(maxError: MaxError) { errors += maxError }
        }
        val appLovin = ApplovinAds(activity, activity)
        // The first load has no interstitial id, and the second has an id but the purchase flag
        // set.
        appLovin.interstitialLoad(appLovinCallback)
        prefs.appLovinInterstitialAdId = "unit"
        prefs.isAppPurchased = true
        appLovin.interstitialLoad(appLovinCallback)
        // Both failures arrive while the call runs, since no looper is idled between the loads and
        // this check.
        assertEquals(listOf(MaxAdapterError.NO_FILL, MaxAdapterError.NO_FILL), errors)
        assertEquals(null, appLovin.getInterstitialAd())
    }
}
