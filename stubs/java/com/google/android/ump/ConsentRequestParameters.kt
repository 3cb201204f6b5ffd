// Stand-in for UMP's ConsentRequestParameters (not the real library): takes the under-age-of-consent
// tag the app sets; the stand-in consent update does not need it.
package com.google.android.ump

class ConsentRequestParameters private constructor() {

    class Builder {
        fun setTagForUnderAgeOfConsent(underAgeOfConsent: Boolean): Builder = this

        fun build() = ConsentRequestParameters()
    }
}
