/*
 * Drives three screens through their views in Robolectric: SettingActivity's notification switch
 * and rows, MainActivity's side drawer, and ExitActivity's countdown. The assertions read the
 * stored values through ModuleSharePrefs and the started activities through the shadows. startHome
 * prepares a later run of MainActivity and clears what it starts during setup, so next() then
 * returns only what the test's clicks start. Because Robolectric draws no frames, idle and
 * settleDrawer move the main looper clock, and settleDrawer also runs the drawer's scroll steps by
 * hand.
 */
package com.app.vpn

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.view.ExitActivity
import com.app.vpn.view.InAppActivity
import com.app.vpn.view.MainActivity
import com.app.vpn.view.ServerListActivity
import com.app.vpn.view.SettingActivity
import com.app.vpn.view.SplitTunnelingActivity
import com.google.firebase.FirebaseApp
import de.blinkt.openvpn.utils.ModuleSharePrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
import java.time.Duration

/** Settings, the home drawer (rating, mail, app update, its screens) and the exit screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsDrawerExitTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The switch's state is checked against isDisconnectNotificationEnable read from here.
     */
    private val prefs = ModuleSharePrefs(app)

    @Before
    fun setUp() {
        useThisTestsApplicationForViewModels()
    }

    @After
    fun tearDown() {
        // Stops the Koin context the app started, so the next test's application can start its
        // own.
        stopKoin()
    }

    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun startHome(): MainActivity {
        FirebaseApp.initializeApp(app) // FirebaseInitProvider's work: Robolectric does not run the manifest's providers
        // Without this MainActivity would treat the run as a first run and open the server list by
        // itself.
        DIComponent().sharedPreferenceUtils.isFirstRun = false
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drops the activities MainActivity started while being set up, so next() sees only those
        // the test's clicks start.
        shadowOf(home).clearNextStartedActivities()
        idle()
        return home
    }

    /** Runs the drawer's slide (what drawing does on a device) until it settles. */
    private fun settleDrawer(home: MainActivity) = repeat(5) {
        // Five rounds of 200 ms give the slide a second of clock, and each computeScroll applies
        // the drawer's next scroll step.
        idle(200)
        home.binding.drawerLayout.computeScroll()
    }

    private fun next(home: MainActivity): Intent = shadowOf(home).nextStartedActivity

    private fun mailTo(chooser: Intent): List<String> {
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real mail intent in EXTRA_INTENT; its recipients come from
        // EXTRA_EMAIL.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        return mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList()
    }

    private fun rate(home: MainActivity, stars: Float) {
        home.binding.drawer.clRateUs.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RatingBar>(R.id.ratingbar).rating = stars
        dialog.findViewById<TextView>(R.id.tvSend).performClick()
        // Sending closes the rating dialog at once; the idle after it lets the follow-up screen
        // start.
        assertFalse(dialog.isShowing)
        idle()
    }

    @Test
    fun notificationSwitchFollowsThePermissionAndRowsOpenTheirScreens() {
        // With the permission denied at the start, the switch must open unchecked.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val switch = settings.binding.modeNotify
        assertFalse(switch.isChecked)

        switch.performClick()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(settings).lastRequestedPermission.requestedPermissions.toList())
        // A click only asks for the permission; nothing is stored until the result comes in.
        assertFalse(prefs.isDisconnectNotificationEnable)
        // Robolectric shows no system prompt, so the permission result is delivered to the
        // activity by hand.
        settings.onRequestPermissionsResult(12, arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(switch.isChecked || prefs.isDisconnectNotificationEnable)
        // A denial leaves the switch and the preference off and shows an explaining dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Its negative button only closes it; the switch stays off.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(dialog.isShowing || switch.isChecked || prefs.isDisconnectNotificationEnable)

        switch.performClick()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        settings.onRequestPermissionsResult(12, arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        // After a grant the switch and the stored flag both turn on.
        assertTrue(switch.isChecked && prefs.isDisconnectNotificationEnable)
        // A fresh SettingActivity reads the stored flag, so the switch opens checked.
        assertTrue(Robolectric.buildActivity(SettingActivity::class.java).setup().get().binding.modeNotify.isChecked)
        switch.performClick()
        assertFalse(prefs.isDisconnectNotificationEnable)
        switch.performClick() // on again, then the permission is taken back in the system settings
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val lastRequest = shadowOf(settings).lastRequestedPermission
        switch.performClick() // turning off asks for nothing
        // assertSame shows no new request was made: turning the switch off asks for nothing even
        // when the permission has been taken away.
        assertSame(lastRequest, shadowOf(settings).lastRequestedPermission)
        assertFalse(switch.isChecked || prefs.isDisconnectNotificationEnable)

        settings.binding.booster.performClick()
        // The booster row opens the system battery-optimization settings.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(settings).nextStartedActivity.action)
        settings.binding.selective.performClick()
        assertEquals(SplitTunnelingActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        settings.binding.back.performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun drawerOpensFromMenuAndItsRowsRateMailUpdateAndOpenScreens() {
        val home = startHome()
        home.binding.menu.performClick()
        settleDrawer(home)
        assertTrue(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START))

        val email = app.getString(R.string.account_email)
        rate(home, 3f)
        // Three stars leads to a mail to the account address, while four stars, below, opens the
        // store page.
        assertEquals(listOf(email), mailTo(next(home)))
        rate(home, 4f)
        assertTrue(next(home).dataString!!.startsWith("https://play.google.com/store/apps/details"))
        home.binding.drawer.clCustomerCare.performClick()
        assertEquals(listOf(email), mailTo(next(home)))
        home.binding.drawer.clAppUpdate.performClick()
        idle()
        // The app update row shows a card whose click opens InAppActivity.
        home.binding.drawer.cvInAppUpgrade.performClick()
        assertEquals(InAppActivity::class.java.name, next(home).component!!.className)
        home.binding.drawer.clServerList.performClick()
        assertEquals(ServerListActivity::class.java.name, next(home).component!!.className)
        home.binding.drawer.clSettings.performClick()
        assertEquals(SettingActivity::class.java.name, next(home).component!!.className)

        // back closes the drawer; while the engine reports connecting, the menu only shows the wait message
        home.onBackPressedDispatcher.onBackPressed()
        settleDrawer(home)
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        // An "AUTH" state sent on "connectionState" counts as connecting, so the menu then shows
        // the wait toast instead of opening the drawer.
        LocalBroadcastManager.getInstance(home).sendBroadcast(Intent("connectionState").putExtra("state", "AUTH"))
        idle()
        home.binding.menu.performClick()
        settleDrawer(home)
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertTrue(ShadowToast.getTextOfLatestToast().contains("VPN is connecting"))
    }

    @Test
    fun exitCountsDownThreeTwoOneBeforeYesOrNoAndNotForAPurchasedUser() {
        val home = startHome()
        // Back on the home screen starts ExitActivity rather than finishing.
        home.onBackPressedDispatcher.onBackPressed()
        val intent = next(home)
        assertEquals(ExitActivity::class.java.name, intent.component!!.className)

        // not attached to a window: the ad placeholder's endless shimmer would move the clock on
        val exit = Robolectric.buildActivity(ExitActivity::class.java, intent).create().start().resume().get()
        // Runs what was posted while the activity came up, so the first text read is the
        // countdown's starting value.
        shadowOf(Looper.getMainLooper()).idle()
        val seen = mutableListOf<String>()
        repeat(3) {
            seen += exit.binding.tvYes.text.toString()
            exit.binding.llYes.performClick()
            exit.binding.llNo.performClick()
            exit.onBackPressedDispatcher.onBackPressed()
            // During the countdown Yes, No and back all leave the screen open.
            assertFalse(exit.isFinishing)
            // One second per step takes the label from 3 to 2 to 1.
            idle()
        }
        assertEquals(listOf("3", "2", "1"), seen)
        // After the third second the label becomes Yes, and Yes then finishes the screen.
        assertEquals(app.getString(R.string.yes), exit.binding.tvYes.text.toString())
        exit.binding.llYes.performClick()
        assertTrue(exit.isFinishing)

        val declined = Robolectric.buildActivity(ExitActivity::class.java, intent).setup().get()
        // After three seconds of clock the countdown is over, so No closes the screen.
        idle(3000)
        declined.binding.llNo.performClick()
        assertTrue(declined.isFinishing)

        DIComponent().sharedPreferenceUtils.isAppPurchased = true
        val purchased = Robolectric.buildActivity(ExitActivity::class.java, intent).setup().get()
        // A purchased user gets Yes straight away with no countdown, and it finishes the screen at
        // once.
        assertEquals(app.getString(R.string.yes), purchased.binding.tvYes.text.toString())
        purchased.binding.llYes.performClick()
        assertTrue(purchased.isFinishing)
    }
}
