package com.app.vpn

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.google.firebase.provider.FirebaseInitProvider
import stubserver.VpnApiServer

/**
 * The README's start command (not part of the test run): starts the server API stand-in on this
 * machine, launches the manifest's MAIN/LAUNCHER activity with the real MyApplication, and prints
 * each activity that comes on screen with its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // 8089 is the port in the server URL that StartupFlowTest expects the app to store.
        val server = VpnApiServer()
        server.start(8089, 1194)
        try {
            val app = RuntimeEnvironment.getApplication()
            // What Android does and Robolectric does not: start the manifest's FirebaseInitProvider,
            // and give the active network the internet capability
            Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create()
            setOnline(true)
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            // Follows the screens the app opens by itself, a few at most
            repeat(3) {
                // Ends start() once a screen opens nothing further; the finally block still stops
                // the server.
                val next = intent ?: return
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(cls, next).setup().get()
                settle()
                println("On screen: ${cls.simpleName}")
                visibleTexts(activity.window.decorView).forEach { println("  $it") }
                // Null when the activity started nothing, which ends the walk on the next round.
                intent = shadowOf(activity).nextStartedActivity
            }
        } finally {
            server.stop()
        }
    }

    /**
     * Always waits the full 3 s, running the main looper every 50 ms, so results other threads
     * post back are handled before the screen is read.
     */
    private fun settle() {
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * A hidden view drops its whole subtree. Buttons count because they are TextViews, and blank
     * texts are left out.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
