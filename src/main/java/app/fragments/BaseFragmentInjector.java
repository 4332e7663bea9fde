/*
 * Hilt entry point on the fragment component; it fills the fields BaseFragment declares for
 * injection.
 */
package app.fragments;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseFragmentInjector {
  void inject(BaseFragment fragment);
}
