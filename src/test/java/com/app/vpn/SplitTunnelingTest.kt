/*
 * Tests split tunnelling on packages installed through the shadow PackageManager: the screen as
 * reached from home, its three RecyclerView tabs, the enable switch, and AppViewModel and
 * AppAdapter used directly. The stored choice is the set of excluded packages in ModuleSharePrefs,
 * so a row switch that is on means its app is not in that set. Both the screen and the view model
 * write that set after a delay, so tests wait for it instead of reading it at once. Each tab's
 * list is measured and laid out by hand before its rows are read, since no frames are drawn.
 */
package com.app.vpn

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.vpn.adapter.AppAdapter
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.model.AppModel
import com.app.vpn.model.AppViewModel
import com.app.vpn.view.MainActivity
import com.app.vpn.view.SplitTunnelingActivity
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import de.blinkt.openvpn.utils.ModuleSharePrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Split tunnelling: the screen from home, its three tabs, the enable switch and the saved choices. */
@RunWith(RobolectricTestRunner::class)
class SplitTunnelingTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read builds a new ModuleSharePrefs and sees the latest stored set.
     */
    private val stored get() = ModuleSharePrefs(app).checkedApps
    /**
     * Ordered as the pager's tabs, so index 0 is Most Used, 1 Installed Apps and 2 System Apps.
     */
    private val tabLists = listOf(R.id.rvMostUsedApps, R.id.rvInstalledApps, R.id.rvSystemApps)

    @Before
    fun setUp() {
        useThisTestsApplicationForViewModels()
        // WhatsApp and YouTube are in R.array.tunneling_app_packages; YouTube and Settings are system apps
        install("com.whatsapp", "WhatsApp", system = false)
        install("com.google.android.youtube", "YouTube", system = true)
        install("com.example.notes", "Notes", system = false)
        install("com.android.settings", "Settings", system = true)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun install(pkg: String, label: String, system: Boolean) {
        val info = ApplicationInfo().apply {
            packageName = pkg
            nonLocalizedLabel = label
            // FLAG_SYSTEM alone decides whether an app lands in the System Apps tab.
            flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
    }

    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun openScreen(): SplitTunnelingActivity {
        val screen = Robolectric.buildActivity(SplitTunnelingActivity::class.java).setup().get()
        // The app list loads after the screen comes up, so the first tab is empty at first.
        waitUntil { rows(screen, 0).isNotEmpty() }
        return screen
    }

    private fun cover(screen: SplitTunnelingActivity) = screen.findViewById<View>(R.id.llEnableSplit).visibility

    private fun enableSwitch(screen: SplitTunnelingActivity) = screen.findViewById<Switch>(R.id.switchEnableTunneling)

    private fun showTab(screen: SplitTunnelingActivity, tab: Int) {
        // Jumping without smooth scrolling, then idling, lets the tab's page create its list
        // before it is read.
        screen.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(tab, false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The rows of a tab as "name:switch", sorted. */
    private fun rows(screen: SplitTunnelingActivity, tab: Int): List<String> {
        // A tab whose page has no view yet gives no rows instead of failing, so waitUntil can try
        // again.
        val list = screen.findViewById<RecyclerView>(tabLists[tab]) ?: return emptyList()
        list.measure(0, 0)
        // Without drawn frames the list has no children until laid out; 3000 pixels of height is
        // room for every row in these tests.
        list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            "${it.findViewById<TextView>(R.id.nameApp).text}:${it.findViewById<Switch>(R.id.swtichAppTunneling).isChecked}"
        }.sorted()
    }

    private fun tapRow(screen: SplitTunnelingActivity, tab: Int, name: String) {
        // Called only for its layout step, so the row views exist before they are searched.
        rows(screen, tab)
        val list = screen.findViewById<RecyclerView>(tabLists[tab])
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.nameApp).text == name }
            .findViewById<Switch>(R.id.swtichAppTunneling).performClick()
    }

    @Test
    fun screenFromHomeListsTabsPreSelectsAndKeepsChoices() {
        FirebaseApp.initializeApp(app) // FirebaseInitProvider's work: Robolectric does not run the manifest's providers
        DIComponent().sharedPreferenceUtils.isFirstRun = false
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(home).clearNextStartedActivities()
        idle()
        ModuleSharePrefs(app).setIsVpnConnected(true)
        home.binding.ivTBSplitTunneling.performClick()
        // While connected the toolbar button opens nothing and only shows the disconnect-first
        // toast.
        assertNull(shadowOf(home).nextStartedActivity)
        assertEquals(app.getString(R.string.disconnect_first_split), ShadowToast.getTextOfLatestToast())
        ModuleSharePrefs(app).setIsVpnConnected(false)
        // The drawer row also opens the screen; the toolbar button is clicked after it, and that
        // intent is the one used.
        home.binding.drawer.clSplitTunneling.performClick()
        assertEquals(SplitTunnelingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        idle()
        home.binding.ivTBSplitTunneling.performClick()
        val intent = shadowOf(home).nextStartedActivity

        val controller = Robolectric.buildActivity(SplitTunnelingActivity::class.java, intent).setup()
        val screen = controller.get()
        waitUntil { rows(screen, 0).isNotEmpty() }
        val tabs = screen.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Most Used", "Installed Apps", "System Apps"),
            (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })
        // The cover over the lists shows while split tunnelling is off.
        assertEquals(View.VISIBLE, cover(screen))

        // first turn-on: every app outside tunneling_app_packages is excluded, and the tabs show it
        enableSwitch(screen).performClick()
        assertEquals(View.GONE, cover(screen))
        // The two installed packages outside the array become the excluded set on this first
        // turn-on.
        assertEquals(setOf("com.example.notes", "com.android.settings"), stored)
        // The first tab shows only the listed apps, both switched on since neither is excluded.
        assertEquals(listOf("WhatsApp:true", "YouTube:true"), rows(screen, 0))
        showTab(screen, 1)
        assertEquals(listOf("Notes:false"), rows(screen, 1))
        tapRow(screen, 1, "Notes")
        // Turning the Notes row on takes it out of the excluded set; the write lands later, hence
        // the wait.
        waitUntil { stored == setOf("com.android.settings") }
        showTab(screen, 2)
        assertEquals(listOf("Settings:false", "YouTube:true"), rows(screen, 2))
        tapRow(screen, 2, "YouTube")
        // Turning a row off adds its package to the excluded set.
        waitUntil { stored == setOf("com.android.settings", "com.google.android.youtube") }

        val search = screen.findViewById<SearchView>(R.id.svSplitTunneling)
        search.setQuery("TUB", false)
        // The query filters the current tab, ignoring case.
        assertEquals(listOf("YouTube:false"), rows(screen, 2))
        showTab(screen, 0)
        // Changing tab clears the query.
        assertEquals("", search.query.toString())
        // The first tab now shows the change made in the System Apps tab, since all tabs read the
        // same stored set.
        assertEquals(listOf("WhatsApp:true", "YouTube:false"), rows(screen, 0))
        controller.pause().stop().destroy()

        val again = openScreen()
        // A new screen reads the stored state back: the switch is on, the cover is hidden and the
        // earlier changes are kept.
        assertTrue(enableSwitch(again).isChecked)
        assertEquals(View.GONE, cover(again))
        showTab(again, 1)
        assertEquals(listOf("Notes:true"), rows(again, 1))
        showTab(again, 2)
        assertEquals(listOf("Settings:false", "YouTube:false"), rows(again, 2))
    }

    @Test
    fun laterTurnOnsKeepTheChoicesAndTurningOffLocksTheLists() {
        // With this flag false, turning on does not rebuild the excluded set, so the stored set
        // survives.
        DIComponent().sharedPreferenceUtils.isSplitToggleEnableFirst = false
        ModuleSharePrefs(app).setCheckedApps(setOf("com.android.settings"))
        val screen = openScreen()
        enableSwitch(screen).performClick()
        assertTrue(ModuleSharePrefs(app).isSplitTunnelingEnable)
        assertEquals(View.GONE, cover(screen))
        assertEquals(setOf("com.android.settings"), stored)
        showTab(screen, 1)
        assertEquals(listOf("Notes:true"), rows(screen, 1))

        enableSwitch(screen).performClick()
        // Turning off clears the enabled flag and brings the cover back but leaves the excluded
        // set as it was.
        assertFalse(ModuleSharePrefs(app).isSplitTunnelingEnable)
        assertEquals(View.VISIBLE, cover(screen))
        assertEquals(setOf("com.android.settings"), stored)
    }

    @Test
    fun viewModelTogglesOneAppAndReplacesTheWholeExcludedSet() {
        ModuleSharePrefs(app).setCheckedApps(setOf("com.whatsapp"))
        val viewModel = AppViewModel(app)
        waitUntil { viewModel.apps.value != null }
        // Reads the view model's current list on each call, so later calls see the updated flags.
        fun enabled() = viewModel.apps.value!!.associate { it.packageName to it.isEnabled }
        // this app itself is left out
        assertEquals(mapOf("com.whatsapp" to false, "com.google.android.youtube" to true,
            "com.example.notes" to true, "com.android.settings" to true), enabled())

        // false adds the package to the excluded set and true removes it; the set is written
        // later, so each call is followed by a wait.
        viewModel.toggleAppEnabled("com.example.notes", false)
        waitUntil { stored == setOf("com.whatsapp", "com.example.notes") }
        assertEquals(false, enabled()["com.example.notes"])
        viewModel.toggleAppEnabled("com.whatsapp", true)
        waitUntil { stored == setOf("com.example.notes") }
        assertEquals(true, enabled()["com.whatsapp"])

        // The whole set is replaced and stored at once, so it is asserted without waiting, and
        // every app's flag is recomputed from it.
        viewModel.updateCheckedApps(setOf("com.android.settings", "com.google.android.youtube"))
        assertEquals(setOf("com.android.settings", "com.google.android.youtube"), stored)
        assertEquals(mapOf("com.whatsapp" to true, "com.google.android.youtube" to false,
            "com.example.notes" to true, "com.android.settings" to false), enabled())
    }

    @Test
    fun adapterFiltersNamesIgnoringCaseAndAnEmptyQueryShowsAll() {
        val apps = listOf("WhatsApp", "YouTube", "Notes").map { AppModel("p.$it", true, it, ColorDrawable()) }
        val adapter = AppAdapter(apps, AppViewModel(app))
        // "TS" matches only the first label; "o" below matches the second and third; an empty
        // query matches all.
        adapter.filter("TS")
        assertEquals(1, adapter.itemCount)
        adapter.filter("o")
        assertEquals(2, adapter.itemCount)
        adapter.filter("")
        assertEquals(3, adapter.itemCount)
        adapter.filter("zz")
        assertEquals(0, adapter.itemCount)
        // New apps are all shown even though the last query matched nothing.
        adapter.updateApps(apps.take(2))
        assertEquals(2, adapter.itemCount)
    }
}
