/*
 * Checks the server list from fetch to selection: each test writes a JSON file for a local server
 * API, points the app's server URL preference at it, and drives ServerListActivity's RecyclerView
 * through its row views. setUp empties the Room server table so each list comes only from the
 * test's own server, and tearDown stops that server and Koin before the next test. The helpers
 * build on one another: startServer must run before openList, openList waits for the first rows,
 * and pick clicks one row and then the tick. Results reach MainActivity only when handed over by
 * hand through receiveResult.
 */
package com.app.vpn

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.api.instance.ServerDatabase
import com.app.vpn.api.viewmodel.VPNViewModel
import com.app.vpn.model.ServerDetailEntity
import com.app.vpn.view.InAppActivity
import com.app.vpn.view.MainActivity
import com.app.vpn.view.ServerListActivity
import com.google.firebase.FirebaseApp
import com.murgupluoglu.flagkit.FlagKit
import java.io.File
import java.time.Duration
import java.util.Locale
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
import stubserver.VpnApiServer

/** The server list: fetched from the server API stand-in, shown by ServerListActivity, returned to MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ServerListTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The screens read and write the same preference values, so the tests set serverUrlKey and
     * isFirstRun here and later read back the serverPosition that a pick stores.
     */
    private val prefs = DIComponent().sharedPreferenceUtils
    /**
     * This is a var because startServer replaces it; the unstarted first instance means tearDown
     * can still call stop when a test never started a server.
     */
    private var server = VpnApiServer()

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(app) // FirebaseInitProvider's work: Robolectric does not run the manifest's providers
        setOnline(true)
        // The database outlives a test, so rows cached by an earlier test would otherwise join the
        // list under test.
        runBlocking { ServerDatabase.getDatabase(app).serverDetailDao().deleteAllServers() }
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    private fun startServer(data: String? = null) {
        // Given data, the JSON goes into a temp file that the server serves; without data, the
        // server's own list is used, which the other tests expect to show United States, Germany,
        // Netherlands and Japan.
        server = if (data == null) VpnApiServer() else VpnApiServer(File.createTempFile("servers", ".json").apply {
            deleteOnExit()
            writeText(data)
        })
        // The port is read back from server.port afterwards rather than fixed, so the URL below
        // follows whatever port the server got.
        server.start(0, 0)
        prefs.serverUrlKey = "http://127.0.0.1:${server.port}/"
    }

    private fun openList(intent: Intent? = null): ServerListActivity {
        val list = Robolectric.buildActivity(ServerListActivity::class.java, intent).setup().get()
        // The rows arrive only after the fetch completes, so returning at once would hand back an
        // empty RecyclerView.
        waitUntil { rows(list).isNotEmpty() }
        return list
    }

    private fun rows(list: ServerListActivity): List<View> {
        val rv = list.findViewById<RecyclerView>(R.id.serverList)
        // Only laid-out children are counted; the lists in these tests are short enough that every
        // row is among them.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun names(list: ServerListActivity) = rows(list).map { it.findViewById<TextView>(R.id.countryTv).text.toString() }

    private fun pick(list: ServerListActivity, name: String) {
        // single fails when the name matches no row or more than one, so a country shown twice
        // would break every pick.
        rows(list).single { it.findViewById<TextView>(R.id.countryTv).text == name }.performClick()
        // Runs the work posted by the row click, so the selection is in place before the tick
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewById<View>(R.id.ivTick).performClick()
    }

    @Test
    fun countryWithoutServerIsSkippedAndDuplicateCountriesShowOnce() {
        startServer(
            """[{"country_code":"us","country_name":"United States","premium":false,"server":"us1","user":"u1","pass":"p1"},
               {"country_code":"de","country_name":"Germany","premium":false,"server":"de1","user":"u2","pass":"p2"},
               {"country_code":"xx","country_name":"Atlantis","premium":false,"user":"u3","pass":"p3"},
               {"country_code":"de2","country_name":"Germany","premium":false,"server":"de2","user":"u4","pass":"p4"},
               {"country_code":"IT","country_name":"Italy","premium":false,"server":"it1","user":"u5","pass":"p5"}]"""
        )
        var fetched: List<ServerDetailEntity>? = null
        val locale = Locale.getDefault()
        // Under this locale a default-locale lowercase of "IT" gives "ıt", not "it"; the Italy row
        // must still survive the fetch.
        Locale.setDefault(Locale("tr", "TR")) // where "I" lowercases to a dotless "ı"
        try {
            VPNViewModel(app).fetchServerDetails { fetched = it }
            waitUntil { fetched != null }
        } finally {
            Locale.setDefault(locale)
        }
        // Atlantis has no server field and is dropped; both Germany entries are kept at the fetch
        // level.
        assertEquals(listOf("United States", "Germany", "Germany", "Italy"), fetched!!.map { it.countryName })

        // The screen adds Auto Select first and shows Germany once, so five fetched entries become
        // four rows.
        assertEquals(listOf("Auto Select", "United States", "Germany", "Italy"), names(openList()))
    }

    @Test
    fun pickedFreeCountryReturnsToMainWithNameAndFlag() {
        startServer()
        // With isFirstRun false MainActivity does not open the list by itself, so the list is
        // started by the click below.
        prefs.isFirstRun = false
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // A second of idle time lets MainActivity finish what it posts during startup before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.binding.selectedServer.performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        // Opening the list with the intent MainActivity asked for lets its result be returned to
        // MainActivity afterwards.
        val list = openList(request.intent)

        assertEquals(listOf("Auto Select", "United States", "Germany", "Netherlands", "Japan"), names(list))
        val badges = rows(list).map { it.findViewById<ImageView>(R.id.ivPremium).visibility == View.VISIBLE }
        // Only the last row, Japan, shows the premium badge; Auto Select counts as a free row.
        assertEquals(listOf(false, false, false, false, true), badges)

        pick(list, "Germany")
        assertTrue(list.isFinishing)
        // Robolectric does not deliver activity results, so the list's result code and intent are
        // passed to MainActivity here.
        shadowOf(main).receiveResult(request.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        assertEquals("Germany", main.binding.tvCountrySelectionName.text.toString())
        // The flag must be the FlagKit resource for the picked country's code, "de".
        assertEquals(FlagKit.getResId(app, "de"), shadowOf(main.binding.ivCountrySelectionFlag.drawable).createdFromResId)
        controller.pause().stop().destroy()
    }

    @Test
    fun firstRunPickClosesTheLoadingDialogAndReturnsToMain() {
        startServer()
        // A set ID makes the pick request a connect interstitial; with no fill, the loading dialog
        // must still close and the list still finish.
        prefs.admobConnectInterstitialId = "connect-interstitial" // requested; the ads stand-in answers no fill
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // isFirstRun is left at its default, so MainActivity starts the list on its own and no
        // click is needed.
        val request = shadowOf(main).nextStartedActivityForResult
        val list = openList(request.intent)

        pick(list, "Netherlands")
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is showing right after the pick and gone once the looper runs, which is what
        // lets the list finish.
        assertFalse(loading.isShowing)
        assertTrue(list.isFinishing)
        // Completing a first-run pick clears isFirstRun.
        assertFalse(prefs.isFirstRun)
        shadowOf(main).receiveResult(request.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        assertEquals("Netherlands", main.binding.tvCountrySelectionName.text.toString())
        controller.pause().stop().destroy()
    }

    @Test
    fun premiumPickWithoutPurchaseOpensInApp() {
        startServer()
        prefs.isFirstRun = false
        val list = openList()
        pick(list, "Japan")
        // An unpurchased user picking a premium row is sent to InAppActivity, and the list stays
        // open.
        assertEquals(InAppActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        assertFalse(list.isFinishing)
    }

    @Test
    fun searchFiltersByNameIgnoringCaseAndShowsNoServerText() {
        startServer()
        val list = openList()
        val search = list.findViewById<SearchView>(R.id.searchView)
        val noServer = list.findViewById<View>(R.id.tvNoServer)

        // The upper-case query still finds Netherlands, so filtering ignores case.
        search.setQuery("NETH", false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Netherlands"), names(list))

        search.setQuery("zz", false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), names(list))
        assertEquals(View.VISIBLE, noServer.visibility)
        // With no matching row, the no-server text shows and a toast repeats the same string.
        assertEquals(list.getString(R.string.no_server_found), ShadowToast.getTextOfLatestToast())

        search.setQuery("", false)
        shadowOf(Looper.getMainLooper()).idle()
        // An empty query brings back all five rows, Auto Select included, and hides the text
        // again.
        assertEquals(5, names(list).size)
        assertEquals(View.GONE, noServer.visibility)

        prefs.isFirstRun = false
        prefs.serverPosition = 0 // Auto Select, the first row of the whole list
        search.setQuery("germ", false)
        shadowOf(Looper.getMainLooper()).idle()
        pick(list, "Germany") // the first row of the filtered list
        assertEquals("Germany", shadowOf(list).resultIntent.getStringExtra("countryName"))
        // The stored position indexes the whole list (Auto Select 0, United States 1, Germany 2),
        // not the filtered list, where Germany is row 0.
        assertEquals(2, prefs.serverPosition)
    }

    @Test
    fun firstRunBlocksBackAndAsksForAPick() {
        startServer()
        val list = openList()
        // On a first run back does not close the list.
        list.onBackPressedDispatcher.onBackPressed()
        assertFalse(list.isFinishing)
        list.findViewById<View>(R.id.ivTick).performClick()
        // Pressing the tick before any row is chosen only shows this toast; the list stays open.
        assertEquals("Please select a server from the list first.", ShadowToast.getTextOfLatestToast())
        assertFalse(list.isFinishing)
    }
}
