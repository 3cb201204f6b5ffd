/*
 * Supplies the activity's ViewModelStore on each invocation, so ViewModels created with it live in
 * that store.
 */
package com.app.vpn.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/*
 * Reusable ViewModel store producer
 */
class SplashViewModelStoreProducer(private val componentActivity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = componentActivity.viewModelStore
}
