// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (not the real library): holds the
// minimum fetch interval the app sets. There is no config server here, so nothing reads it for a fetch.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        private var minimumFetchIntervalInSeconds = 12 * 60 * 60L

        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder {
            // No check here; Firebase rejects a negative interval.
            minimumFetchIntervalInSeconds = duration
            return this
        }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
