/*
 * Function object that returns a new DIComponent on each invocation.
 */
package com.app.vpn.view

import com.app.vpn.ads.koin.DIComponent

object SplashActivityDiComponentFactory : () -> DIComponent {
    override fun invoke(): DIComponent = DIComponent()
}
