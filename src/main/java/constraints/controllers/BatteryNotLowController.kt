/*
 * Applies only to work requiring battery-not-low, and holds that work back whenever the
 * BatteryNotLowTracker reports false.
 */
package constraints.controllers

import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.model.WorkSpec

class BatteryNotLowController(
    tracker: BatteryNotLowTracker
) : ConstraintController<Boolean>(tracker) {

    override val constraintId: Int = 5

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean = workSpec.constraints.requiresBatteryNotLow()

    override fun isConstrained(value: Boolean): Boolean = !value
}
