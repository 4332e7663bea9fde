/*
 * Wraps a new SavedStateRegistry around a RegistryOwner and ties it to the owner's lifecycle.
 * performAttach adds a Recreator observer and attaches the registry, but only while the owner is
 * INITIALIZED. performRestore attaches first if that has not happened yet, then restores, but only
 * before STARTED. performSave simply hands the outgoing bundle to the registry.
 */
package app.restarter

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class SavedStateRestarter private constructor(private val owner: RegistryOwner) {

    private var isRestored: Boolean = false
    val savedStateRegistry: SavedStateRegistry = SavedStateRegistry()

    fun performAttach() {
        val lifecycle: Lifecycle = owner.lifecycle
        // Attaching after INITIALIZED throws IllegalStateException with this message.
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        // Set so that performRestore skips its lazy attach.
        isRestored = true
    }

    fun performSave(outBundle: Bundle) = savedStateRegistry.performSave(outBundle)

    fun performRestore(savedState: Bundle?) {
        // Attach lazily when restore comes before an explicit attach
        if (!isRestored) performAttach()
        val lifecycle: Lifecycle = owner.lifecycle
        // Restore is allowed only while the owner is INITIALIZED or CREATED.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        savedStateRegistry.performRestore(savedState)
    }

    companion object {
        @JvmStatic
        fun create(owner: RegistryOwner): SavedStateRestarter = SavedStateRestarter(owner)
    }
}
