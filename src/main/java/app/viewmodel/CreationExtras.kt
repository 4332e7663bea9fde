package app.viewmodel

/**
 * A map of key-values which pass a creation context to a view model factory.
 */
abstract class CreationExtras internal constructor() {
    /**
     * Key for an individual element in [CreationExtras].
     *
     * @param T type of element that can be stored under this key
     */
    interface Key<T>

    /**
     * Storage that MutableCreationExtras fills from its initial extras and changes through set.
     */
    internal val map = mutableMapOf<Key<*>, Any?>()

    /**
     * Returns an element associated with the given [key]
     */
    abstract operator fun <T> get(key: Key<T>): T?

    /**
     * Empty [CreationExtras], that doesn't contain any values.
     */
    object Empty : CreationExtras() {
        /**
         * Never reads map and returns null for every key.
         */
        override fun <T> get(key: Key<T>): T? = null
    }
}
