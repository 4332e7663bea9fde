// Stand-in for firebase-analytics-ktx (not served): hands on to the real FirebaseAnalytics.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
