/*
 * Holds one installed app's package name, label, icon and a mutable isEnabled flag, which the list
 * view model sets false for excluded packages.
 */
package com.app.vpn.model

import android.graphics.drawable.Drawable

data class AppModel(
    val packageName: String,
    var isEnabled: Boolean,
    val appName: String,
    val icon: Drawable
)
