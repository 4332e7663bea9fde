package co.meldelia.mojitto.ui.torneren.result;

/**
 * Activity injector
 */
public interface TorneRenResultActivityInjector {
    /**
     * The activity's generated component is cast to this type, so it must implement it.
     */
    void injectActivity(TorneRenResultActivity torneRenResultActivity);
}
