/*
 * Calls DateHelper.updateDates every time the observed lifecycle owner enters the started state,
 * for example each time it becomes visible again.
 */
package co.meldelia.mojitto.ui.calendar

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.logging.DateHelper

class CalendarDateUpdateObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        DateHelper.updateDates()
    }
}
