/*
 * Drives ConnectionReportActivity under Robolectric. Each case builds a fresh activity from an
 * intent whose extras are all boolean true, then reads its views back through a view binding bound
 * to the root. The first test fills ModuleSharePrefs before each build, since the screen's server
 * name, flag, state text and split-tunnelling label come from those prefs. The rating test goes
 * through rateAndSubmit, which returns the intent the submit started. The back test checks the
 * result code, the result intent or the next activity for each extra the report is started with,
 * and Koin is stopped after each test.
 */
package com.app.vpn

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.view.ConnectionReportActivity
import com.app.vpn.view.InAppActivity
import com.app.vpn.view.MainActivity
import com.murgupluoglu.flagkit.FlagKit
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.utils.ModuleSharePrefs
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

/** The connection report: state, elapsed time, server, split tunnelling, rating, premium and back. */
@RunWith(RobolectricTestRunner::class)
class ConnectionReportTest {

    /**
     * Application under test, used to build intents and to read strings and system services.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Prefs of the VPN module; country, connection and split-tunnelling values are written here
     * before a report is built.
     */
    private val vpnPrefs = ModuleSharePrefs(app)

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Each name in extras becomes a boolean extra set to true; setup() runs the activity through
     * create, start and resume, so its views are filled before the caller reads them.
     */
    private fun report(vararg extras: String): ConnectionReportActivity {
        val intent = Intent(app, ConnectionReportActivity::class.java)
        extras.forEach { intent.putExtra(it, true) }
        return Robolectric.buildActivity(ConnectionReportActivity::class.java, intent).setup().get()
    }

    private fun rateAndSubmit(stars: Int): Intent {
        val report = report()
        // Calls the listener directly with fromUser true, as a user's drag would, instead of
        // changing the bar's rating.
        report.binding().ratingbar.onRatingBarChangeListener.onRatingChanged(report.binding().ratingbar, stars.toFloat(), true)
        report.binding().llSubmit.performClick()
        assertEquals(View.GONE, report.binding().clRatingSection.visibility)
        assertEquals(View.VISIBLE, report.binding().cvInAppUpgrade.visibility)
        // Resets isUserSubmitRate to false before the next report is built, because
        // lowRatingOpensMailAndHighRatingTheStorePage calls rateAndSubmit twice in one test.
        DIComponent().sharedPreferenceUtils.isUserSubmitRate = false
        // nextStartedActivity removes the intent from the shadow's queue, so each started intent
        // is returned once.
        return shadowOf(report).nextStartedActivity
    }

    /**
     * Binds a new binding object to the existing view tree under R.id.main; it creates no views,
     * so the text and visibility the activity set are what is read.
     */
    private fun ConnectionReportActivity.binding() =
        com.app.vpn.databinding.ActivityConnectionReportBinding.bind(findViewById(R.id.main))

    @Test
    fun showsStateElapsedTimeServerAndSplitTunnelling() {
        vpnPrefs.apply { countryName = "Germany"; countryCode = "de"; isVpnConnected = true; isSplitTunnelingEnable = true }
        var b = report().binding()
        assertEquals("Connected", b.tvConnectedText.text.toString())
        assertEquals("Germany", b.tvServerName.text.toString())
        // createdFromResId tells which drawable resource the image was loaded from, here the
        // FlagKit flag for the code de.
        assertEquals(FlagKit.getResId(app, "de"), shadowOf(b.ivServerFlag.drawable).createdFromResId)
        assertEquals(app.getString(R.string.split_tunneling_on), b.tvSplitTunnelingStatus.text.toString())

        // 25 h 2 min 3 s: (25*60+2)*60+3 = 90123 s, or 90123000 ms; the hours field goes past 24
        // without wrapping, giving 25:02:03.
        val elapsed = ((25 * 60 + 2) * 60 + 3) * 1000L
        vpnPrefs.apply {
            countryName = "Auto Select"; isVpnConnected = false; isSplitTunnelingEnable = false
            // connectionTime is a start timestamp set that far before now, so the time shown at
            // build matches the elapsed value above.
            connectionTime = System.currentTimeMillis() - elapsed
        }
        b = report().binding()
        assertEquals("Disconnected", b.tvConnectedText.text.toString())
        assertEquals("25:02:03", b.tvDesc.text.toString())
        // Auto Select gets the app's own icon rather than a FlagKit flag.
        assertEquals(R.drawable.auto_select_country_icon, shadowOf(b.ivServerFlag.drawable).createdFromResId)
        assertEquals(app.getString(R.string.split_tunneling_off), b.tvSplitTunnelingStatus.text.toString())
    }

    @Test
    fun lowRatingOpensMailAndHighRatingTheStorePage() {
        // Three stars lead to mail and five to the store page.
        val mail = rateAndSubmit(3)
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, (mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)

        val store = rateAndSubmit(5)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.data.toString().startsWith("https://play.google.com/store/apps/details"))
    }

    @Test
    fun getPremiumAndTheThreeBackBranches() {
        val premium = report()
        premium.binding().cvGetPremium.performClick()
        assertEquals(InAppActivity::class.java.name, shadowOf(premium).nextStartedActivity.component!!.className)
        assertTrue(premium.isFinishing)

        val plain = report()
        // With no extras, back only finishes and leaves the result cancelled.
        plain.onBackPressedDispatcher.onBackPressed()
        assertTrue(plain.isFinishing)
        assertNull(shadowOf(plain).nextStartedActivity)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(plain).resultCode)

        // vpnConnectLoadAd is the extra ConnectionTest finds on the report opened after a
        // disconnect; back then answers RESULT_OK with vpnConnectedShouldLoadAd.
        val afterDisconnect = report("vpnConnectLoadAd")
        afterDisconnect.onBackPressedDispatcher.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(afterDisconnect).resultCode)
        assertTrue(shadowOf(afterDisconnect).resultIntent.getBooleanExtra("vpnConnectedShouldLoadAd", false))

        // Lists OpenVPNService as running in ActivityManager before the isFromStarted report is
        // built.
        val info = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, OpenVPNService::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(info))
        val fromStart = report("isFromStarted")
        fromStart.onBackPressedDispatcher.onBackPressed()
        val main = shadowOf(fromStart).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.getBooleanExtra("connectivityStartedFirst", false))
        assertTrue(fromStart.isFinishing)
    }
}
