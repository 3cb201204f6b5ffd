/*
 * Tests InAppActivity, the purchase screen, and checks that a purchase hides ads and premium
 * offers across the app's screens, all under Robolectric with the main looper moved on by idleFor.
 * The file also holds helpers that other tests in the package call: setEveryAdUnitId fills every
 * ad unit setter by reflection, startFirebase runs the Firebase provider, and start builds an
 * activity through create, start and resume. Prices are written into prefs before the screen is
 * built. The last test runs the splash first against a local VpnApiServer, then sets the ad
 * settings and opens each screen to check that its ad area is hidden.
 */
package com.app.vpn

import android.app.Activity
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.onboarding.OnBoardingActivity
import com.app.vpn.view.ConnectionReportActivity
import com.app.vpn.view.DataPrivacyActivity
import com.app.vpn.view.ExitActivity
import com.app.vpn.view.InAppActivity
import com.app.vpn.view.MainActivity
import com.app.vpn.view.ServerListActivity
import com.app.vpn.view.SettingActivity
import com.app.vpn.view.SplashActivity
import com.app.vpn.view.SplitTunnelingActivity
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.VpnApiServer
import java.time.Duration

/** Runs the main looper's clock on; safeClick also ignores taps in the first second of uptime. */
internal fun idleFor(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** Every stored ad unit id set, so only the purchase (or its absence) decides what is shown. */
internal fun setEveryAdUnitId() {
    val prefs = DIComponent().sharedPreferenceUtils
    // Picks every public setter named set...Id that takes one String and calls it with unit- plus
    // the setter's name, so each id is non-empty and distinct from the others; setters with other
    // names or parameter types are left alone.
    prefs.javaClass.methods.filter { it.name.startsWith("set") && it.name.endsWith("Id") && it.parameterTypes.contentEquals(arrayOf(String::class.java)) }
        .forEach { it.invoke(prefs, "unit-" + it.name) }
}

/** Starts FirebaseInitProvider as Android does at process start (Robolectric runs no manifest provider). */
internal fun startFirebase() {
    Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create()
}

/**
 * setup() runs create, start and resume; with a null intent Robolectric builds a default one.
 */
internal fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(cls, intent).setup().get()

/** InAppActivity: the purchase screen, and what a purchase turns off. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = DIComponent().sharedPreferenceUtils

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun purchaseScreenShowsPricesSelectsAPlanAndWithNoStoreGrantsNothing() {
        // Prices are plain strings stored in prefs and must be written before the screen is built.
        prefs.weeklyReal = "$0.99"
        prefs.monthlyReal = "$4.99"
        prefs.yearlyReal = "$29.99"
        val screen = start(InAppActivity::class.java)
        idleFor()
        with(screen.binding) {
            assertEquals(listOf("$0.99", "$4.99", "$29.99"), listOf(tvWeeklyPrice, tvMonthlyPrice, tvYearlyPrice).map { it.text.toString() })

            rlMonthly.performClick()
            // Selecting Monthly moves the selected background onto it alone and turns its price
            // white, while the others keep the unselected background and the black price.
            assertEquals(listOf(R.drawable.inapp_unselected_bg, R.drawable.inapp_seletecd_bg, R.drawable.inapp_unselected_bg),
                listOf(rlWeekly, rlMonthly, rlYearly).map { shadowOf(it.background).createdFromResId })
            assertEquals(screen.getColor(R.color.colorWhite), tvMonthlyPrice.currentTextColor)
            assertEquals(screen.getColor(R.color.inapp_purchase_price_black), tvWeeklyPrice.currentTextColor)

            // The real BillingClient finds no Play Store here: the flow ends at the connection
            cvPurchaseButton.performClick()
            idleFor()
            // billingClient never becomes ready, so nothing is granted and no activity is started.
            assertFalse(screen.billingClass.billingClient!!.isReady)
            assertFalse(prefs.isAppPurchased)
            assertNull(shadowOf(screen).nextStartedActivity)

            tvRestorePurchase.performClick()
            idleFor()
            assertEquals("You have no subscription", toast())
            assertFalse(prefs.isAppPurchased)

            tvTermAppServices.performClick()
            // While no activity can handle the link, the screen shows a toast instead of starting
            // one.
            assertEquals("No browser available to open the link", toast())
            val privacy = Intent(Intent.ACTION_VIEW, Uri.parse(screen.getString(R.string.privacy_policy_link)))
            // Registers an activity that handles https VIEW intents in the default category, so
            // the privacy link can resolve.
            val browser = ComponentName("a.browser", "a.browser.Browser")
            shadowOf(app.packageManager).addActivityIfNotPresent(browser)
            shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("https")
            })
            tvPrivacyPolicy.performClick()
            // The started intent carries the privacy policy URL from resources.
            assertEquals(privacy.data, shadowOf(screen).nextStartedActivity.data)

            // The back arrow finishes without opening another screen.
            back.performClick()
            assertTrue(screen.isFinishing)
            assertNull(shadowOf(screen).nextStartedActivity)
        }
    }

    @Test
    fun backGoesHomeWhenPurchasedOrFromOnboardingAndWaitsForTheAdAfterAFailedConnect() {
        // Onboarding's Skip opens the screen flagged as from onboarding; back then goes home
        val onboarding = start(OnBoardingActivity::class.java)
        onboarding.binding.tvSkip.performClick()
        val fromOnboarding = shadowOf(onboarding).nextStartedActivity
        assertEquals(InAppActivity::class.java.name, fromOnboarding.component!!.className)
        val screen = start(InAppActivity::class.java, fromOnboarding)
        // Back from the screen flagged by onboarding opens MainActivity.
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // A purchased user's back also opens MainActivity; the flag is reset afterwards so the
        // next case runs unpurchased.
        prefs.isAppPurchased = true
        val purchased = start(InAppActivity::class.java)
        purchased.onBackPressedDispatcher.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(purchased).nextStartedActivity.component!!.className)
        prefs.isAppPurchased = false

        // After a failed connect interstitial, AdMob's load has answered (no fill), so back closes
        // without the 16 s wait
        prefs.adNetworkConnectInterstitial = true
        prefs.admobConnectInterstitialId = "connect-interstitial"
        val afterConnect = start(InAppActivity::class.java,
            Intent(app, InAppActivity::class.java).putExtra("isConnectInterstitialFailed", true))
        afterConnect.onBackPressedDispatcher.onBackPressed()
        // One second of looper time is enough for back to finish the screen.
        idleFor()
        assertTrue(afterConnect.isFinishing)
        assertNull(shadowOf(afterConnect).nextStartedActivity)
    }

    @Test
    fun purchasedUserSeesNoAdsBadgesNorOffers() {
        val server = VpnApiServer()
        server.start(0, 0)
        // The server runs for this test alone and is stopped in finally, even when an assertion
        // fails.
        try {
            prefs.isFirstRun = false
            prefs.isAppPurchased = true // the test's own call
            // Firebase is started before the splash is built.
            startFirebase()
            setOnline(true)
            val splash = start(SplashActivity::class.java)
            // The ads notice is hidden for a purchased user.
            assertFalse(splash.binding.tvContainAds.isShown)

            // The splash stored the remote config's values; now every ad unit id is set
            prefs.serverUrlKey = "http://127.0.0.1:${server.port}/"
            setEveryAdUnitId()
            // Home and exit ad settings are set too, so that only the purchase can keep these ads
            // hidden.
            prefs.homeAdDisplayType = "3"
            prefs.isExitLargeNativeBannerAd = true

            val main = start(MainActivity::class.java)
            // Five seconds of looper time let MainActivity's delayed work run before the checks.
            idleFor(5)
            assertFalse(main.binding.ivPremium.isShown || main.binding.rlAd.isShown)
            assertEquals(View.GONE, main.binding.drawer.cvInAppUpgrade.visibility)

            for (cls in listOf(SettingActivity::class.java, SplitTunnelingActivity::class.java, DataPrivacyActivity::class.java)) {
                val screen = start(cls)
                // The simple class name is the failure message, naming the screen whose ad area is
                // visible.
                assertEquals(cls.simpleName, View.GONE, screen.findViewById<View>(R.id.flAdArea).visibility)
            }
            val report = start(ConnectionReportActivity::class.java)
            assertFalse(report.findViewById<View>(R.id.clAdLayout).isShown || report.findViewById<View>(R.id.clBotttomSection).isShown)
            assertFalse(start(OnBoardingActivity::class.java).binding.flNativeAdContainer.isShown)

            // The exit countdown is skipped: Yes works at once
            val exit = start(ExitActivity::class.java)
            assertFalse(exit.isExitTimeRunning || exit.binding.flNativeAdContainer.isShown || exit.binding.adView.isShown)

            val list = start(ServerListActivity::class.java)
            val rows = list.findViewById<RecyclerView>(R.id.serverList)
            // Waits for more than one row, so the list has been filled from the server.
            waitUntil { rows.adapter!!.itemCount > 1 }
            idleFor() // the list lays out on the next frames
            // Only rows laid out as children are searched; Japan is premium in the server's list
            // (see ServerCacheTest), and its badge stays hidden for a purchased user.
            val japan = (0 until rows.childCount).map { rows.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.countryTv).text == "Japan" }
            assertFalse(japan.findViewById<ImageView>(R.id.ivPremium).isShown)
            assertEquals(View.GONE, list.findViewById<View>(R.id.flAdArea).visibility)
        } finally {
            server.stop()
        }
    }
}
