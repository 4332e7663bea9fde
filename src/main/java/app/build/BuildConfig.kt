/*
 * Compile-time constants are inlined into callers, so changing one needs those callers rebuilt.
 */
package app.build

/**
 * Build constants. This build is the development (debug) variant.
 */
object BuildConfig {
    const val DEBUG = true
    const val VERSION_CODE = 1
    const val VERSION_NAME = "1.0.0"
}
