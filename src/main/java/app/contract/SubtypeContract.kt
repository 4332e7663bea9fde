/*
 * Empty contract interface nesting a second empty contract, both extending BaseContract.
 */
package app.contract

interface SubtypeContract : BaseContract {
    interface NestedSubtypeContract : BaseContract
}
