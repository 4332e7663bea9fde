/*
 * Applies to work that needs an unmetered network, and it shares constraint id 7 with the other
 * network controllers.
 */
package constraints.controllers

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class NetworkUnmeteredController(
    tracker: ConstraintTracker<NetworkState>
) : ConstraintController<NetworkState>(tracker) {

    override val constraintId: Int = 7

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        val requiredNetworkType = workSpec.constraints.requiredNetworkType
        // && binds tighter than ||, so TEMPORARILY_UNMETERED matches only from API level R onward.
        // Below R, work with that type is not matched here.
        return requiredNetworkType == NetworkType.UNMETERED ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // Connected but metered counts as constrained, so only an unmetered connection lets the
        // work run.
        return !value.isConnected || value.isMetered
    }
}
