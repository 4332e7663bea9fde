/*
 * Reports how many processors the Java runtime says are available.
 */
package app.util;

public final class CpuUtils {
    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
