package app.restarter

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * The lifecycle of this owner gates when SavedStateRestarter may attach and restore.
 */
interface RegistryOwner : LifecycleOwner {
    val savedStateRegistry: SavedStateRegistry
}
