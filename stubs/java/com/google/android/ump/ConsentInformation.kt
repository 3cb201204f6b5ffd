// Stand-in for UMP's ConsentInformation (not the real library): the consent info update succeeds at
// once (the success listener is called before requestConsentInfoUpdate returns); consent is not
// required, so ads may be requested once the update has run.
package com.google.android.ump

import android.app.Activity

class ConsentInformation internal constructor() {

    private var infoUpdated = false

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    ) {
        // Succeeds at once; UMP updates asynchronously and may fail.
        infoUpdated = true
        onSuccess.onConsentInfoUpdateSuccess()
    }

    fun canRequestAds(): Boolean = infoUpdated
}
