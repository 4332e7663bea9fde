package co.meldelia.mojitto.ui.torneren.result;

/**
 * Fragment injector
 */
public interface TorneRenResultViewInjector {
    /**
     * The view's generated component is cast to this type, so it must implement it.
     */
    void injectFragment(TorneRenResultView torneRenResultView);
}
