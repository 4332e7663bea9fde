/*
 * Callback receiving the clicked item of type T.
 */
package app.recycler

interface ItemClickListener<T> {
    fun onItemClick(item: T)
}
