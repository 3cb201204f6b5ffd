/*
 * Acts on a Play Core update check. When an update is available and an immediate update is
 * allowed, it opens the store listing through a view intent; otherwise it shows a toast.
 */
package com.app.vpn.view

import android.content.Intent
import android.content.IntentSender
import android.net.Uri

import com.app.vpn.utils.showToast
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class UpdateInfoHandler(private val activity: MainActivity) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        // Any availability other than UPDATE_AVAILABLE, such as an unknown or in-progress state,
        // falls through to the toast at the end.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // opens the store page instead of starting the in-app update flow
                try {
                    // ACTION_VIEW with an https link lets the system choose a browser or store app
                    // to show the listing.
                    val intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=YOUR_PACKAGE_NAME"
                        )
                    )
                    activity.startActivity(intent)
                } catch (e: IntentSender.SendIntentException) {
                    throw RuntimeException(e)
                }
            } else {
                showToast(activity, "The app is currently up to date.")
            }
        } else {
            showToast(activity, "The app is currently up to date.")

        }

    }
}
