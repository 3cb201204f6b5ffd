/*
 * Supplies the activity's default ViewModelProvider.Factory, read from the activity each time it
 * is invoked.
 */
package com.app.vpn.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/*
 * Reusable ViewModel factory producer
 */
class SplashViewModelFactoryProducer(private val componentActivity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = componentActivity.defaultViewModelProviderFactory
}
