/*
 * Supplies ViewModel creation extras, preferring the given producer's result and falling back to
 * the activity's default extras.
 */
package com.app.vpn.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/*
 * Reusable creation-extras producer
 */
class SplashCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val componentActivity: ComponentActivity,
) : () -> CreationExtras {
    /**
     * A null producer means the activity defaults are used.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: componentActivity.defaultViewModelCreationExtras
}
