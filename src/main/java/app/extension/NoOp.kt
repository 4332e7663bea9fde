package app.extension

/**
 * Empty body for places that need a callback that does nothing.
 */
fun noop() {
    // Do nothing
}
