/*
 * Singleton no-op callback usable wherever a () -> Unit function is expected.
 */
package com.vungle.ads.internal.util

public object SuspendableTimer1: () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
