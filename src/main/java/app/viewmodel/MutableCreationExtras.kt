package app.viewmodel

class MutableCreationExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {

    init {
        // Copies the entries, so later writes to either object do not show in the other.
        map.putAll(initialExtras.map)
    }

    /**
     * Returns an element associated with the given [key]
     */
    override fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST") // it is safe, because we type check on insertion
        return map[key] as T?
    }

    /**
     * Sets mapping for a given key (overriding previous value)
     */
    operator fun <T> set(key: Key<T>, t: T) {
        // The generic parameter ties the stored value's type to the key's type.
        map[key] = t
    }
}
