/*
 * Checks that the manifest's launcher intent opens SplashActivity, and that the splash shows its
 * policy link text, its next button and the ads notice.
 */
package com.app.vpn

import android.app.Activity
import android.widget.TextView
import com.app.vpn.view.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun launcherStartsSplashWithItsTexts() {
        val app = RuntimeEnvironment.getApplication()
        // The manifest's application class is in use, not a plain Application.
        assertTrue(app is MyApplication)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)

        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(cls, intent).setup().get() as SplashActivity

        val link = splash.findViewById<TextView>(R.id.tvLinkDesc).text.toString()
        assertTrue(link.contains("privacy policy") && link.contains("terms & conditions"))
        assertTrue(splash.binding.cvNext.isShown)
        assertTrue(splash.binding.tvContainAds.isShown)
    }
}
