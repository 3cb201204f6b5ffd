package com.app.vpn

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Runs the main looper until the condition holds, for work that finishes off the main thread; the
 * timeout leaves room for a machine that is busy with other builds.
 */
fun waitUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) {
    // The condition is checked before any idling, so one that already holds returns at once.
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep gives other threads time to post back between idles.
        Thread.sleep(20)
    }
    // Checked once more so that a timeout fails with this message.
    assertTrue("condition not met in $timeoutMs ms", condition())
}

/** Sets whether the active network has internet, as NetworkUtils reads it (Robolectric's has none). */
fun setOnline(online: Boolean) {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    // A fresh capabilities object has none, so offline means no capabilities at all, not only a
    // missing internet one.
    val caps = ShadowNetworkCapabilities.newInstance()
    if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    // Only the network active now is changed; one made active later would not carry it.
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/**
 * Lifecycle keeps one AndroidViewModelFactory for the process, made with the first Application;
 * Robolectric gives each test a new one, so the factory is dropped to build view models on this test's.
 */
fun useThisTestsApplicationForViewModels() =
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
        .apply { isAccessible = true }.set(null, null)
