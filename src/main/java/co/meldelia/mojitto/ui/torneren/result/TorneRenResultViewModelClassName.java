/*
 * Supplies the fully qualified view-model class name as a constant string.
 */
package co.meldelia.mojitto.ui.torneren.result;

public final class TorneRenResultViewModelClassName {
    public static String get() {
        // TorneRenResultViewModelKeyProvider returns this same string after a null check.
        return "co.meldelia.mojitto.ui.torneren.result.TorneRenResultViewModel";
    }
}
