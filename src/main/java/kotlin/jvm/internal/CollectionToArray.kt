/*
 * Copies a collection into an array, treating the reported size only as a first guess. Both
 * overloads iterate over the collection. When more elements arrive than expected, they grow the
 * array by about half. When fewer arrive, they trim the array or mark its end with null, so the
 * result matches what the iterator actually yields.
 */
package kotlin.jvm.internal

internal val EMPTY_ARRAY: Array<Any?> = arrayOf()

internal fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // An empty collection returns the one shared EMPTY_ARRAY instead of allocating a new array.
    if (size == 0) return EMPTY_ARRAY

    val it = collection.iterator()
    if (!it.hasNext()) return EMPTY_ARRAY

    // pre-sized for the initial collection size
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()

        if (i >= result.size) {
            if (!it.hasNext())
                return result

            // grow and fill more data
            var newSize = (i * 3 + 1).ushr(1)
            // The growth formula is (i*3+1)>>>1; for example, i=4 gives 13>>>1=6. When i*3+1
            // overflows, the result can fall to i or below, so the size jumps to Int.MAX_VALUE-2,
            // and an array already that large throws OutOfMemoryError.
            if (newSize <= i) {
                newSize = Int.MAX_VALUE - 2
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            }
            result = result.copyOf(newSize)
        } else {
            // The iterator ran out before reaching the reported size, so only the first i slots
            // are returned.
            if (!it.hasNext()) {
                // exact size
                return result.copyOf(i)
            }
        }
    }
}

/**
 * Fills the caller's array when it is large enough, and otherwise a new array of the same
 * component type. For an empty collection, it only nulls slot 0 of a non-empty array and returns
 * that array.
 */
internal fun <T: Any?> collectionToArray(collection: Collection<*>, array: Array<T?>): Array<T?> {
    var result = array
    val size: Int = collection.size

    if (size == 0) {
        if (array.isNotEmpty()) {
            result[0] = null
        }
    } else {
        val it = collection.iterator()
        if (!it.hasNext()) {
            if (array.isNotEmpty()) {
                result[0] = null
            }
        } else {
            if (size <= result.size) {
                // use input array
                result = array
            } else {
                // use reflection to get instance of the same type
                result = java.lang.reflect.Array.newInstance(array::class.java.componentType, size) as Array<T?>
            }
            var i = 0
            while (true) {
                result[i++] = it.next() as T?
                if (i >= result.size) {
                    if (!it.hasNext())
                        break

                    // grow and fill more data
                    var newSize = (i * 3 + 1).ushr(1)
                    if (newSize <= i) {
                        newSize = Int.MAX_VALUE - 2
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    }
                    result = result.copyOf(newSize)
                } else {
                    if (!it.hasNext()) {
                        if (result === array) {
                            // mark the end of the data in the input array
                            result[i] = null
                        } else {
                            // exact size
                            result = result.copyOf(i)
                        }
                        break
                    }
                }
            }
        }
    }
    // Returns the caller's array when the collection was empty or its elements fit without
    // growing. A fresh allocation or any growth returns a different array.
    return result
}
