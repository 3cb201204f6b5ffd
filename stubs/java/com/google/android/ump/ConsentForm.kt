// Stand-in for UMP's ConsentForm (not the real library): only its dismissed-listener type, which
// UserMessagingPlatform.loadAndShowConsentFormIfRequired calls back (with no error, as no form is shown).
package com.google.android.ump

interface ConsentForm {

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
