/*
 * Exercises MainActivity's connect and disconnect flow end to end. Each test builds the activity
 * against a local VpnApiServer whose port is written into the app's server URL, waits for the
 * server list to reach Room, then taps the connect button and follows the state text. Connection
 * states can also be injected as local connectionState broadcasts through send, and Firebase
 * connected and failed counters are read before and after an action to check for exactly one
 * increment. Robolectric's main looper is paused, so tests move its clock with idle and idleFor to
 * run posted and delayed work. setUp and tearDown reset the server, the Room table, the VPN thread
 * and service status, and Koin, so that tests share no state.
 */
package com.app.vpn

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.api.instance.ServerDatabase
import com.app.vpn.fragments.InternetProblemBSFragment
import com.app.vpn.model.ServerDetailEntity
import com.app.vpn.view.ConnectionReportActivity
import com.app.vpn.view.ExitActivity
import com.app.vpn.view.InAppActivity
import com.app.vpn.view.MainActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.OpenVPNThread
import de.blinkt.openvpn.utils.ModuleSharePrefs
import java.io.File
import java.time.Duration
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import stubserver.VpnApiServer

/** Connect, disconnect and connection states on MainActivity, with the engine stand-in and the server API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConnectionTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = DIComponent().sharedPreferenceUtils
    private val server = VpnApiServer()
    /**
     * A getter, so each use takes the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Held only so tearDown can pause, stop and destroy the activity; it stays null when a test
     * built none.
     */
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(app) // FirebaseInitProvider's work: Robolectric does not run the manifest's providers
        server.start(0, 0)
        // Points the app's server API at the local server's port.
        prefs.serverUrlKey = "http://127.0.0.1:${server.port}/"
        prefs.isFirstRun = false
        setOnline(true)
        ShadowVpnService.setPrepareResult(null) // VPN permission granted
        // Empties the server table, so every test's list comes from the local server.
        runBlocking { ServerDatabase.getDatabase(app).serverDetailDao().deleteAllServers() }
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy() // unregisters its receivers, which outlive the test otherwise
        // OpenVPNThread and OpenVPNService are reset through class-level calls, since their state
        // would otherwise carry into the next test.
        OpenVPNThread.stop()
        OpenVPNService.setDefaultStatus()
        server.stop()
        stopKoin()
    }

    /** MainActivity with the country chosen and the server list in Room. */
    private fun main(country: String, code: String): MainActivity {
        // Written before the activity is built, so its create and resume steps already see the
        // chosen country.
        ModuleSharePrefs(app).apply { countryName = country; countryCode = code }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller!!.get()
        // The wait checks Germany whatever country is passed; it only marks that the fetched list
        // is in Room.
        waitUntil { runBlocking { main.vpnViewModel.getServersData("Germany") }.isNotEmpty() }
        looper.idleFor(Duration.ofSeconds(1)) // safeClick takes taps a second apart
        return main
    }

    private fun state(main: MainActivity) = main.binding.tvTabToConnectText.text.toString()

    private fun connect(main: MainActivity) {
        main.binding.fabConnect.performClick()
        // The state text changes on the tap itself, before any asynchronous step has run.
        assertEquals("Connecting...", state(main))
        waitUntil { state(main) == "Connected" }
        // Leaves a second after Connected so the next tap on the button is not dropped by
        // safeClick.
        looper.idleFor(Duration.ofSeconds(1))
    }

    /**
     * Reads the Firebase counter at servers/country/name through a transaction that commits the
     * data unchanged, and an absent value reads as 0. The result is whatever doTransaction stored
     * by the time runTransaction returns.
     */
    private fun counter(country: String, name: String): Int {
        var value = 0
        FirebaseDatabase.getInstance().getReference("servers").child(country).child(name)
            .runTransaction(object : Transaction.Handler {
                override fun doTransaction(currentData: MutableData): Transaction.Result {
                    value = currentData.getValue(Int::class.java) ?: 0
                    return Transaction.success(currentData)
                }

                override fun onComplete(error: DatabaseError?, committed: Boolean, currentData: DataSnapshot?) {}
            })
        return value
    }

    private fun startedActivities(): List<Intent> =
        generateSequence { shadowOf(app).nextStartedActivity }.toList()

    private fun send(vararg states: String) {
        states.forEach {
            LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("connectionState").putExtra("state", it))
        }
        // One idle after all broadcasts, so every state is delivered before any delayed handler
        // runs; this lets a newer state cancel a pending one.
        looper.idle()
    }

    @Test
    fun connectReachesConnectedCountsItAndOpensTheReport() {
        val main = main("Germany", "de")
        // Read before connecting so the check is relative to whatever the database already holds.
        val connected = counter("Germany", "connected")
        connect(main)
        assertEquals("Disconnect", main.binding.tvStatusOnButton.text.toString())
        assertEquals(connected + 1, counter("Germany", "connected"))
        assertTrue(ModuleSharePrefs(app).isVpnConnected)
        assertTrue(startedActivities().any { it.component?.className == ConnectionReportActivity::class.java.name })
    }

    @Test
    fun refusedConnectionEndsReadyAndCountsAFailure() {
        val main = main("Germany", "de")
        // With the server stopped, the connect attempt cannot reach the API.
        server.stop()
        val failed = counter("Germany", "failed")
        main.binding.fabConnect.performClick()
        // The failure is counted asynchronously, so the test waits on the counter rather than on
        // the state.
        waitUntil { counter("Germany", "failed") == failed + 1 }
        assertEquals("Ready", state(main))
        // The button is clickable again, so a retry can start.
        assertTrue(main.binding.fabConnect.isClickable)
    }

    @Test
    fun statesAreDebouncedAndASecondReconnectFails() {
        val main = main("Netherlands", "nl")
        val connected = counter("Netherlands", "connected")
        val failed = counter("Netherlands", "failed")

        send("CONNECTED", "DISCONNECTED") // the pending CONNECTED is cancelled by the newer state
        assertEquals(connected, counter("Netherlands", "connected"))
        send("CONNECTED")
        send("CONNECTED") // a repeat is ignored
        // Of the three CONNECTED states sent, only the second counts: the first was cancelled and
        // the third repeats it.
        assertEquals(connected + 1, counter("Netherlands", "connected"))

        send("RECONNECTING")
        send("RECONNECTING") // a repeat does not count
        // RECONNECTING alone, sent twice, leaves the visible state at Connected.
        assertEquals("Connected", state(main))
        send("WAIT")
        // RECONNECTING after WAIT counts one failure and returns the state to Ready.
        send("RECONNECTING")
        assertEquals(failed + 1, counter("Netherlands", "failed"))
        assertEquals("Ready", state(main))
    }

    @Test
    fun unusableConfigGivesUpAfterTheRetryLimit() {
        val main = main("Germany", "de")
        // Server stopped, so these countries can come only from Room.
        server.stop()
        // A Base64 config holding no remote line; the Oz row's config is not Base64 at all.
        val noRemote = Base64.encodeToString("client\ndev tun\n".toByteArray(), Base64.DEFAULT)
        runBlocking {
            ServerDatabase.getDatabase(app).serverDetailDao().insertAll(listOf(
                ServerDetailEntity(countryName = "Narnia", countryCode = "nn", premium = false, country = "nn1",
                    serverUser = "u", serverPass = "p", conf = noRemote),
                ServerDetailEntity(countryName = "Oz", countryCode = "oz", premium = false, country = "oz1",
                    serverUser = "u", serverPass = "p", conf = "not base64!")
            ))
        }
        for (country in listOf("Narnia", "Oz", "Atlantis")) { // Atlantis has no server at all
            ModuleSharePrefs(app).countryName = country
            main.binding.fabConnect.performClick()
            assertEquals("Connecting...", state(main))
            waitUntil { state(main) == "Ready" }
            assertFalse(main.vpnStart)
            assertTrue(main.binding.fabConnect.isClickable)
            // Only Atlantis, with no row in Room, is checked for the unable-to-connect toast.
            if (country == "Atlantis") assertEquals(app.getString(R.string.unable_to_connect), ShadowToast.getTextOfLatestToast())
            main.onBackPressedDispatcher.onBackPressed() // no longer held as connecting
            // Once connecting has ended, back opens ExitActivity.
            assertEquals(ExitActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            // Spaces the next loop's tap past safeClick's one-second gap.
            looper.idleFor(Duration.ofSeconds(1))
        }
    }

    @Test
    fun aCountryWithSeveralServersStartsOnlyTheFirstThatWorks() {
        val main = main("Germany", "de")
        // single() also asserts that the list holds exactly one Germany entry.
        val germany = runBlocking { main.vpnViewModel.getServersData("Germany") }.single()
        val noRemote = Base64.encodeToString("client\ndev tun\n".toByteArray(), Base64.DEFAULT)
        runBlocking {
            // Three Twin rows: the first carries the config without a remote, the other two
            // Germany's own config; each copy is given id 0 instead of Germany's id.
            ServerDatabase.getDatabase(app).serverDetailDao().insertAll(listOf(
                germany.copy(id = 0, countryName = "Twin", conf = noRemote), germany.copy(id = 0, countryName = "Twin"),
                germany.copy(id = 0, countryName = "Twin")
            ))
        }
        ModuleSharePrefs(app).countryName = "Twin"
        connect(main)
        // Two more seconds of looper time give any further server start the chance to happen
        // before the log is read.
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals("Connected", state(main))
        // Counts the lines in vpnlog.txt in the cache directory that log a start of Twin; exactly
        // one is expected.
        assertEquals(1, File(app.cacheDir, "vpnlog.txt").readLines().count { it.contains(" start Twin ") })
    }

    @Test
    fun disconnectAsksAfterACountdownAndOpensTheReport() {
        val main = main("Auto Select", "us")
        connect(main)
        // Clears the started-activity queue, so the report found later is the one from the
        // disconnect.
        startedActivities()

        main.binding.fabConnect.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val yes = dialog.findViewById<View>(R.id.llYes)
        // Yes is disabled while the countdown runs.
        assertFalse(yes.isEnabled)
        dialog.findViewById<View>(R.id.llNo).performClick()
        // No leaves the dialog for the purchase screen.
        assertEquals(InAppActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // At 4 s of looper time Yes is still off and at 5 s it is on, so the countdown enables it
        // between those two points.
        looper.idleFor(Duration.ofSeconds(4))
        assertFalse(yes.isEnabled)
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(yes.isEnabled)
        yes.performClick()
        assertFalse(dialog.isShowing)
        looper.idle() // the disconnect ad preload (no id set) has already finished, so there is no wait
        assertEquals("Ready", state(main))
        assertFalse(main.vpnStart)
        assertEquals(app.getString(R.string.disconnected), ShadowToast.getTextOfLatestToast())
        assertFalse(ModuleSharePrefs(app).isVpnConnected)
        val report = startedActivities().single { it.component?.className == ConnectionReportActivity::class.java.name }
        // The report is flagged with vpnConnectLoadAd, which ConnectionReportTest's back case
        // answers with RESULT_OK.
        assertTrue(report.getBooleanExtra("vpnConnectLoadAd", false))
    }

    @Test
    fun purchasedUserDisconnectsAtOnceWithTheNotification() {
        prefs.isAppPurchased = true
        ModuleSharePrefs(app).setDisconnectNotificationEnable(true)
        // POST_NOTIFICATIONS is granted so posting the disconnect notification is not blocked.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = main("Germany", "de")
        connect(main)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Connecting posts nothing, so the single notification after the tap comes from the
        // disconnect.
        assertEquals(0, notifications.allNotifications.size)
        startedActivities()

        main.binding.fabConnect.performClick()
        // No dialog and no countdown: for a purchased user the tap disconnects at once.
        assertEquals("Ready", state(main))
        assertEquals(1, notifications.allNotifications.size)
        assertTrue(startedActivities().any { it.component?.className == ConnectionReportActivity::class.java.name })
        looper.idle()
        // The prefs flag is read only after the looper has run the queued work.
        assertFalse(ModuleSharePrefs(app).isVpnConnected)
    }

    @Test
    fun connectivityLossShowsTheInternetSheetOnce() {
        val main = main("Germany", "de")
        setOnline(false)
        // Two identical broadcasts; the assertion below shows that the second adds no further
        // sheet.
        repeat(2) {
            app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
            looper.idle()
        }
        assertEquals(1, main.supportFragmentManager.fragments.count { it is InternetProblemBSFragment })
    }
}
