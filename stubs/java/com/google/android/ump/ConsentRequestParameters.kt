// Stand-in for UMP's ConsentRequestParameters (not the real library): holds the under-age-of-consent
// tag the app sets; the stand-in consent update does not need it.
package com.google.android.ump

class ConsentRequestParameters private constructor(val isTagForUnderAgeOfConsent: Boolean) {

    class Builder {
        private var tagForUnderAgeOfConsent = false

        fun setTagForUnderAgeOfConsent(underAgeOfConsent: Boolean): Builder {
            tagForUnderAgeOfConsent = underAgeOfConsent
            return this
        }

        fun build() = ConsentRequestParameters(tagForUnderAgeOfConsent)
    }
}
