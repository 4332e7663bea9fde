/*
 * Applies to work that requires the CONNECTED network type. It reports id 7, which the other
 * network controllers share, so that reason alone does not tell which network rule failed.
 */
package constraints.controllers

import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class NetworkConnectedController(
    tracker: ConstraintTracker<NetworkState>
) : ConstraintController<NetworkState>(tracker) {

    override val constraintId: Int = 7

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // A connection that is up but not validated still holds the work back.
        return !value.isConnected || !value.isValidated
    }
}
