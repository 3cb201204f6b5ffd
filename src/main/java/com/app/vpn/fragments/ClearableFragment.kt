/*
 * Contract that lets fragments be asked to discard their data through clearData.
 */
package com.app.vpn.fragments

interface ClearableFragment {
    fun clearData()
}
