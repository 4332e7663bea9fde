/*
 * Hilt entry point in the fragment component; its inject fills CocktailInfoDialog's injected
 * members from that component.
 */
package report;

import co.meldelia.mojitto.ui.report.cocktail.collection.CocktailInfoDialog;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface CocktailInfoInjector {
  void inject(CocktailInfoDialog dialog);
}
