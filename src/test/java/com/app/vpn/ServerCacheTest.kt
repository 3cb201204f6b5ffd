/*
 * Tests VPNViewModel's server list. The first fetch goes to the local VpnApiServer and fills Room,
 * and a second fetch within 24 hours is answered from Room even with the server down. A fetch
 * after that window with no server gives null. Each test starts from an empty server table and a
 * new view model.
 */
package com.app.vpn

import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.api.instance.ServerDatabase
import com.app.vpn.api.viewmodel.VPNViewModel
import com.app.vpn.model.ServerDetailEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.VpnApiServer

/** The server list cache of VPNViewModel: Room, the 24-hour window and the server API behind it. */
@RunWith(RobolectricTestRunner::class)
class ServerCacheTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = DIComponent().sharedPreferenceUtils
    private val server = VpnApiServer()
    /**
     * Rebuilt in setUp, after the table is cleared and the server URL is set.
     */
    private lateinit var viewModel: VPNViewModel

    @Before
    fun setUp() {
        server.start(0, 0)
        prefs.serverUrlKey = "http://127.0.0.1:${server.port}/"
        runBlocking { ServerDatabase.getDatabase(app).serverDetailDao().deleteAllServers() }
        viewModel = VPNViewModel(app)
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * Turns the callback of fetchServerDetails into a return value by waiting on done; null is
     * returned when the callback passed null.
     */
    private fun fetch(): List<ServerDetailEntity>? {
        var result: List<ServerDetailEntity>? = null
        var done = false
        viewModel.fetchServerDetails { result = it; done = true }
        waitUntil { done }
        return result
    }

    @Test
    fun fetchFillsRoomThenAnswersFromItWithin24Hours() {
        val fromNetwork = fetch()!!
        assertEquals(listOf("United States", "Germany", "Netherlands", "Japan"), fromNetwork.map { it.countryName })
        assertTrue(fromNetwork.single { it.countryName == "Japan" }.premium)

        // Stopping the server first means the second list can only come from Room.
        server.stop()
        val fromRoom = fetch()!!
        assertEquals(fromNetwork.map { it.countryName }, fromRoom.map { it.countryName })
    }

    @Test
    fun staleCacheGoesToTheNetworkAndGivesNullWhenNoServerAnswers() {
        fetch()
        // 25 h back is 90,000,000 ms, past the 86,400,000 of 24 hours, so the cache counts as
        // stale.
        prefs.lastFetchTime = System.currentTimeMillis() - 25 * 60 * 60 * 1000L
        server.stop()
        assertNull(fetch())
    }

    @Test
    fun serversDataIsLookedUpByCountryNameOrAskedOfAutoServer() {
        fetch()
        val germany = runBlocking { viewModel.getServersData("Germany") }
        assertEquals(listOf("de1"), germany.map { it.country })
        // Lookup by name is case-sensitive: germany finds nothing.
        assertTrue(runBlocking { viewModel.getServersData("germany") }.isEmpty())

        // Auto Select is not a stored country name, yet the view model returns one entry with a
        // config and a user filled in.
        val auto = runBlocking { viewModel.getServersData("Auto Select") }.single()
        assertTrue(auto.conf.isNotEmpty() && auto.serverUser.isNotEmpty())
    }
}
