/*
 * Turns a Boolean charging tracker into a WorkManager constraint: it applies only to work that
 * requires charging, and holds that work back while the tracker reports false.
 */
package constraints.controllers

import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class BatteryChargingController(
    tracker: ConstraintTracker<Boolean>
) : ConstraintController<Boolean>(tracker) {

    override val constraintId: Int = 6

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean = workSpec.constraints.requiresCharging()

    override fun isConstrained(value: Boolean): Boolean = !value
}
