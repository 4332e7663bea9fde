package app.restarter

import android.view.View

fun View.setViewTreeOwner(owner: RegistryOwner?) {
    // Passing null stores null under this key, clearing any earlier owner.
    setTag(ViewTagKeys.owner, owner)
}
