package co.meldelia.mojitto.ui.torneren.result;

/**
 * Fragment injector
 */
public interface TorneRenResultFragmentInjector {
    /**
     * The fragment's generated component is cast to this type, so it must implement it.
     */
    void injectFragment(TorneRenResultFragment torneRenResultFragment);
}
