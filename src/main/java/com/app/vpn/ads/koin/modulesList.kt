/*
 * Koin module giving the app one shared SharedPreferenceUtils and one InternetManager, both built
 * on the application context.
 */
package com.app.vpn.ads.koin

import com.app.vpn.ads.utils.InternetManager
import com.app.vpn.utils.SharedPreferenceUtils
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val appModule = module {
    single { SharedPreferenceUtils(androidContext()) }
    single { InternetManager(androidContext()) }
}

val modulesList = listOf(appModule)
