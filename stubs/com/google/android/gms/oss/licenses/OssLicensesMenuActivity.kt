// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity (not served): lists the bundled open-source libraries.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView

class OssLicensesMenuActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = activityTitle ?: title
        val text = TextView(this).apply {
            // One scrolling text; the library lists the libraries, each opening its license.
            text = assets.open("open_source_licenses.txt").bufferedReader().use { it.readText() }
        }
        setContentView(ScrollView(this).apply { addView(text) })
    }

    companion object {
        private var activityTitle: String? = null

        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
