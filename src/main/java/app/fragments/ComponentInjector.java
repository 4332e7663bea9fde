/*
 * Fragment-component entry point that HiltFragment casts its component to in order to inject a
 * BaseDialogFragment.
 */
package app.fragments;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ComponentInjector {
  public void inject(BaseDialogFragment fragment);
}
