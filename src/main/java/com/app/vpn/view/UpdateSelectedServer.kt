/*
 * Shows the flag for the first server's country code and stores that code as the auto server
 * country; servers must be non-empty, or servers[0] throws.
 */
package com.app.vpn.view

import com.app.vpn.model.ServerDetailEntity
import com.app.vpn.utils.removeTrailingDigits
import com.murgupluoglu.flagkit.FlagKit

internal fun MainActivity.updateSelectedServer(servers: List<ServerDetailEntity>) {
    binding.ivCountrySelectionFlag.setImageResource(
        FlagKit.getResId(
            this,
            servers[0].countryCode.removeTrailingDigits()
        )
    )
    diComponent.sharedPreferenceUtils.autoServerCountryCode = servers[0].countryCode
}
