// Stand-in for firebase-analytics-ktx's ParametersBuilder (not served): collects event parameters in a Bundle.
package com.google.firebase.analytics.ktx

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()

    /**
     * Strings only, unlike the library.
     */
    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
