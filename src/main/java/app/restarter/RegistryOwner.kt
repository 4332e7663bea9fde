/*
 * Marks the owner whose lifecycle and saved-state registry the restarter drives.
 */
package app.restarter

import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

interface RegistryOwner : SavedStateRegistryOwner {
    override val savedStateRegistry: SavedStateRegistry
}
