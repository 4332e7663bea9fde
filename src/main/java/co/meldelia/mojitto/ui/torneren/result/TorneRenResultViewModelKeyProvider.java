package co.meldelia.mojitto.ui.torneren.result;

import factory.ValueFactory;
import provision.ProvisionChecks;

public final class TorneRenResultViewModelKeyProvider implements ValueFactory {
    /**
     * Yields the same string as TorneRenResultViewModelClassName.get(), passed through a null
     * check.
     */
    public static String get() {
        return ProvisionChecks.checkNotNull(TorneRenResultViewModelClassName.get());
    }
}
