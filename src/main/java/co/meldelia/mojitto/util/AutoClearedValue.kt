/*
 * Holds a non-null value for a Fragment property and drops it when the Fragment's view lifecycle
 * is destroyed. The init block registers a Fragment lifecycle observer that, in onCreate, watches
 * viewLifecycleOwnerLiveData. It adds an onDestroy observer to each new view lifecycle, so the
 * value is released once per view and a recreated view starts empty until setValue runs again.
 */
package co.meldelia.mojitto.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A value that is automatically cleared when the Fragment's view hierarchy is destroyed.
 */
class AutoClearedValue<T : Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var _value: T? = null

    init {
        fragment.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    // The LiveData emits null when the view is torn down, which the safe calls
                    // skip; each non-null owner gets its own clearing observer.
                    fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                        viewLifecycleOwner?.lifecycle?.addObserver(
                            object : DefaultLifecycleObserver {
                                override fun onDestroy(owner: LifecycleOwner) {
                                    _value = null
                                }
                            },
                        )
                    }
                }
            },
        )
    }

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>,
    ): T {
        // Throws IllegalStateException when read before the first set or after the view was
        // destroyed.
        return checkNotNull(_value) {
            "should never call auto-cleared-value get when it might not be available"
        }
    }

    override fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: T,
    ) {
        _value = value
    }
}
