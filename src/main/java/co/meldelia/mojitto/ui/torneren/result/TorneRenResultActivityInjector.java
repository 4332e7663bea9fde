/*
 * Hilt entry point on the activity component, through which TorneRenResultBaseActivity injects
 * itself after its context becomes available.
 */
package co.meldelia.mojitto.ui.torneren.result;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/**
 * Activity injector
 */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface TorneRenResultActivityInjector {
    /**
     * Reached at most once per activity, because the base's injected flag is set before the call.
     */
    void injectActivity(TorneRenResultActivity torneRenResultActivity);
}
