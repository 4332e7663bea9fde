/*
 * Hilt entry point on the fragment component, used by TorneRenResultViewBase to inject its
 * concrete TorneRenResultMoreDialog bottom sheet.
 */
package co.meldelia.mojitto.ui.torneren.result;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Fragment injector
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface TorneRenResultViewInjector {
    void injectFragment(TorneRenResultMoreDialog torneRenResultView);
}
