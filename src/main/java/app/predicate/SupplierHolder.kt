/*
 * Wraps a Boolean-returning lambda so it can be passed as a Condition.Supplier.
 */
package app.predicate

class SupplierHolder(val predicate: () -> Boolean) : Condition.Supplier
