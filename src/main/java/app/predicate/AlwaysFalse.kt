/*
 * Singleton predicate usable wherever a () -> Boolean is needed; always answers false.
 */
package app.predicate

object AlwaysFalse : () -> Boolean {
  override fun invoke(): Boolean = false
}
