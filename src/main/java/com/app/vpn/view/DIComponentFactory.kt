/*
 * Supplies a new DIComponent on every invocation, usable as a no-argument function.
 */
package com.app.vpn.view

import com.app.vpn.ads.koin.DIComponent

internal object DIComponentFactory : () -> DIComponent {
    override fun invoke(): DIComponent {
        return DIComponent()
    }
}
