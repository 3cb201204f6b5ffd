/*
 * Exposes the preference helper and internet manager to code outside Koin through lazy injection.
 */
package com.app.vpn.ads.koin

import com.app.vpn.ads.utils.InternetManager
import com.app.vpn.utils.SharedPreferenceUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DIComponent : KoinComponent {

    /**
     * Resolved on first read, so Koin must already be started by then.
     */
    val sharedPreferenceUtils: SharedPreferenceUtils by inject()

    val internetManager: InternetManager by inject()

}
