/*
 * Holds a dotted numeric version string, rejecting anything else at construction, and orders
 * versions by comparing their parts as integers from left to right.
 */
package app.update

import kotlin.math.max

class AppVersion(inputVersion: String) : Comparable<AppVersion> {
    var version: String

    companion object VersionFormatValidator {
        fun isValid(inputVersion: String): Boolean {
            // Regular expression to match the version format
            val regex = Regex("[0-9]+(\\.[0-9]+)*")
            // Check if the input version matches the regex
            return regex.matches(inputVersion)
        }
    }

    /**
     * Throws IllegalArgumentException for input like "1.", "v1.0" or "1..2", so every instance has
     * at least one numeric part.
     */
    init {
        if (VersionFormatValidator.isValid(inputVersion)) {
            version = inputVersion
        } else {
            throw IllegalArgumentException("Invalid version format")
        }
    }

    fun getParts(): Array<String> {
        return version.split(".").toTypedArray()
    }

    override fun compareTo(other: AppVersion): Int {
        val thisParts = getParts()
        val thatParts = other.getParts()

        // Missing trailing parts count as 0, so 1.2 and 1.2.0 compare as 0, while equals and
        // hashCode use the raw string, so those two are still not equal. Example: 1.10 vs 1.9
        // gives 10 > 9 and returns 1.
        val length = max(thisParts.count(), thatParts.count())
        for (i in 0 until length) {
            val thisPart: Int = if (i < thisParts.size) {
                Integer.parseInt(thisParts[i])
            } else {
                0
            }
            val thatPart: Int = if (i < thatParts.size) {
                Integer.parseInt(thatParts[i])
            } else {
                0
            }

            if (thisPart < thatPart) {
                return -1
            }
            if (thisPart > thatPart) {
                return 1
            }
        }
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return (other is AppVersion) && version == other.version
    }

    override fun hashCode(): Int {
        return version.hashCode()
    }
}
