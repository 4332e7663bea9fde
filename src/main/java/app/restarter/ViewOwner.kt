/*
 * Stores the owner as this view's tag under the view-tree saved-state key; passing null stores
 * null.
 */
package app.restarter

import android.view.View

fun View.setViewTreeOwner(owner: RegistryOwner?) {
    setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, owner)
}
