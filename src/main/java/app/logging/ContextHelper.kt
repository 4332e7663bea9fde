package app.logging

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper

object ContextHelper {
    /**
     * Walks the ContextWrapper chain through baseContext until an Activity turns up; null when the
     * chain ends without one.
     */
    fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    /**
     * Returns true if the context is not an application and is not bound to a live activity
     * (no activity found, or the activity is finishing or destroyed).
     */
    fun isActivityGone(context: Context?): Boolean = when (context) {
        is Application -> false
        else -> context?.let { findActivity(it) }?.let {
            // A null context, or one with no activity behind it, also counts as gone.
            it.isFinishing || it.isDestroyed
        } ?: true
    }
}
