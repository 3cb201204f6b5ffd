/*
 * Handles the result of a Play Core update check. When an update is available and the immediate
 * type is allowed, it launches the immediate update flow on the main activity; otherwise it does
 * nothing.
 */
package com.app.vpn.view

import android.content.IntentSender

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

internal class CheckForUpdateListener(private val activity: MainActivity) :
    (AppUpdateInfo) -> Unit {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        val isUpdateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        if (isUpdateAvailable && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            // Requires activity.appUpdateManager to be set before this callback runs, or the !!
            // throws.
            try {
                // 159 is the request code reported back to the activity for the update flow
                activity.appUpdateManager!!.startUpdateFlowForResult(
                    appUpdateInfo, activity,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
                    159
                )
            } catch (exception: IntentSender.SendIntentException) {
                // Rethrows the checked launch failure as unchecked, so it propagates out of the
                // callback.
                throw RuntimeException(exception)
            }
        }
    }
}
