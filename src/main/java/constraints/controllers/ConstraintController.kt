package constraints.controllers

import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

// work-runtime 2.8.1 has no ConstraintsState (it came in 2.9), so its shape is kept here.
sealed class ConstraintsState {
    object ConstraintsMet : ConstraintsState()
    data class ConstraintsNotMet(val reason: Int) : ConstraintsState()
}

/**
 * Controller for a constraint.
 *
 * @param T The type of value reported by the [ConstraintTracker].
 */
abstract class ConstraintController<T>(private val tracker: ConstraintTracker<T>) {

    /**
     * An integer identifying the constraint.
     */
    abstract val constraintId: Int

    /**
     * Determines whether the controller is valid for the [WorkSpec].
     */
    abstract fun matchesWorkSpec(workSpec: WorkSpec): Boolean
    /**
     * Returns true when the value means the constraint is not met; track() maps true to
     * ConstraintsNotMet and isConstrained() treats true as blocking.
     */
    abstract fun isConstrained(value: T): Boolean

    /**
     * `true` if the constraint is constrained for [WorkSpec].
     *
     * A [WorkSpec] is constrained, when, [matchesWorkSpec] is `true`
     * and [isConstrained] is `true` for the tracker's current state.
     */
    fun isConstrained(workSpec: WorkSpec): Boolean {
        // Because && short-circuits, the tracker state is read only when the work spec uses this
        // constraint.
        return matchesWorkSpec(workSpec)
            && isConstrained(tracker.initialState)
    }

    /**
     * Provides a [Flow] stream for tracking state changes and providing them as [ConstraintsState] objects.
     *
     * The returned [Flow],
     * - Emits [ConstraintsState.ConstraintsNotMet] when [isConstrained]
     * is `true` for a new value.
     *
     * - Emits [ConstraintsState.ConstraintsMet] otherwise.
     */
    fun track(): Flow<ConstraintsState> = callbackFlow {
        val listener = object : ConstraintListener<T> {
            override fun onConstraintChanged(newValue: T) {
                // trySend does not suspend, so it can run inside the tracker callback; its result
                // is ignored, so a value the channel cannot take is dropped.
                channel.trySend(
                    if (isConstrained(newValue))
                        ConstraintsState.ConstraintsNotMet(constraintId)
                    else ConstraintsState.ConstraintsMet
                )
            }
        }

        // The listener lives exactly as long as one collection: awaitClose removes it when the
        // collector cancels or the channel closes.
        tracker.addListener(listener)
        awaitClose { tracker.removeListener(listener) }
    }
}
