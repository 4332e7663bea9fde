/*
 * Diff identity and content checks, both defaulting to equals().
 */
package app.recycler

interface DiffItem<T> {
    fun areItemsTheSame(newItem: T): Boolean = this == newItem
    fun areContentsTheSame(newItem: T): Boolean = this == newItem
}
