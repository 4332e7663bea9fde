/*
 * Iterates an array through an index that stops at the array's size. Calling next past the end
 * throws NoSuchElementException and moves the index back to the size, so hasNext stays false.
 */
package kotlin.jvm.internal

/** An [Iterator] over the elements of an array.  */
internal class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
