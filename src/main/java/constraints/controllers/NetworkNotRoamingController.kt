/*
 * Applies to work that requires the NOT_ROAMING network type, and it shares constraint id 7 with
 * the other network controllers.
 */
package constraints.controllers

import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class NetworkNotRoamingController(
    tracker: ConstraintTracker<NetworkState>
) : ConstraintController<NetworkState>(tracker) {

    override val constraintId: Int = 7

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // Work is held back while offline, and also while connected but roaming.
        return !value.isConnected || !value.isNotRoaming
    }

    companion object {
        val TAG: String = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
