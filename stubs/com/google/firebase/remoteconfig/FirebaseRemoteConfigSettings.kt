// Stand-in for firebase-config's FirebaseRemoteConfigSettings (not served); nothing is fetched, so no setting is read.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        // The SDK's default interval is 12 hours.
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60

        fun build() = FirebaseRemoteConfigSettings()
    }
}
