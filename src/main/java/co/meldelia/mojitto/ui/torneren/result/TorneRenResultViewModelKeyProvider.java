package co.meldelia.mojitto.ui.torneren.result;

import dagger.internal.Preconditions;

public final class TorneRenResultViewModelKeyProvider {
    /**
     * Yields the same string as TorneRenResultViewModelClassName.get(), passed through a null
     * check.
     */
    public static String get() {
        return Preconditions.checkNotNullFromProvides(TorneRenResultViewModelClassName.get());
    }
}
