/*
 * Callback contract with two argument-free click handlers, one for trying again and one for the
 * cross.
 */
package com.app.vpn.interfaces

interface InternetProblemCallback {
    fun onTryAgainClicked()
    fun onCrossClicked()

}
