/*
 * Receives the AppLovin SDK initialization callback and ignores the returned configuration.
 */
package com.app.vpn

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

class AppLovinInitializationListener : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {

    }
}
