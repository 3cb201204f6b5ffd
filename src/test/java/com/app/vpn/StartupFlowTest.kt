/*
 * Follows the app from its launcher intent in Robolectric: SplashActivity's routing, the offline
 * sheet, the remote config values written to preferences, onboarding and the data privacy screen.
 * Each test arranges preferences, network state or the running-service list first, then launches
 * and reads the next started activity through the shadows. setUp starts FirebaseInitProvider and
 * goes online before any activity is built, and tearDown stops Koin so the next launch can start
 * it again. One test seeds the Room server table and clears it again, since the database outlives
 * a test.
 */
package com.app.vpn

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.api.instance.ServerDatabase
import com.app.vpn.fragments.InternetProblemBSFragment
import com.app.vpn.model.ServerDetailEntity
import com.app.vpn.onboarding.OnBoardingActivity
import com.app.vpn.view.ConnectionReportActivity
import com.app.vpn.view.DataPrivacyActivity
import com.app.vpn.view.InAppActivity
import com.app.vpn.view.MainActivity
import com.app.vpn.view.SplashActivity
import com.google.firebase.provider.FirebaseInitProvider
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.utils.ModuleSharePrefs
import java.time.Duration
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The startup flow from the launcher: splash routing, the offline sheet, remote config, onboarding. */
@RunWith(RobolectricTestRunner::class)
class StartupFlowTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Tests set isFirstRun, isAppPurchased and the ad values here before launching and read them
     * back afterwards.
     */
    private val prefs = DIComponent().sharedPreferenceUtils

    @Before
    fun setUp() {
        // Robolectric neither starts the manifest's providers nor gives its default network the
        // internet capability: start FirebaseInitProvider as Android would, and go online.
        Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create()
        setOnline(true)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The launcher activity is the manifest's MAIN/LAUNCHER entry; the cast fails if that is not
     * SplashActivity.
     */
    private fun launch(): SplashActivity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as SplashActivity

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup runs create, start, postCreate and resume, so the splash has done its routing by
        // the time it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun setVpnServiceRunning() {
        val info = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, OpenVPNService::class.java) }
        // Reports OpenVPNService as running, which sends a later run to ConnectionReportActivity
        // instead of MainActivity.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(info))
    }

    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun firstRunSplashShowsPrivacyTextAndContinueOpensOnboarding() {
        val splash = launch()
        assertTrue(splash.isMobileAdsInitializeCalled.get())
        val text = splash.binding.tvLinkDesc.text as Spanned
        for (phrase in listOf("privacy policy", "terms & conditions")) {
            // Each phrase must carry exactly one ClickableSpan over its own characters.
            val at = text.indexOf(phrase)
            assertEquals(1, text.getSpans(at, at + phrase.length, ClickableSpan::class.java).size)
        }
        // A first run shows the agree-and-continue block and not the loading block.
        assertTrue(splash.binding.clAgreeContinue.isShown && !splash.binding.clSplashLoading.isShown)
        splash.binding.cvNext.performClick()
        assertEquals(OnBoardingActivity::class.java.name, next(splash).component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterRunMovesOnToMainOrToTheConnectionReport() {
        prefs.isFirstRun = false
        val toMain = launch()
        assertEquals(MainActivity::class.java.name, next(toMain).component!!.className)

        setVpnServiceRunning()
        val toReport = next(launch())
        assertEquals(ConnectionReportActivity::class.java.name, toReport.component!!.className)
        // The report is told it was opened from startup through the isFromStarted extra.
        assertTrue(toReport.getBooleanExtra("isFromStarted", false))
    }

    @Test
    fun laterRunSplashAdThatIsNotFilledStillMovesOn() {
        prefs.isFirstRun = false
        val splash = launch()
        // Takes the MainActivity intent the launch already started, so the loop sees only the ones
        // the ad flow starts.
        next(splash)
        prefs.admobSplashInterstitialId = "splash-interstitial" // requested; the ads stand-in answers no fill
        prefs.admobSplashOpenAdId = "splash-open"
        // Runs both the interstitial and the open-ad branch; with no fill, each still moves on to
        // MainActivity.
        for (interstitial in listOf(true, false)) {
            prefs.isSplashInterstitialAd = interstitial
            splash.secondFlowInterOrOpen()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(MainActivity::class.java.name, next(splash).component!!.className)
        }
    }

    @Test
    fun offlineSheetRetriesWhenBackOnlineAndCrossClosesTheApp() {
        prefs.isFirstRun = false
        setOnline(false)
        val splash = launch()
        val sheet = splash.supportFragmentManager.findFragmentByTag("InternetProblemBSFragment") as InternetProblemBSFragment
        assertTrue(sheet.dialog!!.isShowing)

        sheet.requireView().findViewById<View>(R.id.cvTryAgain).performClick()
        // A retry while still offline only shows the toast and keeps the sheet.
        assertEquals("Internet is disconnected!", ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isAdded)

        setOnline(true)
        sheet.requireView().findViewById<View>(R.id.cvTryAgain).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Once online, a retry closes the sheet and routing goes on to MainActivity.
        assertFalse(sheet.isAdded)
        assertEquals(MainActivity::class.java.name, next(splash).component!!.className)

        setOnline(false)
        val again = launch()
        val sheet2 = again.supportFragmentManager.findFragmentByTag("InternetProblemBSFragment") as InternetProblemBSFragment
        sheet2.requireView().findViewById<View>(R.id.ivCross).performClick()
        // The cross finishes the splash, which closes the app.
        assertTrue(again.isFinishing)
    }

    @Test
    fun remoteConfigStoresTheServerUrlAndTheAdValuesOfTheDefaultsXml() {
        prefs.serverUrlKey = "http://old/"
        prefs.isHomeAdaptiveBannerAd = false
        prefs.isSplashInterstitialAd = true
        prefs.homeAdDisplayType = "1"
        prefs.admobHomeAdaptiveBannerId = "old-id"
        launch()
        // The server URL is overwritten with the configured value.
        assertEquals("http://127.0.0.1:8089/", prefs.serverUrlKey)
        assertTrue(prefs.isHomeAdaptiveBannerAd && !prefs.isSplashInterstitialAd)
        assertEquals("0", prefs.homeAdDisplayType)
        // Each stored ad value is replaced by the configured one, including an empty banner ID.
        assertEquals("", prefs.admobHomeAdaptiveBannerId)
    }

    @Test
    fun purchasedUserGetsTheServerUrlButKeepsStoredAdValues() {
        prefs.isAppPurchased = true
        prefs.serverUrlKey = "http://old/"
        prefs.isHomeAdaptiveBannerAd = false
        prefs.admobHomeAdaptiveBannerId = "kept-id"
        val splash = launch()
        assertEquals("http://127.0.0.1:8089/", prefs.serverUrlKey)
        // For a purchased user only the server URL changes; the stored ad values stay.
        assertFalse(prefs.isHomeAdaptiveBannerAd)
        assertEquals("kept-id", prefs.admobHomeAdaptiveBannerId)
        // A purchased user also does not see the ads notice.
        assertTrue(splash.binding.clAgreeContinue.isShown && !splash.binding.tvContainAds.isShown)
    }

    @Test
    fun sendToMainRoutesFirstRunThenRunningServiceThenInAppFlag() {
        setOnline(false) // the splash then waits at the offline sheet, so only sendToMain routes
        val splash = launch()
        // Calls sendToMain and returns whatever it just started.
        fun route(): Intent = splash.sendToMain().let { next(splash) }
        setVpnServiceRunning()
        prefs.isInAppShow = true
        // A first run goes to onboarding even with the service running and the in-app flag set.
        assertEquals(OnBoardingActivity::class.java.name, route().component!!.className)

        prefs.isFirstRun = false
        val report = route()
        // Once the first run is over, a running service comes next and leads to the connection
        // report.
        assertEquals(ConnectionReportActivity::class.java.name, report.component!!.className)
        assertTrue(report.getBooleanExtra("isFromStarted", false))

        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(emptyList())
        val inApp = route()
        assertEquals(InAppActivity::class.java.name, inApp.component!!.className)
        // With no service running, the in-app flag opens InAppActivity marked with isOnBoarding.
        assertTrue(inApp.getBooleanExtra("isOnBoarding", false))

        prefs.isInAppShow = false
        // With neither set, routing ends at MainActivity.
        assertEquals(MainActivity::class.java.name, route().component!!.className)
    }

    @Test
    fun cachedServerListResetsAPremiumSelectionOfAnUnpurchasedUser() {
        val dao = ServerDatabase.getDatabase(app).serverDetailDao()
        runBlocking {
            dao.deleteAllServers()
            // One free and one premium server, so a stored selection can point at either kind.
            dao.insertAll(listOf(server("Germany", "de", false), server("Japan", "jp", true)))
        }
        // Marks the cached list as just fetched, so the launch works from these two rows.
        prefs.lastFetchTime = System.currentTimeMillis()
        val module = ModuleSharePrefs(app)
        fun selectAndLaunch(country: String, code: String): String {
            module.countryName = country
            module.countryCode = code
            prefs.serverPosition = 2
            val splash = launch()
            // The check runs only once the splash's view model has no running child coroutines, so
            // any reset has been stored.
            waitUntil { splash.viewModel.viewModelScope.coroutineContext.job.children.none() }
            return "${module.countryName}/${module.countryCode}/${prefs.serverPosition}"
        }
        // An unpurchased user's premium selection is reset to Auto Select with code us and
        // position 0.
        assertEquals("Auto Select/us/0", selectAndLaunch("Japan", "jp"))
        // A free selection is kept as it was.
        assertEquals("Germany/de/2", selectAndLaunch("Germany", "de"))
        prefs.isAppPurchased = true
        // A purchased user keeps the premium selection.
        assertEquals("Japan/jp/2", selectAndLaunch("Japan", "jp"))
        runBlocking { dao.deleteAllServers() } // the database outlives the test
    }

    private fun server(name: String, code: String, premium: Boolean) =
        ServerDetailEntity(countryName = name, countryCode = code, premium = premium, country = code, serverUser = "u", serverPass = "p", conf = "c")

    @Test
    fun onboardingNextShowsTheSecondPageAndGetStartedOpensMain() {
        val splash = launch()
        splash.binding.cvNext.performClick()
        val onboarding = start(next(splash)) as OnBoardingActivity
        val b = onboarding.binding
        // The first onboarding page shows this title.
        assertEquals("Protected Connection", b.onBoardingTitle.text.toString())

        b.cvNext.performClick()
        // Robolectric draws no frames: let the pager's scroll time pass, then do what a frame does
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        b.viewPager.computeScroll()
        assertEquals("World Wide Servers", b.onBoardingTitle.text.toString())
        assertEquals(app.getString(R.string.world_wide_servers_desc), b.onBoardingBody.text.toString())
        assertEquals("Get Started", b.tvNext.text.toString())
        // On the last page the button reads Get Started and Skip is hidden.
        assertFalse(b.tvSkip.isShown)

        b.cvNext.performClick()
        // Get Started opens MainActivity and finishes onboarding.
        assertEquals(MainActivity::class.java.name, next(onboarding).component!!.className)
        assertTrue(onboarding.isFinishing)
    }

    @Test
    fun onboardingSkipOpensInAppUnlessPurchased() {
        val unpurchased = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        unpurchased.binding.tvSkip.performClick()
        val inApp = next(unpurchased)
        assertEquals(InAppActivity::class.java.name, inApp.component!!.className)
        // Skip sends an unpurchased user to InAppActivity with isOnBoarding set.
        assertTrue(inApp.getBooleanExtra("isOnBoarding", false))

        prefs.isAppPurchased = true
        val purchased = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        purchased.binding.tvSkip.performClick()
        // A purchased user who skips goes straight to MainActivity.
        assertEquals(MainActivity::class.java.name, next(purchased).component!!.className)
    }

    @Test
    fun onboardingBackShowsAToastThenClosesTheAppOnASecondPress() {
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        onboarding.onBackPressedDispatcher.onBackPressed()
        // The first back press only shows this toast; the second one finishes the activity.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(onboarding.isFinishing)
        onboarding.onBackPressedDispatcher.onBackPressed()
        assertTrue(onboarding.isFinishing)
    }

    @Test
    fun dataPrivacyContinueStoresAcceptanceAndItsNoticeIsALink() {
        val privacy = Robolectric.buildActivity(DataPrivacyActivity::class.java).setup().get()
        val terms = privacy.findViewById<TextView>(R.id.tvPrivacyTermLink)
        val at = terms.text.indexOf("Privacy Notice")
        assertEquals(1, (terms.text as Spanned).getSpans(at, at + "Privacy Notice".length, ClickableSpan::class.java).size)
        // The notice must carry exactly one ClickableSpan, and a LinkMovementMethod makes it
        // respond to taps.
        assertTrue(terms.movementMethod is LinkMovementMethod)

        privacy.findViewById<View>(R.id.cvContinue).performClick()
        // Continue stores the acceptance before opening MainActivity.
        assertTrue(prefs.isDataPrivacyAccepted)
        assertEquals(MainActivity::class.java.name, next(privacy).component!!.className)
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun dataPrivacyCrossAsksBeforeQuittingAndBackNeedsTwoPresses() {
        val privacy = Robolectric.buildActivity(DataPrivacyActivity::class.java).setup().get()
        privacy.findViewById<View>(R.id.ivCross).performClick()
        val notNow = ShadowDialog.getLatestDialog()
        assertTrue(notNow.isShowing)
        notNow.findViewById<View>(R.id.clNotNow).performClick()
        // Not now closes the dialog and keeps the screen open.
        assertFalse(notNow.isShowing || privacy.isFinishing)

        privacy.onBackPressedDispatcher.onBackPressed()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        // Once 2100 ms have passed, the earlier press no longer counts, so the next press starts
        // over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        privacy.onBackPressedDispatcher.onBackPressed()
        // This press only shows the toast again; the one after, made straight away, finishes the
        // screen.
        assertFalse(privacy.isFinishing)
        privacy.onBackPressedDispatcher.onBackPressed()
        assertTrue(privacy.isFinishing)

        val other = Robolectric.buildActivity(DataPrivacyActivity::class.java).setup().get()
        other.findViewById<View>(R.id.ivCross).performClick()
        // Quit in the same dialog finishes the screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.clQuit).performClick()
        assertTrue(other.isFinishing)
    }
}
