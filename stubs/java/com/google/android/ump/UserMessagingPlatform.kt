// Stand-in for Google's User Messaging Platform (UMP) entry point (not the real library): there is no
// consent service here and consent is never required, so there is one ConsentInformation whose update
// succeeds at once, and loadAndShowConsentFormIfRequired shows no form and reports no error.
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {

    private val consentInformation = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        onConsentFormDismissedListener.onConsentFormDismissed(null)
    }
}
