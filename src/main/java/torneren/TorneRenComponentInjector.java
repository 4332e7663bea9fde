/*
 * Hilt entry point in the fragment component whose inject fills TorneRenDialog's injected members.
 */
package torneren;

import co.meldelia.mojitto.ui.torneren.TorneRenDialog;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface TorneRenComponentInjector {
  void inject(TorneRenDialog dialog);
}
