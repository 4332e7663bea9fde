/*
 * Stores up to ten integer settings keyed by id. Each assigned id sets a bit in assignedFlags and
 * writes its slot in values. Getters return the stored value only when the bit is set and a
 * fallback otherwise.
 */
package app.http2

internal class Settings {

    var assignedFlags: Int = 0

    val values = IntArray(SETTINGS_COUNT)


    /**
     * -1 means not set.
     */
    val headerTableSize: Int
        get() = if (this.assignedFlags and (1 shl SETTINGS_KEY_HEADER_TABLE_SIZE) != 0) this.values[SETTINGS_KEY_HEADER_TABLE_SIZE] else -1

    val initialWindowSize: Int
        get() = if (this.assignedFlags and (1 shl SETTINGS_KEY_INITIAL_WINDOW_SIZE) != 0) this.values[SETTINGS_KEY_INITIAL_WINDOW_SIZE] else DEFAULT_INITIAL_WINDOW_SIZE

    val maxConcurrentStreams: Int
        get() = if (this.assignedFlags and (1 shl SETTINGS_KEY_MAX_CONCURRENT_STREAMS) != 0) this.values[SETTINGS_KEY_MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE

    /**
     * Returns the raw slot, which is 0 if the id was never set.
     */
    fun getValue(id: Int): Int {
        return values[id]
    }

    fun maxFrameSize(defaultValue: Int): Int {
        return if (this.assignedFlags and (1 shl SETTINGS_KEY_MAX_FRAME_SIZE) != 0) this.values[SETTINGS_KEY_MAX_FRAME_SIZE] else defaultValue
    }

    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return this.assignedFlags and bit != 0
    }

    /**
     * Copies only the ids that are set in other and leaves the rest untouched. If other sets ids 1
     * and 4, only those two are overwritten here.
     */
    fun merge(other: Settings) {
        for (i in 0..<SETTINGS_COUNT) {
            if (other.isSet(i)) {
                set(i, other.getValue(i))
            }
        }
    }

    /**
     * An id outside 0 to 9 is ignored. Returns this, so calls can be chained.
     */
    operator fun set(id: Int, value: Int): Settings {
        if (id < 0 || id >= values.size) {
            return this
        }

        assignedFlags = assignedFlags or (1 shl id)

        values[id] = value
        return this
    }

    fun size(): Int {
        // For example, flags 0b10010 gives 2 settings.
        return assignedFlags.countOneBits()
    }

    companion object {
        // Settings are Key-Value(Int) pairs
        private const val SETTINGS_COUNT = 10

        private const val SETTINGS_KEY_MAX_CONCURRENT_STREAMS = 4

        /** Returned by initialWindowSize when that setting is not set. */
        private const val DEFAULT_INITIAL_WINDOW_SIZE = 65535

        private const val SETTINGS_KEY_HEADER_TABLE_SIZE = 1
        private const val SETTINGS_KEY_INITIAL_WINDOW_SIZE = 7
        private const val SETTINGS_KEY_MAX_FRAME_SIZE = 5
    }
}
